/*
 * Bundles a playlist of Video items with an int moduleValue and a token string, so all three can
 * travel together as one Serializable object.
 */
package com.elbevik.app.xuequ.module.common.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Video集合
 */

public class PlayList implements Serializable {

    /**
     * Declared as the concrete ArrayList, which is Serializable, so serializing the wrapper
     * depends only on Video being serializable too.
     */
    private ArrayList<Video> playlist;
    private int moduleValue;
    private String token;

    public ArrayList<Video> getPlaylist() {
        return playlist;
    }

    public void setPlaylist(ArrayList<Video> playlist) {
        this.playlist = playlist;
    }

    public int getModuleValue() {
        return moduleValue;
    }

    public void setModuleValue(int moduleValue) {
        this.moduleValue = moduleValue;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
