/*
 * Public fields carrying a failed login's code and text to OnLoginListener.loginError.
 */
package com.game.sdk.domain;

public class LoginErrorMsg {

    public int code;
    public String msg;
}
