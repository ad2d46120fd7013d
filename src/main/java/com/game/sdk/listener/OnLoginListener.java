/*
 * Login outcome callback: success receives a LogincallBack with a member id and token, failure a
 * LoginErrorMsg.
 */
package com.game.sdk.listener;

import com.game.sdk.domain.LoginErrorMsg;
import com.game.sdk.domain.LogincallBack;

public interface OnLoginListener {

    void loginSuccess(LogincallBack loginCallBack);

    void loginError(LoginErrorMsg loginErrorMsg);
}
