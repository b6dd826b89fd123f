/*
 * Holds a user's login, profile, score, school and class fields plus a nested pay-service object,
 * and carries them between Android components as a Parcelable. The parcel format depends on
 * position only. The Parcel constructor, readFromParcel and writeToParcel must list the same
 * fields in the same order with matching read and write types, or every later field is read from
 * the wrong bytes. CREATOR builds new instances through the Parcel constructor, while
 * readFromParcel refills an existing one in the same order.
 */
package com.elbevik.app.xuequ.common.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Account implements Parcelable {
    /**
     * Constant for the source type value 17, to compare against getSourceType. isSelfRegister does
     * not use it; that method checks for 12.
     */
    public static final int SOURCETYPE_ZJ_HJY = 17;

    private String loginUserName;
    private String loginPassword;
    private String userid;
    private String truename;
    private String grade;
    private String classid;
    private String babypic;
    private String babyname;
    /**
     * The int vip is separate from the boolean isVIP. setVip and setIsVip write different fields,
     * and neither updates the other.
     */
    private int vip;
    private int sex;
    private int casteid;
    private int syscore;
    private String payendtime;
    private String haveprize;
    private int allscore;
    private int nextscore;
    private int usertype;
    private String schoolname;
    private String schoolcode;
    private String teapower;
    private String xxtclasscode;
    private String stuclass;
    private String daynum;
    /**
     * Stored as an int rather than a boolean. The getter and setter pass it through unchanged, so
     * any int value is kept.
     */
    private int isVisitor;
    private int classState;
    private boolean isVIP;
    private int sourceType;

    /**
     * The field name starts with a capital letter, so the setter assigns it without this. The
     * parameter name differs only in case.
     */
    private UserPayServiceInfoAtom UserPayServiceInfo;

    public Account() {
    }

    /**
     * Reads fields in the exact order writeToParcel writes them. Any field added there must be
     * read here, and in readFromParcel, at the same place.
     */
    public Account(Parcel in) {
        loginUserName = in.readString();
        loginPassword = in.readString();
        userid = in.readString();
        truename = in.readString();
        grade = in.readString();
        classid = in.readString();
        babypic = in.readString();
        babyname = in.readString();
        vip = in.readInt();
        sex = in.readInt();
        casteid = in.readInt();
        syscore = in.readInt();
        payendtime = in.readString();
        haveprize = in.readString();
        allscore = in.readInt();
        nextscore = in.readInt();
        usertype = in.readInt();
        schoolname = in.readString();
        schoolcode = in.readString();
        teapower = in.readString();
        xxtclasscode = in.readString();
        stuclass = in.readString();
        daynum = in.readString();
        isVisitor = in.readInt();
        classState = in.readInt();
        // The boolean travels as one byte. Any non-zero byte reads as true, which matches the 1 or
        // 0 that writeToParcel writes.
        isVIP = in.readByte() != 0;
        sourceType = in.readInt();
        // Passes UserPayServiceInfoAtom's class loader so the nested object's CREATOR can be
        // found. A null written by writeParcelable comes back as null.
        UserPayServiceInfo = in.readParcelable(UserPayServiceInfoAtom.class.getClassLoader());
    }

    /**
     * Parcelable requires this exact static field name; the Android framework looks it up to
     * rebuild Account objects from a parcel.
     */
    public static final Creator<Account> CREATOR = new Creator<Account>() {
        @Override
        public Account createFromParcel(Parcel in) {
            return new Account(in);
        }

        @Override
        public Account[] newArray(int size) {
            // Returns an array of nulls for the framework to fill.
            return new Account[size];
        }
    };

    public int getAllscore() {
        return allscore;
    }

    public String getBabyname() {
        return babyname;
    }

    public String getBabypic() {
        return babypic;
    }

    public int getCasteid() {
        return casteid;
    }

    public int getClassState() {
        return classState;
    }

    public String getClassid() {
        return classid;
    }

    public String getDaynum() {
        return daynum;
    }

    public String getGrade() {
        return grade;
    }

    public String getHaveprize() {
        return haveprize;
    }

    /**
     * Returns the boolean isVIP, not the int vip that getVip returns.
     */
    public boolean getIsVip() {
        return isVIP;
    }

    public int getIsVisitor() {
        return isVisitor;
    }

    public String getLoginPassword() {
        return loginPassword;
    }

    public String getLoginUserName() {
        return loginUserName;
    }

    public int getNextscore() {
        return nextscore;
    }

    public String getPayendtime() {
        return payendtime;
    }

    public String getSchoolcode() {
        return schoolcode;
    }

    public String getSchoolname() {
        return schoolname;
    }

    public int getSex() {
        return sex;
    }

    public int getSourceType() {
        return sourceType;
    }

    /**
     * True only when sourceType is exactly 12. SOURCETYPE_ZJ_HJY (17) and every other value give
     * false.
     */
    public boolean isSelfRegister() {
        return sourceType == 12;
    }

    public String getStuclass() {
        return stuclass;
    }

    public int getSyscore() {
        return syscore;
    }

    public String getTeapower() {
        return teapower;
    }

    public String getTruename() {
        return truename;
    }

    public UserPayServiceInfoAtom getUserPayServiceInfo() {
        return UserPayServiceInfo;
    }

    public String getUserid() {
        return userid;
    }

    public int getUsertype() {
        return usertype;
    }

    public int getVip() {
        return vip;
    }

    public String getXxtclasscode() {
        return xxtclasscode;
    }

    public void setAllscore(int allscore) {
        this.allscore = allscore;
    }

    public void setBabyname(String babyname) {
        this.babyname = babyname;
    }

    public void setBabypic(String babypic) {
        this.babypic = babypic;
    }

    public void setCasteid(int casteid) {
        this.casteid = casteid;
    }

    public void setClassState(int classState) {
        this.classState = classState;
    }

    public void setClassid(String classid) {
        this.classid = classid;
    }

    public void setDaynum(String daynum) {
        this.daynum = daynum;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public void setHaveprize(String haveprize) {
        this.haveprize = haveprize;
    }

    public void setIsVip(boolean isVIP) {
        this.isVIP = isVIP;
    }

    public void setIsVisitor(int isVisitor) {
        this.isVisitor = isVisitor;
    }

    public void setLoginPassword(String loginPassword) {
        this.loginPassword = loginPassword;
    }

    public void setLoginUserName(String loginUserName) {
        this.loginUserName = loginUserName;
    }

    public void setNextscore(int nextscore) {
        this.nextscore = nextscore;
    }

    public void setPayendtime(String payendtime) {
        this.payendtime = payendtime;
    }

    public void setSchoolcode(String schoolcode) {
        this.schoolcode = schoolcode;
    }


    public void setSchoolname(String schoolname) {
        this.schoolname = schoolname;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public void setStuclass(String stuclass) {
        this.stuclass = stuclass;
    }

    public void setSyscore(int syscore) {
        this.syscore = syscore;
    }

    public void setTeapower(String teapower) {
        this.teapower = teapower;
    }

    public void setTruename(String truename) {
        this.truename = truename;
    }

    public void setUserPayServiceInfo(UserPayServiceInfoAtom userPayServiceInfo) {
        UserPayServiceInfo = userPayServiceInfo;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public void setUsertype(int usertype) {
        this.usertype = usertype;
    }

    public void setVip(int vip) {
        this.vip = vip;
    }

    public void setXxtclasscode(String xxtclasscode) {
        this.xxtclasscode = xxtclasscode;
    }

    @Override
    public String toString() {
        // Builds the text by string concatenation, so null fields print as null. The nested object
        // appears through its own toString.
        return "Account{" +
                "loginUserName='" + loginUserName + '\'' +
                ", loginPassword='" + loginPassword + '\'' +
                ", userid='" + userid + '\'' +
                ", truename='" + truename + '\'' +
                ", grade='" + grade + '\'' +
                ", classid='" + classid + '\'' +
                ", babypic='" + babypic + '\'' +
                ", babyname='" + babyname + '\'' +
                ", vip=" + vip +
                ", sex=" + sex +
                ", casteid=" + casteid +
                ", syscore=" + syscore +
                ", payendtime='" + payendtime + '\'' +
                ", haveprize='" + haveprize + '\'' +
                ", allscore=" + allscore +
                ", nextscore=" + nextscore +
                ", usertype=" + usertype +
                ", schoolname='" + schoolname + '\'' +
                ", schoolcode='" + schoolcode + '\'' +
                ", teapower='" + teapower + '\'' +
                ", xxtclasscode='" + xxtclasscode + '\'' +
                ", stuclass='" + stuclass + '\'' +
                ", daynum='" + daynum + '\'' +
                ", isVisitor=" + isVisitor +
                ", classState=" + classState +
                ", isVIP=" + isVIP +
                ", sourceType=" + sourceType +
                ", UserPayServiceInfo=" + UserPayServiceInfo +
                '}';
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so the content flags are 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order sets the parcel layout: eight strings, four ints, two strings, three ints,
        // five strings, two ints, one byte, one int, then the nested Parcelable.
        dest.writeString(loginUserName);
        dest.writeString(loginPassword);
        dest.writeString(userid);
        dest.writeString(truename);
        dest.writeString(grade);
        dest.writeString(classid);
        dest.writeString(babypic);
        dest.writeString(babyname);
        dest.writeInt(vip);
        dest.writeInt(sex);
        dest.writeInt(casteid);
        dest.writeInt(syscore);
        dest.writeString(payendtime);
        dest.writeString(haveprize);
        dest.writeInt(allscore);
        dest.writeInt(nextscore);
        dest.writeInt(usertype);
        dest.writeString(schoolname);
        dest.writeString(schoolcode);
        dest.writeString(teapower);
        dest.writeString(xxtclasscode);
        dest.writeString(stuclass);
        dest.writeString(daynum);
        dest.writeInt(isVisitor);
        dest.writeInt(classState);
        // Writes the boolean as 1 or 0, because the read side compares the byte with 0.
        dest.writeByte((byte) (isVIP ? 1 : 0));
        dest.writeInt(sourceType);
        // Written last, so it must also be read last. flags is passed on so the nested object
        // follows the same write rules.
        dest.writeParcelable(UserPayServiceInfo, flags);
    }

    /**
     * Overwrites every field of an existing instance, in the same order as the Parcel constructor.
     * The two bodies are copies and must change together.
     */
    public void readFromParcel(Parcel in) {
        loginUserName = in.readString();
        loginPassword = in.readString();
        userid = in.readString();
        truename = in.readString();
        grade = in.readString();
        classid = in.readString();
        babypic = in.readString();
        babyname = in.readString();
        vip = in.readInt();
        sex = in.readInt();
        casteid = in.readInt();
        syscore = in.readInt();
        payendtime = in.readString();
        haveprize = in.readString();
        allscore = in.readInt();
        nextscore = in.readInt();
        usertype = in.readInt();
        schoolname = in.readString();
        schoolcode = in.readString();
        teapower = in.readString();
        xxtclasscode = in.readString();
        stuclass = in.readString();
        daynum = in.readString();
        isVisitor = in.readInt();
        classState = in.readInt();
        isVIP = in.readByte() != 0;
        sourceType = in.readInt();
        UserPayServiceInfo = in.readParcelable(UserPayServiceInfoAtom.class.getClassLoader());
    }
}
