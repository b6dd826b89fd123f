/*
 * Wraps one string, the pay expiry time, so it can be passed in a Parcel; the value is kept
 * exactly as given, with no parsing or checks.
 */
package com.elbevik.app.xuequ.common.model;

import android.os.Parcel;
import android.os.Parcelable;

public class UserPayServiceInfoAtom implements Parcelable {

    /**
     * Kept as text; a null value goes through the parcel and comes back as null.
     */
    private String PayExpiredTime;

    public UserPayServiceInfoAtom() {
    }

    public String getPayExpiredTime() {
        return PayExpiredTime;
    }

    /**
     * Reloads this instance from a parcel, reading the same single string that the Parcel
     * constructor reads.
     */
    public void readFromParcel(Parcel source) {
        PayExpiredTime = source.readString();
    }

    public void setPayExpiredTime(String payExpiredTime) {
        PayExpiredTime = payExpiredTime;
    }

    @Override
    public String toString() {
        // Prints the raw value between quotes, so an unset value shows as PayExpiredTime='null'.
        return "UserPayServiceInfoAtom{" +
                "PayExpiredTime='" + PayExpiredTime + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.PayExpiredTime);
    }

    public static final Creator<UserPayServiceInfoAtom> CREATOR = new Creator<UserPayServiceInfoAtom>() {
        public UserPayServiceInfoAtom createFromParcel(Parcel source) {
            return new UserPayServiceInfoAtom(source);
        }

        public UserPayServiceInfoAtom[] newArray(int size) {
            return new UserPayServiceInfoAtom[size];
        }
    };

    public UserPayServiceInfoAtom(Parcel in) {
        this.PayExpiredTime = in.readString();
    }

}
