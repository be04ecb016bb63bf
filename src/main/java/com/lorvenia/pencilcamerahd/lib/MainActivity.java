/*
 * Drives the camera screen built by MainView. MainView's button clicks call these methods, which
 * ask the RendererView for a photo or a recording and switch MainView between live, review and
 * recording modes. Results are written to the public external storage folders and handed to the
 * media scanner. The photo field holds the captured picture from takePicture until it is accepted,
 * rejected or shared. stopRecording uses the video file set by startRecording. The first-run and
 * reviewed flags live in one private preferences file.
 */
package com.lorvenia.pencilcamerahd.lib;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.lorvenia.pencilcamerahd.core.FilterManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** The camera screen: live view of the current filter, photos under review, video and settings. */
public abstract class MainActivity extends Activity {

	static final String TAG = "MainActivity";
	static final String PREFS_NAME = "MainActivity";
	static final String FIRST_RUN = "firstRun";
	static final String REVIEWED = "reviewed";

	protected MainView mainView;
	protected boolean isFirstRun;

	Bitmap photo;
	File video;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		SharedPreferences prefs = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
		// The flag is read before it is cleared, so isFirstRun is true only on the first onCreate
		// while the preferences file has no value; every later start reads false.
		isFirstRun = prefs.getBoolean(FIRST_RUN, true);
		prefs.edit().putBoolean(FIRST_RUN, false).commit();
		mainView = new MainView(this);
		setContentView(mainView);
		// This must run after mainView exists, because it writes the starting filter's name into
		// the view's label.
		readFilterParameters();
	}

	protected void takePicture() {
		// The picture is only held in memory here. Nothing reaches storage until acceptPhoto or
		// share calls savePhoto.
		photo = mainView.getRendererView().takePicture();
		mainView.showReview(true);
	}

	protected void acceptPhoto() {
		// The photo is saved before showLiveView, because showLiveView sets photo to null.
		savePhoto();
		showLiveView();
	}

	protected void rejectPhoto() {
		showLiveView();
	}

	void showLiveView() {
		photo = null;
		mainView.showReview(false);
	}

	protected void share() {
		// Share saves the photo the same way accept does, so a shared photo also stays in
		// Pictures. The screen stays in review mode afterwards. If storage is missing or the write
		// fails, no intent is sent.
		File file = savePhoto();
		if (file == null) {
			return;
		}
		Intent send = new Intent(Intent.ACTION_SEND);
		send.setType("image/jpeg");
		send.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.share_subject));
		send.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_description));
		send.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
		// The chooser, titled with share_image, wraps the send intent so the user picks the
		// receiving app.
		startActivity(Intent.createChooser(send, getString(R.string.share_image)));
	}

	/** A new file in the public folder of that type, or null (and a toast) without external storage. */
	File newPublicFile(String type, String extension) {
		// Checked first so that no folder or file is created without mounted storage; callers
		// treat null as nothing to save.
		if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			Toast.makeText(this, R.string.noexternalstorage, Toast.LENGTH_LONG).show();
			return null;
		}
		File dir = Environment.getExternalStoragePublicDirectory(type);
		dir.mkdirs();
		// The name is "pchd_", then the current epoch milliseconds, then the extension.
		return new File(dir, "pchd_" + System.currentTimeMillis() + extension);
	}

	File savePhoto() {
		File file = newPublicFile(Environment.DIRECTORY_PICTURES, ".jpg");
		if (file == null) {
			return null;
		}
		try {
			FileOutputStream out = new FileOutputStream(file);
			// JPEG at quality 90 out of 100.
			photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
			out.close();
		} catch (IOException e) {
			Log.e(TAG, "Saving the photo failed", e);
			// Returning null on a failed write makes share stop before building its intent.
			return null;
		}
		// Scanning adds the file to the media store so gallery apps list it. The null callback
		// means no completion notice is wanted.
		MediaScannerConnection.scanFile(this, new String[] { file.getPath() },
				new String[] { "image/jpeg" }, null);
		return file;
	}

	protected void startRecording() {
		video = newPublicFile(Environment.DIRECTORY_MOVIES, ".mp4");
		// The button switches to stop only when a file was created and the renderer reports that
		// recording started.
		if (video != null && mainView.getRendererView().startRecording(video)) {
			mainView.showRecording(true);
		}
	}

	protected void stopRecording() {
		mainView.getRendererView().stopRecording();
		mainView.showRecording(false);
		MediaScannerConnection.scanFile(this, new String[] { video.getPath() },
				new String[] { "video/mp4" }, null);
	}

	protected void openGallery() {
		startActivity(new Intent(Intent.ACTION_VIEW,
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI));
	}

	protected void showSlideShow() {
		final int[] slides = { R.drawable.slide1, R.drawable.slide2, R.drawable.slide3 };
		final ImageView slide = new ImageView(this);
		slide.setImageResource(slides[0]);
		final Dialog dialog = new AlertDialog.Builder(this).setView(slide)
				.setPositiveButton(R.string.ok, null).create();
		slide.setOnClickListener(new View.OnClickListener() {
			// Counts the clicks on the image. Clicks 1 and 2 show slide2 and slide3, and click 3
			// closes the dialog.
			int shown = 0;

			@Override
			public void onClick(View v) {
				if (++shown < slides.length) {
					slide.setImageResource(slides[shown]);
				} else {
					dialog.dismiss();
				}
			}
		});
		dialog.show();
	}

	protected void pickFilter() {
		final FilterManager filters = mainView.getRendererView().getFilterManager();
		String[] names = new String[filters.size()];
		for (int i = 0; i < names.length; i++) {
			names[i] = filters.get(i).getName();
		}
		// The items follow FilterManager order, so the clicked position "which" is the filter's
		// index.
		new AlertDialog.Builder(this).setItems(names,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						filters.setCurrentFilterIndex(which);
						// Redraws the renderer with the new filter, then updates the filter label.
						mainView.getRendererView().invalidate();
						readFilterParameters();
					}
				}).show();
	}

	protected void readFilterParameters() {
		mainView.getFilterName().setText(
				mainView.getRendererView().getFilterManager().getCurrentFilter().getName());
	}

	protected void setRearCamera() {
		mainView.getRendererView().openCamera(Camera.CameraInfo.CAMERA_FACING_BACK);
	}

	protected void setFrontCamera() {
		mainView.getRendererView().openCamera(Camera.CameraInfo.CAMERA_FACING_FRONT);
	}

	protected abstract Dialog createRateDialog();

	public abstract void goToMarket();

	protected void setReviewed(boolean reviewed) {
		getSharedPreferences(PREFS_NAME, MODE_PRIVATE).edit()
				.putBoolean(REVIEWED, reviewed).commit();
	}

	@Override
	public void onBackPressed() {
		// Back closes the screen only after REVIEWED has been stored as true. Until then, every
		// Back press shows the edition's rate dialog instead.
		if (getSharedPreferences(PREFS_NAME, MODE_PRIVATE).getBoolean(REVIEWED, false)) {
			super.onBackPressed();
		} else {
			createRateDialog().show();
		}
	}
}
