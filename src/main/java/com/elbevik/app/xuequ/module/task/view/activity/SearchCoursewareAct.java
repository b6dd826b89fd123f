/*
 * Lets the user search courseware by keyword, tick up to eight items and return them to the
 * calling screen. injectDependencies() reads the caller's "selectCount" and "wareList" extras, and
 * the presenter then fills its ware list and calls back refreshAdapter(), refreshComplete() and
 * onDataNoMore(). Ticking and unticking items updates selectCount, selList and each Courseware's
 * checked flag together. Pull-to-refresh and load-more reload the current search text with 1 or 2
 * as the last argument. The add button hands selList back through setResult under the same
 * "wareList" key it was read from.
 */
package com.elbevik.app.xuequ.module.task.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elbevik.android.common.util.EnvironmentUtil;
import com.elbevik.android.common.util.StringUtil;
import com.elbevik.android.common.widget.ClearEditText;
import com.elbevik.app.xuequ.base.BaseAppMVPActivity;
import com.elbevik.app.xuequ.common.constant.enums.XueQuModule;
import com.elbevik.app.xuequ.common.util.AppUtil;
import com.elbevik.app.xuequ.common.widget.emptylayout.ProgressFrameLayout;
import com.elbevik.app.xuequ.module.common.model.Video;
import com.elbevik.app.xuequ.module.task.model.Courseware;
import com.elbevik.app.xuequ.module.task.presenter.SearchCoursewareContract;
import com.elbevik.app.xuequ.module.task.presenter.SearchCoursewarePresenter;
import com.elbevik.app.xuequ.module.task.view.adapter.SearchCoursewareAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tianying.xuequyouer.activity.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SearchCoursewareAct extends BaseAppMVPActivity<SearchCoursewarePresenter>
        implements SearchCoursewareContract.View, OnLoadmoreListener, OnRefreshListener {

    @BindView(R.id.ib_head_back)
    ImageButton headLeft;
    @BindView(R.id.tv_head_center_title)
    TextView headTitle;
    @BindView(R.id.et_search)
    ClearEditText editText;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerview)
    RecyclerView listview;
    @BindView(R.id.progress_layout)
    ProgressFrameLayout mProgressLayout;
    @BindView(R.id.tv_add_count)
    TextView addCount;
    @BindView(R.id.tv_add_course)
    TextView addCourse;

    private SearchCoursewareAdapter searchCoursewareAdapter;
    private String searchText;
    /**
     * Starts empty, but injectDependencies() replaces it with the caller's list, so picks made on
     * earlier visits stay in it.
     */
    private List<Courseware> selList = new ArrayList<>();
    /**
     * Keeps the selection count passed in by the caller. When it is 0, a pull-to-refresh resets
     * selectCount to 0 and drops the picks made here.
     */
    private int flagCount = 0;
    /**
     * Ticked items, counted together with the caller's earlier picks; onItemClick caps it at 8.
     */
    private int selectCount = 0;

    @Override
    protected int getLayoutResId() {
        return R.layout.act_search_courseware;
    }

    @OnClick({R.id.btn_head_left})
    public void goBack(View btn) {
        finish();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        headTitle.setText(getString(R.string.courseware_search_text));
        // The count shown here is already the caller's count, because injectDependencies() runs
        // before this view setup.
        addCount.setText(getString(R.string.task_select_num, selectCount));
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadmoreListener(this);
    }

    @Override
    protected void initEvent() {
        // ib_head_back closes the screen through this listener, while btn_head_left reaches goBack
        // through the generated binding.
        headLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action starts a search; returning false leaves any
                // other handling of the action in place.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // The old results are cleared and the list redrawn before doSearch() checks
                    // its inputs, so a rejected search still leaves the list empty.
                    getPresenter().getWareList().clear();
                    searchCoursewareAdapter.notifyDataSetChanged();
                    doSearch();
                }
                return false;
            }
        });

        // searchCoursewareAdapter is only created in refreshAdapter(), so it must already exist
        // when this runs or the call throws a NullPointerException.
        searchCoursewareAdapter.setOnCourseAdapterClick(new SearchCoursewareAdapter.OnCourseAdapterClick() {
            @Override
            public void onVideoClick(Courseware courseware) {
                // Wraps the single courseware in a one-item Video list so the player opens with
                // just that entry.
                ArrayList<Video> videoList = new ArrayList<>();
                Video video = new Video();
                video.setIsstart(true);
                video.setTitle(courseware.getTitle());
                video.setUrl(courseware.getFilepath());
                video.setVid(courseware.getId());
                video.setStored(true);
                video.setNeedAddScore(true);
                video.setBdurl(courseware.getBdurl());
                // The courseware's flag counts as true only when it equals 1; any other value
                // turns the flag off.
                video.setUsebd(courseware.getUserbd() == 1);
                video.setShareurl(courseware.getShareurl());
                video.setImgUrl(courseware.getPics());
                videoList.add(video);
                AppUtil.startVideoPlayer(mAppContext, XueQuModule.BBKC, videoList);
            }

            @Override
            public void onItemClick(int position) {
                // The position indexes the presenter's list, which is the same list the adapter
                // shows.
                Courseware courseware = getPresenter().getWareList().get(position);
                if (courseware.isChecked()) {
                    selectCount--;
                    courseware.setChecked(false);
                } else {
                    // With 8 already ticked, tapping an unticked item shows a notice and returns
                    // early, so nothing else changes; tapping a ticked item still brings the count
                    // down to 7.
                    if (selectCount >= 8) {
                        showToast(getString(R.string.task_course_notice));
                        return;
                    } else {
                        selectCount ++;
                        courseware.setChecked(true);
                    }
                }
                // The checked flag has just been flipped, so this adds a newly ticked item and
                // removes a newly unticked one; remove() matches through Courseware.equals.
                if (courseware.isChecked()) {
                    selList.add(courseware);
                } else {
                    selList.remove(courseware);
                }
                addCount.setText(getString(R.string.task_select_num, selectCount));
                searchCoursewareAdapter.notifyDataSetChanged();
            }
        });

        addCourse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty selection only shows a prompt, and the screen stays open.
                if (selList.size() == 0) {
                    showToast(getString(R.string.task_select_course));
                } else {
                    showToast(getString(R.string.task_select_num_tip, selList.size()));
                    Intent intent = new Intent();
                    intent.setClass(SearchCoursewareAct.this, CoursewareAct.class);
                    // The cast relies on selList being a Serializable List implementation, such as
                    // ArrayList.
                    intent.putExtra("wareList", (Serializable) selList);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
            }
        });
    }

    private void doSearch() {
        // The keyboard is hidden before the checks, so it closes even when the search is rejected.
        EnvironmentUtil.hideInputMethod(SearchCoursewareAct.this, editText);
        // The text is trimmed, so input made only of spaces counts as empty and is rejected below;
        // the value is kept for later refresh and load-more calls.
        searchText = editText.getText().toString().trim();
        if (!EnvironmentUtil.isNetworkConnected(mAppContext)) {
            showToast(getString(R.string.network_not_connected));
        } else if (StringUtil.isEmpty(searchText)) {
            showToast(getString(R.string.lesson_search_key));
        } else {
            // A new search passes 1 as its last argument, the same as onRefresh and unlike
            // onLoadmore's 2.
            getPresenter().getSearchCourseware(10, searchText, 1);
        }
    }

    /*******
     * callback
     ******/



    @Override
    public void refreshAdapter() {
        // The first callback builds the adapter around the presenter's list, and later callbacks
        // only redraw it, so the presenter must keep filling that same list object.
        if (searchCoursewareAdapter == null) {
            searchCoursewareAdapter = new SearchCoursewareAdapter(this, getPresenter().getWareList());
            listview.setLayoutManager(new LinearLayoutManager(mAppContext));
            listview.setAdapter(searchCoursewareAdapter);
        } else {
            searchCoursewareAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public SearchCoursewarePresenter injectDependencies() {
        // These extras are read here, before the presenter exists, so selectCount, selList and
        // flagCount are set before initView shows the count.
        selectCount = getIntent().getIntExtra("selectCount", 0);
        selList = (List<Courseware>) getIntent().getSerializableExtra("wareList");
        // Stores the caller's starting count; onRefresh uses it to decide whether ticks may be
        // cleared.
        flagCount = selectCount;
        return new SearchCoursewarePresenter(this, mAppContext);
    }

    @Override
    public void refreshComplete() {
        AppUtil.onRefreshComplete(mRefreshLayout);
    }

    @Override
    public void onRefresh(RefreshLayout mRefreshLayout) {
        // Without a network connection the refresh animation is stopped and an error view is
        // shown; its retry button starts a new auto refresh.
        if (!EnvironmentUtil.isNetworkConnected(mAppContext)) {
            AppUtil.onRefreshComplete(mRefreshLayout);
            mProgressLayout.showError(R.drawable.ic_no_network, getString(R.string.network_not_connected), null, getString(R.string.empty_btn_click_retry), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppUtil.autoRefreshUI(mRefreshLayout);
                }
            });
        } else {
            // Only when the caller passed 0 are the count, selList and every item's tick reset, so
            // a caller's earlier picks survive a refresh.
            if (flagCount == 0) {
                selectCount = 0;
                selList.clear();
                for (Courseware courseware : getPresenter().getWareList()) {
                    courseware.setChecked(false);
                }
                addCount.setText(getString(R.string.task_select_num, selectCount));
                searchCoursewareAdapter.notifyDataSetChanged();
            }
            // Reuses the search text from the last doSearch(); before any search has run this is
            // null.
            getPresenter().getSearchCourseware(10, searchText, 1);
        }
    }

    @Override
    public void onLoadmore(RefreshLayout mRefreshLayout) {
        if (!EnvironmentUtil.isNetworkConnected(mAppContext)) {
            AppUtil.onRefreshComplete(mRefreshLayout);
            mProgressLayout.showError(R.drawable.ic_no_network, getString(R.string.network_not_connected), null, getString(R.string.empty_btn_click_retry), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppUtil.autoRefreshUI(mRefreshLayout);
                }
            });
        } else {
            getPresenter().getSearchCourseware(10, searchText, 2);
        }
    }

    @Override
    public void onDataNoMore() {
        super.onDataNoMore();
        // Marks paging as exhausted so the layout stops asking for more pages.
        mRefreshLayout.finishLoadmoreWithNoMoreData();
    }
}
