/*
 * Keeps the logged-in account's data in the default MMKV store under fixed "account.*" keys and
 * offers static getters and setters around it. storeLoginInfo writes a whole Account at login,
 * getLoginInfo rebuilds one from the same keys, and the single-field getters read individual keys
 * with their own defaults. clearLoginInfo and clearUserNameAndPassword remove overlapping but
 * different key sets, so remembered credentials, the last-login id and the stored version code can
 * outlive a logout. The last selected area is the one value read through SpUtil instead of MMKV.
 */
package com.elbevik.app.xuequ.common.util;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.elbevik.app.library.support.util.EnvironmentUtil;
import com.elbevik.app.library.support.util.SpUtil;
import com.elbevik.app.library.support.util.StringUtil;
import com.elbevik.app.xuequ.common.constant.CommonConst;
import com.elbevik.app.xuequ.common.model.Account;
import com.elbevik.app.xuequ.common.model.Area;
import com.tencent.mmkv.MMKV;

/**
 * Every method is static and the class keeps no fields; all shared state lives in MMKV, so a value
 * written by one call is what later reads of that key return.
 */
public class AccountLogic {

    /**
     * 清除用户的登录信息
     *
     * @param ctx
     */
    public static void clearLoginInfo(Context ctx) {
        // Removes the per-user profile keys but leaves account.loginUserName,
        // account.loginPassword, account.lastLoginUserid, account.versioncode, account.daynum and
        // account.hjy.user in place. Afterwards every cleared getter falls back to its default;
        // for example, getLevel gives 1 and getGradeId gives "3".
        MMKV mmkv = getMMKV();

        mmkv.removeValueForKey("account.babypic");
        mmkv.removeValueForKey("account.babyname");
        mmkv.removeValueForKey("account.truename");
        mmkv.removeValueForKey("account.userid");
        mmkv.removeValueForKey("account.grade");
        mmkv.removeValueForKey("account.classid");
        // 是否已经是vip用户
        mmkv.removeValueForKey("account.vip");
        mmkv.removeValueForKey("account.sex");
        // 用户等级
        mmkv.removeValueForKey("account.casteid");
        mmkv.removeValueForKey("account.syscore");
        mmkv.removeValueForKey("account.payendtime");
        mmkv.removeValueForKey("account.haveprize");
        mmkv.removeValueForKey("account.allscore");
        mmkv.removeValueForKey("account.nextscore");
        mmkv.removeValueForKey("account.usertype");
        mmkv.removeValueForKey("account.schoolname");
        mmkv.removeValueForKey("account.schoolcode");
        mmkv.removeValueForKey("account.stuclass");
        mmkv.removeValueForKey("account.xxtclasscode");
        mmkv.removeValueForKey("account.teapower");
        mmkv.removeValueForKey("account.is.visitor");
        mmkv.removeValueForKey("account.class.state");
        // Both VIP keys are removed: the boolean account.is.vip read by getIsVip and the int
        // account.vip read by getVip. They then return false and "0".
        mmkv.removeValueForKey("account.is.vip");
        mmkv.removeValueForKey("account.source.type");
    }

    /**
     * 清除用户信息
     *
     * @param ctx
     */
    public static void clearUserNameAndPassword(Context ctx) {
        // Removes the stored credentials and a few display keys but leaves account.userid, so
        // isLogin keeps its result; a full sign-out also needs clearLoginInfo.
        MMKV mmkv = getMMKV();

        mmkv.removeValueForKey("account.loginUserName");
        mmkv.removeValueForKey("account.loginPassword");
        mmkv.removeValueForKey("account.babypic");
        mmkv.removeValueForKey("account.babyname");
        mmkv.removeValueForKey("account.is.visitor");
        mmkv.removeValueForKey("account.class.state");
    }

    /**
     * 获取用户总成长值
     *
     * @param ctx
     * @return
     */
    public static int getAllScore(Context ctx) {
        // Returns 0 when nothing is stored.
        return getMMKV().decodeInt("account.allscore", 0);
    }

    /**
     * 获取当前宝宝名称
     *
     * @param ctx
     * @return
     */
    public static String getBabyName(Context ctx) {
        String name;
        name = getMMKV().decodeString("account.babyname", "");
        return name;
    }

    /**
     * 获取班级Id, 取自 stuclass 字段
     *
     * @param ctx
     * @return
     */
    public static String getClassId(Context ctx) {
        String classId;
        // storeLoginInfo also writes account.classid, but only getLoginInfo reads it back, into
        // the Account's classid.
        classId = getMMKV().decodeString("account.stuclass", "");
        return classId;
    }

    /**
     * 获取年级Id
     *
     * @param ctx
     * @return
     */
    public static String getGradeId(Context ctx) {
        String grade;
        // Falls back to "3" when no grade is stored, which getGradeName turns into 小班.
        grade = getMMKV().decodeString("account.grade", "3");
        return grade;
    }

    /**
     * Maps a grade code to its class name by exact string match: "1" gives 大班, "2" gives 中班, "3"
     * gives 小班, and any other code, such as "4", keeps the default 小班.
     */
    public static String getGradeName(String grade) {
        String name = "小班";
        // When StringUtil.isEmpty(grade) holds, no comparison runs and the default is returned.
        if (!StringUtil.isEmpty(grade)) {
            if (grade.equals("1")) {
                name = "大班";
            } else if (grade.equals("2")) {
                name = "中班";
            } else if (grade.equals("3")) {
                name = "小班";
            }
        }

        return name;
    }

    /**
     * 是否是HJY用户
     *
     * @return
     */
    public static boolean getIsHjyUser() {
        // Only setIsHjyUser writes this key and neither clear method removes it, so the flag
        // carries over from one login to the next.
        return getMMKV().decodeBool("account.hjy.user", false);
    }

    /**
     * 是否是vip用户
     *
     * @param ctx
     * @return
     */
    public static boolean getIsVip(Context ctx) {
        boolean isVip;
        // Reads the boolean flag, which is kept apart from the int account.vip that getVip
        // returns; setIsVip updates only this one.
        isVip = getMMKV().decodeBool("account.is.vip", false);
        return isVip;
    }

    /**
     * 获取最后的登录用户Id
     *
     * @param ctx
     * @return
     */
    public static String getLastLoginUserId(Context ctx) {
        String lastLoginUserId;
        // Written by storeLastLoginUserId, which storeLoginInfo calls on every save;
        // clearLoginInfo leaves this key, so it still answers after logout.
        lastLoginUserId = getMMKV().decodeString("account.lastLoginUserid", "");
        return lastLoginUserId;
    }

    /**
     * 获取最后选择的地区
     *
     * @param ctx
     * @return
     */
    public static Area getLastSelectLocation(Context ctx) {
        // Unlike the rest of the class, this value is read through SpUtil rather than MMKV and
        // parsed from JSON into an Area.
        Area area = null;
        try {
            String areaJson = SpUtil.get(ctx, "account.loginArea", "");
            area = JSON.parseObject(areaJson, Area.class);
        } catch (Exception e) {
        }
        // Any exception in the read or the parse is swallowed and null is returned, so callers
        // must handle null.
        return area;
    }

    /**
     * 选择城市（地区选择页 AreaSeletorAct 写入，getLastSelectLocation 读取）
     */
    public static boolean storeLastLoginLocation(Context context, Area area) {
        boolean b = false;
        try {
            b = SpUtil.put(context, "account.loginArea", JSON.toJSONString(area));
        } catch (Exception e) {
        }
        return b;
    }

    /**
     * 获取等级Id
     *
     * @param ctx
     * @return
     */
    public static int getLevel(Context ctx) {
        int level;
        // Defaults to 1 here, while getLoginInfo reads the same key with a default of 0, so with
        // nothing stored the two report different levels.
        level = getMMKV().decodeInt("account.casteid", 1);
        return level;
    }

    /**
     * 获取登录用户的宝宝照片
     *
     * @param ctx
     * @return
     */
    public static String getLoginBabyPic(Context ctx) {
        String babyPic;
        babyPic = getMMKV().decodeString("account.babypic", "");
        return babyPic;
    }

    /**
     * 获取用户登录信息
     *
     * @param ctx
     * @return
     */
    public static Account getLoginInfo(Context ctx) {
        // Always returns a new Account built from the stored keys, each read with its own default,
        // so a user who never logged in still gets an object, filled with default values.
        Account loginInfo = new Account();
        String loginUserName;
        String loginPassword;
        String userid;
        String truename;
        String grade;
        String classid;
        String babyname;
        String babypic;
        String haveprize;
        String payendtime;
        String schoolname;
        String schoolcode;
        String stuclass;
        String xxtclasscode;
        String daynum;
        int isVisitor;
        int classState;
        boolean isVip;
        int sourceType;
        int vip;
        int sex;
        int casteid;
        int syscore;
        int usertype;
        int allscore;
        int nextscore;
        String teapower;

        // One MMKV handle serves every read below.
        MMKV mmkv = getMMKV();

        loginUserName = mmkv.decodeString("account.loginUserName", "");
        loginPassword = mmkv.decodeString("account.loginPassword", "");
        userid = mmkv.decodeString("account.userid", "");
        truename = mmkv.decodeString("account.truename", "");
        grade = mmkv.decodeString("account.grade", "");
        classid = mmkv.decodeString("account.classid", "");
        babyname = mmkv.decodeString("account.babyname", "");
        babypic = mmkv.decodeString("account.babypic", "");
        haveprize = mmkv.decodeString("account.haveprize", "");
        payendtime = mmkv.decodeString("account.payendtime", "");
        schoolname = mmkv.decodeString("account.schoolname", "");
        schoolcode = mmkv.decodeString("account.schoolcode", "");
        stuclass = mmkv.decodeString("account.stuclass", "");
        xxtclasscode = mmkv.decodeString("account.xxtclasscode", "");
        // daynum is kept as a string; its "0" default matches what storeLoginInfo saves when
        // StringUtil.isEmpty holds for the bean's daynum.
        daynum = mmkv.decodeString("account.daynum", "0");
        isVisitor = mmkv.decodeInt("account.is.visitor", 0);
        // classState defaults to 1 and sex to 2, unlike the other int fields here, which default
        // to 0.
        classState = mmkv.decodeInt("account.class.state", 1);
        isVip = mmkv.decodeBool("account.is.vip", false);
        sourceType = mmkv.decodeInt("account.source.type", 0);
        vip = mmkv.decodeInt("account.vip", 0);
        sex = mmkv.decodeInt("account.sex", 2);
        casteid = mmkv.decodeInt("account.casteid", 0);
        syscore = mmkv.decodeInt("account.syscore", 0);
        allscore = mmkv.decodeInt("account.allscore", 0);
        nextscore = mmkv.decodeInt("account.nextscore", 0);
        usertype = mmkv.decodeInt("account.usertype", 0);
        teapower = mmkv.decodeString("account.teapower", "");


        loginInfo.setLoginUserName(loginUserName);
        loginInfo.setLoginPassword(loginPassword);
        loginInfo.setUserid(userid);
        loginInfo.setTruename(truename);
        loginInfo.setGrade(grade);
        loginInfo.setClassid(classid);
        loginInfo.setBabyname(babyname);
        loginInfo.setBabypic(babypic);
        loginInfo.setVip(vip);
        loginInfo.setSex(sex);
        loginInfo.setCasteid(casteid);
        loginInfo.setSyscore(syscore);
        loginInfo.setPayendtime(payendtime);
        loginInfo.setHaveprize(haveprize);
        loginInfo.setAllscore(allscore);
        loginInfo.setNextscore(nextscore);
        loginInfo.setUsertype(usertype);
        loginInfo.setSchoolname(schoolname);
        loginInfo.setTeapower(teapower);
        loginInfo.setSchoolcode(schoolcode);
        loginInfo.setXxtclasscode(xxtclasscode);
        loginInfo.setStuclass(stuclass);
        loginInfo.setDaynum(daynum);
        loginInfo.setIsVisitor(isVisitor);
        loginInfo.setClassState(classState);
        loginInfo.setIsVip(isVip);
        loginInfo.setSourceType(sourceType);
        return loginInfo;
    }

    /**
     * 获取登录用户密码
     *
     * @param ctx
     * @return
     */
    public static String getLoginPasword(Context ctx) {
        // Returns whatever storeLoginInfo last wrote, which may be a password carried over from an
        // earlier save when the newer Account had none.
        String pword;
        pword = getMMKV().decodeString("account.loginPassword", "");
        return pword;
    }

    /**
     * 获取登录用户id
     *
     * @param ctx
     * @return
     */
    public static String getLoginUserId(Context ctx) {
        // Reads the current account.userid, not the account.lastLoginUserid that
        // getLastLoginUserId returns.
        String lastLoginUserId;
        lastLoginUserId = getMMKV().decodeString("account.userid", "");
        return lastLoginUserId;
    }

    /**
     * 获取登录用户来源类型
     *
     * @return
     */
    public static String getLoginUserSourceType() {
        int sourceType;
        sourceType = getMMKV().decodeInt("account.source.type", 0);
        // The stored int is returned as text, e.g. 0 becomes "0".
        return String.valueOf(sourceType);
    }

    /**
     * 获取用户类型
     *
     * @param ctx
     * @return
     */
    public static int getLoginUserType(Context ctx) {
        int userType;
        // Defaults to 0, which is neither 1 nor 3, so isTeacherClient and isAdmin both return
        // false when nothing is stored.
        userType = getMMKV().decodeInt("account.usertype", 0);
        return userType;
    }

    /**
     * 获取登录用户名称
     *
     * @param ctx
     * @return
     */
    public static String getLoginUsername(Context ctx) {
        String name;
        name = getMMKV().decodeString("account.loginUserName", "");
        return name;
    }

    /**
     * Every accessor goes through the default MMKV instance, so MMKV must already be initialized
     * before any method of this class runs.
     */
    private static MMKV getMMKV(){
        return MMKV.defaultMMKV();
    }

    /**
     * 获取下一等级
     *
     * @param ctx
     * @return
     */
    public static int getNextScore(Context ctx) {
        int nextScore;
        // Defaults to 1 here but to 0 in getLoginInfo for the same key.
        nextScore = getMMKV().decodeInt("account.nextscore", 1);
        return nextScore;
    }

    /**
     * 获取学校代号
     *
     * @param ctx
     * @return
     */
    public static String getSchoolCode(Context ctx) {
        String code;
        code = getMMKV().decodeString("account.schoolcode", "");
        return code;
    }

    /**
     * 获取学校名称
     *
     * @param ctx
     * @return
     */
    public static String getSchoolName(Context ctx) {
        String schoolname;
        schoolname = getMMKV().decodeString("account.schoolname", "");
        return schoolname;
    }

    /**
     * 获取老师权限
     *
     * @param ctx
     * @return
     */
    public static String getTeaPower(Context ctx) {
        String pwd;
        // storeLoginInfo writes this key exactly as the bean returns it, without the replacement
        // the other strings get.
        pwd = getMMKV().decodeString("account.teapower", "");
        return pwd;
    }

    /**
     * 获取当前名称
     *
     * @param ctx
     * @return
     */
    public static String getTrueName(Context ctx) {
        String name;
        name = getMMKV().decodeString("account.truename", "");
        return name;
    }

    /**
     * 获取用户积分
     *
     * @param ctx
     * @return
     */
    public static int getUserScore(Context ctx) {
        int syscore;
        // This is the same key that storeUserScore writes and that storeLoginInfo overwrites from
        // Account.getSyscore.
        syscore = getMMKV().decodeInt("account.syscore", 0);
        return syscore;
    }

    /**
     * 获取用户性别描述
     *
     * @param ctx
     * @return
     */
    public static String getUserSexDescription(Context ctx) {
        int code;
        // Code 0 gives 男 and 1 gives 女. Anything else, including the default 2 used when no sex is
        // stored, gives 未知.
        code = getMMKV().decodeInt("account.sex", 2);
        String result = "未知";
        if (code == 0) {
            result = "男";
        } else if (code == 1) {
            result = "女";
        }
        return result;
    }

    /**
     * 是否Vip用户
     *
     * @param ctx
     * @return
     */
    public static String getVip(Context ctx) {
        int vip;
        // Returns the int as text, e.g. 1 becomes "1"; this key is separate from the boolean that
        // getIsVip reads.
        vip = getMMKV().decodeInt("account.vip", 0);
        return vip + "";
    }

    /**
     * 是否是管理员
     *
     * @param context
     * @return
     */
    public static boolean isAdmin(Context context) {
        boolean admin = false;
        // Only user type 3 counts as admin; isTeacherClient also accepts 3, so every admin is
        // treated as a teacher client too.
        if (getLoginUserType(context) == CommonConst.USER_TYPE_HEADMASTER) {
            admin = true;
        }
        return admin;
    }

    /**
     * 用户是否登录
     *
     * @return
     */
    public static boolean isLogin() {
        // Login state rests only on account.userid: clearLoginInfo removes that key, while
        // clearUserNameAndPassword leaves it.
        return !(StringUtil.isEmpty(getMMKV().decodeString("account.userid", "")));
    }

    /**
     * 是否是教师端
     *
     * @param ctx
     * @return
     */
    public static boolean isTeacherClient(Context ctx) {
        boolean isTeacherClient = false;
        int userType = getLoginUserType(ctx);
        // Types 1 and 3 mean the teacher client; 0, the default, and any other type do not.
        if (userType == CommonConst.USER_TYPE_HEADMASTER || userType == CommonConst.USER_TYPE_TEACHER) {
            isTeacherClient = true;
        }
        return isTeacherClient;
    }

    /**
     * 判断是否是游客登录
     *
     * @param context
     * @return
     */
    public static boolean isVisitor(Context context) {
        int isVisitor;
        isVisitor = getMMKV().decodeInt("account.is.visitor", 0);
        // Only the stored value 1 counts as a visitor; the default 0 and any other value give
        // false.
        return isVisitor == 1;
    }

    /**
     * 判断是否需要重新登录(版本变动强制需要重新登录)
     *
     * @param ctx
     * @return
     */
    public static boolean needReLogin(Context ctx) {
        int lastVersionCode;
        // Compares the stored int with EnvironmentUtil.getVersionCode(ctx), and stays true until
        // storeLastVersionCode writes that same value. For example, a stored 5 against a current 6
        // gives true. When nothing is stored the default 0 is used, which also gives true unless getVersionCode
        // returns 0.
        lastVersionCode = getMMKV().decodeInt("account.versioncode", 0);
        return lastVersionCode != EnvironmentUtil.getVersionCode(ctx);
    }

    /**
     * 设置当前用户是否hjy用户
     *
     * @param flag
     */
    public static void setIsHjyUser(boolean flag) {
        getMMKV().encode("account.hjy.user", flag);
    }

    /**
     * 设置用户是否是vip
     *
     * @param ctx
     * @param isVip
     */
    public static void setIsVip(Context ctx, boolean isVip) {
        // Writes only the boolean key, so the int account.vip that getVip reads is left unchanged.
        getMMKV().encode("account.is.vip", isVip);
    }

    /**
     * 设置用户vip时间
     *
     * @param ctx
     * @param endTime
     */
    public static void setPayEndTime(Context ctx, String endTime) {
        // Stored as given under the key that getLoginInfo reads into payendtime; clearLoginInfo
        // removes it.
        getMMKV().encode("account.payendtime", endTime);
    }

    /**
     * 存储最后登录用户的Id
     *
     * @param userId
     */
    public static void storeLastLoginUserId(String userId) {
        // Overwritten by every storeLoginInfo call with the bean's user id.
        getMMKV().encode("account.lastLoginUserid", userId);
    }

    /**
     * 存储当前版本号
     *
     * @param ctx
     */
    public static void storeLastVersionCode(Context ctx) {
        // Saves EnvironmentUtil.getVersionCode(ctx), so needReLogin returns false until that value changes.
        getMMKV().encode("account.versioncode", EnvironmentUtil.getVersionCode(ctx));
    }

    /**
     * 保存用户登录信息,用户名和密码为空时沿用之前保存的值, 其他字符串字段为空时保存为默认值
     *
     * @param ctx
     * @param bean
     */
    public static void storeLoginInfo(Context ctx, Account bean) {
        // An exception anywhere in the body is caught below, so nothing reaches the caller. This
        // includes a null bean, which fails at the first getter before anything is written.
        try {
            String loginUserName = bean.getLoginUserName();
            String loginPassword = bean.getLoginPassword();
            String userid = bean.getUserid();
            String truename = bean.getTruename();
            String grade = bean.getGrade();
            String classid = bean.getClassid();
            String babyname = bean.getBabyname();
            String babypic = bean.getBabypic();
            // VIP结束时间
            String payEndTime = bean.getPayendtime();
            String haveprize = bean.getHaveprize();
            String schoolName = bean.getSchoolname();
            String schoolCode = bean.getSchoolcode();
            String xxtClassCode = bean.getXxtclasscode();
            String stuclass = bean.getStuclass();
            String daynum = bean.getDaynum();

            int isVisitor = bean.getIsVisitor();
            int classState = bean.getClassState();
            boolean isVip = bean.getIsVip();
            int sourcetype = bean.getSourceType();

            int vip = bean.getVip();
            int sex = bean.getSex();
            int casteid = bean.getCasteid();
            int syscore = bean.getSyscore();
            int usertype = bean.getUsertype();
            int allscore = bean.getAllscore();
            int nextscore = bean.getNextscore();
            String teapower = bean.getTeapower();

            // A snapshot of the stored values, taken before any write, supplies the carried-over
            // username and password.
            Account loginAccount = getLoginInfo(ctx);
            // Username and password are carried over from the previous save when StringUtil.isEmpty
            // holds for the new value, so a later save from an Account without credentials keeps
            // the remembered login.
            if (StringUtil.isEmpty(loginUserName)) {
                loginUserName = loginAccount == null ? "" : loginAccount.getLoginUserName();
            }
            if (StringUtil.isEmpty(loginPassword)) {
                loginPassword = loginAccount == null ? "" : loginAccount.getLoginPassword();
            }
            // The other string fields are not carried over: when StringUtil.isEmpty holds they are
            // replaced by a fixed value, so a later save overwrites what an earlier one stored.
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
            if (StringUtil.isEmpty(payEndTime)) {
                payEndTime = "";
            }
            if (StringUtil.isEmpty(haveprize)) {
                haveprize = "";
            }
            if (StringUtil.isEmpty(schoolName)) {
                schoolName = "";
            }
            if (StringUtil.isEmpty(schoolCode)) {
                schoolCode = "";
            }
            if (StringUtil.isEmpty(xxtClassCode)) {
                xxtClassCode = "";
            }
            if (StringUtil.isEmpty(stuclass)) {
                stuclass = "";
            }
            if (StringUtil.isEmpty(daynum)) {
                daynum = "0";
            }
            MMKV mmkv = getMMKV();
            mmkv.encode("account.loginUserName", loginUserName);
            mmkv.encode("account.loginPassword", loginPassword);
            mmkv.encode("account.userid", userid);
            mmkv.encode("account.truename", truename);
            mmkv.encode("account.grade", grade);
            mmkv.encode("account.classid", classid);
            mmkv.encode("account.babyname", babyname);
            mmkv.encode("account.babypic", babypic);
            mmkv.encode("account.payendtime", payEndTime);
            mmkv.encode("account.haveprize", haveprize);
            mmkv.encode("account.schoolname", schoolName);
            mmkv.encode("account.schoolcode", schoolCode);

            mmkv.encode("account.stuclass", stuclass);

            mmkv.encode("account.xxtclasscode", xxtClassCode);
            mmkv.encode("account.daynum", daynum);

            // Int and boolean fields are written as they come from the bean, with no carry-over or
            // defaulting.
            mmkv.encode("account.vip", vip);
            mmkv.encode("account.sex", sex);
            mmkv.encode("account.casteid", casteid);
            mmkv.encode("account.syscore", syscore);
            mmkv.encode("account.allscore", allscore);
            mmkv.encode("account.nextscore", nextscore);
            mmkv.encode("account.usertype", usertype);

            // teapower is written as returned by the bean, without the replacement the other
            // strings get.
            mmkv.encode("account.teapower", teapower);
            mmkv.encode("account.is.visitor", isVisitor);
            mmkv.encode("account.class.state", classState);
            mmkv.encode("account.is.vip", isVip);
            mmkv.encode("account.source.type", sourcetype);

            // Uses the bean's own user id rather than the adjusted userid local, and records it
            // under account.lastLoginUserid.
            storeLastLoginUserId(bean.getUserid());
        } catch (Exception e) {
            // The stack trace is printed and the exception is dropped; callers get no signal that
            // the save failed.
            e.printStackTrace();
        }
    }

    /**
     * 存储用户积分
     *
     * @param ctx
     * @param userScore
     */
    public static void storeUserScore(Context ctx, int userScore) {
        // Writes only account.syscore; the next storeLoginInfo replaces it with the Account's
        // syscore.
        getMMKV().encode("account.syscore", userScore);
    }
}
