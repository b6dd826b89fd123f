package com.elbevik.app.xuequ.module.offspr.presenter;

import com.elbevik.app.xuequ.common.base.BaseMVP;

/**
 * One page of the knowledge list: KnowLedgeChildFragment shows what KnowledgePresenter loads.
 */
public interface KnowledgeContract {

    interface View extends BaseMVP.MvpView<KnowledgePresenter> {
        /** Whether the fragment is still added, so the presenter may call back into it. */
        boolean isReady();

        void showList();

        void finishRefresh();

        void showAd(String url);
    }
}
