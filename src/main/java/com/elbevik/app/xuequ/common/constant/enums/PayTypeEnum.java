/*
 * Lists payment methods, each constant's own body giving a display name and a numeric code held as
 * a String.
 */
package com.elbevik.app.xuequ.common.constant.enums;

public enum PayTypeEnum {

    WECHAT {
        @Override
        public String getName() {
            return "微信";
        }

        @Override
        public String getValue() {
            return "1";
        }
    },
    ALIPAY {
        @Override
        public String getName() {
            return "支付宝";
        }

        @Override
        public String getValue() {
            return "2";
        }
    },
    CHINA_MOBILE {
        @Override
        public String getName() {
            return "中国移动";
        }

        @Override
        public String getValue() {
            return "3";
        }
    },

    ;


    public abstract String getName();

    /**
     * Codes are Strings such as "2" for ALIPAY, so compare them with equals, not ==.
     */
    public abstract String getValue();
}
