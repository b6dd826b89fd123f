/*
 * Options of the send-message pop-up, each giving a Chinese label through getName and 0 through
 * getValue. Because every value is 0, only the label or the constant itself identifies an option.
 */
package com.elbevik.app.xuequ.common.constant.enums;

/**
 * 发消息弹框对应项
 * 
 */
public enum SendPopItem {
	/** 文字 **/
	WORDONLY {
		@Override
		public int getValue() {
			return 0;
		}

		@Override
		public String getName() {
			return "文字";
		}
	},
	/** 图片 **/
	PHOTO {
		@Override
		public int getValue() {
			return 0;
		}

		@Override
		public String getName() {
			return "图片";
		}
	},
	/** 音频 **/
	AUDIO {
		@Override
		public int getValue() {
			return 0;
		}

		@Override
		public String getName() {
			return "音频";
		}
	},
	/** 视频 **/
	VIDEO {
		@Override
		public int getValue() {
			return 0;
		}

		@Override
		public String getName() {
			return "视频";
		}
	},
	/**本地视频**/
	LOCALVIDEO {
		@Override
		public int getValue() {
			return 0;
		}

		// LOCALVIDEO's label is "上传" (upload), not a phrase for local video, so code matching
		// options by label has to use this text.
		@Override
		public String getName() {
			return "上传";
		}
	},
	/**课程**/
	COURSEWARE {
		@Override
		public int getValue() {
			return 0;
		}

		@Override
		public String getName() {
			return "课程";
		}
	};

	public abstract int getValue();

	public abstract String getName();
}
