package com.lorvenia.pencilcamerahd.lib;

import android.app.Activity;
import android.os.Bundle;

/** Shows the splash image, then lets the edition open its main screen unless Back was pressed. */
public abstract class SplashActivity extends Activity {

	protected boolean runApp;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);
		runApp = true;
		runMainActivity();
	}

	protected abstract void runMainActivity();

	@Override
	public void onBackPressed() {
		runApp = false;
		super.onBackPressed();
	}
}
