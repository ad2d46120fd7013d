/*
 * Getter and setter bean read by a pay plug-in's startPay; PayPluginsTest expects the token and
 * pay type to reach the helper's intent unchanged, as its "token" and "type" extras.
 */
package com.game.sdk.domain;

/**
 * The order that the SDK made: its token and the pay type, handed to the helper pay app.
 */
public class PayResultBean {

    private String token;
    private String paytype;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getPaytype() {
        return paytype;
    }

    public void setPaytype(String paytype) {
        this.paytype = paytype;
    }
}
