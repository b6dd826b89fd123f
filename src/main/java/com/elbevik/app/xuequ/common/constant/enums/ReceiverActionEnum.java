package com.elbevik.app.xuequ.common.constant.enums;

/**
 * 消息接收器的枚举类型
 * 
 */
public enum ReceiverActionEnum {
	/**
	 * All action strings share the "com.elbevik.app.xuequ.action." prefix. They must stay distinct so
	 * each action can be told apart.
	 */
	ACTION_PUSH {
		@Override
		public String getAction() {
			return "com.elbevik.app.xuequ.action.PushAction";
		}
	},

	ACTION_NOTIFY {
		@Override
		public String getAction() {
			return "com.elbevik.app.xuequ.action.NotifyAction";
		}
	},

	ACTION_HTML5 {
		@Override
		public String getAction() {
			return "com.elbevik.app.xuequ.action.H5BridgeAction";
		}
	};

	public abstract String getAction();
}
