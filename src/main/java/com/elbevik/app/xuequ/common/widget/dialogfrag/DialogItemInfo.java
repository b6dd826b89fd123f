/*
 * Holds one dialog row: text, a text color resource id, an image resource id and a margin between
 * the text and the icon. DialogListAdapter reads the text and color, and DialogGridAdapter reads
 * the text, image and margin. A color or margin of 0 leaves the layout's own value.
 */
package com.elbevik.app.xuequ.common.widget.dialogfrag;

import java.io.Serializable;

/**
 * @Description Dialog List 数据信息
 */
public class DialogItemInfo implements Serializable{
    /**
     * 文本颜色 资源Id
     */
    private int textColor;
    private String text;
    /**
     * 图片 资源Id
     */
    private int iamgValue;

    /**
     * 文本和图标之间的Margin
     */
    private int taxtMargin;

    /**
     * Leaves every numeric field at 0 and the text null.
     */
    public DialogItemInfo() {
    }

    public DialogItemInfo(int textColor, String text, int iamgValue, int taxtMargin) {
        this.textColor = textColor;
        this.text = text;
        this.iamgValue = iamgValue;
        this.taxtMargin = taxtMargin;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public int getIamgValue() {
        return iamgValue;
    }

    public void setIamgValue(int iamgValue) {
        this.iamgValue = iamgValue;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getTaxtMargin() {
        return taxtMargin;
    }

    public void setTaxtMargin(int taxtMargin) {
        this.taxtMargin = taxtMargin;
    }
}
