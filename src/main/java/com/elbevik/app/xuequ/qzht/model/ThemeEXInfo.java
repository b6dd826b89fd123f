/*
 * Holds one extension entry belonging to a topic (tid) as string fields. It also has a local
 * isSelect flag that defaults to false and changes only through setSelect. getIsUse is the only
 * logic: it turns the isuse text into a boolean.
 */
package com.elbevik.app.xuequ.qzht.model;

import java.io.Serializable;

public class ThemeEXInfo implements Serializable {
	private String id;// 编号
	private String tid;// 主题编号
	private String title;// 扩展标题
	private String createtime;// 创建时间
	private String isuse;// 是否启用
	private String type;// 类型(图表=1 关键词=2)
	private String etype;// 扩展类型
	/**
	 * bili and count are unparsed strings.
	 */
	private String bili;// 比例
	private String count;// 统计人数

	// 扩展
	private boolean isSelect;// 是否选择

	private static final String NO_VOTE = "0";
	/**
	 * The value getIsUse compares isuse against.
	 */
	private static final String HAS_VOTE = "1";

	/**
	 * 是否启用
	 *
	 * @param item
	 * @return isuse 为 "1" 时返回 true
	 */
	public static boolean getIsUse(ThemeEXInfo item) {
		// Calling equals on the constant means a null isuse gives false instead of throwing; a
		// null item still throws. For example, isuse "1" gives true, while "0" or "true" gives
		// false.
		return HAS_VOTE.equals(item.getIsuse());
	}

	public String getBili() {
		return bili;
	}

	public String getCount() {
		return count;
	}

	public String getCreatetime() {
		return createtime;
	}

	public String getEtype() {
		return etype;
	}

	public String getId() {
		return id;
	}

	public String getIsuse() {
		return isuse;
	}

	public String getTid() {
		return tid;
	}

	public String getTitle() {
		return title;
	}

	public String getType() {
		return type;
	}

	public boolean isSelect() {
		return isSelect;
	}

	public void setBili(String bili) {
		this.bili = bili;
	}

	public void setCount(String count) {
		this.count = count;
	}

	public void setCreatetime(String createtime) {
		this.createtime = createtime;
	}

	public void setEtype(String etype) {
		this.etype = etype;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setIsuse(String isuse) {
		this.isuse = isuse;
	}

	public void setSelect(boolean isSelect) {
		this.isSelect = isSelect;
	}

	public void setTid(String tid) {
		this.tid = tid;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setType(String type) {
		this.type = type;
	}

}
