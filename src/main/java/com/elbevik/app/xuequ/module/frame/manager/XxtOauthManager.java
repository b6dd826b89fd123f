/*
 * Checks a sign-in token against a SOAP web service and, when it is valid, hands the resulting
 * profile to OauthorizeManager to finish logging in. checkOauth starts OauthTask, whose background
 * step sends a CHK_OAUTH message and parses the reply into OauthInfo. Through qryDetailInfo it
 * then asks for role-specific teacher, student or parent details, which are added to the same
 * object. Every request goes through webserviceReq, which wraps a message type and XML body in an
 * envelope signed with the app code and key from resources. The single instance keeps those
 * credentials and the current activity, which shows and hides loading.
 */
package com.elbevik.app.xuequ.module.frame.manager;

import android.os.AsyncTask;
import android.util.Log;

import com.elbevik.android.common.util.StringUtil;
import com.elbevik.android.common.util.TimeUtil;
import com.elbevik.app.xuequ.base.BaseAppActivity;
import com.elbevik.app.xuequ.common.util.Encrypt;
import com.elbevik.app.xuequ.module.frame.model.OauthInfo;
import com.elbevik.app.xuequ.module.frame.model.SoapResponse;
import com.elbevik.app.xuequ.module.frame.model.XmlPullParseUtil;
import com.tianying.xuequyouer.activity.R;

import java.util.UUID;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class XxtOauthManager {

    private static XxtOauthManager instance = null;
    private BaseAppActivity mActivity;
    private String appCode;
    private String appId;
    private String appKey;
    private String endPoint;
    private String nameSpace = "http://www.cmcc.com/edu/";
    private String methodName = "EDU";

    public static final String apiVersion = "1.0";

    /**
     * The app code, id, key and endpoint are read from string resources once, when the first
     * instance is built; later activities only replace mActivity.
     */
    private XxtOauthManager(BaseAppActivity activity) {
        this.mActivity = activity;
        appCode = mActivity.getString(R.string.gd_hjy_app_code);
        appId = mActivity.getString(R.string.gd_hjy_app_id);
        appKey = mActivity.getString(R.string.gd_hjy_app_key);
        endPoint = mActivity.getString(R.string.gd_hjy_end_point);
    }

    public static XxtOauthManager getInstance(BaseAppActivity activity) {
        if (instance == null) {
            instance = new XxtOauthManager(activity);
        } else {
            instance.mActivity = activity;
        }
        return instance;
    }

    /**
     * Returns null whenever any step throws, and callers treat a result of 200 in the returned
     * SoapResponse as success.
     */
    private SoapResponse webserviceReq(String msgType, String msgBody) {
        SoapResponse soapResponse = null;
        try {
            SoapObject soapObject = new SoapObject(nameSpace, methodName);
            String msgVersion = apiVersion;
            String msgSeq = UUID.randomUUID().toString();
            String timeStamp = TimeUtil.getNowTime("yyyy-MM-dd HH:mm:ss SSSS");
            // The signature input is the app code, timestamp, sequence, message type and app key
            // joined with no separator, and Skey is its MD5 digest. A fresh UUID and a millisecond
            // timestamp make each request sign different input. If hashing throws, Skey is sent
            // empty.
            String preSKey = appCode + timeStamp + msgSeq + msgType + appKey;
            String sKey = "";
            try {
                sKey = Encrypt.md5(preSKey);
            } catch (Exception e) {
                e.printStackTrace();
            }
            soapObject.addProperty("Version", msgVersion);
            soapObject.addProperty("MsgType", msgType);
            soapObject.addProperty("MsgSeq", msgSeq);
            soapObject.addProperty("TimeStamp", timeStamp);
            soapObject.addProperty("PerformCode", appCode);
            soapObject.addProperty("Skey", sKey);
            // The caller's fragment is wrapped in a MSG_BODY element, so <Token>abc</Token> is
            // sent as <MSG_BODY><Token>abc</Token></MSG_BODY>.
            String preBody = "<MSG_BODY>" + msgBody + "</MSG_BODY>";
            soapObject.addProperty("Body", preBody);
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                    SoapEnvelope.VER10);
            envelope.bodyOut = soapObject;
            HttpTransportSE transport = new HttpTransportSE(endPoint);
            // A failed call is only printed. The code then reads envelope.bodyIn, and when that is
            // absent or not a SoapObject, the cast or property read throws into the outer catch,
            // giving null.
            try {
                transport.call(nameSpace + methodName, envelope);
            } catch (Exception e) {
                e.printStackTrace();
            }
            SoapObject soapInfo = (SoapObject) envelope.bodyIn;
            String version = soapInfo.getPropertyAsString("Version");
            String type = soapInfo.getPropertyAsString("MsgType");
            String seq = soapInfo.getPropertyAsString("MsgSeq");
            String stamp = soapInfo.getPropertyAsString("TimeStamp");
            int result = StringUtil.toInt(soapInfo.getPropertyAsString("Result"), 0);
            String desc = soapInfo.getPropertyAsString("Desc");
            // An XML declaration is prefixed to the returned Body so the parsers receive a
            // complete document.
            String preInfo = "<?xml version='1.0' encoding='UTF-8'?>\n";
            String body = soapInfo.getPropertyAsString("Body");
            String xml = preInfo + body;
            soapResponse = new SoapResponse(version, type, seq, stamp, result, desc, xml);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return soapResponse;
    }

    public void checkOauth(String token) {
        OauthTask oauthTask = new OauthTask();
        oauthTask.execute(token);
    }

    private class OauthTask extends AsyncTask<String, Void, OauthInfo> {

        private String token;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // On success the loading indicator stays up, because OauthorizeManager hides it on
            // both of its paths; the failure branch below hides it here.
            mActivity.showLoading("认证中...");
        }

        @Override
        protected OauthInfo doInBackground(String... params) {
            token = params[0];
            OauthInfo oauthInfo = null;
            try {
                String msgBody = "<Token>" + token + "</Token>";
                // Details are fetched only after a 200 result and a non-null parse, and
                // qryDetailInfo fills the role info into the same OauthInfo that is returned.
                SoapResponse soapResponse = webserviceReq("CHK_OAUTH", msgBody);
                if (soapResponse != null) {
                    if (soapResponse.getResult() == 200) {
                        oauthInfo = XmlPullParseUtil.parseOauthInfo(soapResponse.getBody());
                        if (oauthInfo != null) {
                            qryDetailInfo(oauthInfo);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            Log.d("----test:", "CHK_OAUTH");

            return oauthInfo;
        }


        @Override
        protected void onPostExecute(OauthInfo oauthInfo) {

            if (oauthInfo != null) {
                // Null ids become empty strings, and an empty userId or a null role type makes
                // oAutorize open the login screen instead of posting.
                String userId = oauthInfo.getUserId() != null ? (oauthInfo.getUserId() + "") : "";
                String schoolId = oauthInfo.getSchoolId() != null ? (oauthInfo.getSchoolId() + "") : "";
                int roletype = oauthInfo.getRoleType() != null ? oauthInfo.getRoleType() : 0;
                String email = "";
                // A non-empty sex is reduced to one of two values, the one tested here or the
                // other, and the role-specific values below replace it without that reduction.
                String sex = !StringUtil.isEmpty(oauthInfo.getSex()) ? (oauthInfo.getSex().equals("女") ? "女" : "男") : "";
                String xm = oauthInfo.getUserName();
                String schoolName = "";
                String classId = "";
                String cityId = oauthInfo.getCityId();
                // Role 1 reads teacher info, 2 student info and 3 parent info, and name and sex
                // fall back to the top-level values when the role info leaves them empty. For
                // example, a student with class id 305 sends classId "305".
                if (roletype == 1) {
                    if (oauthInfo.getTeacherInfo() != null) {
                        xm = !StringUtil.isEmpty(oauthInfo.getTeacherInfo().getUserName()) ? oauthInfo.getTeacherInfo().getUserName() : xm;
                        sex = !StringUtil.isEmpty(oauthInfo.getTeacherInfo().getSex()) ? oauthInfo.getTeacherInfo().getSex() : sex;
                    }
                } else if (roletype == 2) {
                    if (oauthInfo.getStudentInfo() != null) {
                        xm = !StringUtil.isEmpty(oauthInfo.getStudentInfo().getUserName()) ? oauthInfo.getStudentInfo().getUserName() : xm;
                        sex = !StringUtil.isEmpty(oauthInfo.getStudentInfo().getSex()) ? oauthInfo.getStudentInfo().getSex() : sex;
                        classId = (oauthInfo.getStudentInfo().getClassId() != null) ? (oauthInfo.getStudentInfo().getClassId() + "") : classId;
                    }
                } else if (roletype == 3) {
                    if (oauthInfo.getParentInfo() != null) {
                        xm = !StringUtil.isEmpty(oauthInfo.getParentInfo().getUserName()) ? oauthInfo.getParentInfo().getUserName() : xm;
                        sex = !StringUtil.isEmpty(oauthInfo.getParentInfo().getSex()) ? oauthInfo.getParentInfo().getSex() : sex;
                        classId = (oauthInfo.getParentInfo().getStuClassId() != null) ? (oauthInfo.getParentInfo().getStuClassId() + "") : classId;
                    }
                }
                String countyName = "";
                String cityName = "";
                // The user id is also passed in the mobile position
                OauthorizeManager.getInstance(mActivity).oAutorize("3", userId, schoolId, oauthInfo.getRoleType() != null ? (roletype + "") : "",
                        email, sex, xm, schoolName, cityName, countyName, userId, classId, cityId);
            } else {
                // A null result covers every failure: a rejected token, a non-200 result, an
                // unparseable reply or any thrown exception.
                Log.d("----test:", "hideLoading");
                mActivity.hideLoading();
                mActivity.showToast("认证失败，请稍后再试！");
            }
        }
    }

    /**
     * Runs on OauthTask's background thread and changes info in place. The body needs both a city
     * id and a user id; if either is missing, body stays empty and no detail request is sent. For
     * example, CityId 44 and UserId 9 give <CityId>44</CityId><UserId>9</UserId>.
     */
    private void qryDetailInfo(OauthInfo info) {
        SoapResponse soapResponse;
        Integer roleType = info.getRoleType();
        String cityId = info.getCityId();
        Integer userId = info.getUserId();
        String body = "";
        if (!StringUtil.isEmpty(cityId) && userId != null) {
            body = body + "<CityId>" + cityId + "</CityId>";
            body = body + "<UserId>" + userId + "</UserId>";
        }
        // Each role sends its own message type with the same body, and a reply is parsed and
        // attached only when its result is 200; any other role value sends nothing.
        if (roleType != null) {
            if (roleType == 1) {
                if (!StringUtil.isEmpty(body)) {
                    soapResponse = webserviceReq("QRY_TEACHER_INFO", body);
                    if (soapResponse != null && soapResponse.getResult() == 200) {
                        info.setTeacherInfo(XmlPullParseUtil.parseTeacherInfo(soapResponse.getBody()));
                    }
                }
            } else if (roleType == 2) {
                if (!StringUtil.isEmpty(body)) {
                    soapResponse = webserviceReq("QRY_STUDENT_INFO", body);
                    if (soapResponse != null && soapResponse.getResult() == 200) {
                        info.setStudentInfo(XmlPullParseUtil.parseStudentInfo(soapResponse.getBody()));
                    }
                }
            } else if (roleType == 3) {
                if (!StringUtil.isEmpty(body)) {
                    soapResponse = webserviceReq("QRY_PARENT_INFO", body);
                    if (soapResponse != null && soapResponse.getResult() == 200) {
                        info.setParentInfo(XmlPullParseUtil.parseParentInfo(soapResponse.getBody()));
                    }
                }
            }
        }
        Log.d("----test:", "QRY_TEACHER_INFO");
    }

}
