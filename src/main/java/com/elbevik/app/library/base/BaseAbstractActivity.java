/*
 * Base activity whose onCreate drives a fixed setup order for subclasses and keeps the AppManager
 * list in step with the activity's lifecycle.
 */
package com.elbevik.app.library.base;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.elbevik.app.library.support.manager.AppManager;
import com.elbevik.app.library.support.util.EnvironmentUtil;

/**
 * Activity 基类：onCreate 中依次设置布局、initView、initEvent、processLogic，并登记到 AppManager
 */
public abstract class BaseAbstractActivity extends AppCompatActivity {

    /**
     * Built from the runtime class, so each subclass logs under its own simple name.
     */
    public final String TAG = getClass().getSimpleName();

    /** 应用 Context **/
    public Context mAppContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mAppContext = getApplicationContext();
        AppManager.getInstance().addActivity(this);
        int layoutResId = getLayoutResId();
        // A layout id of 0 skips setContentView, so the subclass can set its own content inside
        // initView.
        if (layoutResId != 0) {
            setContentView(layoutResId);
        }
        initView(savedInstanceState);
        initEvent();
        processLogic();
    }

    @Override
    protected void onDestroy() {
        AppManager.getInstance().removeActivity(this);
        super.onDestroy();
    }

    /**
     * 布局id，0 表示不设置布局
     */
    public abstract int getLayoutResId();

    /** 子类可调用 super.initView */
    public void initView(Bundle savedInstanceState) {
    }

    public abstract void initEvent();

    public abstract void processLogic();

    /** 网络是否连接（旧版页面调用） */
    public boolean hasNetwork() {
        // Reads mAppContext, which is only set in onCreate. A call made before onCreate passes
        // null.
        return EnvironmentUtil.isNetworkConnected(mAppContext);
    }
}
