/*
 * Describes one class record, stored as a Room row in kindergarten_class and also sent between
 * Android components as a Parcelable. Rows are keyed by a caller-supplied int id. isGarden tests
 * whether this record is the garden-level entry by an exact match on VirtualClassName.
 * writeToParcel, readFromParcel and the Parcel constructor must process the nine values in one
 * shared order.
 */
package com.elbevik.app.xuequ.common.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * 班级信息表
 */
@Entity(tableName = "kindergarten_class")
public class KindergartenClass implements Parcelable {

    /**
     * autoGenerate is false, so the id is never assigned automatically. Two rows whose id was left
     * at the default 0 would share the same key.
     */
    @PrimaryKey(autoGenerate = false)
    @ColumnInfo(name = "_id")
    private int id;

    @ColumnInfo(name = "user_id")
    private String userId;

    @ColumnInfo(name = "school_code")
    private String schoolcode;

    /**
     * Field and column names differ (xxtschoolid is xxt_schoolId, VirtualClassCode is
     * virtual_classCode), so queries must use the ColumnInfo names.
     */
    @ColumnInfo(name = "xxt_schoolId")
    private String xxtschoolid;

    @ColumnInfo(name = "xxt_classCode")
    private String xxtclasscode;

    @ColumnInfo(name = "xxt_className")
    private String xxtclassname;

    @ColumnInfo(name = "virtual_classCode")
    private String VirtualClassCode;

    @ColumnInfo(name = "virtual_className")
    private String VirtualClassName;

    /**
     * The accessors are isCheck and setCheck, and Room stores this boolean as an integer column.
     */
    @ColumnInfo(name = "is_check")
    private boolean isCheck;

    public KindergartenClass() {

    }

    public int getId() {
        return id;
    }

    public String getSchoolcode() {
        return schoolcode;
    }

    public String getUserId() {
        return userId;
    }

    public String getVirtualClassCode() {
        return VirtualClassCode;
    }

    public String getVirtualClassName() {
        return VirtualClassName;
    }

    public String getXxtclasscode() {
        return xxtclasscode;
    }

    public String getXxtclassname() {
        return xxtclassname;
    }

    public String getXxtschoolid() {
        return xxtschoolid;
    }

    public boolean isCheck() {
        return isCheck;
    }

    // 判断是否为园所
    public boolean isGarden() {
        // Uses equals on the field itself, so the text must match the literal exactly, with no
        // trimming and no case folding. A null VirtualClassName throws NullPointerException.
        return getVirtualClassName().equals("园所");
    }

    /**
     * Refills this instance in the same order that writeToParcel writes.
     */
    public void readFromParcel(Parcel source) {
        id = source.readInt();
        userId = source.readString();
        schoolcode = source.readString();
        xxtschoolid = source.readString();
        xxtclasscode = source.readString();
        xxtclassname = source.readString();
        VirtualClassCode = source.readString();
        VirtualClassName = source.readString();
        // Any non-zero byte reads as true, matching the 1 or 0 written below.
        isCheck = source.readByte() != 0;
    }

    public void setCheck(boolean check) {
        this.isCheck = check;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setSchoolcode(String schoolcode) {
        this.schoolcode = schoolcode;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setVirtualClassCode(String virtualClassCode) {
        VirtualClassCode = virtualClassCode;
    }

    public void setVirtualClassName(String virtualClassName) {
        VirtualClassName = virtualClassName;
    }

    public void setXxtclasscode(String xxtclasscode) {
        this.xxtclasscode = xxtclasscode;
    }

    public void setXxtclassname(String xxtclassname) {
        this.xxtclassname = xxtclassname;
    }

    public void setXxtschoolid(String xxtschoolid) {
        this.xxtschoolid = xxtschoolid;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.userId);
        dest.writeString(this.schoolcode);
        dest.writeString(this.xxtschoolid);
        dest.writeString(this.xxtclasscode);
        dest.writeString(this.xxtclassname);
        dest.writeString(this.VirtualClassCode);
        dest.writeString(this.VirtualClassName);
        // The flag travels as one byte: 1 for true, 0 for false.
        dest.writeByte(this.isCheck ? (byte) 1 : (byte) 0);
    }

    /**
     * Same sequence as readFromParcel; CREATOR calls it.
     */
    public KindergartenClass(Parcel in) {
        this.id = in.readInt();
        this.userId = in.readString();
        this.schoolcode = in.readString();
        this.xxtschoolid = in.readString();
        this.xxtclasscode = in.readString();
        this.xxtclassname = in.readString();
        this.VirtualClassCode = in.readString();
        this.VirtualClassName = in.readString();
        this.isCheck = in.readByte() != 0;
    }

    /**
     * createFromParcel delegates to the Parcel constructor; newArray only allocates an empty
     * array.
     */
    public static final Parcelable.Creator<KindergartenClass> CREATOR = new Parcelable.Creator<KindergartenClass>() {
        @Override
        public KindergartenClass createFromParcel(Parcel source) {
            return new KindergartenClass(source);
        }

        @Override
        public KindergartenClass[] newArray(int size) {
            return new KindergartenClass[size];
        }
    };
}
