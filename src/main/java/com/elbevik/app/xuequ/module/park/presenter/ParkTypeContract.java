/*
 * Contract for the park-type tab screen: the presenter loads types from cache or network and hands
 * the view fragments, titles and the tab index to open.
 */
package com.elbevik.app.xuequ.module.park.presenter;

import androidx.fragment.app.Fragment;

import com.elbevik.app.xuequ.base.ActivityDependencies;

import java.util.List;

public interface ParkTypeContract {
    interface ParkTypeView extends ActivityDependencies.BaseView<ParkTypePresenter> {
        void showTabs(List<Fragment> fragments, List<String> titles, int initItem);
    }

    interface ParkTypeActions {

        void loadLocalTypes();

        void requestParkTypes();
    }
}
