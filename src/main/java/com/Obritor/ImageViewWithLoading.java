/*
 * Stacks an image, a centered message and a spinner in one frame, and fills the image from a URL
 * on a background task. setImageUrl stores the failure message and starts BackgroundImageView,
 * which first reads a PNG cached in the app's files directory under the name getFileName derives,
 * and downloads and caches only when that read returns null. Back on the UI thread the task either
 * shows the image and hides the spinner and text, or greys the frame and shows the stored message.
 */
package com.Obritor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.entity.BufferedHttpEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

public class ImageViewWithLoading extends FrameLayout {

	private ProgressBar progressBar;
	private TextView textView;
	private ImageView imageView;

	Context context;

	/**
	 * Read only when a task finishes, so a later setImageUrl call also changes the message of
	 * tasks still running.
	 */
	private String errorMessage = "";

	public ImageViewWithLoading(Context context) {
		super(context);
		this.context = context;
		init(context);
	}

	public ImageViewWithLoading(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		init(context);
	}

	void init(Context context) {
		imageView = new ImageView(context);
		progressBar = new ProgressBar(context);
		textView = new TextView(context);
		progressBar.setMinimumHeight(50);

		// Init Loading/Progress Bar;
		FrameLayout.LayoutParams layout_progressBar = new FrameLayout.LayoutParams(
				80, 80, Gravity.CENTER);
		progressBar.setLayoutParams(layout_progressBar);

		// Init Image View
		FrameLayout.LayoutParams layout_imageView = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.FILL_PARENT,
				FrameLayout.LayoutParams.FILL_PARENT, Gravity.CENTER);
		imageView.setLayoutParams(layout_imageView);

		// Init Text View;
		FrameLayout.LayoutParams layout_textView = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
		textView.setLayoutParams(layout_textView);

		// add layout to FrameLayout;
		this.addView(imageView);
		this.addView(textView);
		// Children added later draw on top, so the spinner and message stay visible above the
		// image.
		this.addView(progressBar);
	}

	public void setImageResource(int resource) {
		imageView.setImageResource(resource);
	}

	public void setImageUrl(String url, String errorMessage) {
		this.errorMessage = errorMessage;
		new BackgroundImageView(url).execute();
	}

	public static void saveImageToFile(File dir, Bitmap bm, String url) {

		FileOutputStream out;
		try {
			File file = new File(dir, url);
			out = new FileOutputStream(file);
			// PNG is lossless, so the quality value of 90 has no effect on the output.
			bm.compress(Bitmap.CompressFormat.PNG, 90, out);
			out.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public static String getFileName(String url) {
		String[] parts = url.split("/");
		String fileName = "";
		if (parts.length >= 2) {
			fileName = parts[parts.length - 2] + "_"
					+ parts[parts.length - 1];
		} 
		else {
			for (int i = parts.length; i > 0; i--) {
				if (i == 1) {
					fileName += parts[parts.length - i];
				} 
				else {
					fileName += parts[parts.length - i] + "_";
				}
			}
		}
		return fileName;
	}

	Drawable downloadAndSave(String url) {
		Drawable d = null;
		if (url != null) {
			try {
				HttpGet httpRequest = new HttpGet(url);
				HttpParams httpParameters = new BasicHttpParams();
				// Connection attempts give up after 5000 ms.
				HttpConnectionParams.setConnectionTimeout(httpParameters, 5000);
				HttpClient httpclient = new DefaultHttpClient(httpParameters);
				HttpResponse response = httpclient.execute(httpRequest);
				HttpEntity entity = response.getEntity();
				// Buffers the whole response body in memory before decoding.
				BufferedHttpEntity b_entity = new BufferedHttpEntity(entity);
				InputStream input = b_entity.getContent();
				// decode the image and cache it to a file
				if (input != null) {
					Bitmap bitmap = BitmapFactory.decodeStream(input);
					// A body that is not an image decodes to null and leaves d null.
					if (bitmap != null) {
						d = new BitmapDrawable(bitmap);
						saveImageToFile(context.getFilesDir(), bitmap, getFileName(url));
					}
					input.close();
				}
			} catch (Exception ex) {
			}
		}
		return d;
	}

	public Drawable loadImageFromFile(String url) {
		String fileName = getFileName(url);
		Drawable drawable = null;
		// A missing cache file makes the FileInputStream constructor throw, and the caught
		// exception leaves the result null, which triggers the download.
		File file = new File(context.getFilesDir(), fileName);
		try {
			FileInputStream inputFile = new FileInputStream(file);
			drawable = new BitmapDrawable(inputFile);
			inputFile.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return drawable;
	}

	public class BackgroundImageView extends AsyncTask<Void, String, Void> {
		String url;
		/**
		 * Written in doInBackground and read in onPostExecute, which AsyncTask runs in that order.
		 */
		Drawable drawable = null;
		public BackgroundImageView(String url) {
			this.url = url;
		}

		@Override
		protected void onPreExecute() {
		}

		@Override
		protected Void doInBackground(Void... arg0) {
			drawable = loadImageFromFile(url);
			if (drawable == null) {
				// The download also writes the cache file that later loads of the same URL read.
				drawable = downloadAndSave(url);
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void unused) {
			if (drawable != null) {
				imageView.setBackgroundDrawable(drawable);
				// Clears the grey background a previous failed load may have set on this frame.
				setBackgroundDrawable(null);
				textView.setVisibility(View.INVISIBLE);
				progressBar.setVisibility(View.INVISIBLE);
			} 
			else {
				// Greys the outer frame, not the image, so the next successful load must clear it.
				setBackgroundColor(Color.GRAY);
				textView.setText(errorMessage);
				textView.setVisibility(View.VISIBLE);
				progressBar.setVisibility(View.INVISIBLE);
			}
			invalidate();
		}
	}
}
