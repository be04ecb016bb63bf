/*
 * Checks the hand-off from the splash screen. When left alone, the splash starts the free main
 * screen, which opens on "water colors" without premium. Back on the splash leaves no started
 * activity.
 */
package com.lorvenia.pencilcamerahd.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

public class StartTest extends AppTestBase {

	@Test
	public void splashOpensMainScreenForFreeUser() throws Exception {
		FreeSplashActivity splash = Robolectric.buildActivity(FreeSplashActivity.class).setup().get();
		// One second of main-looper time lets the splash's start code run before its started
		// intent is read.
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(FreeMainActivity.class.getName(), next.getComponent().getClassName());

		FreeMainActivity main = Robolectric.buildActivity(FreeMainActivity.class, next).setup().get();
		assertEquals("water colors", mainView(main).getFilterName().getText().toString());
		assertEquals(false, main.isPremium());
	}

	@Test
	public void backOnSplashKeepsMainScreenClosed() {
		FreeSplashActivity splash = Robolectric.buildActivity(FreeSplashActivity.class).setup().get();
		// Back is pressed before the looper advances, so runApp is already false when any posted
		// work runs.
		splash.onBackPressed();
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		assertNull(shadowOf(splash).getNextStartedActivity());
	}
}
