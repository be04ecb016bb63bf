/*
 * Runs the free edition end to end without a device. It builds the splash and advances the main
 * looper by one second, then builds the main activity from the intent the splash started. It
 * prints the visible texts and the trial label state, and draws the decor view into a PNG. The
 * qualifier gives the screen a fixed landscape size of 640 x 360 dp, and native graphics mode
 * makes the drawing produce real pixels.
 */
package com.lorvenia.pencilcamerahd.free;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

/** Starts the app as its launcher would, prints the screen in front and saves a picture of it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w640dp-h360dp-land")
public class RunApp {

	@Test
	public void run() throws Exception {
		FreeSplashActivity splash = Robolectric.buildActivity(FreeSplashActivity.class).setup().get();
		// Runs one second of the main looper's posted work, so anything the splash scheduled has
		// run before its started intent is read.
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		Intent next = shadowOf(splash).getNextStartedActivity();
		// Building the main activity from the splash's intent gives it the same extras.
		FreeMainActivity main = Robolectric.buildActivity(FreeMainActivity.class, next).setup().get();
		View screen = main.getWindow().getDecorView();
		System.out.println("In front: " + main.getClass().getSimpleName());
		printTexts(screen);
		System.out.println("Trial label shows: " + AppTestBase.trialLabelShows(main));
		Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(picture));
		// The path is relative to the working directory; the target folder must already exist, or
		// opening the stream throws.
		FileOutputStream out = new FileOutputStream("target/main-screen.png");
		picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.out.println("Screen saved as target/main-screen.png");
	}

	static void printTexts(View view) {
		// Subclasses of TextView such as EditText print too. Hidden text views are skipped, and
		// child views of groups are visited depth first.
		if (view instanceof TextView && view.isShown()) {
			System.out.println("Text: " + ((TextView) view).getText());
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				printTexts(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
