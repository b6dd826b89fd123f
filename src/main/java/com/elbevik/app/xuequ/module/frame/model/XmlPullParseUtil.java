/*
 * Turns XML text into the user model objects, with one static method per target type, each
 * independent and sharing no state. Every method builds its own pull parser over the string's
 * bytes and walks events until END_DOCUMENT. It creates the result object on START_DOCUMENT. On
 * each start tag whose name equals a known field name, it reads that element's text with nextText
 * and stores it, converting numeric fields through StringUtil. Tags are matched by name alone, so
 * their order does not matter. Any exception is printed, and the object built so far is returned.
 */
package com.elbevik.app.xuequ.module.frame.model;

import com.elbevik.android.common.util.StringUtil;

import java.io.ByteArrayInputStream;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * All methods are static and create their parser per call, so calls on different threads never
 * share parser state.
 */
public class XmlPullParseUtil {

    /**
     * 解析用户认证信息
     */
    public static OauthInfo parseOauthInfo(String xmlData) {
        XmlPullParser parser;
        // Stays null until the START_DOCUMENT event is handled, so an exception raised before
        // then, for example a null xmlData failing at getBytes, makes the method return null.
        OauthInfo oauthInfo = null;
        try {
            // A new factory and parser are made per call. The factory is not namespace-aware by
            // default, so a prefixed tag keeps its prefix in getName and would not match any name
            // below.
            parser = XmlPullParserFactory.newInstance().newPullParser();
            parser.setInput(new ByteArrayInputStream(xmlData.getBytes()), "UTF-8");
            // Right after setInput the event is START_DOCUMENT, which is why the loop can create
            // the result object in that case before any tag arrives.
            int eventType = parser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                // getName is null for START_DOCUMENT and text events, so tagName is only
                // dereferenced in the START_TAG branch, where it is set.
                String tagName = parser.getName();
                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT:
                        oauthInfo = new OauthInfo();
                        break;
                    case XmlPullParser.START_TAG:
                        // Names are compared case-sensitively and regardless of depth: a UserId
                        // tag anywhere in the document sets the field, and if a name repeats, the
                        // last occurrence wins.
                        if (tagName.equals("CityId")) {
                            // nextText returns the element's text and leaves the parser on the
                            // matching END_TAG, and the parser.next() at the end of the loop then
                            // moves past it. An element that contains child elements makes
                            // nextText throw, which ends the parse.
                            oauthInfo.setCityId(parser.nextText());
                        } else if (tagName.equals("UserId")) {
                            // If no UserId tag appears, setUserId is never called and the field
                            // stays null; the same holds for each numeric field in every method
                            // here.
                            oauthInfo.setUserId(StringUtil.toInt(parser.nextText(), 0));
                        } else if (tagName.equals("LoginName")) {
                            oauthInfo.setLoginName(parser.nextText());
                        } else if (tagName.equals("UserName")) {
                            oauthInfo.setUserName(parser.nextText());
                        } else if (tagName.equals("RoleType")) {
                            oauthInfo.setRoleType(StringUtil.toInt(parser.nextText(), 0));
                        } else if (tagName.equals("SchoolId")) {
                            oauthInfo.setSchoolId(StringUtil.toInt(parser.nextText(), 0));
                        } else if (tagName.equals("CheckCode")) {
                            oauthInfo.setCheckCode(parser.nextText());
                        } else if (tagName.equals("Sex")) {
                            oauthInfo.setSex(parser.nextText());
                        } else if (tagName.equals("AccountId")) {
                            oauthInfo.setAccountId(StringUtil.toInt(parser.nextText(), 0));
                        }
                        // Unlisted tag names, including the root element, fall through here and
                        // are ignored.
                        break;
                    // End tags need no action, and text outside a matched element is skipped as
                    // well, since no case handles TEXT.
                    case XmlPullParser.END_TAG:
                        break;
                }
                // Advancing at the bottom lets the first pass handle START_DOCUMENT, and the loop
                // exits once END_DOCUMENT is reached.
                eventType = parser.next();
            }
        } catch (Exception e) {
            // Errors are printed, not rethrown, and the partly filled object is returned:
            // malformed XML after <CityId>1</CityId> yields an OauthInfo with only CityId set to
            // "1".
            e.printStackTrace();
        }
        return oauthInfo;
    }

    /**
     * 解析家长信息
     */
    public static ParentInfo parseParentInfo(String xmlData) {
        XmlPullParser parser;
        // Uses the same event walk as parseOauthInfo, but numeric ids go through the one-argument
        // StringUtil.toLong and are stored as Long.
        ParentInfo parentInfo = null;
        try {
            parser = XmlPullParserFactory.newInstance().newPullParser();
            parser.setInput(new ByteArrayInputStream(xmlData.getBytes()), "UTF-8");
            int eventType = parser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                String tagName = parser.getName();
                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT:
                        parentInfo = new ParentInfo();
                        break;
                    case XmlPullParser.START_TAG:
                        // Parent and student values use distinct tag names, such as StuUserId
                        // versus UserId, so they are told apart by name alone, whatever element
                        // encloses them.
                        if (tagName.equals("UserId")) {
                            parentInfo.setUserId(StringUtil.toLong(parser.nextText()));
                        } else if (tagName.equals("LoginName")) {
                            parentInfo.setLoginName(parser.nextText());
                        } else if (tagName.equals("UserName")) {
                            parentInfo.setUserName(parser.nextText());
                        } else if (tagName.equals("HeadImage")) {
                            parentInfo.setHeadImage(parser.nextText());
                        } else if (tagName.equals("EMail")) {
                            parentInfo.setEMail(parser.nextText());
                        } else if (tagName.equals("SchoolId")) {
                            parentInfo.setSchoolId(StringUtil.toLong(parser.nextText()));
                        } else if (tagName.equals("IcNo")) {
                            parentInfo.setIcNo(parser.nextText());
                        } else if (tagName.equals("Sex")) {
                            parentInfo.setSex(parser.nextText());
                        } else if (tagName.equals("CheckCode")) {
                            parentInfo.setCheckCode(parser.nextText());
                        } else if (tagName.equals("StuUserId")) {
                            parentInfo.setStuUserId(StringUtil.toLong(parser.nextText()));
                        } else if (tagName.equals("StuLoginName")) {
                            parentInfo.setStuLoginName(parser.nextText());
                        } else if (tagName.equals("StuUserName")) {
                            parentInfo.setStuUserName(parser.nextText());
                        } else if (tagName.equals("StuSchoolId")) {
                            parentInfo.setStuSchoolId(StringUtil.toLong(parser.nextText()));
                        } else if (tagName.equals("StuClassId")) {
                            parentInfo.setStuClassId(StringUtil.toLong(parser.nextText()));
                        } else if (tagName.equals("StuIcNo")) {
                            parentInfo.setStuIcNo(parser.nextText());
                        } else if (tagName.equals("StuSex")) {
                            parentInfo.setStuSex(parser.nextText());
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        break;
                }
                eventType = parser.next();
            }
        } catch (Exception e) {
            // As in parseOauthInfo, an exception returns whatever fields were set before it.
            e.printStackTrace();
        }
        return parentInfo;
    }

    /**
     * 解析学生信息
     */
    public static StudentInfo parseStudentInfo(String xmlData) {
        XmlPullParser parser;
        // Builds only the scalar fields; no tag fills parentList, so the result keeps the empty
        // list set by StudentInfo's field initializer.
        StudentInfo studentInfo = null;
        try {
            parser = XmlPullParserFactory.newInstance().newPullParser();
            parser.setInput(new ByteArrayInputStream(xmlData.getBytes()), "UTF-8");
            int eventType = parser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                String tagName = parser.getName();
                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT:
                        studentInfo = new StudentInfo();
                        break;
                    case XmlPullParser.START_TAG:
                        // StudentId is converted with StringUtil.toLong, while StudentSeq in the
                        // next branch stays as raw text.
                        if (tagName.equals("StudentId")) {
                            studentInfo.setStudentId(StringUtil.toLong(parser.nextText()));
                        } else if (tagName.equals("StudentSeq")) {
                            studentInfo.setStudentSeq(parser.nextText());
                        } else if (tagName.equals("LoginName")) {
                            studentInfo.setLoginName(parser.nextText());
                        } else if (tagName.equals("UserName")) {
                            studentInfo.setUserName(parser.nextText());
                        } else if (tagName.equals("HeadImage")) {
                            studentInfo.setHeadImage(parser.nextText());
                        } else if (tagName.equals("EMail")) {
                            studentInfo.setEMail(parser.nextText());
                        } else if (tagName.equals("IcNo")) {
                            studentInfo.setIcNo(parser.nextText());
                        } else if (tagName.equals("Sex")) {
                            studentInfo.setSex(parser.nextText());
                        } else if (tagName.equals("SchoolId")) {
                            studentInfo.setSchoolId(StringUtil.toLong(parser.nextText()));
                        } else if (tagName.equals("ClassId")) {
                            studentInfo.setClassId(StringUtil.toLong(parser.nextText()));
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        break;
                }
                eventType = parser.next();
            }
        } catch (Exception e) {
            // An error leaves the partly filled StudentInfo as the result, or null if the document
            // never started.
            e.printStackTrace();
        }
        return studentInfo;
    }

    /**
     * 解析老师信息
     */
    public static TeacherInfo parseTeacherInfo(String xmlData) {
        XmlPullParser parser;
        // Uses the same walk again; RoleId is the one numeric field beyond the user and school
        // ids.
        TeacherInfo teacherInfo = null;
        try {
            parser = XmlPullParserFactory.newInstance().newPullParser();
            parser.setInput(new ByteArrayInputStream(xmlData.getBytes()), "UTF-8");
            int eventType = parser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                String tagName = parser.getName();
                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT:
                        teacherInfo = new TeacherInfo();
                        break;
                    case XmlPullParser.START_TAG:
                        // parseOauthInfo also matches a UserId tag but stores it as an Integer,
                        // while this branch stores a Long, so the same XML fed to both gives
                        // different boxed types.
                        if (tagName.equals("UserId")) {
                            teacherInfo.setUserId(StringUtil.toLong(parser.nextText()));
                        } else if (tagName.equals("LoginName")) {
                            teacherInfo.setLoginName(parser.nextText());
                        } else if (tagName.equals("UserName")) {
                            teacherInfo.setUserName(parser.nextText());
                        } else if (tagName.equals("HeadImage")) {
                            teacherInfo.setHeadImage(parser.nextText());
                        } else if (tagName.equals("EMail")) {
                            teacherInfo.setEMail(parser.nextText());
                        } else if (tagName.equals("IcNo")) {
                            teacherInfo.setIcNo(parser.nextText());
                        } else if (tagName.equals("Sex")) {
                            teacherInfo.setSex(parser.nextText());
                        } else if (tagName.equals("SchoolId")) {
                            teacherInfo.setSchoolId(StringUtil.toLong(parser.nextText()));
                        } else if (tagName.equals("RoleId")) {
                            teacherInfo.setRoleId(StringUtil.toLong(parser.nextText()));
                        } else if (tagName.equals("RoleName")) {
                            teacherInfo.setRoleName(parser.nextText());
                        } else if (tagName.equals("CheckCode")) {
                            teacherInfo.setCheckCode(parser.nextText());
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        break;
                }
                eventType = parser.next();
            }
        } catch (Exception e) {
            // The error is printed and swallowed, so a null result or null fields are the only
            // signs of a failed or partial parse.
            e.printStackTrace();
        }
        return teacherInfo;
    }
}
