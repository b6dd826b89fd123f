/*
 * ButterKnife binding for NewVideoPlayAct. The constructor looks up five views by id in the source
 * view and writes them into the activity's public fields. unbind clears those fields. mPlayerLock
 * is not bound here; the activity finds it itself.
 */
package com.elbevik.app.xuequ.common.view.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elbevik.app.xuequ.common.R;
import com.elbevik.app.xuequ.common.widget.PlayListVideoPlayer;

public class NewVideoPlayAct_ViewBinding implements Unbinder {
  private NewVideoPlayAct target;

  @UiThread
  public NewVideoPlayAct_ViewBinding(NewVideoPlayAct target) {
    // The window's decor view is used as the root for the lookups, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewVideoPlayAct_ViewBinding(NewVideoPlayAct target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or has the wrong type. The quoted field
    // name is only used in that error message.
    target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'videoPlayer'", PlayListVideoPlayer.class);
    target.mPlayerJump = Utils.findRequiredViewAsType(source, R.id.iv_player_jump, "field 'mPlayerJump'", ImageView.class);
    target.mPlayerDownload = Utils.findRequiredViewAsType(source, R.id.download, "field 'mPlayerDownload'", ImageView.class);
    target.mPlayerCollect = Utils.findRequiredViewAsType(source, R.id.iv_player_collect, "field 'mPlayerCollect'", ImageView.class);
    target.mPlayerShare = Utils.findRequiredViewAsType(source, R.id.iv_player_share, "field 'mPlayerShare'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewVideoPlayAct target = this.target;
    // A second unbind throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoPlayer = null;
    target.mPlayerJump = null;
    target.mPlayerDownload = null;
    target.mPlayerCollect = null;
    target.mPlayerShare = null;
  }
}
