/*
 * MVP contract for the listen bar index screen: the view redraws from player-service events
 * relayed by its presenter, which syncs collect state, loads random or tag lists and downloads
 * songs.
 */
package com.elbevik.app.xuequ.module.listenbar.presenter;

import com.elbevik.app.xuequ.base.ActivityDependencies;

public interface ListenBarContract {

    interface ListenBarView extends ActivityDependencies.BaseView<ListenBarIndexPresenter> {

        void updateProgress(int position);

        void setCollectState(int state,boolean show);

        void updateCurrentMusic();

        void refreshMusicList();

        void setCurrentPosition(int playMode);

        void updateDuration();

    }

    interface ListenBarPresenter {

        void syncCollection(long musicId, int state);

        void loadRandomMusic();

        void loadTagMusic(int tagId);

        void downloadMusic(String url,String targetId,int targetType);

    }

}
