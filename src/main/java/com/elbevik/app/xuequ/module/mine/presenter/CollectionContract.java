package com.elbevik.app.xuequ.module.mine.presenter;

import com.elbevik.app.xuequ.base.ActivityDependencies.BaseView;
import com.elbevik.app.xuequ.common.model.MusicInfo;

import java.util.ArrayList;

/**
 * 我的收藏
 */
public interface CollectionContract {

    /**
     * Implemented by the collection screen. The presenter checks isActive before touching the view
     * after a request returns, so callbacks that arrive while the screen is in the background are
     * dropped.
     */
    interface CollectionView extends BaseView<CollectionPresenterImpl> {


        /**
         * 是否在前台展示
         * @return
         */
        boolean isActive();

        /**
         * 显示收藏
         */
        void showCollections();

        /**
         * 数据请求完成
         */
        void onRequestFinished();

        /**
         * 删除完成
         */
        void onDeleteFinished();
    }


    /**
     * A refresh fetches from the server, while loadCollections reads only the local database.
     */
    interface CollectionPresenter {

        /**
         * 异步刷新收藏数据
         * @param isLoadMore 是否加载更多，否则从第一页开始
         */
        void refreshCollections(boolean isLoadMore);


        /**
         * 删除收藏记录
         * @param ids 收藏ID
         */
        void deleteCollections(String ids);


        /**
         * 将数据保存到播放列表（待播）
         * @param collections 收藏列表数据
         * @param type 数据类型
         * @return
         */
        boolean saveToPlayList(ArrayList<MusicInfo> collections, int type);

        /**
         * 加载收藏数据
         */
        void loadCollections();

    }

}
