/*
 * Paging envelope returned with a list of T: it carries the current page, total pages, total item
 * count and a week value, plus a second list, MZTList, of the same element type. Callers read the
 * counters and use hasNextPage to decide whether more pages remain.
 */
package com.elbevik.app.xuequ.module.common.model;

import java.io.Serializable;
import java.util.List;

public class PageInfo2<T> implements Serializable {

    /**
     * 当前页
     */
    private int CurrentPage;
    /**
     * 总共多少页
     */
    private int TotalPage;
    /**
     * 总条数
     */
    private int TotalItemCount;
    /**
     * 当前周时间
     */
    private int CurrentWeek;
    /**
     * 接收的集合
     */
    private List<T> List;
    /**
     * A second list with the same element type T, set and read independently of List.
     */
    private List<T> MZTList;

    public int getCurrentPage() {
        return CurrentPage;
    }

    public void setCurrentPage(int currentPage) {
        CurrentPage = currentPage;
    }

    public int getTotalPage() {
        return TotalPage;
    }

    public void setTotalPage(int totalPage) {
        TotalPage = totalPage;
    }

    public int getTotalItemCount() {
        return TotalItemCount;
    }

    public void setTotalItemCount(int totalItemCount) {
        TotalItemCount = totalItemCount;
    }

    public List<T> getList() {
        return List;
    }

    public void setList(List<T> list) {
        List = list;
    }

    public List<T> getMZTList() {
        return MZTList;
    }

    public void setMZTList(List<T> MZTList) {
        this.MZTList = MZTList;
    }

    public int getCurrentWeek() {
        return CurrentWeek;
    }

    public void setCurrentWeek(int currentWeek) {
        CurrentWeek = currentWeek;
    }

    /**
     * True only if TotalPage is positive and CurrentPage does not exceed it: with 3 and 3 it
     * returns true, with 4 and 3 false, and with TotalPage 0 always false, whatever CurrentPage
     * holds.
     */
    public boolean hasNextPage() {
        return TotalPage > 0 && CurrentPage <= TotalPage;
    }
}
