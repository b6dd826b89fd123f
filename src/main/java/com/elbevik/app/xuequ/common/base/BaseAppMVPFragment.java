/*
 * Fragment base that gets its presenter from injectDependencies during initView, calls createView
 * once the activity is created and destroyView before the fragment is destroyed. initView must run
 * before onActivityCreated, because createView is called on the field with no null check.
 */
package com.elbevik.app.xuequ.common.base;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

public abstract class BaseAppMVPFragment<P extends BaseMVP.MvpPresenter> extends BaseAppFragment implements BaseMVP.MvpView<P> {
    private P mPresenter;

    @Override
    public P getPresenter() {
        return mPresenter;
    }

    @Override
    public void initView(View mContentView) {
        super.initView(mContentView);
        mPresenter = injectDependencies();
        // A null presenter fails at view setup instead of later, at the first use of getPresenter.
        if (getPresenter() == null)
            throw new IllegalArgumentException("You must inject the dependencies before retrieving the presenter");
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mPresenter.createView();
    }

    @Override
    public void onDestroy() {
        // Guarded because initView may never have run, for example when no view was created.
        if (mPresenter != null)
            mPresenter.destroyView();
        super.onDestroy();
    }

    @Override
    public void onDataEmpty() {

    }

    @Override
    public void onDataNoMore() {

    }

}
