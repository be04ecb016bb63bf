/*
 * Exercises the free main screen's camera actions under Robolectric with a rear camera at id 0, a
 * front camera at id 1 and mounted storage. The tests check button visibility, files in the shadow
 * public Pictures folder, paths passed to the media scanner, and started intents. Each test starts
 * a new main activity on filter 0, a trial filter, unless it picks another filter.
 */
package com.lorvenia.pencilcamerahd.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;

import com.lorvenia.pencilcamerahd.lib.MainView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

public class CameraActionsTest extends AppTestBase {

	FreeMainActivity main;
	MainView view;

	@Before
	public void startWithCameras() {
		// These ids are the ones cameraSwitchReachesRenderer expects for the back and front
		// cameras.
		addCamera(0, Camera.CameraInfo.CAMERA_FACING_BACK);
		addCamera(1, Camera.CameraInfo.CAMERA_FACING_FRONT);
		// Set before the activity starts, so every newPublicFile call sees mounted storage.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		main = startMain().get();
		view = mainView(main);
	}

	static void addCamera(int id, int facing) {
		Camera.CameraInfo info = new Camera.CameraInfo();
		info.facing = facing;
		ShadowCamera.addCameraInfo(id, info);
	}

	static File[] pictures() {
		File[] files = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).listFiles();
		// listFiles returns null while the folder does not exist, as before any save, so an empty
		// array stands for no pictures.
		return files == null ? new File[0] : files;
	}

	@Test
	public void trialFilterTakesAndAcceptsPhoto() {
		view.cameraButton.performClick();
		assertEquals(View.VISIBLE, view.acceptButton.getVisibility());
		assertEquals(View.GONE, view.cameraButton.getVisibility());

		view.acceptButton.performClick();
		File[] saved = pictures();
		// Exactly one file shows that accept saved once and that taking the picture wrote nothing
		// by itself.
		assertEquals(1, saved.length);
		assertTrue(saved[0].getName().endsWith(".jpg") && saved[0].length() > 0);
		// Shows that savePhoto handed the file to the media scanner.
		assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(saved[0].getPath()));
		assertEquals(View.VISIBLE, view.cameraButton.getVisibility());
	}

	@Test
	public void rejectDropsPhoto() {
		view.cameraButton.performClick();
		view.rejectButton.performClick();
		// Rejecting leaves the Pictures folder empty and returns to capture mode.
		assertEquals(0, pictures().length);
		assertEquals(View.VISIBLE, view.cameraButton.getVisibility());
		assertEquals(View.GONE, view.shareButton.getVisibility());
	}

	@Test
	public void shareSendsSavedPhotoThroughChooser() {
		view.cameraButton.performClick();
		view.shareButton.performClick();
		// Share starts the chooser, not the send intent; the send intent travels inside the
		// chooser's EXTRA_INTENT.
		Intent chooser = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals(main.getString(R.string.share_image), chooser.getStringExtra(Intent.EXTRA_TITLE));
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("image/jpeg", send.getType());
		assertEquals(main.getString(R.string.share_subject), send.getStringExtra(Intent.EXTRA_SUBJECT));
		// Sharing also leaves exactly one saved JPEG behind.
		assertEquals(1, pictures().length);
	}

	@Test
	public void recordingStartsAndStops() {
		view.recordButton.performClick();
		assertEquals(View.VISIBLE, view.stopButton.getVisibility());
		assertEquals(View.GONE, view.recordButton.getVisibility());

		view.stopButton.performClick();
		assertEquals(View.VISIBLE, view.recordButton.getVisibility());
		assertEquals(View.GONE, view.stopButton.getVisibility());
		// No photo was saved in this test, so the first scanned path is the video.
		String video = ShadowMediaScannerConnection.getSavedPaths().iterator().next();
		assertTrue(video.endsWith(".mp4"));
	}

	@Test
	public void pickedFilterShowsItsNameAndLock() throws Exception {
		// Index 3 is "soft pencil", past the first two trial filters, so it shows the locked text
		// color and the trial label. Index 1 is a trial filter, so it shows the other color and no
		// label.
		pickFilter(view, 3);
		assertEquals("soft pencil", view.getFilterName().getText().toString());
		assertEquals(0xFFB40404, view.getFilterName().getCurrentTextColor());
		assertTrue(trialLabelShows(main));

		pickFilter(view, 1);
		assertEquals("dirty sketch", view.getFilterName().getText().toString());
		assertEquals(0xFF0B610B, view.getFilterName().getCurrentTextColor());
		assertEquals(false, trialLabelShows(main));
	}

	@Test
	public void cameraSwitchReachesRenderer() {
		view.frontCameraButton.performClick();
		// The last opened id shows that front maps to id 1 and rear to id 0, as registered above.
		assertEquals(1, ShadowCamera.getLastOpenedCameraId());
		view.rearCameraButton.performClick();
		assertEquals(0, ShadowCamera.getLastOpenedCameraId());
	}

	@Test
	public void galleryAndSlideShowOpen() {
		view.galleryButton.performClick();
		Intent gallery = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, gallery.getAction());
		assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, gallery.getData());

		view.slideShowButton.performClick();
		AlertDialog slideShow = ShadowAlertDialog.getLatestAlertDialog();
		ImageView slide = (ImageView) shadowOf(slideShow).getView();
		assertEquals(R.drawable.slide1, shadowOf(slide.getDrawable()).getCreatedFromResId());
		// The first click shows slide2. The next two clicks reach slide3 and then close the
		// dialog.
		slide.performClick();
		assertEquals(R.drawable.slide2, shadowOf(slide.getDrawable()).getCreatedFromResId());
		slide.performClick();
		slide.performClick();
		assertEquals(false, slideShow.isShowing());
	}

	@Test
	public void lockedFilterCapturesOpenUpgradePopup() {
		// Index 5 is "grunge", a locked filter. Capture and record should each start the upgrade
		// popup instead of acting.
		pickFilter(view, 5);
		view.cameraButton.performClick();
		view.recordButton.performClick();
		// One started intent per click, in order, each carrying filter index 5.
		for (int i = 0; i < 2; i++) {
			Intent popup = shadowOf(main).getNextStartedActivity();
			assertEquals(UpgradePopupActivity.class.getName(), popup.getComponent().getClassName());
			assertEquals(5, popup.getIntExtra(UpgradePopupActivity.FILTER_INDEX, -1));
		}
		// Neither review mode nor recording mode began.
		assertEquals(View.GONE, view.acceptButton.getVisibility());
		assertEquals(View.GONE, view.stopButton.getVisibility());
	}

	@Test
	public void unmountedStorageToastsAndSavesNothing() {
		// Storage is unmounted after startup, so capture still enters review and only the save on
		// accept meets the storage check.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
		view.cameraButton.performClick();
		view.acceptButton.performClick();
		assertEquals(main.getString(R.string.noexternalstorage), ShadowToast.getTextOfLatestToast());
		assertEquals(0, pictures().length);
	}
}
