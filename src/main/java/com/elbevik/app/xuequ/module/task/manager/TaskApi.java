/*
 * Builds the task-module HTTP requests and hands them to the shared api center for execution. Each
 * method either concatenates its arguments into a GET query string or fills a form-parameter map
 * for a POST. It then picks a Gson TypeToken that describes the expected ApiResponse payload and
 * passes everything, with the caller's request tag and listener, to apiCenter.requestGet,
 * requestPost or upload. Results arrive only through the listener. The class keeps no state of its
 * own beyond the api center given to BaseApi, so its methods can be called in any order.
 */
package com.elbevik.app.xuequ.module.task.manager;

import com.google.gson.reflect.TypeToken;
import com.elbevik.android.app.base.response.ApiResponse;
import com.elbevik.android.app.base.response.PageResult;
import com.elbevik.android.app.model.ImageItem;
import com.elbevik.android.common.listener.ApiRequestListener;
import com.elbevik.android.common.listener.ApiUploadListener;
import com.elbevik.android.common.util.EncryptionUtil;
import com.elbevik.android.common.util.StringUtil;
import com.elbevik.app.xuequ.base.BaseApi;
import com.elbevik.app.xuequ.common.api.AppApiCenter;
import com.elbevik.app.xuequ.common.constant.enums.UploadType;
import com.elbevik.app.xuequ.module.account.model.Account;
import com.elbevik.app.xuequ.module.common.model.KindergartenClass;
import com.elbevik.app.xuequ.module.common.model.PageInfo2;
import com.elbevik.app.xuequ.module.task.model.ClassTaskStatistics;
import com.elbevik.app.xuequ.module.task.model.Courseware;
import com.elbevik.app.xuequ.module.task.model.Homework;
import com.elbevik.app.xuequ.module.task.model.LimitActivity;
import com.elbevik.app.xuequ.module.task.model.TaskDetails;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;

public class TaskApi extends BaseApi {

    /**
     * The api center is handed to BaseApi, which exposes it as the apiCenter field that every
     * request method below calls.
     */
    public TaskApi(AppApiCenter apiCenter) {
        super(apiCenter);
    }

    /**
     * GET request for one class and one activity; the payload is parsed as a list of per-student
     * ClassTaskStatistics rows.
     */
    public void getStatisticsList(String requestTag, String classCode, String activityId, ApiRequestListener<ApiResponse<List<ClassTaskStatistics>>> listener) {
        String url = "http://www.eduapp.example/Activity/DoCompletionStatistics?os=1&classcode=" + classCode + "&activityid=" + activityId;
        // The anonymous TypeToken subclass keeps the full generic type at runtime, so the parser
        // can build ApiResponse<List<ClassTaskStatistics>> instead of untyped maps.
        apiCenter.requestGet(requestTag, url, new TypeToken<ApiResponse<List<ClassTaskStatistics>>>() {
        }, listener);
    }

    /**
     * studentIds is a single string that is appended exactly as the caller built it; the payload
     * is read as a plain String.
     */
    public void getStatisticsRemind(String requestTag, String teacherId, String studentIds, String taskId, ApiRequestListener<ApiResponse<String>> listener) {
        String url = "http://www.eduapp.example/ios/PushSend?os=1&teacherid=" + teacherId + "&studentIds=" + studentIds + "&taskId=" + taskId;
        apiCenter.requestGet(requestTag, url, new TypeToken<ApiResponse<String>>() {
        }, listener);
    }

    /**
     * Unlike most lookups here, the ids go in a POST form body under the capitalised keys
     * ActivityId and Userid, not in the query string.
     */
    public void getTaskDetail(String requestTag, String activityId, String userid, ApiRequestListener<ApiResponse<TaskDetails>> listener) {
        String url = "http://www.eduapp.example/Activity/GetActivityById?os=1";
        HashMap<String, String> params = new HashMap<>();
        params.put("ActivityId", activityId);
        params.put("Userid", userid);
        apiCenter.requestPost(requestTag, url, params, new TypeToken<ApiResponse<TaskDetails>>() {
        }, listener);
    }

    /**
     * The page size is fixed at 10 in the URL; only pageNumber, sent as pageindex, varies between
     * calls.
     */
    public void getTaskDetailList(String requestTag, String userId, String activityId, int pageNumber, ApiRequestListener<ApiResponse<PageResult<Homework>>> listener) {
        String url = "http://www.eduapp.example/Activity/DoCompletionInfoList?os=1&userid=" + userId + "&ActivityId=" + activityId + "&pageindex=" + pageNumber + "&pagesize=10";
        apiCenter.requestGet(requestTag, url, new TypeToken<ApiResponse<PageResult<Homework>>>() {
        }, listener);
    }

    public void getTaskDelete(String requestTag, String DoCompletionId, ApiRequestListener<ApiResponse<String>> listener) {
        String url = "http://www.eduapp.example/Activity/DelDoCompletion?os=1&DoCompletionId=" + DoCompletionId;
        apiCenter.requestGet(requestTag, url, new TypeToken<ApiResponse<String>>() {
        }, listener);
    }

    /**
     * type is sent as its decimal text, for example 1 becomes "&type=1".
     */
    public void getAddZan(String requestTag, String id, String userId, int type, ApiRequestListener<ApiResponse<String>> listener) {
        String url = "http://www.eduapp.example/ios/GetTopicDebateZan?os=1&id=" + id + "&userid=" + userId + "&type=" + type;
        apiCenter.requestGet(requestTag, url, new TypeToken<ApiResponse<String>>() {
        }, listener);
    }

    /**
     * Form POST for a new comment; typeid is turned into text by appending "", so 3 is sent as
     * "3".
     */
    public void getAddComment(String requestTag, String userId, String topicId, String pid, int typeid, String contents,
                              ApiRequestListener<ApiResponse<String>> listener) {
        String url = "http://www.eduapp.example/ios/GetTopicMicroblogADD?os=1";
        HashMap<String, String> params = new HashMap<>();
        params.put("userid", userId);
        params.put("tid", topicId);
        // pid is added only when it is non-empty, so a comment without a parent sends no pid key
        // at all instead of an empty value.
        if (!StringUtil.isEmpty(pid)) {
            params.put("pid", pid);
        }
        params.put("typeid", typeid + "");
        params.put("contents", contents);
        apiCenter.requestPost(requestTag, url, params, new TypeToken<ApiResponse<String>>() {
        }, listener);
    }

    public void getDelComment(String requestTag, String commentId,
                              ApiRequestListener<ApiResponse<String>> listener) {
        String url = "http://www.eduapp.example/ios/GetTopicMicroblogDel?os=1&id=" + commentId;
        apiCenter.requestGet(requestTag, url, new TypeToken<ApiResponse<String>>() {
        }, listener);
    }
    
    public void getCheckCourseware(String requestTag, int ActivityId, String AttachmentId, String UserId,
                                   ApiRequestListener<ApiResponse<String>> listener) {
        // ActivityId is an int here, while most other methods take activity ids as strings.
        String url = "http://www.eduapp.example/Activity/ViewCompletion?os=1&ActivityId=" + ActivityId
                + "&AttachmentId=" + AttachmentId + "&UserId=" + UserId;
        apiCenter.requestGet(requestTag, url, new TypeToken<ApiResponse<String>>() {
        }, listener);
    }

    public void getSearchCourseware(String requestTag, int p, int ps, String key,
                                    ApiRequestListener<ApiResponse<PageInfo2<Courseware>>> listener) {
        // If encoding throws, encodedKey keeps the raw key and the request is still sent.
        String encodedKey = key;
        try {
            // Free-text keys are percent-encoded so that spaces, '&' or non-ASCII text cannot
            // split the query string; for example "a b&c" becomes "a+b%26c".
            encodedKey = URLEncoder.encode(key, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // typeid=4 is fixed for this search; getParkCoursewareList uses the same endpoint with
        // typeid=2.
        String url = "http://www.eduapp.example/ios/CommentSearch?os=1&p=" + p + "&ps=" + ps + "&typeid=4&key=" + encodedKey;
        apiCenter.requestGet(requestTag, url, new TypeToken<ApiResponse<PageInfo2<Courseware>>>() {
        }, listener);
    }

    /**
     * The caller supplies the full endpoint URL. Only the JSON text is prepared here.
     */
    public void getSendTask(String requestTag, String url, String jsonDataStr,
                            ApiRequestListener<ApiResponse<Long>> listener) {
        HashMap<String, String> params = new HashMap<>();
        try {
            // The JSON is URL-encoded first and the result is passed to
            // EncryptionUtil.encodeBase64, so the receiver has to undo the steps in reverse order.
            // If encoding throws, params stays empty and the POST goes out without jsondata.
            params.put("jsondata", EncryptionUtil.encodeBase64(URLEncoder.encode(jsonDataStr, "UTF-8")));
        } catch (Exception e) {
            e.printStackTrace();
        }
        apiCenter.requestPost(requestTag, url, params, new TypeToken<ApiResponse<Long>>() {
        }, listener);
    }

    public void getClassList(String requestTag, String userid,
                             ApiRequestListener<ApiResponse<List<KindergartenClass>>> listener) {
        String url = "http://www.eduapp.example/ios/TeacherGetClass?os=1&userid=" + userid;
        apiCenter.requestGet(requestTag, url, new TypeToken<ApiResponse<List<KindergartenClass>>>() {
        }, listener);
    }

    /**
     * Unlike getTaskDetailList, the caller chooses pageSize.
     */
    public void getTeacgerList(String requestTag, String schoolCode, String gradeCode, String classCode, String userid,
                               int pageIndex, int pageSize, ApiRequestListener<ApiResponse<PageResult<TaskDetails>>> listener) {
        String url = "http://www.eduapp.example/Activity/GetT_ActivityList?os=1&schoolcode=" + schoolCode + "&gradecode=" + gradeCode + "&classcode=" + classCode + "&userId=" + userid + "&pageindex=" + pageIndex + "&pagesize=" + pageSize;
        apiCenter.requestGet(requestTag, url, new TypeToken<ApiResponse<PageResult<TaskDetails>>>() {
        }, listener);
    }
    public void getTeacgerTaskDel(String requestTag, int id,String classCode,
                               ApiRequestListener<ApiResponse<String>> listener) {
        // The int id and the class code are both appended to a GET that deletes the activity.
        String url = "http://www.eduapp.example/Activity/DeleteActivity?os=1&id=" + id+"&classcode="+classCode;
        apiCenter.requestGet(requestTag, url, new TypeToken<ApiResponse<String>>() {
        }, listener);
    }

    public void getStudentTaskList(String requestTag,int type, String schoolcode, String classcode,String userid, int pageIndex, int pageSize,
                                                      ApiRequestListener<ApiResponse<PageResult<TaskDetails>>> listener) {
        // The caller chooses type; getStudentClassActivitiesList calls the same endpoint with type
        // fixed at 2 and pagesize at 10.
        String url = "http://www.eduapp.example/Activity/GetActivityList?os=1&type="+type+"&schoolcode=" + schoolcode + "&classcode=" + classcode + "&userid=" + userid + "&pageindex=" + pageIndex + "&pagesize=" + pageSize;
        apiCenter.requestGet(requestTag, url, new TypeToken<ApiResponse<PageResult<TaskDetails>>>() {
        }, listener);
    }

    /**
     * 分页检索课件（typeid=2）
     */
    public void getParkCoursewareList(String requestTag, int p, int ps, int nid, ApiRequestListener<ApiResponse<PageInfo2<Courseware>>> listener) {
        // Same CommentSearch endpoint as getSearchCourseware, but with typeid=2 and filtered by
        // nid instead of a search key.
        String url = "http://www.eduapp.example/ios/CommentSearch?os=1&p=" + p + "&ps=" + ps + "&typeid=2&nid=" + nid;
        apiCenter.requestGet(requestTag, url, new TypeToken<ApiResponse<PageInfo2<Courseware>>>() {
        }, listener);
    }

    /**
     * 发送文件
     */
    public void getSendFile(String requestTag, UploadType uploadType, List<ImageItem> imageItems, String localVideoUrl, String localAudioUrl, String schoolCode,
                            ApiUploadListener<ApiResponse<String>> listener){
        // The upload is delegated entirely to the api center, which gets the media lists, local
        // paths and school code unchanged; progress and results come back through the
        // ApiUploadListener.
        apiCenter.upload(requestTag, uploadType, imageItems,localVideoUrl,localAudioUrl,schoolCode, listener);
    }

    /**
     * 根据userid和classCode查询班级活动 pageSize=10
     */
    public void getStudentClassActivitiesList(String requestTag, String schoolcode, String classcode, String userid, int pageIndex,
                                              ApiRequestListener<ApiResponse<PageResult<TaskDetails>>> listener) {
        // Fixed-type variant of getStudentTaskList: type=2 and pagesize=10 are hard-wired, so only
        // pageIndex changes between pages.
        String url = "http://www.eduapp.example/Activity/GetActivityList?os=1&type=2&schoolcode=" + schoolcode + "&classcode=" + classcode + "&userid=" + userid + "&pageindex=" + pageIndex + "&pagesize=10";
        apiCenter.requestGet(requestTag, url, new TypeToken<ApiResponse<PageResult<TaskDetails>>>() {
        }, listener);
    }

    /**
     * 积分限时活动
     */
    public void getLimitActivity(String requestTag, String userid, ApiRequestListener<ApiResponse<List<LimitActivity>>> listener) {
        // This endpoint is under the /mobile/score path, not the /Activity or /ios paths used
        // elsewhere in this class.
        String url = "http://www.eduapp.example/mobile/score/SpecialActivity?os=1&userid=" + userid;
        apiCenter.requestGet(requestTag, url, new TypeToken<ApiResponse<List<LimitActivity>>>() {
        }, listener);
    }

    public void getUseInfo(String requestTag, String userId,
                           ApiRequestListener<ApiResponse<Account>> listener) {
        // The response payload is parsed directly into an Account.
        String url = "http://www.eduapp.example/ios/GetUser?os=1&userId=" + userId;
        apiCenter.requestGet(requestTag, url, new TypeToken<ApiResponse<Account>>() {
        }, listener);
    }
}
