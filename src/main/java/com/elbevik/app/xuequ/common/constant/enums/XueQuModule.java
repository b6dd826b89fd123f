package com.elbevik.app.xuequ.common.constant.enums;

/**
 * 学趣模块
 * 
 */
public enum XueQuModule {
	BBKC(1),// 宝宝课程
	XQLY(2),// 学趣乐园
	QZZS(3),// 亲子知识
	XQTB(4),
	JPDH(5),
	BXH(6),
	QZRW(7), // 亲子任务
	QZHT(8), // 亲子话题
	TRSP(9),
	HBBYQW(10),
	YEYF(11), // 育儿有方
	DETAILS(12), // 推送打开详情页
	QZHD(13), // 亲子活动
	BBKC_H5(14),// 宝宝课程H5
	/**
	 * The numbers 15 to 17 are unassigned. getModule returns null for them and for any value
	 * outside 1 to 14 and 18 to 22.
	 */
	XSHD(18),
	ACTIVITY_H5(19),// 活动H5
	GAMEACT(20),// 游戏
	HOME(21),// 首页
	MATH_LOACTION(22);// 数学思维

	int value;

	private XueQuModule(int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}

	/**
	 * Does a linear scan, returning the first match or null.
	 */
	public static XueQuModule getModule(int value) {
		XueQuModule[] items = XueQuModule.values();
		for (XueQuModule item : items) {
			if (item.getValue() == value) {
				return item;
			}
		}

		return null;
	}
}
