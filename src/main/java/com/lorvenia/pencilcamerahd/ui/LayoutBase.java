/*
 * Base for full-screen layouts that place their children by grid units. The constructor stores the
 * display's pixel size and then calls createControls and initLayout. addChildAndLayout converts
 * unit positions and sizes into pixel margins and sizes. The helpers build the image buttons,
 * labels and single-line edit fields that the screens share.
 */
package com.lorvenia.pencilcamerahd.ui;

import android.content.Context;
import android.graphics.drawable.StateListDrawable;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import com.lorvenia.pencilcamerahd.lib.R;

/**
 * A layout that fills the screen and places its children on a grid of 32 x 18 units. Subclasses make
 * their views in createControls() and add them in initLayout(), after calling it here first.
 */
public abstract class LayoutBase extends FrameLayout {

	static final float GRID_WIDTH = 32;
	static final float GRID_HEIGHT = 18;

	float width, height;

	public LayoutBase(Context context) {
		super(context);
		// The grid uses the whole display's pixel size, not the view's measured size, so positions
		// are known before any layout pass.
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		width = metrics.widthPixels;
		height = metrics.heightPixels;
		// These calls run inside the superclass constructor, before any subclass field
		// initializers. Subclasses should therefore assign their views in createControls and not
		// in field initializers.
		createControls();
		initLayout();
	}

	public abstract void createControls();

	public void initLayout() {
		// Clearing first means that calling initLayout again rebuilds the children instead of
		// adding them twice.
		removeAllViews();
	}

	public float resizeH(float units) {
		return units * width / GRID_WIDTH;
	}

	public float resizeV(float units) {
		return units * height / GRID_HEIGHT;
	}

	public void addChildAndLayout(View child, float x, float y, float w, float h) {
		// The int casts truncate. For example, on a 1920 px wide screen, x = 0.5 gives 30 px and x
		// = 28.5 gives 1710 px.
		LayoutParams params = new LayoutParams((int) resizeH(w), (int) resizeV(h));
		params.leftMargin = (int) resizeH(x);
		params.topMargin = (int) resizeV(y);
		addView(child, params);
	}

	/** An image button that shows the second image while it is pressed. */
	public ImageButton createImageButton(int normalRes, int pressedRes) {
		StateListDrawable images = new StateListDrawable();
		images.addState(new int[] { android.R.attr.state_pressed },
				getResources().getDrawable(pressedRes));
		// The empty state set matches any state, and StateListDrawable uses the first matching
		// entry, so it must come after the pressed entry.
		images.addState(new int[0], getResources().getDrawable(normalRes));
		ImageButton button = new ImageButton(getContext());
		button.setBackgroundDrawable(images);
		return button;
	}

	public TextView createTextView(int color, float alpha, float textSize) {
		TextView textView = new TextView(getContext());
		textView.setTextColor(color);
		textView.setAlpha(alpha);
		// The size is given in pixels, so the value from resizeV is used without density scaling.
		textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		return textView;
	}

	public EditText createEditText(int color, float textSize) {
		EditText editText = new EditText(getContext());
		editText.setTextColor(color);
		editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		editText.setBackgroundResource(R.drawable.edittext_bg);
		editText.setSingleLine();
		return editText;
	}
}
