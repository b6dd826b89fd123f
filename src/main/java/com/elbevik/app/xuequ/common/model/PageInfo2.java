/*
 * Carries one page of a paged list: current page, total pages, total item count, a week number,
 * and two generic item lists. hasNextPage decides from the page counters alone.
 */
package com.elbevik.app.xuequ.common.model;

import java.io.Serializable;
import java.util.List;

public class PageInfo2<T> implements Serializable {
	private int CurrentPage;
	private int TotalPage;
	private int TotalItemCount;
	private int CurrentWeek;
	/**
	 * The field named List shares its name with the java.util.List type. Java keeps fields and
	 * types in separate namespaces, so both forms of the return type below compile.
	 */
	private List<T> List;
	private List<T> MZTList;

	public int getCurrentPage() {
		return CurrentPage;
	}

	public int getCurrentWeek() {
		return CurrentWeek;
	}

	public java.util.List<T> getList() {
		return List;
	}

	public List<T> getMZTList() {
		return MZTList;
	}

	public int getTotalItemCount() {
		return TotalItemCount;
	}

	public int getTotalPage() {
		return TotalPage;
	}

	public boolean hasNextPage() {
		// True while CurrentPage is 1 to TotalPage. With TotalPage 3, a CurrentPage of 3 gives
		// true and 4 gives false. A TotalPage of 0 always gives false.
		return TotalPage > 0 && CurrentPage <= TotalPage;
	}

	public void setCurrentPage(int currentPage) {
		CurrentPage = currentPage;
	}

	public void setCurrentWeek(int currentWeek) {
		CurrentWeek = currentWeek;
	}

	public void setList(List<T> list) {
		List = list;
	}

	public void setMZTList(List<T> mZTList) {
		MZTList = mZTList;
	}

	public void setTotalItemCount(int totalItemCount) {
		TotalItemCount = totalItemCount;
	}

	public void setTotalPage(int totalPage) {
		TotalPage = totalPage;
	}

}
