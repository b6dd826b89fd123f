/*
 * Declares the mine screen's account-updated callback and its user-info fetch.
 */
package com.elbevik.app.xuequ.frame.presenter;

import com.elbevik.app.xuequ.common.base.BaseMVP;

public interface MineFragmentContract {

    interface View extends BaseMVP.MvpView<MineFragmentPresenter> {
        void onAccountUpdated();
    }

    interface Presenter {
        void fetchUserInfo();
    }

}
