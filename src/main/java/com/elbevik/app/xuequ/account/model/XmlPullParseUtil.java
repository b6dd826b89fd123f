/*
 * Turns an XML string into one account object (OauthInfo, ParentInfo, StudentInfo or TeacherInfo)
 * by walking it with an XmlPullParser. Each method creates its object on the START_DOCUMENT event.
 * Then, at every start tag whose name matches a known element, it reads that element's text and
 * hands it to the matching setter, converting numeric ids through StringUtil.toInt or StringUtil.toLong.
 * Nesting is ignored: a matching tag anywhere in the document counts, a repeated tag overwrites
 * the earlier value, and unknown tags are skipped. Any exception is printed and swallowed, so
 * callers get null or a partly filled object instead of an error.
 */
package com.elbevik.app.xuequ.account.model;

import com.elbevik.app.library.support.util.StringUtil;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * XML解析工具类
 * 
 */
public class XmlPullParseUtil {

    /**
     * Parses an XML string into an OauthInfo; with null input the getBytes call throws inside the
     * try, so the method returns null.
     */
    public static OauthInfo parseOauthInfo(String charseq) {
        XmlPullParser xmlPullParser = null;
        OauthInfo oauthInfo = null;
        try {
            // A new parser is made on every call, so the method keeps no state between calls and
            // separate calls never share a parser.
            xmlPullParser = XmlPullParserFactory.newInstance().newPullParser();
            InputStream inputStream = new ByteArrayInputStream(charseq.getBytes());
            xmlPullParser.setInput(inputStream, "UTF-8");
            // A freshly set input reports START_DOCUMENT first, which is the event that creates
            // the result object; every later step assumes that object already exists.
            int event = xmlPullParser.getEventType();
            while (event != XmlPullParser.END_DOCUMENT) {
                // getName can be null, for example at START_DOCUMENT, but it is only dereferenced
                // in the START_TAG branch, where a tag always has a name.
                String nodeName = xmlPullParser.getName();
                switch (event) {
                    case XmlPullParser.START_DOCUMENT:
                        // Created before any tag is read, so once parsing starts the method
                        // returns a non-null object even if a later step fails; for input with no
                        // matching tags, all fields keep their defaults.
                        oauthInfo = new OauthInfo();
                        break;
                    case XmlPullParser.START_TAG:
                        // Matching is exact and case-sensitive; for example, a tag named cityid is
                        // skipped.
                        if (nodeName.equals("CityId")) {
                            // nextText returns the element's text and leaves the parser on its end
                            // tag. An element holding child elements makes it throw, which ends
                            // parsing with only the fields read so far.
                            oauthInfo.setCityId(xmlPullParser.nextText());
                        } else if (nodeName.equals("UserId")) {
                            // Hands the text and 0 to StringUtil.toInt and stores what it returns;
                            // RoleType, SchoolId and AccountId take the same route.
                            oauthInfo.setUserId(StringUtil.toInt(xmlPullParser.nextText(), 0));
                        } else if (nodeName.equals("LoginName")) {
                            oauthInfo.setLoginName(xmlPullParser.nextText());
                        } else if (nodeName.equals("UserName")) {
                            oauthInfo.setUserName(xmlPullParser.nextText());
                        } else if (nodeName.equals("RoleType")) {
                            oauthInfo.setRoleType(StringUtil.toInt(xmlPullParser.nextText(), 0));
                        } else if (nodeName.equals("SchoolId")) {
                            oauthInfo.setSchoolId(StringUtil.toInt(xmlPullParser.nextText(), 0));
                        } else if (nodeName.equals("CheckCode")) {
                            oauthInfo.setCheckCode(xmlPullParser.nextText());
                        } else if (nodeName.equals("Sex")) {
                            oauthInfo.setSex(xmlPullParser.nextText());
                        } else if (nodeName.equals("AccountId")) {
                            oauthInfo.setAccountId(StringUtil.toInt(xmlPullParser.nextText(), 0));
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        break;
                    default:
                        break;
                }
                // Moves to the next event. After nextText that is the event following the
                // element's end tag, so the next loop pass never sees the same element twice.
                event = xmlPullParser.next();
            }
        } catch (Exception e) {
            // Failures are only printed, so the caller cannot tell a parse error from input that
            // simply lacked some elements.
            e.printStackTrace();
        }
        // Returns null if the parser could not be set up, otherwise the object built so far.
        return oauthInfo;
    }

    /**
     * Same walk as parseOauthInfo, producing a ParentInfo; the ids for both the parent and the
     * linked student are passed to StringUtil.toLong alone, with no second argument.
     */
    public static ParentInfo parseParentInfo(String charseq) {
        XmlPullParser xmlPullParser = null;
        ParentInfo parentInfo = null;
        try {
            xmlPullParser = XmlPullParserFactory.newInstance().newPullParser();
            InputStream inputStream = new ByteArrayInputStream(charseq.getBytes());
            xmlPullParser.setInput(inputStream, "UTF-8");
            int event = xmlPullParser.getEventType();
            while (event != XmlPullParser.END_DOCUMENT) {
                String nodeName = xmlPullParser.getName();
                switch (event) {
                    case XmlPullParser.START_DOCUMENT:
                        parentInfo = new ParentInfo();
                        break;
                    case XmlPullParser.START_TAG:
                        // Parent and student fields are told apart only by the Stu prefix on the
                        // tag, so UserId and StuUserId fill different fields even when both
                        // appear.
                        if (nodeName.equals("UserId")) {
                            parentInfo.setUserId(StringUtil.toLong(xmlPullParser.nextText()));
                        } else if (nodeName.equals("LoginName")) {
                            parentInfo.setLoginName(xmlPullParser.nextText());
                        } else if (nodeName.equals("UserName")) {
                            parentInfo.setUserName(xmlPullParser.nextText());
                        } else if (nodeName.equals("HeadImage")) {
                            parentInfo.setHeadImage(xmlPullParser.nextText());
                        } else if (nodeName.equals("EMail")) {
                            parentInfo.setEMail(xmlPullParser.nextText());
                        } else if (nodeName.equals("SchoolId")) {
                            parentInfo.setSchoolId(StringUtil.toLong(xmlPullParser.nextText()));
                        } else if (nodeName.equals("IcNo")) {
                            parentInfo.setIcNo(xmlPullParser.nextText());
                        } else if (nodeName.equals("Sex")) {
                            parentInfo.setSex(xmlPullParser.nextText());
                        } else if (nodeName.equals("CheckCode")) {
                            parentInfo.setCheckCode(xmlPullParser.nextText());
                        } else if (nodeName.equals("StuUserId")) {
                            parentInfo.setStuUserId(StringUtil.toLong(xmlPullParser.nextText()));
                        } else if (nodeName.equals("StuLoginName")) {
                            parentInfo.setStuLoginName(xmlPullParser.nextText());
                        } else if (nodeName.equals("StuUserName")) {
                            parentInfo.setStuUserName(xmlPullParser.nextText());
                        } else if (nodeName.equals("StuSchoolId")) {
                            parentInfo.setStuSchoolId(StringUtil.toLong(xmlPullParser.nextText()));
                        } else if (nodeName.equals("StuClassId")) {
                            parentInfo.setStuClassId(StringUtil.toLong(xmlPullParser.nextText()));
                        } else if (nodeName.equals("StuIcNo")) {
                            parentInfo.setStuIcNo(xmlPullParser.nextText());
                        } else if (nodeName.equals("StuSex")) {
                            parentInfo.setStuSex(xmlPullParser.nextText());
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        break;
                    default:
                        break;
                }
                event = xmlPullParser.next();
            }
        } catch (Exception e) {
            // As in the other methods, an exception leaves the remaining fields null and the
            // partly filled object is returned.
            e.printStackTrace();
        }
        return parentInfo;
    }

    /**
     * Same walk, producing a StudentInfo; no branch reads parent data, so parentList is left as
     * the empty list the object starts with.
     */
    public static StudentInfo parseStudentInfo(String charseq) {
        XmlPullParser xmlPullParser = null;
        StudentInfo studentInfo = null;
        try {
            xmlPullParser = XmlPullParserFactory.newInstance().newPullParser();
            InputStream inputStream = new ByteArrayInputStream(charseq.getBytes());
            xmlPullParser.setInput(inputStream, "UTF-8");
            int event = xmlPullParser.getEventType();
            while (event != XmlPullParser.END_DOCUMENT) {
                String nodeName = xmlPullParser.getName();
                switch (event) {
                    case XmlPullParser.START_DOCUMENT:
                        studentInfo = new StudentInfo();
                        break;
                    case XmlPullParser.START_TAG:
                        // StudentId, SchoolId and ClassId go through StringUtil.toLong, while
                        // StudentSeq is kept as text even though it sits beside the numeric ids.
                        if (nodeName.equals("StudentId")) {
                            studentInfo.setStudentId(StringUtil.toLong(xmlPullParser.nextText()));
                        } else if (nodeName.equals("StudentSeq")) {
                            studentInfo.setStudentSeq(xmlPullParser.nextText());
                        } else if (nodeName.equals("LoginName")) {
                            studentInfo.setLoginName(xmlPullParser.nextText());
                        } else if (nodeName.equals("UserName")) {
                            studentInfo.setUserName(xmlPullParser.nextText());
                        } else if (nodeName.equals("HeadImage")) {
                            studentInfo.setHeadImage(xmlPullParser.nextText());
                        } else if (nodeName.equals("EMail")) {
                            studentInfo.setEMail(xmlPullParser.nextText());
                        } else if (nodeName.equals("IcNo")) {
                            studentInfo.setIcNo(xmlPullParser.nextText());
                        } else if (nodeName.equals("Sex")) {
                            studentInfo.setSex(xmlPullParser.nextText());
                        } else if (nodeName.equals("SchoolId")) {
                            studentInfo.setSchoolId(StringUtil.toLong(xmlPullParser.nextText()));
                        } else if (nodeName.equals("ClassId")) {
                            studentInfo.setClassId(StringUtil.toLong(xmlPullParser.nextText()));
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        break;
                    default:
                        break;
                }
                event = xmlPullParser.next();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returned with whatever fields matched; a caller that needs parents must add them through
        // getParentList itself.
        return studentInfo;
    }

    /**
     * Same walk, producing a TeacherInfo; UserId, SchoolId and RoleId go through StringUtil.toLong, and
     * the rest are stored as read.
     */
    public static TeacherInfo parseTeacherInfo(String charseq) {
        XmlPullParser xmlPullParser = null;
        TeacherInfo teacherInfo = null;
        try {
            xmlPullParser = XmlPullParserFactory.newInstance().newPullParser();
            InputStream inputStream = new ByteArrayInputStream(charseq.getBytes());
            xmlPullParser.setInput(inputStream, "UTF-8");
            int event = xmlPullParser.getEventType();
            while (event != XmlPullParser.END_DOCUMENT) {
                String nodeName = xmlPullParser.getName();
                switch (event) {
                    case XmlPullParser.START_DOCUMENT:
                        teacherInfo = new TeacherInfo();
                        break;
                    case XmlPullParser.START_TAG:
                        if (nodeName.equals("UserId")) {
                            // If a document lists more than one UserId, for example in nested
                            // records, each one overwrites the last, so the final one in document
                            // order wins.
                            teacherInfo.setUserId(StringUtil.toLong(xmlPullParser.nextText()));
                        } else if (nodeName.equals("LoginName")) {
                            teacherInfo.setLoginName(xmlPullParser.nextText());
                        } else if (nodeName.equals("UserName")) {
                            teacherInfo.setUserName(xmlPullParser.nextText());
                        } else if (nodeName.equals("HeadImage")) {
                            teacherInfo.setHeadImage(xmlPullParser.nextText());
                        } else if (nodeName.equals("EMail")) {
                            teacherInfo.setEMail(xmlPullParser.nextText());
                        } else if (nodeName.equals("IcNo")) {
                            teacherInfo.setIcNo(xmlPullParser.nextText());
                        } else if (nodeName.equals("Sex")) {
                            teacherInfo.setSex(xmlPullParser.nextText());
                        } else if (nodeName.equals("SchoolId")) {
                            teacherInfo.setSchoolId(StringUtil.toLong(xmlPullParser.nextText()));
                        } else if (nodeName.equals("RoleId")) {
                            teacherInfo.setRoleId(StringUtil.toLong(xmlPullParser.nextText()));
                        } else if (nodeName.equals("RoleName")) {
                            teacherInfo.setRoleName(xmlPullParser.nextText());
                        } else if (nodeName.equals("CheckCode")) {
                            teacherInfo.setCheckCode(xmlPullParser.nextText());
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        break;
                    default:
                        break;
                }
                event = xmlPullParser.next();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returned even if parsing stopped early, so check the fields rather than assuming a
        // non-null result is complete.
        return teacherInfo;
    }

}
