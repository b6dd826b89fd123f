/*
 * Checks a login token against a SOAP web service and, on success, collects the user's profile for
 * sign-in. checkOauth starts an OauthTask. onPreExecute shows a loading message, and
 * doInBackground sends a CHK_OAUTH message through sendSoapMessage, parses the reply into an
 * OauthInfo, and calls applyRoleInfo to fetch teacher, student or parent details in a second
 * message. onPostExecute then turns the result into strings for
 * AccountOauthorizeManager.startFreeLanding, or shows a warning toast. Every message uses the same
 * signed envelope, built from the app code, key and endpoint that the constructor reads from
 * string resources.
 */
package com.elbevik.app.xuequ.account.api;

import android.os.AsyncTask;
import android.util.Log;

import com.elbevik.app.library.support.util.StringUtil;
import com.elbevik.app.library.support.util.TimeUtil;
import com.elbevik.app.xuequ.account.R;
import com.elbevik.app.xuequ.account.model.OauthInfo;
import com.elbevik.app.xuequ.account.model.SoapResponse;
import com.elbevik.app.xuequ.account.model.XmlPullParseUtil;
import com.elbevik.app.xuequ.common.base.BaseAppActivity;
import com.elbevik.app.xuequ.common.util.CommonToast;
import com.elbevik.app.xuequ.common.util.Encrypt;

import java.util.UUID;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

/**
 * 校讯通接口认证
 * 检查认证管理类
 */
public class AccountXxtOauthManager {
    /**
     * Protocol version sent in the Version property of every request.
     */
    public static final String VERSION = "1.0";

    /**
     * Supplies the string resources and shows the loading and toast feedback; it is held as long
     * as the shared instance lives.
     */
    public BaseAppActivity activity;
    /**
     * namespace and serviceMethod name the request element, and their concatenation is the SOAP
     * action passed to HttpTransportSE.call.
     */
    public String namespace = "http://www.cmcc.com/edu/";
    public String serviceMethod = "EDU";

    /**
     * Loaded once in the constructor. appCode goes out as PerformCode, appKey is only mixed into
     * the Skey hash and never sent by itself, and endPoint is the URL the transport posts to.
     */
    public String appCode;
    public String appId;
    public String appKey;
    public String endPoint;

    /**
     * Created lazily by getInstance and then reused for every later call.
     */
    public static AccountXxtOauthManager instance;

    public AccountXxtOauthManager(BaseAppActivity activity){
        this.activity = activity;
        appCode = activity.getString(R.string.gd_hjy_app_code);
        appId = activity.getString(R.string.gd_hjy_app_id);
        appKey = activity.getString(R.string.gd_hjy_app_key);
        endPoint = activity.getString(R.string.gd_hjy_end_point);
    }

    /**
     * The instance is created on the first call; every call then points it at the caller's
     * activity.
     */
    public static AccountXxtOauthManager getInstance(BaseAppActivity activity) {
        if (instance == null) {
            instance = new AccountXxtOauthManager(activity);
        }
        instance.activity = activity;

        return instance;
    }

    /**
     * 检查信息认证合法性
     *
     * @param token 对称字符串
     */
    public void checkOauth(String token) {
        // Each check needs a new task because an AsyncTask instance can run only once; the token
        // arrives in doInBackground as params[0].
        new OauthTask().execute(token);
    }

    /**
     * UI feedback runs on the main thread before and after; both SOAP round trips run on the
     * background thread in between.
     */
    public class OauthTask extends AsyncTask<String, Void, OauthInfo> {
        public String token;

        /**
         * Private, so only code in AccountXxtOauthManager, such as checkOauth, can create a task.
         */
        private OauthTask() {
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // Only the failure branch of onPostExecute hides this loading message; the success
            // branch does not hide it.
            activity.showLoading("认证中...");
        }

        @Override
        public OauthInfo doInBackground(String... params) {
            token = params[0];
            OauthInfo oauthInfo = null;
            // Any exception during the request or parsing is logged and not rethrown, so the task
            // returns null and onPostExecute shows the failure toast.
            try {
                // The token goes between Token tags as the message body; sendSoapMessage then
                // wraps it in MSG_BODY.
                String body = "<Token>" + token + "</Token>";
                SoapResponse response = sendSoapMessage("CHK_OAUTH", body);
                // Only a Result of exactly 200 counts as success. A null response, which is what
                // any failure inside sendSoapMessage returns, or any other code leaves oauthInfo
                // null.
                if (response != null && response.getResult() == 200) {
                    oauthInfo = XmlPullParseUtil.parseOauthInfo(response.getBody());
                    if (oauthInfo != null) {
                        // Makes a second, role-specific request on the same background thread and
                        // fills teacherInfo, studentInfo or parentInfo in place before the object
                        // reaches onPostExecute.
                        applyRoleInfo(oauthInfo);
                    }
                }
            } catch (Exception e) {
                Log.e("AccountXxtOauthManager", "CHK_OAUTH failed", e);
            }

            Log.d("----test:", "CHK_OAUTH");
            return oauthInfo;
        }

        @Override
        public void onPostExecute(OauthInfo info) {
            // A non-null info means CHK_OAUTH returned 200 and parsed; the role details can still
            // be missing if the second request failed.
            if (info != null) {
                // 获取基础信息

                String uid = "";
                // Integer IDs become decimal strings by concatenation, so UserId 1024 gives
                // "1024"; a null ID leaves the string empty.
                if (info.getUserId() != null) {
                    uid = uid + info.getUserId();
                }

                String xxtSchoolId = "";
                if (info.getSchoolId() != null) {
                    xxtSchoolId = xxtSchoolId + info.getSchoolId();
                }

                // Role codes follow OauthInfo: 1 teacher, 2 student, 3 parent. Any other value
                // skips the role-specific block below.
                int roleId = info.getRoleType() == null ? 0 : info.getRoleType();

                String sex = "";
                // Normalizes the top-level sex: exactly "女" stays "女", and any other value that
                // passes this check becomes "男", so "F" turns into "男". Role-specific values below
                // override it without this normalization.
                if (!StringUtil.isEmpty(info.getSex())) {
                    sex = info.getSex().equals("女") ? "女" : "男";
                }

                // Stays empty for teachers; only the student and parent branches set a class ID.
                String studentClassId = "";

                String userNickName = info.getUserName();

                String townId = info.getCityId();

                // 获取详细的班级信息（角色：1-老师 2-学生 3-家长）
                if (roleId == 1) {
                    // When teacher details were fetched, they override the top-level name and sex
                    // but supply no class ID.
                    if (info.getTeacherInfo() != null) {
                        if (!StringUtil.isEmpty(info.getTeacherInfo().getUserName())) {
                            userNickName = info.getTeacherInfo().getUserName();
                        }
                        if (!StringUtil.isEmpty(info.getTeacherInfo().getSex())) {
                            sex = info.getTeacherInfo().getSex();
                        }
                    }
                } else if (roleId == 2) {
                    // Without StudentInfo the class ID stays empty, and the top-level name and sex
                    // are kept.
                    if (info.getStudentInfo() == null) {
                        studentClassId = "";
                    } else {
                        if (!StringUtil.isEmpty(info.getStudentInfo().getUserName())) {
                            userNickName = info.getStudentInfo().getUserName();
                        }
                        if (!StringUtil.isEmpty(info.getStudentInfo().getSex())) {
                            sex = info.getStudentInfo().getSex();
                        }
                        // Converts the class ID the same way as the IDs above, giving an empty
                        // string for null.
                        studentClassId = (info.getStudentInfo().getClassId() == null ? "" : "" + info.getStudentInfo().getClassId());
                    }
                } else if (roleId == 3) {
                    if (info.getParentInfo() != null) {
                        if (!StringUtil.isEmpty(info.getParentInfo().getUserName())) {
                            userNickName = info.getParentInfo().getUserName();
                        }
                        if (!StringUtil.isEmpty(info.getParentInfo().getSex())) {
                            sex = info.getParentInfo().getSex();
                        }

                        // For parents, the class ID comes from getStuClassId rather than a class
                        // of their own.
                        studentClassId = (info.getParentInfo().getStuClassId() == null ? "" : "" + info.getParentInfo().getStuClassId());
                    }
                }

                // Passes on the flattened profile. uid goes in both the second and eleventh
                // positions, the first argument is the literal "3", and the blanks are empty
                // strings; roleId is sent as text, e.g. 1 becomes "1".
                AccountOauthorizeManager.getInstance(getActivity(AccountXxtOauthManager.this)).startFreeLanding(
                        "3", uid, xxtSchoolId, info.getRoleType() == null ? "" : roleId + "",
                        "", sex, userNickName, "",
                        "", "", uid, studentClassId, townId);
            } else {
                Log.d("----test:", "hideLoading");
                // Failure path: clears the loading message shown in onPreExecute before warning
                // the user.
                activity.hideLoading();
                activity.showToast(CommonToast.ToastType.WARNING, "认证失败，请稍后再试！");
            }
        }
    }

    /**
     * Sends a second, blocking message, which is why it runs inside doInBackground. Nothing is
     * sent unless both cityId and userId are present, and a null or unknown role type also sends
     * nothing.
     */
    public final void applyRoleInfo(OauthInfo oauthInfo) {
        Integer roleType = oauthInfo.getRoleType();
        Integer userId;
        String cityId = oauthInfo.getCityId();
        String body = "";
        userId = oauthInfo.getUserId();
        // All three role queries use this same CityId/UserId body.
        if (!StringUtil.isEmpty(cityId) && userId != null) {
            body = "<CityId>" + cityId + "</CityId>" +
                    "<UserId>" + userId + "</UserId>";
        }
        if (roleType != null) {
            // Each branch picks its own message type and parser. A failed or non-200 reply leaves
            // that role record null, and onPostExecute handles that.
            if (roleType == 1) {
                if (!StringUtil.isEmpty(body)) {
                    SoapResponse response = sendSoapMessage("QRY_TEACHER_INFO", body);
                    if (response != null && response.getResult() == 200) {
                        oauthInfo.setTeacherInfo(XmlPullParseUtil.parseTeacherInfo(response.getBody()));
                    }
                }
            } else if (roleType == 2) {
                if (!StringUtil.isEmpty(body)) {
                    SoapResponse response = sendSoapMessage("QRY_STUDENT_INFO", body);
                    if (response != null && response.getResult() == 200) {
                        oauthInfo.setStudentInfo(XmlPullParseUtil.parseStudentInfo(response.getBody()));
                    }
                }
            } else if (roleType == 3) {
                if (!StringUtil.isEmpty(body)) {
                    SoapResponse response = sendSoapMessage("QRY_PARENT_INFO", body);
                    if (response != null && response.getResult() == 200) {
                        oauthInfo.setParentInfo(XmlPullParseUtil.parseParentInfo(response.getBody()));
                    }
                }
            }
        }
        Log.d("----test:", "QRY_TEACHER_INFO");
    }

    /**
     * Builds one signed request, posts it and unpacks the reply into a SoapResponse. Any exception
     * that escapes the inner handlers ends in a null return, which both callers check.
     */
    public final SoapResponse sendSoapMessage(String msgType, String body) {
        try {
            SoapObject request = new SoapObject(namespace, serviceMethod);

            String version = VERSION;
            String perfomCode = appCode;
            // Each message gets a new random UUID, which is also mixed into the Skey.
            String msgSeq = UUID.randomUUID().toString();
            String timeStamp = TimeUtil.getCurrentTime("yyyy-MM-dd HH:mm:ss SSSS");
            String skey = "";
            try {
                // Skey is the MD5 of perfomCode, timeStamp, msgSeq, msgType and appKey joined in
                // that order with no separators, so reordering or changing any part changes the
                // signature. If hashing throws, an empty Skey is sent.
                skey = Encrypt.md5(perfomCode + timeStamp + msgSeq + msgType + appKey);
            } catch (Exception e) {
                e.printStackTrace();
            }

            request.addProperty("Version", version);
            request.addProperty("MsgType", msgType);
            request.addProperty("MsgSeq", msgSeq);
            request.addProperty("TimeStamp", timeStamp);
            request.addProperty("PerformCode", perfomCode);
            request.addProperty("Skey", skey);
            // The caller's XML fragment is wrapped in a single MSG_BODY element and sent as a
            // string property.
            request.addProperty("Body", "<MSG_BODY>" + body + "</MSG_BODY>");

            SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(SoapEnvelope.VER10);
            soapEnvelope.bodyOut = request;
            HttpTransportSE transportSE = new HttpTransportSE(endPoint);
            // A transport failure is only logged and the code still reads bodyIn. If bodyIn is not
            // a usable SoapObject, the following steps throw and the outer catch returns null.
            try {
                transportSE.call(namespace + serviceMethod, soapEnvelope);
            } catch (Exception e) {
                e.printStackTrace();
            }

            SoapObject response = (SoapObject) soapEnvelope.bodyIn;

            String responseVersion = response.getPropertyAsString("Version");
            String responseMsgType = response.getPropertyAsString("MsgType");
            String responseMsgSeq = response.getPropertyAsString("MsgSeq");
            String responseTimeStamp = response.getPropertyAsString("TimeStamp");
            String responseResult = response.getPropertyAsString("Result");
            // Result is turned into an int by StringUtil.toInt, with 0 as the second argument; callers
            // compare it against 200.
            int iResult = StringUtil.toInt(responseResult, 0);
            String responseDesc = response.getPropertyAsString("Desc");
            // Prepends an XML declaration so the returned body is a standalone document for the
            // XmlPullParseUtil parsers.
            String responseBody = "<?xml version='1.0' encoding='UTF-8'?>\n" + response.getPropertyAsString("Body");
            SoapResponse soapResponse = new SoapResponse(responseVersion, responseMsgType, responseMsgSeq,
                    responseTimeStamp, iResult, responseDesc, responseBody);
            return soapResponse;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * These static delegates expose the activity, sendSoapMessage and applyRoleInfo through a
     * manager reference; OauthTask.onPostExecute uses getActivity.
     */
    public static BaseAppActivity getActivity(AccountXxtOauthManager manager) {
        return manager.activity;
    }

    public static SoapResponse sendRequest(AccountXxtOauthManager manager, String method, String body) {
        return manager.sendSoapMessage(method, body);
    }

    public static void fillRoleInfo(AccountXxtOauthManager manager, OauthInfo info) {
        manager.applyRoleInfo(info);
    }
}
