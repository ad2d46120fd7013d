/*
 * Implemented by the game and given to U8Platform.init. U8SDK calls onLoginResult with status 4
 * and a token after a login, or status 5 with null, and calls onSwitchAccount instead after a
 * switch.
 */
package com.u8.sdk.platform;

import com.u8.sdk.ProductQueryResult;
import com.u8.sdk.verify.UToken;

import java.util.List;

/**
 * The game's side of the SDK: U8SDK hands every result of QingfengSDK to it.
 */
public interface U8InitListener {

	void onInitResult(int status, String statusMessage);

	void onLogout();

	void onLoginResult(int status, UToken token);

	void onProductQueryResult(List<ProductQueryResult> result);

	void onPayResult(int status, String msg);

	void onSwitchAccount(UToken uToken);
}
