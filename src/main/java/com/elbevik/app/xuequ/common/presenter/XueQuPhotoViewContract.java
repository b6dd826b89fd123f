/*
 * Lets a photo viewer ask its presenter to save an image from a URL under a chosen directory and
 * file name.
 */
package com.elbevik.app.xuequ.common.presenter;

import com.elbevik.app.xuequ.common.base.BaseMVP;

public interface XueQuPhotoViewContract {
    interface View extends BaseMVP.MvpView<XueQuPhotoViewPresenter> {

    }

    interface Presenter {

        /**
         * 下载图片
         */
        void downloadImage(String url, String targetDir, String fileName);

    }
}
