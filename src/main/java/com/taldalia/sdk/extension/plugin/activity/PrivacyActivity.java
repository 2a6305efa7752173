/*
 * Holds one static flag shared by the whole process; it starts false and nothing in this class
 * changes it.
 */
package com.taldalia.sdk.extension.plugin.activity;

/**
 * 隐私协议页，此处只保留协议同意回调是否已发出的标记.
 */
public class PrivacyActivity {
	public static boolean approveCallbacked = false;
}
