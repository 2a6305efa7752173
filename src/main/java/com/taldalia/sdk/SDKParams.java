/*
 * Read-only view over the application's meta-data bundle that hands every value back as text.
 */
package com.taldalia.sdk;

import android.os.Bundle;

/**
 * 渠道参数，来自 application 的 meta-data.
 */
public class SDKParams {
	private final Bundle params;

	public SDKParams(Bundle params) {
		this.params = params;
	}

	/**
	 * 参数不存在时返回 null.
	 */
	public String getString(String key) {
		// A null bundle, as left when reading the meta-data failed, acts like a missing key; a
		// non-string value comes back through toString, so an integer 5 gives "5".
		Object value = params == null ? null : params.get(key);
		return value == null ? null : value.toString();
	}
}
