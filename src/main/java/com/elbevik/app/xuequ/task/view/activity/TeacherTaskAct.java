/*
 * Runs the teacher's task home screen. The header shows the current class and user info, and the
 * body shows either a paged list of class tasks or, in garden mode, a month-filtered expandable
 * list of garden tasks. TeacherTaskPresenter owns the task, garden-task and class lists. The
 * activity reads those lists and calls the presenter, which reports back through
 * TeacherTaskContract.View methods such as refreshTaskAdapter, refreshGardenAdapter and
 * removeTask. isGarden starts as the admin flag and follows later class selection, and
 * applyGardenMode switches which list, calendar and buttons are visible. Child screens are started
 * for results, and onActivityResult refreshes the parts they may have changed.
 */
package com.elbevik.app.xuequ.task.view.activity;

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
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.elbevik.app.library.support.listener.OnDialogListener;
import com.elbevik.app.library.support.util.EnvironmentUtil;
import com.elbevik.app.library.support.util.ResourcesUtil;
import com.elbevik.app.library.support.util.StringUtil;
import com.elbevik.app.library.support.util.TimeUtil;
import com.elbevik.app.library.support.util.UIHelper;
import com.elbevik.app.library.support.util.glide.GlideImageUtils;
import com.elbevik.app.library.support.widget.CircleImageView;
import com.elbevik.app.xuequ.common.base.BaseAppMVPActivity;
import com.elbevik.app.xuequ.common.constant.CommonConst;
import com.elbevik.app.xuequ.common.listener.TimePickerListener;
import com.elbevik.app.xuequ.common.model.HomeRecomment;
import com.elbevik.app.xuequ.common.model.KindergartenClass;
import com.elbevik.app.xuequ.common.router.RouterUtil;
import com.elbevik.app.xuequ.common.router.provider.AccountService;
import com.elbevik.app.xuequ.common.router.provider.FrameService;
import com.elbevik.app.xuequ.common.util.AccountLogic;
import com.elbevik.app.xuequ.common.util.AppDialogUtil;
import com.elbevik.app.xuequ.common.util.AppUtil;
import com.elbevik.app.xuequ.common.util.ConfigInfoUtil;
import com.elbevik.app.xuequ.common.util.DialogUtil;
import com.elbevik.app.xuequ.common.util.ImageGlideOptionsUtil;
import com.elbevik.app.xuequ.common.view.activity.CommonWebViewAct;
import com.elbevik.app.xuequ.common.view.adapter.ClassSelectAdapter;
import com.elbevik.app.library.support.widget.CustomExpandableListView;
import com.elbevik.app.xuequ.common.widget.actionsheetlayout.ActionSheetLayout;
import com.elbevik.app.xuequ.common.widget.adlibrary.AdManager2;
import com.elbevik.app.xuequ.common.widget.dialogfrag.BaseFragmentDialog;
import com.elbevik.app.xuequ.common.widget.dialogfrag.CommonFragDialog;
import com.elbevik.app.xuequ.common.widget.emptylayout.ProgressFrameLayout;
import com.elbevik.app.xuequ.common.widget.popupwindow.popmenu.OnPopupItemClickListenter;
import com.elbevik.app.xuequ.task.R;
import com.elbevik.app.xuequ.task.model.LastActivity;
import com.elbevik.app.xuequ.task.model.LimitActivity;
import com.elbevik.app.xuequ.task.model.TaskDetails;
import com.elbevik.app.xuequ.task.presenter.TeacherTaskContract;
import com.elbevik.app.xuequ.task.presenter.TeacherTaskPresenter;
import com.elbevik.app.xuequ.task.teacherresource.view.activity.TeacherResourceAct;
import com.elbevik.app.xuequ.task.view.adapter.GardenTaskAdapter;
import com.elbevik.app.xuequ.task.view.adapter.TeacherTaskAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.umeng.socialize.UMShareAPI;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialog;

public class TeacherTaskAct extends BaseAppMVPActivity<TeacherTaskPresenter> implements TeacherTaskContract.View,
        OnRefreshListener, OnLoadMoreListener {

    /**
     * Intent extra key for comeFrom; start and startWithBundle set it, and injectDependencies
     * defaults it to 69 when it is missing.
     */
    public static final String COME_FROM_EXTRA = "extra.comeFrom";
    /**
     * Position of the task last tapped, modified or confirmed for deletion; it indexes the
     * presenter's task list, which backs the teacher adapter.
     */
    public int clickPosition;
    /**
     * Month filter for the garden task list in yyyy-MM form; initView sets it to the current month
     * and the calendar picker changes it.
     */
    public String queryMonth;
    public GardenTaskAdapter gardenAdapter;
    public TeacherTaskAdapter teacherAdapter;
    public String schoolCode;
    public String userId;
    public String classId;
    public String className;
    public String gradeId;
    /**
     * Buffer returned by fetchClassList; every call clears and refills the same instance, so an
     * earlier returned reference sees the newer contents.
     */
    public ArrayList<KindergartenClass> classList = new ArrayList<>();

    /**
     * Both services are filled through ARouter injection in initView; every use is guarded against
     * null, so navigation through them is skipped when no provider is found.
     */
    @Autowired
    public FrameService frameService;

    @Autowired
    public AccountService accountService;
    public int comeFrom; // 69 返回时打开主界面
    /**
     * True unless the stored teacher power value is "0"; together with isGarden it decides whether
     * the add button is shown.
     */
    public boolean hasTeaPower;
    /**
     * Starts equal to isAdmin, then follows the isGarden flag of whichever class is tapped in the
     * class dialog.
     */
    public boolean isGarden;
    public boolean isAdmin;
    /**
     * Year and month captured when the activity object is created; they bound the range of the
     * calendar picker.
     */
    public int year = TimeUtil.getCurrentYear();
    public int month = TimeUtil.getCurrentMonth();

    @BindView(R.id.ib_head_back)
    public ImageButton headBack;
    @BindView(R.id.tv_head_center_title)
    public TextView headTitle;
    @BindView(R.id.btn_head_right)
    public Button headRight;
    @BindView(R.id.iv_action_arrow)
    public ImageView ivArrow;
    @BindView(R.id.layout_title_center)
    public View layoutCenter;
    @BindView(R.id.action_sheet)
    public ActionSheetLayout asClassSelect;

    @BindView(R.id.iv_task_head)
    public CircleImageView ivHead;
    @BindView(R.id.iv_add)
    public ImageView ivAdd;
    @BindView(R.id.tv_class_task)
    public TextView tvClassTask;
    @BindView(R.id.tv_teacher_name)
    public TextView tvTeacherName;
    @BindView(R.id.tv_score)
    public TextView tvScore;
    @BindView(R.id.tv_statistics)
    public TextView tvStatistics;
    @BindView(R.id.tv_school)
    public TextView tvSchool;
    @BindView(R.id.recycler_view)
    public RecyclerView mRecyclerView;
    @BindView(R.id.expandable_list_view)
    public CustomExpandableListView mCustomExpandableListView;
    @BindView(R.id.layout_calendar)
    public LinearLayout layoutCalendar;
    @BindView(R.id.iv_arrow)
    public ImageView ivCalendarArrow;
    @BindView(R.id.tv_date)
    public TextView tvDate;

    @BindView(R.id.refresh_layout)
    public SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.progress_layout)
    public ProgressFrameLayout mProgressLayout;

    @BindView(R.id.tv_limit_activity)
    public TextView tvLimitActivity;
    @BindView(R.id.tv_exchange)
    public TextView tvExchange;

    /**
     * Runs before the views are set up: it caches account values and the launch source, then
     * builds the presenter with the admin flag. queryMonth is not assigned until initView, so the
     * presenter receives the field's initial null here.
     */
    @Override public TeacherTaskPresenter injectDependencies() {
        userId = AccountLogic.getLoginUserId(mAppContext);
        schoolCode = AccountLogic.getSchoolCode(mAppContext);
        gradeId = AccountLogic.getGradeId(mAppContext);
        comeFrom = getIntent().getIntExtra(COME_FROM_EXTRA, CommonConst.COME_FROM_LOGIN);
        isAdmin = AccountLogic.isAdmin(mAppContext);
        isGarden = isAdmin;
        return new TeacherTaskPresenter(this, mAppContext, isAdmin, queryMonth);
    }

    /**
     * Most handlers return early on a fast double click, so a second tap cannot launch the same
     * screen twice.
     */
    @Override public void initEvent() {
        headBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaves this screen: leaveScreen opens the main frame when comeFrom is 69 and
                // finishes the activity otherwise.
                leaveScreen();
            }
        });

        layoutCenter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UIHelper.isFastDoubleClick()) {
                    return;
                }
                // The dialog lists the presenter's classes, so it is not opened before any class
                // has loaded.
                if (getPresenter().getClassList().size() == 0) {
                    return;
                }
                showClassSelectDialog();
            }
        });

        headRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UIHelper.isFastDoubleClick()) {
                    return;
                }
                TeacherResourceAct.start(TeacherTaskAct.this);
            }
        });

        ivHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UIHelper.isFastDoubleClick()) {
                    return;
                }
                if (accountService != null) {
                    // Request code 51 is matched in onActivityResult, which reloads the header
                    // user info on RESULT_OK.
                    accountService.startForResultUpdateUserInfoAct(TeacherTaskAct.this, 51);
                }
            }
        });

        ivAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UIHelper.isFastDoubleClick()) {
                    return;
                }
                // Request code 4 brings the result back to onActivityResult, which rereads the
                // score, refreshes the list and notifies the presenter.
                SendTaskAct.launch(TeacherTaskAct.this, 0, fetchClassList(), false, false, CommonConst.REQUEST_CODE_PUBLISH);
            }
        });

        tvClassTask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UIHelper.isFastDoubleClick()) {
                    return;
                }
                // The header title holds the selected class name, set by showSelectedClass or by the
                // class dialog.
                String name = headTitle.getText().toString().trim();
                TeacherTaskListAct.start(TeacherTaskAct.this, name, classId);
            }
        });

        tvStatistics.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This handler has no fast double click guard; the page opens only when a
                // statistics URL is configured and the frame service exists.
                String url = ConfigInfoUtil.getParentTaskStatisticsUrl(mAppContext);
                if (frameService != null && !StringUtil.isEmpty(url)) {
                    frameService.startCommonH5ActivityAct(TeacherTaskAct.this, url);
                }
            }
        });

        tvLimitActivity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UIHelper.isFastDoubleClick()) {
                    return;
                }
                LimitActivityH5Act.launch(TeacherTaskAct.this, getPresenter().getClassList());
            }
        });

        tvExchange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UIHelper.isFastDoubleClick()) {
                    return;
                }
                // Opens the teacher mall page for this user together with its help page; tapping
                // the score text opens the same pages.
                CommonWebViewAct.startIntent(TeacherTaskAct.this, "http://www.shop.example/mall/teaindex?userid=" +userId, "", "http://www.shop.example/HelpDocument/TeacherGifts.htm",
                        true, true, true);
            }
        });

        tvScore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UIHelper.isFastDoubleClick()) {
                    return;
                }
                CommonWebViewAct.startIntent(TeacherTaskAct.this, "http://www.shop.example/mall/teaindex?userid=" +userId, "", "http://www.shop.example/HelpDocument/TeacherGifts.htm",
                        true, true, true);
            }
        });

        layoutCalendar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The arrow points up while the picker is open, and the dismiss listener turns it
                // back down.
                ivCalendarArrow.setImageResource(R.drawable.task_calendar_arrow_up);
                // Only the year and month columns are shown, and the selectable range runs from
                // day 1 of the current month one year back to day 31 of the current month.
                AppUtil.showTimeSelectDialog(TeacherTaskAct.this, "", true, false, new boolean[]{true, true, false, false, false, false}, new Date(), year - 1, month, 1, year, month, 31,
                        new OnTimeSelectListener() {
                            @Override public void onTimeSelect(Date date, View v) {
                                String dateStr = TimeUtil.formatDate(date, "yyyy年MM月");
                                // queryMonth is the request filter; the displayed text uses a
                                // separate Chinese year-month format.
                                queryMonth = TimeUtil.formatDate(date, "yyyy-MM");
                                tvDate.setText(dateStr);
                                AppUtil.setViewFocusable(tvDate);
                                // The old month's entries are cleared before the request so they
                                // do not remain on screen while the new month loads.
                                getPresenter().getGardenTaskList().clear();
                                getPresenter().loadGardenTasks(schoolCode, userId, queryMonth);
                            }
                        }, new TimePickerListener() {
                            @Override public void OnDismiss() {
                                ivCalendarArrow.setImageResource(R.drawable.task_calendar_arrow_down);
                            }
                        });
            }
        });
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Fills frameService and accountService; this must happen before startMainFrameFromIntent
        // and any click that uses them.
        RouterUtil.injectService(this);
        headRight.setText(getString(R.string.task_teacher_resource_common_title));
        headBack.setImageResource(R.drawable.task_btn_home);
        headRight.setVisibility(View.VISIBLE);
        AppUtil.setViewFocusable(ivHead);
        mRefreshLayout.setOnLoadMoreListener(this);
        mRefreshLayout.setOnRefreshListener(this);
        // Admin mode starts in garden mode, which has no paging, so load more is enabled only for
        // the teacher list.
        mRefreshLayout.setEnableLoadMore(!isAdmin);
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setHasFixedSize(true);
        // hasTeaPower must be set before applyGardenMode, because applyGardenMode calls
        // canAddTask.
        hasTeaPower = !AccountLogic.getTeaPower(mAppContext).equals("0");
        // The default filter is the current month, matching the text placed in tvDate.
        queryMonth = TimeUtil.formatCurrentTime("yyyy-MM");
        tvDate.setText(TimeUtil.formatCurrentTime("yyyy年MM月"));
        refreshUserInfo();
        applyGardenMode(isAdmin);
        requestStoragePermission();
        // Handles a bundle passed by startWithBundle on a fresh launch; onNewIntent does the same
        // for later intents.
        startMainFrameFromIntent(getIntent());
        // Loading starts last, after the mode and the views are prepared.
        getPresenter().loadLimitActivities(userId);
    }

    /**
     * Fills the header card from values stored in AccountLogic; it runs at start and again after
     * the user-info screen returns OK.
     */
    public final void refreshUserInfo() {
        tvClassTask.setVisibility(isGarden ? View.GONE : View.VISIBLE);
        tvStatistics.setVisibility(isGarden ? View.VISIBLE : View.GONE);
        tvScore.setText(getString(R.string.task_teacher_jf, AccountLogic.getUserScore(mAppContext)));
        tvTeacherName.setText(AccountLogic.getBabyName(mAppContext));
        tvSchool.setText(AccountLogic.getSchoolName(mAppContext));
        GlideImageUtils.loadImage(mAppContext, AccountLogic.getLoginBabyPic(mAppContext), ivHead, ImageGlideOptionsUtil.optUserHead());
    }

    /**
     * Switches between the teacher task list and the garden calendar with its expandable list. The
     * list of the mode being left is cleared and its adapter notified, so going back to that mode
     * shows it empty until the next refresh.
     */
    public final void applyGardenMode(boolean isAdmin) {
        if (!isAdmin) {
            getPresenter().getGardenTaskList().clear();
            gardenAdapter.notifyDataSetChanged();
        } else {
            getPresenter().getTaskDetailsList().clear();
            teacherAdapter.notifyDataSetChanged();
        }
        mRefreshLayout.setEnableLoadMore(!isAdmin);
        tvClassTask.setVisibility(isAdmin ? View.GONE : View.VISIBLE);
        tvStatistics.setVisibility(isAdmin ? View.VISIBLE : View.GONE);
        ivAdd.setVisibility(canAddTask() ? View.VISIBLE : View.GONE);
        mRecyclerView.setVisibility(isAdmin ? View.GONE : View.VISIBLE);
        layoutCalendar.setVisibility(isAdmin ? View.VISIBLE : View.GONE);
        mCustomExpandableListView.setVisibility(isAdmin ? View.VISIBLE : View.GONE);
    }
    /**
     * Copies the presenter's classes to pass to SendTaskAct. For admins only the first entry is
     * checked, and it is removed when its name equals the task_ys string.
     */
    public final ArrayList<KindergartenClass>  fetchClassList() {
        classList.clear();
        classList.addAll(getPresenter().getClassList());
        if (isAdmin) {
            // 管理员去掉园所项
            if (!StringUtil.isListEmpty(classList) && classList.get(0).getVirtualClassName().equals(getString(R.string.task_ys))) {
                classList.remove(0);
            }
        }
        return classList;
    }
    /**
     * Request code 9 is matched in onPermissionsGranted.
     */
    public final void requestStoragePermission() {
        performCodeWithPermission(getString(R.string.permission_app_storage), CommonConst.REQUEST_CODE_PERMISSION_STORAGE, CommonConst.PERMISSION_STORAGE);
    }

    /**
     * Reads the extras set by startWithBundle. A missing bundle or a negative actionType stops
     * here, while a missing actionType reads as 0 and is forwarded.
     */
    public final void startMainFrameFromIntent(Intent intent) {
        Bundle bundle = intent.getBundleExtra("bundle");
        int actionType = intent.getIntExtra("actionType", 0);
        if (bundle == null || actionType < 0) {
            return;
        }
        if (frameService != null) {
            frameService.startMainFrameAct(this, bundle, actionType);
        }
    }

    @Override
    public void stopRefreshing() {
        AppUtil.onRefreshComplete(mRefreshLayout);
    }

    @Override
    public void onLoadMore(final RefreshLayout refreshLayout) {
        // When offline, the indicator is stopped and an error view is shown; its retry button
        // re-triggers the refresh layout, which calls back into these handlers.
        if (!EnvironmentUtil.isNetworkConnected(mAppContext)) {
            AppUtil.onRefreshComplete(refreshLayout);
            mProgressLayout.showError(R.drawable.common_ic_no_network, getString(R.string.network_not_connected), null,
                    getString(R.string.empty_btn_click_retry), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            AppUtil.autoRefreshUI(refreshLayout);
                        }
                    });
            return;
        }
        // Garden tasks load a whole month in one request, so there is nothing further to page.
        if (isGarden) {
            return;
        }
        // onRefresh passes 1 and this method passes 2 to the same presenter request.
        getPresenter().loadTaskList(schoolCode, gradeId, classId, userId, 2);
    }

    @Override
    public void onDataNoMore() {
        // Marks the list as having no more data, so the footer stops requesting further pages.
        mRefreshLayout.finishLoadMoreWithNoMoreData();
    }

    @Override
    public void onRefresh(final RefreshLayout refreshLayout) {
        if (!EnvironmentUtil.isNetworkConnected(mAppContext)) {
            AppUtil.onRefreshComplete(refreshLayout);
            mProgressLayout.showError(R.drawable.common_ic_no_network, getString(R.string.network_not_connected), null,
                    getString(R.string.empty_btn_click_retry), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            AppUtil.autoRefreshUI(refreshLayout);
                        }
                    });
            return;
        }
        // Garden mode reloads the selected month. Teacher mode first reloads the user info in the
        // presenter, then requests with 1.
        if (isGarden) {
            getPresenter().loadGardenTasks(schoolCode, userId, queryMonth);
        } else {
            getPresenter().loadUserInfo();
            getPresenter().loadTaskList(schoolCode, gradeId, classId, userId, 1);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Share results from UMShareAPI arrive through this callback and must be forwarded for its
        // share callbacks to fire.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 51:
                if (resultCode == Activity.RESULT_OK) {
                    refreshUserInfo();
                }
                break;
            case CommonConst.REQUEST_CODE_SAVE:
                if (resultCode == Activity.RESULT_OK) {
                    AppUtil.autoRefreshUI(mRefreshLayout);
                }
                break;
            // This case runs whatever the resultCode: the cached classes and the user info are
            // reloaded and a refresh is triggered.
            case AppSettingsDialog.DEFAULT_SETTINGS_REQ_CODE:
                getPresenter().loadCachedClasses();
                getPresenter().loadUserInfo();
                AppUtil.autoRefreshUI(mRefreshLayout);
                break;
            case CommonConst.REQUEST_CODE_PUBLISH:
                if (resultCode == Activity.RESULT_OK) {
                    // Publishing a task can change the score, so the score is reread from
                    // AccountLogic before the list refreshes.
                    tvScore.setText(getString(R.string.task_teacher_jf, AccountLogic.getUserScore(mAppContext)));
                    AppUtil.autoRefreshUI(mRefreshLayout);
                    getPresenter().loadLatestActivity(userId);
                }
                break;
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return the new extras when startMainFrameFromIntent reads
        // them.
        setIntent(intent);
        // A logged-out user is sent to login and this screen is closed; both steps are skipped if
        // no account service was injected.
        if (!AccountLogic.isLogin()) {
            if (accountService != null) {
                accountService.startLoginAct(this, true);
                finish();
            }
        } else {
            startMainFrameFromIntent(getIntent());
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        super.onPermissionsGranted(requestCode, perms);
        // Acts only for request 9 and only when at least as many permissions were granted as
        // PERMISSION_STORAGE lists; a partial grant changes nothing.
        if (requestCode == CommonConst.REQUEST_CODE_PERMISSION_STORAGE && perms.size() >= CommonConst.PERMISSION_STORAGE.length) {
            getPresenter().loadCachedClasses();
            getPresenter().loadConfigInfo();
            getPresenter().loadUserInfo();
            AppUtil.autoRefreshUI(mRefreshLayout);
        }
    }

    @Override
    public void onBackPressed() {
        // After the default back handling, comeFrom 69 also opens the main frame.
        super.onBackPressed();
        leaveScreen();
    }

    @Override
    public void leaveScreen() {
        // 69 is also the default for comeFrom, so launches without the extra return to the main
        // frame.
        if (comeFrom == CommonConst.COME_FROM_LOGIN) {
            if (frameService != null) {
                frameService.startMainFrameAct(this);
            }
        } else {
            finish();
        }
    }

    @Override public int getLayoutResId() {
        return R.layout.task_act_teacher_task;
    }

    @Override public boolean isViewFinished() {
        return isFinishing();
    }

    /**
     * With hasBar, the mode-specific views and the class selector arrow are shown and the header
     * shows title. Without it, the add button and arrow are hidden and a default title is
     * shown.
     */
    @Override public void showClassTitle(boolean hasBar, String title) {
        if (ivArrow == null || headTitle == null) return;
        if (hasBar) {
            ivAdd.setVisibility(canAddTask() ? View.VISIBLE : View.GONE);
            mRecyclerView.setVisibility(isGarden ? View.GONE : View.VISIBLE);
            layoutCalendar.setVisibility(isGarden ? View.VISIBLE : View.GONE);
            mCustomExpandableListView.setVisibility(isGarden ? View.VISIBLE : View.GONE);
            ivArrow.setVisibility(View.VISIBLE);
            headTitle.setText(title);
        } else {
            ivAdd.setVisibility(View.GONE);
            ivArrow.setVisibility(View.GONE);
            headTitle.setText(getString(R.string.task_class));
        }
    }

    /**
     * Returns true only when the user has teacher power and garden mode is off.
     */
    public final boolean canAddTask() {
        if (hasTeaPower && !isGarden && hasTeaPower && !isGarden) {
            return true;
        }
        return false;
    }

    /**
     * Shows the class name in the header; an empty classId keeps the previous id, so later
     * requests still have a class.
     */
    @Override
    public void showSelectedClass(String className, String classId) {
        if (headTitle == null) {
            return;
        }
        headTitle.setText(className);
        if (!TextUtils.isEmpty(classId)) {
            this.classId = classId;
        }
    }

    /**
     * Builds a top-anchored list dialog over the screen. The transparent head view is as tall as
     * the header title, so the list starts below the header bar, and the footer fills the rest of
     * the screen. For example, with a 1920-pixel screen and a 120-pixel title, the footer is 1800
     * pixels tall.
     */
    public final void showClassSelectDialog() {
        ivArrow.setImageResource(R.drawable.common_arrow_up);
        View headView = new View(mAppContext);
        headView.setBackgroundColor(ResourcesUtil.getColor(mAppContext, R.color.white));
        headView.setAlpha(0f); //透明度
        AbsListView.LayoutParams lp = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, headTitle.getHeight());
        headView.setLayoutParams(lp);

        TextView footerView = new TextView(mAppContext);
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, EnvironmentUtil.getScreenHeight(mAppContext) - headTitle.getHeight());
        footerView.setBackgroundColor(ContextCompat.getColor(mAppContext, R.color.transparent2));
        footerView.setLayoutParams(params);
        ClassSelectAdapter adapter = new ClassSelectAdapter(mAppContext, getPresenter().getClassList());
        CommonFragDialog.newInstance().setHeadView(headView).setFooterView(footerView).setBackgroundResource(ResourcesUtil.getColor(mAppContext, R.color.transparent))
                .setIsListHolder(true).setAdapter(adapter).setSelectorId(R.color.transparent).setAddToList(false).setDefulItemClickListener(new CommonFragDialog.DefulItemClickListener() {

            @Override
            public void onItemClick(int postion, Object item, BaseFragmentDialog dia) {
                dia.dismiss();
                KindergartenClass act = (KindergartenClass) item;
                if (act == null) {
                    return;
                }
                // isGarden follows the tapped class even when that class is already selected.
                isGarden = act.isGarden();
                // Only the class whose code matches the tapped one is marked checked.
                for (KindergartenClass e : getPresenter().getClassList()) {
                    e.setCheck(e.getVirtualClassCode().equals(act.getVirtualClassCode()));
                }
                // Picking the current class only closes the dialog. A different class updates the
                // id, name and title, triggers a refresh and applies its mode.
                if (!classId.equals(act.getVirtualClassCode())) {
                    classId = act.getVirtualClassCode();
                    className = act.getVirtualClassName();
                    headTitle.setText(className);
                    AppUtil.autoRefreshUI(mRefreshLayout);
                    applyGardenMode(isGarden);
                }
            }
        }).setOnClickListener(new BaseFragmentDialog.OnClickListener() {
            @Override
            public void onClick(BaseFragmentDialog dia, View view) {
                dia.dismiss();
            }
        }).setGravity(Gravity.TOP).setDimAmount(0f).setAnimStyle(0).setOnDisMissListener(new BaseFragmentDialog.OnDisMissListener() {
            @Override
            public void onDismiss() {
                ivArrow.setImageResource(R.drawable.common_arrow_down);
            }
        }).show(getSupportFragmentManager());
    }

    @Override
    public void showLimitActivities(List<LimitActivity> limitActivityList) {
        // Only the first entry decides: isOpen 1 shows the limited activity link, while any other
        // value or an empty list shows the exchange link.
        if (limitActivityList != null && limitActivityList.size() != 0) {
            if (limitActivityList.get(0).getIsOpen() == 1) {
                tvLimitActivity.setVisibility(View.VISIBLE);
                tvExchange.setVisibility(View.GONE);
                if (limitActivityList.get(0).isShowLayer()) {
                    // The ad dialog is posted through the handler instead of being shown directly,
                    // so it opens on a later pass of the main loop.
                    Message msg = Message.obtain();
                    msg.what = 1;
                    msg.obj = limitActivityList;
                    handler.sendMessage(msg);
                }
            } else {
                tvExchange.setVisibility(View.VISIBLE);
                tvLimitActivity.setVisibility(View.GONE);
            }
        } else {
            tvExchange.setVisibility(View.VISIBLE);
            tvLimitActivity.setVisibility(View.GONE);
        }
    }

    /**
     * Creates and wires the teacher adapter on the first call and only notifies it afterwards; the
     * content or empty view is chosen in both cases.
     */
    @Override
    public void refreshTaskAdapter() {
        if (teacherAdapter == null) {
            teacherAdapter = new TeacherTaskAdapter(this, getPresenter().getTaskDetailsList());
            mRecyclerView.setAdapter(teacherAdapter);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(mAppContext));
            teacherAdapter.setOnItemClickListener(new TeacherTaskAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int positon) {
                    clickPosition = positon;
                    TaskDetails task = getPresenter().getTaskDetailsList().get(clickPosition);
                    TeacherTaskDetailAct.launch(TeacherTaskAct.this, task, task.getId() + "", classId);
                }

                @Override
                public void onModify(int positon) {
                    clickPosition = positon;
                    TaskDetails task = getPresenter().getTaskDetailsList().get(clickPosition);
                    // Request code 50 triggers a refresh in onActivityResult on RESULT_OK.
                    SendTaskAct.launch(TeacherTaskAct.this, task.getId(), fetchClassList(), false, false, CommonConst.REQUEST_CODE_SAVE);
                }

                @Override
                public void onDelete(final int position) {
                    DialogUtil.doubleButtonDialog(TeacherTaskAct.this, "", getString(R.string.task_delete_class_activity),
                            new OnDialogListener() {
                                @Override
                                public void onSure() {
                                    // clickPosition changes only after the user confirms, so
                                    // cancelling leaves it as it was.
                                    clickPosition = position;
                                    TaskDetails task = getPresenter().getTaskDetailsList().get(clickPosition);
                                    getPresenter().deleteTask(task.getId(), classId, clickPosition);
                                }

                                @Override
                                public void onCancel() {
                                }
                            });

                }
            });
            DefaultItemAnimator itemAnimator = new DefaultItemAnimator();
            // Removed rows animate out over 1000 ms.
            itemAnimator.setRemoveDuration(1000);
            mRecyclerView.setItemAnimator(itemAnimator);
        } else {
            teacherAdapter.notifyDataSetChanged();
        }
        showEmptyView();
    }

    /**
     * Receives the message posted by showLimitActivities.
     */
    public Handler handler = new MyHandler(this);

    /**
     * 消息处理
     */
    public static class MyHandler extends Handler {

        /**
         * Held weakly so a queued message does not keep a destroyed activity in memory.
         */
        public WeakReference<TeacherTaskAct> activityRef;

        public MyHandler(TeacherTaskAct mAct) {
            activityRef = new WeakReference<>(mAct);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (activityRef == null) {
                return;
            }
            TeacherTaskAct mAct = activityRef.get();
            // A message that arrives after the activity was collected, or while it is finishing,
            // is dropped.
            if (mAct != null && !mAct.isFinishing()) {
                switch (msg.what) {
                    case 1:
                        //更新广告
                        ArrayList<LimitActivity> limitActivityList = (ArrayList<LimitActivity>) msg.obj;
                        mAct.showAds(mAct, limitActivityList);
                        break;
                    default:
                        break;
                }
            }

        }
    }

    /**
     * 显示广告弹框
     */
    public final void showAds(Activity mAct, ArrayList<LimitActivity> advList) {
        // Each limited activity becomes a HomeRecomment that carries only its image. Tapping any
        // image opens the activity page and closes the dialog. Any exception while building or
        // showing the dialog is caught, and no dialog appears.
        try {
            List<HomeRecomment> homeRecomments = new ArrayList<HomeRecomment>();
            for (LimitActivity adv : advList) {
                HomeRecomment recomment = new HomeRecomment();
                recomment.setPic(adv.getImgUrl());
                homeRecomments.add(recomment);
            }
            final AdManager2<HomeRecomment> preAdManager = new AdManager2<>(mAct, homeRecomments);
            preAdManager.setOnImageClickListener(new AdManager2.OnItemClickListener() {
                @Override
                public void onDisplayImage(Object item, ImageView imageView) {
                    String pic = "";
                    try {
                        HomeRecomment adv = (HomeRecomment) item;
                        if (adv != null) {
                            pic = adv.getPic();
                        }
                    } catch (Exception e) {
                    }

                    GlideImageUtils.loadImage(mAppContext, pic, imageView, ImageGlideOptionsUtil.optImageADLoading(mAppContext));
                }

                @Override
                public void onImageClick(Object item) {
                    LimitActivityH5Act.launch(TeacherTaskAct.this, getPresenter().getClassList());
                    preAdManager.dismissAdDialog();
                }
            });
            preAdManager.showAdDialog(-11);
        } catch (Exception e) {
        }
    }

    @Override
    public void showLastActivity(LastActivity activity) {
        // Falls back to a fixed title when the activity has none; the summary and share URL are
        // used as given.
        String shareTitle = TextUtils.isEmpty(activity.getTitle()) ? "班级活动" : activity.getTitle();
        String shareDescription = activity.getSummary();
        String shareUrl = activity.getShareUrl();
        AppDialogUtil.showActivityShareDialog(this, getSupportFragmentManager(), shareTitle, shareDescription, shareUrl, "", getString(R.string.common_share_tip_publish), getString(R.string.common_share_tip_score),
                new OnPopupItemClickListenter() {
                    @Override
                    public void onItemClicked(int tag, View contentView) {
                        // Clicking any item in the share dialog reports a share for this user.
                        getPresenter().addShareScore(userId);
                    }
                });
    }

    @Override
    public void updateUserScore() {
        // Rereads the score from AccountLogic once the presenter finishes loading.
        tvScore.setText(getString(R.string.task_teacher_jf, AccountLogic.getUserScore(mAppContext)));
    }

    @Override
    public void showLoading(String msg) {
        // In garden mode with an empty garden list, the loading view is shown. Otherwise it shows
        // only when the teacher list is empty, which also applies in garden mode when garden items
        // are present.
        if (isGarden && gardenAdapter.getGroupCount() <= 0) {
            mProgressLayout.showLoading();
        } else if (teacherAdapter.getItemCount() <= 0) {
            mProgressLayout.showLoading();
        }
    }

    @Override
    public void refreshGardenAdapter() {
        // Creates the garden adapter on the first call. Later calls notify it and expand every
        // group so all tasks stay visible.
        if (gardenAdapter == null) {
            gardenAdapter = new GardenTaskAdapter(this, getPresenter().getGardenTaskList());
            mCustomExpandableListView.setAdapter(gardenAdapter);
        } else {
            gardenAdapter.notifyDataSetChanged();
            for (int i = 0; i < gardenAdapter.getGroupCount(); i++) {
                mCustomExpandableListView.expandGroup(i);
            }
        }
        showGardenEmptyView();
    }

    @Override
    public void showGardenEmptyView() {
        // The choice between content and empty view depends only on the garden group count.
        if (gardenAdapter.getGroupCount() > 0) {
            mProgressLayout.showContent();
        } else {
            mProgressLayout.showEmpty(R.drawable.common_list_empty, getString(R.string.publish_empty_tip), null);
        }
    }

    @Override
    public void showEmptyView() {
        // The choice between content and empty view depends only on the teacher adapter's item
        // count.
        if (teacherAdapter.getItemCount() > 0) {
            mProgressLayout.showContent();
        } else {
            mProgressLayout.showEmpty(R.drawable.common_list_empty, getString(R.string.publish_empty_tip), null);
        }
    }

    public static void start(Activity activity, int comeFrom) {
        Intent intent = new Intent(activity, TeacherTaskAct.class);
        intent.putExtra(COME_FROM_EXTRA, comeFrom);
        activity.startActivity(intent);
    }

    public static void startWithBundle(Context context, Bundle bundle, int actionType, int comeFrom) {
        Intent intent = new Intent(context, TeacherTaskAct.class);
        intent.putExtra(COME_FROM_EXTRA, comeFrom);
        // NEW_TASK allows starting from a non-activity context, and CLEAR_TOP removes activities
        // above an existing instance of this screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        if (bundle != null) {
            intent.putExtra("bundle", bundle);
        }
        // actionType is always put, but startMainFrameFromIntent ignores it when no bundle is
        // present.
        intent.putExtra("actionType", actionType);
        context.startActivity(intent);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        UMShareAPI.get(this).release();
    }

    /**
     * Removes the task at position from the presenter's list and notifies the removal. It then
     * notifies the range from position to the end, so later rows rebind with their new positions.
     */
    @Override
    public void removeTask(int position) {
        getPresenter().getTaskDetailsList().remove(position);
        teacherAdapter.notifyItemRemoved(position);
        teacherAdapter.notifyItemRangeChanged(position, teacherAdapter.getItemCount());
        showEmptyView();
    }
}
