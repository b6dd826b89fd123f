/*
 * Holds an activity's title, summary, image URL and two int flags, IsOpen and IsShowLayer. Only
 * IsShowLayer has a boolean helper; IsOpen is exposed as its raw int.
 */
package com.elbevik.app.xuequ.task.model;

public class LimitActivity {

    private String ImgUrl;
    private int IsOpen;
    private int IsShowLayer;
    private String Summary;
    private String Title;

    public String getImgUrl() {
        return ImgUrl;
    }

    public int getIsOpen() {
        return IsOpen;
    }

    public int getIsShowLayer() {
        return IsShowLayer;
    }

    public String getSummary() {
        return Summary;
    }

    public String getTitle() {
        return Title;
    }

    /**
     * 是否打开对话框
     *
     * @return true:显示 false:不显示
     */
    public boolean isShowLayer() {
        // Only the exact value 1 shows the dialog. 0, negative numbers and 2 or more all give
        // false, while getIsShowLayer still returns the raw int.
        return IsShowLayer == 1;
    }

    public void setImgUrl(String imgUrl) {
        ImgUrl = imgUrl;
    }

    public void setIsOpen(int isOpen) {
        IsOpen = isOpen;
    }

    public void setIsShowLayer(int isShowLayer) {
        IsShowLayer = isShowLayer;
    }

    public void setSummary(String summary) {
        Summary = summary;
    }

    public void setTitle(String title) {
        Title = title;
    }

}
