/*
 * Base for API wrappers, holding the AppApiCenter given at construction.
 */
package com.elbevik.app.xuequ.base;

import com.elbevik.app.xuequ.common.api.AppApiCenter;

public class BaseApi {
    protected AppApiCenter apiCenter;

    public BaseApi(AppApiCenter apiCenter) {
        this.apiCenter = apiCenter;
    }
}
