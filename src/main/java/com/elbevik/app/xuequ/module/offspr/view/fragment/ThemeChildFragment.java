/*
 * Shows one theme type's list in a pull-to-refresh scroll view and opens one of three detail
 * screens for a tapped item. newInstance stores typeId, and createPresenter reads it back and
 * builds a ThemePresenter. The pull listeners ask that presenter for data, and it calls back
 * showList and finishRefresh. The presenter is held under the base contract type, so each use
 * casts it to ThemePresenter. Clicks index into the presenter's data list, which is the same list
 * the adapter shows.
 */
package com.elbevik.app.xuequ.module.offspr.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ScrollView;

import butterknife.BindView;

import com.elbevik.android.common.util.NetworkUtil;
import com.elbevik.android.common.util.ViewUtil;
import com.elbevik.android.common.widget.CustomListView;
import com.elbevik.android.common.widget.pulltorefresh.library.PullToRefreshBase;
import com.elbevik.android.common.widget.pulltorefresh.library.PullToRefreshScrollView;
import com.elbevik.app.xuequ.base.BaseContract;
import com.elbevik.app.xuequ.base.BaseMvpFragment;
import com.elbevik.app.xuequ.module.offspr.presenter.ThemePresenterContract;
import com.elbevik.app.xuequ.module.offspr.presenter.ThemePresenter;
import com.elbevik.app.xuequ.module.offspr.model.Theme;
import com.elbevik.app.xuequ.module.offspr.view.adapter.ThemeAdapter;
import com.elbevik.app.xuequ.module.offspr.view.activity.ThemeGeneralAct;
import com.elbevik.app.xuequ.module.offspr.view.activity.ThemePKAct;
import com.elbevik.app.xuequ.module.offspr.view.activity.ThemeVoteAct;
import com.tianying.xuequyouer.activity.R;

import java.io.Serializable;

public class ThemeChildFragment extends BaseMvpFragment
        implements ThemePresenterContract.View {
    @BindView(com.elbevik.app.framework.R.id.scrollView)
    PullToRefreshScrollView scrollView;
    @BindView(R.id.listView)
    CustomListView listView;
    /**
     * Set only in newPresenter from the "typeId" argument, then passed on every pull request.
     */
    private String typeId;
    private ThemeAdapter adapter;

    @Override
    public BaseContract.Presenter createPresenter() {
        return newPresenter();
    }

    public static ThemeChildFragment newInstance(String typeId) {
        Bundle args = new Bundle();
        args.putString("typeId", typeId);
        ThemeChildFragment fragment = new ThemeChildFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fgmt_offspr_theme_child;
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        // BOTH lets pull-down and pull-up each trigger a request.
        scrollView.setMode(PullToRefreshBase.Mode.BOTH);
        ViewUtil.initRefreshView(scrollView);
    }

    @Override
    protected void bindListeners() {
        // Both gestures send typeId and 10. The last argument is 1 for pull-down and 2 for
        // pull-up.
        scrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                ((ThemePresenter) getPresenter()).getThemeList(typeId, 10, 1);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                ((ThemePresenter) getPresenter()).getThemeList(typeId, 10, 2);
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Rapid repeat taps are ignored. When offline, a tap only shows a toast.
                if (!ViewUtil.isFastClick()) {
                    if (!NetworkUtil.isNetworkAvailable(activity)) {
                        showToast(getString(R.string.no_net));
                        return;
                    }

                    // The item's type code picks the screen: "0" opens ThemeGeneralAct, "1" opens
                    // ThemeVoteAct and "2" opens ThemePKAct. Any other code opens nothing. Entries
                    // are cast to Theme and then to Serializable, so each entry must be both.
                    String type = ((Theme) ((ThemePresenter) getPresenter()).getDataList().get(i)).getType();
                    if (type.equals("0")) {
                        Intent intent = new Intent(activity, ThemeGeneralAct.class);
                        intent.putExtra("data", (Serializable) ((ThemePresenter) getPresenter()).getDataList().get(i));
                        startActivity(intent);
                    } else if (type.equals("1")) {
                        Intent intent = new Intent(activity, ThemeVoteAct.class);
                        intent.putExtra("data", (Serializable) ((ThemePresenter) getPresenter()).getDataList().get(i));
                        startActivity(intent);
                    } else if (type.equals("2")) {
                        Intent intent = new Intent(activity, ThemePKAct.class);
                        intent.putExtra("data", (Serializable) ((ThemePresenter) getPresenter()).getDataList().get(i));
                        startActivity(intent);
                    }
                }
            }
        });
    }

    @Override
    public void showList() {
        if (adapter == null) {
            // The adapter is built on the first result over the presenter's list. Later results
            // only notify it, relying on the presenter updating that same list object.
            adapter = new ThemeAdapter(context, ((ThemePresenter) getPresenter()).getDataList());
            listView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void finishRefresh() {
        scrollView.onRefreshComplete();
    }

    @Override
    public boolean isReady() {
        return x();
    }

    public ThemePresenter newPresenter() {
        typeId = getArguments().getString("typeId");
        // Unlike the knowledge presenter, this one gets no id at construction; typeId goes into
        // each getThemeList call instead.
        return new ThemePresenter(this, activity);
    }
}
