/*
 * Integer codes that label events sent over the RxBus event bus, so that a sender and its
 * listeners agree on which refresh or action an event means.
 */
package com.elbevik.app.xuequ.common.constant;

/**
 *RxBus事件总线，统一管理
 */

public class CommonConstRxBus {

    public static final int RXBUS_CODE_REFRESH_USER_INFO = 1;//刷新User信息
    public static final int RXBUS_CODE_REFRESH_USER_SCORE = 2;//刷新User分数

    public static final int RXBUS_CODE_REFRESH_COLLECT = 3;//通知刷新收藏

    public static final int RXBUS_CODE_PLAY_VIDEO = 4;//播放视频

    public static final int RXBUS_CODE_SHARE = 5;//分享

    public static final int RXBUS_CODE_REFRESH_URL = 6;//通知刷新URL

    public static final int RXBUS_CODE_REFRESH_COURSE = 7;//通知刷新课程

    public static final int RXBUS_CODE_REFRESH_VISITOR_MAINFRAME_CHECK = 8;//通知刷新游客主页复选框状态

    public static final int RXBUS_CODE_REFRESH_OPEN_VIP = 9;//通知刷新学趣会员开通状态

    /**
     * The codes jump from 9 to 16; each must stay distinct from the others.
     */
    public static final int RXBUS_CODE_REFRESH_HOME = 16;//通知刷新首页

}
