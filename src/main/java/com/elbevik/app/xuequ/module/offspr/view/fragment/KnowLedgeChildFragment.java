/*
 * Shows one class's list of knowledge items in a pull-to-refresh scroll view, with a header image
 * that opens the first item when tapped. newInstance stores classId in the fragment arguments, and
 * injectDependencies then builds the KnowledgePresenter from that id, the logged-in user id and
 * the header image options. Pull gestures ask the presenter for data, and the presenter calls back
 * showList, showAd and finishRefresh; isReady tells it whether the view is still added. Both click
 * handlers read items from the presenter's data list, which is the same list the adapter is built
 * on.
 */
package com.elbevik.app.xuequ.module.offspr.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ScrollView;

import butterknife.BindView;

import com.elbevik.android.common.util.ViewUtil;
import com.elbevik.app.library.support.util.EnvironmentUtil;
import com.elbevik.app.library.support.util.UIHelper;
import com.elbevik.app.library.support.widget.CustomListView;
import com.elbevik.android.common.widget.pulltorefresh.library.PullToRefreshBase;
import com.elbevik.android.common.widget.pulltorefresh.library.PullToRefreshScrollView;
import com.elbevik.app.xuequ.common.base.BaseAppMVPFragment;
import com.elbevik.app.xuequ.common.util.AccountLogic;
import com.elbevik.app.xuequ.common.util.CommonToast;
import com.elbevik.app.xuequ.common.util.ImageOptionsUtil;
import com.elbevik.app.xuequ.module.offspr.presenter.KnowledgeContract;
import com.elbevik.app.xuequ.module.offspr.presenter.KnowledgePresenter;
import com.elbevik.app.xuequ.module.offspr.view.adapter.KnowledgeAdapter;
import com.elbevik.app.xuequ.qzht.view.activity.KnowledgeDetailsAct;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tianying.xuequyouer.activity.R;


public class KnowLedgeChildFragment extends BaseAppMVPFragment<KnowledgePresenter>
        implements KnowledgeContract.View {
    @BindView(com.elbevik.app.framework.R.id.scrollView)
    PullToRefreshScrollView scrollView;
    @BindView(R.id.listView)
    CustomListView listView;
    @BindView(R.id.iv_pics)
    ImageView ivPics;

    /**
     * Read from the "classId" argument in newPresenter and passed unchanged on every pull request.
     */
    private String classId;
    private String userId;
    private KnowledgeAdapter adapter;
    private DisplayImageOptions adOptions;

    @Override
    public KnowledgePresenter injectDependencies() {
        return newPresenter();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fgmt_offspr_knowledge_child;
    }

    @Override
    public void initView(View rootView) {
        super.initView(rootView);
        // A ScrollView scrolls to bring a focused child into view, so focusing the top image and
        // scrolling to 0,0 keeps the page starting at its top.
        ivPics.requestFocus();
        ivPics.setFocusableInTouchMode(true);
        scrollView.scrollTo(0, 0);
        // BOTH enables pull-down and pull-up, so either refresh callback below can fire.
        scrollView.setMode(PullToRefreshBase.Mode.BOTH);
        ViewUtil.initRefreshView(scrollView);
    }

    @Override
    public void initEvent() {
        // Both gestures send the same user id, class id and 10. Only the last argument differs: 1
        // for pull-down and 2 for pull-up, so the presenter can tell the gestures apart.
        scrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                getPresenter().getKnowledgeList(userId, classId, 10, 1);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                getPresenter().getKnowledgeList(userId, classId, 10, 2);
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Rapid repeat taps are ignored. When offline, a tap only shows a toast and opens
                // nothing.
                if (!UIHelper.isFastClick()) {
                    if (!EnvironmentUtil.isNetworkAvailable(mActivity)) {
                        showToast(CommonToast.ToastType.NETWORK, getString(R.string.no_net));
                        return;
                    }
                    Intent intent = new Intent(mActivity, KnowledgeDetailsAct.class);
                    // Position i indexes the presenter's list directly, which matches the rows
                    // because the adapter wraps that list. Each entry must implement Parcelable to
                    // survive this cast.
                    intent.putExtra("data", (Parcelable) getPresenter().getDataList().get(i));
                    intent.putExtra("position", i);
                    startActivity(intent);
                }
            }
        });
        ivPics.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The emptiness check keeps get(0) from failing before the first load has filled
                // the list.
                if (!UIHelper.isFastClick() && !getPresenter().getDataList().isEmpty()) {
                    Intent intent = new Intent(mActivity, KnowledgeDetailsAct.class);
                    intent.putExtra("data", (Parcelable) getPresenter().getDataList().get(0));
                    intent.putExtra("position", 0);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Called from injectDependencies. classId, userId and adOptions are set only here, so the refresh
     * listeners and showAd rely on it having run first.
     */
    public KnowledgePresenter newPresenter() {
        // getArguments is non-null only when the fragment was created through newInstance or
        // otherwise given arguments.
        classId = getArguments().getString("classId");
        userId = AccountLogic.getLoginUserId(mAppContext);
        adOptions = ImageOptionsUtil.optOffsprKnowledgeAd();
        // The presenter gets its own copies of classId and userId, alongside the fields kept here
        // for the pull listeners.
        return new KnowledgePresenter(this, mActivity, classId, userId);
    }

    @Override
    public boolean isReady() {
        return isViewAdded();
    }

    @Override
    public void showList() {
        // The adapter is created on the first result and holds the presenter's list object. Later
        // calls only notify it, so new data appears only if the presenter updates that same list.
        if (adapter == null) {
            adapter = new KnowledgeAdapter(mAppContext, getPresenter().getDataList());
            listView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void finishRefresh() {
        // Hides the pull indicator after either gesture.
        scrollView.onRefreshComplete();
    }

    @Override
    public void showAd(String url) {
        // Uses the adOptions set in newPresenter to load url into the header image.
        ImageLoader.getInstance().displayImage(url, ivPics, adOptions);
    }

    /**
     * The argument stored here is the only source newPresenter reads classId from.
     */
    public static KnowLedgeChildFragment newInstance(String classId) {
        Bundle args = new Bundle();
        KnowLedgeChildFragment fragment = new KnowLedgeChildFragment();
        args.putString("classId", classId);
        fragment.setArguments(args);
        return fragment;
    }
}
