/*
 * Routes a payment to a separate helper app identified by a fixed package name. If that app is
 * missing or older than SdkConfig.minHelperVersionCode, the bundled APK is installed instead.
 * Otherwise PayHelperActivity is launched with the token and pay type.
 */
package com.game.sdk.plugin.payhelper;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;

import com.game.sdk.SdkConfig;
import com.game.sdk.pay.PayCallback;
import com.game.sdk.domain.PayResultBean;
import com.game.sdk.plugin.IHuoPay;
import com.game.sdk.util.ApkHelper;

public class PayHelperPlugin extends IHuoPay {
    private static String packageName = "com.qf.sdklogin";
    private static String apkName = "sdklogin.apk";


    @Override
    public void startPay(Activity activity, PayCallback paycb, float money, PayResultBean payResultBean) {

        try {
            if (ApkHelper.isPackageInstalled(activity, packageName)) {
                // A minimum of 0 turns the version check off; with minimum 5 and installed code 3,
                // the APK is installed rather than launched.
                int code = ApkHelper.getVersionCode(activity, packageName);
                // reinstall the helper app when the installed one is older than required
                if (SdkConfig.minHelperVersionCode != 0 && code < SdkConfig.minHelperVersionCode) {
                    ApkHelper.installApk(activity, apkName);
                } else {
                    Intent intent = new Intent(packageName);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // The explicit component makes the intent target PayHelperActivity inside the
                    // helper package, whatever the action string matches.
                    ComponentName name = new ComponentName(packageName, packageName + ".PayHelperActivity");
                    intent.putExtra("token", payResultBean.getToken());
                    intent.putExtra("type", payResultBean.getPaytype());
                    intent.setComponent(name);
                    activity.startActivity(intent);
                }
            } else {
                ApkHelper.installApk(activity, apkName);
            }
        } catch (Exception e) {
            // Any failure, such as a missing activity, is only printed; paycb is not called from
            // this method on any path.
            e.printStackTrace();
        }
    }
}
