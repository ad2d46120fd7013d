/*
 * Abstract entry for one way of paying; startPay receives the amount and the SDK's order, and both
 * tested plug-ins accept a null callback.
 */
package com.game.sdk.plugin;

import android.app.Activity;

import com.game.sdk.domain.PayResultBean;
import com.game.sdk.pay.PayCallback;

/**
 * A way of paying that the SDK starts once the order is made.
 */
public abstract class IHuoPay {

    public abstract void startPay(Activity activity, PayCallback paycb, float money, PayResultBean payResultBean);
}
