/*
 * View helpers of the old framework that have no counterpart in library.support.util (its
 * isFastClick is UIHelper.isFastClick there).
 */
package com.elbevik.android.common.util;

import com.elbevik.android.common.widget.pulltorefresh.library.PullToRefreshScrollView;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;

public class ViewUtil {

    /**
     * 设置下拉刷新、上拉加载的提示
     */
    public static void initRefreshView(PullToRefreshScrollView refreshView) {
        refreshView.setRefreshHeader(new ClassicsHeader(refreshView.getContext()));
        refreshView.setRefreshFooter(new ClassicsFooter(refreshView.getContext()));
    }
}
