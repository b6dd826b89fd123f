/*
 * Builds the knowledge pager's tabs in two steps. loadTabs first adds the all-classes tab and has
 * the view draw the indicator at once. It then requests page 1 of the unfiltered list and appends
 * a tab for each class id not seen before, then redraws. Three parallel lists (class ids, titles,
 * child fragments) grow together only through addTab, so index i in each describes the same tab.
 * The view reads titles and fragments through the getters.
 */
package com.elbevik.app.xuequ.module.offspr.presenter;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.elbevik.app.library.network.listener.ApiRequestListener;
import com.elbevik.app.library.network.model.ApiResponseInfo;
import com.elbevik.app.library.network.model.PageInfo;
import com.elbevik.app.library.support.util.StringUtil;
import com.elbevik.app.xuequ.common.base.BasePresenter;
import com.elbevik.app.xuequ.module.offspr.view.fragment.KnowLedgeChildFragment;
import com.elbevik.app.xuequ.qzht.api.QzhtApi;
import com.elbevik.app.xuequ.qzht.model.Knowledge;

import java.util.ArrayList;
import java.util.List;

/**
 * The knowledge tabs. "全部" (every class, classId "") comes first at once; one tab per class
 * (classid, classname) of the first page of that list follows when it arrives.
 */
public class KnowledgePagerPresenter extends BasePresenter<KnowledgePagerContract.View> {

    private final String userId;
    private final QzhtApi api;
    /**
     * Holds each tab's class id so that repeated classes in the response add no second tab.
     */
    private final List<String> classIds = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();
    private final List<Fragment> fragments = new ArrayList<>();

    public KnowledgePagerPresenter(KnowledgePagerContract.View view, Context context, String userId) {
        super(view);
        this.userId = userId;
        api = new QzhtApi();
    }

    public List<String> getTitles() {
        return titles;
    }

    public List<Fragment> getFragments() {
        return fragments;
    }

    @Override
    public void createView() {
    }

    public void loadTabs() {
        addTab("", "全部");
        getView().initIndicator();
        // Only page 1 is requested, so a class that appears only on later pages gets no tab.
        api.getKnowledgeList(TAG, userId, "", 1, new ApiRequestListener<ApiResponseInfo<PageInfo<Knowledge>>>() {
            @Override
            public void onStart() {
            }

            // On error nothing is added, so the pager keeps just the all-classes tab.
            @Override
            public void onError(int code, String msg, String data) {
            }

            @Override
            public void onResponse(ApiResponseInfo<PageInfo<Knowledge>> response) {
                // Drops the result once the fragment is gone, since initIndicator would otherwise
                // act on a detached view.
                if (!getView().isReady()) {
                    return;
                }
                for (Knowledge knowledge : response.getValue().getList()) {
                    if (!StringUtil.isEmpty(knowledge.getClassid()) && !classIds.contains(knowledge.getClassid())) {
                        addTab(knowledge.getClassid(), knowledge.getClassname());
                    }
                }
                getView().initIndicator();
            }
        });
    }

    private void addTab(String classId, String title) {
        classIds.add(classId);
        titles.add(title);
        fragments.add(KnowLedgeChildFragment.newInstance(classId));
    }
}
