package com.elbevik.app.xuequ.module.offspr.presenter;

import com.elbevik.app.xuequ.base.ActivityDependencies.BaseView;
import com.elbevik.app.xuequ.qzht.model.ThemeEXInfo;
import com.elbevik.app.xuequ.qzht.model.ThemeInfo;

import java.util.List;

/**
 * Pk投票
 *
 */
public interface PkContract {

    /**
     * View side of the PK screen; these callbacks are driven by PkPresenter's response handling.
     */
    interface PkView extends BaseView<PkPresenter> {

        void refreshList();

        void showThemeInfo(ThemeInfo themeInfo);

        void showCommentAdded(String msg);
        
        void showThemeExList(List<ThemeEXInfo> exInfoList);
        
        void hideRefresh();

        void onCommentDeleted();
    }

    interface PkPresenterOps {

        void loadThemeDetail(String themeId);
        
        void loadThemeExDetail(String optId, String userId);

        void loadPkList(boolean isRefresh, String themeId, String userId);

        void deletePkComment(String commentId, String userId);

        void likePk(String pkId, String userId);
        
        /**
         * PkPresenter names these parameters themeId, pkId, userId, content and forwards them in
         * this position order.
         */
        void addPkComment(String userId, String typeId, String optId, String ipkpk);
    }
}
