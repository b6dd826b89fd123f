/*
 * One lesson issue of a month (Mobilebabymonthlist), also cached in table lesson_main by user_id, year and month.
 */
package com.elbevik.app.xuequ.module.lesson.model;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "lesson_main")
public class Lesson {
    @NonNull
    @PrimaryKey
    private String id = "";
    /**
     * Each of the three image URLs is its own nullable column rather than a list.
     */
    @ColumnInfo(name = "Week_Img_Url")
    private String weekImgUrl;
    @ColumnInfo(name = "Week_Img_Url2")
    private String weekImgUrl2;
    @ColumnInfo(name = "Week_Img_Url3")
    private String weekImgUrl3;
    private String title;
    private String stitle;
    private String contents;
    /**
     * The boxed Boolean lets the column hold null, which stays distinct from false. The getter and
     * setter names follow the field name isclicked so Room can pair them.
     */
    @ColumnInfo(name = "is_clicked")
    private Boolean isclicked;
    @ColumnInfo(name = "user_id")
    private String userId;
    /**
     * year and month are primitive ints, so a lesson never given them stores 0 rather than null.
     */
    private int year;
    private int month;

    public String getId() {
        return id;
    }

    public void setId(@NonNull String id) {
        this.id = id;
    }

    public String getWeekImgUrl() {
        return weekImgUrl;
    }

    public void setWeekImgUrl(String weekImgUrl) {
        this.weekImgUrl = weekImgUrl;
    }

    public String getWeekImgUrl2() {
        return weekImgUrl2;
    }

    public void setWeekImgUrl2(String weekImgUrl2) {
        this.weekImgUrl2 = weekImgUrl2;
    }

    public String getWeekImgUrl3() {
        return weekImgUrl3;
    }

    public void setWeekImgUrl3(String weekImgUrl3) {
        this.weekImgUrl3 = weekImgUrl3;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getStitle() {
        return stitle;
    }

    public void setStitle(String stitle) {
        this.stitle = stitle;
    }

    public String getContents() {
        return contents;
    }

    public void setContents(String contents) {
        this.contents = contents;
    }

    public Boolean getIsclicked() {
        return isclicked;
    }

    public void setIsclicked(Boolean isclicked) {
        this.isclicked = isclicked;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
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
}
