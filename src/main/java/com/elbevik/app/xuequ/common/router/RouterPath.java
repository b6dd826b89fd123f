/*
 * Holds the route path strings under which each module's service provider is registered and looked
 * up, so modules can reach one another's services through the router without compile-time links.
 */
package com.elbevik.app.xuequ.common.router;

/**
 * Every constant follows the /module/service pattern, and each module has its own first segment,
 * so a new module's path must not reuse an existing one.
 */
public class RouterPath {

    /**
     * 首页跳转服务接口
     */
    public static final String ROUTER_PATH_TO_FRAME_SERVICE = "/frame/service";

    /**
     * 账号相关服务接口
     */
    public static final String ROUTER_PATH_TO_ACCOUNT_SERVICE = "/account/service";

    /***
     * 任务模块服务接口
     */
    public static final String ROUTER_PATH_TO_TASK_SERVICE = "/task/service";


    /**
     * 童趣星球模块服务接口
     */
    public static final String ROUTER_PATH_TO_QZHT_SERVICE = "/qzht/service";


    /**
     * 父母养育模块服务接口
     */
    public static final String ROUTER_PATH_TO_YEYF_SERVICE = "/yeyf/service";

    /**
     * 儿童活动模块服务接口
     */
    public static final String ROUTER_PATH_TO_QZHD_SERVICE = "/qzhd/service";

    /**
     * 我的模块服务接口
     */
    public static final String ROUTER_PATH_TO_MINE_SERVICE = "/mine/service";

    /**
     * 支付接口
     */
    public static final String ROUTER_PATH_TO_PAY_SERVICE = "/pay/service";

    /**
     * 顶顶智消课接口
     */
    public static final String ROUTER_PATH_TO_DDZXK_SERVICE = "/ddzxk/service";

    /**
     * 顶顶趣知客接口
     */
    public static final String ROUTER_PATH_TO_DDQZK_SERVICE = "/ddqzk/service";

    /**
     * 推送接口
     */
    public static final String ROUTER_PATH_TO_MESSAGE_PUSH_SERVICE = "/messagepush/service";
}
