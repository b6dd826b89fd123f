package com.elbevik.app.xuequ.common.listener;

/**   
    * Callback用于回调
    */
public interface OnCardItemClickListener {
    //执行结果
    void onItemClickListener(int index);
}
