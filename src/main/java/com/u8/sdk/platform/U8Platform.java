/*
 * Singleton facade for the game. init goes through U8SDK, which loads the settings and stores the
 * listener, while login, pay, role submission, logout and exit go straight to QingfengSDK. No
 * result comes back from these methods; results arrive later on the U8InitListener given to init,
 * so init must come first.
 */
package com.u8.sdk.platform;

import android.app.Activity;

import com.u8.sdk.PayParams;
import com.u8.sdk.QingfengSDK;
import com.u8.sdk.U8SDK;
import com.u8.sdk.UserExtraData;

/**
 * The game's entry to the SDK: hands each call to QingfengSDK.
 */
public class U8Platform {

	private static U8Platform instance;

	public static U8Platform getInstance() {
		if (instance == null) {
			instance = new U8Platform();
		}
		return instance;
	}

	private U8Platform() {
	}

	public void init(Activity context, U8InitListener listener) {
		U8SDK.getInstance().init(context, listener);
	}

	public void login(Activity context) {
		QingfengSDK.getInstance().login(context);
	}

	public void pay(Activity context, PayParams params) {
		QingfengSDK.getInstance().pay(context, params);
	}

	public void submitExtraData(UserExtraData data) {
		QingfengSDK.getInstance().submitExtraData(data);
	}

	public void logout() {
		QingfengSDK.getInstance().logout();
	}

	public void exitSDK() {
		QingfengSDK.getInstance().exitSDK();
	}
}
