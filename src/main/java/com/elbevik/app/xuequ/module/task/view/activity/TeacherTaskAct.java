/*
 * Shows a teacher's task list for one class, together with the teacher's score, name, school and
 * avatar, and links to publishing, editing, deleting and opening tasks. The activity is the view
 * of a presenter: it builds the presenter from stored account values, hands pull-to-refresh and
 * load-more gestures to it, and the presenter calls back through the contract methods to fill the
 * list, set the class title and report empty or end-of-data states. The adapter wraps the
 * presenter's own task list, so adapter positions index straight into getTeacherTasks(). Task data
 * is first fetched from onPermissionsGranted. A limited-time activity check runs 1.5 s after setup
 * and can post a message to a weak-referenced handler, which shows an image dialog.
 */
package com.elbevik.app.xuequ.module.task.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.elbevik.android.common.listener.OnDialogListener;
import com.elbevik.android.common.util.EnvironmentUtil;
import com.elbevik.android.common.util.ResourcesUtil;
import com.elbevik.android.common.util.UIHelper;
import com.elbevik.android.common.util.glide.GlideImageUtils;
import com.elbevik.android.common.widget.CircleImageView;
import com.elbevik.android.common.widget.CustomListView;
import com.elbevik.app.xuequ.base.BaseAppMVPActivity;
import com.elbevik.app.xuequ.common.constant.CommonConst;
import com.elbevik.app.xuequ.common.util.AppUtil;
import com.elbevik.app.xuequ.common.util.DialogUtil;
import com.elbevik.app.xuequ.common.util.ImageGlideOptionsUtil;
import com.elbevik.app.xuequ.common.widget.actionsheetlayout.ActionSheetLayout;
import com.elbevik.app.xuequ.common.widget.adlibrary.AdManager2;
import com.elbevik.app.xuequ.common.widget.dialogfrag.BaseFragmentDialog;
import com.elbevik.app.xuequ.common.widget.dialogfrag.CommonFragDialog;
import com.elbevik.app.xuequ.common.widget.emptylayout.ProgressFrameLayout;
import com.elbevik.app.xuequ.common.widget.popmenu.OnPopupItemClickListenter;
import com.elbevik.app.xuequ.module.account.manager.AccountLogic;
import com.elbevik.app.xuequ.module.account.view.activity.VerificationCodeLoginAct;
import com.elbevik.app.xuequ.module.common.model.HomeRecomment;
import com.elbevik.app.xuequ.module.common.model.KindergartenClass;
import com.elbevik.app.xuequ.module.common.view.activity.WebBrowseAct;
import com.elbevik.app.xuequ.module.common.view.adapter.ClassSelectAdapter;
import com.elbevik.app.xuequ.module.frame.view.activity.MainFrameAct;
import com.elbevik.app.xuequ.module.mine.view.activity.UpdateUserInfoAct;
import com.elbevik.app.xuequ.module.task.model.LastActivity;
import com.elbevik.app.xuequ.module.task.model.LimitActivity;
import com.elbevik.app.xuequ.module.task.model.TaskDetails;
import com.elbevik.app.xuequ.module.task.presenter.TeacherTaskContract;
import com.elbevik.app.xuequ.module.task.presenter.TeacherTaskPresenter;
import com.elbevik.app.xuequ.module.task.view.adapter.TeacherTaskAdapter;
import com.elbevik.app.xuequ.module.teacherresource.view.activity.TeacherResourceAct;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tianying.xuequyouer.activity.R;
import com.umeng.socialize.UMShareAPI;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * The same object serves as the contract view and as both refresh-layout listeners, so gestures
 * and presenter callbacks meet here.
 */
public class TeacherTaskAct extends BaseAppMVPActivity<TeacherTaskPresenter> implements TeacherTaskContract.View,
    OnLoadmoreListener,
        OnRefreshListener {

    /**
     * Intent key for the entry point; when it is absent, injectDependencies falls back to
     * COME_FROM_LOGIN, which makes back and home open the main frame instead of just finishing.
     */
    private static final String EXTRA_COME_FROM = "extra.comeFrom";

    @BindView(R.id.ib_head_back)
    ImageButton headBack;

    @BindView(R.id.tv_head_center_title)
    TextView headTitle;

    @BindView(R.id.btn_head_right)
    Button headRight;

    @BindView(R.id.layout_title_center)
    View layoutCenter;

    @BindView(R.id.progress_layout)
    ProgressFrameLayout mProgressLayout;

    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;

    @BindView(R.id.iv_task_head)
    CircleImageView ivHead;

    @BindView(R.id.tv_teacher_name)
    TextView tvTeacherName;

    @BindView(R.id.tv_school)
    TextView tvSchool;

    @BindView(R.id.tv_score)
    TextView tvScore;

    @BindView(R.id.tv_no_content)
    TextView tvNoContent;

    @BindView(R.id.lv_tasks)
    CustomListView lvTasks;
    
    @BindView(R.id.btn_add)
    Button btnAdd;

    @BindView(R.id.iv_exchange)
    ImageView ivExchange;

    @BindView(R.id.iv_limit_activity)
    ImageView ivLimitActivity;

    @BindView(R.id.iv_action_arrow)
    ImageView ivArrow;

    @BindView(R.id.action_sheet)
    ActionSheetLayout asClassSelect;

    /**
     * Created lazily in refreshAdapter around the presenter's task list; null until the presenter
     * first delivers tasks.
     */
    private TeacherTaskAdapter mAdapter;

    /**
     * Account values read in injectDependencies and then passed along with the list requests.
     */
    private String schoolCode;
    private String userId;
    private String gradeCode;
    /**
     * Virtual code of the class whose tasks are shown; set by initClassName or the class picker,
     * and sent with list, delete and detail requests.
     */
    private String classId;
    private String className;
    private int comeFrom;

    /**
     * Index of the task last tapped, confirmed for deletion or opened for editing, always into the
     * presenter's task list.
     */
    private int curPosition;

    /**
     * Holds the activity only weakly, so queued ad-dialog messages are dropped once the activity
     * is gone or finishing.
     */
    private Handler mHandler = new MyHandler(this);

    /**
     * Plain launch from an activity; carries only the entry point.
     */
    public static void startIntent(Activity activity, int comeFrom) {
        Intent intent = new Intent(activity, TeacherTaskAct.class);
        intent.putExtra(EXTRA_COME_FROM, comeFrom);
        activity.startActivity(intent);
    }

    /**
     * Works from any context, hence NEW_TASK; CLEAR_TOP makes an existing instance receive the
     * extras in onNewIntent. A non-null bundle and the actionType are later forwarded to the main
     * frame by parseIntent.
     */
    public static void startIntent(Context context, Bundle bundle, int actionType, int comeFrom) {
        Intent intent = new Intent(context, TeacherTaskAct.class);
        intent.putExtra(EXTRA_COME_FROM, comeFrom);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        if (null != bundle) {
            intent.putExtra("bundle", bundle);
        }
        intent.putExtra("actionType", actionType);
        context.startActivity(intent);
    }


    @Override
    protected int getLayoutResId() {
        return R.layout.act_teacher_task;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        headRight.setText(getString(R.string.teacher_resource_common_title));
        headBack.setImageResource(R.drawable.btn_home);
        headRight.setVisibility(View.VISIBLE);

        // Any power value other than "0" shows the publish button.
        String _power = AccountLogic.getTeaPower(mAppContext);
        boolean hasPower = !_power.equals("0") ;
        btnAdd.setVisibility(hasPower ? View.VISIBLE : View.GONE);

        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadmoreListener(this);

        initPersonalInfo();
        // The first task fetch happens in onPermissionsGranted, so no list appears until storage
        // access is granted.
        requestPermission();
        // Handles a bundle passed on first launch the same way onNewIntent handles later ones.
        parseIntent(getIntent());

        // Runs on the UI thread after 1500 ms; userId comes from injectDependencies.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                getPresenter().getLimitActivity(userId);
            }
        }, 1500);
    }

    @Override
    protected void initEvent() {

        headBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back icon follows the same rule as the system back key.
                goMainFrame();
            }
        });

        layoutCenter.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The picker needs at least one class; until the class list arrives, tapping the
                // title does nothing.
                if (UIHelper.isFastDoubleClick() || getPresenter().getClasses().size() == 0) {
                    return;
                }
                
                showSelectClassDialog();
            }
        });

        headRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!UIHelper.isFastDoubleClick()) {
                    TeacherResourceAct.start(TeacherTaskAct.this);
                }
            }
        });

        ivHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!UIHelper.isFastDoubleClick()) {
                    Intent intent = new Intent(TeacherTaskAct.this , UpdateUserInfoAct.class);
                    startActivityForResult(intent , 51);
                }
            }
        });

        btnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UIHelper.isFastDoubleClick()) {
                    return;
                }

                Intent intent = new Intent(TeacherTaskAct.this, SendTaskAct.class);
                // The class list goes out as a Serializable extra, so the presenter's list must be
                // a serializable List implementation.
                intent.putExtra("classes", (Serializable) getPresenter().getClasses());
                startActivityForResult(intent, CommonConst.REQUEST_CODE_PUBLISH);
            }
        });

        ivLimitActivity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!UIHelper.isFastDoubleClick()) {
                    LimitActivityH5Act.startIntent(TeacherTaskAct.this, getPresenter().getClasses());
                }
            }
        });

        ivExchange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!UIHelper.isFastDoubleClick()) {
                    Intent intent = new Intent(TeacherTaskAct.this, WebBrowseAct.class);
                    // The exchange icon and the score text open the same mall page for this user,
                    // with a help page offered on the right.
                    intent.putExtra("weburl", "http://www.school-app.example/mall/teaindex?userid=" + userId);
                    intent.putExtra("showLoading", true);
                    intent.putExtra("webtbottombarshow", false);
                    intent.putExtra("isright", true);
                    intent.putExtra("righturl", "http://www.school-app.example/HelpDocument/TeacherGifts.htm");
                    startActivity(intent);
                }
            }
        });

        tvScore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!UIHelper.isFastDoubleClick()) {
                    Intent intent = new Intent(TeacherTaskAct.this, WebBrowseAct.class);
                    intent.putExtra("weburl", "http://www.school-app.example/mall/teaindex?userid=" + userId);
                    intent.putExtra("showLoading", true);
                    intent.putExtra("webtbottombarshow", false);
                    intent.putExtra("isright", true);
                    intent.putExtra("righturl", "http://www.school-app.example/HelpDocument/TeacherGifts.htm");
                    startActivity(intent);
                }
            }
        });

        // Adapter positions index the presenter's list directly, because the adapter was built on
        // that same list; mAdapter must already exist at this point.
        mAdapter.setmListener(new TeacherTaskAdapter.OnAdapterListener() {
            @Override
            public void onItemClick(int position) {
                curPosition = position;
                TaskDetails task = getPresenter().getTeacherTasks().get(curPosition);
                TeacherTaskDetailAct.startIntent(TeacherTaskAct.this, task, task.getId() + "", classId);
            }

            @Override
            public void onDelet(final int position) {
                DialogUtil.doubleButtonDialog(TeacherTaskAct.this, "", getString(R.string.task_delete_class_activity), R.drawable.layer_img_bu_she, new OnDialogListener() {
                    @Override
                    public void onSure() {
                        curPosition = position;
                        TaskDetails task = getPresenter().getTeacherTasks().get(curPosition);
                        getPresenter().getTeacgerTaskDel(task.getId(), classId, curPosition);
                    }

                    @Override
                    public void onCancel() {
                    }
                });
            }

            @Override
            public void onSave(int position) {
                curPosition = position;
                TaskDetails task = getPresenter().getTeacherTasks().get(curPosition);
                Intent intent = new Intent(TeacherTaskAct.this, SendTaskAct.class);
                intent.putExtra("taskId", task.getId());
                intent.putExtra("classes", (Serializable) getPresenter().getClasses());
                startActivityForResult(intent, CommonConst.REQUEST_CODE_SAVE);
            }
        });
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onNewIntent(Intent intent) {

        super.onNewIntent(intent);

        // Replaces the stored intent, so getIntent and parseIntent see the new extras instead of
        // the launch ones.
        setIntent(intent);

        // A logged-out user is sent to code login and this screen closes without handling the
        // extras.
        if (!AccountLogic.isLogin(mAppContext)) {
            VerificationCodeLoginAct.launch(TeacherTaskAct.this, false);
            finish();
            return;
        }

        parseIntent(getIntent());
    }

    /**
     * Forwards to the main frame only when a bundle is present; a missing actionType reads as 0,
     * which passes the >= 0 check, so only a negative value blocks forwarding.
     */
    private void parseIntent(Intent intent) {

        Bundle bm = intent.getBundleExtra("bundle");
        int actionType = intent.getIntExtra("actionType", 0);

        if (bm != null && actionType >= 0) {
            MainFrameAct.startWithBundle(TeacherTaskAct.this, bm, actionType);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The share SDK gets every result as well, for share flows started from this screen.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            // After a publish, the stored score is read again, the list refreshes through the
            // refresh layout and the latest activity info is requested.
            case CommonConst.REQUEST_CODE_PUBLISH:
                if (resultCode == RESULT_OK) {
                    tvScore.setText(getString(R.string.task_teacher_jf, AccountLogic.getUserScore(mAppContext)));
                    AppUtil.autoRefreshUI(mRefreshLayout);
                    getPresenter().getLastActivityInfo(userId);
                }
                break;
            case CommonConst.REQUEST_CODE_SAVE:
                if (resultCode == RESULT_OK) {
                    AppUtil.autoRefreshUI(mRefreshLayout);
                }
                break;
            // 51 is the request code of the profile edit opened from the avatar; on success, name,
            // school, score and picture are reloaded.
            case 51:
                if (resultCode == RESULT_OK) {
                    initPersonalInfo();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the share SDK for this activity once it is destroyed.
        UMShareAPI.get(this).release();
    }


    private void initPersonalInfo() {
        tvScore.setText(getString(R.string.task_teacher_jf, AccountLogic.getUserScore(mAppContext)));
        tvTeacherName.setText(AccountLogic.getBabyName(mAppContext));
        tvSchool.setText(AccountLogic.getSchoolName(mAppContext));
        GlideImageUtils.with(mAppContext, AccountLogic.getLoginBabyPic(mAppContext), ivHead, ImageGlideOptionsUtil.optUserHead());
    }

    @Override
    public void showLoading() {
        mProgressLayout.showLoading();
    }

    @Override
    public void refreshAdapter() {
        // The first delivery creates the adapter on the presenter's list; later ones only notify,
        // since that same list object is already shown.
        if (mAdapter == null) {
            mAdapter = new TeacherTaskAdapter(this, getPresenter().getTeacherTasks());
            lvTasks.setAdapter(mAdapter);
        } else {
            mAdapter.notifyDataSetChanged();
        }

        // An empty list leaves visibility unchanged here; only a non-empty one switches to
        // content.
        if (mAdapter.getCount() > 0) {
            showContentUI(true);
        }
    }

    @Override
    public void refreshComplete() {
        AppUtil.onRefreshComplete(mRefreshLayout);
    }

    @Override
    public void updateUI() {
        AppUtil.autoRefreshUI(mRefreshLayout);
    }

    @Override
    public void showContentUI(boolean hasContent) {
        // The views may be unbound when a late callback arrives, so both are checked first.
        if (tvNoContent != null && lvTasks != null) {
            if (hasContent) {
                tvNoContent.setVisibility(View.GONE);
                lvTasks.setVisibility(View.VISIBLE);
            } else {
                tvNoContent.setVisibility(View.VISIBLE);
                lvTasks.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void showIvArrow(boolean isVisible , String title) {
        if (ivArrow == null || headTitle == null) {
            return;
        }

        // With the arrow shown, the given class title is used; otherwise a generic class label
        // replaces it.
        if (isVisible) {
            ivArrow.setVisibility(View.VISIBLE);
            headTitle.setText(title);
        } else {
            ivArrow.setVisibility(View.GONE);
            headTitle.setText(getString(R.string.task_class));
        }
    }

    @Override
    public void showLimitActivity(List<LimitActivity> list) {

        // Only the first entry decides. If it is open (isOpen == 1), the activity icon replaces
        // the exchange icon, and its layer flag queues the ad dialog with the whole list. A null,
        // empty or closed list falls back to the exchange icon; for example, a one-item list with
        // isOpen 0 shows exchange.
        if (null == list || list.size() == 0) {
            ivExchange.setVisibility(View.VISIBLE);
            ivLimitActivity.setVisibility(View.GONE);

        } else if (1 == list.get(0).getIsOpen()) {
            ivLimitActivity.setVisibility(View.VISIBLE);
            ivExchange.setVisibility(View.GONE);
            if (list.get(0).isShowLayer()) {
                // Posted through the handler, which skips it once the activity is finishing; the
                // handler casts obj to ArrayList.
                Message message = Message.obtain();
                message.what = 1;
                message.obj = list;
                mHandler.sendMessage(message);
            }

        } else {
            ivExchange.setVisibility(View.VISIBLE);
            ivLimitActivity.setVisibility(View.GONE);
        }
    }

    @Override
    public void showLastActivityInfo(LastActivity activit) {
        // An empty title falls back to a fixed default string.
        String title = TextUtils.isEmpty(activit.getTitle()) ? "\u73ed\u7ea7\u6d3b\u52a8" : activit.getTitle();
        String shareUrl = activit.getShareUrl();
        String summary = activit.getSummary();
        AppUtil.showShareDialog(TeacherTaskAct.this, getSupportFragmentManager(), false,
                title, shareUrl, summary, new OnPopupItemClickListenter() {
                    @Override
                    public void onItemClicked(int which, View view) {
                        // Clicking any share item asks the presenter to credit share points to
                        // this user.
                        getPresenter().addShareScore(userId);
                    }
                });
    }

    @Override
    public void goMainFrame() {
        // Users who came from login go to the main frame; every other entry point just closes this
        // screen.
        if (comeFrom == CommonConst.COME_FROM_LOGIN) {
            MainFrameAct.start(TeacherTaskAct.this);
        } else {
            finish();
        }
    }

    @Override
    public void initClassName(String className, String classCode) {
        if (headTitle != null) {
            headTitle.setText(className);
            // An empty class code keeps the previous classId, while the title still changes.
            if (!TextUtils.isEmpty(classCode)) {
                this.classId = classCode;
            }
        }
    }

    @Override
    public void updateUserScore() {
        tvScore.setText(getString(R.string.task_teacher_jf, AccountLogic.getUserScore(mAppContext)));
    }

    @Override
    public boolean isFinish() {
        return this.isFinishing();
    }

    @Override
    public void onBackPressed() {
        // super finishes the activity first; goMainFrame then either opens the main frame or calls
        // finish again.
        super.onBackPressed();
        goMainFrame();
    }

    @Override
    public TeacherTaskPresenter injectDependencies() {
        // The account fields are filled here, where the presenter is built, and are reused by the
        // requests below.
        userId = AccountLogic.getLoginUserId(mAppContext);
        schoolCode = AccountLogic.getSchoolCode(mAppContext);
        gradeCode = AccountLogic.getGradeId(mAppContext);
        comeFrom = getIntent().getIntExtra(EXTRA_COME_FROM, CommonConst.COME_FROM_LOGIN);
        return new TeacherTaskPresenter(this, mAppContext, userId, schoolCode, gradeCode);
    }

    @Override
    public void onLoadmore(final RefreshLayout mRefreshLayout) {
        // Offline, the indicator stops and an error view offers a retry, which starts a full
        // refresh through the layout rather than another load-more.
        if (!EnvironmentUtil.isNetworkConnected(mAppContext)) {
            AppUtil.onRefreshComplete(mRefreshLayout);
            mProgressLayout.showError(R.drawable.ic_no_network, getString(R.string.network_not_connected), null, getString(R.string.empty_btn_click_retry), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppUtil.autoRefreshUI(mRefreshLayout);
                }
            });
        } else {
            // The same request as a refresh for the current class, with 2 in the last argument
            // where onRefresh passes 1.
            getPresenter().getTeacgerList(schoolCode, gradeCode, classId, userId, 10, 2);
        }
    }

    @Override
    public void onRefresh(final RefreshLayout mRefreshLayout) {
        if (!EnvironmentUtil.isNetworkConnected(mAppContext)) {
            AppUtil.onRefreshComplete(mRefreshLayout);
            mProgressLayout.showError(R.drawable.ic_no_network, getString(R.string.network_not_connected), null, getString(R.string.empty_btn_click_retry), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppUtil.autoRefreshUI(mRefreshLayout);
                }
            });

        } else {
            // User info is fetched on every refresh; a first-time refresh loads the class list
            // instead of tasks, and later ones fetch tasks for classId.
            getPresenter().getUserInfo();

            if (getPresenter().isFirstTime()) {
                getPresenter().getClassList(userId);
            } else {
                getPresenter().getTeacgerList(schoolCode, gradeCode, classId, userId, 10, 1);
            }
        }
    }

    @Override
    public void onDataNoMore() {
        // Puts the layout into its no-more-data state after the presenter reports the end of the
        // list.
        mRefreshLayout.finishLoadmoreWithNoMoreData();
    }

    private void requestPermission() {
        performCodeWithPermission(getString(R.string.permission_app_storage), CommonConst.REQUEST_CODE_PERMISSION_STORAGE, CommonConst.PERMISSION_STORAGE);
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        super.onPermissionsDenied(requestCode, perms);

        switch (requestCode) {
            case CommonConst.REQUEST_CODE_PERMISSION_STORAGE:
                // A denial requests the permission again straight away, with the same request code
                // 9, unless it is permanent, which the system would refuse again at once.
                if (!EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
                    requestPermission();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        super.onPermissionsGranted(requestCode, perms);

        switch (requestCode) {
            case CommonConst.REQUEST_CODE_PERMISSION_STORAGE:
                // Goes on only when the granted list is at least as long as the requested storage
                // set; a partial grant loads nothing.
                if (perms.size() >= CommonConst.PERMISSION_STORAGE.length) {
                    // Local data is loaded before the first network fetch, which then follows the
                    // same first-time rule as onRefresh.
                    getPresenter().loadDbData();
                    getPresenter().getUserInfo();

                    if (getPresenter().isFirstTime()) {
                        getPresenter().getClassList(userId);
                    } else {
                        getPresenter().getTeacgerList(schoolCode, gradeCode, classId, userId, 10, 1);
                    }
                }
                break;
        }
    }

    private void showSelectClassDialog() {
        // The arrow points up while the picker is open and turns back down in the dismiss
        // listener.
        ivArrow.setImageResource(R.drawable.arrow_up);

        // A transparent selector, so tapped rows show no highlight.
        int selectorId = com.elbevik.app.framework.R.color.transparent;

        // Invisible header with the title bar's height, so the list opens below it
        View headView = new View(mAppContext);
        headView.setBackgroundColor(ResourcesUtil.getColor(mAppContext, com.elbevik.app.framework.R.color.white));
        headView.setAlpha(0);
        headView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, headTitle.getHeight()));

        // Translucent filler that runs from the title bar to the bottom of the screen; for
        // example, a 1920 px screen with a 144 px title gives 1920 - 144 = 1776 px.
        TextView footerView = new TextView(mAppContext);
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, EnvironmentUtil.screenHeight(mAppContext) - headTitle.getHeight());
        footerView.setBackgroundColor(ResourcesUtil.getColor(mAppContext, com.elbevik.app.framework.R.color.transparent2));
        footerView.setLayoutParams(params);

        ClassSelectAdapter adapter = new ClassSelectAdapter(mAppContext, getPresenter().getClasses());

        CommonFragDialog.newInstance()
                .setHeadView(headView)
                .setFooterView(footerView)
                .setBackgroundResource(ResourcesUtil.getColor(mAppContext, com.elbevik.app.framework.R.color.transparent))
                .setIsListHolder(true)
                .setAdapter(adapter)
                .setSelectorId(selectorId)
                .setAddToList(false)
                .setDefulItemClickListener(new CommonFragDialog.DefulItemClickListener() {
                    @Override
                    public void onItemClick(int position, Object item, BaseFragmentDialog dialog) {
                        dialog.dismiss();
                        KindergartenClass ktTeacherClass = (KindergartenClass) item;
                        if (ktTeacherClass == null) {
                            return;
                        }

                        // The class whose code matches the pick is marked checked and all others
                        // unchecked, so the next opening shows the current choice.
                        for (KindergartenClass ktTeacherClass1 : getPresenter().getClasses()) {
                            ktTeacherClass1.setCheck(ktTeacherClass1.getVirtualClassCode().equals(ktTeacherClass.getVirtualClassCode()));
                        }
                        // Picking the class already shown only closes the dialog; a different
                        // class switches classId and the title and starts a refresh, which reloads
                        // tasks for it.
                        if (!classId.equals(ktTeacherClass.getVirtualClassCode())) {
                            classId = ktTeacherClass.getVirtualClassCode();
                            className = ktTeacherClass.getVirtualClassName();
                            headTitle.setText(className);

                            AppUtil.autoRefreshUI(mRefreshLayout);
                        }
                    }
                })
                .setOnClickListener(new BaseFragmentDialog.OnClickListener() {
                    @Override
                    public void onClick(BaseFragmentDialog dialog, View v) {
                        dialog.dismiss();
                    }
                })
                .setGravity(Gravity.TOP)
                .setDimAmount(0.0f)
                .setAnimStyle(0)
                .setOnDisMissListener(new BaseFragmentDialog.OnDisMissListener() {
                    @Override
                    public void onDismiss() {
                        ivArrow.setImageResource(R.drawable.arrow_down);
                    }
                })
                .show(getSupportFragmentManager());
    }

    private static class MyHandler extends Handler {

        WeakReference<TeacherTaskAct> mWeakRef;

        MyHandler(TeacherTaskAct activity) {
            mWeakRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (mWeakRef == null) return;
            TeacherTaskAct activity = mWeakRef.get();
            if (activity == null || activity.isFinishing()) return;
            // Only what == 1 is handled; it opens the ad dialog with the list that
            // showLimitActivity posted.
            switch (msg.what) {
                case 1:
                    activity.showAdDialog(activity, (ArrayList) msg.obj);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Each limited activity becomes an ad item carrying only its image URL. Tapping an image opens
     * the activity page with the class list and closes the dialog. Any exception while building or
     * showing the dialog is caught and dropped, and the screen stays as it was.
     */
    private void showAdDialog(Activity context, final ArrayList<LimitActivity> adList) {
        try {
            List<HomeRecomment> data = new ArrayList<>();
            for (LimitActivity limitActivity : adList) {
                HomeRecomment homeRecomment = new HomeRecomment();
                homeRecomment.setPic(limitActivity.getImgUrl());
                data.add(homeRecomment);
            }
            final AdManager2 adManager2 = new AdManager2(context, data);
            adManager2.setOnImageClickListener(new AdManager2.OnItemClickListener() {
                @Override
                public void onImageClick(HomeRecomment item) {
                    LimitActivityH5Act.startIntent(TeacherTaskAct.this, getPresenter().getClasses());
                    adManager2.dismissAdDialog();
                }
            });
            adManager2.showAdDialog(-11);
        } catch (Exception e) {
        }
    }
}
