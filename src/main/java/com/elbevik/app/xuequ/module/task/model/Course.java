/*
 * Represents one course group that holds a list of Courseware items and a checked flag, for
 * select-all style UI. It is an Observable and an Observer at once. changeChecked flips the flag
 * and broadcasts the new value to its observers. update recomputes the flag from the wares
 * whenever an observable it is registered with notifies it. The JSON constructor fills only the
 * id, grade, display title and contents, and builds the title from the grade name plus part of the
 * raw title.
 */
package com.elbevik.app.xuequ.module.task.model;

import com.alibaba.fastjson.JSONObject;
import com.elbevik.app.xuequ.module.account.manager.AccountLogic;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class Course extends Observable implements Observer {
    private String id;
    private String title;
    private String pics;
    private String filepath;
    private String oclassname;
    private String fenlei;
    private String key2;
    private int typeid;
    private int key1;
    private int gradeid;

    /**
     * Starts as an empty list so update and callers can iterate without a null check; setWareList
     * replaces the reference and does not copy it.
     */
    private List<Courseware> wareList = new ArrayList<>();
    private boolean isChecked;

    public Course() {
    }

    public Course(JSONObject jsonObject) {
        id = jsonObject.getString("id");
        // gradeid is read before the title because convertsTitle needs it to build the grade
        // prefix.
        gradeid = jsonObject.getIntValue("gradeid");
        title = convertsTitle(jsonObject.getString("title"), gradeid + "");
        // The server's "contents" value is stored in key2; pics, filepath, typeid and the other
        // fields stay unset in this constructor.
        key2 = jsonObject.getString("contents");
    }

    /**
     * Keeps the text after the first '月' and puts AccountLogic.getGradeName(gradeid) in front of
     * it. For example, "3月春天" gives the grade name followed by "春天". A title without '月' gives
     * only the grade name.
     */
    private String convertsTitle(String title, String gradeid) {
        int index = title.indexOf("月");
        String temp = "";
        if (index != -1) {
            temp = title.substring(index + 1);
        }
        return AccountLogic.getGradeName(gradeid) + temp;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPics() {
        return pics;
    }

    public void setPics(String pics) {
        this.pics = pics;
    }

    public String getFilepath() {
        return filepath;
    }

    public void setFilepath(String filepath) {
        this.filepath = filepath;
    }

    public String getOclassname() {
        return oclassname;
    }

    public void setOclassname(String oclassname) {
        this.oclassname = oclassname;
    }

    public int getTypeid() {
        return typeid;
    }

    public void setTypeid(int typeid) {
        this.typeid = typeid;
    }

    public int getKey1() {
        return key1;
    }

    public void setKey1(int key1) {
        this.key1 = key1;
    }

    public String getFenlei() {
        return fenlei;
    }

    public void setFenlei(String fenlei) {
        this.fenlei = fenlei;
    }

    public String getKey2() {
        return key2;
    }

    public void setKey2(String key2) {
        this.key2 = key2;
    }

    public int getGradeid() {
        return gradeid;
    }

    public void setGradeid(int gradeid) {
        this.gradeid = gradeid;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public List<Courseware> getWareList() {
        return wareList;
    }

    public void setWareList(List<Courseware> wareList) {
        this.wareList = wareList;
    }

    /**
     * setChanged must run before notifyObservers, or Observable sends nothing. The new state is
     * passed as a Boolean argument so that observers need not read it back.
     */
    public void changeChecked() {
        isChecked = !isChecked;
        setChanged();
        notifyObservers(isChecked);
    }

    @Override
    public void update(Observable o, Object arg) {
        int i = 0;
        for (Courseware ware : wareList) {
            if (ware.isChecked()) {
                i++;
            }
        }
        setChecked(i == wareList.size());
    }


}
