/*
 * Thin wrappers over android.util.Log that tag every debug and error line TaldaLiaSDK, the tag
 * tests filter on.
 */
package com.taldalia.sdk.log;

import android.util.Log;

/**
 * 框架统一日志，所有输出使用同一个 tag.
 */
public class TaldaLiaLog {
	public static final String TAG = "TaldaLiaSDK";

	public static void d(String msg) {
		Log.d(TAG, msg);
	}

	public static void e(String msg) {
		Log.e(TAG, msg);
	}
}
