// Stand-in for the quick channel SDK (not served by any registry), a sign-in and billing service. The
// account is the one that the example or a test sets, as a player would type it in; billing answers
// unpaid unless a test's own call sets it to pay.
package com.lib.csmaster.sdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.quicksdk.Sdk;

import java.util.HashMap;
import java.util.Map;

public class ChannelQuickSDK {
    private static final String TAG = "ChannelQuickSDK";
    private static ChannelQuickSDK instance;
    private ChannelResultCallback callback;
    private boolean inited;
    private Map<String, String> account;
    private boolean paysForTest;
    private boolean platformQuitUI = true;

    public static ChannelQuickSDK getInstance() {
        if (instance == null) {
            instance = new ChannelQuickSDK();
        }
        return instance;
    }

    /** The account that the player signs in with. */
    public void setAccount(String uid, String username, String token, String parentChannelType) {
        account = new HashMap<>();
        account.put("uid", uid);
        account.put("username", username);
        account.put("token", token);
        account.put("parentChannelType", parentChannelType);
    }

    /** Only a test's own call may make billing pay. */
    public void setPaysForTest(boolean pays) {
        paysForTest = pays;
    }

    public void setPlatformQuitUI(boolean platformQuitUI) {
        this.platformQuitUI = platformQuitUI;
    }

    public void init(Activity activity, Map<String, String> initMap, ChannelResultCallback callback) {
        this.callback = callback;
        Sdk.getInstance().resultCallback = callback;
        inited = !TextUtils.isEmpty(initMap.get("productCode")) && !TextUtils.isEmpty(initMap.get("productKey"));
        Log.i(TAG, "init " + initMap);
        if (inited) {
            callback.onSuccess(ActionCode.INIT, null);
        } else {
            callback.onFailure(ActionCode.INIT, -1, "productCode or productKey is empty");
        }
    }

    public void channelLogin(Activity activity) {
        if (!inited || account == null) {
            callback.onFailure(ActionCode.LOGIN, -2, inited ? "no account" : "not initialised");
        } else {
            callback.onSuccess(ActionCode.LOGIN, new HashMap<>(account));
        }
    }

    /** The user is gone: the channel answers with a SWITCH failure. */
    public void logout(Activity activity) {
        account = null;
        callback.onFailure(ActionCode.SWITCH, -3, "logged out");
    }

    public void channelPay(HashMap<String, Object> payMap, Activity activity) {
        Log.i(TAG, "channelPay " + payMap);
        if (!paysForTest) {
            callback.onFailure(ActionCode.PURCHASE, -4, "unpaid");
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("orderId", (String) payMap.get("orderId"));
        callback.onSuccess(ActionCode.PURCHASE, bundle);
    }

    public void submitUserInfoData(Activity activity, int type, Map<String, Object> roleMap) {
        Log.i(TAG, "submitUserInfoData type=" + type + " " + roleMap);
    }

    public boolean hadPlatformQuitUI() {
        return platformQuitUI;
    }

    public String getChannelSdkVersion() {
        return "1.0";
    }

    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        Log.i(TAG, "onRequestPermissionsResult " + requestCode);
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        Log.i(TAG, "onActivityResult " + requestCode + " " + resultCode);
    }

    public void onNewIntent(Activity activity, Intent intent) {
        Log.i(TAG, "onNewIntent " + intent);
    }

    public void onCreate(Activity activity) { Log.i(TAG, "onCreate"); }
    public void onStart(Activity activity) { Log.i(TAG, "onStart"); }
    public void onResume(Activity activity) { Log.i(TAG, "onResume"); }
    public void onPause(Activity activity) { Log.i(TAG, "onPause"); }
    public void onStop(Activity activity) { Log.i(TAG, "onStop"); }
    public void onRestart(Activity activity) { Log.i(TAG, "onRestart"); }
    public void onDestroy(Activity activity) { Log.i(TAG, "onDestroy"); }
}
