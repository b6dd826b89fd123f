/*
 * Carries login and password-recovery state between screens as a Parcelable: phone, login mode,
 * verification code and type, new password, third-party identity and token, and four flags.
 * writeToParcel, readFromParcel and the Parcel constructor must all use one order: mobile, the
 * loginType int, seven more strings through tipTitle, the four flags as bytes, then verifyCodeType
 * and token. A new field has to go in the same position in all three.
 */
package com.elbevik.app.xuequ.account.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.elbevik.app.xuequ.common.constant.enums.LoginAndVercodeTypeEnum;

/**
 * 登录相关信息
 */
public class AccountLoginExtra implements Parcelable {

    //登录手机号
    private String mobile;
    // 登录模式 参考 LoginAndVercodeTypeEnum
    private int loginType = LoginAndVercodeTypeEnum.DEFAULT.getValue();
    //第三方登录openid标示
    private String openId;
    // 验证码
    private String verifyCode;
    // 验证码类型
    private int verifyCodeType;
    // 新密码
    private String newPwd;
    //第三方登录用户的id
    private String uid;
    //第三方登录用户的姓名
    private String name;
    //第三方登录用户的头像地址
    private String iconUrl;
    //第一次第三方登录，需要提示用户绑定第三方到学趣帐号的提示语
    private String tipTitle;
    // 是否是找回密码
    private boolean isFindPwd;
    // 是否是第三方联合登录
    private boolean isThirdLogin;
    // 是否需要注册
    private boolean isNeedRegister;
    // 是否快速登录
    private boolean isQuickLogin;
    // 第三方登录的token值
    private String token;

    /**
     * A new instance starts with loginType set to the value of LoginAndVercodeTypeEnum.DEFAULT;
     * every other field is null, 0 or false.
     */
    public AccountLoginExtra() {}

    public String getIconUrl() {
        return iconUrl;
    }

    public int getLoginType() {
        return loginType;
    }

    public String getMobile() {
        return mobile;
    }

    public String getName() {
        return name;
    }

    public String getNewPwd() {
        return newPwd;
    }

    public String getOpenId() {
        return openId;
    }

    public String getTipTitle() {
        return tipTitle;
    }

    public String getToken() {
        return token;
    }

    public String getUid() {
        return uid;
    }

    public String getVerifyCode() {
        return verifyCode;
    }

    public int getVerifyCodeType() {
        return verifyCodeType;
    }

    public boolean isFindPwd() {
        return isFindPwd;
    }

    public boolean isNeedRegister() {
        return isNeedRegister;
    }

    public boolean isQuickLogin() {
        return isQuickLogin;
    }

    public boolean isThirdLogin() {
        return isThirdLogin;
    }

    /**
     * Refills an existing instance in exactly the order writeToParcel used; any mismatch shifts
     * every later field. verifyCodeType is read after the flags, not next to verifyCode.
     */
    public void readFromParcel(Parcel parcel) {
        mobile = parcel.readString();
        loginType = parcel.readInt();
        openId = parcel.readString();
        verifyCode = parcel.readString();
        newPwd = parcel.readString();
        uid = parcel.readString();
        name = parcel.readString();
        iconUrl = parcel.readString();
        tipTitle = parcel.readString();
        // Each flag was written as one byte, 1 or 0, and any non-zero byte reads back as true.
        isFindPwd = parcel.readByte() != 0;
        isThirdLogin = parcel.readByte() != 0;
        isNeedRegister = parcel.readByte() != 0;
        isQuickLogin = parcel.readByte() != 0;
        verifyCodeType = parcel.readInt();
        token = parcel.readString();
    }

    public void setFindPwd(boolean findPwd) {
        isFindPwd = findPwd;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setLoginType(int loginType) {
        this.loginType = loginType;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNeedRegister(boolean needRegister) {
        isNeedRegister = needRegister;
    }

    public void setNewPwd(String newPwd) {
        this.newPwd = newPwd;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public void setQuickLogin(boolean quickLogin) {
        isQuickLogin = quickLogin;
    }

    public void setThirdLogin(boolean thirdLogin) {
        isThirdLogin = thirdLogin;
    }

    public void setTipTitle(String tipTitle) {
        this.tipTitle = tipTitle;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }

    public void setVerifyCodeType(int verifyCodeType) {
        this.verifyCodeType = verifyCodeType;
    }

    /**
     * Lists the fields in the same order as the parcel layout, verifyCode and newPwd included.
     */
    @Override
    public String toString() {
        return "AccountLoginExtra{" +
            "mobile='" + mobile + '\'' +
            ", loginType=" + loginType +
            ", openId='" + openId + '\'' +
            ", verifyCode='" + verifyCode + '\'' +
            ", newPwd='" + newPwd + '\'' +
            ", uid='" + uid + '\'' +
            ", name='" + name + '\'' +
            ", iconUrl='" + iconUrl + '\'' +
            ", tipTitle='" + tipTitle + '\'' +
            ", isFindPwd=" + isFindPwd +
            ", isThirdLogin=" + isThirdLogin +
            ", isNeedRegister=" + isNeedRegister +
            ", isQuickLogin=" + isQuickLogin +
            ", verifyCodeType=" + verifyCodeType +
            ", token='" + token + '\'' +
            '}';
    }

    /**
     * No file descriptors are written, so this returns 0.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Sets the order that both readers must follow; the flags argument is not used.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(mobile);
        parcel.writeInt(loginType);
        parcel.writeString(openId);
        parcel.writeString(verifyCode);
        parcel.writeString(newPwd);
        parcel.writeString(uid);
        parcel.writeString(name);
        parcel.writeString(iconUrl);
        parcel.writeString(tipTitle);
        // Booleans are written as single bytes, 1 for true and 0 for false.
        parcel.writeByte((byte) (isFindPwd ? 1 : 0));
        parcel.writeByte((byte) (isThirdLogin ? 1 : 0));
        parcel.writeByte((byte) (isNeedRegister ? 1 : 0));
        parcel.writeByte((byte) (isQuickLogin ? 1 : 0));
        parcel.writeInt(verifyCodeType);
        parcel.writeString(token);
    }

    /**
     * CREATOR uses this constructor. It repeats the reads of readFromParcel, so the two must
     * change together, and the parcelled loginType replaces the DEFAULT value.
     */
    public AccountLoginExtra(Parcel in) {
        mobile = in.readString();
        loginType = in.readInt();
        openId = in.readString();
        verifyCode = in.readString();
        newPwd = in.readString();
        uid = in.readString();
        name = in.readString();
        iconUrl = in.readString();
        tipTitle = in.readString();
        isFindPwd = in.readByte() != 0;
        isThirdLogin = in.readByte() != 0;
        isNeedRegister = in.readByte() != 0;
        isQuickLogin = in.readByte() != 0;
        verifyCodeType = in.readInt();
        token = in.readString();
    }

    /**
     * Lets Android rebuild instances from a Parcel and create arrays of them.
     */
    public static final Creator<AccountLoginExtra> CREATOR = new Creator<AccountLoginExtra>() {
        @Override
        public AccountLoginExtra createFromParcel(Parcel in) {
            return new AccountLoginExtra(in);
        }

        @Override
        public AccountLoginExtra[] newArray(int size) {
            return new AccountLoginExtra[size];
        }
    };
}
