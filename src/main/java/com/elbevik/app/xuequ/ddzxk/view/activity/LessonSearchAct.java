/*
 * Searches lessons by keyword and shows the results in a two-column grid with pull-to-refresh and
 * load-more, unlocking paid lessons with points. Pressing the keyboard's search action clears the
 * presenter's list and starts a refresh. onRefresh runs search(), which checks the network and the
 * keyword and then asks the presenter for the first page; onLoadMore asks for later pages with the
 * saved keyword. The presenter owns the lesson list and reports back through refreshAdapter,
 * hideRefresh, showEmpty, onDataNoMore and showLockResult. Tapping a lesson either plays it or
 * asks the user to confirm unlocking it.
 */
package com.elbevik.app.xuequ.ddzxk.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.elbevik.app.library.support.listener.OnDialogListener;
import com.elbevik.app.library.support.util.EnvironmentUtil;
import com.elbevik.app.library.support.util.StringUtil;
import com.elbevik.app.library.support.widget.ClearEditText;
import com.elbevik.app.xuequ.common.base.BaseAppMVPActivity;
import com.elbevik.app.xuequ.common.base.BaseRecyclerViewAdapter;
import com.elbevik.app.xuequ.common.util.AccountLogic;
import com.elbevik.app.xuequ.common.util.AppUtil;
import com.elbevik.app.xuequ.common.util.CommonToast;
import com.elbevik.app.xuequ.common.util.DialogUtil;
import com.elbevik.app.xuequ.common.widget.emptylayout.ProgressFrameLayout;
import com.elbevik.app.library.support.widget.recyclerviewstyle.GridSpacingItemDecoration;
import com.elbevik.app.xuequ.ddzxk.R;
import com.elbevik.app.xuequ.ddzxk.model.SearchLesson;
import com.elbevik.app.xuequ.ddzxk.presenter.SearchLessonContract;
import com.elbevik.app.xuequ.ddzxk.presenter.SearchLessonPresenter;
import com.elbevik.app.xuequ.ddzxk.view.adapter.LessonSearchAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

/**
 * 描述：课程搜索页
 */
public class LessonSearchAct extends BaseAppMVPActivity<SearchLessonPresenter> implements SearchLessonContract.View, OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.et_search_lesson)
    public ClearEditText etSearch;
    @BindView(R.id.tv_search_cancel)
    public TextView tvCancel;
    @BindView(R.id.refresh_layout)
    public SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.progress_layout)
    public ProgressFrameLayout mProgressLayout;
    @BindView(R.id.recyclerview)
    public RecyclerView mRecyclerView;
    /**
     * Built by refreshAdapter on top of the presenter's lesson list, so a redraw shows whatever
     * the presenter has put in that list.
     */
    public LessonSearchAdapter adapter;
    public boolean isTeacher;
    public String userId;

    /**
     * The last trimmed search text. onLoadMore pages with this value, so editing the field without
     * searching again does not change the next page's query.
     */
    public String keyword;
    /**
     * These hold the tapped lesson, its score cost and its id. The dialog callbacks and
     * showLockResult run after the click handler has returned, and they read these fields.
     */
    public SearchLesson lesson;
    public String score;
    public int lessonId;

    public static void startLessonSearch(Activity mActivity) {
        Intent intent = new Intent(mActivity, LessonSearchAct.class);
        mActivity.startActivity(intent);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.ddzxk_act_search_lesson;
    }

    @Override
    public SearchLessonPresenter injectDependencies() {
        // Both values are read before the presenter is built: the presenter takes isTeacher, and
        // the later search and unlock calls pass userId.
        userId = AccountLogic.getLoginUserId(mAppContext);
        isTeacher = AccountLogic.isTeacherClient(mAppContext);
        return new SearchLessonPresenter(this, this, isTeacher);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // The screen starts on the empty prompt and stays there until the first search loads.
        mProgressLayout.showEmpty(R.drawable.common_list_empty, "请输入搜索条件进行搜索", null);
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);
    }

    @Override
    public void initEvent() {
        super.initEvent();
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Clearing the shared list before the auto refresh makes a new keyword start from
                // an empty grid. Returning false leaves the keyboard's default handling in place.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    getPresenter().getLessonList().clear();
                    adapter.notifyDataSetChanged();
                    AppUtil.autoRefreshUI(mRefreshLayout);
                }
                return false;
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        adapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onClick(View view, Object o) {
                lesson = (SearchLesson) o;
                // The network is checked first, so nothing is unlocked or played while offline.
                // getIsfree() equal to 0 leads to the unlock dialog; any other value plays the
                // lesson at once.
                if (!EnvironmentUtil.isNetworkAvailable(mAppContext)) {
                    showToast(CommonToast.ToastType.NETWORK, getString(R.string.no_net));
                } else if (lesson.getIsfree() == 0) {
                    lessonId = lesson.getId();
                    score = lesson.getScore();
                    final int typeId = Integer.valueOf(lesson.getTypeid());
                    DialogUtil.doubleButtonDialog(LessonSearchAct.this, "", getString(R.string.ddzxk_unlock_content, score), new OnDialogListener() {
                        @Override
                        public void onSure() {
                            // The presenter's answer comes back through showLockResult, which
                            // reads the saved score and lesson.
                            getPresenter().lockLesson(userId, typeId, String.valueOf(lessonId));
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                }else{
                    getPresenter().playLesson(lesson);
                }
            }
        });
    }

    @Override
    public void refreshAdapter() {
        // The first call sets up a 2-column grid with spacing 15 and attaches the adapter. Later
        // calls only redraw, because the adapter keeps using the same presenter list.
        if (adapter == null) {
            mRecyclerView.setLayoutManager(new GridLayoutManager(mAppContext, 2));
            mRecyclerView.addItemDecoration(new GridSpacingItemDecoration(2, 15, false));
            adapter = new LessonSearchAdapter(mAppContext, getPresenter().getLessonList());
            mRecyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }


    @Override
    public void hideRefresh() {
        AppUtil.onRefreshComplete(mRefreshLayout);
    }

    @Override
    public void onDataNoMore() {
        super.onDataNoMore();
        mRefreshLayout.finishLoadMoreWithNoMoreData();
    }

    @Override
    public void onRefresh(RefreshLayout mRefreshLayout) {
        search();
    }

    public final void search() {
        // The keyboard is hidden before the checks run. When offline, the spinner stops and a
        // retry screen appears; its button starts a refresh, which calls this method again. A
        // blank keyword gives a warning and stops the spinner. Otherwise the presenter loads the
        // first page (true).
        EnvironmentUtil.hideSoftInput(LessonSearchAct.this, etSearch);
        keyword = etSearch.getText().toString().trim();
        if (!EnvironmentUtil.isNetworkAvailable(mAppContext)) {
            AppUtil.onRefreshComplete(mRefreshLayout);
            mProgressLayout.showError(R.drawable.common_ic_no_network, getString(R.string.network_not_connected), null, getString(R.string.empty_btn_click_retry), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppUtil.autoRefreshUI(mRefreshLayout);
                }
            });
        } else if (StringUtil.isEmpty(keyword)) {
            showToast(CommonToast.ToastType.WARNING, getString(R.string.common_search_key));
            hideRefresh();
        } else {
            getPresenter().loadLessons(true, keyword, userId);
        }
    }

    @Override
    public void showEmpty() {
        // If earlier results exist the grid stays visible, so an empty later load does not hide
        // them.
        if (adapter.getItemCount() > 0) {
            mProgressLayout.showContent();
        } else {
            mProgressLayout.showEmpty(R.drawable.common_list_empty, getString(R.string.empty_no_message), null);
        }
    }

    @Override
    public void onLoadMore(final RefreshLayout refreshLayout) {
        // Offline handling matches search(), but here retry starts a refresh, which reloads from
        // the first page. Online, false asks the presenter for the next page of the saved keyword.
        if (!EnvironmentUtil.isNetworkAvailable(mAppContext)) {
            AppUtil.onRefreshComplete(refreshLayout);
            mProgressLayout.showError(R.drawable.common_ic_no_network, getString(R.string.network_not_connected), null, getString(R.string.empty_btn_click_retry), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppUtil.autoRefreshUI(refreshLayout);
                }
            });
        } else {
            getPresenter().loadLessons(false, keyword, userId);
        }
    }

    @Override
    public void showLockResult(int result) {
        // A result of 1 means the unlock succeeded. After confirming, the saved lesson is marked
        // free so its next tap plays it, the grid redraws, and the score is passed to
        // refreshUserScore (parsed, 0 if not a number). A result of 0 shows the
        // ddzxk_unlock_no_star message; any other value shows ddzxk_unlock_wait.
        if (result == 1) {
            DialogUtil.singleButtonDialog(this, getString(R.string.ddzxk_unlock_success), getString(R.string.ddzxk_use_star, score), getString(R.string.sure_text), new OnDialogListener() {
                @Override
                public void onSure() {
                    lesson.setIsfree(1);
                    adapter.notifyDataSetChanged();
                    AppUtil.refreshUserScore(mAppContext, StringUtil.parseInt(score, 0));
                }

                @Override
                public void onCancel() {

                }
            });
        } else {
            DialogUtil.singleButtonDialog(this, getString(R.string.ddzxk_unlock_fail), getString(result == 0 ? R.string.ddzxk_unlock_no_star : R.string.ddzxk_unlock_wait), getString(R.string.sure_text), new OnDialogListener() {
                @Override
                public void onSure() {

                }

                @Override
                public void onCancel() {

                }
            });
        }
    }

}
