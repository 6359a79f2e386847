/*
 * A worker thread that forwards one call to ActivityLifecycleHelper.instance, with the helper
 * method picked by the mode its constructor fixes. The static lock lets only one task at a time,
 * across all instances, run its call on the helper. Any exception is swallowed and is logged only
 * when AgentConfig.debug is set.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

/**
 * 处理所需要的task
 */
final class AgentTask extends Thread {

	/**
	 * 各任务执行时共用的锁, 使任务依次执行
	 */
	private static final Object lock = new Object();

	private Context context;
	private String eventId;
	private String label;
	private String category;
	private String action;
	private int value;
	private int mode;

	/**
	 * Mode 0: run passes ctx to onResume.
	 */
	AgentTask(Context ctx) {
		this.context = ctx;
		this.mode = 0;
	}

	/**
	 * Mode 2: run passes ctx to onPause, and id is stored but not passed on.
	 */
	AgentTask(Context ctx, String id) {
		this.context = ctx;
		this.mode = 2;
		this.eventId = id;
	}

	/**
	 * Mode 1: run passes id to onEvent, and label is stored but not passed on.
	 */
	AgentTask(Context ctx, String id, String label) {
		this.context = ctx;
		this.mode = 1;
		this.eventId = id;
		this.label = label;
	}

		@Override
	public final void run() {

		// The outer catch covers failures in every mode, not only the onResume path.
		try {
			synchronized (lock) {
				if (this.mode == 0) {
					try {
						// A null context skips onResume instead of throwing; the other modes pass
						// context through unchecked.
						if(context == null){
							if(AgentConfig.debug) {
								Log.e("MobclickAgent", "unexpected null context in invokehander flag=0");
							}
						}else{	
							ActivityLifecycleHelper.instance.onResume(context);
						}
					} catch (Exception e) {
										
						if (AgentConfig.debug) {
							Log.e("MobclickAgent", "unexpected null context in invokehander flag=0");
							e.printStackTrace();
						}
					}

				} else if(this.mode == 1){
					ActivityLifecycleHelper.instance.onEvent(context, eventId);
				} else if(this.mode == 2) {
					ActivityLifecycleHelper.instance.onPause(context);
				}else if(this.mode == 3) {
					ActivityLifecycleHelper.instance.onKVEvent(context, category, action, value);
				}
			}
		} catch(Exception e) {
			if(AgentConfig.debug) {
				Log.e("MobclickAgent", "Exception occurred in invokehander.");
				e.printStackTrace();
			}
		}

	}

}
