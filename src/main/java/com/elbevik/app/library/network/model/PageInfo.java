package com.elbevik.app.library.network.model;

import java.io.Serializable;
import java.util.List;

/**
 * 分页数据，字段名即接口返回的JSON键。
 */
public class PageInfo<T> implements Serializable {

    private int CurrentPage;
    private int TotalItemCount;
    private int TotalPage;
    private List<T> List;

    /**
     * 是否有下页
     */
    public boolean hasNextPage() {
        return TotalPage > 0 && CurrentPage <= TotalPage;
    }

    public void setCurrentPage(int currentPage) {
        CurrentPage = currentPage;
    }

    public void setTotalItemCount(int totalItemCount) {
        TotalItemCount = totalItemCount;
    }

    public int getTotalPage() {
        return TotalPage;
    }

    public void setTotalPage(int totalPage) {
        TotalPage = totalPage;
    }

    public java.util.List<T> getList() {
        return List;
    }

    public void setList(java.util.List<T> list) {
        List = list;
    }
}
