package com.elbevik.app.xuequ.common.listener;

/**   
 * Callback用于回调
 */
public interface OnCallback {

	//执行
	 void onResult();
	
}
