// Stand-in for SmartRefreshLayout v1 (com.scwang.smartrefresh, 1.0.x API): the classic load-more
// footer; its view is the served v2 ClassicsFooter.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshFooter;

public class ClassicsFooter implements RefreshFooter {

    private final com.scwang.smart.refresh.footer.ClassicsFooter view;

    public ClassicsFooter(Context context) {
        view = new com.scwang.smart.refresh.footer.ClassicsFooter(context);
    }

    /** Size of the arrow and progress drawables, in dp. */
    public ClassicsFooter setDrawableSize(float size) {
        view.setDrawableSize(size);
        return this;
    }

    @NonNull
    @Override
    public View getView() {
        return view;
    }
}
