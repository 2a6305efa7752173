/*
 * Fans each framework event out to every registered listener, in the order they were added,
 * through one lazily created shared instance. The list keeps duplicates, so a listener added twice
 * is called twice for every event.
 */
package com.taldalia.sdk;

import android.content.Context;

import com.taldalia.sdk.log.TaldaLiaLog;

import java.util.ArrayList;
import java.util.List;

/**
 * 框架事件分发，每个事件交给所有监听.
 */
public class EventHandler {
	private static EventHandler instance; // 单例
	private final List<IEventListener> listeners = new ArrayList<>();

	public static EventHandler getInstance() {
		if (instance == null) {
			instance = new EventHandler();
		}

		return instance;
	}

	public void addListener(IEventListener listener) {
		listeners.add(listener);
	}

	public void onEvent(Context context, int eventCode, boolean isSuccess, String resultStr, Object extra) {
		for (IEventListener listener : listeners) {
			listener.onEvent(context, eventCode, isSuccess, resultStr, extra);
		}
		// 同意协议(991004)送达后，初始化第三方SDK(991005)
		if (eventCode == 991004) {
			// Listeners therefore see 991004 first and then 991005, with success true and a null
			// result and extra; the nested call stops there because 991005 matches no rule.
			onEvent(context, 991005, true, null, null);
		}
	}

	public void makeCallLog(String callName) {
		TaldaLiaLog.d("call: " + callName);
	}
}
