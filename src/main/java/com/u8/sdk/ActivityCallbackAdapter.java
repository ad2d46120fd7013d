/*
 * Empty-bodied base: subclass it, override only the calls needed, and pass it to
 * U8SDK.setActivityCallback, which replaces the current adapter rather than adding to it.
 */
package com.u8.sdk;

import android.content.Intent;

/**
 * Receives the game activity's lifecycle calls through U8SDK; every method does nothing by default.
 */
public class ActivityCallbackAdapter {

	public void onRestart() {
	}

	public void onResume() {
	}

	public void onPause() {
	}

	public void onStop() {
	}

	public void onDestroy() {
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	public void onNewIntent(Intent intent) {
	}

	public void onRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
	}
}
