/*
 * Defines the MVP contract for a settings screen that shows and clears the cache size and checks
 * for app updates.
 */
package com.elbevik.app.xuequ.mine.presenter;

import com.elbevik.app.xuequ.common.base.BaseMVP;

public interface SettingContract {

    interface Presenter {

        void loadCacheSize();

        void clearCache();

        void checkUpdate(boolean isAuto);
    }

    interface View extends BaseMVP.MvpView<SettingPresenter> {

        void showCacheSize(String size);

    }
}
