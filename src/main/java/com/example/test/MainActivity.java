package com.example.test;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.qf.h5.game.qffh.R;
import com.u8.sdk.PayParams;
import com.u8.sdk.ProductQueryResult;
import com.u8.sdk.U8SDK;
import com.u8.sdk.UserExtraData;
import com.u8.sdk.platform.U8InitListener;
import com.u8.sdk.platform.U8Platform;
import com.u8.sdk.utils.EncryptUtils;
import com.u8.sdk.verify.UToken;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MainActivity extends Activity {
	/**
	 * Start page of the game; onCreate copies it into URL, and isGameUrl takes its host as the
	 * only host allowed for deep links.
	 */
	protected static String LOGIN_URL = "http://h5game.example/game_link/4/17.html";
	/**
	 * Being static, this stays false for later instances in the same process, so only the first
	 * page finish ever hides ll_loading through the onPageFinished path.
	 */
	private static boolean isFirst = true;
	/**
	 * URL is the page reloaded after logout or a failed login.
	 */
	public String model, osInfo, URL;
	private ImageView iv_splash;
	private WebView mWebView;
	private Handler handler;
	/* 是否页面加载完成 */
	private boolean isPageFinished;
	private ProgressBar pb;
	/**
	 * Non-null exactly while a progress dialog is showing; the show and hide helpers use null as
	 * the "not shown" flag.
	 */
	private ProgressDialog progressDialog = null;
	private ConnectivityManager manager;
	private LinearLayout ll_loading;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before setContentView, which is why they come first
		// here. checkNetworkState only shows a dialog when offline and does not stop startup.
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.requestWindowFeature(Window.FEATURE_ACTION_BAR_OVERLAY);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		checkNetworkState();

		U8Platform.getInstance().init(this, new U8InitListener() {

			@Override
			public void onInitResult(int status, String statusMessage) {
				Log.d("QFSDK", "init result.code:" + status + ";msg:" + statusMessage);
				// Only statuses 1 and 2 show a toast; any other init status is only logged.
				switch (status) {
				case 1:
					Toast.makeText(MainActivity.this, "初始化成功", Toast.LENGTH_SHORT).show();
					break;
				case 2:
					Toast.makeText(MainActivity.this, "初始化失败", Toast.LENGTH_SHORT).show();
					break;
				}
			}

			@Override
			public void onLogout() {

				// Reloading the start page puts the game back into its logged-out state.
				mWebView.loadUrl(URL);
			}

			@Override
			public void onLoginResult(int status, UToken token) {
				switch (status) {
				// Status 4 is the path that hands the login to the page. The sign is md5 of the
				// fields joined with no separators, then the app key. For example, userID 42,
				// token "abc" and app key K hash "userID=42token=abcK". The millisecond timestamp
				// is passed to the page but is not part of the signed text.
				case 4: {
					iv_splash.setVisibility(View.GONE);
					ll_loading.setVisibility(View.GONE);
					StringBuilder sb = new StringBuilder();
					sb.append("userID=").append(token.getUserID()).append("token=").append(token.getToken())
							.append(U8SDK.getInstance().getAppKey());
					String sign = EncryptUtils.md5(sb.toString());

					
					String userID = token.getUserID()+"";
					String timeStamp = System.currentTimeMillis() + "";
					
					
					
				 // The six arguments reach the page's loginResult in this order: "success",
				 // "success", userID, timestamp, token, sign.
				 mWebView.loadUrl(String.format(
				 "javascript:loginResult('%s','%s','%s','%s','%s','%s')",
				 "success", "success",userID, // userid
				 timeStamp, // timestamp
				 token.getToken(),sign)); // sign

					break;
				}
				// Status 5 reloads the start page so the player can try again, and shows a
				// login-failure toast.
				case 5: {
					mWebView.loadUrl(URL);
					Toast.makeText(MainActivity.this, "登录失败", Toast.LENGTH_SHORT).show();
					break;
				}
				}

			}

			@Override
			public void onProductQueryResult(List<ProductQueryResult> result) {
				Log.d("QFSDK", "product query result:" + result.size());

				Toast.makeText(MainActivity.this, "商品查询成功", Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onPayResult(int status, String msg) {
				Log.d("QFSDK", "pay result. code:" + status + ";msg:" + msg);
				// Only 33 and 34 show a toast; every other status, including success, is only
				// logged.
				switch (status) {
				case 33:
					Toast.makeText(MainActivity.this, "支付取消", Toast.LENGTH_SHORT).show();
					break;
				case 34:
					Toast.makeText(MainActivity.this, "未知错误", Toast.LENGTH_SHORT).show();
					break;
				default:
					break;
				}
			}

			@Override
			public void onSwitchAccount(UToken uToken) {

				StringBuilder sb = new StringBuilder();
				sb.append("userID=").append(uToken.getUserID()).append("token=").append(uToken.getToken())
						.append(U8SDK.getInstance().getAppKey());
				String sign = EncryptUtils.md5(sb.toString());

				
				String userID = uToken.getUserID()+"";
				String token=uToken.getToken();
				String timeStamp = System.currentTimeMillis() + "";
				
				mWebView.loadUrl(String.format("javascript:loginResult('%s','%s','%s','%s','%s','%s')",
						 "success", "success",userID, // userid
						 timeStamp, // timestamp
						 token,sign)); 
			}
		});

		getWindow().setFormat(PixelFormat.TRANSLUCENT);
		try {
			// Build.VERSION.SDK is the API level as a string; if parsing fails, the exception is
			// swallowed and hardware acceleration is simply not requested.
			int buildVersion = Integer.parseInt(Build.VERSION.SDK);
			if (buildVersion >= Build.VERSION_CODES.HONEYCOMB) {
				getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
						WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
			}
		} catch (Exception e1) {
		}

		// The layout is looked up by name at runtime; getIdentifier returns 0 when no such layout
		// exists.
		int identifier = getResources().getIdentifier("activity_main", "layout", getPackageName());

		setContentView(identifier);
		// Created on the main thread, so the runnables posted in onPageFinished run on the UI
		// thread.
		handler = new Handler();
		iv_splash = findViewById(R.id.iv_splash);
		pb = findViewById(R.id.progressBar_top);
		ll_loading = findViewById(R.id.ll_loading);
		model = Build.MODEL;
		osInfo = Build.VERSION.RELEASE;

		// Must be set before init(), which loads URL as its last step.
		URL =LOGIN_URL;
		init();

	}

	/**
	 * Must run after setContentView because it finds the WebView in the layout. It installs the
	 * bridge client, the progress client and the settings, then starts loading URL.
	 */
	private void init() {
		mWebView = findViewById(R.id.webView);
		mWebView.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				// The 200 ms delay keeps the loading layout up briefly after the page reports
				// finished.
				handler.postDelayed(new Runnable() {

					@Override
					public void run() {
						isPageFinished = true;
						if (isFirst) {
							isFirst = false;
							/* 延迟0.2秒关闭进度窗 */
							ll_loading.setVisibility(View.GONE);
						}
					}

				}, 200);
			}

			@Override
			public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
				// Cancelling makes any page with a certificate error fail to load instead of
				// continuing.
				handler.cancel();

			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Each check uses contains rather than a prefix match, and they are tested in this
				// order: login, exit, pay, setExtData, onLogout. The first match wins and returns
				// true, so the WebView never tries to open the pseudo-URL. Any other URL returns
				// false and the WebView loads it normally.
				if (url.contains("api://login")) {
					runOnUiThread(new Runnable() {

						@Override
						public void run() {
							U8Platform.getInstance().login(MainActivity.this);
						}
					});
					return true;
				}

				// Same exit dialog as the back key: the positive button only closes it, while the
				// neutral button shuts down the SDK, finishes the activity and ends the process.
				if (url.contains("api://exit")) {
					final AlertDialog.Builder dialog = new AlertDialog.Builder(MainActivity.this);
					dialog.setTitle("退出确认");
					dialog.setMessage("大侠，现在还早，要不要再玩一会？");
					dialog.setCancelable(true);
					dialog.setPositiveButton("好吧", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
						}
					});
					dialog.setNeutralButton("一会再玩", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							U8Platform.getInstance().exitSDK();
							MainActivity.this.finish();
							System.exit(0);
						}
					});
					dialog.show();
					return true;
				}

				if (url.contains("api://pay?")) {
					// Every "undefined" anywhere in the URL becomes "0" before parsing, so a field
					// the page left undefined arrives as "0", for example price=undefined becomes
					// price=0. Each parameter passed straight to URLDecoder.decode must be
					// present, since getQueryParameter returns null for a missing one.
					Uri u = Uri.parse(url.replaceAll("undefined", "0"));
					String productId = URLDecoder.decode(u.getQueryParameter("productId"));
					String productName = URLDecoder.decode(u.getQueryParameter("productName"));
					String productDesc = URLDecoder.decode(u.getQueryParameter("productDesc"));
					String price = URLDecoder.decode(u.getQueryParameter("price"));
					String buyNum = URLDecoder.decode(u.getQueryParameter("buyNum"));
					String coinNum = URLDecoder.decode(u.getQueryParameter("coinNum"));
					String serverID = u.getQueryParameter("serverID");
					String serverName = u.getQueryParameter("serverName") == null ? null : URLDecoder.decode(u.getQueryParameter("serverName"));
					// serverID is taken undecoded, and a missing, empty or "0" value, including a
					// former "undefined", falls back to "1"; serverName falls back the same way to
					// "1服".
					if (null == serverID || serverID.equals("") || serverID.equals("0"))
						serverID = "1";
					if (null == serverName || serverName.equals("") || serverName.equals("0"))
						serverName = "1服";
					String roleID = URLDecoder.decode(u.getQueryParameter("roleID"));
					String roleName = URLDecoder.decode(u.getQueryParameter("roleName"));
					String roleLevel = URLDecoder.decode(u.getQueryParameter("roleLevel"));
					String vip = URLDecoder.decode(u.getQueryParameter("vip"));
					String payNotifyUrl = URLDecoder.decode(u.getQueryParameter("payNotifyUrl"));
					String extension = URLDecoder.decode(u.getQueryParameter("extension"));
					
					 PayParams params = new PayParams();
			            params.setBuyNum(1);
			            // coinNum, price and roleLevel go through Integer.parseInt, so a
			            // non-numeric value throws NumberFormatException out of this callback.
			            params.setCoinNum(Integer.parseInt(coinNum));
			            params.setExtension(extension+"");
			            params.setPrice(Integer.parseInt(price));
			            params.setProductId(productId+"");
			            params.setProductName(productId+"");
			            params.setProductDesc(productDesc+"");
			            params.setRoleId(roleID+"");
			            params.setRoleLevel(Integer.parseInt(roleLevel));
			            params.setRoleName(roleName+"");
			            params.setServerId(serverID+"");
			            params.setServerName(serverName+"");
			            params.setVip(vip+"");
						params.setPayNotifyUrl(payNotifyUrl + "");
			            U8Platform.getInstance().pay(MainActivity.this, params);

					return true;
				}

                if (url.contains("api://setExtData?")){
                    // Applies the same "undefined" to "0" rewrite as the pay branch; serverID and
                    // moneyNum must then parse as int.
                    Uri u = Uri.parse(url.replaceAll("undefined", "0"));
                    String roleID = URLDecoder.decode(u.getQueryParameter("roleID"));
                    String roleName = URLDecoder.decode(u.getQueryParameter("roleName"));
                    String roleLevel = URLDecoder.decode(u.getQueryParameter("roleLevel"));
                    String serverID = URLDecoder.decode(u.getQueryParameter("serverID"));
                    String serverName = URLDecoder.decode(u.getQueryParameter("serverName"));
					String moneyNum = URLDecoder.decode(u.getQueryParameter("moneyNum"));
					String vip = URLDecoder.decode(u.getQueryParameter("vip"));
					String partyName = URLDecoder.decode(u.getQueryParameter("partyName"));
					String roleCreateTime = u.getQueryParameter("roleCreateTime");

					UserExtraData data = new UserExtraData();
					/** 数据类型 **/
					data.setDataType(3);
					data.setServerID(Integer.parseInt(serverID));
					data.setServerName(serverName);
					data.setRoleID(roleID);
					data.setRoleName(roleName);
					data.setPartyName(partyName);
					data.setRoleLevel(roleLevel);
					data.setVip(vip);
					data.setMoneyNum(Integer.parseInt(moneyNum));
					/** 未传入角色创建时间时取当前unix时间戳，单位秒 **/
					if (null==roleCreateTime||roleCreateTime.equals("")){
						data.setRoleCreateTime(System.currentTimeMillis()/1000);
					}else {
						data.setRoleCreateTime(Long.parseLong(roleCreateTime));
					}
					// The level-up time is always stamped with the current time in seconds,
					// whatever the page sent.
					data.setRoleLevelUpTime(System.currentTimeMillis()/1000);
					U8Platform.getInstance().submitExtraData(data);
					return true;
                }

				if (url.contains("api://onLogout")) {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							U8Platform.getInstance().logout();
						}
					});

					return true;
				}

				return false;
			}
		});

		mWebView.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				// WebView reports progress from 0 to 100, which drives the top progress bar
				// directly.
				pb.setProgress(newProgress);
			}
		});
		WebSettings webSettings = mWebView.getSettings();
		// JavaScript must stay enabled, or the javascript: calls that deliver login and lockResult
		// data to the page do nothing.
		webSettings.setJavaScriptEnabled(true);
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
		webSettings.setAllowFileAccess(true);
		webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
		webSettings.setSupportZoom(false);
		webSettings.setDisplayZoomControls(false);
		webSettings.setBuiltInZoomControls(false);
		webSettings.setUseWideViewPort(true);
		webSettings.setSupportMultipleWindows(true);

		// setMediaPlaybackRequiresUserGesture exists only from API 17, so the guard avoids calling
		// it on older devices; with it set to false, game audio can start without a tap.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
			webSettings.setMediaPlaybackRequiresUserGesture(false);
		}
		webSettings.setAppCacheEnabled(true);

		webSettings.setDomStorageEnabled(true);
		webSettings.setGeolocationEnabled(true);
		webSettings.setAppCacheMaxSize(Long.MAX_VALUE);
		webSettings.setPluginState(WebSettings.PluginState.ON_DEMAND);
		// LOAD_NO_CACHE makes every load go to the network rather than the HTTP cache.
		webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

		mWebView.loadUrl(URL);

		Log.e("进入游戏", "");

	}

	/**
	 * Splits a URL into decoded query pairs and returns an empty map when there is no query or
	 * more than one '?'. Pairs without '=' are skipped. "key=" splits to one element and maps to
	 * an empty string. A pair with an empty key or with more than one '=' is dropped. Example:
	 * "x?a=1&b=&c" gives {a=1, b=""}.
	 */
	public Map<String, String> getParameters(String url) {
		Map<String, String> map = new HashMap<String, String>();
		if (url == null || "".equals(url.trim())) {
			return map;
		}
		String[] strUrl = url.split("[?]");
		if (strUrl.length != 2 || "".equals(strUrl[1].trim())) {
			return map;
		}
		String param = strUrl[1];

		String[] entry = null;
		String[] ret = null;
		String key = null;
		String value = null;

		ret = param.split("&");
		if (ret != null && ret.length != 0) {
			for (int i = 0; i < ret.length; i++) {
				if (ret[i] == null || !ret[i].trim().contains("=")) {
					continue;
				}
				entry = ret[i].split("=");
				if (entry.length == 1) {
					key = URLDecoder.decode(entry[0]);
					value = "";
					map.put(key, value);
				} else if (entry.length == 2 && !"".equals(entry[0].trim())) {

					key = URLDecoder.decode(entry[0]);
					value = URLDecoder.decode(entry[1]);
					map.put(key, value);
				} else {
					continue;
				}
			}
		}
		return map;
	}

	/* 判断网络状态 */
	private boolean checkNetworkState() {
		boolean isConnect = false;
		// 更新网络状态
		manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		if (manager.getActiveNetworkInfo() != null) {
			isConnect = manager.getActiveNetworkInfo().isAvailable();
		}
		if (!isConnect) {
			setNetwork();
		}

		return isConnect;
	}

	/* 从url中取出指定参数的值 */
	public static String getValueByName(String url, String name) {
		String result = "";
		int index = url.indexOf("?");
		String temp = url.substring(index + 1);
		String[] keyValue = temp.split("&");
		for (String str : keyValue) {
			if (str.startsWith(name + "=")) {
				result = str.substring(name.length() + 1);
				break;
			}
		}
		return result;
	}

	/* 设置网络 */
	private void setNetwork() {
		Toast.makeText(this, "wifi is closed!", Toast.LENGTH_SHORT).show();
		final AlertDialog.Builder dialog = new AlertDialog.Builder(MainActivity.this);
		dialog.setTitle("网络提示信息");
		dialog.setMessage("网络不可用，如果继续，请先设置网络！");
		dialog.setPositiveButton("设置", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				Intent intent = null;
				if (android.os.Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
					intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
				} else {
					intent = new Intent();
					ComponentName component = new ComponentName("com.android.settings",
							"com.android.settings.WirelessSettings");
					intent.setComponent(component);
					intent.setAction("android.intent.action.VIEW");
				}
				startActivity(intent);
				setNetwork();
			}
		});
		dialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				System.exit(0);
				finish();
			}
		});
		dialog.setCancelable(false);
		dialog.show();
	}

	/* 进度弹出框 */
	private void showProgressDialog(Activity activity, String message) {
		if (progressDialog == null) {
			progressDialog = new ProgressDialog(activity);
			progressDialog.setIndeterminate(true);
			progressDialog.setCancelable(true);
			progressDialog.setMessage(message);
			progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
				@Override
				public void onCancel(DialogInterface dialog) {

				}
			});
			progressDialog.show();
		}
	}

	/* 取消进度框 */
	private void hideProgressDialog(Activity activity) {
		// Clearing the field lets the next showProgressDialog build a fresh dialog.
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is always consumed here: it never navigates the WebView history and always
		// asks whether to quit.
		if (keyCode == KeyEvent.KEYCODE_BACK) {// 按下返回键时弹出退出确认
			final AlertDialog.Builder dialog = new AlertDialog.Builder(MainActivity.this);
			dialog.setTitle("退出确认");
			dialog.setMessage("现在还早，要不要再玩一会？");
			dialog.setCancelable(true);
			dialog.setPositiveButton("好吧", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
				}
			});
			dialog.setNeutralButton("一会再玩", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					U8Platform.getInstance().exitSDK();
					MainActivity.this.finish();
					System.exit(0);
				}
			});
			dialog.show();

			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	protected void onRestart() {

		U8SDK.getInstance().onRestart();
		super.onRestart();
		 boolean isScreenOn = true;
		 System.out.println("输出屏幕亮了"+isScreenOn);
		 // String.format turns the boolean into the text 'true'; together with onStop, this tells
		 // the page whether the activity is visible again ('true') or hidden ('false').
		 mWebView.loadUrl(String.format("javascript:lockResult('%s')",isScreenOn));
	}

	protected void onResume() {
		// Each lifecycle callback forwards to U8SDK before calling super; onResume and onPause
		// also resume and pause the WebView when it exists.
		U8SDK.getInstance().onResume();
		super.onResume();

		if (mWebView != null) {
			mWebView.onResume();
		}

	}

	protected void onPause() {
		U8SDK.getInstance().onPause();
		super.onPause();

		if (mWebView != null) {
			mWebView.onPause();
		}
	}

	protected void onStop() {
		U8SDK.getInstance().onStop();
		super.onStop();

		 boolean isScreenOn = false;
		 System.out.println("输出屏幕灭了"+isScreenOn);

		 mWebView.loadUrl(String.format("javascript:lockResult('%s')",isScreenOn));
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	protected void onDestroy() {
		U8SDK.getInstance().onDestroy();
		super.onDestroy();
		if (mWebView != null) {
			// Loads a blank page and detaches the WebView from its parent before destroy().
			// Nulling the field makes the null checks in onResume, onPause and onNewIntent skip it
			// afterwards.
			mWebView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
			mWebView.clearHistory();
			((ViewGroup) mWebView.getParent()).removeView(mWebView);
			mWebView.stopLoading();
			mWebView.getSettings().setJavaScriptEnabled(false);
			mWebView.clearHistory();
			mWebView.clearView();
			mWebView.removeAllViews();
			mWebView.destroy();
			mWebView = null;
		}
	}

	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		U8SDK.getInstance().onActivityResult(requestCode, resultCode, data);
		super.onActivityResult(requestCode, resultCode, data);
	}

	protected void onNewIntent(Intent intent) {
		U8SDK.getInstance().onNewIntent(intent);
		super.onNewIntent(intent);

		// A new intent's data URL is loaded into the game only if it passes isGameUrl; anything
		// else is ignored after being forwarded to the SDK.
		if (intent == null || mWebView == null || intent.getData() == null)
			return;
		if (!isGameUrl(intent.getData()))
			return;
		mWebView.loadUrl(intent.getData().toString());
	}

	private static boolean isGameUrl(Uri uri) {
		Uri base = Uri.parse(LOGIN_URL);
		String scheme = uri.getScheme();
		String host = uri.getHost();
		if (scheme == null || host == null || base.getHost() == null) {
			return false;
		}
		boolean webScheme = scheme.equalsIgnoreCase("http") || scheme.equalsIgnoreCase("https");
		return webScheme && host.equalsIgnoreCase(base.getHost());
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// Permission results are forwarded only to the SDK.
		U8SDK.getInstance().onRequestPermissionResult(requestCode, permissions, grantResults);
	}
	
}
