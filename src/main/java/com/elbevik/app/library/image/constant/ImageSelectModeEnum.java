/*
 * Image selection modes with the values ImageSelectorAct uses for its select_count_mode extra.
 */
package com.elbevik.app.library.image.constant;

public enum ImageSelectModeEnum {
    MODE_SINGLE(0);

    private final int value;

    ImageSelectModeEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
