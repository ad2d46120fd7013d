package com.game.sdk.pay;

/**
 * Handed to a pay plug-in's startPay for the payment's result.
 */
public interface PayCallback {
}
