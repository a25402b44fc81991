package com.valsatix.construction.Xmlparser;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.valsatix.construction.R;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads images from their URLs on background threads and keeps them in a memory cache; the
 * placeholder shows while an image loads, and stays where the URL is null or the load fails.
 */
public class ImageLoader {

	/**
	 * Synchronized because pool threads put while the main thread gets. Entries are never removed.
	 */
	private Map<String, Bitmap> memoryCache = Collections.synchronizedMap(new HashMap<String, Bitmap>());
	/**
	 * At most three downloads run at once; later ones wait in the queue.
	 */
	private ExecutorService executorService = Executors.newFixedThreadPool(3);
	private Handler handler = new Handler(Looper.getMainLooper());

	public ImageLoader(Context context) {
	}

	public void DisplayImage(final String url, final ImageView imageView) {
		Bitmap bitmap = url == null ? null : memoryCache.get(url);
		if (bitmap != null) {
			imageView.setImageBitmap(bitmap);
			return;
		}
		// Set before the download is queued, so the view shows the placeholder until a bitmap is
		// posted.
		imageView.setImageResource(R.drawable.image_placeholder);
		if (url == null)
			return;
		executorService.submit(new Runnable() {
			@Override
			public void run() {
				final Bitmap loaded = getBitmap(url);
				// A failed load is neither cached nor shown, so the placeholder stays and the next
				// call for this URL downloads again.
				if (loaded == null)
					return;
				memoryCache.put(url, loaded);
				// Views may only be touched on the main thread.
				handler.post(new Runnable() {
					@Override
					public void run() {
						imageView.setImageBitmap(loaded);
					}
				});
			}
		});
	}

	private Bitmap getBitmap(String url) {
		try {
			HttpURLConnection con = (HttpURLConnection) new URL(url).openConnection();
			InputStream is = con.getInputStream();
			try {
				// decodeStream gives null for data it cannot decode, which leaves the placeholder.
				return BitmapFactory.decodeStream(is);
			} finally {
				is.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
