/*
 * Screen where a logged-in user edits the baby's name, grade and avatar and saves them through
 * UpdateUserInfoPresenter. The fields that initView reads are filled from AccountLogic and the
 * launch intent in injectDependencies. Tapping the avatar asks for permissions with code 9. On
 * grant it opens ImageSelectorAct with code 34, and onActivityResult keeps the chosen path. Saving
 * with a picture uploads it first; showUserInfoUpdated then sends the name and grade with the
 * returned image path. Without a picture it sends them directly. showUpdateResult writes the
 * cached account, sets RESULT_OK and closes, while goBack asks for confirmation when anything
 * changed.
 */
package com.elbevik.app.xuequ.account.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.elbevik.app.library.image.activity.ImageSelectorAct;
import com.elbevik.app.library.image.model.Image;
import com.elbevik.app.library.rxbus.RxBus;
import com.elbevik.app.library.support.AppConfig;
import com.elbevik.app.library.support.listener.OnDialogListener;
import com.elbevik.app.library.support.util.ResourcesUtil;
import com.elbevik.app.library.support.util.StringUtil;
import com.elbevik.app.library.support.util.UIHelper;
import com.elbevik.app.library.support.util.glide.GlideImageUtils;
import com.elbevik.app.library.support.widget.CircleImageView;
import com.elbevik.app.xuequ.account.R;
import com.elbevik.app.xuequ.account.presenter.UpdateUserInfoContract;
import com.elbevik.app.xuequ.account.presenter.UpdateUserInfoPresenter;
import com.elbevik.app.xuequ.common.base.BaseAppMVPActivity;
import com.elbevik.app.xuequ.common.constant.CommonConst;
import com.elbevik.app.xuequ.common.constant.CommonConstRxBus;
import com.elbevik.app.xuequ.common.constant.enums.UmengStatisticalEventType;
import com.elbevik.app.xuequ.common.model.Account;
import com.elbevik.app.xuequ.common.router.RouterUtil;
import com.elbevik.app.xuequ.common.router.provider.AccountService;
import com.elbevik.app.xuequ.common.util.AccountLogic;
import com.elbevik.app.xuequ.common.util.CommonToast;
import com.elbevik.app.xuequ.common.util.DialogUtil;
import com.elbevik.app.xuequ.common.util.ImageGlideOptionsUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class UpdateUserInfoAct extends BaseAppMVPActivity<UpdateUserInfoPresenter> implements UpdateUserInfoContract.View {

    /**
     * Filled by the generated ARouter injector in this package; it can be null, so redirection
     * checks it before use.
     */
    @Autowired
    public AccountService accountService;

    /**
     * Grade codes are compared with equals against gradeId and stored as the account grade in
     * showUpdateResult.
     */
    public static final String SMALL_SIZE = "3";//小班
    public static final String CENTRE_SIZE = "2";//中班
    public static final String BIG_SIZE = "1";//大班

    @BindView(R.id.ib_head_back)
    ImageButton headLeft;
    @BindView(R.id.tv_head_center_title)
    TextView headTitle;
    @BindView(R.id.btn_head_right)
    Button headRight;
    @BindView(R.id.layout_user_icon)
    RelativeLayout layoutUserIcon;
    @BindView(R.id.iv_user_icon)
    CircleImageView userIcon;
    @BindView(R.id.et_nickname)
    EditText etBabyName;
    @BindView(R.id.rb_small)
    RadioButton rbSmall;
    @BindView(R.id.rb_centre)
    RadioButton rbCentre;
    @BindView(R.id.rb_big)
    RadioButton rbBig;
    @BindView(R.id.rg_tab)
    RadioGroup rgTab;

    private String loginUserId;
    private String schoolCode;
    /**
     * Set only from the first picked image. submitBabyInfo tests it with StringUtil.isEmpty to choose
     * between uploading and the plain update.
     */
    private String imagePath;
    /**
     * 从注册进来
     */
    private boolean isFromRegister;
    private String gradeId;
    private String comeFrom;
    private String babyName;
    /**
     * Replaced wholesale on every picker result, and the whole list is handed to
     * updateUserInfoWithImages.
     */
    private ArrayList<Image> selectedImages = new ArrayList<>();
    private String phoneNum;
    private String password;
    /**
     * Only ever set to true, by a picker result or by goBack detecting a changed name or grade;
     * nothing in this class resets it.
     */
    public boolean isEdited;

    /**
     * Grade at load time, used only by goBack to detect that the radio selection changed.
     */
    private String originalGradeId;

    /**
     * No extras are added, so comeFrom, phoneNum and password read as null and isFromRegister ends
     * up false.
     */
    public static void startForResult(Activity mActivity, int code) {
        Intent intent = new Intent(mActivity, UpdateUserInfoAct.class);
        mActivity.startActivityForResult(intent, code);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.account_act_update_userinfo;
    }

    @Override
    public UpdateUserInfoPresenter injectDependencies() {
        babyName = AccountLogic.getBabyName(mAppContext);
        loginUserId = AccountLogic.getLoginUserId(mAppContext);
        // Both copies start equal, so goBack sees a grade change only after the radio listener
        // assigns a different code.
        gradeId = originalGradeId = AccountLogic.getGradeId(mAppContext);
        schoolCode = AccountLogic.getSchoolCode(mAppContext);
        comeFrom = getIntent().getStringExtra("comeFrom");
        phoneNum = getIntent().getStringExtra("phoneNum");
        password = getIntent().getStringExtra("password");
        // True only for the exact value "userRegist". A launch through startForResult gives
        // comeFrom null, and "userRegist".equals(null) is false.
        isFromRegister = !StringUtil.isEmpty(comeFrom) && "userRegist".equals(comeFrom);
        // Phone number and password come straight from the intent and may be null when those
        // extras were not supplied.
        return new UpdateUserInfoPresenter(this, mAppContext, phoneNum, password, loginUserId);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        RouterUtil.injectService(this);

        headTitle.setText(getString(R.string.account_user_info));
        headRight.setText(getString(R.string.complete_text));
        headRight.setVisibility(View.VISIBLE);
        // Any grade other than "3" or "2", including an empty string, checks the big-class button.
        if (gradeId.equals(SMALL_SIZE)) {
            rbSmall.setChecked(true);
        } else if (gradeId.equals(CENTRE_SIZE)) {
            rbCentre.setChecked(true);
        } else {
            rbBig.setChecked(true);
        }

        etBabyName.setText(babyName);
        // Visitors who did not arrive from registration get a disabled, hint-less name field and a
        // fixed drawable instead of their stored picture.
        if (AccountLogic.isVisitor(mAppContext) && !isFromRegister) {
            etBabyName.setHint("");
            etBabyName.setEnabled(false);
            userIcon.setImageResource(R.drawable.account_bg_leo);
        } else {
            etBabyName.setHint(getString(R.string.userinfo_srnc));
            etBabyName.setEnabled(true);
            // Places the cursor after the stored name; the length matches the text set above
            // because both come from AccountLogic.getBabyName.
            etBabyName.setSelection(AccountLogic.getBabyName(mAppContext).length());
            GlideImageUtils.loadImage(mAppContext, AccountLogic.getLoginBabyPic(mAppContext), userIcon, ImageGlideOptionsUtil.optUserHead());
        }
    }

    @Override
    public void initEvent() {
        rgTab.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Keeps gradeId in step with the checked button and colours the checked one white
                // and the other two grey; an unknown id changes nothing.
                if (checkedId == R.id.rb_small) {
                    gradeId = SMALL_SIZE;
                    rbSmall.setTextColor(ResourcesUtil.getColor(mAppContext, R.color.white));
                    rbBig.setTextColor(ResourcesUtil.getColor(mAppContext, R.color.common_font_color_666666));
                    rbCentre.setTextColor(ResourcesUtil.getColor(mAppContext, R.color.common_font_color_666666));
                } else if (checkedId == R.id.rb_centre) {
                    gradeId = CENTRE_SIZE;
                    rbCentre.setTextColor(ResourcesUtil.getColor(mAppContext, R.color.white));
                    rbBig.setTextColor(ResourcesUtil.getColor(mAppContext, R.color.common_font_color_666666));
                    rbSmall.setTextColor(ResourcesUtil.getColor(mAppContext, R.color.common_font_color_666666));
                } else if (checkedId == R.id.rb_big) {
                    gradeId = BIG_SIZE;
                    rbBig.setTextColor(ResourcesUtil.getColor(mAppContext, R.color.white));
                    rbSmall.setTextColor(ResourcesUtil.getColor(mAppContext, R.color.common_font_color_666666));
                    rbCentre.setTextColor(ResourcesUtil.getColor(mAppContext, R.color.common_font_color_666666));
                }
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 34 matches the code used to start ImageSelectorAct in onPermissionsGranted. A cancelled
        // pick or null data leaves the image untouched.
        if (requestCode == 34) {
            if (resultCode == RESULT_OK && data != null) {
                isEdited = true;
                // The whole list replaces selectedImages for upload, but only the first entry is
                // shown and remembered as imagePath; an empty list still marks the screen edited.
                ArrayList<Image> images = (ArrayList<Image>) data.getSerializableExtra("select_result2");
                selectedImages.clear();
                selectedImages.addAll(images);
                if (images.size() > 0) {
                    imagePath = images.get(0).getPath();
                    GlideImageUtils.loadImage(mAppContext, "file://" + imagePath, userIcon, ImageGlideOptionsUtil.optUserHead());
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        goBack();
    }

    private void goBack() {
        // Compares against the cached account name, which changes only when a save succeeds, so
        // a name left unsaved by a failed save still counts as a change.
        if (!AccountLogic.getBabyName(mAppContext).equals(etBabyName.getText().toString().trim())) {
            isEdited = true;
        }
        if (!gradeId.equals(originalGradeId)) {
            isEdited =true;
        }
        // An unchanged screen closes at once. Otherwise confirming calls cleanupTempFiles and
        // closes, while cancelling keeps the screen and its edits.
        if (!isEdited) {
            finish();
        } else {
            DialogUtil.doubleButtonDialog(this, "", getString(R.string.exit_update_userinfo_edit_text), new OnDialogListener() {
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
    }

    @Override
    public void onDestroy() {
        // Runs on every destroy, so after a confirmed exit cleanupTempFiles is called a second time
        // here.
        getPresenter().cleanupTempFiles();
        super.onDestroy();
    }

    /**
     * 权限同意回调方法
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        super.onPermissionsGranted(requestCode, perms);

        // 9 is the code passed to performCodeWithPermission in requestPhotoPermission.
        switch (requestCode) {
            case 9:
                // The picker opens only when at least as many permissions were granted as
                // CommonConst.PERMISSION_STORAGE_CAMERA lists.
                if (perms.size() >= CommonConst.PERMISSION_STORAGE_CAMERA.length) {
                    Intent intent = new Intent(mAppContext, ImageSelectorAct.class);
                    // 是否显示调用相机拍照
                    intent.putExtra("show_camera", true);
                    // 最大图片选择数量
                    intent.putExtra("max_select_count", AppConfig.IMAGE_SELECT_MAX_SIZE);
                    // 选择模式（单选或多选）
                    intent.putExtra("select_count_mode", 0);
                    // 编辑
                    intent.putExtra("edit_image", true);
                    // Picked and edited files go under a relative temp directory with compression
                    // off, and clipping uses equal x and y crop values.
                    intent.putExtra("extra.imageRootDir", "medias/image/temp/");
                    intent.putExtra("extra.imageCompressDir", "medias/image/temp/");
                    intent.putExtra("extra_enable_compress", false);
                    intent.putExtra("edit_show_clip", true);
                    intent.putExtra("extra_edit_clip_crop_x", 1.0F);
                    intent.putExtra("extra_edit_clip_crop_y", 1.0F);
                    startActivityForResult(intent, 34);
                }
                break;
        }
    }

    @OnClick({R.id.ib_head_back, R.id.btn_head_right, R.id.layout_user_icon})
    public void redirection(View view) {
        // Any click is ignored whenever UIHelper.isFastDoubleClick() returns true.
        if (UIHelper.isFastDoubleClick()) {
            return;
        }
        int id = view.getId();
        if (id == R.id.ib_head_back) {
            goBack();
        } else if (id == R.id.btn_head_right) {// 保存
            MobclickAgent.onEvent(this, UmengStatisticalEventType.CLASSPAGE_NEXT.getEventName());
            submitBabyInfo();
        } else if (id == R.id.layout_user_icon) {
            // A visitor tapping the avatar is sent to login instead of the picker, and only when
            // accountService was injected.
            if (AccountLogic.isVisitor(mAppContext)) {
                if (accountService != null) {
                    accountService.startLoginAct(this, true);
                }
            } else {
                requestPhotoPermission();
            }
        }
    }

    private void requestPhotoPermission() {
        performCodeWithPermission(getString(R.string.permission_app_photo), 9, CommonConst.PERMISSION_STORAGE_CAMERA);
    }

    /**
     * 完善信息
     */
    private void submitBabyInfo() {
        // The trimmed name is stored before validation, and an empty result stops with a warning
        // toast before anything is sent.
        babyName = etBabyName.getText().toString().trim();
        if (TextUtils.isEmpty(babyName)) {
            showToast(CommonToast.ToastType.WARNING, getString(R.string.account_input_name));
            return;
        }
        // The upload call takes no grade; it is added in showUserInfoUpdated. Without a picture, a
        // registration flow calls updateUserInfo and any other flow calls updateUserExtraInfo,
        // both with an empty image path.
        if (!StringUtil.isEmpty(imagePath)) {
            getPresenter().updateUserInfoWithImages(babyName, selectedImages, schoolCode);
        } else {
            if (isFromRegister) {
                getPresenter().updateUserInfo(gradeId, babyName, "");
            } else {
                getPresenter().updateUserExtraInfo(gradeId, babyName, "");
            }
        }
    }

    @Override
    public void showUserInfoUpdated(String babyName, String imagePath) {
        // Repeats the registration/non-registration choice of submitBabyInfo, now with the image
        // path returned by the upload.
        if (isFromRegister) {
            getPresenter().updateUserInfo(gradeId, babyName, imagePath);
        } else {
            getPresenter().updateUserExtraInfo(gradeId, babyName, imagePath);
        }
    }

    @Override
    public void showUpdateResult(String imgPath) {
        // Copies the field values babyName and gradeId into the cached account. The picture is
        // replaced only when StringUtil.isEmpty(imgPath) is false.
        Account mAccount = AccountLogic.getLoginInfo(mAppContext);
        mAccount.setBabyname(babyName);
        mAccount.setGrade(gradeId);
        if (!StringUtil.isEmpty(imgPath)) {
            mAccount.setBabypic(imgPath);
        }
        AccountLogic.storeLoginInfo(mAppContext, mAccount);
        // After storing, RxBus.getDefault().post(1, true) is called, and the screen then returns RESULT_OK and
        // closes.
        RxBus.getDefault().post(CommonConstRxBus.RXBUS_CODE_REFRESH_USER_INFO, true);
        setResult(RESULT_OK);
        finish();
    }
}
