/*
 * Lists the screens and page areas that can be reported as the source of an event, each holding a
 * Chinese module label, plus a lookup from that label back to its constant.
 */
package com.elbevik.app.xuequ.common.constant.enums;

/**
 * 事件来源
 */
public enum KunPengEventSource {

    HOME("首页",""),
    COURSE("课程",""),
    FIND("发现",""),
    MINE("我的",""),

    ADV("广告弹窗",""),
    TODAYCOURSE("今日课程",""),
    ALLCOURSE("全部课程",""),

    BANNER("banner位",""),
    ADVSPACE("广告位",""),

    PARENTCHILDHOMEFUNCTION("亲子家园功能区",""),
    PARENTCHILDACTIVITY("亲子活动",""),
    PARENTCHILDHOME("亲子家园",""),
    SPECIALCLASS("多元课程",""),


    OPENXUEQUVIP("开通学趣会员","");





    private KunPengEventSource(String module, String description) {
        this.module = module;
        this.description = description;
    }

    private String module;
    private String description;

    public String getDescription() {
        return description;
    }

    public String getModule() {
        return module;
    }

    /**
     * Scans values() in declaration order and returns the first constant whose module equals the
     * argument exactly, else null; get("课程") gives COURSE.
     */
    public static KunPengEventSource get(String module) {
        KunPengEventSource[] types = KunPengEventSource.values();
        KunPengEventSource kunPengApiType = null;
        for (KunPengEventSource type : types) {
            // A null argument skips every pass, so the result is null rather than a thrown
            // exception.
            if (null == module) {
                continue;
            }
            if (type.getModule().equals(module)) {
                kunPengApiType = type;
                break;
            }
        }
        return kunPengApiType;
    }
}
