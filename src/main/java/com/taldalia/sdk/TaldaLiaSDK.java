/*
 * Entry point the game calls first. init stores the activity and the game's result listener, wraps
 * the manifest meta-data as channel parameters and starts M9377SDK with them. Results later flow
 * back through onResult, onLoginResult and onSwitchAccount, which forward to that stored listener,
 * so all three need init to have run.
 */
package com.taldalia.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.taldalia.sdk.log.TaldaLiaLog;

/**
 * 框架入口：游戏以主Activity和结果监听启动，结果经此交给游戏.
 */
public class TaldaLiaSDK {
	private static TaldaLiaSDK instance; // 单例
	private Activity context;
	private SDKParams channelInfo;
	private ActivityCallbackAdapter activityCallback;
	private SDKListener listener;

	/**
	 * 游戏接收SDK结果的监听.
	 */
	public interface SDKListener {
		void onResult(int code, String msg);

		void onLoginResult(String result);

		void onSwitchAccount();
	}

	public static TaldaLiaSDK getInstance() {
		if (instance == null) {
			instance = new TaldaLiaSDK();
		}

		return instance;
	}

	/**
	 * 读取渠道参数后启动 9377 SDK.
	 */
	public void init(Activity activity, SDKListener listener) {
		this.context = activity;
		this.listener = listener;
		Bundle metaData = null;
		try {
			// Any failure is only logged and leaves metaData null, so init still goes on and every
			// channel parameter then reads as null.
			metaData = activity.getPackageManager().getApplicationInfo(activity.getPackageName(), PackageManager.GET_META_DATA).metaData;
		} catch (Exception e) {
			TaldaLiaLog.e("读取渠道参数失败: " + e.toString());
		}
		channelInfo = new SDKParams(metaData);
		M9377SDK.getInstance().initM9377(channelInfo);
	}

	public Activity getContext() {
		return context;
	}

	public Application getApplication() {
		// Needs init first, since context is null until then.
		return context.getApplication();
	}

	public SDKParams getChannelInfo() {
		return channelInfo;
	}

	public void setActivityCallback(ActivityCallbackAdapter callback) {
		this.activityCallback = callback;
	}

	/**
	 * 游戏主Activity的生命周期经此转发.
	 */
	public ActivityCallbackAdapter getActivityCallback() {
		return activityCallback;
	}

	public void onResult(int code, String msg) {
		listener.onResult(code, msg);
	}

	/**
	 * 登录结果交给游戏后，发出融合登录成功事件(991001).
	 */
	public void onLoginResult(String result) {
		listener.onLoginResult(result);
		// The game receives the login result before any EventHandler listener sees event 991001.
		EventHandler.getInstance().onEvent(context, 991001, true, result, null);
	}

	public void onSwitchAccount() {
		listener.onSwitchAccount();
	}
}
