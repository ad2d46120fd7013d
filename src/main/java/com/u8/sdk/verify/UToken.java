/*
 * Immutable pair set once by the constructor; U8SDK builds it from the memId and token in a
 * login's JSON.
 */
package com.u8.sdk.verify;

/**
 * The account that a login gave: the channel's member id and its token.
 */
public class UToken {

	private int userID;
	private String token;

	public UToken(int userID, String token) {
		this.userID = userID;
		this.token = token;
	}

	public int getUserID() {
		return userID;
	}

	public String getToken() {
		return token;
	}
}
