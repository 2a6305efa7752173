/*
 * Receives each event EventHandler dispatches: its code, success flag, result text and extra
 * object.
 */
package com.taldalia.sdk;

import android.content.Context;

/**
 * 框架事件监听.
 */
public interface IEventListener {
	void onEvent(Context context, int eventCode, boolean isSuccess, String resultStr, Object extra);
}
