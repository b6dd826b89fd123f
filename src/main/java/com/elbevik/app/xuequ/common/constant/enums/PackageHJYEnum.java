/*
 * Maps each build channel to a province code and an app package name. For HJY_ZJ alone it also
 * gives a second package name, an activity class name and a download address. Every accessor
 * returns a constant string, and an empty string where a channel has no value. The static
 * getCpProvinceCode scans values() to turn a package name back into a province code.
 */
package com.elbevik.app.xuequ.common.constant.enums;

/**
 * CP包与包名、跳转页面的枚举
 * 
 */
public enum PackageHJYEnum {

	HJY_GD {

		@Override
		public String getCpProvinceCode() {
			return "gd";
		}

		@Override
		public String getCpPackageName() {
			return "com.elbevik.app.xuequ.gd";
		}

		@Override
		public String getHJYPackageName() {
			return "";
		}

		@Override
		public String getHJYForwardPage() {
			return "";
		}

		@Override
		public String getHJYDownLoadUrl() {
			return "";
		}

	},

	/**
	 * This is the only constant that fills the three HJY accessors; every other channel returns
	 * empty strings for all three.
	 */
	HJY_ZJ {

		@Override
		public String getCpProvinceCode() {
			return "zj";
		}

		@Override
		public String getCpPackageName() {
			return "com.elbevik.app.xuequ.zj";
		}

		@Override
		public String getHJYPackageName() {
			return "cn.qtone.xxt.android.teacher";
		}

		@Override
		public String getHJYForwardPage() {
			return "cn.qtone.gdxxt.ui.SplashActivity";
		}

		@Override
		public String getHJYDownLoadUrl() {
			return "http://t.cn/R7wPpAR";
		}

	},

	HJY_SD {

		@Override
		public String getCpProvinceCode() {
			return "sd";
		}

		@Override
		public String getCpPackageName() {
			return "com.elbevik.app.xuequ.sd";
		}

		@Override
		public String getHJYPackageName() {
			return "";
		}

		@Override
		public String getHJYForwardPage() {
			return "";
		}

		@Override
		public String getHJYDownLoadUrl() {
			return "";
		}

	},

	HJY_SDHJY {

		@Override
		public String getCpProvinceCode() {
			return "sdhjy";
		}

		@Override
		public String getCpPackageName() {
			return "com.elbevik.app.xuequ.sdhjy";
		}

		@Override
		public String getHJYPackageName() {
			return "";
		}

		@Override
		public String getHJYForwardPage() {
			return "";
		}

		@Override
		public String getHJYDownLoadUrl() {
			return "";
		}

	},

	HJY_SX {

		@Override
		public String getCpProvinceCode() {
			return "sx";
		}

		@Override
		public String getCpPackageName() {
			return "com.elbevik.app.xuequ.sx";
		}

		@Override
		public String getHJYPackageName() {
			return "";
		}

		@Override
		public String getHJYForwardPage() {
			return "";
		}

		@Override
		public String getHJYDownLoadUrl() {
			return "";
		}

	},

	HJY_JS {

		@Override
		public String getCpProvinceCode() {
			return "js";
		}

		@Override
		public String getCpPackageName() {
			return "com.elbevik.app.xuequ.js";
		}

		@Override
		public String getHJYPackageName() {
			return "";
		}

		@Override
		public String getHJYForwardPage() {
			return "";
		}

		@Override
		public String getHJYDownLoadUrl() {
			return "";
		}

	},

	/**
	 * 学趣普通包（非CP渠道包），没有省份代码
	 */
	XQLY_NORMAL {

		@Override
		public String getCpProvinceCode() {
			return "";
		}

		@Override
		public String getCpPackageName() {
			return "com.elbevik.app.xuequ";
		}

		@Override
		public String getHJYPackageName() {
			return "";
		}

		@Override
		public String getHJYForwardPage() {
			return "";
		}

		@Override
		public String getHJYDownLoadUrl() {
			return "";
		}

	};

	/**
	 * Each constant overrides all five accessors, so a new constant must supply all five or the
	 * enum does not compile.
	 */
	public abstract String getCpProvinceCode();

	public abstract String getCpPackageName();

	public abstract String getHJYPackageName();

	public abstract String getHJYForwardPage();

	public abstract String getHJYDownLoadUrl();

	/**
	 * Does the reverse lookup from package name to province code, in declaration order. For
	 * example, "com.elbevik.app.xuequ.sd" gives "sd".
	 */
	public static String getCpProvinceCode(String cpPackageName) {
		PackageHJYEnum[] items = PackageHJYEnum.values();
		for (PackageHJYEnum item : items) {
			// equals is called on cpPackageName, so a null argument throws NullPointerException.
			// The package names are all distinct, so at most one constant matches.
			if (cpPackageName.equals(item.getCpPackageName())) {
				return item.getCpProvinceCode();
			}
		}

		// This is reached for any unmatched name. The same empty string also comes back for
		// "com.elbevik.app.xuequ", because XQLY_NORMAL's province code is empty, so the result
		// alone cannot separate the two cases.
		return "";
	}

}
