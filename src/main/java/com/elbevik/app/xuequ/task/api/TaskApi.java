/*
 * Builds HTTP requests for the task, courseware, comment, activity, push and account endpoints of
 * two backend hosts and hands each one to a request method inherited from BaseAppApi. GET methods
 * concatenate their arguments into a fixed query string, while POST methods put them into a
 * HashMap of body fields. Each method pairs its request with a Gson TypeToken naming the
 * ApiResponseInfo payload the reply should be parsed into, then passes the caller's request tag
 * and listener through. The class has no fields, so calls share no state and may be made in any
 * order. Results reach the caller only through the listener, because every method returns void.
 */
package com.elbevik.app.xuequ.task.api;

import com.google.gson.reflect.TypeToken;
import com.elbevik.app.library.image.model.Image;
import com.elbevik.app.library.network.listener.ApiRequestListener;
import com.elbevik.app.library.network.listener.ApiUploadListener;
import com.elbevik.app.library.network.model.ApiResponseInfo;
import com.elbevik.app.library.network.model.PageInfo;
import com.elbevik.app.library.support.util.EncryptionUtil;
import com.elbevik.app.library.support.util.StringUtil;
import com.elbevik.app.xuequ.common.base.BaseAppApi;
import com.elbevik.app.xuequ.common.constant.enums.UploadType;
import com.elbevik.app.xuequ.common.model.Account;
import com.elbevik.app.xuequ.common.model.PageInfo2;
import com.elbevik.app.xuequ.task.model.ClassTaskStatistics;
import com.elbevik.app.xuequ.task.model.Course;
import com.elbevik.app.xuequ.task.model.Courseware;
import com.elbevik.app.xuequ.task.model.GardenTaskList;
import com.elbevik.app.xuequ.task.model.Homework;
import com.elbevik.app.xuequ.task.model.LastActivity;
import com.elbevik.app.xuequ.task.model.LimitActivity;
import com.elbevik.app.xuequ.task.model.TaskDetails;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;

/**
 * 功能：查询任务接口类(TaskApi)
 */
public class TaskApi extends BaseAppApi {

    /**
     * 加入微博
     */
    public void addTopicComment(String requestTag, String userid, String topicid, String commentid,
                                int type, String content,
                                ApiRequestListener<ApiResponseInfo<String>> onSyncListener) {

        // The fields go in the POST body instead of the URL, so the free text in content is not
        // concatenated into a query string. The keys are the server's field names, so renaming a
        // key changes what the server receives.
        HashMap<String, String> partialPostParams = new HashMap<>();
        partialPostParams.put("userid", userid);
        partialPostParams.put("tid", topicid);
        // When StringUtil.isEmpty reports commentid as empty, pid is left out of the body entirely
        // rather than sent blank.
        if (!StringUtil.isEmpty(commentid)) {
            partialPostParams.put("pid", commentid);
        }
        // The map holds only strings, so the int becomes its decimal text; for example, 3 becomes
        // "3".
        partialPostParams.put("typeid", type + "");
        partialPostParams.put("contents", content);

        String apiURL = "http://www.jsonp-server.example/ios/GetTopicMicroblogADD?os=1";
        // The anonymous subclass (the trailing braces) keeps the full generic type
        // ApiResponseInfo<String> available at runtime, which a plain class literal would lose to
        // erasure. The base request method uses this type to parse the reply.
        TypeToken<ApiResponseInfo<String>> dataType = new TypeToken<ApiResponseInfo<String>>() {
        };

        // Nothing is returned, so the outcome reaches the caller only through onSyncListener.
        super.requestPost(requestTag, apiURL, partialPostParams, dataType, onSyncListener);
    }

    /**
     * 为当前微博点赞传入debateId和用户的userId zan表示点赞
     */
    public void likeDebate(String requestTag, String debateId, String userId, int zan,
                           ApiRequestListener<ApiResponseInfo<String>> onSyncListener) {
        // The values are concatenated exactly as given, so a caller passing text that contains
        // characters such as & or spaces must encode it first. searchComments shows that encoding
        // step.
        String apiURL = "http://www.jsonp-server.example/ios/GetTopicDebateZan?os=1&id=" + debateId + "&userid=" + userId + "&type=" + zan;

        TypeToken<ApiResponseInfo<String>> dataType = new TypeToken<ApiResponseInfo<String>>() {
        };
        super.requestGet(requestTag, apiURL, dataType, onSyncListener);
    }

    /**
     * 园所管理员任务列表
     */
    public void getAdminTaskList(String requestTag, String userCode, String gardenCode, String dateTime, ApiRequestListener<ApiResponseInfo<List<GardenTaskList>>>
            onSyncListener) {
        // dateTime is inserted verbatim, so its format is whatever the caller supplies and the
        // server accepts.
        String apiURL = "http://api.parent-server.example/api/parenttask/getadmintasklist?userId=" + userCode + "&schoolCode=" + gardenCode
                + "&date=" + dateTime;
        TypeToken<ApiResponseInfo<List<GardenTaskList>>> dataType = new TypeToken<ApiResponseInfo<List<GardenTaskList>>>() {
        };
        super.requestGet(requestTag, apiURL, dataType, onSyncListener);

    }

    /**
     * 每月一课列表 每页12条
     *
     * @param requestTag     请求标签
     * @param currentPage    页数
     * @param month          月份
     * @param onSyncListener 结果集
     */
    public void getMonthCourses(String requestTag, int currentPage, int month,
                                ApiRequestListener<ApiResponseInfo<PageInfo2<Course>>> onSyncListener) {
        // The page size is fixed at 12 in the URL. For example, currentPage 2 and month 5 yield
        // p=2&ps=12&month=5.
        String apiURL = "http://www.jsonp-server.example/ios/Mobilebabymonthlist?os=1&p=" + currentPage + "&ps=12&month=" + month;
        TypeToken<ApiResponseInfo<PageInfo2<Course>>> dataType = new TypeToken<ApiResponseInfo<PageInfo2<Course>>>() {
        };
        super.requestGet(requestTag, apiURL, dataType, onSyncListener);
    }

    /**
     * 获取本周课件列表，每页20条
     *
     * @param requestTag     请求的标签
     * @param currentPage    页数
     * @param weekcourseId   课件id
     * @param userid         用户id
     * @param onSyncListener 返回结果
     */
    public void getWeekCoursewares(String requestTag, int currentPage, String weekcourseId,
                                   String userid, ApiRequestListener<ApiResponseInfo<PageInfo2<Courseware>>> onSyncListener) {
        // The page size is fixed at 20 here, compared with 12 for the monthly list and 15 for the
        // task lists.
        String apiURL = "http://www.jsonp-server.example/ios/MobileWeekStudyList?os=1&id=" + weekcourseId + "&userid=" + userid + "&p=" + currentPage + "&ps=20";
        TypeToken<ApiResponseInfo<PageInfo2<Courseware>>> dataType = new TypeToken<ApiResponseInfo<PageInfo2<Courseware>>>() {
        };
        super.requestGet(requestTag, apiURL, dataType, onSyncListener);
    }

    /**
     * 修改任务状态为已查看
     */
    public void viewCompletion(String requestTag, int activityId, String attachmentId, String UserId,
                               ApiRequestListener<ApiResponseInfo<String>> onSyncListener) {

        // The query keys keep the server's capitalised names (ActivityId, AttachmentId, UserId).
        // activityId is appended as its decimal text.
        String apiURL = "http://www.jsonp-server.example/Activity/ViewCompletion?os=1&ActivityId=" + activityId + "&AttachmentId=" + attachmentId + "&UserId=" + UserId;
        TypeToken<ApiResponseInfo<String>> dataType = new TypeToken<ApiResponseInfo<String>>() {
        };
        super.requestGet(requestTag, apiURL, dataType, onSyncListener);
    }

    /**
     * 幼师个人任务列表，每页15条
     */
    public void getClassTaskList(String requestTag, String userCode, String classCode, String dateTime, int pageIndex,
                                 ApiRequestListener<ApiResponseInfo<PageInfo<TaskDetails>>> onSyncListener) {
        // The page size is fixed at 15, and the reply is parsed into the library PageInfo. The
        // course and comment lists on the other host use PageInfo2 instead.
        String apiURL = "http://api.parent-server.example/api/parenttask/getclasstasklist?userId=" + userCode + "&classCode="
                + classCode + "&date=" + dateTime + "&pageindex=" + pageIndex + "&pagesize=15";
        TypeToken<ApiResponseInfo<PageInfo<TaskDetails>>> dataType = new TypeToken<ApiResponseInfo<PageInfo<TaskDetails>>>() {
        };
        super.requestGet(requestTag, apiURL, dataType, onSyncListener);
    }

    /**
     * 获取最新活动
     */
    public void getLatestActivity(String requestTag, String userId,
                                  ApiRequestListener<ApiResponseInfo<LastActivity>> onSyncListener) {
        // The reply is parsed as a single LastActivity object, not a list or a page.
        String apiURL = "http://www.jsonp-server.example/mobile/score/LatestActivityInfo?&userid=" + userId;
        TypeToken<ApiResponseInfo<LastActivity>> dataType = new TypeToken<ApiResponseInfo<LastActivity>>() {
        };
        super.requestGet(requestTag, apiURL, dataType, onSyncListener);
    }

    /**
     * 获取特殊限时活动
     *
     * @param requestTag     请求标签
     * @param userId         用户userId
     * @param onSyncListener 返回结果
     */
    public void getSpecialActivities(String requestTag, String userId,
                                     ApiRequestListener<ApiResponseInfo<List<LimitActivity>>> onSyncListener) {
        // The reply is a bare List<LimitActivity> with no paging wrapper, so one call returns
        // everything the server sends.
        String apiURL = "http://www.jsonp-server.example/mobile/score/SpecialActivity?os=1&userid=" + userId;
        TypeToken<ApiResponseInfo<List<LimitActivity>>> dataType = new TypeToken<ApiResponseInfo<List<LimitActivity>>>() {
        };
        super.requestGet(requestTag, apiURL, dataType, onSyncListener);
    }

    /**
     * 获取当前课件的评论列表
     *
     * @param requestTag     请求的标签
     * @param currentPager   页数
     * @param pageSize       每页条数
     * @param coursewareId   课件id
     * @param onSyncListener 返回结果集
     */
    public void searchCommentsByNid(String requestTag, int currentPager, int pageSize, int coursewareId,
                                    ApiRequestListener<ApiResponseInfo<PageInfo2<Courseware>>> onSyncListener) {
        // This method, searchComments and getCommentsByMonth all call the same CommentSearch
        // endpoint. They differ only in the fixed typeid and the filter they add: nid here, key in
        // searchComments, and year plus month in getCommentsByMonth.
        String apiURL = "http://www.jsonp-server.example/ios/CommentSearch?os=1&p=" + currentPager + "&ps=" +
                pageSize + "&typeid=2&nid=" + coursewareId;
        TypeToken<ApiResponseInfo<PageInfo2<Courseware>>> dataType = new TypeToken<ApiResponseInfo<PageInfo2<Courseware>>>() {
        };
        super.requestGet(requestTag, apiURL, dataType, onSyncListener);
    }

    /**
     * 搜索课件，每页15条
     *
     * @param requestTag     请求的标签
     * @param currentPager   页码
     * @param searchKey      搜索关键字(课件名称)
     * @param onSyncListener 返回结果集
     */
    public void searchComments(String requestTag, int currentPager, String searchKey,
                               ApiRequestListener<ApiResponseInfo<PageInfo2<Courseware>>> onSyncListener) {
        // The variable starts as the unencoded key so that something is still sent if encoding
        // fails. If URLEncoder throws, the stack trace is printed and the raw key is used.
        String encodedKey = searchKey;
        try {
            // Form encoding in UTF-8 turns a space into + and each non-ASCII character into %XX
            // bytes. For example, "a b" becomes "a+b", so the key cannot split the query string.
            encodedKey = URLEncoder.encode(searchKey, "utf-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The page size is fixed at 15 here, unlike searchCommentsByNid, which takes it from the
        // caller.
        String apiURL = "http://www.jsonp-server.example/ios/CommentSearch?os=1&p=" + currentPager + "&ps=15&typeid=4&key=" + encodedKey;
        TypeToken<ApiResponseInfo<PageInfo2<Courseware>>> dataType = new TypeToken<ApiResponseInfo<PageInfo2<Courseware>>>() {
        };
        super.requestGet(requestTag, apiURL, dataType, onSyncListener);
    }

    /**
     * 上传图片/视频/音频
     *
     * @param requestTag      请求的标签
     * @param uploadType      文件的上传类型
     * @param localImageUrls  图片本地地址
     * @param localVideoUrl   视频的本地地址
     * @param localAudioUrl   音频的本地地址
     * @param onSyncListener  返回结果集
     */
    public void uploadFiles(String requestTag, UploadType uploadType, List<Image> localImageUrls,
                            String localVideoUrl, String localAudioUrl, String schoolCode,
                            ApiUploadListener<ApiResponseInfo<String>> onSyncListener) {
        // All arguments pass unchanged to BaseAppApi.upload. Its listener is an ApiUploadListener,
        // not the ApiRequestListener taken by the other methods.
        super.upload(requestTag, uploadType, localImageUrls, localVideoUrl, localAudioUrl, schoolCode, onSyncListener);
    }

    /**
     * Post提交加密的Json数据
     *
     * @param requestTag     请求的标签
     * @param apiURL         url
     * @param postJSONString post的json字符串
     * @param onSyncListener 结果集
     */
    public void postEncryptedJson(String requestTag, String apiURL, String postJSONString,
                                  ApiRequestListener<ApiResponseInfo<Long>> onSyncListener) {
        // The body carries a single field, jsondata.
        HashMap<String, String> params = new HashMap<>();
        try {
            // The order of steps matters: the JSON is URL-encoded first, and that text is then
            // Base64-encoded by EncryptionUtil, so the receiver must undo the steps in reverse. If
            // encoding throws, the trace is printed and the map stays empty, so the POST is sent
            // without jsondata.
            params.put("jsondata", EncryptionUtil.encodeBase64String(URLEncoder.encode(postJSONString, "utf-8")));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The reply payload is parsed as a Long.
        TypeToken<ApiResponseInfo<Long>> dataType = new TypeToken<ApiResponseInfo<Long>>() {
        };
        // Unlike every other method here, the target URL comes from the caller rather than being
        // fixed in this class.
        super.requestPost(requestTag, apiURL, params, dataType, onSyncListener);
    }

    /**
     * 获取任务的统计情况
     *
     * @param requestTag     请求的标签
     * @param classCode      班级code
     * @param taskId         任务Id
     * @param onSyncListener 结果集
     */
    public void getClassTaskStatistics(String requestTag, String classCode, String taskId,
                                       ApiRequestListener<ApiResponseInfo<List<ClassTaskStatistics>>>
                                               onSyncListener) {
        // The task id is sent under the key activityid. gettaskinfo and getusercompletionlist also
        // send the task id as ActivityId.
        String apiURl = "http://api.parent-server.example/api/parenttask/getclassstatisticslist?classcode=" + classCode + "&activityid=" + taskId;
        TypeToken<ApiResponseInfo<List<ClassTaskStatistics>>> dataType = new TypeToken<ApiResponseInfo<List<ClassTaskStatistics>>>() {
        };
        super.requestGet(requestTag, apiURl, dataType, onSyncListener);
    }

    /**
     * 发送推送
     */
    public void sendPush(String requestTag, String teacherId, String studentIds, String taskId,
                         ApiRequestListener<ApiResponseInfo<String>> onSyncListener) {
        // studentIds is sent as one string, so joining several ids into it is the caller's job.
        String apiURL = "http://www.jsonp-server.example/ios/PushSend?os=1&teacherid=" + teacherId + "&studentIds=" + studentIds + "&taskId=" + taskId;
        TypeToken<ApiResponseInfo<String>> dataType = new TypeToken<ApiResponseInfo<String>>() {
        };
        super.requestGet(requestTag, apiURL, dataType, onSyncListener);
    }

    /**
     * 带类别的任务列表，每页15条
     *
     * @param requestTag     请求的标签
     * @param schoolCode     学校code
     * @param classCode      班级code
     * @param currentPager   页数
     * @param onSyncListener 结果集
     */
    public void getTaskListByClass(String requestTag, String schoolCode, String classCode,
                                   String userId, int currentPager,
                                   ApiRequestListener<ApiResponseInfo<PageInfo<TaskDetails>>> onSyncListener) {
        // This is the gettasklist endpoint with type fixed to 2 and pagesize fixed to 15. Calling
        // getTaskList(tag, 2, schoolCode, classCode, userId, currentPager, 15, listener) builds
        // the identical URL.
        String apiURL = "http://api.parent-server.example/api/parenttask/gettasklist?type=2&schoolcode=" + schoolCode + "&classcode=" + classCode + "&userid=" + userId + "&pageindex=" + currentPager + "&pagesize=15";
        TypeToken<ApiResponseInfo<PageInfo<TaskDetails>>> dataType = new TypeToken<ApiResponseInfo<PageInfo<TaskDetails>>>() {
        };
        super.requestGet(requestTag, apiURL, dataType, onSyncListener);
    }

    /**
     * 按类型获取任务列表
     *
     * @param requestTag     请求的标签
     * @param type           任务类型
     * @param schoolCode     学校id
     * @param classCode      班级id
     * @param currentPager   页码
     * @param pageSize       每页条数
     * @param onSyncListener 结果集
     */
    public void getTaskList(String requestTag, int type, String schoolCode, String classCode,
                            String userId, int currentPager, int pageSize,
                            ApiRequestListener<ApiResponseInfo<PageInfo<TaskDetails>>> onSyncListener) {
        // This is the general form of getTaskListByClass, with the task type and page size both
        // supplied by the caller.
        String apiURL = "http://api.parent-server.example/api/parenttask/gettasklist?type=" + type + "&schoolcode=" + schoolCode + "&classcode=" + classCode + "&userid=" + userId + "&pageindex=" + currentPager + "&pagesize=" + pageSize;
        TypeToken<ApiResponseInfo<PageInfo<TaskDetails>>> dataType = new TypeToken<ApiResponseInfo<PageInfo<TaskDetails>>>() {
        };
        super.requestGet(requestTag, apiURL, dataType, onSyncListener);
    }

    /**
     * 获取本月课件评论列表
     *
     * @param requestTag     请求的标签
     * @param currentPager   页数
     * @param pageSize       每页的条数
     * @param thisYear       年
     * @param thisMonth      月份
     * @param onSyncListener 返回的结果集
     */
    public void getCommentsByMonth(String requestTag, int currentPager, int pageSize, int thisYear,
                                   int thisMonth,
                                   ApiRequestListener<ApiResponseInfo<PageInfo2<Courseware>>>
                                           onSyncListener) {
        // thisYear and thisMonth are appended as plain decimal ints, next to the fixed typeid that
        // sets this CommentSearch variant apart.
        String apiURl = "http://www.jsonp-server.example/ios/CommentSearch?os=1&p=" + currentPager + "&ps=" +
                pageSize + "&typeid=3&year=" + thisYear + "&month=" + thisMonth;
        TypeToken<ApiResponseInfo<PageInfo2<Courseware>>> dataType = new TypeToken<ApiResponseInfo<PageInfo2<Courseware>>>() {
        };
        super.requestGet(requestTag, apiURl, dataType, onSyncListener);
    }

    /**
     * 删除家庭作业
     *
     * @param requestTag     请求的标签
     * @param doCompletionId 作业的id
     * @param onSyncListener 结果集
     */
    public void deleteUserCompletion(String requestTag, String doCompletionId,
                                     ApiRequestListener<ApiResponseInfo<String>> onSyncListener) {
        // The id goes in the POST body under DoCompletionId, and the URL carries no query string.
        String apiURL = "http://api.parent-server.example/api/parenttask/deleteusercompletion";
        HashMap<String, String> params = new HashMap<>();
        params.put("DoCompletionId", doCompletionId);
        TypeToken<ApiResponseInfo<String>> dataType = new TypeToken<ApiResponseInfo<String>>() {
        };
        super.requestPost(requestTag, apiURL, params, dataType, onSyncListener);
    }

    /**
     * 获取家庭任务详情
     *
     * @param requestTag     请求的标签
     * @param taskId         任务id
     * @param taskUserId     用户id
     * @param onSyncListener 返回的结果集
     */
    public void getTaskInfo(String requestTag, String taskId, String taskUserId,
                            ApiRequestListener<ApiResponseInfo<TaskDetails>> onSyncListener) {
        // taskId is sent as ActivityId and taskUserId as Userid, the capitalisation this endpoint
        // uses.
        String apiURl = "http://api.parent-server.example/api/parenttask/gettaskinfo?ActivityId=" +
                taskId + "&Userid=" + taskUserId;
        TypeToken<ApiResponseInfo<TaskDetails>> dataType = new TypeToken<ApiResponseInfo<TaskDetails>>() {
        };
        super.requestGet(requestTag, apiURl, dataType, onSyncListener);
    }

    /**
     * 获取家庭作业列表，每页15条
     *
     * @param requestTag     请求的标签
     * @param taskId         任务Id
     * @param currentPager   页数
     * @param onSyncListener 结果集
     */
    public void getUserCompletionList(String requestTag, String userId, String taskId,
                                      int currentPager,
                                      ApiRequestListener<ApiResponseInfo<PageInfo<Homework>>>
                                              onSyncListener) {
        // The page size is fixed at 15. userId, taskId and currentPager fill the remaining query
        // parameters.
        String apiURl = "http://api.parent-server.example/api/parenttask/getusercompletionlist?userid=" + userId + "&ActivityId=" + taskId + "&pageindex=" + currentPager + "&pagesize=15";
        TypeToken<ApiResponseInfo<PageInfo<Homework>>> dataType = new TypeToken<ApiResponseInfo<PageInfo<Homework>>>() {
        };
        super.requestGet(requestTag, apiURl, dataType, onSyncListener);
    }

    /**
     * 删除 任务
     *
     * @param taskid     任务id
     * @param classCode  班级code
     */
    public void deleteTask(String requestTag, int taskid, String classCode,
                           ApiRequestListener<ApiResponseInfo<String>> onSyncListener) {
        // String.valueOf turns the int id into decimal text. For example, 42 becomes "42", because
        // the body map holds only strings.
        HashMap<String, String> params = new HashMap<>();
        params.put("id", String.valueOf(taskid));
        params.put("classcode", classCode);
        String apiUrl = "http://api.parent-server.example/api/parenttask/deletetask";
        TypeToken<ApiResponseInfo<String>> dataType = new TypeToken<ApiResponseInfo<String>>() {
        };
        super.requestPost(requestTag, apiUrl, params, dataType, onSyncListener);
    }

    /**
     * 幼师发布过的任务列表(任务管理)，每页15条
     */
    public void getTeacherTaskList(String requestTag, String gardenCode, String gradeCode,
                                   String classCode, String userId, int pageIndex,
                                   ApiRequestListener<ApiResponseInfo<PageInfo<TaskDetails>>>
                                           onSyncListener) {
        // Four filters (school, grade, class, user) plus paging are sent, with the page size fixed
        // at 15.
        String apiURL = "http://api.parent-server.example/api/parenttask/getteachertasklist?schoolcode=" +
                gardenCode + "&gradecode=" + gradeCode + "&classcode="
                + classCode + "&userId=" + userId + "&pageindex=" + pageIndex + "&pagesize=15";
        TypeToken<ApiResponseInfo<PageInfo<TaskDetails>>> dataType = new TypeToken<ApiResponseInfo<PageInfo<TaskDetails>>>() {
        };

        super.requestGet(requestTag, apiURL, dataType, onSyncListener);
    }

    /**
     * 根据用户的id  获取帐号情况
     *
     * @param requestTag 请求的标签
     * @param userId     用户id
     */
    public void getAccount(String requestTag, String userId,
                           ApiRequestListener<ApiResponseInfo<Account>> onSyncListener) {
        // The account is read from the GetUser endpoint on the same host as the course and comment
        // calls, and the reply is parsed into a single Account.
        String apiURL = "http://www.jsonp-server.example/ios/GetUser?os=1&userId=" + userId;
        TypeToken<ApiResponseInfo<Account>> dataType = new TypeToken<ApiResponseInfo<Account>>() {
        };
        super.requestGet(requestTag, apiURL, dataType, onSyncListener);
    }
}
