/*
 * Room entity for the account_area table that also travels as a Parcelable. Some column names
 * differ from field names: isshow maps to is_show and createtime to create_time, so SQL must use
 * the column names. isChecked is skipped by Room but still parcelled. It therefore survives
 * passing between components but not a save and reload through the database.
 */
package com.elbevik.app.xuequ.common.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

@Entity(tableName = "account_area")
public class Area implements Parcelable {

    public static final int STATE_NO = 0;
    public static final int STATE_YES = 1;

    /**
     * The caller supplies the primary key because autoGenerate is not set, and two rows with the
     * same id cannot coexist in the table.
     */
    @PrimaryKey
    @NonNull
    private long id;

    @ColumnInfo(name = "name")
    private String name;
    @ColumnInfo(name = "havehjy")
    private int havehjy;
    @ColumnInfo(name = "hyj1")
    private String hyj1;
    @ColumnInfo(name = "hky2")
    private String hky2;
    @ColumnInfo(name = "is_show")
    private int isshow;
    @ColumnInfo(name = "create_time")
    private String createtime;

    /**
     * Not a column. An Area loaded by Room is built with the no-arg constructor, so isChecked
     * always starts false.
     */
    @Ignore
    private boolean isChecked;

    public Area() {
    }

    /**
     * Reads in the order writeToParcel writes: id, name, havehjy, hyj1, hky2, isshow, createtime,
     * then isChecked as a byte.
     */
    public Area(Parcel in) {
        id = in.readLong();
        name = in.readString();
        havehjy = in.readInt();
        hyj1 = in.readString();
        hky2 = in.readString();
        isshow = in.readInt();
        createtime = in.readString();
        // Any non-zero byte means checked, which matches the 1 or 0 written below.
        isChecked = in.readByte() != 0;
    }

    public static final Creator<Area> CREATOR = new Creator<Area>() {
        @Override
        public Area createFromParcel(Parcel in) {
            return new Area(in);
        }

        @Override
        public Area[] newArray(int size) {
            return new Area[size];
        }
    };

    public String getCreatetime() {
        return createtime;
    }

    public int getHavehjy() {
        return havehjy;
    }

    public String getHky2() {
        return hky2;
    }

    public String getHyj1() {
        return hyj1;
    }

    public long getId() {
        return id;
    }

    public int getIsshow() {
        return isshow;
    }

    public String getName() {
        return name;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public void setHavehjy(int havehjy) {
        this.havehjy = havehjy;
    }

    public void setHky2(String hky2) {
        this.hky2 = hky2;
    }

    public void setHyj1(String hyj1) {
        this.hyj1 = hyj1;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIsshow(int isshow) {
        this.isshow = isshow;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The long id comes first, so every reader must call readLong before the other fields.
        dest.writeLong(id);
        dest.writeString(name);
        dest.writeInt(havehjy);
        dest.writeString(hyj1);
        dest.writeString(hky2);
        dest.writeInt(isshow);
        dest.writeString(createtime);
        dest.writeByte((byte) (isChecked ? 1 : 0));
    }

    /**
     * Refills an existing instance in the same order as the Parcel constructor. Change both
     * together with writeToParcel.
     */
    public void readFromParcel(Parcel in) {
        id = in.readLong();
        name = in.readString();
        havehjy = in.readInt();
        hyj1 = in.readString();
        hky2 = in.readString();
        isshow = in.readInt();
        createtime = in.readString();
        isChecked = in.readByte() != 0;
    }

}
