/*
 * Gates Android logcat output and console printing behind one static flag, so that every method
 * logs only while that flag is true. Each level method forwards its tag, message and optional
 * throwable unchanged to the matching android.util.Log call.
 */
package com.game.sdk.plugin.hbfpay.http;

import android.text.TextUtils;
import android.util.Log;

public class HttpLogger {

	/**
	 * Boxed flag, unboxed on each check and set to true at load; no method of this class reassigns
	 * it.
	 */
	private static Boolean enabled = true;

	private HttpLogger() {
	}

	public static void verbose(String tag, String msg) {
		if(enabled){
			Log.v(tag, msg);
		}
	}

	public static void verbose(String tag, String msg, Throwable tr) {
		if(enabled){
			Log.v(tag, msg, tr);
		}
	}


	public static void debug(String tag, String msg) {
		if(enabled){
			Log.d(tag, msg);
		}
	}

	public static void debug(String tag, String msg, Throwable tr) {
		if(enabled){
			Log.d(tag, msg, tr);
		}
	}


	public static void info(String tag, String msg) {
		if(enabled){
			Log.i(tag, msg);
		}
	}


	public static void info(String tag, String msg, Throwable tr) {
		if(enabled){
			Log.i(tag, msg, tr);
		}
	}


	public static void warn(String tag, String msg) {
		if(enabled){
			Log.w(tag, msg);
		}
	}

	public static void warn(String tag, String msg, Throwable tr) {
		if(enabled){
			Log.w(tag, msg, tr);
		}
	}

	public static void error(String tag, String msg) {
		if(enabled){
			Log.e(tag, msg);
		}
	}

	public static void error(String tag, String msg, Throwable tr) {
		if(enabled){
			Log.e(tag, msg, tr);
		}
	}


	/**
	 * Writes to standard output rather than logcat, and prints the literal text "null" for both a
	 * null and an empty message.
	 */
	public static void print(String msg) {
		if(enabled){
			if (TextUtils.isEmpty(msg)) {
				System.out.println("null");
			} else {
				System.out.println(msg);
			}
		}
	}
}
