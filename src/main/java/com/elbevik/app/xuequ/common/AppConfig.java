/*
 * Holds the app's fixed configuration: server endpoint strings, names of local storage
 * subdirectories, limits for paging, retries, timeouts and file sizes, and a few static helpers.
 * Most endpoint constants join a base host, a path and the query "?os=" + OS_FLAG, which gives
 * "?os=1", so a caller adding more parameters must continue with "&". A few endpoints end in "?"
 * or "=" and expect the caller to append the rest. Every String constant here is a compile-time
 * constant, so Java copies its value into each class that uses it, and those classes must be
 * rebuilt after a change. getStoragePath picks a storage root, creates it if missing and appends a
 * caller-supplied child name, and isDebugMode chooses which of its two sets of roots applies.
 */
package com.elbevik.app.xuequ.common;

import android.content.Context;
import android.os.Environment;

import com.elbevik.app.library.support.util.EnvironmentUtil;
import com.elbevik.app.library.support.util.FileUtil;
import com.elbevik.app.xuequ.common.constant.enums.PackageHJYEnum;

import java.io.File;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 管理存储器、sdcard
 */

public class AppConfig extends com.elbevik.app.library.support.AppConfig {

    /**
     * Plain-HTTP base of the main site. Most endpoints below are built from it, so changing it
     * moves all of them at once.
     */
    public static final String MAIN_URL = "http://www.edu-portal.example";// 主站地址
    /**
     * HTTPS form of the same site, used for login, registration, password changes and one activity
     * endpoint. These constants do not follow a change to MAIN_URL and must be edited separately.
     */
    public static final String MAIN_HTTPS_URL = "https://www.edu-portal.example";// 主站https地址

    /**
     * Separate resource host, independent of MAIN_URL, so a change of the main site does not
     * affect it.
     */
    public static final String RESOURCE_URL = "http://res.learn-site.example";

    /**
     * Format string with two %s slots filled in order: first the user id in the query, then the
     * song list id in the route after the hash. For example, String.format(TINGBA_SONG_LIST_URL,
     * userId, listId) fills both.
     */
    public static final String TINGBA_SONG_LIST_URL = "https://www.learn-site.example/tingba/index.html?userid=%s#/songlist?id=%s";

    /**
     * Ends with "userId=", so the caller appends the user id directly with no separator.
     */
    public static final String SCORE_URL = MAIN_URL + "/mobile/score/index?userId=";// 积分商城地址

    /**
     * Whatever is formatted into the %s slot is attached straight after the file name; no
     * separator is added by this constant.
     */
    public static final String BABY_CLASS_VERSION_URL = MAIN_URL + "/appcheck/native/babyClass/ver.txt%s";

    /**
     * The %d slot takes the version number: String.format(BABY_CLASS_ZIP_URL, 3) ends in
     * "/v3.zip". Passing a String instead of an integer type throws
     * IllegalFormatConversionException.
     */
    public static final String BABY_CLASS_ZIP_URL     = MAIN_URL + "/appcheck/native/babyClass/v%d.zip";


    //**********************************************************************************************
    /**
     * 操作系统标识
     */
    public static final String OS_FLAG = "1";

    /**
     * 自由行地址
     */
    public static final String FREE_LANDING_URL = MAIN_URL + "/ios/FreeLanding" + "?os=" + OS_FLAG;

    /**
     * 教学管理版本信息接口
     */
    public static final String XXT_VERSION_URL = "http://www.school-link.example/newindex/index/XXTMobileVersion";

    /**
     * 省线授权接口
     */
    public static final String SX_AUTHOR_URL = "http://www.school-link.example/newindex/index/sxauthor" + "?os=" + OS_FLAG;

    /**
     * 浙教应用平台授权接口
     */
    public static final String ZJ_APP_AUTHOR_URL = "http://www.school-link.example/newindex/index/ZJAPPAuthor" + "?os=" + OS_FLAG;

    /**
     * 三方授权接口URL路径
     */
    public static final String THIRD_AUTHOR_URL = "http://www.school-link.example/newindex/thirdauthor/jsauthor" + "?os=" + OS_FLAG;

    /**
     * TOKEN登录地址（省线、浙教应用平台等无用户名和密码）
     */
    public static final String SD_TOKEN_LOGIN_URL = MAIN_HTTPS_URL + "/ios/SDTokenLogin" + "?os=" + OS_FLAG;

    /**
     * 版本信息接口地址
     */
    public static final String VERSION_URL = MAIN_URL + "/ios/Version" + "?os=" + OS_FLAG;

    /**
     * 获取地区格式：省CODE|市CODE|区县CODE|乡镇CODE
     */
    public static final String GET_AREA_URL = MAIN_URL + "/ios/GetArea" + "?os=" + OS_FLAG;

    /**
     * 登录接口_Web服务地址
     */
    public static final String LOGIN_NEW_URL = MAIN_HTTPS_URL + "/ios/LoginNew" + "?os=" + OS_FLAG;

    /**
     * 判断是否首次登陆
     */
    public static final String IS_FIRST_LOGIN_URL = MAIN_URL + "/ios/IsFristLogin" + "?os=" + OS_FLAG;

    /**
     * 登陆成功后获取用户信息
     */
    public static final String GET_LOGIN_USER_INFO_URL = MAIN_URL + "/ios/GetLoginUserInfo" + "?os=" + OS_FLAG;

    /**
     * 发送验证码接口
     */
    public static final String SEND_SMS_CODE_URL = MAIN_URL + "/Mobile/User/SendSMSCode";
    /**
     * 新登录接口
     */
    public static final String LOGIN_URL = MAIN_HTTPS_URL + "/Mobile/User/Login";

    /**
     * 首页接口
     */
    public static final String GET_INDEX_URL = MAIN_URL + "/ios/GetIndexNew" + "?os=" + OS_FLAG;

    /**
     * 随身听详情，随机获取一条
     */
    public static final String LISTEN_RANDOM_URL = MAIN_URL + "/ios/ListenRandom" + "?os=" + OS_FLAG;

    /**
     * 随身听收藏列表
     */
    public static final String LISTEN_COLLECTION_URL = MAIN_URL + "/ios/ListenCollection" + "?os=" + OS_FLAG;

    /**
     * 随身听列表，根据标记读取随身听列表
     */
    public static final String LISTEN_LIST_URL = MAIN_URL + "/ios/ListenList" + "?os=" + OS_FLAG;

    /**
     * 获取随身听Tag
     */
    public static final String LISTEN_TAG_URL = MAIN_URL + "/ios/ListenTag" + "?os=" + OS_FLAG;

    /**
     * 随身听详情
     */
    public static final String LISTEN_DETAIL_URL = MAIN_URL + "/ios/ListenDetail" + "?os=" + OS_FLAG;

    /**
     * 验证手机是否已经存在-注册前提
     */
    public static final String CHECK_MOBILE_USE_URL = MAIN_URL + "/ios/CheckMobileUse" + "?os=" + OS_FLAG;

    /**
     * 发送验证码-登陆前
     */
    public static final String SEND_SMS_CODE_IOS_URL = MAIN_URL + "/ios/SendSMSCode" + "?os=" + OS_FLAG;

    /**
     * 发送验证码-新用户注册
     */
    public static final String SEND_REG_CODE_URL = MAIN_URL + "/ios/SendRegCode" + "?os=" + OS_FLAG;

    /**
     * 忘记密码
     */
    public static final String FIND_PASSWORD_URL = MAIN_HTTPS_URL + "/ios/FindPassWord" + "?os=" + OS_FLAG;

    /**
     * 注册
     */
    public static final String MOBILE_REG_URL = MAIN_HTTPS_URL + "/ios/MobileReg" + "?os=" + OS_FLAG;

    /**
     * 验证验证码
     */
    public static final String AUTHEN_SMS_CODE_URL = MAIN_URL + "/ios/AuthenSMSCode" + "?os=" + OS_FLAG;

    /**
     * 修改用户密码
     */
    public static final String EDIT_PASSWORD_URL = MAIN_HTTPS_URL + "/ios/EditPassWord" + "?os=" + OS_FLAG;

    /**
     * （已登陆）修改用户个人信息
     */
    public static final String EDIT_INFORMATION_URL = MAIN_URL + "/ios/EditInformation" + "?os=" + OS_FLAG;

    /**
     * （已登陆）查看他人用户信息
     */
    public static final String VIEW_INFO_URL = MAIN_URL + "/ios/ViewInfo" + "?os=" + OS_FLAG;

    /**
     * 查询评论
     */
    public static final String COMMENT_SEARCH_URL = MAIN_URL + "/ios/CommentSearch" + "?os=" + OS_FLAG;

    /**
     * 老师端获取班级名字和id
     */
    public static final String TEACHER_GET_CLASS_URL = MAIN_URL + "/ios/TeacherGetClass" + "?os=" + OS_FLAG;

    /**
     * 推送
     */
    public static final String PUSH_SEND_URL = MAIN_URL + "/ios/PushSend" + "?os=" + OS_FLAG;

    /**
     * 新建活动
     */
    public static final String SAVE_ACTIVITY_URL = MAIN_URL + "/Activity/SaveActivity" + "?os=" + OS_FLAG;

    /**
     * 教师端打分
     */
    public static final String ADD_DO_COMPLETION_URL = MAIN_URL + "/Activity/AddDoCompletion" + "?os=" + OS_FLAG;

    /**
     * 教师端活动列表（老师端首页）
     */
    public static final String GET_T_ACTIVITY_LIST_URL = MAIN_URL + "/Activity/GetT_ActivityList" + "?os=" + OS_FLAG;

    /**
     * 家长端活动列表
     */
    public static final String GET_ACTIVITY_LIST_URL = MAIN_URL + "/Activity/GetActivityList" + "?os=" + OS_FLAG;

    /**
     * 活动完成情况统计
     */
    public static final String DO_COMPLETION_STATISTICS_URL = MAIN_URL + "/Activity/DoCompletionStatistics" + "?os=" + OS_FLAG;

    /**
     * 删除创建的活动
     */
    public static final String DELETE_ACTIVITY_URL = MAIN_URL + "/Activity/DeleteActivity" + "?os=" + OS_FLAG;

    /**
     * 删除活动完成记录
     */
    public static final String DEL_DO_COMPLETION_URL = MAIN_URL + "/Activity/DelDoCompletion" + "?os=" + OS_FLAG;

    /**
     * 通过活动ID查询活动详情
     */
    public static final String GET_ACTIVITY_BY_ID_URL = MAIN_URL + "/Activity/GetActivityById" + "?os=" + OS_FLAG;

    /**
     * 活动完成情况查看记录
     */
    public static final String DO_COMPLETION_INFO_LIST_URL = MAIN_URL + "/Activity/DoCompletionInfoList" + "?os=" + OS_FLAG;

      /**
     * 图片上传
     */
    public static final String IOS_UPLOAD_FILE_URL = MAIN_URL + "/IOS/UploadFile" + "?os=" + OS_FLAG;


    /**
     * 图片上传--创建活动，班级动态图片上传接口
     */
    public static final String UPLOAD_FILE_URL = MAIN_URL + "/Activity/UploadFile" + "?os=" + OS_FLAG;

    /**
     * 获取用户信息
     */
    public static final String GET_USER_URL = MAIN_URL + "/ios/GetUser" + "?os=" + OS_FLAG;

    /**
     * 查看某个点评
     */
    public static final String VIEW_COMPLETION_URL = MAIN_URL + "/Activity/ViewCompletion" + "?os=" + OS_FLAG;

    /**
     * 	查看评论
     */
    public static final String COMMENT_SEARCH_BASE_URL = MAIN_URL + "/ios/CommentSearch";


    /**
     * 快捷消息所有分类
     */
    public static final String MOBILE_M_TYPE_URL = MAIN_URL + "/ios/mobileMType" + "?os=" + OS_FLAG;

    /**
     * 根据MC_ID获取快捷消息
     */
    public static final String MOBILE_M_LIST_URL = MAIN_URL + "/ios/mobileMList" + "?os=" + OS_FLAG;

    /**
     * 新闻分类列表
     */
    public static final String NEWS_CLASS_LIST_URL = MAIN_URL + "/ios/MobileNewsClassList" + "?os=" + OS_FLAG;

    /**
     * 新闻列表
     */
    public static final String NEWS_LIST_URL = MAIN_URL + "/ios/MobileNewsList" + "?os=" + OS_FLAG;

    /**
     * 新闻详情
     */
    public static final String NEWS_URL = MAIN_URL + "/ios/MobileNews" + "?os=" + OS_FLAG;

    /**
     * 议题列表
     */
    public static final String TOPIC_LIST_URL = MAIN_URL + "/ios/GetTopicList" + "?os=" + OS_FLAG;

    /**
     * 议题描述信息
     */
    public static final String TOPIC_INFO_URL = MAIN_URL + "/ios/GetTopicInfo" + "?os=" + OS_FLAG;

    /**
     * 议题详情
     */
    public static final String TOPIC_EX_INFO_URL = MAIN_URL + "/ios/GetTopicExInfo" + "?os=" + OS_FLAG;

    /**
     * 议题评论查看
     */
    public static final String TOPIC_DEBATE_LIST_URL = MAIN_URL + "/ios/GetTopicDebateList" + "?os=" + OS_FLAG;

    /**
     * 批量删除评论
     */
    public static final String TOPIC_DEBATE_DEL_URL = MAIN_URL + "/ios/GetTopicDebateDel" + "?os=" + OS_FLAG;

    /**
     * 发表观点
     */
    public static final String TOPIC_DEBATE_ADD_URL = MAIN_URL + "/ios/GetTopicDebateAdd" + "?os=" + OS_FLAG;

    /**
     * 议题评论点赞
     */
    public static final String TOPIC_DEBATE_ZAN_URL = MAIN_URL + "/ios/GetTopicDebateZan" + "?os=" + OS_FLAG;

    /**
     * 议题跟帖删除
     */
    public static final String TOPIC_MICROBLOG_DEL_URL = MAIN_URL + "/ios/GetTopicMicroblogDel" + "?os=" + OS_FLAG;

    /**
     * 议题跟帖查看
     */
    public static final String TOPIC_MICROBLOG_LIST_URL = MAIN_URL + "/ios/GetTopicMicroblogList" + "?os=" + OS_FLAG;

    /**
     * 议题跟帖添加
     */
    public static final String TOPIC_MICROBLOG_ADD_URL = MAIN_URL + "/ios/GetTopicMicroblogADD" + "?os=" + OS_FLAG;

    /**
     * 议题投票
     */
    public static final String TOPIC_VOTE_URL = MAIN_URL + "/ios/GetTopicVote" + "?os=" + OS_FLAG;

    /**
     * 	收藏
     */
    public static final String COLLECTION_URL =  MAIN_URL + "/ios/Collection" + "?os=" + OS_FLAG;

    /**
     * 收藏列表
     */
    public static final String COLLECTION_LIST_URL = MAIN_URL + "/ios/CollectionList" + "?os=" + OS_FLAG;

    /**
     * 获取随身听播放地址
     */
    public static final String LISTEN_URL = MAIN_URL + "/ios/getListenUrl" + "?os=" + OS_FLAG;

    /**
     * 宝宝月度列表
     */
    public static final String BABY_MONTH_LIST_URL = MAIN_URL + "/ios/Mobilebabymonthlist" + "?os=" + OS_FLAG;

    /**
     * 周学习汇总
     */
    public static final String WEEK_STUDY_LIST_URL = MAIN_URL + "/ios/MobileWeekStudyList" + "?os=" + OS_FLAG;

    /**
     * 期汇总详细
     */
    public static final String QI_INFO_URL = MAIN_URL + "/ios/MobileQiInfo" + "?os=" + OS_FLAG;

    /**
     * 积分兑换
     */
    public static final String USE_SCORE_URL = MAIN_URL + "/ios/UseScore" + "?os=" + OS_FLAG;

    /**
     * 家庭按年统计
     */
    public static final String FAMILY_QI_LIST_BY_YEAR_URL = MAIN_URL + "/ios/FamilyQiListByYear" + "?os=" + OS_FLAG;

    /**
     * 家庭列表
     */
    public static final String FAMILY_LIST_URL = MAIN_URL + "/ios/FamilyList" + "?os=" + OS_FLAG;

    /**
     * 上传文件接口
     */
    public static final String POST_FILE_URL = MAIN_URL + "/ios/PostFile" + "?os=" + OS_FLAG;

    /**
     * 学生积分商城地址
     */
    public static final String STUDENT_MALL_URL = MAIN_URL + "/mall/studentindex";

    /**
     * 老师积分商城地址
     */
    public static final String TEACHER_MALL_URL = MAIN_URL + "/mall/teaindex?userid=";

    /**
     * 学生积分商城帮助页
     */
    public static final String STUDENT_GIFTS_HELP_URL = MAIN_URL + "/HelpDocument/StudentGifts.htm";

    /**
     * 教师积分商城帮助页
     */
    public static final String TEACHER_GIFTS_HELP_URL = MAIN_URL + "/HelpDocument/TeacherGifts.htm";

    /**
     * 老师端帮助文档
     */
    public static final String TEACHER_HELP_URL = MAIN_URL + "/HelpDocument/Teacher.htm";

    /**
     * 乐园帮助文档
     */
    public static final String PARADISE_HELP_URL = MAIN_URL + "/HelpDocument/Paradise.htm";

    /**
     * 酷萌宝贝帮助文档
     */
    public static final String COOL_KIDS_HELP_URL = MAIN_URL + "/HelpDocument/CoolKids.htm";

    /**
     * 宝宝班帮助文档
     */
    public static final String BABY_CLASS_HELP_URL = MAIN_URL + "/HelpDocument/BabyClass.htm";

    /**
     * 播放页地址
     */
    public static final String MOBILE_PLAY_URL = "http://www.learn-site.example/mobile/newplay.html?";

    /**
     * 通行证平台来源：H5
     */
    public static final String H5_PLATFORM = "Androidh5";

    /**
     * Android中注入在Javascript中的Context名称
     */
    public static final String JS_CONTEXT_NAME = "AppJSContext";


    //**********************************************************************************************


    /**
     * 根目录.
     */
    public static final String ROOT_DIR = "/tianyinXueQu/";
    /**
     * 数据文件名称
     */
    public static final String DB_NAME = "tianyin_xuequ.db";
    /**
     * 资源目录名
     */
    public static final String STATIC_DIR_NAME = "static";

    // 最大重试次数
    public static final int MAX_RETRY_COUNT = 6;
    // 申请超时时间,单位为秒
    public static final int TIMEOUT_SECONDS = 60;
    // 默认分页条数
    public static final int PAGE_SIZE = 7;
    // 下拉刷新默认分页的条数
    public static final int LIST_LIMIT = 15;
    // 最大item数
    public static final int LIST_MAX_ITEMS = 15;

    // 连接超时时间,单位为毫秒
    public static final int CONNECT_TIMEOUT_MS = 60 * 1000;
    // 多少毫秒为1秒
    public static final int SECOND_IN_MS = 1000;


    /**
     * 是否调试模式
     */
    public static boolean isDebugMode() {
        // Returns a constant false, so every caller, getStoragePath included, takes its non-debug
        // path.
        return false;
    }

    /**
     * 包名是否为当前App
     */
    public static boolean isCurrentApp(Context context) {
        // Compares against a fixed package name, so a build installed under any other package name
        // gets false here.
        if (EnvironmentUtil.getPackageName(context).equals("com.tianying.xuequyouer.activity")) {
            return true;
        }
        return false;
    }

    /**
     * 是否为学趣（普通包，非CP渠道包）
     */
    public static boolean isAppXQ(Context context) {
        // equals is called on the enum's package name, not on the context's, so a null from
        // getPackageName yields false rather than an exception, as long as the enum value itself
        // is not null.
        return PackageHJYEnum.XQLY_NORMAL.getCpPackageName().equals(EnvironmentUtil.getPackageName(context));
    }

    /**
     * 数据库文件路径
     */
    public static String getDBFilePath(Context context, String dbName) {
        // Resolves the name inside the app's private database directory. Only the path is
        // computed; the file need not exist yet.
        return context.getDatabasePath(dbName).getPath();
    }

    /**
     * Single counter shared by the whole process, starting at Integer.MAX_VALUE. Decrements count
     * down from the top, while an increment from the start value wraps to Integer.MIN_VALUE.
     */
    private static final AtomicInteger PRIORITY = new AtomicInteger(Integer.MAX_VALUE);

    /**
     * 后台任务优先级计数器
     */
    public static AtomicInteger getPriority() {
        // Returns the same AtomicInteger to every caller, so a change made by one caller is seen
        // by all of them.
        return PRIORITY;
    }

    /**
     * Relative subpaths under ROOT_DIR, each ending with "/": SYS_DIR expands to
     * "/tianyinXueQu/sys/", and the media folders further down nest the same way, so IMAGE_DIR
     * becomes "/tianyinXueQu/medias/image/".
     */
    public static final String SYS_DIR = ROOT_DIR + "sys/";
    /**
     * 缓存文件地址
     */
    public static final String CACHES_DIR = ROOT_DIR + "caches/";
    /**
     * log文件地址
     */
    public static final String LOGS_DIR = ROOT_DIR + "logs/";
    /**
     * 文件地址
     */
    public static final String FILES_DIR = ROOT_DIR + "files/";
    /**
     * 用户地址
     */
    public static final String MEDIAS_DIR = ROOT_DIR + "medias/";

    /**
     * 获取存储路径
     *
     * @param childName 存储器内的子目录名称
     */
    public static String getStoragePath(Context context, String childName) {
        String path;
        // The debug branch uses the external storage root itself or the app's data directory. The
        // non-debug branch uses the app-specific external directory or the app's data directory.
        if (isDebugMode()) {
            if (FileUtil.hasExternalStorage(context)) {
                // Concatenating with "" turns the File into its path string.
                path = "" + Environment.getExternalStorageDirectory();
            } else {
                try {
                    // The cache directory's parent is the app's private data directory.
                    path = context.getCacheDir().getParentFile().getPath();
                } catch (Exception e) {
                    // Fallback when the call above throws, for example because of a null parent:
                    // the same kind of directory is built by hand from the system data directory
                    // and the package name.
                    path = Environment.getDataDirectory() + "/data/" + context.getPackageName();
                }
            }
        } else {
            if (FileUtil.hasExternalStorage(context)) {
                // getExternalFilesDir can return null when external storage is not usable. The
                // NullPointerException that follows is caught below.
                try {
                    // 优先使用外部存储器
                    path = context.getExternalFilesDir("").getParentFile().getPath();
                } catch (Exception e) {
                    // Rebuilds by hand the app-specific external directory that the try aimed for,
                    // from the storage root and the package name.
                    path = Environment.getExternalStorageDirectory() + "/Android/data/" + context.getPackageName();
                }
            } else {
                try {
                    // 使用内部存储器
                    path = context.getCacheDir().getParentFile().getPath();
                } catch (Exception e) {
                    // Same hand-built fallback as in the debug branch, used when the cache
                    // directory or its parent cannot be read.
                    path = Environment.getDataDirectory() + "/data/" + context.getPackageName();
                }
            }
        }
        // 目录不存在时创建
        File f = new File(path);
        // Only the root is created, never childName. mkdirs also creates missing parents, and its
        // result is not checked, so the path is returned whether or not creation succeeded. For a
        // root ending in "/Android/data/<package>" and childName "caches", the result is that root
        // + "/caches", which may not exist yet.
        if (!f.exists()) {
            f.mkdirs();
        }
        // 存储器路径+输入路径，就得到全路径
        return f.getPath() + File.separator + childName;
    }


    /**
     * 学生积分地址
     */
    public static final String STUDENT_SCORE_URL = MAIN_HTTPS_URL + "/mall/studentscore";

    /***
     *	获取区镇教研接口
     */
    public static final String GET_QZJY_URL = MAIN_URL + "/ios/GetQZJY" + "?os=" + OS_FLAG;

    /***
     *	教育视界列表数据
     */
    public static final String MOBILE_EDU_LIST_URL = MAIN_URL + "/IOS/MobileEduList" + "?os=" + OS_FLAG;

    /***
     *	教育视界列表跳转到WEB页面
     */
    public static final String SHOW_EDU_URL = MAIN_URL + "/Show/ShowEdu" + "?os=" + OS_FLAG;

    /***
     *	教育视界详情跳转到WEB页面
     */
    public static final String SHOW_EDU_D_URL = MAIN_URL + "/Show/ShowEduD" + "?os=" + OS_FLAG;

    /***
     *	教育视界列表详情
     */
    public static final String MOBILE_EDU_URL = MAIN_URL + "/IOS/MobileEdu" + "?os=" + OS_FLAG;

    /***
     *	教育视界列表评论列表
     */
    public static final String MOBILE_EDU_COMMENT_LIST_URL = MAIN_URL + "/ios/MobileEduCommentList" + "?os=" + OS_FLAG;

    /***
     *	教育视界列表添加评论
     */
    public static final String MOBILE_EDU_ADD_COMMENT_URL = MAIN_URL + "/ios/MobileEduAddComment" + "?os=" + OS_FLAG;

    /***
     * 教育视界删除评论
     */
    public static final String MOBILE_EDU_DEL_COMMENT_URL = MAIN_URL + "/ios/MobileEduDelComment" + "?os=" + OS_FLAG;

    /**
     * Builds exactly the same string as TOPIC_DEBATE_ZAN_URL. They are separate constants, so
     * editing one leaves the other unchanged.
     */
    public static final String TOPIC_DEBATE_ZAN_IOS_URL = MAIN_URL + "/ios/GetTopicDebateZan" + "?os=" + OS_FLAG;
    /**
     * Same string as TOPIC_MICROBLOG_ADD_URL, kept as a separate constant that must be edited on
     * its own.
     */
    public static final String TOPIC_MICROBLOG_ADD_IOS_URL = MAIN_URL + "/ios/GetTopicMicroblogADD" + "?os=" + OS_FLAG;
    /**
     * Same string as TOPIC_MICROBLOG_DEL_URL, kept as a separate constant that must be edited on
     * its own.
     */
    public static final String TOPIC_MICROBLOG_DEL_IOS_URL = MAIN_URL + "/ios/GetTopicMicroblogDel" + "?os=" + OS_FLAG;

    /***
     *	活动讨论跳转到WEB页面
     */
    public static final String SHOW_ACTIVITY_S_URL= MAIN_URL + "/Show/ShowActivityS" + "?os=" + OS_FLAG;

    /**
     * Shares the "/Show" path and "?os=1" query with SHOW_ACTIVITY_S_URL and differs only in the
     * final action name.
     */
    public static final String SHOW_ACTIVITY_D_URL= MAIN_URL + "/Show/ShowActivityD" + "?os=" + OS_FLAG;


    /**
     * 通过活动ID查询活动详情（https）
     */
    public static final String GET_ACTIVITY_BY_ID_HTTPS_URL = MAIN_HTTPS_URL + "/Activity/GetActivityById" + "?os=" + OS_FLAG;


    /**
     * 活动完成情况查看记录
     */
    public static final String DO_COMPLETION_INFO_LIST_HTTP_URL = MAIN_URL + "/Activity/DoCompletionInfoList" + "?os=" + OS_FLAG;


    /**
     * 专题活动地址
     */
    public static final String SPECIAL_ACTIVITY_URL = MAIN_URL + "/mobile/score/SpecialActivity" + "?os=" + OS_FLAG;

    /**
     * 分享加积分地址
     */
    public static final String ADD_SHARE_SCORE_URL = MAIN_URL + "/mobile/score/AddShareScore?";

    /**
     * 获取最新活动信息地址
     */
    public static final String LATEST_ACTIVITY_INFO_URL = MAIN_URL + "/mobile/score/LatestActivityInfo?";

    /**
     * 访客初始化地址
     */
    public static final String VISITOR_INITIALIZE_URL = MAIN_URL + "/Mobile/Visitor/Initialize?os=1";

    /**
     * 广告详情地址
     */
    public static final String AD_DETAIL_URL = "http://ads.school-link.example/Mobile/M_AD/GetDetail?os=1";

    /**
     * czzx页面地址
     */
    public static final String NEW_CZZX_URL = MAIN_URL + "/ios/newczzx";

    /**
     * czzx帮助地址
     */
    public static final String CZZX_HELP_URL = MAIN_URL + "/ios/czzxHelp";

    /**
     * 家园活动帮助地址
     */
    public static final String FAMILY_ACTIVITY_HELP_URL = MAIN_URL + "/HelpDocument/FamiyActivity.htm";


    /**
     * 新版学习地址
     */
    public static final String NEW_LEARNING_URL = "http://www.learn-site.example/new/";

    /**
     * yscl页面地址
     */
    public static final String YSCL_URL = "http://www.learn-site.example/yscl.htm";


    /**
     * 图片文件夹
     */
    public static final String IMAGE_DIR = MEDIAS_DIR + "image/";

    /**
     * 音频文件夹
     */
    public static final String AUDIO_DIR = MEDIAS_DIR + "audio/";

    /**
     * 视频文件夹
     */
    public static final String VIDEO_DIR = MEDIAS_DIR + "video/";

    /**
     * 图片压缩路径
     */
    public static final String COMPRESSED_IMAGE_DIR = IMAGE_DIR + "compress/";

    /**
     * 最大选择图片数量
     */
    public static final int MAX_IMAGE_COUNT = 9;
    /**
     * 文件大小限制15MB
     */
    public static final long MAX_FILE_SIZE = 15 * 1024 * 1024;

    /**
     * Independent of MAX_IMAGE_COUNT (9): code using this constant allows 10 images, and changing
     * one limit does not change the other.
     */
    public static final int MAX_SELECT_COUNT2 = 10;//图片选择个数


    /**
     * 版本号
     */
    public static final int VERSION_CODE = 20180509;
}
