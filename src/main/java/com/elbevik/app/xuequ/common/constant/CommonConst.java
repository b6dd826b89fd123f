/*
 * Holds the app's shared constants: integer codes for content, task, like, comment and category
 * kinds, Android permission request codes with matching permission arrays, activity request codes,
 * user types, and string flags and messages. There are no methods; every member is a static final
 * value. Codes are grouped by prefix and each group is its own numbering, so the same number
 * appears in several groups and has a meaning only alongside the field or request that carries it.
 */
package com.elbevik.app.xuequ.common.constant;

import android.Manifest;

public class CommonConst {

    /**
     * Upload kinds are kept as strings, so they are compared with equals rather than as numbers.
     */
    public static final String UPLOAD_PIC = "1";
    public static final String UPLOAD_VIDEO = "2";

    public static final String ACTION_DATA = "action.data";
    public static final String ACTION_MODULE = "action.module";

    /**
     * Generic false and true flags as 0 and 1; the IS/NOT and HAS/HAS_NOT pairs further down use
     * the same 0 and 1 encoding.
     */
    public static final int FLAG_NO = 0;
    public static final int FLAG_YES = 1;

    public static final int TYPE_THEME_GENERAL = 0;//主题讨论
    public static final int TYPE_THEME_VOTE = 1;//投票话题
    public static final int TYPE_THEME_PK = 2;//对战话题

    /**
     * Task category codes run 1 to 4 but are declared out of numeric order, so read each value
     * rather than inferring it from its position.
     */
    public static final int TASK_ALL = 1;
    public static final int TASK_ACTION = 4;
    public static final int TASK_CHILD = 3;
    public static final int TASK_PARK = 2;
    /**
     * Like-type codes cover 0 to 6 across content kinds; they form a set separate from the TASK_
     * codes above even where the numbers overlap.
     */
    public static final int ZAN_TYPE_ALL_LIST = 5;
    public static final int ZAN_TYPE_CHILD_WORK = 1;
    public static final int ZAN_TYPE_EDU = 6;
    public static final int ZAN_TYPE_LESSON = 3;
    public static final int ZAN_TYPE_PARK = 4;
    public static final int ZAN_TYPE_TASK = 0;
    public static final int ZAN_TYPE_THEME_PK = 2;
    /**
     * These task kinds are numbered from 0, unlike TASK_ALL and its group, which start at 1.
     */
    public static final int TASK_OF_HANDWORK = 0;
    public static final int TASK_OF_COURSWARE = 1;
    public static final int TASK_OF_KINDERGARTEN = 2;
    public static final int TAB_TASK = 1;
    public static final int TAB_COLLECTION = 2;
    public static final int IS_COLLECTED = 1;
    public static final int HAS_ZAN = 1;
    public static final int NOT_COLLECTED = 0;
    public static final int HAS_NOT_ZAN = 0;
    public static final int WIDTH_OF_OPERATE_POP = 60;
    public static final int HEIGHT_OF_OPERATE_POP = 36;
    public static final int COMMENT_TYPE_HAND_MADE = 3;
    public static final int COMMENT_TYPE_TASK = 2;
    public static final int COMMENT_TYPE_THEME = 1;
    public static final int BABY_COURSE = 1;

    /**
     * An intent action string; any intent filter or receiver matching it must use exactly this
     * text.
     */
    public static final String ACTION_AUTHORIZE = "com.tianying.xuequyouer.action.Authorize";

    /**
     * Permission request codes 1 to 9 and then 16; Android hands the code back with the permission
     * result, which is how the caller tells which request finished.
     */
    public static final int REQUEST_CODE_PERMISSION_CALENDAR = 1;
    public static final int REQUEST_CODE_PERMISSION_CAMERA = 2;
    public static final int REQUEST_CODE_PERMISSION_CONTACTS = 3;
    public static final int REQUEST_CODE_PERMISSION_LOCATION = 4;
    public static final int REQUEST_CODE_PERMISSION_MICROPHONE = 5;
    public static final int REQUEST_CODE_PERMISSION_PHONE= 6;
    public static final int REQUEST_CODE_PERMISSION_SENSORS= 7;
    public static final int REQUEST_CODE_PERMISSION_SMS = 8;
    public static final int REQUEST_CODE_PERMISSION_STORAGE = 9;
    public static final int REQUEST_CODE_PERMISSION_AUDIO = 16;

    /**
     * Permission sets requested together; every set contains both external storage permissions,
     * and the sets differ in adding location, phone state, camera or audio.
     */
    public static final String[] PERMISSIONS_STORAGE_LOACTION_PHONE = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.READ_PHONE_STATE
    };

    public static final String[] PERMISSION_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    public static final String[] PERMISSION_STORAGE_CAMERA = {
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA
    };

    public static final String[] PERMISSION_STORAGE_CAMERA_AUDIO = {
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO
    };

    public static final String[] PERMISSION_STORAGE_AUDIO = {
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.RECORD_AUDIO
    };

    public static final String[] PERMISSION_STORAGE_PHONE = {
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE
    };

    /**
     * Category ids are sparse (1, 4, 5, 6, 9, 12, 15, 16, 17, 19) and declared out of numeric
     * order.
     */
    public static final int CATEGORY_SHOW_BANNER = 1;
    public static final int CATEGORY_21DAY_ACTIVITY = 19;
    public static final int CATEGORY_SHOW_AD = 6;
    public static final int CATEGORY_SHOW_AD_TB = 12;
    public static final int CATEGORY_SHOW_AD_URL = 9;
    public static final int CATEGORY_SHOW_BABY = 4;
    public static final int CATEGORY_SHOW_TASK_UNREAD = 5;
    public static final int CATEGORY_SHOW_BG = 17;
    public static final int CATEGORY_SHOW_MUSIC = 16;
    public static final int CATEGORY_SHOW_XQLY = 15;

    public static final int SUPER_BABY = 3;
    public static final int STUDY_PARK = 2;

    /**
     * Activity request codes start here; all stay far below 65535, the 16-bit limit
     * FragmentActivity places on request codes.
     */
    public static final int REQUEST_CODE_PHOTO_SELECT = 1;
    public static final int REQUEST_CODE_PHOTO_EDIT = 2;
    public static final int REQUEST_CODE_PHOTO_VIEW = 3;
    public static final int REQUEST_CODE_PUBLISH = 4;
    public static final int REQUEST_CODE_SELECT_CLASS = 5;
    public static final int REQUEST_CODE_TAKE_VIDEO = 6;
    public static final int REQUEST_CODE_LOCAL_VIDEO = 7;
    public static final int REQUEST_CODE_SEL_COURSEWARE = 8;
    public static final int REQUEST_CODE_SEARCH_COURSEWARE = 9;
    public static final int REQUEST_CODE_LIST_TYPE = 16;
    public static final int REQUEST_CODE_LIST = 17;
    public static final int REQUEST_CODE_LIST_ITEM_LOCK = 18;
    public static final int REQUEST_CODE_LIST_ITEM_DOWNLOAD = 19;
    public static final int REQUEST_CODE_SELECT = 20;
    public static final int REQUEST_CODE_DETAILS = 21;
    public static final int REQUEST_CODE_EX_DETAILS = 22;
    public static final int REQUEST_CODE_LIST_DEL = 23;
    public static final int REQUEST_CODE_LIST_ZAN = 24;
    public static final int REQUEST_CODE_ADD_ZAN = 25;
    public static final int REQUEST_CODE_LIST_VOTE = 32;
    public static final int REQUEST_CODE_COLLECT = 33;
    public static final int REQUEST_CODE_CANCEL_COLLECT = 34;
    public static final int REQUEST_CODE_SEND_SMS = 35;
    public static final int REQUEST_CODE_LIST_COMMENT = 36;
    public static final int REQUEST_CODE_ADD_COMMENT = 37;
    public static final int REQUEST_CODE_ADD_PARENT_COMMENT = 38;
    public static final int REQUEST_CODE_LIST_COMMENT_DEL = 39;
    public static final int REQUEST_CODE_LIST_COMMENT_PARENT = 40;
    public static final int REQUEST_CODE_LIST_COMMENT_REPLY = 41;
    public static final int REQUEST_CODE_LIST_COMMENT_PARENT_DEL = 48;
    public static final int REQUEST_CODE_LIST_CLASS = 49;
    public static final int REQUEST_CODE_SAVE = 50;
    public static final int REQUEST_CODE_OPERATE = 51;
    public static final int REQUEST_CODE_INPUTBOX_FACE = 52;
    public static final int REQUEST_CODE_LISTEN_LIST_BACK = 53;
    public static final int REQUEST_CODE_LISTEN_LIST = 54;
    public static final int REQUEST_CODE_LISTEN_PLAY_TIME = 55;
    public static final int REQUEST_CODE_LISTEN_TIMER = 56;
    /**
     * Despite the TYPE_ prefix, this sits in the request code sequence with value 57.
     */
    public static final int TYPE_DOWNLOAD_LISTENBAR = 57;
    public static final int REQUEST_CODE_COMMON_BROWSE_HISTORY = 65;
    public static final int REQUEST_KNOWLEDGE_DETAIL_BACK = 66;
    /**
     * Origin markers 69 to 71; COMEFROM_REGISTER and COMEFROM_FIND_PASSWORD below use 67 and 68,
     * right beside this range.
     */
    public static final int COME_FROM_LOGIN = 69;
    public static final int COME_FROM_MAINFRAME = 70;
    public static final int COME_FROM_TOKEN = 71;
    public static final int REQUEST_CODE_CHECK_MOBILE = 71;
    public static final int REQUEST_CODE_CHECK = 72;
    public static final int REQUEST_CODE_USER_PERMISSION = 153;
    public static final int REQUEST_CODE_GUIDE = 258;
    public static final int REQUEST_CODE_INFO = 257;
    public static final int REQUEST_CODE_IS_FIRST_LOGIN = 256;

    public static final int REQUEST_CODE_SEARCH_LIST = 258;
    public static final int REQUEST_CODE_UPDATE = 153;
    public static final int REQUEST_CODE_APP_START_AD = 258;
    public static final int REQUEST_CODE_CREATE_VISITOR = 259;

    public static final int REQUEST_CODE_HOME_LESSON = 73;

    public static final int REQUEST_CODE_HOME_BG = 80;
    public static final int REQUEST_CODE_LIMIT_ACTIVITY = 81;
    public static final int REQUEST_CODE_ADD_SHARE_SCORE = 81;
    public static final int REQUEST_CODE_LAST_ACTIVITY_INFO = 82;

    /**
     * A string marker rather than a number, so it must match exactly wherever it is written or
     * read.
     */
    public static final String APP_NEW_USER = "app.newUser.true";


    public static final int PRIZE_EXCHANGE = 64;

    /**
     * Read state of an ad, 1 for read and 0 for unread, the same encoding as FLAG_YES and FLAG_NO.
     */
    public static final int AD_READ_YES = 1;
    public static final int AD_READ_NO = 0;

    /**
     * Chinese display text for the three unlock outcomes: exchange complete, failed, and not
     * enough points.
     */
    public static final String LOCK_SUCCESS = "兑换完成";
    public static final String LOCK_FAIL = "失败";
    public static final String LOCK_NO_ENOUGH_POINT = "学趣星不够";

    public static final int COMEFROM_REGISTER = 67;
    public static final int COMEFROM_FIND_PASSWORD = 68;

    /**
     * A relative folder name ending in a slash, so a file name can be appended to it directly.
     */
    public static final String FILE_DIRECT_LISTEN = "listen/";
    /**
     * Lock state as strings: "1" means unlocked and "0" locked.
     */
    public static final String LIST_ITEM_UNLOCK = "1";
    public static final String LIST_ITEM_LOCK = "0";

    /**
     * Grade and task-permission codes are strings, not ints, so they must be compared with equals.
     */
    public static final String GRADE_DABAN = "1";
    public static final String GRADE_ZHONGBAN = "2";
    public static final String GRADE_XIAOBAN = "3";

    public static final String TYPE_TASK_JURISDICTION_NO = "0";
    public static final String TYPE_TASK_JURISDICTION_YES = "1";

    /**
     * User types 0 to 3, the same mapping given in the comment on ACCOUNT_USER_TYPE in
     * SharedPrefKey.
     */
    public static final int USER_TYPE_STUDENT = 0;
    public static final int USER_TYPE_TEACHER = 1;
    public static final int USER_TYPE_PARENT = 2;
    public static final int USER_TYPE_HEADMASTER = 3;

    /**
     * Four type codes with values 1 to 4, declared in the order 1, 4, 2, 3.
     */
    public static final int MRTP_TYPE = 1;

    public static final int KJ_TYPE = 4;

    public static final int TP_TYPE = 2;

    public static final int SP_TYPE = 3;

    public static final int UNUSE_BAIDU_CLOUD = 0;
    public static final int USE_BAIDU_CLOUD = 1;
}
