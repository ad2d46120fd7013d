/*
 * Logout outcome callback; both methods get the same type, code and message, so a listener can
 * branch on type either way.
 */
package com.game.sdk.listener;

/**
 * type 3: the login is shown again straight after the logout.
 */
public interface OnLogoutListener {

    void logoutSuccess(int type, String code, String msg);

    void logoutError(int type, String code, String msg);
}
