/*
 * Upload kinds, each with a distinct integer code from getValue and a Chinese description from
 * getDesc.
 */
package com.elbevik.app.xuequ.common.constant.enums;

/**
 * 上传类型
 * 
 */
public enum UploadType {
	IMAGE {
		@Override
		public int getValue() {
			return 1;
		}

		@Override
		public String getDesc() {
			return "图片";
		}
	},
	VIDEO {
		@Override
		public int getValue() {
			return 2;
		}

		@Override
		public String getDesc() {
			return "视频";
		}
	},
	AUDIO {
		@Override
		public int getValue() {
			return 3;
		}

		@Override
		public String getDesc() {
			return "音频";
		}
	},

	AVATAR {
		@Override
		public int getValue() {
			return 4;
		}

		@Override
		public String getDesc() {
			return "头像";
		}
	};

	/**
	 * Codes run 1 to 4 in declaration order, so each equals ordinal() plus 1; reordering the
	 * constants keeps the codes but breaks that match.
	 */
	public abstract int getValue();

	public abstract String getDesc();
}
