/*
 * Turns a player screen between portrait and landscape on the fullscreen button. The state is the
 * activity's requested orientation as an ActivityInfo constant, so 0 (SCREEN_ORIENTATION_LANDSCAPE)
 * means the video is shown landscape, which VideoPlayerAct's back handling turns back first. The
 * fullscreen button shows the shrink icon in landscape and the enlarge icon in portrait.
 */
package com.elbevik.app.library.video.util;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.widget.ImageView;

import com.elbevik.app.library.video.widget.StandardVideoPlayer;

public class OrientationHelper {

    public Activity activity;
    public StandardVideoPlayer player;
    public int orientationState = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;

    public OrientationHelper(Activity activity, StandardVideoPlayer player) {
        this.activity = activity;
        this.player = player;
    }

    public int getOrientationState() {
        return orientationState;
    }

    public void toggleOrientation() {
        boolean toLandscape = orientationState != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        orientationState = toLandscape ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        activity.setRequestedOrientation(orientationState);
        View button = player.getFullscreenButton();
        if (button instanceof ImageView) {
            ((ImageView) button).setImageResource(toLandscape ? player.getShrinkImageRes()
                    : player.getEnlargeImageRes());
        }
    }
}
