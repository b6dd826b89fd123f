/*
 * Items of the long-press message pop-up, each pairing a drawable resource id (or 0) with a
 * Chinese label. getItem and getItemName map an id back to an item by scanning values() in
 * declaration order.
 */
package com.elbevik.app.xuequ.common.constant.enums;

import com.elbevik.app.xuequ.common.R;

/**
 * 长按消息弹框操作子项
 * 
 */
public enum OperatePopItem {
	/** 评论 **/
	COMMENT {
		@Override
		public int getValue() {
			return R.drawable.dot_comment_talk;
		}

		@Override
		public String getName() {
			return "评论";
		}
	},
	/** 赞 **/
	UNPRAISE {
		@Override
		public int getValue() {
			return R.drawable.dot_comment_heart;
		}

		@Override
		public String getName() {
			return "赞";
		}
	},
	/** 已赞 **/
	PRAISED {
		@Override
		public int getValue() {
			return R.drawable.dot_comment_heart;
		}

		@Override
		public String getName() {
			return "已赞";
		}
	},
	/** 复制 **/
	COPY {
		@Override
		public int getValue() {
			return 0;
		}

		@Override
		public String getName() {
			return "复制";
		}
	},
	/** 删除 **/
	DELETE {
		@Override
		public int getValue() {
			return 0;
		}

		@Override
		public String getName() {
			return "删除";
		}
	};

	public abstract int getValue();

	public abstract String getName();

	/**
	 * The first match wins, so the heart drawable yields UNPRAISE and never PRAISED, and 0 yields
	 * COPY and never DELETE; an unknown id gives null.
	 */
	public static OperatePopItem getItem(int resIcon) {
		OperatePopItem[] items = OperatePopItem.values();
		for (OperatePopItem item : items) {
			if (item.getValue() == resIcon) {
				return item;
			}
		}

		return null;
	}

	/**
	 * Runs the same scan as getItem but returns the label, and an empty string rather than null
	 * when nothing matches.
	 */
	public static String getItemName(int resIcon) {
		OperatePopItem[] items = OperatePopItem.values();
		for (OperatePopItem item : items) {
			if (item.getValue() == resIcon) {
				return item.getName();
			}
		}

		return "";
	}
}
