/*
 * Public fields handed to OnPaymentListener.paymentError; nothing here checks the code's value.
 */
package com.game.sdk.domain;

/**
 * A failed payment: code -1 failed, -2 cancelled, any other code unknown.
 */
public class PaymentErrorMsg {

    public int code;
    public String msg;
}
