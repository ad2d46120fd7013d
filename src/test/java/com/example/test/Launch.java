/*
 * Asserts nothing, so it fails only if startup throws; its output shows the URL the WebView loaded
 * last and how many toasts appeared.
 */
package com.example.test;

import android.webkit.WebView;

import com.qf.h5.game.qffh.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as its host would (create, start, resume) and prints what it shows:
 * mvn -q test -Dtest=Launch
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

	@Test
	public void launch() {
		// get() returns the activity after resume, so any page load or toast made during startup
		// is already recorded by the shadows.
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).create().start().resume().get();
		WebView webView = activity.findViewById(R.id.webView);
		System.out.println("WebView loaded: " + shadowOf(webView).getLastLoadedUrl());
		System.out.println("toasts shown: " + ShadowToast.shownToastCount() + ", latest: " + ShadowToast.getTextOfLatestToast());
	}
}
