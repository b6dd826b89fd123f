/*
 * Holds three strings, pic, tit and url, each with a plain getter and setter; all start as null,
 * and Serializable lets an instance be written with Java object serialization.
 */
package com.elbevik.app.xuequ.ddzxk.model;

import java.io.Serializable;

/**
 * @function H5的分享信息
 */

public class LBH5ShareInfo implements Serializable {

    private String pic;
    private String tit;
    private String url;

    public String getPic() {
        return pic;
    }

    public String getTit() {
        return tit;
    }

    public String getUrl() {
        return url;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setTit(String tit) {
        this.tit = tit;
    }

    public void setUrl(String url) {
        this.url = url;
    }


}
