/*
 * Lists the thread choices a subscriber can be given: the calling thread, the main thread, or one
 * of several background thread kinds described beside each entry.
 */
package com.elbevik.app.library.rxbus;

public enum ThreadMode {

    /**
     * {@link #CURRENT_THREAD} 当前线程
     */
    CURRENT_THREAD,

    /**
     * {@link #MAIN} 主线程
     */
    MAIN,

    /**
     * {@link #NEW_THREAD} 新线程
     */
    NEW_THREAD,

    /**
     * {@link #IO} 异步线程
     */
    IO,

    /**
     * {@link #COMPUTATION} 计算线程
     */
    COMPUTATION,

    /**
     * {@link #TRAMPOLINE} 队列线程
     */
    TRAMPOLINE,

    /**
     * {@link #SINGLE} 单线程
     */
    SINGLE
}
