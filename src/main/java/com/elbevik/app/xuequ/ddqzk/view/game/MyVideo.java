/*
 * A Video whose setStored also sends the vid and the new stored flag to native through
 * returnCollectionResult.
 */
package com.elbevik.app.xuequ.ddqzk.view.game;

import com.elbevik.app.xuequ.common.model.Video;

class MyVideo extends Video {

    public MyVideo() {}

    @Override
    public void setStored(boolean storedVal) {
        super.setStored(storedVal);
        GameActivity.returnCollectionResult(getVid(), isStored());
    }
}
