/*
 * Wraps a numeric update error code and turns it into a Chinese message for the user; any code the
 * switch does not list, such as 3007, gets the generic download-failed text.
 */
package com.elbevik.app.library.network.updgrade;

/**
 * 版本更新错误：1002已是最新版本，2004检查失败，3005~3007下载时的网络错误。
 */
public class UpdateError {

    public final int code;

    public UpdateError(int code) {
        this.code = code;
    }

    @Override
    public String toString() {
        switch (code) {
            case 1002:
                return "已是最新版本";
            case 2004:
                return "检查更新失败，请检查网络";
            case 3005:
                return "下载失败：网络未连接";
            case 3006:
                return "下载失败：服务器错误";
            default:
                return "下载失败";
        }
    }
}
