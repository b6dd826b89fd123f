/*
 * Module keys for the message receiver, each a "module." string, paired with a getData hook that
 * in every constant returns the Bundle it is given.
 */
package com.elbevik.app.xuequ.common.constant.enums;

import android.os.Bundle;

/**
 * 消息接收器的模块枚举
 * 
 */
public enum ReceiverModuleEnum {

	/** 播放器 相关模块 */
	RECV_MUDULE_PLAYER {
		@Override
		public String getModule() {
			return "module.player";
		}

		@Override
		public Bundle getData(Bundle recvData) {
			return recvData;
		}
	},

	/** 导航 相关模块 */
	RECV_MUDULE_NAV {
		@Override
		public String getModule() {
			return "module.nav";
		}

		@Override
		public Bundle getData(Bundle recvData) {
			return recvData;
		}
	},

	/** 推送 相关模块 */
	RECV_MUDULE_PUSH {
		@Override
		public String getModule() {
			return "module.push";
		}

		@Override
		public Bundle getData(Bundle recvData) {
			return recvData;
		}
	},

	/** 收藏 相关模块 */
	RECV_MUDULE_COLLECT {
		@Override
		public String getModule() {
			return "module.collect";
		}

		@Override
		public Bundle getData(Bundle recvData) {
			return recvData;
		}
	},

	/** 分享 相关模块 */
	RECV_MUDULE_SHARE {
		@Override
		public String getModule() {
			return "module.share";
		}

		@Override
		public Bundle getData(Bundle recvData) {
			return recvData;
		}
	};

	public abstract String getModule();

	/**
	 * Each override returns the same Bundle reference without copying or filtering it. A null
	 * argument therefore comes back as null, and later changes to the result also change the
	 * caller's original Bundle.
	 */
	public abstract Bundle getData(Bundle recvData);

}
