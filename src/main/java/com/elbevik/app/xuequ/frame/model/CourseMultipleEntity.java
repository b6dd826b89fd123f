/*
 * Wraps a payload with an item-type code so a multi-type list adapter can choose a layout from
 * getItemType. hasGoodLesson and hasMultipleLesson each report whether the payload is a non-empty
 * list for their own type.
 */
package com.elbevik.app.xuequ.frame.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

public class CourseMultipleEntity<T> implements MultiItemEntity, Serializable {
    public static final int COURSE_LIST_TYPE_GOOD_LESSON = 1;//好课

    public static final int COURSE_LIST_TYPE_MULTIPLE_LESSON = 2;

    private int itemType;

    private T t;

    public CourseMultipleEntity(int itemType, T t) {
        this.itemType = itemType;

        this.t = t;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public T getT() {
        return t;
    }

    public boolean hasGoodLesson() {
        if (itemType == COURSE_LIST_TYPE_GOOD_LESSON) {
            // The payload must be a List whenever itemType is one of the two constants, or this
            // cast throws ClassCastException; any other itemType returns false before any cast.
            List mT = (List) t;
            return mT != null && mT.size() > 0;
        }
        return false;
    }

    public boolean hasMultipleLesson() {
        if (itemType == COURSE_LIST_TYPE_MULTIPLE_LESSON) {
            List mT = (List) t;
            return mT != null && mT.size() > 0;
        }
        return false;
    }

    public void setT(T t) {
        this.t = t;
    }

}
