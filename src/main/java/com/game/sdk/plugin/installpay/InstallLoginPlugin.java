/*
 * Payment plugin that ignores the callback and amount and hands the activity, a fixed helper
 * package name, the bundled APK name and the pay result to ApkHelper.startPay.
 */
package com.game.sdk.plugin.installpay;

import android.app.Activity;

import com.game.sdk.pay.PayCallback;
import com.game.sdk.domain.PayResultBean;
import com.game.sdk.plugin.IHuoPay;
import com.game.sdk.util.ApkHelper;

public class InstallLoginPlugin extends IHuoPay {
    private static String packageName = "com.qf.sdklogin";
    private static String apkName = "sdklogin.apk";

    public InstallLoginPlugin() {
    }

    @Override
    public void startPay(Activity activity, PayCallback paycb, float money, PayResultBean payResultBean) {
        ApkHelper.startPay(activity, packageName, apkName, payResultBean);
    }
}
