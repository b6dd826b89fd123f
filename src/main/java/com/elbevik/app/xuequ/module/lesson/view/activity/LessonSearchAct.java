/*
 * Searches lessons by keyword and shows the results in a two-column grid, with pull-to-refresh for
 * a new search and load-more for further pages. The user can play an unlocked lesson or spend
 * score to unlock a locked one. The search key clears the current results and calls
 * AppUtil.autoRefreshUI. onRefresh runs performSearch, which sends the trimmed keyword with true.
 * onLoadmore sends the stored keyword with false. The presenter holds the result list the adapter
 * shows and calls back through refreshList, stopRefreshing, hideLoading, showUnlockResult and
 * onDataNoMore.
 */
package com.elbevik.app.xuequ.module.lesson.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import butterknife.BindView;

import com.elbevik.android.common.listener.OnDialogListener;
import com.elbevik.android.common.util.EnvironmentUtil;
import com.elbevik.android.common.util.StringUtil;
import com.elbevik.android.common.widget.ClearEditText;
import com.elbevik.app.xuequ.base.ActivityDependencies;
import com.elbevik.app.xuequ.base.BaseAppMVPActivity;
import com.elbevik.app.xuequ.base.BaseRecyclerViewAdapter;
import com.elbevik.app.xuequ.common.util.AppUtil;
import com.elbevik.app.xuequ.common.util.DialogUtil;
import com.elbevik.app.xuequ.common.widget.emptylayout.ProgressFrameLayout;
import com.elbevik.app.library.support.widget.recyclerviewstyle.GridSpacingItemDecoration;
import com.elbevik.app.xuequ.module.account.manager.AccountLogic;
import com.elbevik.app.xuequ.module.lesson.model.SearchLesson;
import com.elbevik.app.xuequ.module.lesson.presenter.SearchContract;
import com.elbevik.app.xuequ.module.lesson.presenter.SearchPresenterImpl;
import com.elbevik.app.xuequ.module.lesson.view.adapter.LessonSearchAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tianying.xuequyouer.activity.R;

/**
 * 类描述：课程搜索页面
 *
 */
public class LessonSearchAct extends BaseAppMVPActivity implements SearchContract.SearchView, OnLoadmoreListener, OnRefreshListener {

    @BindView(R.id.et_search_lesson)
    ClearEditText etSearch;
    @BindView(R.id.tv_search_cancel)
    TextView tvCancel;

    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.progress_layout)
    ProgressFrameLayout mProgressLayout;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;

    private LessonSearchAdapter adapter;
    /**
     * Set only in performSearch, so load-more pages follow the last submitted search even if the
     * text box has changed since.
     */
    private String keyword;
    private String userId;
    /**
     * Score text of the locked lesson last clicked; it fills the dialogs and is parsed with 0 as
     * the fallback when passed to AppUtil.refreshUserScore.
     */
    private String score;
    /**
     * Id of the locked lesson last clicked, turned into a string by appending "" when sent to
     * unlockLesson.
     */
    private int lessonId;
    /**
     * Set on every item click, before the network check.
     */
    private SearchLesson selectedLesson;
    /**
     * Lesson whose unlock was confirmed; an unlock result applies to it.
     */
    private SearchLesson unlockingLesson;

    /**
     * Read once when the presenter is created and handed to it; a change in the account's client
     * type is not seen until the activity is recreated.
     */
    private boolean isTeacher;

    @Override
    public ActivityDependencies.BaseMvpPresenter injectDependencies() {
        return createPresenter();
    }

    /**
     * Starts the screen with no extras; the keyword always comes from the text box.
     */
    public static void start(Activity act) {
        Intent intent = new Intent(act, LessonSearchAct.class);
        act.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.act_search_lesson;
    }

    public SearchPresenterImpl createPresenter() {
        userId = AccountLogic.getLoginUserId(mAppContext);
        isTeacher = AccountLogic.isTeacherClient(mAppContext);
        // Also sets userId and isTeacher, so both fields are filled when the presenter is created.
        return new SearchPresenterImpl(this, mAppContext, isTeacher);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadmoreListener(this);
    }

    @Override
    protected void initEvent() {
        super.initEvent();

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME search action acts. Clearing the list and notifying first removes
                // the old results before the new search starts. Returning false leaves the event
                // unconsumed.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    ((SearchPresenterImpl) getPresenter()).getSearchLessons().clear();
                    adapter.notifyDataSetChanged();
                    AppUtil.autoRefreshUI(mRefreshLayout);
                }
                return false;
            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        adapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object object) {
                selectedLesson = (SearchLesson) object;

                if (!hasNetwork()) {
                    showToast(getString(R.string.no_net), false);
                    return;
                }

                // An int value of 0 opens the unlock dialog; any other value plays the lesson.
                if (selectedLesson.getIsfree() == 0) {
                    lessonId = selectedLesson.getId();
                    score = selectedLesson.getScore();
                    // typeId and lesson are copied into finals at click time, so the confirm
                    // callback uses this click's values even if selectedLesson changes later.
                    final int typeId = Integer.valueOf(selectedLesson.getTypeid());
                    final SearchLesson lesson = selectedLesson;

                    DialogUtil.doubleButtonDialog(LessonSearchAct.this, "", getString(R.string.lesson_unlock_content, score), R.drawable.layer_img_ti_shi, new OnDialogListener() {
                        @Override
                        public void onSure() {
                            // Recorded only on confirm, so cancelling the dialog leaves any
                            // earlier unlocking lesson in place.
                            unlockingLesson = lesson;
                            ((SearchPresenterImpl) getPresenter()).unlockLesson(userId, typeId, lessonId + "");
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                } else {
                    //播放
                    ((SearchPresenterImpl) getPresenter()).playLesson(selectedLesson);
                }
            }
        });
    }

    @Override
    public void onLoadmore(final RefreshLayout refreshLayout) {
        // With network the next page is requested with false and the stored keyword; without it
        // the load ends and the error view's retry button calls AppUtil.autoRefreshUI on the same
        // layout.
        if (EnvironmentUtil.isNetworkConnected(mAppContext)) {
            ((SearchPresenterImpl) getPresenter()).searchLessons(false, keyword, userId);
        } else {
            AppUtil.onRefreshComplete(refreshLayout);
            mProgressLayout.showError(R.drawable.ic_no_network, getString(R.string.network_not_connected), null, getString(R.string.empty_btn_click_retry), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppUtil.autoRefreshUI(refreshLayout);
                }
            });
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        performSearch();
    }

    private void performSearch() {
        // The keyboard is hidden before reading. Trimming turns "  math " into "math", and input
        // of spaces only becomes empty, which shows a toast and stops the refresh without a
        // request.
        EnvironmentUtil.hideInputMethod(LessonSearchAct.this, etSearch);
        keyword = etSearch.getText().toString().trim();

        if (EnvironmentUtil.isNetworkConnected(mAppContext)) {
            if (StringUtil.isEmpty(keyword)) {
                showToast(getString(R.string.lesson_search_key));
                stopRefreshing();
            } else {
                ((SearchPresenterImpl) getPresenter()).searchLessons(true, keyword, userId);
            }
        } else {
            // Offline, the refresh is ended first and the error view's retry calls
            // AppUtil.autoRefreshUI again.
            AppUtil.onRefreshComplete(mRefreshLayout);
            mProgressLayout.showError(R.drawable.ic_no_network, getString(R.string.network_not_connected), null, getString(R.string.empty_btn_click_retry), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppUtil.autoRefreshUI(mRefreshLayout);
                }
            });
        }
    }

    @Override
    public void refreshList() {
        if (adapter == null) {
            // The layout manager and spacing decoration are set up only with the first adapter;
            // each addItemDecoration call adds one more decoration, so repeating it would stack
            // the spacing.
            mRecyclerView.setLayoutManager(new GridLayoutManager(mAppContext, 2));
            mRecyclerView.addItemDecoration(new GridSpacingItemDecoration(2, 15, false));
            adapter = new LessonSearchAdapter(mAppContext, ((SearchPresenterImpl) getPresenter()).getSearchLessons());
            mRecyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void stopRefreshing() {
        AppUtil.onRefreshComplete(mRefreshLayout);
    }

    @Override
    public void hideLoading() {
        // The adapter's item count decides between the content and the empty state; for example, a
        // search with no hits shows the empty image and text.
        if (adapter.getItemCount() > 0) {
            mProgressLayout.showContent();
        } else {
            mProgressLayout.showEmpty(R.drawable.common_list_empty, getString(R.string.empty_no_message), null);
        }
    }

    @Override
    public void showUnlockResult(int result) {
        if (result == 1) {
            // Result 1 is success; in the else branch, 0 shows the not-enough-stars text and any
            // other value shows the wait text.
            DialogUtil.singleButtonDialog(LessonSearchAct.this, getString(R.string.lesson_unlock_success), getString(R.string.lesson_use_star, score), R.drawable.layer_img_cheng_gong, new OnDialogListener() {
                @Override
                public void onSure() {
                    // Only the confirmed object is marked unlocked, and only when the success
                    // dialog is confirmed. 0 is passed as the fallback when score is converted.
                    unlockingLesson.setIsfree(1);
                    adapter.notifyDataSetChanged();
                    AppUtil.refreshUserScore(mAppContext, StringUtil.toInt(score, 0));
                }

                @Override
                public void onCancel() {

                }
            });
        } else {
            DialogUtil.singleButtonDialog(LessonSearchAct.this, getString(R.string.lesson_unlock_fail), result == 0 ? getString(R.string.lesson_unlock_no_star) : getString(R.string.lesson_unlock_wait), R.drawable.layer_img_shang_xin, new OnDialogListener() {
                @Override
                public void onSure() {

                }

                @Override
                public void onCancel() {

                }
            });
        }
    }

    @Override
    public void onDataNoMore() {
        super.onDataNoMore();
        // Marks the footer as having no more data, so load-more does not keep asking for pages
        // past the end.
        mRefreshLayout.finishLoadmoreWithNoMoreData();
    }
}
