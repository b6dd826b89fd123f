/*
 * Defines what the details screen and its presenter ask of each other: the presenter takes
 * requests to load details and comments and to add, delete or collect, and the view gets back
 * loading, details, empty-state, refresh and comment-change calls.
 */
package com.elbevik.app.xuequ.yeyf.presenter;

import com.elbevik.app.xuequ.common.base.BaseMVP;
import com.elbevik.app.xuequ.yeyf.model.EduDetails;

public interface EduDetailsContract {

    interface Presenter {

        void loadDetails();

        void loadComments(boolean isPullDownToRefresh);

        void addComment(String msg);

        void deleteComment(String id, String userId);

        void collect(int source, int ifcollect);

        void addReply(String touserId, String msg, String tid, String pid);

        void deleteReply(String id);

        void deleteComments(String id, String comments);
    }

    interface View extends BaseMVP.MvpView<EduDetailsPresenter> {

        void showLoading();

        void showDetails(EduDetails eduDetails);

        void showEmpty();

        void stopRefreshing();

        /**
         * The int is the request code that just succeeded, so one callback lets the view tell a
         * collect result from an added or deleted comment.
         */
        void onCommentChanged(int type);

        void refreshAdapter();
    }
}
