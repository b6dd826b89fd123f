/*
 * Fragment base that ties a presenter to the lifecycle. injectDependencies runs during initView,
 * createView runs once the host activity is created, and destroyView runs before the base
 * teardown.
 */
package com.elbevik.app.xuequ.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

public abstract class BaseAppMVPFragment<P extends ActivityDependencies.BaseMvpPresenter> extends BaseAppFragment implements ActivityDependencies.BaseView<P> {
    private P mPresenter;

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);
        mPresenter = injectDependencies();
        // Fails fast during view setup so later lifecycle calls on mPresenter cannot hit a null.
        if (getPresenter() == null) {// 必须要实现
            throw new IllegalArgumentException("You must inject the dependencies before retrieving the presenter");
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mPresenter.createView();
    }

    @Override
    public void onDestroy() {
        // Called before super.onDestroy so the presenter is detached while the view bindings are
        // still in place.
        mPresenter.destroyView();
        super.onDestroy();
    }

    @Override
    public P getPresenter() {
        return mPresenter;
    }

    @Override
    public void onDataEmpty() {

    }

    @Override
    public void onDataNoMore() {

    }
}
