/*
 * Pairs a token and a module value with a list of Video items as one Serializable object.
 */
package com.elbevik.app.xuequ.common.model;

import java.io.Serializable;
import java.util.ArrayList;

public class PlayList implements Serializable {

    private String token;//验证信息
    private int moduleValue;
    /**
     * Not initialized, so getPlaylist returns null until setPlaylist is called.
     */
    private ArrayList<Video> playlist;

    public int getModuleValue() {
        return moduleValue;
    }

    public ArrayList<Video> getPlaylist() {
        return playlist;
    }

    public String getToken() {
        return token;
    }

    public void setModuleValue(int moduleValue) {
        this.moduleValue = moduleValue;
    }

    public void setPlaylist(ArrayList<Video> playlist) {
        this.playlist = playlist;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
