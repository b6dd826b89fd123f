/*
 * Parcelable holder for an id, a name and a class code. It can only be constructed from a Parcel,
 * so any other values have to be set through the setters afterwards.
 */
package com.elbevik.app.xuequ.account.model;

import android.os.Parcel;
import android.os.Parcelable;

public class AccountParcel implements Parcelable {
    private int id;
    private String name;
    private String classCode;

    /**
     * Reads id, name and classCode in the order writeToParcel writes them; the two must stay in
     * step.
     */
    public AccountParcel(Parcel in) {
        id = in.readInt();
        name = in.readString();
        classCode = in.readString();
    }

    public String getClassCode() {
        return classCode;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setClassCode(String classCode) {
        this.classCode = classCode;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Lets Android rebuild instances from a Parcel and create arrays of them.
     */
    public static final Creator<AccountParcel> CREATOR = new Creator<AccountParcel>() {
        @Override
        public AccountParcel createFromParcel(Parcel in) {
            return new AccountParcel(in);
        }

        @Override
        public AccountParcel[] newArray(int size) {
            return new AccountParcel[size];
        }
    };

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(id);
        parcel.writeString(name);
        parcel.writeString(classCode);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
