/*
 * Declares the calls between a video player screen and its presenter: three user actions on the
 * current video, and a view hook that redraws the collection state.
 */
package com.elbevik.app.xuequ.common.presenter;

import com.elbevik.app.xuequ.common.base.BaseMVP;

public interface VideoPlayerContract {

    interface View extends BaseMVP.MvpView<VideoPlayerPresenter> {
        /**
         * Called with the new isStored value after a collect or uncollect request succeeds.
         */
        void toogleCollectView(boolean isStore);
    }

    interface Presenter {
        /***
         * 视频积分
         */
        void addUserScore();

        /***
         * 视频收藏
         */
        void userCollect();

        /***
         * 下载视频
         */
        void downloadVideo();
    }

}
