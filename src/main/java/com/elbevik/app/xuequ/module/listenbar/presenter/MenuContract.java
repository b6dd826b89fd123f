/*
 * Contract between the menu screen and ListenBarMenuPresenter: the presenter loads menus and
 * per-target song counts, and the view redraws from them.
 */
package com.elbevik.app.xuequ.module.listenbar.presenter;

import com.elbevik.app.xuequ.base.ActivityDependencies;
import com.elbevik.app.xuequ.common.model.PlayListNum;

import java.util.List;

public interface MenuContract {

    interface MenuView extends ActivityDependencies.BaseView<ListenBarMenuPresenter> {

        void showMenus();

        void showPlayListNums(List<PlayListNum> menuNumbers);

    }

    interface MenuPresenter {

        void loadMenus(String userId);

    }

}
