/*
 * Key names for stored user, settings, listening, refresh, ad and device values, mostly dotted
 * strings such as account.userid. The class holds only static constants. It implements
 * Serializable, but static fields are not serialized, so a serialized instance carries none of
 * these keys.
 */
package com.elbevik.app.xuequ.common.constant;

import java.io.Serializable;

public class SharedPrefKey implements Serializable {
    /**保存上次登录用户的id**/
    public final static String ACCOUNT_LAST_LOGIN_USER_ID = "account.lastLoginUserid";
    /**保存登录用户的密码**/
    public final static String ACCOUNT_LOGIN_PASSWORD = "account.loginPassword";
    /**保存登录用户的名称**/
    public final static String ACCOUNT_LOGIN_USER_NAME = "account.loginUserName";
    /**用户id**/
    public static final String ACCOUNT_USER_ID = "account.userid";
    /** 用户类型,0:学生;1:老师;2:家长;3:校长;**/
    public static final String ACCOUNT_USER_TYPE = "account.usertype";
    /**用户学校编号**/
    public static final String ACCOUNT_SCHOOLCODE = "account.schoolcode";
    /**用户年级编号**/
    public static final String ACCOUNT_GRADE_ID = "account.grade";
    /**用户班级编号**/
    public static final String ACCOUNT_CLASS_ID = "account.classid";
    /**用户姓名**/
    public static final String ACCOUNT_TRUE_NAME = "account.truename";
    /**登录时间**/
    public static final String ACCOUNT_LOGIN_TIME = "account.loginTime";
    /**用户登录区域**/
    public static final String ACCOUNT_LOGIN_AREA="account.loginArea";
    /**用户对应的班级编码**/
    public static final String ACCOUNT_XXTCLASSCODE="account.xxtclasscode";
    //学生名字
    public static final String ACCOUNT_BABY_NAME = "account.babyname";
    /**
     * Keys from here to ACCOUNT_SCHOOLNAME keep the account. prefix; changing a key's text means
     * values saved under the old text are no longer found.
     */
    public static final String ACCOUNT_BABY_PIC = "account.babypic";
    public static final String ACCOUNT_SY_SCORE = "account.syscore";
    public static final String ACCOUNT_VERSION_CODE = "account.versioncode";
    public static final String ACCOUNT_ALLSCORE="account.allscore";
    public static final String ACCOUNT_NEXTSCORE="account.nextscore";
    public static final String ACCOUNT_DAYNUM="account.daynum";
    public static final String ACCOUNT_CASTE_ID="account.casteid";
    public static final String ACCOUNT_SEX="account.sex";
    public final static String ACCOUNT_STUCLASS="account.stuclass";
    public final static String ACCOUNT_SCHOOLNAME="account.schoolname";

    public final static String ACCOUNT_PAY_END_TIME="account.payendtime";

    public final static String ACCOUNT_HAVEPRIZE="account.haveprize";

    public final static String ACCOUNT_VIP="account.vip";

    /** 是否是游民** */
    public final static String ACCOUNT_IS_VISITOR="account.is.visitor";

    /**是否是老师**/
    public final static String ACCOUNT_TEA_POWER="account.teapower";


    /**
     * These two keys lack the dotted prefix used elsewhere; keep their text exactly as it is,
     * since the text itself is the stored key.
     */
    public final static String SET_SHOW_PICS="xstp";
    public final static String SET_DATA_PROTECTED="llbh";

    public static final String GUIDE_TAB_BABY="guide.baby";

    /**
     * Listening data keys, one per field, all under the listen. prefix.
     */
    public static final String LISTEN_CREATE_DATE="listen.createdate";
    public static final String LISTEN_FILE_PATH="listen.filepath";
    public static final String LISTEN_GRADE="listen.grade";
    public static final String LISTEN_LENGTH="listen.length";
    public static final String LISTEN_LYRICS_CONTENT="listen.lyricscontent";
    public static final String LISTEN_LYRICS="listen.lyrics";
    public static final String LISTEN_MUSIC_ID="listen.musicid";
    public static final String LISTEN_MUSIC_NAME="listen.musicname";
    public static final String LISTEN_MUSIC_TYPE_ID="listen.musictypeid";
    public static final String LISTEN_PIC="listen.pic";
    public static final String LISTEN_STATUS="listen.status";
    public static final String LISTEN_UPDATE_DATE="listen.updatedate";

    /**
     * Refresh signal keys; REFRESH_POP_SCORE uses pop. rather than refresh., so any lookup by the
     * refresh. prefix would miss it.
     */
    public static final String REFRESH_USER_INFO = "refresh.userHead";
    public static final String REFRESH_USER_SCORE = "refresh.userScore";
    public static final String REFRESH_POP_SCORE = "pop.userScore";
    public static final String REFRESH_TASK_UNREAD="refresh.taskUnread";
    public static final String REFRESH_DOWNLOAD_MANAGER = "refresh.downloadManager";
    
    /**
     * BABY_AD_ISREAD uses the ad. prefix rather than baby., unlike BABY_AD.
     */
    public static final String BABY_AD ="baby.ad";
    public static final String BABY_AD_ISREAD ="ad.isread";

    //设备id
    public static final String REQUEST_DEVICE_ID = "device.id";
}
