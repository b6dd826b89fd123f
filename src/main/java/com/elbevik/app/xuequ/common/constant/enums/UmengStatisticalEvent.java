/*
 * Statistics events for user taps and page steps: each constant pairs a Chinese description from
 * getName with a short event key from getEventName. The keys are all distinct, and each one except
 * PASSWORDPAGE_NEXT's equals the constant's name in lower case. getName returns the description,
 * not the Java constant name that Enum.name() gives.
 */
package com.elbevik.app.xuequ.common.constant.enums;

/**
 * 友盟统计事件
 * 
 */
public enum UmengStatisticalEvent {

    /** 点击达达亲子课主页图标 **/
    PARENTING {
        @Override
        public String getName() {
            return "点击达达亲子课主页图标";
        }

        @Override
        public String getEventName() {
            // The key is the single word "parenting", while the description names the parent-child
            // course icon on the home page.
            return "parenting";
        }
    },
    /** 点击主页亲子课往周课程按钮 **/
    HOMEPAGE_WEEKLY_COURSE {
        // This key and inside_weekly_course share the words weekly_course. The homepage_ and
        // inside_ prefixes keep the home-page button apart from the other one.
        @Override
        public String getName() {
            return "点击主页亲子课往周课程按钮";
        }

        @Override
        public String getEventName() {
            return "homepage_weekly_course";
        }
    },
    /** 点击本周导读按钮 **/
    INSIDE_WEEKLY_READING {
        // INSIDE_WEEKLY_READING and INSIDE_WEEKLY_COURSE both use keys starting with inside_,
        // which sets them apart from the homepage_ key above.
        @Override
        public String getName() {
            return "点击本周导读按钮";
        }

        @Override
        public String getEventName() {
            return "inside_weekly_reading";
        }
    },
    /** 点击往周课程按钮 **/
    INSIDE_WEEKLY_COURSE {
        @Override
        public String getName() {
            return "点击往周课程按钮";
        }

        @Override
        public String getEventName() {
            return "inside_weekly_course";
        }
    },
    /** 点击周一内容 **/
    MONDAY {
        // MONDAY through SUNDAY give one event per weekday's content in Monday-first order. Their
        // keys are the English weekday names in lower case.
        @Override
        public String getName() {
            return "点击周一内容";
        }

        @Override
        public String getEventName() {
            return "monday";
        }
    },
    /** 点击周二内容 **/
    TUESDAY {
        @Override
        public String getName() {
            return "点击周二内容";
        }

        @Override
        public String getEventName() {
            return "tuesday";
        }
    },
    /** 点击周三内容 **/
    WEDNESDAY {
        @Override
        public String getName() {
            return "点击周三内容";
        }

        @Override
        public String getEventName() {
            return "wednesday";
        }
    },
    /** 点击周四内容 **/
    THURSDAY {
        @Override
        public String getName() {
            return "点击周四内容";
        }

        @Override
        public String getEventName() {
            return "thursday";
        }
    },
    /** 点击周五内容 **/
    FRIDAY {
        @Override
        public String getName() {
            return "点击周五内容";
        }

        @Override
        public String getEventName() {
            return "friday";
        }
    },
    /** 点击周六内容 **/
    SATURDAY {
        @Override
        public String getName() {
            return "点击周六内容";
        }

        @Override
        public String getEventName() {
            return "saturday";
        }
    },
    /** 点击周日内容 **/
    SUNDAY {
        @Override
        public String getName() {
            return "点击周日内容";
        }

        @Override
        public String getEventName() {
            return "sunday";
        }
    },
    /** 点击达达专项课查看全部按钮 **/
    SPECIAL_CLASS_VIEW_ALL {
        @Override
        public String getName() {
            return "点击达达专项课查看全部按钮";
        }

        @Override
        public String getEventName() {
            // This key is for the view-all button of the special-course section; the subject
            // module constants follow it.
            return "special_class_view_all";
        }
    },
    /** 点击语言培养模块 **/
    LANGUAGE_CULTIVATION {
        // LANGUAGE_CULTIVATION through ENGLISH describe taps on ten subject modules. Their keys
        // are shortened English words, so the maths-cognition module's key is just "mathematical".
        @Override
        public String getName() {
            return "点击语言培养模块";
        }

        @Override
        public String getEventName() {
            return "language_cultivation";
        }
    },
    /** 点击数理认知模块 **/
    MATHEMATICAL {
        @Override
        public String getName() {
            return "点击数理认知模块";
        }

        @Override
        public String getEventName() {
            return "mathematical";
        }
    },
    /** 点击科学探索模块 **/
    SCIENCE {
        @Override
        public String getName() {
            return "点击科学探索模块";
        }

        @Override
        public String getEventName() {
            return "science";
        }
    },
    /** 点击习惯养成模块 **/
    HABIT {
        @Override
        public String getName() {
            return "点击习惯养成模块";
        }

        @Override
        public String getEventName() {
            return "habit";
        }
    },
    /** 点击安全百科模块 **/
    SECURITY {
        @Override
        public String getName() {
            return "点击安全百科模块";
        }

        @Override
        public String getEventName() {
            // This module key is "security"; the game-centre safety game further down uses the
            // separate key "security_game".
            return "security";
        }
    },
    /** 点击音乐欣赏模块 **/
    MUSIC {
        @Override
        public String getName() {
            return "点击音乐欣赏模块";
        }

        @Override
        public String getEventName() {
            return "music";
        }
    },
    /** 点击创意美术模块 **/
    ART {
        @Override
        public String getName() {
            return "点击创意美术模块";
        }

        @Override
        public String getEventName() {
            return "art";
        }
    },
    /** 点击经典诵读模块 **/
    CLASSIC {
        @Override
        public String getName() {
            return "点击经典诵读模块";
        }

        @Override
        public String getEventName() {
            return "classic";
        }
    },
    /** 点击体能韵律模块 **/
    STAMINA {
        @Override
        public String getName() {
            return "点击体能韵律模块";
        }

        @Override
        public String getEventName() {
            // The key "stamina" covers the module described as physical fitness and rhythm.
            return "stamina";
        }
    },
    /** 点击英语天地模块 **/
    ENGLISH {
        @Override
        public String getName() {
            return "点击英语天地模块";
        }

        @Override
        public String getEventName() {
            return "english";
        }
    },
    /** 点击达达爱听吧查看全部按钮 **/
    LISTEN {
        @Override
        public String getName() {
            // The key "listen" is for the view-all button of the listening section. Like
            // SPECIAL_CLASS_VIEW_ALL, it is a section-level tap rather than a module tap.
            return "点击达达爱听吧查看全部按钮";
        }

        @Override
        public String getEventName() {
            return "listen";
        }
    },
    /** 点击游戏中心暑期安全小卫士 **/
    SECURITY_GAME {
        // SECURITY_GAME, SPORTS and GAME describe the three game-centre entries. The SPORTS and
        // GAME keys drop the game-centre context that their descriptions carry.
        @Override
        public String getName() {
            return "点击游戏中心暑期安全小卫士";
        }

        @Override
        public String getEventName() {
            return "security_game";
        }
    },
    /** 点击游戏中心趣味运动 **/
    SPORTS {
        @Override
        public String getName() {
            return "点击游戏中心趣味运动";
        }

        @Override
        public String getEventName() {
            return "sports";
        }
    },
    /** 点击游戏中心趣味游戏 **/
    GAME {
        @Override
        public String getName() {
            return "点击游戏中心趣味游戏";
        }

        @Override
        public String getEventName() {
            return "game";
        }
    },
    /** 点击和爸爸一起玩模块 **/
    PLAY_TOGETHER {
        // PLAY_TOGETHER through TOPIC describe taps on four parent-child modules: playing with
        // dad, parenting tips, activities and topics.
        @Override
        public String getName() {
            return "点击和爸爸一起玩模块";
        }

        @Override
        public String getEventName() {
            return "play_together";
        }
    },
    /** 点击育儿有方模块 **/
    CHILDCARE {
        @Override
        public String getName() {
            return "点击育儿有方模块";
        }

        @Override
        public String getEventName() {
            return "childcare";
        }
    },
    /** 点击亲子活动模块 **/
    ACTIVITY {
        @Override
        public String getName() {
            return "点击亲子活动模块";
        }

        @Override
        public String getEventName() {
            return "activity";
        }
    },
    /** 点击亲子话题模块 **/
    TOPIC {
        @Override
        public String getName() {
            return "点击亲子话题模块";
        }

        @Override
        public String getEventName() {
            return "topic";
        }
    },
    /** 点击学趣星兑换商城 **/
    SHOP {
        // SHOP, GROWTH_CENTER and COLLECTION describe taps on the star exchange shop, the growth
        // centre and the user's saved items.
        @Override
        public String getName() {
            return "点击学趣星兑换商城";
        }

        @Override
        public String getEventName() {
            return "shop";
        }
    },
    /** 点击成长中心 **/
    GROWTH_CENTER {
        @Override
        public String getName() {
            return "点击成长中心";
        }

        @Override
        public String getEventName() {
            return "growth_center";
        }
    },
    /** 点击我的收藏 **/
    COLLECTION {
        @Override
        public String getName() {
            return "点击我的收藏";
        }

        @Override
        public String getEventName() {
            return "collection";
        }
    },
    /** 用户在手机验证码页面点击下一步 **/
    EHOMEPAGE_NEXT {
        // The last three constants describe the Next button on the phone verification-code page,
        // the password page and the grade-selection page, in that order.
        @Override
        public String getName() {
            return "用户在手机验证码页面点击下一步";
        }

        @Override
        public String getEventName() {
            // The leading e in "ehomepage_next" is part of the key and matches the constant name.
            return "ehomepage_next";
        }
    },
    /** 用户在手机密码页面点击下一步 **/
    PASSWORDPAGE_NEXT {
        @Override
        public String getName() {
            return "用户在手机密码页面点击下一步";
        }

        @Override
        public String getEventName() {
            // This is the only key that starts with a capital letter. It is not
            // "passwordpage_next", so code that builds or compares keys by lower-casing constant
            // names will not match it.
            return "Passwordpage_next";
        }
    },
    /** 在选择年级页面点击下一步 **/
    CLASSPAGE_NEXT {
        @Override
        public String getName() {
            return "在选择年级页面点击下一步";
        }

        @Override
        public String getEventName() {
            // The key says class, while the description names the grade-selection page.
            return "classpage_next";
        }
    };

    /**
     * Both accessors are abstract, so a new constant that does not override each of them stops the
     * enum from compiling.
     */
    public abstract String getName();

    public abstract String getEventName();
}
