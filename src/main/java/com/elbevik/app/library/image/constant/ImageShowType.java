/*
 * Three image display styles, each carrying an integer from getValue; SMALL and MID both give 1,
 * so that number alone cannot tell them apart.
 */
package com.elbevik.app.library.image.constant;

/**
 * 图片显示样式
 * 
 */

public enum ImageShowType {
	SMALL(1),

	MID(1),

	BIG(2);

	private int value;

	private ImageShowType(int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}
}
