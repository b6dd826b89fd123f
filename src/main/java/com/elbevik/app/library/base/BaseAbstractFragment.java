/*
 * Base fragment that splits setup across the lifecycle. onAttach caches the activity and the
 * application context, onCreateView inflates the layout and runs initView, and onViewCreated then
 * runs initEvent and processLogic, so views already exist when events are wired.
 */
package com.elbevik.app.library.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/**
 * Fragment 基类：onCreateView 中加载布局并 initView，onViewCreated 中 initEvent、processLogic
 */
public abstract class BaseAbstractFragment extends Fragment {

    public final String TAG = getClass().getSimpleName();

    public FragmentActivity mActivity;

    /** 应用 Context **/
    public Context mAppContext;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Cached at attach time. The field is never cleared, so it still holds the activity after
        // the fragment detaches.
        mActivity = getActivity();
        mAppContext = context.getApplicationContext();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        int layoutResId = getLayoutResId();
        if (layoutResId == 0) {
            // With no layout id, Fragment's own onCreateView decides the view and initView is
            // never called. initEvent and processLogic still run only if a view comes back, since
            // onViewCreated follows only a non-null view.
            return super.onCreateView(inflater, container, savedInstanceState);
        }
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View contentView = inflater.inflate(layoutResId, container, false);
        initView(contentView);
        return contentView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initEvent();
        processLogic();
    }

    /**
     * 界面是否已添加到 Activity
     */
    public boolean isViewAdded() {
        return isAdded();
    }

    /**
     * 刷新进度状态，子类按需实现
     */
    public void refreshProgressState() {
    }

    public abstract int getLayoutResId();

    public abstract void initView(View mContentView);

    public abstract void initEvent();

    public abstract void processLogic();
}
