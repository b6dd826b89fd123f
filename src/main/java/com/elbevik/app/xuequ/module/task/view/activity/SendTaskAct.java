/*
 * Lets a teacher write and publish a task (text, target classes and photo, video or courseware
 * attachments), or lets a pupil account submit a completion for a task. injectDependencies reads
 * the role, task id and class list before the presenter exists, and initView and processLogic use
 * those flags to shape the screen and, when a teacher edits a task, load it through the presenter
 * into showTaskDetails. Attachments go from the popup menu or adapter callbacks through
 * requestPermission and onPermissionsGranted to a picker, whose result in onActivityResult is
 * merged by selectResult into the shared taskList that backs the grid adapter. Publishing runs
 * goSaveTask, verification, syncUploadFile (presenter upload, answered by onLoadFileSuccess), then
 * publicTask, which serialises JSON for the presenter and ends in onSaveSuccess.
 */
package com.elbevik.app.xuequ.module.task.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.elbevik.android.app.model.ImageItem;
import com.elbevik.android.app.model.VideoItem;
import com.elbevik.android.app.ui.common.activity.ImageSelectorAct;
import com.elbevik.android.common.listener.OnDialogListener;
import com.elbevik.android.common.util.EnvironmentUtil;
import com.elbevik.android.common.util.StringUtil;
import com.elbevik.android.common.util.UIHelper;
import com.elbevik.android.common.widget.CustomGridView;
import com.elbevik.app.xuequ.AppConfig;
import com.elbevik.app.xuequ.base.BaseAppMVPActivity;
import com.elbevik.app.xuequ.common.constant.CommonConst;
import com.elbevik.app.xuequ.common.constant.enums.UploadType;
import com.elbevik.app.xuequ.common.util.AppUtil;
import com.elbevik.app.xuequ.common.util.DialogUtil;
import com.elbevik.app.xuequ.common.widget.popmenu.MoreWindow;
import com.elbevik.app.xuequ.common.widget.popmenu.OnPopupItemClickListenter;
import com.elbevik.app.xuequ.module.account.manager.AccountLogic;
import com.elbevik.app.xuequ.module.common.model.KindergartenClass;
import com.elbevik.app.xuequ.module.common.view.activity.SelectClassAct;
import com.elbevik.app.xuequ.module.task.model.Courseware;
import com.elbevik.app.xuequ.module.task.model.HomeworkComplete;
import com.elbevik.app.xuequ.module.task.model.TaskAttachmentInfo;
import com.elbevik.app.xuequ.module.task.model.TaskDetails;
import com.elbevik.app.xuequ.module.task.model.TaskInfo;
import com.elbevik.app.xuequ.module.task.model.TaskType;
import com.elbevik.app.xuequ.module.task.presenter.SendTaskContract;
import com.elbevik.app.xuequ.module.task.presenter.SendTaskPresenter;
import com.elbevik.app.xuequ.module.task.view.adapter.SendTaskTypeAdapter;
import com.tianying.xuequyouer.activity.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public class SendTaskAct extends BaseAppMVPActivity<SendTaskPresenter> implements SendTaskContract.View {

    /**
     * Intent extra flag; when true the screen submits a completion from a child's details, hides
     * class selection and always posts the completion JSON.
     */
    public static final String EXTAR_FROM_CHILD_DETAILS = "extra.from.child.details";

    /**
     * Internal action codes shared by requestPermission, onPermissionsGranted and selectResult; 2,
     * 3 and 4 also match the TaskType.setType values given to photo, video and courseware items,
     * while 1 (camera) falls to selectResult's default branch.
     */
    private static final int REQUEST_CODE_CAMERA = 1;
    private static final int REQUEST_CODE_PHOTO = 2;
    private static final int REQUEST_CODE_VIDEO = 3;
    private static final int REQUEST_CODE_COURSE = 4;

    @BindView(R.id.ed_inputlayout)
    TextInputLayout edInputLayout;
    @BindView(R.id.et_task_content)
    EditText etTaskContent;
    @BindView(R.id.tv_sel_class)
    TextView selectClass;
    @BindView(R.id.gv_task_img)
    CustomGridView gridview;
    @BindView(R.id.layout_select_class)
    LinearLayout layoutClass;
    @BindView(R.id.tv_head_center_title)
    TextView headTitle;
    @BindView(R.id.btn_head_right)
    Button headRight;
    @BindView(R.id.tv_update_task)
    TextView updateTask;

    private MoreWindow mMoreWindow;
    private SendTaskTypeAdapter sendTaskTypeAdapter;
    /**
     * isEdit becomes true once any attachment is chosen and makes goBack ask before leaving;
     * selectWhat keeps the adapter's isLeft flag until it is passed to the courseware picker.
     */
    private boolean isEdit, isFromChildDetails, isTeacher, selectWhat;
    /**
     * Classes offered to the teacher; their check flags decide classIds and classNames and are
     * handed to and returned from the class selector.
     */
    private List<KindergartenClass> classList = new ArrayList();
    /**
     * Local picked images that still need uploading; narrowed by fileUrlJoint and used to delete
     * compressed copies afterwards.
     */
    private List<ImageItem> localImageUrls = new ArrayList<>();
    private VideoItem videoInfo;
    /**
     * student_fileUrl holds the "|"-joined URL string returned by the upload and becomes the
     * attachment of a pupil submission.
     */
    private String localVideoUrl = "", nickName, student_fileUrl = "";
    /**
     * Scratch list rebuilt by getAttInfo holding only the attachments that go into the teacher
     * JSON.
     */
    private List<TaskType> teacher_taskList = new ArrayList<>();
    private UploadType uploadType = null;
    /**
     * The adapter is built over this very list, so every in-place change followed by
     * notifyDataSetChanged is what the grid shows; localTaskList is the subset not yet uploaded.
     */
    private List<TaskType> taskList = new ArrayList();
    private List<TaskType> localTaskList = new ArrayList();
    /**
     * taskType is 1 for text only, 2 photo, 3 video, 4 courseware; verification requires text only
     * when it is 1. attachmenttype is "0" photo, "1" video, "2" courseware and stays empty while
     * nothing is attached.
     */
    private int taskType = 1, taskId;
    private String attachmenttype = "", schoolId = "", classIds = "", classNames = "", userId = "", contentStr = "", json_teacher = "", json_student = "";

    @Override
    protected int getLayoutResId() {
        return R.layout.act_send_task;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        headRight.setText(getString(R.string.publish_text));
        headRight.setVisibility(View.VISIBLE);

        if (isFromChildDetails){
            headTitle.setText(getString(R.string.task_submit_task));
            layoutClass.setVisibility(View.GONE);
            edInputLayout.setHint(getString(R.string.input_data));
        }else{
            headTitle.setText(isTeacher ? getString(R.string.task_publish_task) : getString(R.string.task_join));
            layoutClass.setVisibility(isTeacher ? View.VISIBLE : View.GONE);
            edInputLayout.setHint(isTeacher ? getString(R.string.sendtask_hint) : getString(R.string.input_data));
        }

    }

    @OnClick(R.id.btn_head_left)
    public void goBack(View view){
        if (!isEdit && StringUtil.isEmpty(etTaskContent.getText().toString().trim())){
            finish();
        }else{
            DialogUtil.doubleButtonDialog(this,"",getString(R.string.left_edit_text),R.drawable.layer_img_xun_wen,
                new OnDialogListener() {
                    @Override
                    public void onSure() {
                        AppUtil.deleteCompressDirFileOnSendSucess(mAppContext, localImageUrls);
                        finish();
                    }

                    @Override
                    public void onCancel() {

                    }
                });
        }
    }

    @OnClick(R.id.btn_head_right)
    public void goSaveTask(View view) {
        if (!UIHelper.isFastDoubleClick())
            saveTaskInfo();
    }

    @OnClick(R.id.layout_select_class)
    public void goSelClass(View view) {
        Intent intent = new Intent();
        intent.setClass(this, SelectClassAct.class);
        intent.putExtra("classList", (Serializable) classList);
        startActivityForResult(intent, CommonConst.REQUEST_CODE_SELECT_CLASS);
    }

    @Override
    protected void processLogic() {
        if (!StringUtil.isEmpty(classList)) {
            for (KindergartenClass kc : classList) {
                if (kc.isCheck()) {
                    classIds = kc.getVirtualClassCode();
                    classNames = kc.getVirtualClassName();
                    selectClass.setText(classNames);
                }
            }
        }
        if (!isFromChildDetails && isTeacher && taskId != 0)
            getPresenter().getTaskDetail("" + taskId, userId);
    }

    @Override
    public void refreshAdapter() {
        if (sendTaskTypeAdapter == null) {
            sendTaskTypeAdapter = new SendTaskTypeAdapter(mAppContext, taskList, isTeacher, isFromChildDetails);
            sendTaskTypeAdapter.setTaskType(taskType);
            gridview.setAdapter(sendTaskTypeAdapter);
            sendTaskTypeAdapter.setOnTaskSelectListener(new SendTaskTypeAdapter.OnTaskSelectListener() {
                @Override
                public void showMoreWindow(View parent, boolean isLeft) {
                    selectWhat = isLeft;
                    EnvironmentUtil.hideInputMethod(SendTaskAct.this, parent);
                    if (mMoreWindow == null) {
                        if (isFromChildDetails) {
                            mMoreWindow = new MoreWindow(SendTaskAct.this, MoreWindow.MENU_TYPE.TYPE_1);
                        } else {
                            mMoreWindow = new MoreWindow(SendTaskAct.this, isTeacher ? MoreWindow.MENU_TYPE.TYPE_2 : MoreWindow.MENU_TYPE.TYPE_1);
                        }
                        mMoreWindow.init(new OnPopupItemClickListenter() {
                            @Override
                            public void onItemClicked(int index, View view) {
                                // Any menu choice empties the current attachments, so switching to
                                // another kind starts from an empty list.
                                taskList.clear();
                                // The TYPE_1 menu used for pupils has no courseware entry, so its
                                // indexes are shifted by one: its item 0 becomes case 1 (photo).
                                if (isFromChildDetails) {
                                    index += 1;
                                } else if (!isTeacher) {
                                    index += 1;
                                }
                                switch (index) {
                                    case 0:     //课件
                                        requestPermission(REQUEST_CODE_COURSE);
                                        break;
                                    case 1:     //照片
                                        requestPermission(REQUEST_CODE_PHOTO);
                                        break;
                                    case 2:     //拍摄
                                        requestPermission(REQUEST_CODE_CAMERA);
                                        break;
                                    case 3:     //视频
                                        requestPermission(REQUEST_CODE_VIDEO);
                                        break;
                                }
                            }
                        });
                    }
                    mMoreWindow.showMoreWindow(parent);
                }

                @Override
                public void goCoursewareAct(boolean isLeft) {
                    selectWhat = isLeft;
                    requestPermission(REQUEST_CODE_COURSE);
                }

                @Override
                public void goPhotoSelAct() {
                    requestPermission(REQUEST_CODE_PHOTO);
                }

                @Override
                public void startVideoPlayer(String videoUrl) {
                    AppUtil.startVideoPlayer(SendTaskAct.this, videoUrl, "", "");
                }

                @Override
                public void delVideo() {
                    videoInfo = null;
                }
            });
        } else {
            sendTaskTypeAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onLoadFileSuccess(String fileUrls) {
        if (isFromChildDetails) {
            student_fileUrl = fileUrls;
        } else if (isTeacher) {
            String[] urls = fileUrls.split("\\|");
            for (int i = 0; i < urls.length; i++) {
                String temp = urls[i];
                if (!StringUtil.isEmpty(temp)) {
                    TaskType taskType = new TaskType();
                    if (attachmenttype.equals("0"))
                        taskType.setImgUrl(temp);
                    else {
                        // A video's thumbnail URL is derived by replacing "mp4" with "jpg", e.g.
                        // "v/a.mp4" becomes "v/a.jpg"; every occurrence is replaced.
                        taskType.setVoideUrl(temp);
                        taskType.setImgUrl(temp.replace("mp4", "jpg"));
                    }
                    taskList.add(taskType);
                }
            }
        } else {
            student_fileUrl = fileUrls;
        }
        publicTask();
    }

    @Override
    public void onSaveSuccess(String stars) {
        if (!StringUtil.isEmpty(stars)) {
            int tempStars = StringUtil.toInt(stars);
            AppUtil.refreshUserScore(mAppContext,tempStars);
            if (isFromChildDetails && tempStars > 0) {
                DialogUtil.publishTaskDialog(SendTaskAct.this, "", getString(R.string.task_get_star, tempStars), R.drawable.layer_img_cheng_gong, getString(R.string.sure_text), new OnDialogListener() {
                    @Override
                    public void onSure() {
                        publishSuccess();
                    }

                    @Override
                    public void onCancel() {
                        publishSuccess();
                    }
                });
            } else {
                // The local items are removed now that their uploaded copies exist, then the
                // compressed image files are deleted.
                taskList.removeAll(localTaskList);
                showToast(getString(R.string.send_data_success));
                publishSuccess();
                AppUtil.deleteCompressDirFileOnSendSucess(mAppContext, localImageUrls);
            }
        }
    }

    /**
     * Clears the compression directory and returns RESULT_OK with "result" true to the caller; the
     * intent's target class only carries the result.
     */
    private void publishSuccess() {
        AppUtil.clearCompressDir(mAppContext);
        Intent intent = new Intent(SendTaskAct.this, MyTaskDetailsAct.class);
        intent.putExtra("result", true);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void showTaskDetails(TaskDetails taskDetails) {
        List<TaskType> temp = new ArrayList<>();
        classIds = taskDetails.getAcceptClass();
        classNames = taskDetails.getAcceptClassName();
        etTaskContent.setText(taskDetails.getContent().trim());
        selectClass.setText(taskDetails.getAcceptClassName());
        for (TaskAttachmentInfo taskAttachmentInfo : taskDetails.getAttachmentlist()) {
            TaskType taskType = new TaskType();
            taskType.setKjId(taskAttachmentInfo.getKj_Id());
            taskType.setKjType(taskAttachmentInfo.getType());
            taskType.setKjName(taskAttachmentInfo.getKj_Title());
            taskType.setImgUrl(taskAttachmentInfo.getPic());
            taskType.setVoideUrl(taskAttachmentInfo.getVideo());
            temp.add(taskType);
        }
        if (taskDetails.getAttachmenttype().equals("2"))
            selectResult(temp, REQUEST_CODE_COURSE, true);
        else if (taskDetails.getAttachmenttype().equals("1"))
            selectResult(temp, REQUEST_CODE_VIDEO, true);
        else if (taskDetails.getAttachmenttype().equals("0"))
            selectResult(temp, REQUEST_CODE_PHOTO, true);
        else
            selectResult(temp, REQUEST_CODE_CAMERA, true);

        // Matching is by whole codes within the "|"-joined class code string, which re-checks the
        // classes of the edited task in classList.
        String taskClassIds = taskDetails.getAcceptClass();
        // For example accept class "A1|B2" becomes "|A1|B2|", which contains "|B2|" but not "|B|",
        // so class B2 is checked and class B is not.
        for (KindergartenClass kc : classList) {
            if (("|" + taskClassIds + "|").contains("|" + kc.getVirtualClassCode() + "|")) {
                kc.setCheck(true);
            } else {
                kc.setCheck(false);
            }
        }
    }

    @Override
    public void setSendEnable() {
        headRight.setEnabled(true);
    }

    private void syncUploadFile() {
        if (StringUtil.isEmpty(taskList)) {
            publicTask();
        } else {
            localTaskList.clear();
            for (TaskType temp : taskList) {
                if (attachmenttype.equals("0")) {
                    if (!temp.getImgUrl().contains("http://"))
                        localTaskList.add(temp);
                } else {
                    if (!temp.getVoideUrl().contains("http://"))
                        localTaskList.add(temp);
                }
            }
            if (StringUtil.isEmpty(localTaskList)) {
                publicTask();
            } else {
                if (attachmenttype.equals("0")) {
                    fileUrlJoint(2, localTaskList);
                } else if (attachmenttype.equals("1")) {
                    fileUrlJoint(3, localTaskList);
                }
                // The upload uses uploadType and videoInfo set when the attachment was picked;
                // videoInfo is null after delVideo.
                getPresenter().getSendFile(uploadType, localImageUrls, localVideoUrl, "", schoolId, videoInfo);
            }
        }
    }

    private boolean verification() {
        // Also stores the trimmed text in contentStr, which getTeacherParam and getStudentParam
        // read, so it must run before publicTask.
        boolean flag = false;
        contentStr = etTaskContent.getText().toString().trim();

        // Text is required only for text-only tasks (taskType 1); an attachment task needs at
        // least one item, and a teacher publish needs at least one class.
        if (StringUtil.isEmpty(contentStr) && taskType == 1) {
            showToast(getString(R.string.task_no_content));
        } else if (taskType != 1 && taskList.size() == 0) {
            showToast(getString(R.string.task_no_attachment));
        } else if (!isFromChildDetails && isTeacher && StringUtil.isEmpty(classIds)) {
            showToast(getString(R.string.task_no_class));
        } else {
            flag = true;
        }
        return flag;
    }


    private void saveTaskInfo() {
        // Courseware items already refer to server data, so type "2" skips the upload step.
        if (verification()) {
            headRight.setEnabled(false);
            showLoading(getString(R.string.send_data_start),false);
            if (attachmenttype.equals("2")) {
                publicTask();
            } else {
                syncUploadFile();
            }
        }
    }

    private void publicTask() {
        // Child-details and pupil flows both post the completion JSON to the completion endpoint;
        // only a teacher posts the task JSON to the save endpoint.
        if (isFromChildDetails) {
            getStudentParam();
            getPresenter().getSendTask("https://api.homework.example/Activity/AddDoCompletion?os=1", json_student);
        } else {
            if (isTeacher) {
                getTeacherParam();
                getPresenter().getSendTask("https://api.homework.example/Activity/SaveActivity?os=1", json_teacher);
            } else {
                getStudentParam();
                getPresenter().getSendTask("https://api.homework.example/Activity/AddDoCompletion?os=1", json_student);
            }
        }
    }

    private void getTeacherParam() {
        // taskId is 0 for a new task and the edited task's id otherwise; the title is the content
        // text, and status and type are always "2".
        TaskInfo mTask = new TaskInfo();
        mTask.setId(taskId);
        mTask.setContent(contentStr);
        mTask.setTitle(contentStr);
        mTask.setPromoterId(userId);
        mTask.setPromoterName(nickName);
        mTask.setAcceptGrade("");
        mTask.setSchoolCode(schoolId);
        mTask.setAcceptClass(classIds);
        mTask.setAcceptClassName(classNames);
        mTask.setAttachmenttype(attachmenttype);
        mTask.setStatus("2");
        mTask.setType("2");
        mTask.setAttachmentlist(getAttInfo());
        json_teacher = JSON.toJSONString(mTask);
    }

    private List<TaskAttachmentInfo> getAttInfo() {
        if (attachmenttype.equals("2")) {
            teacher_taskList.clear();
            teacher_taskList.addAll(taskList);
        } else {
            teacher_taskList.clear();
            for (TaskType tempType : taskList) {
                if (attachmenttype.equals("0")) {
                    if (tempType.getImgUrl().contains("http://"))
                        teacher_taskList.add(tempType);
                } else if (attachmenttype.equals("1")) {
                    if (tempType.getVoideUrl().contains("http://"))
                        teacher_taskList.add(tempType);
                }
            }
        }
        List<TaskAttachmentInfo> attachmentListInfo = new ArrayList<>();
        for (TaskType tempType : teacher_taskList) {
            TaskAttachmentInfo attachmentInfo = new TaskAttachmentInfo();
            attachmentInfo.setPic(tempType.getImgUrl());
            attachmentInfo.setVideo(tempType.getVoideUrl());
            attachmentInfo.setType(tempType.getKjType());
            attachmentInfo.setKj_Id(tempType.getKjId());
            attachmentInfo.setKj_Title(tempType.getKjName());
            attachmentListInfo.add(attachmentInfo);
        }
        return attachmentListInfo;
    }

    private void getStudentParam() {
        // The attachment is the raw upload string, which stays empty when nothing was uploaded.
        HomeworkComplete homeworkComplete = new HomeworkComplete();
        homeworkComplete.setActivityId(taskId);
        homeworkComplete.setUserId(userId);
        homeworkComplete.setContent(contentStr);
        homeworkComplete.setAttachment(student_fileUrl);
        homeworkComplete.setAttachmentType(attachmenttype);
        json_student = JSON.toJSONString(homeworkComplete);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case CommonConst.REQUEST_CODE_PHOTO_SELECT:
                if (data != null && resultCode == Activity.RESULT_OK) {
                    // The picker was seeded with the current local images and returns the whole
                    // selection, so localImageUrls is replaced rather than extended.
                    List<ImageItem> resultPics = (ArrayList<ImageItem>) data.getSerializableExtra("select_result2");
                    localImageUrls.clear();
                    localImageUrls.addAll(resultPics);
                    List<TaskType> tempList = new ArrayList<>();
                    for (ImageItem temp : resultPics) {
                        TaskType tempType = new TaskType();
                        tempType.setType(2);
                        tempType.setImgUrl(temp.getPath());
                        tempType.setImgLocalUrl(temp.getPath());
                        tempList.add(tempType);
                    }
                    selectResult(tempList, 2, false);
                }
                break;
            case CommonConst.REQUEST_CODE_LOCAL_VIDEO:
                if (resultCode == Activity.RESULT_OK) {
                    List<VideoItem> resultPics = (ArrayList<VideoItem>) data.getSerializableExtra("extra.output.select.video");
                    if (!StringUtil.isEmpty(resultPics)) {
                        // Only the first returned video is used; its duration is cast to int for
                        // the item.
                        videoInfo = resultPics.get(0);
                        String videoUrl = videoInfo.getPath();
                        String videoThumb = videoInfo.getThumbPath();
                        int videoLength = (int) videoInfo.getDuration();
                        List<TaskType> tempList = new ArrayList<>();
                        TaskType tempType = new TaskType();
                        tempType.setType(3);
                        tempType.setVoideUrl(videoUrl);
                        tempType.setImgUrl(videoThumb);
                        tempType.setVideoLength(videoLength);
                        tempList.add(tempType);
                        selectResult(tempList, 3, false);
                    }
                }
                break;
            case CommonConst.REQUEST_CODE_TAKE_VIDEO:
                // A recorded video comes back as extras; a VideoItem is built from them so the
                // upload gets the same data as for a picked video.
                if (data != null && resultCode == Activity.RESULT_OK) {
                    String videoUrl = data.getStringExtra("record_video_path");
                    String videoThumb = data.getStringExtra("record_video_thumbnail");
                    int videoLength = data.getIntExtra("record_video_length", 0);
                    videoInfo = new VideoItem();
                    videoInfo.setDuration(videoLength);
                    videoInfo.setThumbPath(videoThumb);
                    videoInfo.setPath(videoUrl);
                    List<TaskType> tempList = new ArrayList<>();
                    TaskType tempType = new TaskType();
                    tempType.setType(3);
                    tempType.setVoideUrl(videoUrl);
                    tempType.setImgUrl(videoThumb);
                    tempType.setVideoLength(videoLength);
                    tempList.add(tempType);
                    selectResult(tempList, 3, false);
                }
                break;
            case CommonConst.REQUEST_CODE_SEL_COURSEWARE:
                if (resultCode == Activity.RESULT_OK) {
                    List<Courseware> resultPics = (List<Courseware>) data.getSerializableExtra("wareList");
                    List<TaskType> tempList = new ArrayList<>();
                    for (Courseware temp : resultPics) {
                        TaskType tempType = new TaskType();
                        tempType.setType(4);
                        tempType.setKjId(temp.getId());
                        tempType.setKjName(temp.getTitle());
                        tempType.setKjType(temp.getTypeid());
                        String kjContent = "";
                        if (!StringUtil.isEmpty(temp.getContents())) {
                            // Content of four characters or fewer counts as empty, e.g. "abc"
                            // gives "", so only longer text can be appended to the task text
                            // later.
                            kjContent = temp.getContents().length() <= 4 ? "" : temp.getContents();
                        }
                        tempType.setKjContent(kjContent);
                        tempType.setImgUrl(temp.getPics());
                        tempType.setVoideUrl(temp.getFilepath());
                        tempList.add(tempType);
                    }
                    selectResult(tempList, 4, false);
                }
                break;
            case CommonConst.REQUEST_CODE_SELECT_CLASS:
                if (data != null && resultCode == Activity.RESULT_OK) {
                    // Codes and names of checked classes are joined with "|" and the trailing
                    // separator cut off: A and B checked give "A|B|", then "A|B"; with none
                    // checked both become "", and a null or empty list resets only the strings.
                    classList = (List<KindergartenClass>) data.getSerializableExtra("chooseDatas");
                    classIds = "";
                    classNames = "";
                    if (classList != null && classList.size() > 0) {
                        for (KindergartenClass kc : classList) {
                            if (kc.isCheck()) {
                                classIds += kc.getVirtualClassCode() + "|";
                                classNames += kc.getVirtualClassName() + "|";
                            }
                        }
                        classIds = StringUtil.isEmpty(classIds) ? "" : classIds.substring(0, classIds.length() - 1);
                        classNames = StringUtil.isEmpty(classNames) ? "" : classNames.substring(0, classNames.length() - 1);
                        selectClass.setText(classNames);
                    }
                }
                break;
        }
    }


    /**
     * Sets the attachment kind from requestCode, adapts the grid, then appends tempList to
     * taskList and redraws; it needs the adapter already built by refreshAdapter.
     */
    private void selectResult(List<TaskType> tempList, int requestCode, boolean isType) {
        switch (requestCode) {
            case REQUEST_CODE_PHOTO://选择图片
                attachmenttype = "0";
                taskType = 2;
                uploadType = UploadType.IMAGE;
                // The grid width is three 98dp cells plus 20px; at density 2 that is 196 * 3 + 20
                // = 608px.
                int paddingWith = EnvironmentUtil.dip2px(this, 98);
                gridview.setNumColumns(3);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(paddingWith * 3 + 20, ViewGroup.LayoutParams.WRAP_CONTENT);
                gridview.setLayoutParams(params);
                sendTaskTypeAdapter.setTaskType(2);
                List<TaskType> imgLists = new ArrayList<>();
                // Local images are dropped and only remote ones kept, because the picker result
                // re-adds the full local selection; without this the images would appear twice.
                for (TaskType tasktype : taskList) {
                    if (tasktype.getImgUrl().contains("http://")) {
                        imgLists.add(tasktype);
                    }
                }
                taskList.clear();
                taskList.addAll(imgLists);
                break;
            case REQUEST_CODE_VIDEO:
                attachmenttype = "1";
                taskType = 3;
                uploadType = UploadType.VIDEO;
                gridview.setNumColumns(1);
                sendTaskTypeAdapter.setTaskType(3);
                break;
            case REQUEST_CODE_COURSE:
                attachmenttype = "2";
                taskType = 4;
                gridview.setNumColumns(2);
                sendTaskTypeAdapter.setTaskType(4);
                break;
            default:
                break;
        }
        isEdit = true;
        taskList.addAll(tempList);
        // Items now show in the grid, and isEdit makes goBack ask for confirmation.
        sendTaskTypeAdapter.notifyDataSetChanged();
        // For courseware, the first item's text is appended to the typed content when that item
        // was just added.
        if (!StringUtil.isEmpty(taskList) && taskType == 4 && taskList.size() == tempList.size())
            updateContent(taskList.get(0).getKjContent());
    }

    private void updateContent(String content) {
        // Appends with no separator and does nothing for empty text.
        if (!StringUtil.isEmpty(content)) {
            content = etTaskContent.getText().toString() + content;
            etTaskContent.setText(content);
        }
    }

    /**
     * Narrows the upload inputs to the items still listed: photos are kept when their path equals
     * a remaining item's image URL, and only if some were removed; for video the last item's URL
     * wins, and an empty list leaves it "".
     */
    private void fileUrlJoint(int requestCode, List<TaskType> tempList) {
        switch (requestCode) {
            case REQUEST_CODE_PHOTO:
                if (tempList.size() < localImageUrls.size()) {
                    List<ImageItem> localImg = new ArrayList<>();
                    for (TaskType type : tempList) {
                        for (int i = 0; i < localImageUrls.size(); i++) {
                            ImageItem imageInfo = localImageUrls.get(i);
                            if (imageInfo.getPath().equals(type.getImgUrl()))
                                localImg.add(imageInfo);
                        }
                    }
                    localImageUrls.clear();
                    localImageUrls.addAll(localImg);
                }
                break;
            case REQUEST_CODE_VIDEO:
                localVideoUrl = "";
                for (TaskType temp : tempList) {
                    localVideoUrl = temp.getVoideUrl();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public SendTaskPresenter injectDependencies() {
        taskId = getIntent().getIntExtra("taskId", 0);
        isFromChildDetails = getIntent().getBooleanExtra(EXTAR_FROM_CHILD_DETAILS, false);
        nickName = AccountLogic.getBabyName(mAppContext);
        userId = AccountLogic.getLoginUserId(mAppContext);
        schoolId = AccountLogic.getSchoolCode(mAppContext);
        isTeacher = AccountLogic.isTeacherClient(mAppContext);
        classList = (List<KindergartenClass>) getIntent().getSerializableExtra("classes");
        return new SendTaskPresenter(this, mAppContext, isTeacher);
    }

    private void requestPermission(int requestCode) {
        // Each action asks for its own permission set with a matching rationale; the same action
        // code is what onPermissionsGranted and onPermissionsDenied switch on.
        switch (requestCode) {
            case REQUEST_CODE_CAMERA:
                performCodeWithPermission(getString(R.string.permission_app_camera), REQUEST_CODE_CAMERA, CommonConst.PERMISSION_STORAGE_CAMERA_AUDIO);
                break;
            case REQUEST_CODE_PHOTO:
                performCodeWithPermission(getString(R.string.permission_app_photo), REQUEST_CODE_PHOTO, CommonConst.PERMISSION_STORAGE_CAMERA);
                break;
            case REQUEST_CODE_VIDEO:
                performCodeWithPermission(getString(R.string.permission_app_local_video), REQUEST_CODE_VIDEO, CommonConst.PERMISSION_STORAGE);
                break;
            case REQUEST_CODE_COURSE:
                performCodeWithPermission(getString(R.string.permission_app_storage), REQUEST_CODE_COURSE, CommonConst.PERMISSION_STORAGE);
                break;
            default:

                break;
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        super.onPermissionsDenied(requestCode, perms);
        // A denied permission is requested again straight away for the same action, unless it was
        // denied permanently, which the system would refuse again at once.
        if (!EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            requestPermission(requestCode);
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        super.onPermissionsGranted(requestCode, perms);
        switch (requestCode) {
            case REQUEST_CODE_CAMERA:
                // A picker opens only when the granted list is at least as long as the required
                // set.
                if (perms.size() >= CommonConst.PERMISSION_STORAGE_CAMERA_AUDIO.length) {
                    AppUtil.startShortVideoRecorder(SendTaskAct.this, CommonConst.REQUEST_CODE_TAKE_VIDEO);
                }
                break;
            case REQUEST_CODE_PHOTO:
                if (perms.size() >= CommonConst.PERMISSION_STORAGE_CAMERA.length) {
                    // Current local images are passed as the default selection so the picker shows
                    // them already chosen.
                    ArrayList<ImageItem> tempImagePath = new ArrayList<>();
                    for (TaskType tempType : taskList) {
                        if (!tempType.getImgUrl().contains("http://")) {
                            ImageItem image = new ImageItem();
                            image.setCompressPath(tempType.getImgUrl());
                            image.setPath(tempType.getImgLocalUrl());
                            tempImagePath.add(image);
                        }
                    }
                    Intent intent = new Intent(SendTaskAct.this, ImageSelectorAct.class);
                    intent.putExtra("show_camera", true); //显示拍摄按钮
                    intent.putExtra("max_select_count", 9);// 最多选择9张
                    intent.putExtra("select_count_mode", 1);
                    intent.putExtra("edit_image", true);
                    intent.putExtra("extra.imageRootDir", "/tianyinXueQu/medias/image/");
                    intent.putExtra("extra_enable_compress", false);
                    intent.putExtra("select_show_original", false);
                    intent.putExtra("extra.imageCompressDir", "/tianyinXueQu/medias/image/compress/");
                    intent.putExtra("default_list2", tempImagePath);
                    startActivityForResult(intent, CommonConst.REQUEST_CODE_PHOTO_SELECT);
                }
                break;
            case REQUEST_CODE_VIDEO:
                if (perms.size() >= CommonConst.PERMISSION_STORAGE.length) {
                    // The video picker gets a storage folder under the app's media path, with the
                    // limits 15 * 1024 * 1024 = 15728640 and 60 * 1000 = 60000.
                    AppUtil.startVideoSelector(SendTaskAct.this, CommonConst.REQUEST_CODE_LOCAL_VIDEO, AppConfig.getStoragePath(mAppContext,
                            "/tianyinXueQu/medias/video/"), 15 * 1024 * 1024, 60 * 1000, false, false);
                }
                break;
            case REQUEST_CODE_COURSE:
                if (perms.size() >= CommonConst.PERMISSION_STORAGE.length) {
                    Intent intent = new Intent(SendTaskAct.this, CoursewareAct.class);
                    // The courseware picker gets the current item count and the side flag stored
                    // by the adapter callback.
                    intent.putExtra("selectCount", taskList.size());
                    intent.putExtra("isLeft", selectWhat);
                    startActivityForResult(intent, CommonConst.REQUEST_CODE_SEL_COURSEWARE);
                }
                break;
            default:

                break;
        }
    }


}
