/*
 * Runs the app's main screen: a tab bar picks which fragment is visible in the shared container,
 * and push messages are turned into screen launches. A tab change goes from the RadioGroup
 * listener into switchTab. switchTab hides every fragment it already holds and adds or shows the
 * chosen one in a single transaction. processLogic looks up fragments by the same tags that
 * switchTab uses before it checks the first tab, so a recreated activity reuses the restored
 * fragments instead of adding copies. The launch intent and later intents from onNewIntent are
 * handed to the presenter, which calls showPushMessage to start the matching screens.
 */
package com.elbevik.app.xuequ.module.frame.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.elbevik.android.app.config.ActivityStack;
import com.elbevik.android.common.listener.OnDialogListener;
import com.elbevik.app.xuequ.base.ActivityDependencies;
import com.elbevik.app.xuequ.base.BaseAppMVPActivity;
import com.elbevik.app.xuequ.common.constant.CommonConst;
import com.elbevik.app.xuequ.common.constant.enums.XueQuModule;
import com.elbevik.app.xuequ.common.util.AppSpUtil;
import com.elbevik.app.xuequ.common.util.AppUtil;
import com.elbevik.app.xuequ.common.util.DialogUtil;
import com.elbevik.app.xuequ.module.account.manager.AccountLogic;
import com.elbevik.app.xuequ.module.account.view.activity.VerificationCodeLoginAct;
import com.elbevik.app.xuequ.module.baby.view.activity.BabyMonthListAct;
import com.elbevik.app.xuequ.module.common.model.Param;
import com.elbevik.app.xuequ.module.common.model.PushParam;
import com.elbevik.app.xuequ.module.common.model.Video;
import com.elbevik.app.xuequ.module.frame.presenter.PushContract;
import com.elbevik.app.xuequ.module.frame.presenter.PushPresenterImpl;
import com.elbevik.app.xuequ.module.frame.view.fragment.BabyFragment;
import com.elbevik.app.xuequ.module.frame.view.fragment.ChildHomeFragment;
import com.elbevik.app.xuequ.module.frame.view.fragment.MineFragment;
import com.elbevik.app.xuequ.module.lesson.view.activity.LessonContentAct;
import com.elbevik.app.xuequ.module.listenbar.view.activity.ListenBarHomeH5Act;
import com.elbevik.app.xuequ.module.offspr.view.activity.ChildActivitiesAct;
import com.elbevik.app.xuequ.module.offspr.view.activity.ChildActivitiesDetailsAct;
import com.elbevik.app.xuequ.module.offspr.view.activity.ChildThemeAct;
import com.elbevik.app.xuequ.module.offspr.view.activity.KnowledgeDetailsAct;
import com.elbevik.app.xuequ.module.offspr.view.activity.ThemeGeneralAct;
import com.elbevik.app.xuequ.module.offspr.view.activity.ThemePKAct;
import com.elbevik.app.xuequ.module.offspr.view.activity.ThemeVoteAct;
import com.elbevik.app.xuequ.module.park.view.activity.ParkAct;
import com.elbevik.app.xuequ.module.task.view.activity.MyTaskDetailsAct;
import com.elbevik.app.xuequ.module.task.view.activity.StudentClassActivitiesAct;
import com.elbevik.app.xuequ.module.task.view.activity.TeacherTaskAct;
import com.elbevik.app.xuequ.module.task.view.activity.TeacherTaskDetailAct;
import com.tianying.xuequyouer.activity.R;

import java.util.ArrayList;

/**
 * Tab host for three fragments that share R.id.fragment_content. Each fragment is added once and
 * then only shown or hidden, so it keeps its state across tab switches. The activity is also the
 * push view: push intents are handed to the presenter, and showPushMessage opens the target screen.
 */
public class MainFrameAct extends BaseAppMVPActivity implements PushContract.PushView {
    @BindView(R.id.rg_tab_main) RadioGroup rgTab;
    @BindView(R.id.rb_tab_baby)
    RadioButton rbBaby;
    @BindView(R.id.rb_tab_park) RadioButton rbPark;
    @BindView(R.id.rb_tab_mine) RadioButton rbMine;
    /**
     * Stays null until its tab is first chosen or processLogic finds it by tag; switchTab and
     * hideFragments check for null before using it, and the same holds for the two fields below.
     */
    private BabyFragment babyFragment;
    private MineFragment mineFragment;
    private ChildHomeFragment childHomeFragment;
    private FragmentManager fragmentManager;
    /**
     * Login user id read when the presenter is built; the same value is passed to
     * PushPresenterImpl.
     */
    private String userId;

    @Override
    public ActivityDependencies.BaseMvpPresenter injectDependencies() {
        // Delegates to providePresenter, which also fills userId as a side effect.
        return providePresenter();
    }

    public static void start(Context mContext) {
        Intent intent = new Intent(mContext, MainFrameAct.class);
        mContext.startActivity(intent);
    }

    /**
     * Launches the main screen with push data: the optional bundle goes under the "bundle" key and
     * the action type under "actionType".
     */
    public static void startWithBundle(Context mContext, Bundle bundle, int actionType) {
        Intent intent = new Intent(mContext, MainFrameAct.class);
        // NEW_TASK lets a non-activity Context start this screen; CLEAR_TOP removes any activities
        // stacked above an existing instance of it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // When bundle is null the "bundle" extra is simply absent, while actionType is always put,
        // so a reader must handle a missing bundle.
        if(bundle != null) {
            intent.putExtra("bundle", bundle);
        }
        intent.putExtra("actionType", actionType);
        mContext.startActivity(intent);
    }

    /**
     * Reads the current login user id from AccountLogic, keeps it in userId and gives the same
     * value to the new presenter.
     */
    public PushPresenterImpl providePresenter() {
        userId = AccountLogic.getLoginUserId(mAppContext);
        return new PushPresenterImpl(this, this, userId);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.act_main_frame;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        AppSpUtil.appMarkUsed(mAppContext);

        // All three tab buttons are shown whatever the login state; visitors are stopped only when
        // they pick the mine tab in switchTab. The launch intent is then passed to the presenter
        // for push handling.
        rbBaby.setVisibility(View.VISIBLE);
        rbMine.setVisibility(View.VISIBLE);
        rbPark.setVisibility(View.VISIBLE);

        ((PushPresenterImpl) getPresenter()).handlePushIntent(getIntent());
    }

    @Override
    protected void initEvent() {
        // Every checked change, whether from a tap or from checkTab, reaches switchTab with the id
        // of the newly checked button.
        rgTab.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int resId) {
                switchTab(resId);
            }
        });
    }

    @Override
    protected void processLogic() {
        try {
            // Finishes every other activity tracked by ActivityStack, leaving this screen as the
            // only one.
            ActivityStack.getInstance().finishAllExceptClass(MainFrameAct.class);
        } catch (Exception e) {
        }
        fragmentManager = getSupportFragmentManager();
        // After recreation the FragmentManager restores the fragments under the tags "baby",
        // "park" and "mine", so these lookups return them and switchTab shows them rather than
        // adding second copies; on a fresh start all three are null.
        babyFragment = (BabyFragment) fragmentManager.findFragmentByTag("baby");
        childHomeFragment = (ChildHomeFragment) fragmentManager.findFragmentByTag("park");
        mineFragment = (MineFragment) fragmentManager.findFragmentByTag("mine");
        // The first tab appears only through the change listener, so the listener from initEvent
        // must already be registered. setChecked fires the listener only when the button's state
        // actually changes. The presenter then loads the first-login status.
        checkTab(R.id.rb_tab_baby);

        ((PushPresenterImpl) getPresenter()).loadFirstLoginStatus();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent replaces the stored intent so that later getIntent calls see this push rather
        // than the launch intent.
        setIntent(intent);
        // The push is handled only for a logged-in user; otherwise the login screen opens and this
        // activity closes.
        if(AccountLogic.isLogin(mAppContext)) {
            ((PushPresenterImpl) getPresenter()).handlePushIntent(intent);
        } else {
            VerificationCodeLoginAct.launch(this, false);
            finish();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * Each time the screen returns to the foreground, the presenter reloads user info and checks
     * the score popup again.
     */
    @Override
    protected void onResume() {
        super.onResume();
        ((PushPresenterImpl) getPresenter()).loadUserInfoRefresh();
        ((PushPresenterImpl) getPresenter()).checkPopScoreRefresh();
    }

    @Override
    protected void onDestroy() {
        hideLoading();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is always consumed, since true is returned below, and it only opens a
        // confirm dialog. Confirming finishes every activity in ActivityStack, and cancelling
        // changes nothing. Other keys keep their default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
                // Ask for confirmation before leaving the app
                DialogUtil.doubleButtonDialog(this, getString(R.string.app_tips_title), "是否退出应用", R.drawable.layer_img_bu_she, new OnDialogListener() {
                    @Override
                    public void onSure() {
                        ActivityStack.getInstance().finishAllQuietly();
                    }

                    @Override
                    public void onCancel() {

                    }
                });
        } else {
            return super.onKeyDown(keyCode, event);
        }
        return true;
    }

    /**
     * Builds one transaction that hides every fragment created so far and then adds or shows the
     * chosen one. For example, the first switch from baby to park hides baby and adds a new
     * ChildHomeFragment tagged "park"; the next switch back to baby hides park and shows the
     * existing baby fragment.
     */
    private void switchTab(int id) {
        FragmentTransaction beginTransaction = fragmentManager.beginTransaction();
        hideFragments(beginTransaction);
        switch (id) {
            case R.id.rb_tab_baby:
                if(babyFragment == null) {
                    babyFragment = BabyFragment.newInstance();
                    beginTransaction.add(R.id.fragment_content, babyFragment, "baby");
                } else {
                    beginTransaction.show(babyFragment);
                    // The head-image flag is cleared before the reload, so each time it is set the
                    // image reloads only once.
                    if(AppSpUtil.getRefreshUserHead(mAppContext)) {
                        AppSpUtil.removeRefreshUserHead(mAppContext);
                        babyFragment.loadHeadImage();
                    }
                }
                break;
            case R.id.rb_tab_park:
                if(childHomeFragment == null) {
                    childHomeFragment = ChildHomeFragment.newInstance();
                    beginTransaction.add(R.id.fragment_content, childHomeFragment, "park");
                } else {
                    beginTransaction.show(childHomeFragment);
                }
                break;
            case R.id.rb_tab_mine:
                // Visitors must log in first; fall back to the baby tab
                if(AccountLogic.isVisitor(mAppContext)) {
                    AppUtil.visitorJumpLogin(this);
                    // checkTab re-enters switchTab through the listener, and that nested call
                    // commits its own transaction for the baby tab. The return below then leaves
                    // this outer transaction uncommitted, so its hides never apply.
                    checkTab(R.id.rb_tab_baby);
                    return;
                }
                if(mineFragment == null) {
                    mineFragment = MineFragment.newInstance();
                    beginTransaction.add(R.id.fragment_content, mineFragment, "mine");
                } else {
                    ((PushPresenterImpl) getPresenter()).loadUserInfoRefresh();
                    // For a mine fragment that already exists, the presenter reloads user info and
                    // the fragment refreshes before it is shown.
                    mineFragment.refresh();
                    beginTransaction.show(mineFragment);
                }
                break;
            default:
                break;
        }
        // commitAllowingStateLoss accepts a commit made after onSaveInstanceState instead of
        // throwing, at the cost that the change may be lost on restore.
        beginTransaction.commitAllowingStateLoss();
    }

    /**
     * Hides only the fragments already created and skips null fields, so the very first switch
     * hides nothing.
     */
    private void hideFragments(FragmentTransaction beginTransaction) {
        if(babyFragment != null) beginTransaction.hide(babyFragment);
        if(childHomeFragment != null) beginTransaction.hide(childHomeFragment);
        if(mineFragment != null) beginTransaction.hide(mineFragment);
    }

    /**
     * Checks the button for the given tab id, which sends the change through the group listener to
     * switchTab; an unknown id does nothing.
     */
    public void checkTab(int id) {
        switch (id) {
            case R.id.rb_tab_baby:
                rbBaby.setChecked(true);
                break;
            case R.id.rb_tab_park:
                rbPark.setChecked(true);
                break;
            case R.id.rb_tab_mine:
                rbMine.setChecked(true);
                break;
            default:
                break;
        }
    }

    /**
     * Turns the numeric module and push-type codes into enums and starts the screen for that pair;
     * a module code with no enum opens nothing. targetId falls back to 0 when the push carries no
     * param, and it is turned into a string for screens that take string ids, so 57 becomes "57".
     */
    @Override
    public void showPushMessage(PushParam pushParam) {
        int module = pushParam.getModule();
        int pushType = pushParam.getPushType();
        XueQuModule XueQuModule = com.elbevik.app.xuequ.common.constant.enums.XueQuModule.getModule(module);
        com.elbevik.app.xuequ.common.constant.enums.PushType PushType = com.elbevik.app.xuequ.common.constant.enums.PushType.getType(pushType);
        Param param = pushParam.getParam();
        int targetId = param != null ? param.getTargetId() : 0;
        // Open the screen the push message points to
        if(XueQuModule != null) {
            switch (XueQuModule) {
                case BBKC:
                    switch (PushType) {
                        case PLAYER:
                            {
                                // A PLAYER push needs param for its title and url; without param
                                // nothing opens.
                                if (param == null) {
                                    break;
                                }
                                String title = param.getTitle();
                                String url = param.getUrl();
                                // Builds a one-item playlist that starts at this video, is marked
                                // to add score and carries the stored flag from the push.
                                ArrayList<Video> playList = new ArrayList<>();
                                Video video = new Video();
                                video.setIsstart(true);
                                video.setStored(param.isStored());
                                video.setNeedAddScore(true);
                                video.setTitle(title);
                                video.setUrl(url);
                                video.setVid("" + targetId);
                                playList.add(video);
                                AppUtil.startVideoPlayer(MainFrameAct.this, XueQuModule, playList);
                            }
                            break;
                        case LIST:
                            {
                                if (param == null) {
                                    break;
                                }
                                String pic = param.getPic();
                                // The month arrives as text and is parsed here. The title pads a
                                // single digit with a zero, so month 3 gives a title starting "03"
                                // and month 11 one starting "11".
                                int month = Integer.valueOf(param.getMonth());
                                Intent intent = new Intent(MainFrameAct.this, LessonContentAct.class);
                                intent.putExtra("id", "" + targetId);
                                intent.putExtra("month", month);
                                intent.putExtra("weekImgUrl", pic);
                                intent.putExtra("title", (month >= 10 ? (month + "月1期") : ("0" + month + "月1期") ));
                                startActivity(intent);
                            }
                            break;
                        default:
                            break;
                    }
                    break;
                case XQLY:
                    switch (PushType) {
                        case PLAYER:
                            {
                                if (param == null) {
                                    break;
                                }
                                String title = param.getTitle();
                                String url = param.getUrl();
                                ArrayList<Video> playList = new ArrayList<>();
                                Video video = new Video();
                                video.setStored(param.isStored());
                                video.setIsstart(true);
                                video.setNeedAddScore(true);
                                video.setTitle(title);
                                video.setUrl(url);
                                video.setVid("" + targetId);
                                playList.add(video);
                                AppUtil.startVideoPlayer(MainFrameAct.this, XueQuModule, playList);
                            }
                            break;
                        case LIST:
                            // Opens ParkAct with targetId, which is 0 when the push has no param.
                            ParkAct.start(MainFrameAct.this, targetId, 0);
                            break;
                        default:
                            break;
                    }
                    break;
                case QZZS:
                    switch (PushType) {
                        case DETAIL:
                            KnowledgeDetailsAct.start(MainFrameAct.this, targetId);
                            break;
                        default:
                            break;
                    }
                    break;
                case XQTB:
                    // Every push type for this module opens the listen-bar home with an empty
                    // string argument.
                    ListenBarHomeH5Act.start(MainFrameAct.this, "");
                    break;
                case JPDH:
                    // Both PLAYER and LIST are accepted for this module but open nothing.
                    switch (PushType) {
                        case PLAYER:
                            break;
                        case LIST:
                            break;
                        default:
                            break;
                    }
                    break;
                case BXH:
                    switch (PushType) {
                        case PLAYER:
                            {
                                if (param == null) {
                                    break;
                                }
                                String title = param.getTitle();
                                String url = param.getUrl();
                                ArrayList<Video> playList = new ArrayList<>();
                                Video video = new Video();
                                // Unlike the other player cases, this one does not copy the stored
                                // flag from param.
                                video.setIsstart(true);
                                video.setNeedAddScore(true);
                                video.setTitle(title);
                                video.setUrl(url);
                                video.setVid("" + targetId);
                                playList.add(video);
                                AppUtil.startVideoPlayer(MainFrameAct.this, XueQuModule, playList);
                            }
                            break;
                        case LIST:
                            {
                                if (param == null) {
                                    break;
                                }
                                String month = param.getMonth();
                                String pic = param.getPic();
                                // The month is passed on as the raw string from param rather than
                                // parsed as in the BBKC list case.
                                BabyMonthListAct.start(MainFrameAct.this, null, "" + targetId, month, pic);
                            }
                            break;
                        default:
                            break;
                    }
                    break;
                case QZRW:
                    switch (PushType) {
                        case DETAIL:
                            // The list screen starts before the detail screen, so the detail opens
                            // on top and back returns to the list. Teacher clients get the teacher
                            // task pair, and everyone else gets the student pair.
                            if(AccountLogic.isTeacherClient(mAppContext)) {
                                TeacherTaskAct.startIntent(MainFrameAct.this, CommonConst.COME_FROM_MAINFRAME);
                                TeacherTaskDetailAct.startIntent(MainFrameAct.this, null, "" + targetId, "");
                            } else {
                                StudentClassActivitiesAct.startIntent(MainFrameAct.this);
                                MyTaskDetailsAct.startIntent(MainFrameAct.this, "" + targetId);
                            }
                            break;
                        case LIST:
                            if(AccountLogic.isTeacherClient(mAppContext)) {
                                startActivity(new Intent(MainFrameAct.this, TeacherTaskAct.class));
                            } else {
                                startActivity(new Intent(MainFrameAct.this, StudentClassActivitiesAct.class));
                            }
                            break;
                        default:
                            break;
                    }
                    break;
                case QZHT:
                    switch (PushType) {
                        case DETAIL:
                            {
                                // The theme list opens even without param. A topicType of 0, 1 or
                                // 2 then adds ThemeGeneralAct, ThemeVoteAct or ThemePKAct on top;
                                // any other value stops at the list.
                                ChildThemeAct.start(MainFrameAct.this);
                                if (param == null) {
                                    break;
                                }
                                int topicType = param.getTopicType();
                                if(topicType == 0) {
                                    ThemeGeneralAct.start(MainFrameAct.this, null, "" + targetId);
                                } else if(topicType == 1) {
                                    ThemeVoteAct.start(MainFrameAct.this, null, "" + targetId);
                                } else if(topicType == 2) {
                                    ThemePKAct.start(MainFrameAct.this, null, "" + targetId);
                                }
                            }
                            break;
                        default:
                            break;
                    }
                    break;
                case QZHD:
                    switch (PushType) {
                        case DETAIL:
                            // DETAIL stacks the activities list under the detail screen, as in the
                            // task case, while LIST opens only the list.
                            ChildActivitiesAct.launch(MainFrameAct.this);
                            ChildActivitiesDetailsAct.start(MainFrameAct.this, targetId);
                            break;
                        case LIST:
                            ChildActivitiesAct.launch(MainFrameAct.this);
                            break;
                        default:
                            break;
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
