/*
 * Contract pairing a view that shows a list of BabyMain rows with presenter actions that load them
 * from the network or from the local cache.
 */
package com.elbevik.app.xuequ.module.baby.presenter;

import com.elbevik.app.xuequ.base.ActivityDependencies;
import com.elbevik.app.xuequ.module.baby.model.BabyMain;

import java.util.ArrayList;

public interface BabyHomeContract {

    interface BabyHomeView extends ActivityDependencies.BaseView<BabyHomePresenter> {

        public void showBabyMains(ArrayList<BabyMain> babyMains);
    }

    interface BabyHomePresenterActions {

        public void loadBabyHome(String userId, int id);

        public void loadLocalData();
    }

}
