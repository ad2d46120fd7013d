/*
 * Two public static fields that any code may change while running; PayHelperPlugin compares the
 * helper's version code with the first, InstallLoginPlugin with the second.
 */
package com.game.sdk;

/**
 * Lowest version codes of the helper pay app (com.qf.sdklogin) that the pay plug-ins launch;
 * 0 launches any installed version.
 */
public class SdkConfig {

    public static int minHelperVersionCode = 0;

    public static int payApkMinVersionCode = 0;
}
