/*
 * Contract between a park list screen and its presenter: the view exposes loading, refresh,
 * empty-state and unlock-result callbacks, and the actions load cached or remote parks or unlock
 * one item.
 */
package com.elbevik.app.xuequ.module.park.presenter;

import com.elbevik.app.xuequ.base.ActivityDependencies;

public interface ParkContract {
  interface ParkListView extends ActivityDependencies.BaseView<ParkListPresenter> {

    boolean isActive();

    void showFirstLoading();

    void refreshList();

    void hideRefreshing();

    void showEmptyState();

    void onUnlockResult(boolean isOk, String message);
  }

  interface ParkActions {

    void loadLocalParks();

    void loadParkList(boolean isOp);

    void unlockItem(String regionId, String parkId);
  }
}
