package com.elbevik.app.xuequ.module.offspr.presenter;

import com.elbevik.app.xuequ.common.base.BaseMVP;

/**
 * The knowledge tabs: KnowledgeFragment builds its indicator from KnowledgePagerPresenter's titles
 * and fragments.
 */
public interface KnowledgePagerContract {

    interface View extends BaseMVP.MvpView<KnowledgePagerPresenter> {
        /** Whether the fragment is still added, so the presenter may call back into it. */
        boolean isReady();

        void initIndicator();
    }
}
