/*
 * The text and colour of one text sticker, as entered in IMGTextEditDialog.
 */
package com.elbevik.app.library.image.widget.imageeditor.core;

public class IMGText {

    private final String text;
    private final int color;

    public IMGText(String text, int color) {
        this.text = text;
        this.color = color;
    }

    public String getText() {
        return text;
    }

    public int getColor() {
        return color;
    }
}
