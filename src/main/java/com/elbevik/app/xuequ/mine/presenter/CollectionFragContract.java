/*
 * Defines the MVP contract for a collections list screen. The presenter loads cached and paged
 * collections and submits collect requests. The view reports whether it is active, refreshes its
 * list, and shows an empty state.
 */
package com.elbevik.app.xuequ.mine.presenter;

import com.elbevik.app.xuequ.common.base.BaseMVP;
import com.elbevik.app.xuequ.common.model.MusicInfo;

import java.util.ArrayList;

public interface CollectionFragContract {

    interface Presenter {

        void loadCollections();

        // 请求分页数据
        void requestPage(boolean isUp);

        // 收藏
        void submitCollect(String resourceIds);

        // 处理听歌数据
        boolean processMusicList(ArrayList<MusicInfo> musicList, int position);
    }

    interface View extends BaseMVP.MvpView<CollectionFragPresenter> {

        //显示空数据页面
        void showEmptyView();

        void stopRefresh();

        void refreshAdapter();

        /**
         * The presenter's network callbacks check this before touching the view.
         */
        boolean isActive();
    }

}
