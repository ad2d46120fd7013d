/*
 * Adapts a third-party game SDK manager to the U8 framework, covering init, login, logout, account
 * switching, payment and role submission, and reports each outcome through U8SDK result codes. One
 * lazily created instance holds a state enum that orders the steps: a login requested before init
 * sets a flag, and the init success callback then runs the deferred login. Each initSDK call
 * registers the login and logout listeners and an activity callback that removes the floating view
 * on destroy. submitExtraData stores the game's role data and submits a RoleInfo, which pay later
 * reuses when it builds an order.
 */
package com.u8.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.game.sdk.HuosdkManager;
import com.game.sdk.domain.CustomPayParam;
import com.game.sdk.domain.LoginErrorMsg;
import com.game.sdk.domain.LogincallBack;
import com.game.sdk.domain.PaymentCallbackInfo;
import com.game.sdk.domain.PaymentErrorMsg;
import com.game.sdk.domain.RoleInfo;
import com.game.sdk.domain.SubmitRoleInfoCallBack;
import com.game.sdk.listener.OnInitSdkListener;
import com.game.sdk.listener.OnLoginListener;
import com.game.sdk.listener.OnLogoutListener;
import com.game.sdk.listener.OnPaymentListener;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import org.json.JSONObject;

public class QingfengSDK {

	private String TAG = "qingfeng";
	private HuosdkManager sdkManager;
	private String appID;
	private String appKey;

	/**
	 * Constant order matters: login and isInited compare ordinals, so StateInited and every later
	 * constant count as initialized.
	 */
	enum SDKState {
		StateDefault, StateIniting, StateInited, StateLogin, StateLogined
	}

	private SDKState state = SDKState.StateDefault;
	/**
	 * Set by login while init is not done, then cleared and acted on in initSuccess.
	 */
	private boolean loginAfterInit = false;

	private static QingfengSDK instance;

	public static QingfengSDK getInstance() {
		if (instance == null) {
			instance = new QingfengSDK();
		}

		return instance;
	}

	private QingfengSDK() {

	}

	/**
	 * 设置基本参数：AppID、Appkey
	 * 
	 * @param params
	 */
	private void parseSDKParams(SDKParams params) {
		this.appID = params.getString("AppID");
		this.appKey = params.getString("AppKey");
	}

	/**
	 * Last data passed to submitExtraData, null until then; buildOrderInfo falls back to its role
	 * name and id.
	 */
	private UserExtraData extraData;

	public void initSDK(SDKParams params) {

		this.parseSDKParams(params); // 设置基本参数：AppID、Appkey
		initSDK(U8SDK.getInstance().getContext());
	}

	public void initSDK(Activity context) {
		// Only an init already in progress is skipped; a call after success starts another init
		// and registers another set of listeners.
		if (state == SDKState.StateIniting)
			return;
		state = SDKState.StateIniting;
		sdkManager = HuosdkManager.getInstance();
		sdkManager.setFloatInitXY(500, 200);
		sdkManager.initSdk(context, new OnInitSdkListener() {
			@Override
			public void initSuccess(String code, String msg) {
				Log.e(TAG, "initSdk=" + msg);
				state = SDKState.StateInited;
				// Success reports code 1 and failure code 2; failure resets to StateDefault so a
				// later login retries init.
				U8SDK.getInstance().onResult(1, msg);
				if (loginAfterInit) {
					loginAfterInit = false;
					// Runs the deferred login with the Activity given to this initSDK call.
					login(context);
				}
			}

			@Override
			public void initError(String code, String msg) {
				state = SDKState.StateDefault;
				U8SDK.getInstance().onResult(2, msg);
			}
		});
		sdkManager.addLoginListener(new OnLoginListener() {
			@Override
			public void loginSuccess(LogincallBack loginCallBack) {
				state = SDKState.StateLogined;
				String token = loginCallBack.user_token; // user_token 用户令牌身份
				String memid = "" + loginCallBack.mem_id; // 用户memid
				// Builds a JSON object with keys "memId" and "token", both as strings.
				String loginResult = encodeLoginResult(memid, token);
				U8SDK.getInstance().onLoginResult(loginResult);
				sdkManager.showFloatView();
			}

			@Override
			public void loginError(LoginErrorMsg loginErrorMsg) {
				Log.e(TAG, " code=" + loginErrorMsg.code + "  msg="
						+ loginErrorMsg.msg);
				// Failure drops back to StateInited, so the next login opens the login screen
				// again without another init.
				state = SDKState.StateInited;
				// The message concatenates the error object itself, not its code and msg fields.
				U8SDK.getInstance().onResult(5, " msg:" + loginErrorMsg);
			}
		});
		sdkManager.addLogoutListener(new OnLogoutListener() {
			@Override
			public void logoutSuccess(int type, String code, String msg) {
				Log.e(TAG, "登出成功，类型type=" + type + " code=" + code + " msg="
						+ msg);
				U8SDK.getInstance().onResult(8, "logout success");
				U8SDK.getInstance().onLogout();
				// Only logout type 3 reopens the login screen; other types just report code 8 and
				// call onLogout.
				if (type == 3) {
					sdkManager.showLogin(true);
				}
			}

			@Override
			public void logoutError(int type, String code, String msg) {
				Log.e(TAG, "登出失败，类型type=" + type + " code=" + code + " msg="
						+ msg);
				U8SDK.getInstance().onResult(9, "code:" + code + " msg:" + msg);
			}
		});

		U8SDK.getInstance().setActivityCallback(new ActivityCallbackAdapter() {
			@Override
			public void onResume() {
				super.onResume();
			}

			@Override
			public void onPause() {
				super.onPause();
			}

			@Override
			public void onStop() {
				super.onStop();
			}

			@Override
			public void onDestroy() {
				closeFloatView();
				super.onDestroy();
			}

			@Override
			public void onActivityResult(int requestCode, int resultCode,
					Intent data) {
				super.onActivityResult(requestCode, resultCode, data);
			}
		});
	}

	/**
	 * 登录，打开登录界面
	 */
	public void login(final Activity context) {
		// From StateDefault or StateIniting the login is deferred; if init is already running,
		// initSDK returns at once and the flag waits for its callback.
		if (state.ordinal() < SDKState.StateInited.ordinal()) {
			loginAfterInit = true;
			initSDK(context);
		} else {
			// Network is checked only on the initialized path; on failure it reports code 0 and
			// leaves state unchanged.
			if (!SDKTools.isNetworkAvailable(context)) {
				U8SDK.getInstance().onResult(0,
						"The network now is unavailable");
				return;
			}
			state = SDKState.StateLogin;
			sdkManager.showLogin(true);
			Log.e(TAG, "触发login()");
		}
	}

	public void switchLogin() {
		sdkManager.switchAccount();
		// U8 is notified right after switchAccount is called, without waiting for any result from
		// it.
		U8SDK.getInstance().onSwitchAccount();
		Log.e(TAG, "触发switchLogin()");
	}

	public void logout() {
		// The outcome arrives through the logout listener registered in initSDK, while the
		// floating view is removed here straight away.
		sdkManager.logout();
		closeFloatView();
		Log.e(TAG, "触发logout()");
	}

	public void exitSDK() {
		sdkManager.recycle();
		U8SDK.getInstance().getContext().finish();
	}

	private void showFloatView(final int x, final int y) {
		U8SDK.getInstance().runOnMainThread(new Runnable() {
			@Override
			public void run() {
				// 显示悬浮窗
				sdkManager.showFloatView();
			}
		});
	}

	/**
	 * 移除悬浮窗
	 */
	private void closeFloatView() {
		U8SDK.getInstance().runOnMainThread(new Runnable() {
			@Override
			public void run() {
				sdkManager.removeFloatView();
			}
		});
	}

	/**
	 * 支付
	 */
	public void pay(final Activity context, PayParams payParms) {

		// A null order, which happens when the price is 0, makes pay return without reporting any
		// result.
		final CustomPayParam orderInfo = buildOrderInfo(payParms);

		if (orderInfo != null) {
			// Init and network are checked only after the order is built, and only when it is
			// non-null.
			if (!isInited()) {
				U8SDK.getInstance().onResult(2, "The sdk is not inited.");
				return;
			}
			if (!SDKTools.isNetworkAvailable(context)) {
				U8SDK.getInstance().onResult(0,
						"The network now is unavailable");
				return;
			}

			sdkManager.showPay(orderInfo, new OnPaymentListener() {
				@Override
				public void paymentSuccess(PaymentCallbackInfo callbackInfo) {
					U8SDK.getInstance().onResult(10,
							"游戏客户端 支付成功 data:" + callbackInfo.msg);
				}

				@Override
				public void paymentError(PaymentErrorMsg errorMsg) {
					// Error codes map to U8 result codes: -1 gives 11, -2 gives 33, and any other
					// code gives 34.
					if (errorMsg.code == -1) {
                        U8SDK.getInstance().onResult(11, "游戏客户端 支付失败 code:" + errorMsg.code + " msg:"+ errorMsg.msg);
                    }else if(errorMsg.code == -2){
                        U8SDK.getInstance().onResult(33,"游戏客户端 支付失败 code:"+errorMsg.code+ " msg:"+errorMsg.msg);
                    } else {
						U8SDK.getInstance().onResult(34,
								"游戏客户端 支付失败 code:" + errorMsg.code + " msg:"
										+ errorMsg.msg);
					}

				}
			});
		}
	}

	/**
	 * True for StateInited, StateLogin and StateLogined.
	 */
	public boolean isInited() {
		return state.ordinal() >= SDKState.StateInited.ordinal();
	}

	private String encodeLoginResult(String loginUin, String sessionID) {
		JSONObject json = new JSONObject();
		try {
			json.put("memId", loginUin);
			json.put("token", sessionID);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return json.toString();
	}

	private RoleInfo roleInfo;

	private CustomPayParam buildOrderInfo(PayParams payParms) {

		CustomPayParam orderInfo = null;
		String orderId = payParms.getOrderID();
		int resultPrice = payParms.getPrice();
		int resultRatio = payParms.getRatio();
		int resultBuyNum = payParms.getBuyNum();

		// A zero or negative buy count is sent as 1.
		if (resultBuyNum <= 0) {
			resultBuyNum = 1;
		}
		float productPrice = 0;
		if (resultPrice != 0) {
			// The US symbols give a dot separator that Float.parseFloat accepts; since the price
			// is an int, 600 becomes "600.00" and then 600.0f.
			DecimalFormat df = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US));
			productPrice = Float.parseFloat(df.format((float) resultPrice));
			orderInfo = new CustomPayParam();
			orderInfo.setCp_order_id(orderId);
			orderInfo.setProduct_price(productPrice);
			orderInfo.setProduct_count(resultBuyNum);
			orderInfo.setProduct_id(payParms.getProductId());
			orderInfo.setProduct_name(payParms.getProductName());
			orderInfo.setProduct_desc(payParms.getProductDesc());
			orderInfo.setExchange_rate(resultRatio);
			orderInfo.setCurrency_name(payParms.getProductName());
			orderInfo.setExt(payParms.getExtension());
			String roleName = payParms.getRoleName();
			String roleId = payParms.getRoleId();
			// A null role name or id falls back to the last submitted extra data, if any.
			if (roleName == null && extraData != null) {
				roleName = extraData.getRoleName();
			}
			if (roleId == null && extraData != null) {
				roleId = extraData.getRoleID();
			}
			// Fills the RoleInfo kept by initRoleInfo, so fields not set here keep their last
			// submitted values; before any submit it starts empty.
			if (roleInfo == null) {
				roleInfo = new RoleInfo();
			}
			roleInfo.setRole_name(roleName);
			roleInfo.setRole_id(roleId);
			roleInfo.setRole_level(payParms.getRoleLevel());
			roleInfo.setServer_id(payParms.getServerId());
			roleInfo.setServer_name(payParms.getServerName());
			orderInfo.setRoleinfo(roleInfo);
		}
		return orderInfo;
	}

	/**
	 * 初始化角色信息,提交角色信息绑定服务器编号
	 */
	private RoleInfo initRoleInfo() {
		// Stays 0 when the vip string is empty or does not parse as an int.
		int roleVip = 0;
		// extraData must be non-null here; submitExtraData assigns it just before calling.
		if (!TextUtils.isEmpty(extraData.getVip())) {
			try {
				roleVip = Integer.parseInt(extraData.getVip());
			} catch (Exception e) {
			}
		}
		// Data type 3 and 0 become 1, 4 becomes 3, and other values pass through and are then
		// capped at 5, so 7 gives 5 and 2 stays 2.
		int roleType = extraData.getDataType();
		if (roleType == 3) {
			roleType = 1;
		} else if (roleType == 4) {
			roleType = 3;
		} else if (roleType == 0) {
			roleType = 1;
		}
		if (roleType > 5)
			roleType = 5;

		DecimalFormat df = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US));
		float balance = Float.parseFloat(df.format((float) extraData.getMoneyNum()));
		RoleInfo roleInfo = new RoleInfo();

		roleInfo.setRole_type(roleType);
		int serverID = extraData.getServerID();
		// A server id of 0 is sent as 1, and a null or empty server name is sent as "1".
		if (serverID == 0) {
			serverID = 1;
		}
		String serverName = extraData.getServerName();
		if (serverName == null || serverName.isEmpty()) {
			serverName = "1";
		}
		final SharedPreferences sharedPreferences = U8SDK.getInstance().getContext()
				.getSharedPreferences("open_count", Context.MODE_PRIVATE);
		// A non-empty "bindData" string in the "open_count" preferences overrides the server id;
		// it is cleared only after a successful submit, so after a failure it applies to the next
		// submission too.
		String bindData = sharedPreferences.getString("bindData", "");
		if (!bindData.equals("")) {
			roleInfo.setServer_id(bindData);
		} else {
			roleInfo.setServer_id(String.valueOf(serverID));
		}

		roleInfo.setServer_name(serverName);
		roleInfo.setRole_id(extraData.getRoleID());
		roleInfo.setRole_name(extraData.getRoleName() + "");
		roleInfo.setParty_name(extraData.getPartyName() + "");
		// The role level must be a numeric string; otherwise parseInt throws and the exception
		// leaves submitExtraData before anything is submitted.
		roleInfo.setRole_level(Integer.parseInt(extraData.getRoleLevel()));
		roleInfo.setRole_vip(roleVip);
		roleInfo.setRole_balence(balance);
		roleInfo.setRolelevel_ctime(String.valueOf(extraData
				.getRoleCreateTime()));
		roleInfo.setRolelevel_mtime(String.valueOf(extraData
				.getRoleLevelUpTime()));
		// Kept so buildOrderInfo can reuse it, and that reuse overwrites its role and server
		// fields.
		this.roleInfo = roleInfo;
		// 提交角色信息
		sdkManager.setRoleInfo(roleInfo, new SubmitRoleInfoCallBack() {
			@Override
			public void submitSuccess() {
				sharedPreferences.edit().putString("bindData", "").apply();
			}

			@Override
			public void submitFail(String msg) {
			}
		});
		return roleInfo;
	}

	/**
	 * Needs initSDK to have run first, because sdkManager is assigned there and initRoleInfo
	 * submits through it.
	 */
	public void submitExtraData(UserExtraData extraData) {
		this.extraData = extraData;
		Log.e("zxy", "submitExtraData");
		initRoleInfo();
	}

}
