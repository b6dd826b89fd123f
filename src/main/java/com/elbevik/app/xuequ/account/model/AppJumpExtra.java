/*
 * Parcelable carrying a jump into this app: a user string, the target-app type, a token for
 * checking login state, and a Bundle of forwarded parameters. Every reader expects user, type,
 * token, bundle in that order, with the Bundle sent through writeBundle and readBundle.
 */
package com.elbevik.app.xuequ.account.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public class AppJumpExtra implements Parcelable {

    private String user;
    //跳转目的地app标识
    private String type;
    //检查登录状态的token
    private String token;
    //跳转通知过来的参数
    private Bundle bundle;

    public AppJumpExtra() {}

    public Bundle getBundle() {
        return bundle;
    }

    public String getToken() {
        return token;
    }

    public String getType() {
        return type;
    }

    public String getUser() {
        return user;
    }

    /**
     * Refills this instance in the same order used by writeToParcel and the Parcel constructor.
     */
    public void readFromParcel(Parcel parcel) {
        user = parcel.readString();
        type = parcel.readString();
        token = parcel.readString();
        bundle = parcel.readBundle();
    }

    public void setBundle(Bundle bundle) {
        this.bundle = bundle;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public static final Parcelable.Creator<AppJumpExtra> CREATOR = new Parcelable.Creator<AppJumpExtra>() {
        @Override
        public AppJumpExtra createFromParcel(Parcel source) {
            return new AppJumpExtra(source);
        }

        @Override
        public AppJumpExtra[] newArray(int size) {
            return new AppJumpExtra[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(user);
        dest.writeString(type);
        dest.writeString(token);
        // A null bundle is written as null and reads back as null.
        dest.writeBundle(bundle);
    }

    public AppJumpExtra(Parcel in) {
        user = in.readString();
        type = in.readString();
        token = in.readString();
        bundle = in.readBundle();
    }
}
