/*
 * Serializable bean describing one ad on the app's start screen, with plain getters and setters
 * and no logic. Because it is Serializable, renaming or retyping a field changes its serialized
 * form.
 */
package com.elbevik.app.xuequ.account.model;

import java.io.Serializable;

/**
 * APP启动页广告信息
 *
 */
public class AccountAppStartAd implements Serializable {
    //广告ID
    private int ADId;
    //广告创建时间
    private String CreateDate;
    //广告描述
    private String Description;
    //广告枚举类型
    private int EnumType;
    //图片的Y轴像素值
    private int Height;
    //广告自增ID
    private int Id;
    //排序
    private int Index;
    //	App功能名称
    private String JumpApp;
    //跳转Url
    private String JumpUrl;
    //广告名称
    private String Name;
    //类型
    private int Type;
    //更新时间
    private String UpdateDate;
    //广告链接URL
    private String Url;
    //图片的X轴像素值
    private int Width;

    /**
     * ADId and Id are separate values, the ad's own ID and an auto-increment ID, so code that
     * matches ads must choose one deliberately.
     */
    public int getADId() {
        return ADId;
    }

    public String getCreateDate() {
        return CreateDate;
    }

    public String getDescription() {
        return Description;
    }

    public int getEnumType() {
        return EnumType;
    }

    /**
     * Height and Width give the image's pixel size; an unset int reads as 0.
     */
    public int getHeight() {
        return Height;
    }

    public int getId() {
        return Id;
    }

    public int getIndex() {
        return Index;
    }

    /**
     * JumpApp names an app feature and JumpUrl is a jump link, while Url is the ad's own link.
     */
    public String getJumpApp() {
        return JumpApp;
    }

    public String getJumpUrl() {
        return JumpUrl;
    }

    public String getName() {
        return Name;
    }

    public int getType() {
        return Type;
    }

    public String getUpdateDate() {
        return UpdateDate;
    }

    public String getUrl() {
        return Url;
    }

    public int getWidth() {
        return Width;
    }

    /**
     * Setters store the values as given, with no checks.
     */
    public void setADId(int ADId) {
        this.ADId = ADId;
    }

    public void setCreateDate(String createDate) {
        CreateDate = createDate;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public void setEnumType(int enumType) {
        EnumType = enumType;
    }

    public void setHeight(int height) {
        Height = height;
    }

    public void setId(int id) {
        Id = id;
    }

    public void setIndex(int index) {
        Index = index;
    }

    public void setJumpApp(String jumpApp) {
        JumpApp = jumpApp;
    }

    public void setJumpUrl(String jumpUrl) {
        JumpUrl = jumpUrl;
    }

    public void setName(String name) {
        Name = name;
    }

    public void setType(int type) {
        Type = type;
    }

    public void setUpdateDate(String updateDate) {
        UpdateDate = updateDate;
    }

    public void setUrl(String url) {
        Url = url;
    }

    public void setWidth(int width) {
        Width = width;
    }
}
