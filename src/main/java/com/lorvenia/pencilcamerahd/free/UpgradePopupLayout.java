/*
 * Builds the lite-version upgrade popup: a caption, explanation text, a promo code row, a buy row
 * and, when one is left, a randomly chosen unlocker row. createControls creates the views, and
 * initLayout places them and fills in their text and backgrounds. The popup attaches no listeners
 * to the promo code, accept, buy or cancel controls; it exposes them through getters for the
 * owning code. The unlocker button needs the current filter index and parent activity set
 * beforehand.
 */
package com.lorvenia.pencilcamerahd.free;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.animation.RotateAnimation;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvenia.pencilcamerahd.core.FilterManager;
import com.lorvenia.pencilcamerahd.ui.LayoutBase;

public class UpgradePopupLayout extends LayoutBase {

	EditText promoCode;
	ImageButton acceptPromoCodeButton;
	ImageButton buyButton;
	ImageButton cancelButton;
	TextView caption,mainText,promoCodeText,buyTextView;
	int currentFilterIndex;
	Activity parentActivity;

	public UpgradePopupLayout(Context context) {
		super(context);
	}

	@Override
	public void createControls() {
		buyButton = createImageButton(R.drawable.buybutton, R.drawable.buybutton1);
		cancelButton = createImageButton(R.drawable.cross ,R.drawable.cross1);

		caption = createTextView(Color.BLACK, 0.8f, resizeV(1.2f));
		mainText = createTextView(Color.WHITE, 0.8f, resizeV(.7f));
		promoCodeText = createTextView(Color.WHITE, 0.8f, resizeV(.7f));
		buyTextView = createTextView(Color.WHITE, 0.8f, resizeV(.7f));

		promoCode = createEditText(Color.WHITE, resizeV(0.9f));
		acceptPromoCodeButton = createImageButton(R.drawable.check, R.drawable.check1);
	}

	@Override
	public void initLayout() {
		super.initLayout();

		addChildAndLayout(buyButton, 18, 14.5f, 8, 3);
		addChildAndLayout(cancelButton, 26, 14.5f, 3, 3);
		addChildAndLayout(caption, 8, 0.9f, 16, 3);
		addChildAndLayout(mainText, 1, 4, 30, 4);

		caption.setText("unlock all effects");
		caption.setBackgroundResource(R.drawable.picker_background);
		caption.setGravity(Gravity.CENTER);
		mainText.setText("this is a lite version. only 'water colors' and 'dirty sketch' effects can be used.");

		promoCodeText.setText("enter promo code to unlock");
		promoCodeText.setGravity(Gravity.CENTER_VERTICAL);
		buyTextView.setText("or buy on google play");
		buyTextView.setGravity(Gravity.CENTER_VERTICAL);

		addChildAndLayout(promoCodeText, 1, 11, 25, 3);
		addChildAndLayout(promoCode, 18, 11, 8, 3);
		addChildAndLayout(acceptPromoCodeButton, 26, 11, 3, 3);
		addChildAndLayout(buyTextView, 1, 14.5f, 25, 3);

		// This may add nothing when every unlocker has already been spent.
		addUnlocker();

		setBackgroundResource(R.drawable.background);
	}

    /**
     * Uses the shared UnlockManager, so an unlocker spent in this popup is no longer offered the
     * next time one is built.
     */
    private void addUnlocker(){
        final Unlocker u = UnlockManager.getInstance(getContext()).getRandomValidUnlocker();
        if(u != null){
            TextView tv = createTextView(Color.WHITE, 0.8f, resizeV(.7f));
            tv.setText(u.unlockText);
            tv.setGravity(Gravity.CENTER_VERTICAL);
            addChildAndLayout(tv, 1, 7.5f, 25, 3);

            ImageButton ib = createImageButton(u.buttonResId, u.buttonAltResId);
            ib.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // post defers the unlock action until after this handler returns, so the index
                    // is stored and the activity finish is requested first; the index is stored
                    // even if the action later fails.
                    v.post(u.onUnlock);
                    u.unlockForFilterIndex(currentFilterIndex);
                    // parentActivity must have been set through setParentActivity before this
                    // button is clicked, and currentFilterIndex through its setter; the index is 0
                    // otherwise.
                    parentActivity.finish();
                }
            });
            addChildAndLayout(ib, 26, 7.5f, 3, 3);
        }
    }

	private void addLogo(){
        ImageButton b = new ImageButton(getContext());

		addChildAndLayout(b, 1, 4, 12, 8);
		b.setBackgroundResource(R.drawable.frame);

		b.setImageResource(new FilterManager().get(5).getSampleImageResourceId());
		b.setScaleType(ImageView.ScaleType.FIT_XY);
		b.setPadding((int)resizeH(0.5f), (int)resizeV(0.5f), (int)resizeH(0.5f), (int)resizeV(0.5f));

		RotateAnimation ra = new RotateAnimation(0, -10, (int)resizeH(7),  (int)resizeV(5.25f));
		ra.setDuration(5000);
		ra.setFillAfter(true);
		b.setAnimation(ra);

	}

    public EditText getPromoCode() {
        return promoCode;
    }

    public ImageButton getAcceptPromoCodeButton() {
        return acceptPromoCodeButton;
    }

    public ImageButton getBuyButton() {
        return buyButton;
    }

    public ImageButton getCancelButton() {
        return cancelButton;
    }

    public int getCurrentFilterIndex() {
        return currentFilterIndex;
    }

    /**
     * This value is what the unlocker button stores as the unlocked filter index.
     */
    public void setCurrentFilterIndex(int currentFilterIndex) {
        this.currentFilterIndex = currentFilterIndex;
    }

    public Activity getParentActivity() {
        return parentActivity;
    }

    public void setParentActivity(Activity parentActivity) {
        this.parentActivity = parentActivity;
    }

}
