/*
 * Lists the apps a payment can be made through; each constant's own body supplies its display name
 * and an integer code from 1 to 4.
 */
package com.elbevik.app.xuequ.common.constant.enums;

public enum PayAppTypeEnum {

    KLXT {
        @Override
        public String getName() {
            return "快乐学堂";
        }

        @Override
        public int getValue() {
            return 1;
        }
    },
    XQLY {
        @Override
        public String getName() {
            return "学趣乐园";
        }

        @Override
        public int getValue() {
            return 2;
        }
    },
    SST {
        @Override
        public String getName() {
            return "师生通";
        }

        @Override
        public int getValue() {
            return 3;
        }
    },
    BXH {
        @Override
        public String getName() {
            return "棒小孩";
        }

        @Override
        public int getValue() {
            return 4;
        }
    },

    /**
     * A constant added before this semicolon must override both abstract methods below or the enum
     * fails to compile; no lookup from code to constant exists here.
     */
    ;


    public abstract String getName();

    public abstract int getValue();
}
