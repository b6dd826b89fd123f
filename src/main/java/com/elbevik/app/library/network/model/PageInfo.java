package com.elbevik.app.library.network.model;

import java.io.Serializable;
import java.util.List;

public class PageInfo<T> implements Serializable {
	
	private int CurrentPage;
	private int TotalItemCount;
	private int TotalPage;
	private List<T> List;

	/**
	 * 是否有下页
     */
	public boolean hasNextPage() {
		// Always false when TotalPage is 0 or less, whatever the current page.
		return TotalPage>0 && CurrentPage<=TotalPage;
    }

	public int getCurrentPage() {
		// An unset page of 0 is treated as page 1, and the field is overwritten with it.
		CurrentPage=CurrentPage==0?1:CurrentPage;
		return CurrentPage;
	}

	public void setCurrentPage(int currentPage) {
		CurrentPage = currentPage;
	}

	public int getTotalItemCount() {
		return TotalItemCount;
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

	public List<T> getList() {
		return List;
	}

	public void setList(List<T> list) {
		List = list;
	}
}
