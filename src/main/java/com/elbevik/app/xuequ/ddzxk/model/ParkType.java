/*
 * Maps one row of the park_type table for Room: twelve text columns plus the boolean is_select,
 * each read and written through its own getter and setter. ParkTypeDao_Impl binds these getters in
 * column order when inserting and fills a new instance through the setters when querying. A field
 * added here therefore needs a matching column in both of those paths.
 */
package com.elbevik.app.xuequ.ddzxk.model;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.io.Serializable;

@Entity(tableName = "park_type")
public class ParkType implements Serializable {
    /**
     * _id alone is the primary key; the DAO's INSERT OR REPLACE uses it to decide when an incoming
     * row replaces a stored one.
     */
    @NonNull
    @PrimaryKey
    @ColumnInfo(name = "_id")
    private String id;
    @ColumnInfo(name = "class_name")
    private String classname;
    @ColumnInfo(name = "status")
    private String status;
    @ColumnInfo(name = "bak")
    private String bak;
    @ColumnInfo(name = "add_time")
    private String addtime;
    @ColumnInfo(name = "pics")
    private String pics;
    @ColumnInfo(name = "order_id")
    private String orderid;
    @ColumnInfo(name = "name")
    private String name;
    @ColumnInfo(name = "grade")
    private String grade;
    @ColumnInfo(name = "is_show")
    private String isshow;
    @ColumnInfo(name = "code")
    private String code;
    /**
     * The column that the DAO filters and deletes by; it is not part of the key.
     */
    @ColumnInfo(name = "user_id")
    private String userId;
    /**
     * Kept as a boolean here but stored as 1 or 0; the DAO reaches it through isSelect() and
     * setSelect(), not through a getIsSelect method.
     */
    @ColumnInfo(name = "is_select")
    private boolean isSelect;

    public String getAddtime() {
        return addtime;
    }

    public String getBak() {
        return bak;
    }

    public String getClassname() {
        return classname;
    }

    public String getCode() {
        return code;
    }

    public String getGrade() {
        return grade;
    }

    public String getId() {
        return id;
    }

    public String getIsshow() {
        return isshow;
    }

    public String getName() {
        return name;
    }

    public String getOrderid() {
        return orderid;
    }

    public String getPics() {
        return pics;
    }

    public String getStatus() {
        return status;
    }

    public String getUserId() {
        return userId;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public void setBak(String bak) {
        this.bak = bak;
    }

    public void setClassname(String classname) {
        this.classname = classname;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsshow(String isshow) {
        this.isshow = isshow;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public void setPics(String pics) {
        this.pics = pics;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
