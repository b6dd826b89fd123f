/*
 * Activity base for MVP screens: once the parent's initView has run, the subclass's
 * injectDependencies supplies the presenter and createView is called on it. onDestroy calls
 * destroyView on it before the activity's own teardown.
 */
package com.elbevik.app.xuequ.common.base;

import android.os.Bundle;

/**
 * MVP 页面基类：initView 中绑定视图后注入 Presenter 并调用 createView，onDestroy 时 destroyView
 */
public abstract class BaseAppMVPActivity<P extends BaseMVP.MvpPresenter> extends BaseAppActivity implements BaseMVP.MvpView<P> {
    private P mPresenter;

    @Override
    public P getPresenter() {
        return mPresenter;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        mPresenter = injectDependencies();
        // A null presenter fails at once here, so every subclass must return one from
        // injectDependencies.
        if (getPresenter() == null)
            throw new IllegalArgumentException("You must inject the dependencies before retrieving the presenter");
        mPresenter.createView();
    }

    @Override
    public void onDestroy() {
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
