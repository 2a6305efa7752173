// Stand-in for the 9377 platform SDK's base class (not served by any registry). Its server parts, the
// login check and the order creation, are a sign-in and billing server: they answer here, with no network.
package com.jsgame.master.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.jsgame.master.callback.JSMasterCallBack;
import com.jsgame.master.callback.JSMasterQuitCallBack;
import com.jsgame.master.contacts.JSMasterGameAction;
import com.jsgame.master.entity.JSMasterErrorInfo;
import com.jsgame.master.entity.pay.JSMasterCpPayInfo;
import com.jsgame.master.entity.user.JSMasterGotUserInfo;
import com.jsgame.master.entity.user.JSMasterPlatformSubUserInfo;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public abstract class JSMasterBaseSDK {
    private static final String TAG = "JSMasterBaseSDK";
    /** Pays closer together than this are refused by timeOut. */
    private static final long PAY_INTERVAL_MS = 3000;

    public interface InitCallBack {
        void onSuccess();

        void onFail();
    }

    public static class ConfigInfo {
        private final Map<String, String> sdkConfigMap = new HashMap<>();

        public Map<String, String> getSdkConfigMap() {
            return sdkConfigMap;
        }
    }

    public static class MasterConfig {
        /** The games that this stand-in serves are played in landscape. */
        public boolean isLandscape() {
            return true;
        }
    }

    protected Activity mActivity;
    protected InitCallBack initCallBack;
    protected JSMasterCallBack<JSMasterGotUserInfo> loginCallBack;
    protected JSMasterCallBack<Bundle> payCallBack;
    protected JSMasterQuitCallBack quitCallBack;
    protected long startTime;
    protected final ConfigInfo configInfo = new ConfigInfo();
    protected final MasterConfig masterConfig = new MasterConfig();

    public abstract void logout(Context context, JSMasterCallBack<String> callBack);

    public abstract void quit(Context context, JSMasterQuitCallBack quitCallBack);

    public abstract boolean hadPlatformQuitUI();

    public abstract String[] getConfigKeys();

    public abstract String getChannelName();

    public abstract String getUsername();

    public abstract String getPlatformVersion();

    public void initGameActivity(Activity activity) {
        mActivity = activity;
        Log.i(TAG, "initGameActivity " + activity.getClass().getName());
    }

    public void login(Context context, JSMasterCallBack<JSMasterGotUserInfo> callBack) {
        loginCallBack = callBack;
    }

    public void doPayBySDK(Context context, JSMasterCpPayInfo payInfo, JSMasterCallBack<Bundle> callBack) {
        payCallBack = callBack;
        startTime = System.currentTimeMillis();
    }

    /** True once PAY_INTERVAL_MS has passed since start. */
    protected boolean timeOut(long start) {
        return System.currentTimeMillis() - start >= PAY_INTERVAL_MS;
    }

    /** The login check: a channel user with a uid and a token is accepted. */
    protected void onGotUserInfo(Activity activity, String channelName, Map<String, String> loginMap, JSMasterCallBack<JSMasterGotUserInfo> callBack) {
        Log.i(TAG, "onGotUserInfo " + channelName + " " + loginMap);
        if (TextUtils.isEmpty(loginMap.get("uid")) || TextUtils.isEmpty(loginMap.get("token"))) {
            callBack.onFailed(new JSMasterErrorInfo(-1000102, "登录校验失败"));
        } else {
            callBack.onSuccess(new JSMasterGotUserInfo(loginMap.get("username"), loginMap.get("token")));
        }
    }

    /** Order creation: needs a logged-in user's token, and gives the order back with a new id. */
    protected void onGotOrderInfo(Activity activity, String channelName, String token, JSMasterCpPayInfo payInfo, Map<String, Object> extra, JSMasterCallBack<JSMasterCpPayInfo> callBack) {
        if (TextUtils.isEmpty(token)) {
            callBack.onFailed(new JSMasterErrorInfo(-100202, "下单失败：未登录"));
            return;
        }
        payInfo.setOrderId(channelName + "-" + UUID.randomUUID());
        Log.i(TAG, "onGotOrderInfo " + payInfo.toMap());
        callBack.onSuccess(payInfo);
    }

    public void submitUserInfo(Context context, JSMasterGameAction gameAction, JSMasterPlatformSubUserInfo userInfo) {
        Log.i(TAG, "submitUserInfo " + gameAction + " " + userInfo);
    }

    public void reportGameEvent(JSMasterGameAction gameAction) {
        Log.i(TAG, "reportGameEvent " + gameAction);
    }

    public void setFloatViewSwitchAccountListener(Context context, JSMasterCallBack<JSMasterGotUserInfo> callBack) {
        Log.i(TAG, "setFloatViewSwitchAccountListener");
    }

    public void setScreenCapturer(JSScreenCapturer capturer) {
        Log.i(TAG, "setScreenCapturer");
    }

    public void destroySDK(Context context) {
        Log.i(TAG, "destroySDK");
    }

    public void onConfigurationChanged(Context context, Configuration newConfig) {
        Log.i(TAG, "onConfigurationChanged " + newConfig.orientation);
    }

    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        Log.i(TAG, "onRequestPermissionsResult " + requestCode);
    }

    public void onActivityResult(Context context, int requestCode, int resultCode, Intent data) {
        Log.i(TAG, "onActivityResult " + requestCode + " " + resultCode);
    }

    public void onNewIntent(Context context, Intent intent) {
        Log.i(TAG, "onNewIntent " + intent);
    }

    public void onCreate(Context context) { Log.i(TAG, "onCreate"); }
    public void onStart(Context context) { Log.i(TAG, "onStart"); }
    public void onResume(Context context) { Log.i(TAG, "onResume"); }
    public void onPause(Context context) { Log.i(TAG, "onPause"); }
    public void onStop(Context context) { Log.i(TAG, "onStop"); }
    public void onRestart(Context context) { Log.i(TAG, "onRestart"); }
    public void onDestroy(Context context) { Log.i(TAG, "onDestroy"); }
}
