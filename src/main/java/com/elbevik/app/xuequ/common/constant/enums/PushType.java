/*
 * Push message kinds with codes 1 to 3; getType maps a received code back to its kind.
 */
package com.elbevik.app.xuequ.common.constant.enums;

/**
 * 推送的类型
 * 
 */

public enum PushType {
	/**
	 * 播间的推送
	 */
	PLAYER(1),

	/**
	 * 播间课程详情页的推送
	 */
	DETAIL(2),
	/**
	 * 频道或节目的推送
	 */
	LIST(3);

	int value;

	private PushType(int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}

	/**
	 * Scans values() linearly; any code other than 1, 2 or 3 gives null.
	 */
	public static PushType getType(int value) {
		PushType[] items = PushType.values();
		for (PushType item : items) {
			if (item.getValue() == value) {
				return item;
			}
		}

		return null;
	}

}
