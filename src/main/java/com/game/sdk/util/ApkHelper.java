/*
 * Launches a companion payment app, or installs a bundled copy from assets when it is missing or
 * too old. startPay checks the app with isPackageInstalled and getVersionCode, then either starts
 * its payment activity or calls installApk. installApk copies the asset into the cache directory
 * with copyAssetToFile, then passes the copy to the system installer: a content URI on Android 7.0
 * and later, a file URI before that.
 */
package com.game.sdk.util;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.util.Log;

import com.game.sdk.SdkConfig;
import com.game.sdk.domain.PayResultBean;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class ApkHelper {
    private static String TAG = ApkHelper.class.getSimpleName();

    /**
     * 监测手机中是否有包名存在
     */
    public static boolean isPackageInstalled(Context context, String packageName) {
        PackageManager packageManager = context.getPackageManager();
        // Every installed package is listed and searched by name; a null list counts as empty,
        // giving false.
        List<PackageInfo> packageInfos = packageManager.getInstalledPackages(0);
        List<String> packageNames = new ArrayList<>();
        if (packageInfos != null) {
            for (int i = 0; i < packageInfos.size(); i++) {
                String packName = packageInfos.get(i).packageName;
                packageNames.add(packName);
            }
        }
        return packageNames.contains(packageName);
    }

    /*
     * 将 assets 中的 APK 复制到应用缓存目录后安装
     * */
    public static void installApk(Context context, String apkName) {
        String strPath = context.getCacheDir().getAbsolutePath() + "/" + apkName;
        // If the copy fails, nothing is launched and the caller gets no signal beyond the printed
        // stack trace.
        if (!copyAssetToFile(context, apkName, strPath)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {///兼容 Android 7.0
            Log.i(TAG, "PACKNAME ===" + context.getPackageName());
            // The authority must match a FileProvider configured for this app whose paths cover
            // the cache directory, or getUriForFile throws; the read grant lets the installer open
            // the URI.
            Uri contentUri = FileProvider.getUriForFile(context, "com.game.sdk.installapk", new File(strPath));
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(contentUri, "application/vnd.android.package-archive");

        } else {
            // before 7.0 the installer reads the file itself
            new File(strPath).setReadable(true, false);
            // A file URI carries no permission grant, hence the world-readable flag set just
            // above.
            intent.setDataAndType(Uri.parse("file://" + strPath), "application/vnd.android.package-archive");
        }
        context.startActivity(intent);
    }

    private static boolean copyAssetToFile(Context context, String assetName, String outName) {
        // Try-with-resources closes both streams even on failure; any IOException, including a
        // missing asset, yields false.
        try (InputStream is = context.getAssets().open(assetName)) {
            File file = new File(outName);
            // The result is ignored because FileOutputStream creates or truncates the file anyway,
            // overwriting an earlier copy.
            file.createNewFile();
            try (FileOutputStream fos = new FileOutputStream(file)) {
                byte[] buffer = new byte[1024];
                int byteCount = 0;
                while ((byteCount = is.read(buffer)) > 0) {
                    fos.write(buffer, 0, byteCount);
                }
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    public static int getVersionCode(Context ctx, String packageName) {
        // Zero is returned when the package is not found.
        int versionCode = 0;
        PackageManager manager = ctx.getPackageManager();
        try {
            PackageInfo info = manager.getPackageInfo(packageName, 0);
            versionCode = info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    /*
     * 启动支付插件；未安装或版本过低时安装 assets 中的支付 APK
     * */
    public static void startPay(Activity context, String packageName, String apkName, PayResultBean data) {
        try {
            if (isPackageInstalled(context, packageName)) {
                int vCode = getVersionCode(context, packageName);
                // A minimum of zero disables the version check; with a minimum of 5, an installed
                // version 3 goes to installApk instead.
                if (SdkConfig.payApkMinVersionCode == 0 || vCode >= SdkConfig.payApkMinVersionCode) {
                    Intent intent = new Intent(packageName);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // The activity name is the package name plus ".PayHelperActivity"; it receives
                    // the order token and pay type as "token" and "type".
                    ComponentName componentName = new ComponentName(packageName, packageName + ".PayHelperActivity");
                    intent.putExtra("token", data.getToken());
                    intent.putExtra("type", data.getPaytype());
                    intent.setComponent(componentName);
                    context.startActivity(intent);
                } else {
                    installApk(context, apkName);
                }
            } else {
                installApk(context, apkName);
            }
        } catch (Exception e) {
            // Any failure is only printed, so the caller cannot tell whether payment or
            // installation started.
            e.printStackTrace();
        }
    }

}
