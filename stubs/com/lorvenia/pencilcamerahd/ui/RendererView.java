/*
 * Holds one camera at a time: it is opened when the view is attached or switched, and released on
 * detach or reopen; releasing first stops any recording, which unlocks the camera while running
 * and locks it again when stopped.
 */
package com.lorvenia.pencilcamerahd.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.hardware.Camera;
import android.media.MediaRecorder;
import android.util.Log;
import android.view.View;

import com.lorvenia.pencilcamerahd.core.FilterManager;

import java.io.File;

/**
 * Stand-in for the GL camera renderer (a renderer, not rebuilt here). It shows the current filter's
 * sample image in place of the filtered camera picture, opens the camera it is told to, hands out
 * what it shows as a photo, and records video from that camera with MediaRecorder.
 */
public class RendererView extends View {

	static final String TAG = "RendererView";

	FilterManager filterManager = new FilterManager();
	int cameraFacing = Camera.CameraInfo.CAMERA_FACING_BACK;
	Camera camera;
	MediaRecorder recorder;

	public RendererView(Context context) {
		super(context);
	}

	public FilterManager getFilterManager() {
		return filterManager;
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		openCamera(cameraFacing);
	}

	@Override
	protected void onDetachedFromWindow() {
		releaseCamera();
		super.onDetachedFromWindow();
	}

	public void openCamera(int facing) {
		releaseCamera();
		cameraFacing = facing;
		Camera.CameraInfo info = new Camera.CameraInfo();
		for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
			Camera.getCameraInfo(i, info);
			if (info.facing == facing) {
				camera = Camera.open(i);
				return;
			}
		}
		Log.w(TAG, "No camera facing " + facing);
	}

	void releaseCamera() {
		stopRecording();
		if (camera != null) {
			camera.release();
			camera = null;
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		Drawable sample = getResources().getDrawable(
				filterManager.getCurrentFilter().getSampleImageResourceId());
		sample.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
		sample.draw(canvas);
	}

	public Bitmap takePicture() {
		Bitmap picture = Bitmap.createBitmap(Math.max(getWidth(), 1),
				Math.max(getHeight(), 1), Bitmap.Config.ARGB_8888);
		onDraw(new Canvas(picture));
		return picture;
	}

	public boolean startRecording(File file) {
		if (camera == null) {
			return false;
		}
		camera.unlock();
		recorder = new MediaRecorder();
		recorder.setCamera(camera);
		recorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
		recorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
		recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
		recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
		recorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
		recorder.setOutputFile(file.getPath());
		try {
			recorder.prepare();
			recorder.start();
			return true;
		} catch (Exception e) {
			Log.e(TAG, "Recording failed", e);
			stopRecording();
			return false;
		}
	}

	public void stopRecording() {
		if (recorder != null) {
			try {
				recorder.stop();
			} catch (RuntimeException e) {
				Log.e(TAG, "Stopping the recording failed", e);
			}
			recorder.release();
			recorder = null;
			camera.lock();
		}
	}
}
