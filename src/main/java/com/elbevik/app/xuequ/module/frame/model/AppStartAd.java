/*
 * Carries one advertisement record as plain state: numeric ids and type codes, name and
 * description text, an image address, jump targets, creation and update times kept as strings, an
 * ordering index, and width and height numbers. Nothing here validates or converts values, and
 * each getter returns exactly what its setter last stored.
 */
package com.elbevik.app.xuequ.module.frame.model;

import java.io.Serializable;

/**
 * Implements Serializable without a declared serialVersionUID, so the runtime derives one from the
 * class shape, and adding, removing or retyping a field makes earlier serialized copies fail to
 * load.
 */
public class AppStartAd implements Serializable {

    private int Id;
    private int ADId;
    private String Name;
    private String Description;
    /**
     * Type and EnumType are independent ints that nothing in this class ties together, and both
     * read 0 until set.
     */
    private int Type;
    private int EnumType;
    private String Url;
    private String JumpUrl;
    private String JumpApp;
    /**
     * Dates are kept as raw strings, so ordering or comparing them needs parsing by the caller.
     */
    private String CreateDate;
    private String UpdateDate;
    private int Index;
    private int Width;
    private int Height;

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public int getADId() {
        return ADId;
    }

    public void setADId(int ADId) {
        this.ADId = ADId;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public int getType() {
        return Type;
    }

    public void setType(int type) {
        Type = type;
    }

    public int getEnumType() {
        return EnumType;
    }

    public void setEnumType(int enumType) {
        EnumType = enumType;
    }

    public String getUrl() {
        return Url;
    }

    public void setUrl(String url) {
        Url = url;
    }

    public String getJumpUrl() {
        return JumpUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        JumpUrl = jumpUrl;
    }

    public String getJumpApp() {
        return JumpApp;
    }

    public void setJumpApp(String jumpApp) {
        JumpApp = jumpApp;
    }

    public String getCreateDate() {
        return CreateDate;
    }

    public void setCreateDate(String createDate) {
        CreateDate = createDate;
    }

    public String getUpdateDate() {
        return UpdateDate;
    }

    public void setUpdateDate(String updateDate) {
        UpdateDate = updateDate;
    }

    public int getIndex() {
        return Index;
    }

    public void setIndex(int index) {
        Index = index;
    }

    public int getWidth() {
        return Width;
    }

    public void setWidth(int width) {
        Width = width;
    }

    public int getHeight() {
        return Height;
    }

    public void setHeight(int height) {
        Height = height;
    }
}
