package com.elbevik.app.xuequ.common.listener;

/**   
    * Callback用于回调
    */
public interface OnCardChangeListener {
    //执行结果
    void onCardChanged(int index);
}
