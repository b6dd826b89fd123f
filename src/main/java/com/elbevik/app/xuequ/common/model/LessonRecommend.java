/*
 * Caches one recommended lesson per row in the Room table lesson_Recommend, with a user id column
 * alongside the lesson fields. Room builds and fills objects through the no-argument constructor
 * and the getter/setter pairs, and the code holds no logic of its own. Every column is a String,
 * so any parsing of times, flags or numbers happens outside this class.
 */
package com.elbevik.app.xuequ.common.model;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * 推课 本地缓存
 */
@Entity(tableName = "lesson_Recommend")
public class LessonRecommend {
    /**
     * The primary key has no default value and is marked non-null, so setId must be called with a
     * value before the row is inserted.
     */
    @NonNull
    @PrimaryKey
    private String id;
    /**
     * Starts as an empty string rather than null, so a newly built object carries "" here until
     * setLessonId replaces it.
     */
    @ColumnInfo(name = "lesson_id")
    private String lessonId = "";//关联课程的Lesson_id

    /**
     * Defaults to "" like lessonId, so rows written without a user id all share the same empty
     * value in this column.
     */
    @ColumnInfo(name = "user_id")
    private String userId = "";//用户id


    /**
     * The Java field name and the SQL column name differ. Renaming the field keeps the schema, but
     * changing the ColumnInfo name changes the table and needs a migration.
     */
    @ColumnInfo(name = "add_time")
    private String addtime;
    @ColumnInfo(name = "contents")
    private String contents;
    @ColumnInfo(name = "etime")
    private String etime;
    @ColumnInfo(name = "grade")
    private String grade;
    /**
     * Kept as text, not a boolean. Any comparison against a flag value has to be done by the
     * caller.
     */
    @ColumnInfo(name = "is_show")
    private String isshow;
    @ColumnInfo(name = "month")
    private String month;
    /**
     * The five picture values are separate columns rather than one list, so adding a sixth means a
     * new field, accessors and a schema change.
     */
    @ColumnInfo(name = "pics")
    private String pics;
    @ColumnInfo(name = "pics2")
    private String pics2;
    @ColumnInfo(name = "pics3")
    private String pics3;
    @ColumnInfo(name = "pics4")
    private String pics4;
    @ColumnInfo(name = "pics5")
    private String pics5;
    @ColumnInfo(name = "qi")
    private String qi;
    @ColumnInfo(name = "stime")
    private String stime;
    @ColumnInfo(name = "title")
    private String title;
    @ColumnInfo(name = "year")
    private String year;
    @ColumnInfo(name = "jz_bd")
    private String jzbd;

    /**
     * Room maps each private field through the accessor pair named after it. Renaming a field
     * without its getter and setter breaks that mapping.
     */
    public String getAddtime() {
        return addtime;
    }

    public String getContents() {
        return contents;
    }

    public String getEtime() {
        return etime;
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

    public String getJzbd() {
        return jzbd;
    }

    public String getLessonId() {
        return lessonId;
    }

    public String getMonth() {
        return month;
    }

    public String getPics() {
        return pics;
    }

    public String getPics2() {
        return pics2;
    }

    public String getPics3() {
        return pics3;
    }

    public String getPics4() {
        return pics4;
    }

    public String getPics5() {
        return pics5;
    }

    public String getQi() {
        return qi;
    }

    public String getStime() {
        return stime;
    }

    public String getTitle() {
        return title;
    }

    public String getUserId() {
        return userId;
    }

    public String getYear() {
        return year;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public void setContents(String contents) {
        this.contents = contents;
    }

    public void setEtime(String etime) {
        this.etime = etime;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    /**
     * No null check is made here even though the field is marked non-null. A null only fails
     * later, when Room writes the row.
     */
    public void setId(String id) {
        this.id = id;
    }

    public void setIsshow(String isshow) {
        this.isshow = isshow;
    }

    public void setJzbd(String jzbd) {
        this.jzbd = jzbd;
    }

    public void setLessonId(String lessonId) {
        this.lessonId = lessonId;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public void setPics(String pics) {
        this.pics = pics;
    }

    public void setPics2(String pics2) {
        this.pics2 = pics2;
    }

    public void setPics3(String pics3) {
        this.pics3 = pics3;
    }

    public void setPics4(String pics4) {
        this.pics4 = pics4;
    }

    public void setPics5(String pics5) {
        this.pics5 = pics5;
    }

    public void setQi(String qi) {
        this.qi = qi;
    }

    public void setStime(String stime) {
        this.stime = stime;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setYear(String year) {
        this.year = year;
    }
}
