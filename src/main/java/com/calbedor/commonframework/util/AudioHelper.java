/*
 * Wraps one TextToSpeech engine per application context. Text passed to speak before the engine
 * reports success is queued, and the queue is read aloud in order once onInit succeeds. speak and
 * onInit are synchronized on the instance, so no request can slip in between the ready check and
 * the draining of the queue.
 */
package com.calbedor.commonframework.util;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.speech.tts.TextToSpeech;

import java.util.ArrayList;
import java.util.List;

/**
 * 语音朗读：引擎就绪前请求的文字在就绪后读出
 */
public final class AudioHelper implements TextToSpeech.OnInitListener {
	private static AudioHelper instance = null;
	private Context context;
	private TextToSpeech tts;
	private boolean ready = false;
	private List pending = new ArrayList();

	private AudioHelper(Context context) {
		this.context = context;
		tts = new TextToSpeech(context, this);
	}

	/**
	 * 每个应用上下文一个引擎
	 */
	public static synchronized AudioHelper getInstance(Context context) {
		Context app = context.getApplicationContext();
		// The comparison is by identity, so only a different application context object creates a
		// new engine.
		if (instance == null || instance.context != app) {
			instance = new AudioHelper(app);
		}
		return instance;
	}

	@Override
	public synchronized void onInit(int status) {
		// A failed init leaves ready false, so later text keeps queueing and the queued text is
		// kept.
		ready = status == TextToSpeech.SUCCESS;
		if (ready) {
			for (int i = 0; i < pending.size(); i++) {
				tts.speak((String) pending.get(i), TextToSpeech.QUEUE_ADD, null, null);
			}
			pending.clear();
		}
	}

	public synchronized void speak(String text) {
		if (ready) {
			tts.speak(text, TextToSpeech.QUEUE_ADD, null, null);
		} else {
			pending.add(text);
		}
	}

	/**
	 * 音量键控制的音频流，-1为默认
	 */
	public static void setVolumeControl(Activity activity, int streamType) {
		activity.setVolumeControlStream(streamType == -1 ? AudioManager.USE_DEFAULT_STREAM_TYPE : streamType);
	}
}
