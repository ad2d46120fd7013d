/*
 * Checks both pay plug-ins against one rule. If com.qf.sdklogin is installed at or above the
 * plug-in's threshold, the plug-in starts its PayHelperActivity with the order's token and pay
 * type; otherwise it writes sdklogin.apk to the cache folder and opens it through FileProvider to
 * be installed. PayHelperPlugin reads SdkConfig.minHelperVersionCode and InstallLoginPlugin reads
 * payApkMinVersionCode, and tearDown resets both because static fields outlive a test.
 */
package com.game.sdk.plugin;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.support.v4.content.FileProvider;

import com.game.sdk.SdkConfig;
import com.game.sdk.domain.PayResultBean;
import com.game.sdk.plugin.installpay.InstallLoginPlugin;
import com.game.sdk.plugin.payhelper.PayHelperPlugin;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PayPluginsTest {

	private Activity activity;
	private PayResultBean order = new PayResultBean();

	@Before
	public void setUp() throws Exception {
		// FileProvider caches its roots, and each test has a new app folder.
		Field cache = FileProvider.class.getDeclaredField("sCache");
		// sCache is private, so it is reached by reflection; get(null) works because the field is
		// static.
		cache.setAccessible(true);
		((Map<?, ?>) cache.get(null)).clear();
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		order.setToken("t-42");
		order.setPaytype("wxpay");
	}

	@After
	public void tearDown() {
		SdkConfig.minHelperVersionCode = 0;
		SdkConfig.payApkMinVersionCode = 0;
	}

	private void installHelper(int versionCode) {
		PackageInfo info = new PackageInfo();
		info.packageName = "com.qf.sdklogin";
		// The plug-ins compare this version code with their SdkConfig threshold.
		info.versionCode = versionCode;
		shadowOf(activity.getPackageManager()).installPackage(info);
	}

	private void assertInstallsHelper() {
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		// The APK is served as a content URI from the cache root, with the package-archive MIME
		// type that the installer intent carries.
		assertEquals("content://com.game.sdk.installapk/cache/sdklogin.apk", intent.getData().toString());
		assertEquals("application/vnd.android.package-archive", intent.getType());
		// The copy must be non-empty, so a failed write makes this fail.
		assertTrue(new File(activity.getCacheDir(), "sdklogin.apk").length() > 0);
	}

	private void assertStartsHelper() {
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals("com.qf.sdklogin.PayHelperActivity", intent.getComponent().getClassName());
		assertEquals("t-42", intent.getStringExtra("token"));
		assertEquals("wxpay", intent.getStringExtra("type"));
	}

	@Test
	public void payHelperPluginStartsHelperOrInstallsIt() {
		IHuoPay plugin = new PayHelperPlugin();
		// No helper is installed yet, so even with a threshold of 0 the plug-in installs.
		plugin.startPay(activity, null, 6f, order);
		assertInstallsHelper();

		installHelper(3);
		// Version 3 under a threshold of 4 counts as too old and leads to another install; after
		// the threshold drops to 3 the helper starts, so an equal version passes.
		SdkConfig.minHelperVersionCode = 4;
		plugin.startPay(activity, null, 6f, order);
		assertInstallsHelper();

		SdkConfig.minHelperVersionCode = 3;
		plugin.startPay(activity, null, 6f, order);
		assertStartsHelper();
	}

	@Test
	public void installLoginPluginStartsHelperOrInstallsIt() {
		IHuoPay plugin = new InstallLoginPlugin();
		plugin.startPay(activity, null, 6f, order);
		assertInstallsHelper();

		installHelper(3);
		// Same steps as the test above, but driven by this plug-in's own threshold field.
		SdkConfig.payApkMinVersionCode = 4;
		plugin.startPay(activity, null, 6f, order);
		assertInstallsHelper();

		SdkConfig.payApkMinVersionCode = 3;
		plugin.startPay(activity, null, 6f, order);
		assertStartsHelper();
	}
}
