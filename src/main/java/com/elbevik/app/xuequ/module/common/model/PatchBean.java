/*
 * Describes one patch package: an int patch version, the package name, an app version string, a
 * download URL and a soLibs string, all set and read through plain accessors.
 */
package com.elbevik.app.xuequ.module.common.model;

import java.io.Serializable;

/**
 * 补丁包实体类
 */

public class PatchBean implements Serializable {

    /**
     * Stored as an int, so versions compare numerically, whereas appV is text and compares only as
     * a string.
     */
    private int patchV;
    private String packageName;
    private String appV;
    private String patchUrl;
    /**
     * Kept as a single unparsed string; any list structure inside it is left to the caller to
     * split.
     */
    private String soLibs;

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getAppV() {
        return appV;
    }

    public void setAppV(String appV) {
        this.appV = appV;
    }

    public String getPatchUrl() {
        return patchUrl;
    }

    public void setPatchUrl(String patchUrl) {
        this.patchUrl = patchUrl;
    }

    public int getPatchV() {
        return patchV;
    }

    public void setPatchV(int patchV) {
        this.patchV = patchV;
    }

    public String getSoLibs() {
        return soLibs;
    }

    public void setSoLibs(String soLibs) {
        this.soLibs = soLibs;
    }
}
