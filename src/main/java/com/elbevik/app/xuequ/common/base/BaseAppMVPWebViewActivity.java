/*
 * Gives the same presenter lifecycle as the plain MVP activity base, but on top of
 * CommonWebViewAct. The presenter comes from injectDependencies only after the web view screen's
 * own initView, and is released in onDestroy before the parent tears down.
 */
package com.elbevik.app.xuequ.common.base;

import android.os.Bundle;

import com.elbevik.app.xuequ.common.view.activity.CommonWebViewAct;

/**
 * MVP 版的公共 H5 页面基类（JsBridge WebView 与公共 H5 交互见 CommonWebViewAct）
 */
public abstract class BaseAppMVPWebViewActivity<P extends BaseMVP.MvpPresenter> extends CommonWebViewAct implements BaseMVP.MvpView<P> {
    private P mPresenter;

    @Override
    public P getPresenter() {
        return mPresenter;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        mPresenter = injectDependencies();
        if (getPresenter() == null)
            throw new IllegalArgumentException("You must inject the dependencies before retrieving the presenter");
        mPresenter.createView();
    }

    @Override
    public void onDestroy() {
        // The null check covers a destroy that follows an initView that threw or never ran.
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
