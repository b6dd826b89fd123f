/*
 * Lets a user edit their nickname, grade and avatar, and saves the result through
 * UserInfoPresenter. createPresenter reads account values and intent extras into fields, and
 * initView fills the form from them. The radio group listener then keeps gradeId matched to the
 * checked button. Tapping the avatar starts a storage and camera permission check; a grant opens
 * the image selector, whose result sets avatarPath and selectedImages. On submit, a chosen avatar
 * is uploaded first and onAvatarUploaded then registers or updates with the returned photo;
 * without one, the save runs with an empty photo, and onUpdateSuccess writes the new values into
 * the stored account and closes.
 */
package com.elbevik.app.xuequ.module.mine.view.activity;

import android.content.Intent;
import android.os.Bundle;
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

import com.elbevik.android.app.model.ImageItem;
import com.elbevik.android.app.ui.common.activity.ImageSelectorAct;
import com.elbevik.android.common.util.ResourcesUtil;
import com.elbevik.android.common.util.StringUtil;
import com.elbevik.android.common.util.UIHelper;
import com.elbevik.android.common.util.glide.GlideImageUtils;
import com.elbevik.android.common.widget.CircleImageView;
import com.elbevik.app.xuequ.base.ActivityDependencies;
import com.elbevik.app.xuequ.base.BaseAppMVPActivity;
import com.elbevik.app.xuequ.common.constant.CommonConst;
import com.elbevik.app.xuequ.common.constant.enums.UmengStatisticalEvent;
import com.elbevik.app.xuequ.common.util.AppSpUtil;
import com.elbevik.app.xuequ.common.util.AppUtil;
import com.elbevik.app.xuequ.common.util.ImageGlideOptionsUtil;
import com.elbevik.app.xuequ.module.account.manager.AccountLogic;
import com.elbevik.app.xuequ.module.account.model.Account;
import com.elbevik.app.xuequ.module.mine.presenter.UserInfoContract;
import com.elbevik.app.xuequ.module.mine.presenter.UserInfoPresenter;
import com.tianying.xuequyouer.activity.R;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public class UpdateUserInfoAct extends BaseAppMVPActivity<UserInfoContract.UserInfoView, UserInfoPresenter> implements UserInfoContract.UserInfoView {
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
    EditText nickName;
    @BindView(R.id.rb_small)
    RadioButton rbSmall;
    @BindView(R.id.rb_centre)
    RadioButton rbCentre;
    @BindView(R.id.rb_big)
    RadioButton rbBig;
    @BindView(R.id.rg_tab)
    RadioGroup rgTab;
    /**
     * nickname holds the trimmed text from the last submit and is what onUpdateSuccess stores;
     * gradeId starts from the account and is overwritten by the radio listener whenever the
     * checked button changes.
     */
    private String nickname, gradeId, password, userId;
    private String schoolCode;
    private String phoneNum;
    private String avatarPath;
    private String comeFrom;
    /**
     * True only when the comeFrom extra equals "userRegist"; it sends saves to registerUser
     * instead of updateUserInfo and keeps visitor mode from locking the form.
     */
    private boolean fromRegister;
    /**
     * Filled from the image selector result and passed whole to uploadAvatar; the back button also
     * hands it to AppUtil to delete compressed files.
     */
    private List<ImageItem> selectedImages = new ArrayList();

    @Override
    public ActivityDependencies.BaseMvpPresenter injectDependencies() {
        // The presenter is built through createPresenter, so the field reads done there happen at
        // this point.
        return createPresenter();
    }

    /**
     * Reads the user, grade and school from AccountLogic and the origin, phone and password from
     * the starting intent, then builds the presenter; the phone and password are used only by the
     * presenter, while initView relies on gradeId and fromRegister being set here.
     */
    public UserInfoPresenter createPresenter() {
        userId = AccountLogic.getLoginUserId(mAppContext);
        gradeId = AccountLogic.getGradeId(mAppContext);
        schoolCode = AccountLogic.getSchoolCode(mAppContext);

        comeFrom = getIntent().getStringExtra("comeFrom");
        phoneNum = getIntent().getStringExtra("phoneNum");
        password = getIntent().getStringExtra("password");

        fromRegister = !StringUtil.isEmpty(comeFrom) && comeFrom.equals("userRegist");
        return new UserInfoPresenter(this, this, phoneNum, password, userId);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.act_update_userinfo;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        headTitle.setText(getString(R.string.mine_user_info));
        headRight.setText(getString(R.string.complete_text));

        headRight.setVisibility(View.VISIBLE);

        // Grade "3" checks rbSmall and "2" checks rbCentre; any other value, including "1", falls
        // to rbBig, which matches the ids the radio listener assigns.
        if (gradeId.equals("3")) {
            rbSmall.setChecked(true);
        } else if (gradeId.equals("2")) {
            rbCentre.setChecked(true);
        } else {
            rbBig.setChecked(true);
        }
        // While the stored account info is incomplete the header back button is hidden, so the
        // header only offers the complete button.
        if(!AccountLogic.isUserInfoComplete(mAppContext)){
            headLeft.setVisibility(View.GONE);
        }else{
            headLeft.setVisibility(View.VISIBLE);
        }
        nickName.setText(AccountLogic.getBabyName(mAppContext));

        // A visitor who did not come from registration gets a disabled, hint-less nickname field
        // and a fixed placeholder image instead of the stored avatar.
        if (AccountLogic.isVisitor(mAppContext) && !fromRegister) {
            nickName.setHint("");
            nickName.setEnabled(false);
            userIcon.setImageResource(R.drawable.bg_leo);
        } else {
            nickName.setHint(getString(R.string.userinfo_srnc));
            nickName.setEnabled(true);
            //默认光标定位在最后一个位置
            nickName.setSelection(AccountLogic.getBabyName(mAppContext).length());
            GlideImageUtils.with(mAppContext, AccountLogic.getLoginBabyPic(mAppContext), userIcon, ImageGlideOptionsUtil.optUserHead());
        }
    }

    @Override
    public void onUpdateSuccess(String photo) {
        AppSpUtil.setRefreshUserHead(mAppContext, true);
        Account account = AccountLogic.getLoginInfo(mAppContext);
        // nickname was set by submitUserInfo, so the stored name is exactly the trimmed text that
        // was submitted.
        account.setBabyname(nickname);
        account.setGrade(gradeId);
        if (!StringUtil.isEmpty(photo)) {
            account.setBabypic(photo);
        }
        AccountLogic.storeLoginInfo(mAppContext, account);
        AppUtil.clearCompressDir(mAppContext);
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void initEvent() {
        // Each case stores the grade id for the checked button, colours that button white and
        // resets the other two to grey.
        rgTab.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_small:
                        gradeId = "3";
                        rbSmall.setTextColor(ResourcesUtil.getColor(mAppContext, com.elbevik.app.framework.R.color.white));
                        rbBig.setTextColor(ResourcesUtil.getColor(mAppContext, R.color.common_font_color_66));
                        rbCentre.setTextColor(ResourcesUtil.getColor(mAppContext, R.color.common_font_color_66));
                        break;
                    case R.id.rb_centre:
                        gradeId = "2";
                        rbCentre.setTextColor(ResourcesUtil.getColor(mAppContext, com.elbevik.app.framework.R.color.white));
                        rbBig.setTextColor(ResourcesUtil.getColor(mAppContext, R.color.common_font_color_66));
                        rbSmall.setTextColor(ResourcesUtil.getColor(mAppContext, R.color.common_font_color_66));
                        break;
                    case R.id.rb_big:
                        gradeId = "1";
                        rbBig.setTextColor(ResourcesUtil.getColor(mAppContext, com.elbevik.app.framework.R.color.white));
                        rbSmall.setTextColor(ResourcesUtil.getColor(mAppContext, R.color.common_font_color_66));
                        rbCentre.setTextColor(ResourcesUtil.getColor(mAppContext, R.color.common_font_color_66));
                        break;
                }
            }
        });
    }

    @OnClick({R.id.ib_head_back, R.id.layout_user_icon, R.id.btn_head_right})
    public void redirection(View view) {
        // Clicks that UIHelper reports as a fast double click are dropped, so one quick double tap
        // cannot submit or open the picker twice.
        if (!UIHelper.isFastDoubleClick()) {
            switch (view.getId()) {
                case R.id.ib_head_back:
                    // Leaving discards the compressed files made for the images picked so far.
                    AppUtil.deleteCompressDirFileOnSendSucess(mAppContext, selectedImages);
                    finish();
                    break;
                case R.id.layout_user_icon:
                    // Visitors are sent to login instead of the picker; the return skips
                    // pickAvatar.
                    if (AccountLogic.isVisitor(mAppContext)) {
                        AppUtil.visitorJumpLogin(this);
                        return;
                    }
                    pickAvatar();
                    break;
                case R.id.btn_head_right:
                    com.umeng.analytics.MobclickAgent.onEvent(this, UmengStatisticalEvent.CLASSPAGE_NEXT.getEventName());
                    // The score-refresh flag is set before submitting, so it is set even when the
                    // empty-name check then stops the save.
                    AppSpUtil.setRefreshUserScore(mAppContext, true);
                    submitUserInfo();
                    break;
            }
        }
    }

    /**
     * The nickname is trimmed, so whitespace-only input counts as empty and only shows a toast.
     * With an avatar chosen, only the upload starts here and onAvatarUploaded finishes the save;
     * otherwise the save runs at once with an empty photo.
     */
    private void submitUserInfo() {
        nickname = nickName.getText().toString().trim();
        if (StringUtil.isEmpty(nickname)) {
            showToast(getString(R.string.mine_input_name));
        } else if (!StringUtil.isEmpty(avatarPath)) {
            getPresenter().uploadAvatar(nickname, selectedImages, schoolCode);
        } else {
            if (fromRegister) {
                getPresenter().registerUser(gradeId, nickname, "");
            } else {
                getPresenter().updateUserInfo(gradeId, nickname, "");
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Request 34 is the image selector started in onPermissionsGranted; a cancelled result
            // or missing data leaves the previous choice untouched.
            case 34:
                if (resultCode == RESULT_OK && data != null) {
                    ArrayList<ImageItem> resultList = (ArrayList<ImageItem>) data.getSerializableExtra("select_result2");
                    // The list is replaced, not appended, so only the latest selection counts;
                    // avatarPath takes the first item's path, so picking three images keeps three
                    // entries but shows the first as the avatar.
                    selectedImages.clear();
                    selectedImages.addAll(resultList);
                    if (resultList.size() > 0) {
                        avatarPath = resultList.get(0).getPath();
                        GlideImageUtils.with(mAppContext, "file://" + avatarPath, userIcon, ImageGlideOptionsUtil.optUserHead());
                    }
                }
                break;
        }
    }

    @Override
    public void onAvatarUploaded(String name, String photo) {
        if (fromRegister) {
            getPresenter().registerUser(gradeId, name, photo);
        } else {
            getPresenter().updateUserInfo(gradeId, name, photo);
        }
    }

    private void pickAvatar() {
        // Request code 9 ties this check to the case 9 branches in both permission callbacks.
        performCodeWithPermission(getString(R.string.permission_app_photo), 9, CommonConst.PERMISSION_STORAGE_CAMERA);
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        super.onPermissionsDenied(requestCode, perms);
        switch (requestCode) {
            // A denial asks again, so the prompt repeats until it is granted; a permanent denial is
            // not asked again, as the system would refuse it at once. Control then falls through to
            // default, which only breaks.
            case 9:
                if (!EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
                    pickAvatar();
                }
            default:
                break;
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        super.onPermissionsGranted(requestCode, perms);
        switch (requestCode) {
            case 9:
                // The picker opens only when the granted list is at least as long as the requested
                // permission set, so a partial grant does nothing.
                if (perms.size() >= CommonConst.PERMISSION_STORAGE_CAMERA.length) {
                    //选择图片
                    Intent intent = new Intent(mAppContext, ImageSelectorAct.class);
                    // 是否显示相机
                    intent.putExtra("show_camera", true);
                    // 选择数量
                    intent.putExtra("max_select_count", 9);
                    // 模式 (支持 单选/多选)
                    intent.putExtra("select_count_mode", 0);
                    // 编辑图片
                    intent.putExtra("edit_image", true);
                    //初始化图片目录
                    intent.putExtra("extra.imageRootDir", "/demoStudio/medias/image/");
                    //初始化图片缓存目录
                    intent.putExtra("extra.imageCompressDir", "/demoStudio/medias/image/compress/");
                    //是否压缩图片
                    intent.putExtra("extra_enable_compress", false);
                    // The selection comes back to onActivityResult under request code 34.
                    startActivityForResult(intent, 34);
                }
                break;
        }
    }
}
