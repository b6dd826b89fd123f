/*
 * Integer codes for the page a jump should open, with getModule turning a received code back into
 * its constant.
 */
package com.elbevik.app.xuequ.common.constant.enums;

public enum PageJumpTypeEnum {

    /**
     * getModule returns DEFAULT only for -1; any code with no constant, such as 15 or 99, yields
     * null, so callers must check for null.
     */
    DEFAULT(-1),
    PARENTING(1),//亲子课
    FAMILY_ACTIVITY(2),//亲子家园
    TWENTYONE_DAY_READ(3),//21天阅读
    DAILY(4),//每日诗词
    POETRY_ENLIGHTENMENT(5),//诗词启蒙
    TOOL_KIT(6),//工具包
    MUSIC(7),//名家朗读
    HAPPY_CHINESE(8),//快乐歌谣
    CP_ORDER(9),//单项购买
    OLD_SPECIAL_COURSE(10),//旧的多元课程
    MATHEMATICAL_LOGIC(11),//数学思维
    VIP_DETAILS(12),//会员详情


    ACTIVITY(13),//活动
    ACTIV_CODE(14),//活动码

    READING(16),//阅读
    COURSE(17),//课程
    RHYTHM_MASTER_COURSE(18),//节奏大师
    SCIENTIST_COURSE(19),//小小科学家
    ART_COURSE(20),//美术课程

    ;

    private PageJumpTypeEnum(int value) {
        this.value = value;
    }

    public int value;

    public int getValue() {
        return value;
    }

    /**
     * Linear scan in declaration order; the codes are unique, so at most one constant can match.
     */
    public static PageJumpTypeEnum getModule(int value) {
        PageJumpTypeEnum types[] = PageJumpTypeEnum.values();
        PageJumpTypeEnum pageJumpTypeEnums = null;
        for (PageJumpTypeEnum type : types) {
            if (type.getValue() == value) {
                pageJumpTypeEnums = type;
                break;
            }
        }
        return pageJumpTypeEnums;
    }
}
