/*
 * Links an H5 page view and its presenter. The presenter uploads picked images, and the view gets
 * the resulting URLs and reports whether its activity is finishing.
 */
package com.elbevik.app.xuequ.frame.presenter;

import com.elbevik.app.library.image.model.Image;
import com.elbevik.app.xuequ.common.base.BaseMVP;

import java.util.ArrayList;
import java.util.List;

public interface CommonH5ActivityContract {

    interface View extends BaseMVP.MvpView<CommonH5ActivityPresenter> {

        void showUploadedUrls(List<String> urls);

        boolean isActivityFinishing();
    }

    interface Presenter {

        void uploadImages(ArrayList<Image> images);
    }
}
