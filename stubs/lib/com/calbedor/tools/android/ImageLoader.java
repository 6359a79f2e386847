// Stand-in for the maker's tools library (not available here): images from memory, then the file cache, else fetched in the background.
package com.calbedor.tools.android;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;

import com.calbedor.tools.FileNameEncoder;
import com.calbedor.tools.HttpUtility;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

public final class ImageLoader {
	private final Map<String, Drawable> cache = new HashMap<String, Drawable>();
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final String cacheDir;

	public ImageLoader(String cacheDir) {
		this.cacheDir = cacheDir;
	}

	public Drawable loadDrawable(final String url, final ImageCallback callback) {
		Drawable d = cache.get(url);
		if (d != null) {
			return d;
		}
		final File f = new File(cacheDir, FileNameEncoder.encode(url));
		if (f.exists() && (d = decode(BitmapFactory.decodeFile(f.getPath()))) != null) {
			cache.put(url, d);
			return d;
		}
		new Thread() {
			@Override
			public void run() {
				try (InputStream in = HttpUtility.httpGetInputStream(url, null)) {
					byte[] data = in.readAllBytes();
					f.getAbsoluteFile().getParentFile().mkdirs();
					Files.write(f.toPath(), data);
					final Drawable image = decode(BitmapFactory.decodeByteArray(data, 0, data.length));
					handler.post(() -> {
						cache.put(url, image);
						callback.imageLoaded(url, image);
					});
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}.start();
		return null;
	}

	private static Drawable decode(Bitmap b) {
		return b == null ? null : new BitmapDrawable(null, b);
	}
}
