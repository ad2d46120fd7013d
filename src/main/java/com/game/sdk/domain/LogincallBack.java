/*
 * Plain public fields passed to OnLoginListener.loginSuccess, with no checks on either value.
 */
package com.game.sdk.domain;

/**
 * A successful login: the member id and its token.
 */
public class LogincallBack {

    public int mem_id;
    public String user_token;
}
