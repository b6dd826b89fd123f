/*
 * Video whose setStored also reports its vid and the new stored flag to
 * GameActivity.returnCollectionResult.
 */
package com.elbevik.app.xuequ.module.frame.view.activity;

import com.elbevik.app.xuequ.module.common.model.Video;

class StoredVideo extends Video {
    @Override
    public void setStored(boolean stored) {
        super.setStored(stored);
        GameActivity.returnCollectionResult(getVid(), isStored());
    }
}
