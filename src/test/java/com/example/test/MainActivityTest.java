package com.example.test;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import com.game.sdk.HuosdkManager;
import com.game.sdk.domain.CustomPayParam;
import com.game.sdk.domain.RoleInfo;
import com.qf.h5.game.qffh.R;
import com.u8.sdk.QingfengSDK;
import com.u8.sdk.U8SDK;
import com.u8.sdk.utils.EncryptUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/**
	 * Matches the page call made after a login: groups 1 and 3 feed the signature as user id and
	 * token, and group 4 must be a 32-character lower-case hex MD5 like the one EncryptUtils.md5
	 * makes.
	 */
	private static final Pattern LOGIN_RESULT = Pattern
			.compile("javascript:loginResult\\('success','success','(\\d+)','(\\d+)','([^']+)','([0-9a-f]{32})'\\)");
	/**
	 * Ends with roleCreateTime= so that each test can append a time or leave it empty.
	 */
	private static final String ROLE = "api://setExtData?roleID=r1&roleName=hero&roleLevel=12&serverID=3&serverName=s3"
			+ "&moneyNum=250&vip=2&partyName=guild&roleCreateTime=";

	private ActivityController<MainActivity> controller;
	private MainActivity activity;
	private WebView webView;

	/**
	 * Builds a fresh activity through resume every time, so init and the first page load have
	 * already happened.
	 */
	private void start() {
		controller = Robolectric.buildActivity(MainActivity.class).create().start().resume();
		activity = controller.get();
		webView = activity.findViewById(R.id.webView);
	}

	private String loaded() {
		return shadowOf(webView).getLastLoadedUrl();
	}

	/**
	 * Fails unless the client claims the URL, then idles the main looper so that work posted to
	 * the main thread runs before the test checks.
	 */
	private void page(String url) {
		assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, url));
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * null presses the negative button to cancel; otherwise the dialog's view is taken to be an
	 * EditText and filled in before the positive button is pressed.
	 */
	private void answerLogin(String account) {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		if (account == null) {
			dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		} else {
			((EditText) shadowOf(dialog).getView()).setText(account);
			dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void assertLoginResult() {
		Matcher m = LOGIN_RESULT.matcher(loaded());
		assertTrue(loaded(), m.matches());
		// Recomputes the signature with the AppKey that init read; user 7, token abc and key K
		// would give md5("userID=7token=abcK").
		assertEquals(EncryptUtils.md5("userID=" + m.group(1) + "token=" + m.group(3) + U8SDK.getInstance().getAppKey()),
				m.group(4));
	}

	private String lastDialogTitle() {
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString();
	}

	@Test
	public void startLoadsGameAndInits() {
		start();
		// With the network present, the first page load is this fixed game URL and init succeeds.
		assertEquals("http://h5game.example/game_link/4/17.html", loaded());
		assertEquals("初始化成功", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void startWithoutNetworkAsksForItAndLoginInitsAgain() {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo network = cm.getActiveNetworkInfo();
		// With no active network reported, init fails; the original network info is kept so it can
		// be put back.
		shadowOf(cm).setActiveNetworkInfo(null);
		start();
		assertEquals("网络提示信息", lastDialogTitle());
		assertEquals("初始化失败", ShadowToast.getTextOfLatestToast());

		shadowOf(cm).setActiveNetworkInfo(network);
		// With the network back, a login request first runs init again, as the success toast
		// shows, and then opens the login dialog.
		page("api://login");
		assertEquals("初始化成功", ShadowToast.getTextOfLatestToast());
		assertEquals("登录", lastDialogTitle());
	}

	@Test
	public void loginSendsSignedResultAndCancelReloads() {
		start();
		page("api://login");
		answerLogin("alice");
		assertLoginResult();
		// A successful login hides the splash image.
		assertEquals(View.GONE, activity.findViewById(R.id.iv_splash).getVisibility());

		page("api://login");
		// Cancelling reloads LOGIN_URL and shows a failure toast.
		answerLogin(null);
		assertEquals(MainActivity.LOGIN_URL, loaded());
		assertEquals("登录失败", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void switchAccountSendsNewLogin() {
		start();
		// Called on QingfengSDK directly rather than through a page URL; U8SDK's switchingAccount
		// flag then sends the answer to onSwitchAccount.
		QingfengSDK.getInstance().switchLogin();
		answerLogin("bob");
		assertLoginResult();
		// onSwitchAccount, not onLoginResult: the splash stays
		assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_splash).getVisibility());
	}

	@Test
	public void setExtDataSubmitsRole() {
		start();
		// A stored bindData value replaces the page's serverID and is emptied once it has been
		// used.
		activity.getSharedPreferences("open_count", 0).edit().putString("bindData", "9").apply();
		page(ROLE + "1600000000");
		RoleInfo role = HuosdkManager.getInstance().getRoleInfo();
		assertEquals("9", role.getServer_id());
		assertEquals("hero", role.getRole_name());
		assertEquals("1600000000", role.getRolelevel_ctime());
		assertEquals("", activity.getSharedPreferences("open_count", 0).getString("bindData", null));

		// Taken before the requests, so a time the app fills in must be at least this value.
		long now = System.currentTimeMillis() / 1000;
		page(ROLE);
		role = HuosdkManager.getInstance().getRoleInfo();
		assertEquals("3", role.getServer_id());
		assertTrue(Long.parseLong(role.getRolelevel_ctime()) >= now);

		// Leaving the parameter out works the same as sending it empty.
		page(ROLE.replace("&roleCreateTime=", ""));
		assertTrue(Long.parseLong(HuosdkManager.getInstance().getRoleInfo().getRolelevel_ctime()) >= now);
	}

	@Test
	public void payReachesSdkAndAnswerReachesGame() {
		start();
		page(ROLE + "1600000000");
		// The next pay answers -2, a cancel by PaymentErrorMsg's codes, which the game shows as
		// the cancel toast.
		HuosdkManager.getInstance().answerNextPay(-2);
		String pay = "api://pay?productId=p6&productName=gems&productDesc=60gems&buyNum=1&coinNum=60"
				+ "&serverID=3&serverName=s3&roleID=r1&roleName=hero&roleLevel=12&vip=2&payNotifyUrl=&extension=e1&price=";
		page(pay + "6");
		CustomPayParam order = HuosdkManager.getInstance().getLastOrder();
		// The page's price 6 becomes 6f and buyNum 1 the count, and the role from the earlier
		// setExtData rides along with the order.
		assertEquals(6f, order.getProduct_price(), 0f);
		assertEquals(1, order.getProduct_count());
		assertEquals("hero", order.getRoleinfo().getRole_name());
		assertEquals("支付取消", ShadowToast.getTextOfLatestToast());

		page(pay + "0");
		// A price of 0 makes no new order: the last order is still the very same object.
		assertSame(order, HuosdkManager.getInstance().getLastOrder());

		page(pay.replace("&serverID=3&serverName=s3", "") + "6");
		// Without serverID and serverName, the order's role gets server id "1" rather than the "3"
		// set by setExtData.
		assertEquals("1", HuosdkManager.getInstance().getLastOrder().getRoleinfo().getServer_id());
	}

	@Test
	public void logoutReloadsGame() {
		start();
		page("api://login");
		answerLogin("carol");
		// A logout from the page reloads LOGIN_URL.
		page("api://onLogout");
		assertEquals(MainActivity.LOGIN_URL, loaded());
	}

	@Test
	public void exitAndBackKeyAskToConfirm() {
		start();
		page("api://exit");
		assertEquals("退出确认", lastDialogTitle());
		// Dismissing and resetting clears the first dialog, so the check below can see only a
		// dialog that the back key opened.
		ShadowAlertDialog.getLatestAlertDialog().dismiss();
		ShadowAlertDialog.reset();

		// onKeyDown must consume the back key by returning true and open the same confirmation.
		assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertNotNull(ShadowAlertDialog.getLatestAlertDialog());
		assertEquals("退出确认", lastDialogTitle());
	}

	@Test
	public void newIntentLoadsOnlyGameUrls() {
		start();
		// An https link on the game host is loaded as it is, although the first load used http.
		controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("https://h5game.example/game_link/4/18.html")));
		assertEquals("https://h5game.example/game_link/4/18.html", loaded());
		// A link on another host is ignored, so the game URL stays the last one loaded.
		controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("http://other.example/x.html")));
		assertEquals("https://h5game.example/game_link/4/18.html", loaded());
	}

	@Test
	public void stopAndRestartTellThePage() {
		start();
		// The controller must pause before it stops, in lifecycle order; stopping sends
		// lockResult('false') to the page and restarting sends lockResult('true').
		controller.pause().stop();
		assertEquals("javascript:lockResult('false')", loaded());
		controller.restart();
		assertEquals("javascript:lockResult('true')", loaded());
	}
}
