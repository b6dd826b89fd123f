/*
 * Builds the screen where a teacher publishes or edits a task for one or more classes, or where a
 * parent submits a completion for a task. The screen collects text plus at most one kind of
 * attachment: images, one video, or courseware items. Attachments are chosen through a popup menu,
 * then a permission check, then a picker whose result arrives in onActivityResult and is merged
 * into taskTypes by applyAttachments. On publish, validateInput runs, local media is uploaded
 * through the presenter, onUploadSuccess folds the returned paths back in, and postSubmission
 * sends a JSON body. attachMode and attachmentType are shared state that every later step branches
 * on.
 */
package com.elbevik.app.xuequ.task.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.google.android.material.textfield.TextInputLayout;
import com.elbevik.app.library.image.activity.ImageSelectorAct;
import com.elbevik.app.library.image.model.Image;
import com.elbevik.app.library.support.AppConfig;
import com.elbevik.app.library.support.listener.OnDialogListener;
import com.elbevik.app.library.support.util.EnvironmentUtil;
import com.elbevik.app.library.support.util.StringUtil;
import com.elbevik.app.library.support.util.UIHelper;
import com.elbevik.app.library.support.widget.CustomGridView;
import com.elbevik.app.library.video.model.VideoInfo;
import com.elbevik.app.xuequ.common.base.BaseAppMVPActivity;
import com.elbevik.app.xuequ.common.constant.CommonConst;
import com.elbevik.app.xuequ.common.constant.enums.UploadType;
import com.elbevik.app.xuequ.common.model.KindergartenClass;
import com.elbevik.app.xuequ.common.util.AccountLogic;
import com.elbevik.app.xuequ.common.util.AppUtil;
import com.elbevik.app.xuequ.common.util.CommonToast;
import com.elbevik.app.xuequ.common.util.DialogUtil;
import com.elbevik.app.xuequ.common.view.activity.SelectClassAct;
import com.elbevik.app.xuequ.common.widget.popupwindow.popmenu.MoreWindow;
import com.elbevik.app.xuequ.common.widget.popupwindow.popmenu.OnPopupItemClickListenter;
import com.elbevik.app.xuequ.task.R;
import com.elbevik.app.xuequ.task.model.Courseware;
import com.elbevik.app.xuequ.task.model.HomeworkComplete;
import com.elbevik.app.xuequ.task.model.TaskAttachmentInfo;
import com.elbevik.app.xuequ.task.model.TaskDetails;
import com.elbevik.app.xuequ.task.model.TaskInfo;
import com.elbevik.app.xuequ.task.model.TaskType;
import com.elbevik.app.xuequ.task.presenter.SendTaskContract;
import com.elbevik.app.xuequ.task.presenter.SendTaskPresenter;
import com.elbevik.app.xuequ.task.view.adapter.SendTaskTypeAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * @类名描述：发布任务界面
 */

public class SendTaskAct extends BaseAppMVPActivity<SendTaskPresenter> implements SendTaskContract.View {

    /**
     * Request codes passed to performPermissionRequest and echoed back to onPermissionsGranted.
     * They are separate from the CommonConst codes used for the pickers' activity results.
     */
    public static final int REQUEST_CODE_AUDIO_CAMERA = 1;//拍摄视频
    public static final int REQUEST_CODE_PHOTO = 2;//选择照片
    public static final int REQUEST_CODE_VIDEO_SELECT = 3;//选择视频
    public static final int REQUEST_CODE_COURSEWARE = 4;//选择课件

    /**
     * Intent extra keys written by launch and read back in injectDependencies.
     */
    public static final String EXTRA_TASK_ID = "extra.task.id";
    public static final String EXTRA_FROM_CHILD_DETAILS = "extra.from.child.details";
    public static final String EXTRA_FROM_21DAY_ACTIVITY = "extra.from.21day.activity";
    public static final String EXTRA_CLASSES = "extra.classes";

    @BindView(R.id.btn_head_right)
    public Button headRight;
    @BindView(R.id.tv_head_center_title)
    public TextView headTitle;
    @BindView(R.id.ed_inputlayout)
    public TextInputLayout edInputLayout;
    @BindView(R.id.et_task_content)
    public EditText etTaskContent;
    @BindView(R.id.tv_sel_class)
    public TextView selectClass;
    @BindView(R.id.gv_task_img)
    public CustomGridView gridview;
    @BindView(R.id.tv_update_task)
    public TextView updateTask;
    @BindView(R.id.layout_select_class)
    public LinearLayout layoutClass;

    /**
     * Candidate classes from the caller. Each class's check flag marks whether the task is sent to
     * it. The list is replaced whenever the class picker returns a result.
     */
    public ArrayList<KindergartenClass> classes = new ArrayList<>();//班级
    /**
     * Local images from the latest photo pick. syncSelectedAttachments trims this list to the ones
     * still pending before it is handed to the upload call.
     */
    public ArrayList<Image> selectedImages = new ArrayList<>();//选择的图片
    public SendTaskTypeAdapter adapter;
    public boolean isTeacher;//是否老师客户端
    public boolean isFromChildDetails;//是否家长完成任务
    public boolean isFrom21DayActivity;//是否21天活动
    public String promoterName;//宝宝名称
    /**
     * 1 means text only, with no attachment. 2 means images, 3 means video and 4 means courseware.
     * It is set in applyAttachments and reset to 1 when the adapter reports a removed video or an
     * empty list.
     */
    public int attachMode = 1;//附件类型
    /**
     * Type code sent to the server: "0" for images, "1" for video, "2" for courseware. It stays
     * empty in text-only mode.
     */
    public String attachmentType = "";
    public String schoolCode = "";//学校编码
    public String userId = "";
    /**
     * Class codes joined with '|', for example "c1|c2". The same '|' format is used by
     * acceptClassName.
     */
    public String acceptClass = "";//推送班级
    public String acceptClassName = "";
    public int taskId;//任务id
    public String content = "";
    /**
     * Records whether the left add control was tapped. The value is forwarded to the courseware
     * picker.
     */
    public boolean isLeft;
    /**
     * Local path of the pending video. It is filled by syncSelectedAttachments just before
     * uploading.
     */
    public String videoUrl = "";
    public VideoInfo selectedVideo;//选择的视频
    public MoreWindow moreWindow;
    public List<TaskType> attachmentList = new ArrayList<TaskType>();
    /**
     * Raw upload result for a parent or child completion. It is copied into the completion JSON
     * unchanged.
     */
    public String attachment = "";
    public UploadType uploadType = null;
    public List<TaskType> taskTypes = new ArrayList<TaskType>();
    /**
     * The local items chosen for the current upload. After a successful send they are removed from
     * taskTypes.
     */
    public List<TaskType> pendingTypes = new ArrayList<>();//要上传的
    public String taskJson = "";
    public String completeJson = "";
    public boolean isRecordedVideo;//是否录制的视频

    /**
     * Starts this screen for a result. taskId 0 means a new task. A nonzero taskId makes a
     * teacher's screen load the existing task for editing. On success the caller receives
     * RESULT_OK with the boolean extra "result".
     */
    public static void launch(Activity activity, int taskId, ArrayList<KindergartenClass> mClasses, boolean isChildDetails, boolean is21DayActivity, int request_code) {
        Intent intent = new Intent(activity, SendTaskAct.class);
        intent.putExtra(EXTRA_TASK_ID, taskId);
        intent.putParcelableArrayListExtra(EXTRA_CLASSES, mClasses);
        intent.putExtra(EXTRA_FROM_CHILD_DETAILS, isChildDetails);
        intent.putExtra(EXTRA_FROM_21DAY_ACTIVITY, is21DayActivity);
        activity.startActivityForResult(intent, request_code);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.task_act_send_task;
    }

    @Override
    public SendTaskPresenter injectDependencies() {
        // Reads the intent extras and account data before the presenter exists. initView depends
        // on these flags to choose the title, the hint and whether the class row is shown.
        taskId = getIntent().getIntExtra(EXTRA_TASK_ID,0);
        isFromChildDetails = getIntent().getBooleanExtra(EXTRA_FROM_CHILD_DETAILS, false);
        isFrom21DayActivity = getIntent().getBooleanExtra(EXTRA_FROM_21DAY_ACTIVITY, false);
        promoterName = AccountLogic.getBabyName(mAppContext);
        userId = AccountLogic.getLoginUserId(mAppContext);
        schoolCode = AccountLogic.getSchoolCode(mAppContext);
        isTeacher = AccountLogic.isTeacherClient(mAppContext);
        // Returns null when the caller passed no class list. initView guards this case with
        // isEmptyList.
        classes = getIntent().getParcelableArrayListExtra(EXTRA_CLASSES);
        return new SendTaskPresenter(this, mAppContext, isTeacher);
    }

    @Override
    public void onBackPressed() {
        // Back never closes the screen directly. It always goes through the discard confirmation
        // in goBack.
        goBack();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        headRight.setText(getString(R.string.publish_text));
        headRight.setVisibility(View.VISIBLE);

        // A parent's completion and a non-teacher client share the same submit-style title and
        // hint. Only a teacher outside child details sees the class row.
        if (isFromChildDetails) {
            headTitle.setText(getString(R.string.task_submit_task));
            layoutClass.setVisibility(View.GONE);
            edInputLayout.setHint(getString(R.string.input_data));
        } else {
            headTitle.setText(getString(isTeacher ? R.string.task_publish_task : R.string.task_join));
            layoutClass.setVisibility(isTeacher ? View.VISIBLE : View.GONE);
            edInputLayout.setHint(getString(isTeacher ? R.string.task_sendtask_hint : R.string.input_data));
        }

        // Preselects the classes the caller marked as checked. Each checked class overwrites
        // acceptClass, so when several are checked only the last one remains here. The multi-class
        // '|' join happens only after the class picker returns.
        if (!StringUtil.isEmptyList(classes)) {
            for (KindergartenClass mClass : classes) {
                if (mClass.isCheck()) {
                    acceptClass = mClass.getVirtualClassCode();
                    acceptClassName = mClass.getVirtualClassName();
                    selectClass.setText(acceptClassName);
                }
            }
        }

        // Details are fetched only when a teacher opens an existing task. The result comes back
        // through showTaskDetails.
        if(!isFromChildDetails && isTeacher && taskId != 0){
            getPresenter().loadTaskDetails(taskId+"",userId);
        }
    }

    @OnClick({R.id.ib_head_back, R.id.btn_head_right, R.id.layout_select_class})
    public void onClick(View view) {
        // Drops rapid repeat taps so that a double tap cannot open two pickers or submit twice.
        if (UIHelper.isFastDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.ib_head_back:
                goBack();
                break;
            case R.id.btn_head_right:
                submitTask();
                break;
            case R.id.layout_select_class:
                SelectClassAct.startIntent(this, classes, CommonConst.REQUEST_CODE_SELECT_CLASS);
                break;
        }
    }

    /**
     * Asks before discarding the edit. Confirming deletes the presenter's temporary media files
     * first and then finishes. Cancelling leaves everything as it was.
     */
    public final void goBack() {
        DialogUtil.doubleButtonDialog(this, "", getString(R.string.left_edit_text), new OnDialogListener() {
            @Override
            public void onSure() {
                getPresenter().cleanupTempFiles();
                finish();
            }

            @Override
            public void onCancel() {
            }
        });
    }

    /**
     * Shares the temp-file cleanup with goBack, then reports success to the activity that called
     * launch.
     */
    public final void finishWithSuccess() {
        getPresenter().cleanupTempFiles();
        Intent intent = new Intent();
        intent.putExtra("result", true);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case CommonConst.REQUEST_CODE_PHOTO_SELECT://选择照片
                if (data != null && resultCode == RESULT_OK) {
                    // Replaces the previous photo selection rather than adding to it. The picker
                    // was opened preloaded with the current local images, so its result is the
                    // whole local set. applyAttachments then keeps only the remote entries before
                    // appending this set.
                    ArrayList<Image> images = (ArrayList<Image>) data.getSerializableExtra("select_result2");
                    selectedImages.clear();
                    selectedImages.addAll(images);
                    getPresenter().recordMediaPaths(selectedImages, null);

                    List<TaskType> taskTypes = new ArrayList<TaskType>();
                    for (Image image : images) {
                        TaskType taskType = new TaskType();
                        // Type 2 marks an image item. Its display URL and local URL both start as
                        // the file path.
                        taskType.setType(2);
                        taskType.setImgUrl(image.getPath());
                        taskType.setImgLocalUrl(image.getPath());
                        taskTypes.add(taskType);
                    }
                    applyAttachments(taskTypes, 2, false);
                }
                break;
            case CommonConst.REQUEST_CODE_LOCAL_VIDEO://选择视频
                if (resultCode == RESULT_OK) {
                    // A local pick keeps only the first video returned. isRecordedVideo=false
                    // tells the upload that the file came from the gallery and was not just
                    // recorded.
                    ArrayList<VideoInfo> videos = (ArrayList<VideoInfo>) data.getSerializableExtra("extra.output.select.video");
                    if (!StringUtil.isEmptyList(videos)) {
                        isRecordedVideo = false;
                        selectedVideo = videos.get(0);

                        getPresenter().recordMediaPaths(null, selectedVideo);

                        List<TaskType> taskTypes = new ArrayList<TaskType>();
                        TaskType taskType = new TaskType();
                        taskType.setType(3);
                        taskType.setVoideUrl(selectedVideo.getPath());
                        taskType.setImgUrl(selectedVideo.getThumbPath());
                        taskType.setVideoLength((int) selectedVideo.getDuration());
                        taskTypes.add(taskType);
                        applyAttachments(taskTypes, 3, false);
                    }
                }
                break;
            case CommonConst.REQUEST_CODE_TAKE_VIDEO://拍摄视频
                if (data != null && resultCode == RESULT_OK) {
                    String videoPath = data.getStringExtra("record_video_path");
                    String videoThumbnail = data.getStringExtra("record_video_thumbnail");
                    int recordDuration = data.getIntExtra("record_video_length", 0);
                    // A fresh recording is rebuilt into a VideoInfo from the recorder's extras.
                    // The length defaults to 0 when the extra is missing.
                    isRecordedVideo = true;
                    selectedVideo = new VideoInfo();
                    selectedVideo.setDuration(recordDuration);
                    selectedVideo.setThumbPath(videoThumbnail);
                    selectedVideo.setPath(videoPath);
                    getPresenter().recordMediaPaths(null, selectedVideo);

                    List<TaskType> taskTypes = new ArrayList<TaskType>();
                    TaskType taskType = new TaskType();
                    taskType.setType(3);
                    taskType.setVoideUrl(videoPath);
                    taskType.setImgUrl(videoThumbnail);
                    taskType.setVideoLength(recordDuration);
                    taskTypes.add(taskType);
                    applyAttachments(taskTypes, 3, false);
                }
                break;
            case CommonConst.REQUEST_CODE_SEL_COURSEWARE://选择课件
                if (resultCode == RESULT_OK) {
                    List<Courseware> wareList = data.getParcelableArrayListExtra("wareList");
                    List<TaskType> taskTypes = new ArrayList<TaskType>();
                    for (Courseware courseware : wareList) {
                        TaskType taskType = new TaskType();
                        taskType.setType(4);
                        taskType.setKjId(courseware.getId());
                        taskType.setKjName(courseware.getTitle());
                        taskType.setKjType(courseware.getTypeid());
                        // Courseware contents of four characters or fewer are stored as empty.
                        // This means appendContent later adds nothing for them.
                        taskType.setKjContent(StringUtil.isEmpty(courseware.getContents()) || courseware.getContents().length() <= 4 ? "" : courseware.getContents());
                        taskType.setImgUrl(courseware.getPics());
                        taskType.setVoideUrl(courseware.getFilepath());
                        taskTypes.add(taskType);
                    }
                    applyAttachments(taskTypes, 4, false);
                }
                break;
            case CommonConst.REQUEST_CODE_SELECT_CLASS://选择班级
                if (data != null && resultCode == RESULT_OK) {
                    // Rebuilds both '|'-joined strings from scratch. For example, checked classes
                    // c1 and c2 give "c1|c2|", and the trailing '|' is then cut, giving "c1|c2".
                    // If nothing is checked, both strings stay empty, which validateInput rejects
                    // for a teacher.
                    classes = data.getParcelableArrayListExtra("chooseDatas");
                    acceptClass = "";
                    acceptClassName = "";
                    if (classes != null && classes.size() > 0) {
                        for (KindergartenClass mClass : classes) {
                            if (mClass.isCheck()) {
                                acceptClass = acceptClass + mClass.getVirtualClassCode() + "|";
                                acceptClassName = acceptClassName + mClass.getVirtualClassName() + "|";
                            }
                        }

                        acceptClass = StringUtil.isEmpty(acceptClass) ? "" : acceptClass.substring(
                                0, acceptClass.length() - 1);
                        acceptClassName = StringUtil.isEmpty(acceptClassName) ? ""
                                : acceptClassName.substring(0, acceptClassName.length() - 1);
                        selectClass.setText(acceptClassName);
                    }
                }
                break;
        }
    }

    @Override
    public void refreshAdapter() {
        // The first call builds the adapter and wires its callbacks. Later calls only redraw.
        // applyAttachments uses adapter directly, so this method must have run before any
        // attachment is applied.
        if (adapter == null) {
            adapter = new SendTaskTypeAdapter(mAppContext, taskTypes,isTeacher,isFromChildDetails);
            adapter.setTaskType(attachMode);
            gridview.setAdapter(adapter);

            adapter.setListener(new SendTaskTypeAdapter.OnTaskSelectListener() {
                @Override
                public void onAddClicked(View view, boolean isLeftClick) {
                    isLeft = isLeftClick;
                    EnvironmentUtil.hideSoftInput(SendTaskAct.this, view);
                    // The 21-day activity skips the menu and always goes straight to photo
                    // selection.
                    if (isFrom21DayActivity) {
                        performPermissionRequest(REQUEST_CODE_PHOTO);
                        return;
                    }
                    if(moreWindow == null){
                        // The popup is built once and reused. Only a teacher outside child details
                        // gets the TYPE_2 menu. Every other case gets TYPE_1.
                        moreWindow = new MoreWindow(SendTaskAct.this,isFromChildDetails?MoreWindow.MENU_TYPE.TYPE_1:(isTeacher?MoreWindow.MENU_TYPE.TYPE_2:MoreWindow.MENU_TYPE.TYPE_1));
                        moreWindow.init(new OnPopupItemClickListenter() {
                            @Override
                            public void onItemClicked(int index, View view) {
                                // Picking any menu entry clears the current items, so switching
                                // attachment kind starts from an empty list.
                                taskTypes.clear();
                                if(isFromChildDetails){
                                    // TYPE_1 menus are shifted by one so their first entry lands
                                    // on case 1 (photo). For example, index 0 from a parent's menu
                                    // becomes 1 and opens the photo flow. A teacher's index 0
                                    // stays 0 and opens courseware.
                                    index = index + 1;
                                }else if(!isTeacher){
                                    index = index + 1;
                                }
                                switch (index){
                                    case 0://课件
                                        performPermissionRequest(REQUEST_CODE_COURSEWARE);
                                        break;
                                    case 1://照片
                                        performPermissionRequest(REQUEST_CODE_PHOTO);
                                        break;
                                    case 2://拍摄视频
                                        performPermissionRequest(REQUEST_CODE_AUDIO_CAMERA);
                                        break;
                                    case 3://视频
                                        performPermissionRequest(REQUEST_CODE_VIDEO_SELECT);
                                        break;
                                    default:
                                        break;
                                }
                            }
                        });
                    }
                    moreWindow.showMoreWindow(view);
                }

                @Override
                public void onAddBlocked(boolean isLeftClick) {
                    isLeft = isLeftClick;
                    performPermissionRequest(REQUEST_CODE_COURSEWARE);
                }

                @Override
                public void onImageAddMore() {
                    performPermissionRequest(REQUEST_CODE_PHOTO);
                }

                @Override
                public void onVideoRemoved() {
                    // Removing the video also drops the stored VideoInfo and returns to text-only
                    // mode. That way validateInput no longer demands an attachment.
                    selectedVideo = null;
                    attachMode = 1;
                }

                @Override
                public void onListEmpty() {
                    attachMode = 1;
                }

                @Override
                public void onPlayVideo(String path) {
                    AppUtil.startVideoPlayer(SendTaskAct.this, path, "", "");
                }
            });
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Maps each request code to its rationale text and permission group. The base class reports
     * the outcome to onPermissionsGranted with the same code.
     */
    public final void performPermissionRequest(int requestCode) {
        switch (requestCode) {
            case REQUEST_CODE_PHOTO:
                performCodeWithPermission(getString(R.string.permission_app_photo), requestCode,
                        CommonConst.PERMISSION_STORAGE_CAMERA);
                break;
            case REQUEST_CODE_COURSEWARE:
                performCodeWithPermission(getString(R.string.permission_app_storage), requestCode,
                        CommonConst.PERMISSION_STORAGE);
                break;
            case REQUEST_CODE_AUDIO_CAMERA:
                performCodeWithPermission(getString(R.string.permission_app_local_audio_camera), requestCode,
                        CommonConst.PERMISSION_STORAGE_CAMERA_AUDIO);
                break;
            case REQUEST_CODE_VIDEO_SELECT:
                performCodeWithPermission(getString(R.string.permission_app_storage), requestCode,
                        CommonConst.PERMISSION_STORAGE);
                break;
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        super.onPermissionsGranted(requestCode, perms);
        switch (requestCode) {
            case REQUEST_CODE_PHOTO:
                // The picker opens only when the number of granted permissions reaches the size of
                // the requested group. A partial grant does nothing.
                if (perms.size() >= CommonConst.PERMISSION_STORAGE_CAMERA.length) {
                    List<Image> images = new ArrayList<Image>();
                    // Passes the current local images back to the picker as its default selection
                    // so they appear preselected. Remote images are left out because the picker
                    // does not manage them.
                    for (TaskType taskType : taskTypes){
                        if(!taskType.getImgUrl().contains("http://")){
                            Image image = new Image();
                            image.setCompressPath(taskType.getImgUrl());
                            image.setPath(taskType.getImgLocalUrl());
                            images.add(image);
                        }
                    }
                    Intent intent;
                    intent = new Intent(SendTaskAct.this, ImageSelectorAct.class);
                    intent.putExtra("show_camera", true);
                    intent.putExtra("max_select_count", AppConfig.IMAGE_SELECT_MAX_SIZE);
                    intent.putExtra("select_count_mode", 1);
                    intent.putExtra("edit_image", true);
                    // The same temp directory is used as the image root and the compress
                    // directory. Compression is turned off for this picker.
                    String dir = "medias/image/temp/";
                    intent.putExtra("extra.imageRootDir", dir);
                    intent.putExtra("extra_enable_compress", false);
                    intent.putExtra("select_show_original", false);
                    intent.putExtra("extra.imageCompressDir", dir);
                    intent.putExtra("default_list2", (ArrayList) images);
                    startActivityForResult(intent, CommonConst.REQUEST_CODE_PHOTO_SELECT);
                }
                break;
            case REQUEST_CODE_COURSEWARE:
                if (perms.size() >= CommonConst.PERMISSION_STORAGE.length){
                    // Passes the current item count and the left/right flag so the courseware
                    // screen can take them into account.
                    CourseWareAct.launchForResult(this,taskTypes.size(),isLeft,CommonConst.REQUEST_CODE_SEL_COURSEWARE);
                }
                break;
            case REQUEST_CODE_AUDIO_CAMERA:
                if (perms.size() >= CommonConst.PERMISSION_STORAGE_CAMERA_AUDIO.length) {
                    AppUtil.startShortVideoRecorder(this, CommonConst.REQUEST_CODE_TAKE_VIDEO);
                }
                break;
            case REQUEST_CODE_VIDEO_SELECT:
                if (perms.size() >= CommonConst.PERMISSION_STORAGE.length) {
                    AppUtil.startVideoSelector(SendTaskAct.this, CommonConst.REQUEST_CODE_LOCAL_VIDEO, AppConfig.getFullPath(mAppContext, "medias/video/temp/"), 0L, 60000L, 15499L, false, false);
                }
                break;
        }
    }

    /**
     * Switches the grid to the given kind, then appends mTaskTypes to taskTypes. Any other
     * attachMode value, such as 1, changes nothing about the mode or layout and only appends.
     */
    public final void applyAttachments(List<TaskType> mTaskTypes, int attachMode, boolean isNotify) {
        switch (attachMode) {
            case 2:
                attachmentType = "0";
                this.attachMode = 2;
                uploadType = UploadType.IMAGE;
                // Sizes the grid for three image columns of 98dp each plus 20px. At density 2 this
                // is 196*3+20 = 608px wide.
                int size = EnvironmentUtil.dip2px(this, 98.0F);
                gridview.setNumColumns(3);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        size * 3 + 20, ViewGroup.LayoutParams.WRAP_CONTENT);
                gridview.setLayoutParams(params);
                adapter.setTaskType(2);
                // Keeps only the remote images. The local ones are about to be replaced by the
                // picker's full local set, so keeping them would duplicate each local image.
                List<TaskType> typeList = new ArrayList<>();
                for (TaskType taskType : taskTypes){
                    if(taskType.getImgUrl().contains("http://")){
                        typeList.add(taskType);
                    }
                }
                taskTypes.clear();
                taskTypes.addAll(typeList);
                break;
            case 3:
                attachmentType = "1";
                this.attachMode = 3;
                uploadType = UploadType.VIDEO;
                // Video mode does not clear the existing items. The single-video guarantee relies
                // on the popup clearing taskTypes before a new pick.
                gridview.setNumColumns(1);
                adapter.setTaskType(3);
                break;
            case 4:
                attachmentType = "2";
                this.attachMode = 4;
                gridview.setNumColumns(2);
                adapter.setTaskType(4);
                break;
        }
        taskTypes.addAll(mTaskTypes);
        adapter.notifyDataSetChanged();
        // The courseware text is appended only when the list held nothing before this call, that
        // is when the new items are the whole list. Only the first item's text is used.
        if (!StringUtil.isEmptyList(taskTypes) && this.attachMode == 4 && taskTypes.size() == mTaskTypes.size()) {
            appendContent(taskTypes.get(0).getKjContent());
        }
    }

    public final void submitTask() {
        if(validateInput()){
            // The publish button stays disabled until hideSubmitStatus or a finish. This blocks a
            // second submission while the upload is in flight.
            headRight.setEnabled(false);
            showLoading(getString(R.string.send_data_start),false);
            // Courseware items are already on the server, so they skip the upload and are posted
            // at once.
            if("2".equals(attachmentType)){
                postSubmission();
            }else {
                uploadAttachments();
            }
        }
    }

    public final void uploadAttachments(){
        // With no items, or with only remote items, there is nothing to upload and the JSON is
        // posted directly.
        if(StringUtil.isEmptyList(taskTypes)){
            postSubmission();
            return;
        }
        pendingTypes.clear();
        for (TaskType taskType : taskTypes){
            // In image mode an item is pending when its image URL is local. In video mode it is
            // pending when its video URL is local.
            if("0".equals(attachmentType)){
                if(!taskType.getImgUrl().contains("http://")){
                    pendingTypes.add(taskType);
                }
            }else {
                if(!taskType.getVoideUrl().contains("http://")){
                    pendingTypes.add(taskType);
                }
            }
        }
        if(StringUtil.isEmptyList(pendingTypes)){
            postSubmission();
            return;
        }
        // Narrows selectedImages or videoUrl to just the pending items before the presenter
        // uploads them. The presenter answers through onUploadSuccess.
        if("0".equals(attachmentType)){
            syncSelectedAttachments(2,pendingTypes);
        }else if("1".equals(attachmentType)){
            syncSelectedAttachments(3,pendingTypes);
        }
        getPresenter().uploadAndSend(uploadType,selectedImages,videoUrl,"",schoolCode,selectedVideo,isRecordedVideo);
    }

    public final void postSubmission(){
        // A completion from child details or from a non-teacher client posts the completion JSON.
        // Only a teacher publishing a task posts the task JSON. Both targets are fixed endpoints
        // on the app server.
        if (isFromChildDetails) {
            buildCompleteJson();
            getPresenter().postJson("http://www.app-server.example/Activity/AddDoCompletion?os=1", completeJson);
        } else {
            if(isTeacher){
                buildTaskJson();
                getPresenter().postJson("http://www.app-server.example/Activity/SaveActivity?os=1", taskJson);
            }else {
                buildCompleteJson();
                getPresenter().postJson("http://www.app-server.example/Activity/AddDoCompletion?os=1", completeJson);
            }
        }
    }

    @Override
    public void onSendSuccess(String result) {
        // An empty result ends here. The button stays disabled and the screen stays open.
        // Otherwise the result is parsed as the score earned and pushed into the user's stored
        // score.
        if(!StringUtil.isEmpty(result)){
            int score = StringUtil.toInt(result);
            AppUtil.refreshUserScore(mAppContext, score);
            // A child-details completion that earned stars shows a dialog first. Both of its
            // buttons finish with success.
            if (isFromChildDetails && score > 0) {
                DialogUtil.publishTaskDialog(SendTaskAct.this, "", getString(
                        R.string.task_get_star, score), getString(R.string.sure_text),
                        new OnDialogListener() {
                            @Override
                            public void onSure() {
                                finishWithSuccess();
                            }

                            @Override
                            public void onCancel() {
                                finishWithSuccess();
                            }
                        });
                return;
            }
            // Drops the items that were just uploaded before closing.
            taskTypes.removeAll(pendingTypes);
            showToast(CommonToast.ToastType.SUCCESS, getString(R.string.send_data_success));
            finishWithSuccess();
        }
    }

    @Override
    public void onUploadSuccess(String result) {
        // For a parent or child completion the upload result is passed through as one attachment
        // string. For a teacher it is split on '|' into new remote items. buildAttachmentInfos
        // keeps these because their URLs are remote, and the local originals are skipped.
        if (isFromChildDetails) {
            attachment = result;
        } else if (isTeacher) {
            String[] modePath = result.split("\\|");
            for (int i = 0; i < modePath.length; i++) {
                String path = modePath[i];
                if(!StringUtil.isEmpty(path)){
                    TaskType taskType = new TaskType();
                    if("0".equals(attachmentType)){
                        taskType.setImgUrl(path);
                    }else {
                        taskType.setVoideUrl(path);
                        // The thumbnail is guessed by replacing every "mp4" in the path with
                        // "jpg". For example, a.mp4 becomes a.jpg.
                        taskType.setImgUrl(path.replace("mp4","jpg"));
                    }
                    taskTypes.add(taskType);
                }
            }
        }else {
            attachment = result;
        }
        postSubmission();
    }

    @Override
    public void showTaskDetails(TaskDetails taskDetail) {
        // Local list that shadows the field. The loaded attachments reach the field only through
        // applyAttachments.
        List<TaskType> taskTypes = new ArrayList<>();
        acceptClass = taskDetail.getAcceptClass();
        acceptClassName = taskDetail.getAcceptClassName();
        etTaskContent.setText(taskDetail.getContent().trim());
        selectClass.setText(taskDetail.getAcceptClassName());
        for (TaskAttachmentInfo taskAttachmentInfo : taskDetail.getAttachmentlist()) {
            TaskType taskType = new TaskType();
            taskType.setKjId(taskAttachmentInfo.getKj_Id());
            taskType.setKjType(taskAttachmentInfo.getType());
            taskType.setKjName(taskAttachmentInfo.getKj_Title());
            taskType.setImgUrl(taskAttachmentInfo.getPic());
            taskType.setVoideUrl(taskAttachmentInfo.getVideo());
            taskTypes.add(taskType);
        }
        // The server's type codes "2", "1" and "0" map back to modes 4, 3 and 2. Any other code
        // falls to mode 1, which just appends the items.
        if ("2".equals(taskDetail.getAttachmenttype())) {
            applyAttachments(taskTypes,4,true);
        } else if ("1".equals(taskDetail.getAttachmenttype())) {
            applyAttachments(taskTypes,3,true);
        } else if ("0".equals(taskDetail.getAttachmenttype())) {
            applyAttachments(taskTypes,2,true);
        }else {
            applyAttachments(taskTypes,1,true);
        }

        String class_Ids = taskDetail.getAcceptClass();
        for (KindergartenClass mClass : classes) {
            // Wraps both sides in '|' so that only whole codes match. With "c1|c12", "|c1|c12|"
            // contains "|c1|" and "|c12|", but a class "c" is not matched by the substring of
            // "c1".
            if(("|" + class_Ids + "|").contains("|" + mClass.getVirtualClassCode() + "|")){
                mClass.setCheck(true);
            }else {
                mClass.setCheck(false);
            }
        }
    }

    /**
     * Appends with no separator. For example, "Read" plus "Page 3" becomes "ReadPage 3".
     */
    public final void appendContent(String content) {
        if(!StringUtil.isEmpty(content)){
            String text = etTaskContent.getText().toString();
            etTaskContent.setText(text + content);
        }
    }

    public final boolean validateInput() {
        // Stores the trimmed text in content, which both JSON builders read later.
        content = etTaskContent.getText().toString().trim();
        // Text-only mode needs text. Any attachment mode needs at least one item, even when text
        // is present. Only a teacher publishing a task must also have a class selected.
        if (StringUtil.isEmpty(content) && attachMode == 1) {
            showToast(CommonToast.ToastType.WARNING, getString(R.string.task_no_content));
            return false;
        }else if(attachMode != 1 && taskTypes.size() == 0){
            showToast(CommonToast.ToastType.WARNING, getString(R.string.task_no_attachment));
            return false;
        }
        if(!isFromChildDetails && isTeacher){
            if(StringUtil.isEmpty(acceptClass)){
                showToast(CommonToast.ToastType.WARNING, getString(R.string.common_no_class));
                return false;
            }
        }
        return true;
    }

    @Override
    public void hideSubmitStatus() {
        headRight.setEnabled(true);
    }

    public final void syncSelectedAttachments(int type, List<TaskType> types) {
        switch (type){
            case 2:
                // Runs only when some selected images were already uploaded. It keeps the images
                // whose path equals a pending item's URL. For example, with 3 selected images and
                // 2 pending, the 2 matching images remain.
                if(types.size() < selectedImages.size()){
                    List<Image> imgs = new ArrayList<>();
                    for(TaskType taskType : types){
                        for(int i = 0; i < selectedImages.size(); i++){
                            Image image = selectedImages.get(i);
                            if(image.getPath().equals(taskType.getImgUrl())){
                                imgs.add(image);
                            }
                        }
                    }
                    selectedImages.clear();
                    selectedImages.addAll(imgs);
                }
                break;
            case 3:
                // If more than one item is pending, videoUrl ends up holding the last one's path.
                // If none is pending, it is empty.
                videoUrl = "";
                for(TaskType taskType : types){
                    videoUrl = taskType.getVoideUrl();
                }
                break;
        }
    }

    public final List<TaskAttachmentInfo> buildAttachmentInfos(){
        // Courseware sends every item. Image and video modes send only items with remote URLs, so
        // they are built after onUploadSuccess has added the uploaded paths.
        if("2".equals(attachmentType)){
            attachmentList.clear();
            attachmentList.addAll(taskTypes);
        }else {
            attachmentList.clear();
            for(TaskType taskType : taskTypes){
                if("0".equals(attachmentType)){
                    if(taskType.getImgUrl().contains("http://")){
                        attachmentList.add(taskType);
                    }
                }else if("1".equals(attachmentType)){
                    if(taskType.getVoideUrl().contains("http://")){
                        attachmentList.add(taskType);
                    }
                }
            }
        }
        // 重点上传的附件信息  在此处添加
        List<TaskAttachmentInfo> attachmentInfoList = new ArrayList<>();
        for(TaskType type : attachmentList){
            TaskAttachmentInfo attachmentInfo = new TaskAttachmentInfo();
            attachmentInfo.setPic(type.getImgUrl());
            attachmentInfo.setVideo(type.getVoideUrl());
            attachmentInfo.setType(type.getKjType());
            attachmentInfo.setKj_Id(type.getKjId());
            attachmentInfo.setKj_Title(type.getKjName());
            attachmentInfoList.add(attachmentInfo);
        }
        return attachmentInfoList;
    }

    /**
     * Title and content are both the trimmed text. The grade is left blank. The id is 0 for a new
     * task and the existing id for an edit.
     */
    public final void buildTaskJson(){
        TaskInfo taskInfo = new TaskInfo();
        taskInfo.setId(taskId);
        taskInfo.setContent(content);
        taskInfo.setTitle(content);
        taskInfo.setPromoterId(userId);
        taskInfo.setPromoterName(promoterName);
        taskInfo.setAcceptGrade("");
        taskInfo.setSchoolCode(schoolCode);
        taskInfo.setAcceptClass(acceptClass);
        taskInfo.setAcceptClassName(acceptClassName);
        taskInfo.setAttachmenttype(attachmentType);
        taskInfo.setStatus("2");
        taskInfo.setType("2");
        taskInfo.setAttachmentlist(buildAttachmentInfos());
        taskJson = JSON.toJSONString(taskInfo);
    }

    /**
     * Links the completion to the task by taskId. attachment holds the raw upload result, or stays
     * empty when nothing was uploaded.
     */
    public final void buildCompleteJson(){
        HomeworkComplete complete = new HomeworkComplete();
        complete.setActivityId(taskId);
        complete.setUserId(userId);
        complete.setContent(content);
        complete.setAttachment(attachment);
        complete.setAttachmentType(attachmentType);
        completeJson = JSON.toJSONString(complete);
    }
}
