/*
 * Stand-in for the channel's sign-in and billing service, which is not rebuilt here. It has only
 * the members that QingfengSDK calls and lets the app run: init succeeds while the network is
 * up and fails without it, login asks for an account in a plain dialog, logout succeeds, payment
 * answers unpaid (code -1) unless a test's own call to answerNextPay set another answer, role
 * info and the last order are kept, and float view and recycle do nothing.
 */
package com.game.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;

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
import com.u8.sdk.SDKTools;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class HuosdkManager {

    private static HuosdkManager instance;

    private Activity activity;
    private OnLoginListener loginListener;
    private OnLogoutListener logoutListener;
    private final Map<String, Integer> memberIds = new HashMap<>();
    private int nextPayAnswer = -1;
    private CustomPayParam lastOrder;
    private RoleInfo roleInfo;

    public static HuosdkManager getInstance() {
        if (instance == null) {
            instance = new HuosdkManager();
        }
        return instance;
    }

    public void initSdk(Activity activity, OnInitSdkListener listener) {
        this.activity = activity;
        if (!SDKTools.isNetworkAvailable(activity)) {
            listener.initError("-1", "network unavailable");
            return;
        }
        listener.initSuccess("1", "init success");
    }

    public void addLoginListener(OnLoginListener listener) {
        loginListener = listener;
    }

    public void addLogoutListener(OnLogoutListener listener) {
        logoutListener = listener;
    }

    public void showLogin(boolean isShow) {
        final EditText account = new EditText(activity);
        account.setHint("账号");
        new AlertDialog.Builder(activity)
                .setTitle("登录")
                .setView(account)
                .setCancelable(false)
                .setPositiveButton("登录", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        String name = account.getText().toString();
                        Integer id = memberIds.get(name);
                        if (id == null) {
                            id = memberIds.size() + 1;
                            memberIds.put(name, id);
                        }
                        LogincallBack callBack = new LogincallBack();
                        callBack.mem_id = id;
                        callBack.user_token = UUID.randomUUID().toString();
                        loginListener.loginSuccess(callBack);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        LoginErrorMsg error = new LoginErrorMsg();
                        error.code = -1;
                        error.msg = "login cancelled";
                        loginListener.loginError(error);
                    }
                })
                .show();
    }

    public void switchAccount() {
        showLogin(true);
    }

    public void logout() {
        logoutListener.logoutSuccess(1, "1", "logout success");
    }

    /**
     * For tests only: the next showPay pays when code is 0, else fails with that code.
     */
    public void answerNextPay(int code) {
        nextPayAnswer = code;
    }

    public void showPay(CustomPayParam order, OnPaymentListener listener) {
        lastOrder = order;
        int answer = nextPayAnswer;
        nextPayAnswer = -1;
        if (answer == 0) {
            PaymentCallbackInfo info = new PaymentCallbackInfo();
            info.msg = "paid";
            listener.paymentSuccess(info);
        } else {
            PaymentErrorMsg error = new PaymentErrorMsg();
            error.code = answer;
            error.msg = "unpaid";
            listener.paymentError(error);
        }
    }

    public CustomPayParam getLastOrder() {
        return lastOrder;
    }

    public void setRoleInfo(RoleInfo roleInfo, SubmitRoleInfoCallBack callBack) {
        this.roleInfo = roleInfo;
        callBack.submitSuccess();
    }

    public RoleInfo getRoleInfo() {
        return roleInfo;
    }

    public void setFloatInitXY(int x, int y) {
    }

    public void showFloatView() {
    }

    public void removeFloatView() {
    }

    public void recycle() {
    }
}
