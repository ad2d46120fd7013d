/*
 * Result of a role submission: success carries nothing, failure carries a message string.
 */
package com.game.sdk.domain;

public interface SubmitRoleInfoCallBack {

    void submitSuccess();

    void submitFail(String msg);
}
