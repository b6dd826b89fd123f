/*
 * Binds NewVideoPlayAct's videoPlayer field to the video_player view, taken from the activity's
 * decor view or from a given root view, and clears that field again when unbound.
 */
package com.elbevik.app.xuequ.module.common.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elbevik.app.xuequ.common.widget.CustomVideoPlayer;
import com.tianying.xuequyouer.activity.R;

public class NewVideoPlayAct_ViewBinding implements Unbinder {

    private NewVideoPlayAct target;

    @UiThread
    public NewVideoPlayAct_ViewBinding(NewVideoPlayAct target) {

        this(target, target.getWindow().getDecorView());

    }

    @UiThread
    public NewVideoPlayAct_ViewBinding(NewVideoPlayAct target, View view) {

        this.target = target;
        target.videoPlayer = Utils.findRequiredViewAsType(view, R.id.video_player, "field \'videoPlayer\'", CustomVideoPlayer.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        // A second unbind throws, because target is cleared on the first call.
        NewVideoPlayAct target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.videoPlayer = null;
    }
}
