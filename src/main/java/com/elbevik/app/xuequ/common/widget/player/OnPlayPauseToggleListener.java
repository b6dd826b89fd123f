/*
 * A single no-argument callback; MusicPlayerView implements it with an empty body.
 */
package com.elbevik.app.xuequ.common.widget.player;

public interface OnPlayPauseToggleListener {
    void onToggled();
}
