/*
 * Keeps the logged-in account in SharedPreferences, one entry per field under keys that start with
 * account., and offers static helpers over those entries. storeLoginInfo writes a whole Account,
 * getLoginInfo rebuilds one, the two clear methods remove different subsets of keys, and the
 * single-field getters read the same keys with their own defaults. Several flags are derived from
 * the stored values: whether someone is logged in, is a teacher, is a visitor or has a complete
 * profile, and whether the app version changed since the stored code. Each method repeats its key
 * strings, so renaming a key means changing every method that uses it.
 */
package com.elbevik.app.xuequ.module.account.manager;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.elbevik.android.common.util.EnvironmentUtil;
import com.elbevik.android.common.util.SpUtil;
import com.elbevik.android.common.util.StringUtil;
import com.elbevik.app.xuequ.module.account.model.Account;
import com.elbevik.app.xuequ.module.account.model.Area;
import com.tianying.xuequyouer.activity.R;

public class AccountLogic {
    /**
     * A null account throws at the first getter, before anything is written, and the catch below
     * swallows it. A failure later in the method leaves the keys already committed in place.
     */
    public static void storeLoginInfo(Context context, Account account) {
        SharedPreferences.Editor editor = SpUtil.getSP(context).edit();
        try {

            String loginUserName = account.getLoginUserName();
            String loginPassword = account.getLoginPassword();
            String userid = account.getUserid();
            String truename = account.getTruename();
            String grade = account.getGrade();
            String classid = account.getClassid();
            String babyname = account.getBabyname();
            String babypic = account.getBabypic();
            String payendtime = account.getPayendtime();
            String haveprize = account.getHaveprize();
            String schoolname = account.getSchoolname();
            String schoolcode = account.getSchoolcode();
            String xxtclasscode = account.getXxtclasscode();
            String stuclass = account.getStuclass();
            String daynum = account.getDaynum();
            int isVisitor = account.getIsVisitor();

            int vip = account.getVip();
            int sex = account.getSex();
            int casteid = account.getCasteid();
            int syscore = account.getSyscore();
            int usertype = account.getUsertype();
            int allscore = account.getAllscore();
            int nextscore = account.getNextscore();
            String teapower = account.getTeapower();
            // Null or empty string fields are stored as "", so reading them back with getLoginInfo
            // or the getters gives the same value as the defaults there.
            if (StringUtil.isEmpty(loginUserName)) {
                loginUserName = "";
            }
            if (StringUtil.isEmpty(loginPassword)) {
                loginPassword = "";
            }
            if (StringUtil.isEmpty(userid)) {
                userid = "";
            }
            if (StringUtil.isEmpty(truename)) {
                truename = "";
            }
            if (StringUtil.isEmpty(grade)) {
                grade = "";
            }
            if (StringUtil.isEmpty(classid)) {
                classid = "";
            }
            if (StringUtil.isEmpty(babyname)) {
                babyname = "";
            }
            if (StringUtil.isEmpty(babypic)) {
                babypic = "";
            }
            if (StringUtil.isEmpty(payendtime)) {
                payendtime = "";
            }
            if (StringUtil.isEmpty(haveprize)) {
                haveprize = "";
            }
            if (StringUtil.isEmpty(schoolname)) {
                schoolname = "";
            }
            if (StringUtil.isEmpty(schoolcode)) {
                schoolcode = "";
            }
            if(StringUtil.isEmpty(xxtclasscode)) {
                xxtclasscode = "";
            }
            if(StringUtil.isEmpty(stuclass)) {
                stuclass = "";
            }
            // daynum defaults to "0" rather than "" because getDayNumId compares against "0"
            // through "10".
            if(StringUtil.isEmpty(daynum)){
                daynum = "0";
            }
            // Each put is committed on its own, so every line writes synchronously, and the keys
            // before a failing line stay saved.
            editor.putString("account.loginUserName", loginUserName).commit();
            editor.putString("account.loginPassword", loginPassword).commit();
            editor.putString("account.userid", userid).commit();
            editor.putString("account.truename", truename).commit();
            editor.putString("account.grade", grade).commit();
            editor.putString("account.classid", classid).commit();
            editor.putString("account.babyname", babyname).commit();
            editor.putString("account.babypic", babypic).commit();
            editor.putString("account.payendtime", payendtime).commit();
            editor.putString("account.haveprize", haveprize).commit();
            editor.putString("account.schoolname", schoolname).commit();
            editor.putString("account.schoolcode", schoolcode).commit();
            editor.putString("account.stuclass", stuclass).commit();
            editor.putString("account.xxtclasscode", xxtclasscode).commit();
            editor.putString("account.daynum", daynum).commit();
            editor.putInt("account.vip", vip).commit();
            editor.putInt("account.sex", sex).commit();
            editor.putInt("account.casteid", casteid).commit();
            editor.putInt("account.syscore", syscore).commit();
            editor.putInt("account.allscore", allscore).commit();
            editor.putInt("account.nextscore", nextscore).commit();
            editor.putInt("account.usertype", usertype).commit();
            // teapower is not normalized like the other strings. Putting a null value removes the
            // key, and getTeaPower then falls back to "".
            editor.putString("account.teapower", teapower).commit();
            editor.putInt("account.is.visitor", isVisitor).commit();// 1-游客
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Always returns a new Account. If SpUtil.getSP returns null, the account keeps its
     * constructor defaults and nothing is read.
     */
    public static Account getLoginInfo(Context context) {
        Account account = new Account();
        SharedPreferences sp = SpUtil.getSP(context);
        if (sp != null) {
            String loginUserName = sp.getString("account.loginUserName", "");
            String loginPassword = sp.getString("account.loginPassword", "");

            String userid = sp.getString("account.userid", "");
            String truename = sp.getString("account.truename", "");
            String grade = sp.getString("account.grade", "");
            String classid = sp.getString("account.classid", "");
            String babyname = sp.getString("account.babyname", "");
            String babypic = sp.getString("account.babypic", "");
            String haveprize = sp.getString("account.haveprize", "");
            String payendtime = sp.getString("account.payendtime", "");
            String schoolname = sp.getString("account.schoolname", "");
            String schoolcode = sp.getString("account.schoolcode", "");
            String stuclass = sp.getString("account.stuclass", "");
            String xxtclasscode = sp.getString("account.xxtclasscode", "");
            // These defaults must match what storeLoginInfo writes for missing values, for example
            // "0" for daynum, so a never-stored field and an empty stored field read alike.
            String daynum = sp.getString("account.daynum", "0");
            int isVisitor = sp.getInt("account.is.visitor", 0);

            int vip = sp.getInt("account.vip", 0);
            // 2 is the default sex, and getUserSexDescription maps it to its unknown label.
            int sex = sp.getInt("account.sex", 2);
            int casteid = sp.getInt("account.casteid", 0);
            int syscore = sp.getInt("account.syscore", 0);
            int allscore = sp.getInt("account.allscore", 0);
            int nextscore = sp.getInt("account.nextscore", 0);
            int usertype = sp.getInt("account.usertype", 0);
            String teapower = sp.getString("account.teapower", "");


            account.setLoginUserName(loginUserName);
            account.setLoginPassword(loginPassword);
            account.setUserid(userid);
            account.setTruename(truename);
            account.setGrade(grade);
            account.setClassid(classid);
            account.setBabyname(babyname);
            account.setBabypic(babypic);

            account.setVip(vip);
            account.setSex(sex);
            account.setCasteid(casteid);
            account.setSyscore(syscore);
            account.setPayendtime(payendtime);
            account.setHaveprize(haveprize);
            account.setAllscore(allscore);
            account.setNextscore(nextscore);
            account.setUsertype(usertype);
            account.setSchoolname(schoolname);
            account.setTeapower(teapower);
            account.setSchoolcode(schoolcode);
            account.setXxtclasscode(xxtclasscode);
            account.setStuclass(stuclass);
            account.setDaynum(daynum);
            account.setIsVisitor(isVisitor);
        }
        return account;
    }

    /**
     * Removes the profile fields one call at a time. It leaves loginUserName, loginPassword,
     * daynum, the version code, the last login user id and the saved area in place. Because userid
     * is removed, isLogin returns false afterwards.
     */
    public static void clearLoginInfo(Context context) {
        SpUtil.remove(context, "account.babypic");
        SpUtil.remove(context, "account.babyname");
        SpUtil.remove(context, "account.truename");
        SpUtil.remove(context, "account.userid");
        SpUtil.remove(context, "account.grade");
        SpUtil.remove(context, "account.classid");
        SpUtil.remove(context, "account.vip");
        SpUtil.remove(context, "account.sex");
        SpUtil.remove(context, "account.casteid");
        SpUtil.remove(context, "account.syscore");
        SpUtil.remove(context, "account.payendtime");
        SpUtil.remove(context, "account.haveprize");
        SpUtil.remove(context, "account.allscore");
        SpUtil.remove(context, "account.nextscore");
        SpUtil.remove(context, "account.usertype");
        SpUtil.remove(context, "account.schoolname");
        SpUtil.remove(context, "account.schoolcode");
        SpUtil.remove(context, "account.stuclass");
        SpUtil.remove(context, "account.xxtclasscode");
        SpUtil.remove(context, "account.teapower");
        SpUtil.remove(context, "account.is.visitor");
    }

    /**
     * All five removals go into one editor and are written by a single commit, whose success is
     * returned. Removing babyname also makes isUserInfoComplete return false.
     */
    public static boolean clearUserNameAndPassword(Context context) {
        SharedPreferences.Editor editor = SpUtil.getSP(context).edit();
        editor.remove("account.loginUserName");
        editor.remove("account.loginPassword");
        editor.remove("account.babypic");
        editor.remove("account.babyname");
        editor.remove("account.is.visitor");
        return editor.commit();
    }

    public static boolean isLogin(Context context) {
        // A null context counts as logged out; otherwise the user is logged in when a non-empty
        // userid is stored.
        return context != null ? !StringUtil.isEmpty(SpUtil.get(context, "account.userid", "")) : false;
    }

    public static boolean needReLogin(Context context) {
        // 0 is the default when no version was ever stored. On a first run with current version
        // 12, 0 != 12 gives true, and the result stays true until storeLastVersionCode saves 12.
        int lastVersionCode = SpUtil.get(context, "account.versioncode", 0);
        int currentVersionCode = EnvironmentUtil.getVersionCode(context);
        return lastVersionCode != currentVersionCode;
    }

    public static boolean storeLastVersionCode(Context context) {
        int currentVersionCode = EnvironmentUtil.getVersionCode(context);
        return SpUtil.put(context, "account.versioncode", currentVersionCode);
    }

    /**
     * Stored under its own key, which neither clear method removes, so it survives logout.
     */
    public static boolean storeLastLoginUserId(Context context, String userid) {
        return SpUtil.put(context, "account.lastLoginUserid", userid);
    }

    public static String getLastLoginUserId(Context context) {
        return SpUtil.get(context, "account.lastLoginUserid", "");
    }

    public static String getLoginUserId(Context context) {
        return SpUtil.get(context, "account.userid", "");
    }

    public static String getLoginUsername(Context context) {
        return SpUtil.get(context, "account.loginUserName", "");
    }

    public static String getLoginBabyPic(Context context) {
        return SpUtil.get(context, "account.babypic", "");
    }

    public static String getLoginPasword(Context context) {
        return SpUtil.get(context, "account.loginPassword", "");
    }

    public static String getGradeId(Context context) {
        // Defaults to "3", which getGradeName maps to the same label as its fallback.
        return SpUtil.get(context, "account.grade", "3");
    }

    public static String getClassId(Context context) {
        // Reads the stuclass key, not classid.
        return SpUtil.get(context, "account.stuclass", "");
    }

    public static boolean storeUserScore(Context context, int score) {
        // Writes the same syscore key that storeLoginInfo fills, so a later storeLoginInfo
        // overwrites this score.
        return SpUtil.put(context, "account.syscore", score);
    }

    public static int getUserScore(Context context) {
        return SpUtil.get(context, "account.syscore", 0);
    }

    /**
     * Maps "1", "2" and "3" to their labels. An empty id or any other value, for example "4", gets
     * the same label as "3".
     */
    public static String getGradeName(String gradeId) {
        String gradeName = "小班";
        if (!StringUtil.isEmpty(gradeId)) {
            if (gradeId.equals("1")) {
                gradeName = "大班";
            } else if (gradeId.equals("2")) {
                gradeName = "中班";
            } else if (gradeId.equals("3")) {
                gradeName = "小班";
            }
        }
        return gradeName;
    }

    public static String getBabyName(Context context) {
        return SpUtil.get(context, "account.babyname", "");
    }

    public static String getUserSexDescription(Context context) {
        int sex = SpUtil.get(context, "account.sex", 2);
        // 0 and 1 get their own labels, and every other value, including the default 2, gets the
        // unknown label.
        return sex == 0 ? "男" : (sex == 1 ? "女" : "未知");
    }

    public static String getVip(Context context) {
        String vip = "";
        // Concatenating the int into the string turns, for example, vip 2 into "2"; with nothing
        // stored the result is "0".
        vip += SpUtil.get(context, "account.vip", 0);
        return vip;
    }

    public static int getAllScore(Context context) {
        return SpUtil.get(context, "account.allscore", 0);
    }

    public static int getNextScore(Context context) {
        // The default here is 1, while getLoginInfo defaults nextscore to 0.
        return SpUtil.get(context, "account.nextscore", 1);
    }

    public static String getSchoolName(Context context) {
        return SpUtil.get(context, "account.schoolname", "");
    }

    public static String getSchoolCode(Context context) {
        return SpUtil.get(context, "account.schoolcode", "");
    }

    public static int getLevel(Context context) {
        // Reads casteid with default 1, while getLoginInfo defaults the same key to 0.
        return SpUtil.get(context, "account.casteid", 1);
    }

    public static String getTrueName(Context context) {
        return SpUtil.get(context, "account.truename", "");
    }

    public static void setDayNumId(Context context, String daynum) {
        SharedPreferences sp = SpUtil.getSP(context);
        // Uses apply, which writes asynchronously, unlike the per-key commit calls in
        // storeLoginInfo.
        sp.edit().putString("account.daynum", daynum).apply();
    }

    /**
     * The drawable is one step above the stored count: "0" gives star_1 and "10" gives star_11.
     * Any other string, for example "11", falls back to star_1.
     */
    public static int getDayNumId(Context context) {
        String daynum = SpUtil.get(context, "account.daynum", "0");
        int dayNumId = R.drawable.star_1;
        if (daynum.equals("0")) {
            dayNumId = R.drawable.star_1;
        } else if (daynum.equals("1")) {
            dayNumId = R.drawable.star_2;
        } else if (daynum.equals("2")) {
            dayNumId = R.drawable.star_3;
        } else if (daynum.equals("3")) {
            dayNumId = R.drawable.star_4;
        } else if (daynum.equals("4")) {
            dayNumId = R.drawable.star_5;
        } else if (daynum.equals("5")) {
            dayNumId = R.drawable.star_6;
        } else if (daynum.equals("6")) {
            dayNumId = R.drawable.star_7;
        } else if (daynum.equals("7")) {
            dayNumId = R.drawable.star_8;
        } else if (daynum.equals("8")) {
            dayNumId = R.drawable.star_9;
        } else if (daynum.equals("9")) {
            dayNumId = R.drawable.star_10;
        } else if (daynum.equals("10")) {
            dayNumId = R.drawable.star_11;
        }
        return dayNumId;
    }

    /**
     * 用户类型
     *
     * @return 用户类型，1 和 3 为老师
     */
    public static int getLoginUserType(Context context) {
        return SpUtil.get(context, "account.usertype", 0);
    }


    /**
     * 是否是老师
     */
    public static boolean isTeacherClient(Context context) {
        int userType = getLoginUserType(context);
        // Types 1 and 3 count as teacher; the default 0 when nothing is stored does not.
        return userType == 3 || userType == 1;
    }

    public static String getTeaPower(Context context) {
        return SpUtil.get(context, "account.teapower", "");
    }

    public static boolean isUserInfoComplete(Context context) {
        String grade = SpUtil.get(context, "account.grade", "");
        String babyname = SpUtil.get(context, "account.babyname", "");
        // True only when both grade and babyname are non-empty; if either one is missing, the
        // profile is incomplete.
        return !(StringUtil.isEmpty(grade) || StringUtil.isEmpty(babyname));
    }

    /**
     * 获取上次选择城市
     */
    public static Area getLastSelectLocation(Context context) {
        Area area = null;
        try {
            // Any parse exception is swallowed, so a malformed stored value yields null, the same
            // as having no saved area.
            area = JSON.parseObject(SpUtil.get(context, "account.loginArea", ""), Area.class);
        } catch (Exception e) {
        }
        return area;
    }

    /**
     * 选择城市
     */
    public static boolean storeLastLoginLocation(Context context, Area area) {
        boolean b = false;
        try {
            // Serializes the Area with fastjson. The method returns false when serialization
            // throws or when SpUtil.put reports failure.
            b = SpUtil.put(context, "account.loginArea", JSON.toJSONString(area));
        } catch (Exception e) {
        }
        return b;
    }

    /**
     * 用户是否为游客
     */
    public static boolean isVisitor(Context context) {
        // Only the stored value 1 counts as visitor, and the default 0 when the key is missing or
        // was cleared means not a visitor.
        return SpUtil.get(context, "account.is.visitor", 0) == 1;
    }
}
