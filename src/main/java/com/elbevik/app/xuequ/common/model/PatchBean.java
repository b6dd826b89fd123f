/*
 * Holds the fields of one patch description: the app version string, package name, patch download
 * url, an int patch version, and a soLibs string. It is a plain Serializable holder with no checks
 * or parsing.
 */
package com.elbevik.app.xuequ.common.model;

import java.io.Serializable;

public class PatchBean implements Serializable {
    private String appV;
    private String packageName;
    private String patchUrl;
    /**
     * The patch version is an int, unlike appV, which is a String, so they are compared by
     * different means.
     */
    private int patchV;
    /**
     * Kept as one unparsed String. Any splitting into separate libraries happens elsewhere.
     */
    private String soLibs;

    public String getAppV() {
        return appV;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getPatchUrl() {
        return patchUrl;
    }

    public int getPatchV() {
        return patchV;
    }

    public String getSoLibs() {
        return soLibs;
    }

    public void setAppV(String appV) {
        this.appV = appV;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setPatchUrl(String patchUrl) {
        this.patchUrl = patchUrl;
    }

    public void setPatchV(int patchV) {
        this.patchV = patchV;
    }

    public void setSoLibs(String soLibs) {
        this.soLibs = soLibs;
    }
}
