/*
 * Contract between the play-list screen and ListenBarPlayPresenter: the presenter pages tag or
 * collection lists, deletes local rows and syncs collect state, and the view refreshes, stops
 * spinners and shows flags.
 */
package com.elbevik.app.xuequ.module.listenbar.presenter;

import com.elbevik.app.xuequ.base.ActivityDependencies;
import com.elbevik.app.xuequ.common.constant.enums.XueQuModule;
import com.elbevik.app.xuequ.common.model.MusicInfo;

public interface PlayContract {

    interface PlayView extends ActivityDependencies.BaseView<ListenBarPlayPresenter> {

        /**
         * The presenter checks this before applying local results, so a closed screen gets no
         * updates.
         */
        boolean isViewFinished();

        void stopRefreshing();

        void refreshPlayList();

        void showCollectState(MusicInfo currentMusic);

        void onDataLoaded();

    }

    interface PlayPresenter {

        /**
         * true restarts at page 1. false requests the page after currentPage.
         */
        void loadTagList(String userId , int tagId, boolean requestOrRefresh);

        void loadCollectionList(String userId, int tagId, boolean requestOrMore);

        void deleteByTargetId(int tagId , Long musicId ,String userId);

        /**
         * requestMode is 1 to collect and 2 to cancel. The given MusicInfo gets its flag updated on
         * success.
         */
        void syncCollection(MusicInfo musicInfo,XueQuModule module,String bindId,String userId,int requestMode);

    }

}
