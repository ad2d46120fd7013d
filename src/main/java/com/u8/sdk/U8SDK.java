/*
 * Bridges the game to QingfengSDK through one shared instance. init stores the activity and
 * listener, loads developer_config.properties from the assets and starts QingfengSDK with those
 * settings. QingfengSDK's results come back through onResult, onLoginResult, onSwitchAccount and
 * onLogout, which pass them to the listener, so init must run before any result arrives.
 */
package com.u8.sdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.u8.sdk.platform.U8InitListener;
import com.u8.sdk.verify.UToken;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Keeps the game activity and its listener, starts QingfengSDK with the settings in the assets,
 * and hands QingfengSDK's results and the activity's lifecycle calls on.
 */
public class U8SDK {

	private static final String TAG = "U8SDK";
	private static final String CONFIG_FILE = "developer_config.properties";

	private static U8SDK instance;

	private Activity context;
	private U8InitListener listener;
	private SDKParams sdkParams;
	private ActivityCallbackAdapter activityCallback = new ActivityCallbackAdapter();
	/* set by a switch of account: the next login result goes to onSwitchAccount */
	private boolean switchingAccount;

	public static U8SDK getInstance() {
		if (instance == null) {
			instance = new U8SDK();
		}
		return instance;
	}

	private U8SDK() {
	}

	public void init(Activity context, U8InitListener listener) {
		this.context = context;
		this.listener = listener;
		Properties properties = new Properties();
		try {
			InputStream in = context.getAssets().open(CONFIG_FILE);
			properties.load(in);
			in.close();
		} catch (IOException e) {
			Log.e(TAG, "cannot read " + CONFIG_FILE, e);
		}
		sdkParams = new SDKParams(properties);
		QingfengSDK.getInstance().initSDK(sdkParams);
	}

	public Activity getContext() {
		return context;
	}

	public String getAppKey() {
		// sdkParams stays null until init runs, so this needs init first.
		return sdkParams.getString("AppKey");
	}

	public void setActivityCallback(ActivityCallbackAdapter callback) {
		this.activityCallback = callback;
	}

	public void runOnMainThread(Runnable runnable) {
		// This always posts, even when called on the main thread, so the runnable runs after the
		// current message finishes.
		new Handler(Looper.getMainLooper()).post(runnable);
	}

	public void onResult(int code, String msg) {
		// Routing is by value: 1 and 2 go to onInitResult, 5 to onLoginResult with no token, and
		// 10, 11, 33 and 34 to onPayResult; any other code, say 3, is only logged.
		switch (code) {
		case 1:
		case 2:
			listener.onInitResult(code, msg);
			break;
		case 5:
			listener.onLoginResult(code, null);
			break;
		case 10:
		case 11:
		case 33:
		case 34:
			listener.onPayResult(code, msg);
			break;
		default:
			Log.d(TAG, "result code:" + code + ";msg:" + msg);
			break;
		}
	}

	/**
	 * @param result QingfengSDK's login JSON: {"memId":"…","token":"…"}
	 */
	public void onLoginResult(String result) {
		UToken token;
		try {
			JSONObject json = new JSONObject(result);
			// getInt also accepts a numeric string, so {"memId":"42","token":"ab"} gives user 42;
			// a non-numeric memId or a missing key throws, and the result is dropped.
			token = new UToken(json.getInt("memId"), json.getString("token"));
		} catch (JSONException e) {
			Log.e(TAG, "bad login result:" + result, e);
			return;
		}
		// The flag is cleared here, so it redirects exactly one parsed login; a dropped result
		// leaves it set for the next one.
		if (switchingAccount) {
			switchingAccount = false;
			listener.onSwitchAccount(token);
		} else {
			// An ordinary login is always reported with status 4 and the parsed token.
			listener.onLoginResult(4, token);
		}
	}

	public void onSwitchAccount() {
		switchingAccount = true;
	}

	public void onLogout() {
		listener.onLogout();
	}

	/**
	 * This and the methods below forward to the current adapter, which does nothing unless a
	 * subclass was set.
	 */
	public void onRestart() {
		activityCallback.onRestart();
	}

	public void onResume() {
		activityCallback.onResume();
	}

	public void onPause() {
		activityCallback.onPause();
	}

	public void onStop() {
		activityCallback.onStop();
	}

	public void onDestroy() {
		activityCallback.onDestroy();
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		activityCallback.onActivityResult(requestCode, resultCode, data);
	}

	public void onNewIntent(Intent intent) {
		activityCallback.onNewIntent(intent);
	}

	public void onRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
		activityCallback.onRequestPermissionResult(requestCode, permissions, grantResults);
	}
}
