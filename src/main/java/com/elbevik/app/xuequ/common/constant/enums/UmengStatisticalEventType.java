/*
 * Maps each tracked user action in the app to two fixed strings: a short key from getEventName,
 * meant as the event identifier, and a Chinese description from getName that says which tap or
 * page entry the key stands for. Every constant has its own class body overriding both abstract
 * methods, so there is no constructor, field or shared state; each value is a literal returned
 * unchanged. Nothing in the enum records or sends an event; it only supplies the strings. Keys mix
 * upper case, lower case, hyphens and digits, and are not all unique, so callers must use them
 * exactly as written.
 */
package com.elbevik.app.xuequ.common.constant.enums;

/**
 * 友盟统计事件
 */

public enum UmengStatisticalEventType {
    /**
     * The key here is just the constant name in lower case, but that pattern breaks further down
     * (READING_START returns "story_start"), so a key cannot be built from name() and must always
     * come from getEventName.
     */
    HOMEPAGE_WEEKLY_COURSE {
        @Override
        public String getEventName() {
            return "homepage_weekly_course";
        }

        @Override
        public String getName() {
            return "点击主页亲子课往周课程按钮";
        }
    },
    /**
     * INSIDE_WEEKLY_COURSE and HOMEPAGE_WEEKLY_COURSE describe the same kind of button on two
     * different screens, so they get two keys and are counted apart.
     */
    INSIDE_WEEKLY_READING {
        @Override
        public String getEventName() {
            return "inside_weekly_reading";
        }

        @Override
        public String getName() {
            return "点击本周导读按钮";
        }
    },
    INSIDE_WEEKLY_COURSE {
        @Override
        public String getEventName() {
            return "inside_weekly_course";
        }

        @Override
        public String getName() {
            return "点击往周课程按钮";
        }
    },
    /**
     * Each weekday is its own constant rather than one event with a day value, so every day has
     * its own key; a tap on Wednesday's content, for example, maps to "wednesday" through
     * WEDNESDAY.
     */
    MONDAY {
        @Override
        public String getEventName() {
            return "monday";
        }

        @Override
        public String getName() {
            return "点击周一内容";
        }
    },
    TUESDAY {
        @Override
        public String getEventName() {
            return "tuesday";
        }

        @Override
        public String getName() {
            return "点击周二内容";
        }
    },
    WEDNESDAY {
        @Override
        public String getEventName() {
            return "wednesday";
        }

        @Override
        public String getName() {
            return "点击周三内容";
        }
    },
    THURSDAY {
        @Override
        public String getEventName() {
            return "thursday";
        }

        @Override
        public String getName() {
            return "点击周四内容";
        }
    },
    FRIDAY {
        @Override
        public String getEventName() {
            return "friday";
        }

        @Override
        public String getName() {
            return "点击周五内容";
        }
    },
    SATURDAY {
        @Override
        public String getEventName() {
            return "saturday";
        }

        @Override
        public String getName() {
            return "点击周六内容";
        }
    },
    SUNDAY {
        @Override
        public String getEventName() {
            return "sunday";
        }

        @Override
        public String getName() {
            return "点击周日内容";
        }
    },
    /**
     * The "view all" button for the special classes has a different key from SPECIAL_COURSE
     * ("special_course"), which is entering the special course list page, so the two actions stay
     * separate.
     */
    SPECIAL_CLASS_VIEW_ALL {
        @Override
        public String getEventName() {
            return "special_class_view_all";
        }

        @Override
        public String getName() {
            return "点击达达专项课查看全部按钮";
        }
    },
    /**
     * From here to ENGLISH there is one constant per content module; each key is a single
     * lower-case word taken from the module, such as "language_cultivation" or "stamina".
     */
    LANGUAGE_CULTIVATION {
        @Override
        public String getEventName() {
            return "language_cultivation";
        }

        @Override
        public String getName() {
            return "点击语言培养模块";
        }
    },
    MATHEMATICAL {
        @Override
        public String getEventName() {
            return "mathematical";
        }

        @Override
        public String getName() {
            return "点击数理认知模块";
        }
    },
    SCIENCE {
        @Override
        public String getEventName() {
            return "science";
        }

        @Override
        public String getName() {
            return "点击科学探索模块";
        }
    },
    HABIT {
        @Override
        public String getEventName() {
            return "habit";
        }

        @Override
        public String getName() {
            return "点击习惯养成模块";
        }
    },
    SECURITY {
        @Override
        public String getEventName() {
            return "security";
        }

        @Override
        public String getName() {
            return "点击安全百科模块";
        }
    },
    MUSIC {
        @Override
        public String getEventName() {
            return "music";
        }

        @Override
        public String getName() {
            return "点击音乐欣赏模块";
        }
    },
    ART {
        @Override
        public String getEventName() {
            return "art";
        }

        @Override
        public String getName() {
            return "点击创意美术模块";
        }
    },
    CLASSIC {
        @Override
        public String getEventName() {
            return "classic";
        }

        @Override
        public String getName() {
            return "点击经典诵读模块";
        }
    },
    STAMINA {
        @Override
        public String getEventName() {
            return "stamina";
        }

        @Override
        public String getName() {
            return "点击体能韵律模块";
        }
    },
    ENGLISH {
        @Override
        public String getEventName() {
            return "english";
        }

        @Override
        public String getName() {
            return "点击英语天地模块";
        }
    },
    /**
     * SECURITY_GAME, SPORTS and GAME are entries in the game center. SECURITY_GAME's key
     * "security_game" is separate from the module key "security", so a game tap never counts as a
     * module tap.
     */
    SECURITY_GAME {
        @Override
        public String getEventName() {
            return "security_game";
        }

        @Override
        public String getName() {
            return "点击游戏中心暑期安全小卫士";
        }
    },
    SPORTS {
        @Override
        public String getEventName() {
            return "sports";
        }

        @Override
        public String getName() {
            return "点击游戏中心趣味运动";
        }
    },
    GAME {
        @Override
        public String getEventName() {
            return "game";
        }

        @Override
        public String getName() {
            return "点击游戏中心趣味游戏";
        }
    },
    PLAY_TOGETHER {
        @Override
        public String getEventName() {
            return "play_together";
        }

        @Override
        public String getName() {
            return "点击和爸爸一起玩模块";
        }
    },
    CHILDCARE {
        @Override
        public String getEventName() {
            return "childcare";
        }

        @Override
        public String getName() {
            return "点击育儿有方模块";
        }
    },
    /**
     * ACTIVITY ("activity"), HOMEPAGE_ACTIVITY ("homepage_activity"), FAMILY_ACTIVITY
     * ("family_activity") and HISTORICAL_ACTIVITIES ("historical_activities") are four different
     * keys for activity entry points.
     */
    ACTIVITY {
        @Override
        public String getEventName() {
            return "activity";
        }

        @Override
        public String getName() {
            return "点击亲子活动模块";
        }
    },
    TOPIC {
        @Override
        public String getEventName() {
            return "topic";
        }

        @Override
        public String getName() {
            return "点击亲子话题模块";
        }
    },
    SHOP {
        @Override
        public String getEventName() {
            return "shop";
        }

        @Override
        public String getName() {
            return "点击学趣星兑换商城";
        }
    },
    GROWTH_CENTER {
        @Override
        public String getEventName() {
            return "growth_center";
        }

        @Override
        public String getName() {
            return "点击成长中心";
        }
    },
    COLLECTION {
        @Override
        public String getEventName() {
            return "collection";
        }

        @Override
        public String getName() {
            return "点击我的收藏";
        }
    },

    /**
     * EHOMEPAGE_NEXT, PASSWORDPAGE_NEXT and CLASSPAGE_NEXT mark the "next" tap on the
     * verification-code page, the password page and the grade-selection page, one key per step.
     */
    EHOMEPAGE_NEXT {
        @Override
        public String getEventName() {
            return "ehomepage_next";
        }

        @Override
        public String getName() {
            return "用户在手机验证码页面点击下一步";
        }
    },
    PASSWORDPAGE_NEXT {
        @Override
        public String getEventName() {
            // Unlike its neighbours, this key starts with an upper-case P. Comparing strings in
            // Java is case-sensitive, so "passwordpage_next" would not match this event.
            return "Passwordpage_next";
        }

        @Override
        public String getName() {
            return "用户在手机密码页面点击下一步";
        }
    },
    CLASSPAGE_NEXT {
        @Override
        public String getEventName() {
            return "classpage_next";
        }

        @Override
        public String getName() {
            return "在选择年级页面点击下一步";
        }
    },
    HOMEPAGE_ACTIVITY{

        @Override
        public String getEventName() {
            return "homepage_activity";
        }

        @Override
        public String getName() {
            return "点击首页活动模块";
        }
    },

    // 登录
    PHONE_NUMBER_LOGIN { //  手机号登录
        // Each way of logging in has its own constant, so every method gets its own key. The keys
        // differ in capitalisation from one to the next, for example "phone_number_login" against
        // "Password_login".
        @Override
        public String getEventName() {
            return "phone_number_login";
        }

        @Override
        public String getName() {
            return "手机号登录";
        }
    },
    PASSWORD_LOGIN { //  密码登录
        @Override
        public String getEventName() {
            return "Password_login";
        }

        @Override
        public String getName() {
            return "密码登录";
        }
    },
    FORGET_PASSWORD { // 忘记密码
        @Override
        public String getEventName() {
            return "Forget_password";
        }

        @Override
        public String getName() {
            return "忘记密码";
        }
    },
    LOGIN_10086 { // 10086 登录
        @Override
        public String getEventName() {
            // A Java identifier cannot start with a digit, so the constant is named LOGIN_10086
            // while the key keeps the digits in front. TWENTY_ONE_DAY_READ and TWENTYONE_DAY_READ
            // are named that way for the same reason.
            return "10086_login";
        }

        @Override
        public String getName() {
            return "运营商登录";
        }
    },
    QQ_LOGIN { // QQ 登录
        @Override
        public String getEventName() {
            return "QQ_login";
        }

        @Override
        public String getName() {
            return "QQ登录";
        }
    },
    WECHAT_LOGIN { // 微信 登录
        @Override
        public String getEventName() {
            return "Wechat_login";
        }

        @Override
        public String getName() {
            return "微信登录";
        }
    },
    EDU_LOGIN { //  和教育登录
        @Override
        public String getEventName() {
            return "Edu_login";
        }

        @Override
        public String getName() {
            return "和教育登录";
        }
    },
    /**
     * This returns "21day_read", the same key as TWENTYONE_DAY_READ, so anything keyed on
     * getEventName treats the two constants as one event. Only getName tells them apart.
     */
    TWENTY_ONE_DAY_READ {//21天阅读
        @Override
        public String getEventName() {
            return "21day_read";
        }

        @Override
        public String getName() {
            return "21天阅读";
        }
    },
    ANDROID_WORD_DAILY {// 每日一句(android)
        @Override
        public String getEventName() {
            return "android_word_daily";
        }

        @Override
        public String getName() {
            return "安卓每日一句";
        }
    },
    POETRY_WORD_DAILY {// 进来每日一句(点击进入诗词启蒙跳转)
        @Override
        public String getEventName() {
            // This key uses a hyphen and underscores together, and POETRY_PARENTING's key does the
            // same. Both must be copied exactly; a key written with underscores only would be a
            // different string.
            return "Poetry-word_daily";
        }

        @Override
        public String getName() {
            return "诗词启蒙跳转每日一句";
        }
    },
    POETRY_PARENTING {//进来亲子课(点击进入诗词启蒙跳转)
        @Override
        public String getEventName() {
            return "Poetry-parenting";
        }

        @Override
        public String getName() {
            return "诗词启蒙跳转达达亲子课";
        }
    },
    /**
     * The COURSE_-prefixed constants record taps made from the course button. Their keys differ
     * from the plain versions only in letter case: "Happy_Chinese" here against "happy_chinese"
     * for HAPPY_CHINESE. Any handling that ignores case would merge the two.
     */
    COURSE_POETRY_ENLIGHTENMENT {//诗词启蒙(点击课程按钮)
        @Override
        public String getEventName() {
            return "Poetry_Enlightenment";
        }

        @Override
        public String getName() {
            return "课程点击进入诗词启蒙";
        }
    },
    COURSE_HAPPY_CHINESE {//快乐汉字(点击课程按钮)
        @Override
        public String getEventName() {
            return "Happy_Chinese";
        }

        @Override
        public String getName() {
            return "课程点击进入快乐汉字";
        }
    },
    COURSE_JOIN_QQ_GROUP {//添加QQ群(点击课程按钮)
        @Override
        public String getEventName() {
            return "Join_QQ_Group";
        }

        @Override
        public String getName() {
            return "课程点击添加QQ群";
        }
    },
    COURSE_JOIN_WECHAT {//复制微信号(点击课程按钮)
        @Override
        public String getEventName() {
            return "Join_Wechat";
        }

        @Override
        public String getName() {
            return "课程点击复制微信号";
        }
    },
    POETRY_ENLIGHTENMENT {
        @Override
        public String getEventName() {
            // "poetry_pnlightenment" differs from COURSE_POETRY_ENLIGHTENMENT's
            // "Poetry_Enlightenment" in both case and spelling. Changing either literal changes
            // what every use of that constant returns.
            return "poetry_pnlightenment";
        }

        @Override
        public String getName() {
            return "点击进入诗词启蒙";
        }
    },
    PARENTING {
        @Override
        public String getEventName() {
            return "parenting";
        }

        @Override
        public String getName() {
            return "点击进入亲子课列表";
        }
    },
    /**
     * TOOL_KIT, PARENTING and SPECIAL_COURSE are list-page entries, each named by its getName
     * text.
     */
    TOOL_KIT {// 操作包
        @Override
        public String getEventName() {
            return "tool_kit";
        }

        @Override
        public String getName() {
            return "点击进入操作包列表";
        }
    },
    LISTEN {//爱听吧首页
        @Override
        public String getEventName() {
            return "listen";
        }

        @Override
        public String getName() {
            return "进入爱听吧首页";
        }
    },
    SPECIAL_COURSE {
        @Override
        public String getEventName() {
            return "special_course";
        }

        @Override
        public String getName() {
            return "进入专项课列表页";
        }
    },
    WORD_DAILY {//每日一句
        @Override
        public String getEventName() {
            return "word_daily";
        }

        @Override
        public String getName() {
            return "点击进入每日一句详情页";
        }
    },
    TWENTYONE_DAY_READ {//21天阅读2期
        @Override
        public String getEventName() {
            // This is the same literal as TWENTY_ONE_DAY_READ's key. They are two separate
            // literals, so editing one does not change the other.
            return "21day_read";
        }

        @Override
        public String getName() {
            return "点击进入21天阅读2期";
        }
    },
    HAPPY_CHINESE {//快乐汉字
        @Override
        public String getEventName() {
            return "happy_chinese";
        }

        @Override
        public String getName() {
            return "点击进入快乐汉字";
        }
    },
    FAMILY_ACTIVITY {//点击进入亲子活动
        @Override
        public String getEventName() {
            return "family_activity";
        }

        @Override
        public String getName() {
            return "点击进入亲子活动";
        }
    },
    INTERESTING_ISLAND {//点击进入趣味岛
        @Override
        public String getEventName() {
            return "interesting_island";
        }

        @Override
        public String getName() {
            return "点击进入趣味岛";
        }
    },
    LISTEN_ALBUM {//点击首页听吧专辑
        @Override
        public String getEventName() {
            return "listen_album";
        }

        @Override
        public String getName() {
            return "点击首页听吧专辑";
        }
    },
    HISTORICAL_ACTIVITIES {//首页点击往期活动
        @Override
        public String getEventName() {
            return "historical_activities";
        }

        @Override
        public String getName() {
            return "首页点击往期活动";
        }
    },
    PARENT_HOMEPAGE_RECOMMENDATION {//亲子课首页推荐
        @Override
        public String getEventName() {
            return "parent_homepage_recommendation";
        }

        @Override
        public String getName() {
            return "亲子课首页推荐";
        }
    },
    /**
     * "join_qq_group" and COURSE_JOIN_QQ_GROUP's "Join_QQ_Group" differ only in case, and likewise
     * "join_wechat" and "Join_Wechat". Case-sensitive comparison keeps each pair apart.
     */
    JOIN_QQ_GROUP {//点击添加QQ群
        @Override
        public String getEventName() {
            return "join_qq_group";
        }

        @Override
        public String getName() {
            return "点击添加QQ群";
        }
    },
    JOIN_WECHAT {//点击复制微信号
        @Override
        public String getEventName() {
            return "join_wechat";
        }

        @Override
        public String getName() {
            return "点击复制微信号";
        }
    },
    JOIN_CLASS {//点击加入班级
        @Override
        public String getEventName() {
            return "join_class";
        }

        @Override
        public String getName() {
            return "点击加入班级";
        }
    },
    CLASS_ACTIVITY {//点击班级活动
        @Override
        public String getEventName() {
            return "class_activity";
        }

        @Override
        public String getName() {
            return "点击班级活动";
        }
    },
    /**
     * This is the course button in the bottom navigation bar. COURSE_-prefixed keys, by contrast,
     * come from taps made after that button leads into the course area.
     */
    COURSE {
        @Override
        public String getEventName() {
            return "course";
        }

        @Override
        public String getName() {
            return "点击底部导航栏课程按钮";
        }
    },
    VIP_DETAILS {//进入会员详情页,查看会员介绍
        @Override
        public String getEventName() {
            return "vip_details";
        }

        @Override
        public String getName() {
            return "进入会员详情页,查看会员介绍";
        }
    },
    /**
     * Unlike most constants here, the getName text is a noun ("消费记录") rather than a description of
     * a tap, so it names a screen rather than a specific button.
     */
    RECORDS_CONSUMPTION {
        @Override
        public String getEventName() {
            return "records_consumption";
        }

        @Override
        public String getName() {
            return "消费记录";
        }
    },
    MATHEMATICAL_LOGIC {//进入数学逻辑-寻找树精灵
        @Override
        public String getEventName() {
            return "mathematical_logic";
        }

        @Override
        public String getName() {
            return "进入数学逻辑-寻找树精灵";
        }
    },
    INVITE_FRIENDS {//邀请好友
        @Override
        public String getEventName() {
            return "invite_friends";
        }

        @Override
        public String getName() {
            return "邀请好友";
        }
    },

    PUBLIC_ACTIVITY{//通用网页活动
        @Override
        public String getEventName() {
            return "public_activity";
        }

        @Override
        public String getName() {
            return "通用网页活动";
        }
    },

    /**
     * This is only the homepage's scan entry. EXCHANGE_PAGE ("exchange_page") is a separate key
     * for opening the redeem-code page.
     */
    SWEEP_CODE_HOMEPAGE {
        @Override
        public String getEventName() {
            return "sweep_code_homepage";
        }

        @Override
        public String getName() {
            return "点击首页扫一扫进入扫码功能界面";
        }
    },

    /**
     * MATH_TREE, MATH_CARD, MATH_PAY and MATH_STUDY_REPORT share the "math_" key prefix. They
     * cover the tree and card buttons on the course map page, the buy button on the payment page
     * and the study-report button in the parent center.
     */
    MATH_TREE {
        @Override
        public String getEventName() {
            return "math_tree";
        }

        @Override
        public String getName() {
            return "点击进入课程map页的微观树按钮";
        }
    },
    MATH_CARD {
        @Override
        public String getEventName() {
            return "math_card";
        }

        @Override
        public String getName() {
            return "点击进入课程map页的图鉴按钮";
        }
    },

    MATH_PAY {
        @Override
        public String getEventName() {
            return "math_pay";
        }

        @Override
        public String getName() {
            return "点击支付页的立即购买按钮";
        }
    },

    MATH_STUDY_REPORT {
        @Override
        public String getEventName() {
            return "math_study_report";
        }

        @Override
        public String getName() {
            return "家长中心点击学习报告按钮";
        }
    },

    //首页点击达达趣味岛入口
    ISLAND{
        @Override
        public String getEventName() {
            // "island" is the homepage entry point and is separate from INTERESTING_ISLAND's
            // "interesting_island", so the same island content is counted under two keys depending
            // on where the user came from.
            return "island";
        }

        @Override
        public String getName() {
            return "首页点击达达趣味岛入口";
        }
    },

    EXCHANGE_PAGE {
        @Override
        public String getEventName() {
            return "exchange_page";
        }

        @Override
        public String getName() {
            return "点击进入兑换码使用的页面";
        }
    },

    /**
     * The constant name says reading but the key is "story_start", so searching keys for the
     * constant name finds nothing. As the last constant, anything added after it leaves every
     * existing ordinal() unchanged, while inserting a constant earlier shifts the ones that
     * follow.
     */
    READING_START {
        @Override
        public String getEventName() {
            return "story_start";
        }

        @Override
        public String getName() {
            return "点击课程页上达达阅读课的入口按钮";
        }
    };

    /**
     * Abstract, so a new constant that does not override it will not compile. Every override in
     * this enum returns a non-null literal, so callers get no null from it.
     */
    public abstract String getEventName();

    /**
     * Returns the Chinese description of the action. It is separate from the key and is not used
     * for lookup, so changing this text leaves getEventName's result untouched.
     */
    public abstract String getName();
}
