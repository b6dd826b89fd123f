/*
 * Searches coursewares by keyword, lets the user preview one in the video player, and lets them
 * pick up to eight to hand back to the caller. injectDependencies reads the caller's selected
 * count and list from the intent before the presenter exists. The presenter then owns the result
 * list that the adapter shows. Search, pull-to-refresh and load-more all go to the presenter's
 * searchCourseware, which answers through refreshAdapter, finishRefresh and onDataNoMore. Tapping
 * an item toggles its checked state and the running count, and the add button returns the selected
 * list with RESULT_OK.
 */
package com.elbevik.app.xuequ.task.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elbevik.app.library.support.util.EnvironmentUtil;
import com.elbevik.app.library.support.util.StringUtil;
import com.elbevik.app.library.support.widget.ClearEditText;
import com.elbevik.app.xuequ.common.base.BaseAppMVPActivity;
import com.elbevik.app.xuequ.common.constant.enums.XueQuModule;
import com.elbevik.app.xuequ.common.model.Video;
import com.elbevik.app.xuequ.common.util.AppUtil;
import com.elbevik.app.xuequ.common.util.CommonToast;
import com.elbevik.app.xuequ.common.widget.emptylayout.ProgressFrameLayout;
import com.elbevik.app.xuequ.task.R;
import com.elbevik.app.xuequ.task.model.Courseware;
import com.elbevik.app.xuequ.task.presenter.SearchCoursewareContract;
import com.elbevik.app.xuequ.task.presenter.SearchCoursewarePresenter;
import com.elbevik.app.xuequ.task.view.adapter.SearchCoursewareAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

/**
 * @desc 得到搜到课件
 */
public class SearchCoursewareAct extends BaseAppMVPActivity<SearchCoursewarePresenter> implements SearchCoursewareContract.View, OnRefreshListener, OnLoadMoreListener {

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

    /**
     * Created in refreshAdapter over the presenter's list, so the adapter and the presenter share
     * one list object.
     */
    private SearchCoursewareAdapter adapter;
    /**
     * Last trimmed keyword set by searchKeyword. Refresh and load-more reuse it, so they repeat
     * the last submitted search.
     */
    private String keyword;
    /**
     * injectDependencies replaces this with the caller's list from the intent, and it is returned
     * under the same "wareList" key.
     */
    private ArrayList<Courseware> selectedWares = new ArrayList<>();
    /**
     * Snapshot of the count passed in at launch. If it is zero, refresh resets selectCount to
     * zero and drops the picks made here; otherwise refresh keeps the running count. For example,
     * launched with 0 and two items ticked, a refresh sets selectCount back to 0 and unticks both;
     * launched with 3, it stays as it is.
     */
    private int initialSelectCount = 0;
    /**
     * Running number of checked items; the item click handler caps it at 8.
     */
    private int selectCount = 0;

    /**
     * Started for a result, so the caller gets the chosen list back in onActivityResult under
     * requestCode.
     */
    public static void launch(Activity activity, int selectCount, ArrayList<Courseware> allWareList, int requestCode) {
        Intent intent = new Intent(activity, SearchCoursewareAct.class);
        intent.putExtra("selectCount", selectCount);
        intent.putExtra("wareList", allWareList);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.task_act_search_courseware;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        headTitle.setText(getString(R.string.common_search_text));

        // Before any search runs, the label shows the count taken from the intent.
        addCount.setText(getString(R.string.task_select_num, selectCount));
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);
    }

    @Override
    public void initEvent() {
        headLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                // Only the keyboard's search action starts a search. Old results are cleared first
                // so a new keyword does not append to the previous list. Returning false leaves
                // the event unconsumed.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    getPresenter().getCoursewareList().clear();
                    adapter.notifyDataSetChanged();
                    searchKeyword();
                }
                return false;
            }
        });
        adapter.setClickListener(new SearchCoursewareAdapter.OnCourseAdapterClick() {
            @Override
            public void onPositionClick(int position) {
                // position indexes the presenter's list, which is the same list the adapter
                // displays.
                Courseware ware = getPresenter().getCoursewareList().get(position);
                // Unchecking always succeeds, but checking is refused with a warning once 8 are
                // selected. With selectCount at 8, tapping an unchecked item shows the notice and
                // changes nothing, while tapping a checked one drops the count to 7.
                if (ware.isChecked()) {
                    selectCount--;
                    ware.setChecked(false);
                    selectedWares.remove(ware);
                } else {
                    if (selectCount >= 8) {
                        showToast(CommonToast.ToastType.WARNING, getString(R.string.task_course_notice));
                        return;
                    }
                    selectCount++;
                    ware.setChecked(true);
                    selectedWares.add(ware);
                }
                addCount.setText(getString(R.string.task_select_num, selectCount));
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onCoursewareClick(Courseware courseware) {
                // Wraps the single courseware in a one-item Video list. usebd is true only when
                // getUserbd() returns exactly 1.
                ArrayList<Video> vList = new ArrayList<>();
                Video v = new Video();
                v.setIsstart(true);
                v.setTitle(courseware.getTitle());
                v.setUrl(courseware.getFilepath());
                v.setVid(courseware.getId());
                v.setStored(true);
                v.setNeedAddScore(true);


                v.setBdurl(courseware.getBdurl());
                v.setUsebd(courseware.getUserbd() == 1);
                v.setShareurl(courseware.getShareurl());
                v.setImgUrl(courseware.getPics());

                vList.add(v);

                AppUtil.startVideoPlayer(SearchCoursewareAct.this, XueQuModule.BBKC, vList);
            }
        });
        addCourse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty selection shows a warning and keeps the screen open. Otherwise a toast
                // shows the selection size, and the list goes back under "wareList".
                if (selectedWares.size() == 0) {
                    showToast(CommonToast.ToastType.WARNING, getString(R.string.task_select_course));
                    return;
                }
                showToast(CommonToast.ToastType.SUCCESS, getString(R.string.task_select_num_tip, selectedWares.size()));
                Intent intent = new Intent();
                intent.putExtra("wareList", selectedWares);
                setResult(RESULT_OK, intent);
                finish();
            }
        });

    }

    @OnClick(R.id.btn_head_left)
    public void goBack(View v) {
        finish();
    }

    @Override
    public void onDataNoMore() {
        super.onDataNoMore();
        // The footer is marked as having no more data, so load-more stops triggering.
        mRefreshLayout.finishLoadMoreWithNoMoreData();
    }

    @Override
    public void finishRefresh() {
        AppUtil.onRefreshComplete(mRefreshLayout);
    }

    @Override
    public void onRefresh(final RefreshLayout refreshLayout) {
        // With no network, the refresh animation is stopped and an error view with a retry button
        // is shown. Retry auto-refreshes the same layout, which calls onRefresh again.
        if (!EnvironmentUtil.isNetworkConnected(mAppContext)) {
            AppUtil.onRefreshComplete(refreshLayout);
            mProgressLayout.showError(R.drawable.common_ic_no_network, getString(R.string.network_not_connected), null, getString(R.string.empty_btn_click_retry), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppUtil.autoRefreshUI(refreshLayout);
                }
            });
        } else {
            if (initialSelectCount == 0) {
                selectCount = 0;
                selectedWares.clear();
                for (Courseware ware : getPresenter().getCoursewareList()) {
                    ware.setChecked(false);
                }
                addCount.setText(getString(R.string.task_select_num, selectCount));
                adapter.notifyDataSetChanged();
            }
            // Refresh asks the presenter with 1, and load-more asks with 2.
            getPresenter().searchCourseware(keyword, 1);
        }
    }

    @Override
    public void onLoadMore(final RefreshLayout refreshLayout) {
        if (!EnvironmentUtil.isNetworkConnected(mAppContext)) {
            AppUtil.onRefreshComplete(refreshLayout);
            mProgressLayout.showError(R.drawable.common_ic_no_network, getString(R.string.network_not_connected), null, getString(R.string.empty_btn_click_retry), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppUtil.autoRefreshUI(refreshLayout);
                }
            });
        } else {
            getPresenter().searchCourseware(keyword, 2);
        }
    }

    /**
     * The keyboard is hidden first. The network is checked before the keyword, so an offline user
     * sees the network toast even when the keyword is empty. Only a non-empty trimmed keyword is
     * searched, so "  " gives the keyword warning.
     */
    private void searchKeyword() {
        EnvironmentUtil.hideSoftInput(SearchCoursewareAct.this, editText);
        keyword = editText.getText().toString().trim();
        if (!EnvironmentUtil.isNetworkConnected(mAppContext)) {
            showToast(CommonToast.ToastType.NETWORK, getString(R.string.no_net));
        } else if (StringUtil.isEmpty(keyword)) {
            showToast(CommonToast.ToastType.WARNING, getString(R.string.common_search_key));
        } else {
            getPresenter().searchCourseware(keyword, 1);
        }
    }

    /**
     * Runs before the presenter exists and reads the intent extras. initialSelectCount keeps the
     * incoming count for onRefresh.
     */
    @Override
    public SearchCoursewarePresenter injectDependencies() {
        selectCount = getIntent().getIntExtra("selectCount", 0);
        selectedWares = getIntent().getParcelableArrayListExtra("wareList");
        initialSelectCount = selectCount;
        return new SearchCoursewarePresenter(this, mAppContext);
    }

    @Override
    public void refreshAdapter() {
        // The first call creates the adapter and attaches a layout manager. Later calls only
        // notify, because the adapter already holds the presenter's list.
        if (adapter == null) {
            adapter = new SearchCoursewareAdapter(this, getPresenter().getCoursewareList());
            listview.setLayoutManager(new LinearLayoutManager(mAppContext));
            listview.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }

    }

}
