/*
 * One monthly issue of the baby course index (FamilyQiListByYear), also cached in table baby_main by user_id and
 * year. It travels in an Intent extra to the month list, so it is Serializable.
 */
package com.elbevik.app.xuequ.module.baby.model;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.io.Serializable;

/**
 * id alone is the primary key, so an issue id is stored once regardless of user_id or year. Every
 * field is a String or an int, so the whole object can be serialized into an Intent.
 */
@Entity(tableName = "baby_main")
public class BabyMain implements Serializable {
    /**
     * Given a value at creation so the non-null key is never null before setId.
     */
    @NonNull
    @PrimaryKey
    private String id = "";
    private String title;
    private String contents;
    private String imgs;
    private String imgs2;
    private String imgs3;
    /**
     * year and month are int columns, so they compare as numbers, unlike the text fields here.
     */
    private int year;
    private int month;
    /**
     * An int here, while BabyList keeps its grade_id as text, so matching the two needs a
     * conversion.
     */
    @ColumnInfo(name = "grade_id")
    private int gradeid;
    @ColumnInfo(name = "grade_name")
    private String gradename;
    private String state;
    @ColumnInfo(name = "add_time")
    private String addtime;
    @ColumnInfo(name = "user_id")
    private String userId;

    public String getId() {
        return id;
    }

    public void setId(@NonNull String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContents() {
        return contents;
    }

    public void setContents(String contents) {
        this.contents = contents;
    }

    public String getImgs() {
        return imgs;
    }

    public void setImgs(String imgs) {
        this.imgs = imgs;
    }

    public String getImgs2() {
        return imgs2;
    }

    public void setImgs2(String imgs2) {
        this.imgs2 = imgs2;
    }

    public String getImgs3() {
        return imgs3;
    }

    public void setImgs3(String imgs3) {
        this.imgs3 = imgs3;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getGradeid() {
        return gradeid;
    }

    public void setGradeid(int gradeid) {
        this.gradeid = gradeid;
    }

    public String getGradename() {
        return gradename;
    }

    public void setGradename(String gradename) {
        this.gradename = gradename;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getAddtime() {
        return addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
