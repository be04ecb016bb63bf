/*
 * Builds the camera screen's views on LayoutBase's 32 x 18 grid and sends every button click to
 * the matching MainActivity method. LayoutBase's constructor calls createControls and then
 * initLayout, so all fields are set before they are placed. Capture, review and record/stop
 * buttons share slots in the right-hand column and are swapped by visibility. onClick casts the
 * context, so this view works only inside a MainActivity.
 */
package com.lorvenia.pencilcamerahd.lib;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.lorvenia.pencilcamerahd.ui.LayoutBase;
import com.lorvenia.pencilcamerahd.ui.RendererView;

/**
 * The camera screen: the renderer, the current filter's name, and one button for each of the
 * MainActivity actions. The review buttons show in place of the capture buttons while a photo is
 * under review, and the stop button in place of the record button while recording.
 */
public class MainView extends LayoutBase implements View.OnClickListener {

	RendererView rendererView;
	TextView filterName;
	public ImageButton cameraButton, recordButton, stopButton, acceptButton,
			rejectButton, shareButton, galleryButton, filterButton,
			slideShowButton, rearCameraButton, frontCameraButton;

	public MainView(Context context) {
		super(context);
	}

	@Override
	public void createControls() {
		rendererView = new RendererView(getContext());
		// The text size is one grid row in pixels; for example, on an 1080 px tall screen, 1 of 18
		// units is 60 px.
		filterName = createTextView(Color.BLACK, 1f, resizeV(1f));
		filterName.setBackgroundResource(R.drawable.filter_name_background);
		filterName.setGravity(Gravity.CENTER);
		cameraButton = createButton(R.drawable.camera, R.drawable.camera1);
		recordButton = createButton(R.drawable.record, R.drawable.record1);
		stopButton = createButton(R.drawable.record2, R.drawable.record1);
		acceptButton = createButton(R.drawable.check, R.drawable.check1);
		rejectButton = createButton(R.drawable.cross, R.drawable.cross1);
		// Share uses the same image for both states, so it shows no pressed look.
		shareButton = createButton(R.drawable.share, R.drawable.share);
		galleryButton = createButton(R.drawable.gallery, R.drawable.gallery1);
		filterButton = createButton(R.drawable.list, R.drawable.list1);
		slideShowButton = createButton(R.drawable.slideshow, R.drawable.slideshow1);
		rearCameraButton = createButton(R.drawable.backcamera, R.drawable.backcamera1);
		frontCameraButton = createButton(R.drawable.frontcamera, R.drawable.frontcamera1);
	}

	/**
	 * Every button made here reports its clicks to this view's onClick.
	 */
	ImageButton createButton(int normalRes, int pressedRes) {
		ImageButton button = createImageButton(normalRes, pressedRes);
		button.setOnClickListener(this);
		return button;
	}

	@Override
	public void initLayout() {
		super.initLayout();
		// The renderer is added first and covers the whole grid, so the buttons and label added
		// after it are drawn on top.
		addChildAndLayout(rendererView, 0, 0, 32, 18);
		addChildAndLayout(filterName, 10, 15.5f, 12, 2.5f);
		addChildAndLayout(galleryButton, 0.5f, 0.5f, 3, 3);
		addChildAndLayout(filterButton, 0.5f, 4, 3, 3);
		addChildAndLayout(slideShowButton, 0.5f, 7.5f, 3, 3);
		addChildAndLayout(rearCameraButton, 0.5f, 11, 3, 3);
		addChildAndLayout(frontCameraButton, 0.5f, 14.5f, 3, 3);
		// The camera and accept buttons share the slot at (28.5, 4), and record, stop and reject
		// share (28.5, 8). Visibility decides which one is shown.
		addChildAndLayout(cameraButton, 28.5f, 4, 3, 3);
		addChildAndLayout(recordButton, 28.5f, 8, 3, 3);
		addChildAndLayout(stopButton, 28.5f, 8, 3, 3);
		addChildAndLayout(acceptButton, 28.5f, 4, 3, 3);
		addChildAndLayout(rejectButton, 28.5f, 8, 3, 3);
		addChildAndLayout(shareButton, 28.5f, 12, 3, 3);
		// Starts in capture mode: camera and record are visible, while stop and the three review
		// buttons are gone.
		showReview(false);
	}

	public RendererView getRendererView() {
		return rendererView;
	}

	public TextView getFilterName() {
		return filterName;
	}

	void showReview(boolean review) {
		int capture = review ? GONE : VISIBLE;
		cameraButton.setVisibility(capture);
		recordButton.setVisibility(capture);
		// Stop is hidden in both modes, because only showRecording makes it visible.
		stopButton.setVisibility(GONE);
		int reviewing = review ? VISIBLE : GONE;
		acceptButton.setVisibility(reviewing);
		rejectButton.setVisibility(reviewing);
		shareButton.setVisibility(reviewing);
	}

	void showRecording(boolean recording) {
		recordButton.setVisibility(recording ? GONE : VISIBLE);
		stopButton.setVisibility(recording ? VISIBLE : GONE);
	}

	@Override
	public void onClick(View v) {
		// Each branch compares the clicked view by identity with a button field, and at most one
		// branch runs per click.
		MainActivity activity = (MainActivity) getContext();
		if (v == cameraButton) {
			activity.takePicture();
		} else if (v == recordButton) {
			activity.startRecording();
		} else if (v == stopButton) {
			activity.stopRecording();
		} else if (v == acceptButton) {
			activity.acceptPhoto();
		} else if (v == rejectButton) {
			activity.rejectPhoto();
		} else if (v == shareButton) {
			activity.share();
		} else if (v == galleryButton) {
			activity.openGallery();
		} else if (v == filterButton) {
			activity.pickFilter();
		} else if (v == slideShowButton) {
			activity.showSlideShow();
		} else if (v == rearCameraButton) {
			activity.setRearCamera();
		} else if (v == frontCameraButton) {
			activity.setFrontCamera();
		}
	}
}
