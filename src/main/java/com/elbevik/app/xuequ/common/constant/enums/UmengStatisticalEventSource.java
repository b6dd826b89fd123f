/*
 * Names the custom statistics events reported to Umeng, one constant per screen area, button or
 * advert. Each constant overrides two abstract getters in its own body: getEventName gives the
 * ASCII identifier and getName gives a Chinese label. No lookup from identifier back to constant
 * exists, so callers name a constant directly, and since two constants share one identifier such a
 * lookup could not be unique.
 */
package com.elbevik.app.xuequ.common.constant.enums;

/**
 * 友盟统计自定义事件枚举类
 */
@SuppressWarnings("ALL")
public enum UmengStatisticalEventSource {

    /**
     * DEFAULT's label says no event is added for it yet, and its identifier "Default" is the only
     * one starting with a capital letter.
     */
    DEFAULT {
        @Override
        public String getEventName() {
            return "Default";
        }

        @Override
        public String getName() {
            return "默认暂时不添加事件";
        }

    },
    COURSE {
        @Override
        public String getEventName() {
            return "course";
        }

        @Override
        public String getName() {
            return "课程";
        }

    },
    HOMEPAGE_BANNER {
        @Override
        public String getEventName() {
            return "homepage_banner";
        }

        @Override
        public String getName() {
            return "首页banner";
        }

    },
    /**
     * Returns the same identifier and label as HOMEPAGE_SEPCIAL_COURSE further down, so neither
     * getter tells the two constants apart.
     */
    HOMEPAGE_SPECIAL_COURSE {
        @Override
        public String getEventName() {
            return "homepage_special_course";
        }

        @Override
        public String getName() {
            return "首页专项课";
        }

    },
    HOMEPAGE_AD_ACTIVITY {
        @Override
        public String getEventName() {
            return "homepage_ad_activity";
        }

        @Override
        public String getName() {
            return "首页广告活动位";
        }

    },
    AD_POPUP {
        @Override
        public String getEventName() {
            return "ad_popup";
        }

        @Override
        public String getName() {
            return "广告弹窗";
        }

    },
    HOVER_BUTTON {
        @Override
        public String getEventName() {
            return "hover_button";
        }

        @Override
        public String getName() {
            return "悬浮按钮";
        }

    },
    HOMEPAGE {
        @Override
        public String getEventName() {
            return "homepage";
        }

        @Override
        public String getName() {
            return "首页";
        }

    },
    HOMEPAGE_RECOMMENDATION {
        @Override
        public String getEventName() {
            return "homepage_recommendation";
        }

        @Override
        public String getName() {
            return "首页推荐";
        }

    },
    /**
     * Identical strings to HOMEPAGE_SPECIAL_COURSE; switching code between the two constants
     * changes nothing either getter returns.
     */
    HOMEPAGE_SEPCIAL_COURSE {
        @Override
        public String getEventName() {
            return "homepage_special_course";
        }

        @Override
        public String getName() {
            return "首页专项课";
        }

    },

    PARENTING_LIST {
        @Override
        public String getEventName() {
            return "parenting_list";
        }

        @Override
        public String getName() {
            return "亲子课列表";
        }

    },

    PARENTING_VIP {
        @Override
        public String getEventName() {
            return "parenting_vip";
        }

        @Override
        public String getName() {
            return "亲子课VIP广告按钮";
        }

    },

    HOMEPAGE_VIP {
        @Override
        public String getEventName() {
            return "homepage_vip";
        }

        @Override
        public String getName() {
            return "首页头像会员标识";
        }

    },
    MY_VIP_AD {
        @Override
        public String getEventName() {
            return "my_vip_ad";
        }

        @Override
        public String getName() {
            return "我的页会员广告";
        }

    },
    POETRY_AD {
        @Override
        public String getEventName() {
            return "poetry_ad";
        }

        @Override
        public String getName() {
            return "诗词启蒙会员广告";
        }

    },
    /**
     * A constant added before this semicolon must override both abstract methods, or the enum
     * fails to compile.
     */
    ;

    /**
     * Identifier string for the event, lowercase words joined by underscores for every constant
     * except DEFAULT.
     */
    public abstract String getEventName();


    /**
     * Chinese label naming the screen area or advert, for people reading the statistics.
     */
    public abstract String getName();

}
