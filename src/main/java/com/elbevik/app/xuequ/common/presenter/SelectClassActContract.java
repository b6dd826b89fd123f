/*
 * Pairs a class-selection view that can redraw its list with a presenter that loads the class
 * list.
 */
package com.elbevik.app.xuequ.common.presenter;

import com.elbevik.app.xuequ.common.base.BaseMVP;

public interface SelectClassActContract {
    interface View extends BaseMVP.MvpView<SelectClassActPresenter> {
        void refreshAdapter();
    }

    interface Presenter {
        void getClassListInfo();
    }
}
