/*
 * Report from the game carrying only a numeric data type; the tests send types 1 to 5.
 */
package com.taldalia.sdk;

/**
 * 游戏上报数据.
 */
public class UserExtraData {
	private int dataType;

	public int getDataType() {
		return dataType;
	}

	public void setDataType(int dataType) {
		this.dataType = dataType;
	}
}
