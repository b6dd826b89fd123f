/*
 * Room entity for the kindergarten_class table, holding one class row with a user id, a school
 * code and two pairs of class code and name. It also extends ResponseBase, so the same type serves
 * as a response object and as a stored row. The isCheck flag is persisted in the is_check column
 * alongside the descriptive strings.
 */
package com.elbevik.app.xuequ.module.common.model;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;

import com.elbevik.android.app.base.response.ResponseBase;

import java.io.Serializable;

/**
 * 班级
 */
@Entity(tableName = "kindergarten_class")
public class KindergartenClass extends ResponseBase implements Serializable {

    /**
     * A fixed serialVersionUID keeps objects serialized by one build readable by another, as long
     * as the field changes stay compatible.
     */
    private static final long serialVersionUID = 3371136247444913132L;
    /**
     * autoGenerate is false, so callers must assign id; rows left at the default 0 all share
     * primary key 0.
     */
    @PrimaryKey(autoGenerate = false)
    @ColumnInfo(name = "_id")
    private int id;

    @ColumnInfo(name = "user_id")
    private String userId;

    @ColumnInfo(name = "school_code")
    private String schoolcode;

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
     * Persisted selection flag; read through isCheck() and written through setCheck(), whose names
     * drop the field's "is" prefix for the setter.
     */
    @ColumnInfo(name = "is_check")
    private boolean isCheck;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getSchoolcode() {
        return schoolcode;
    }

    public void setSchoolcode(String schoolcode) {
        this.schoolcode = schoolcode;
    }

    public String getXxtschoolid() {
        return xxtschoolid;
    }

    public void setXxtschoolid(String xxtschoolid) {
        this.xxtschoolid = xxtschoolid;
    }

    public String getXxtclasscode() {
        return xxtclasscode;
    }

    public void setXxtclasscode(String xxtclasscode) {
        this.xxtclasscode = xxtclasscode;
    }

    public String getXxtclassname() {
        return xxtclassname;
    }

    public void setXxtclassname(String xxtclassname) {
        this.xxtclassname = xxtclassname;
    }

    public String getVirtualClassCode() {
        return VirtualClassCode;
    }

    public void setVirtualClassCode(String virtualClassCode) {
        VirtualClassCode = virtualClassCode;
    }

    public String getVirtualClassName() {
        return VirtualClassName;
    }

    public void setVirtualClassName(String virtualClassName) {
        VirtualClassName = virtualClassName;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }
}
