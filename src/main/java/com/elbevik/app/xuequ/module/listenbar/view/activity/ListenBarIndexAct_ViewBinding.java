/*
 * Binds the listen-bar player screen's views into fields of ListenBarIndexAct, routes clicks on
 * eight views to its handler methods, and undoes all of it in unbind. The constructor looks up
 * each view by id under the given root and casts it into the target's field. It keeps a private
 * reference to every clickable view and attaches a debouncing listener that calls the matching
 * target method with the clicked view. unbind may run only once: it drops the target, nulls every
 * bound field and detaches each stored listener, and a second call throws.
 */
package com.elbevik.app.xuequ.module.listenbar.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elbevik.app.xuequ.common.widget.circleprogress.DonutProgress;
import com.elbevik.app.xuequ.common.widget.player.MusicPlayerView;
import com.elbevik.app.xuequ.common.widget.player.lrcview.LrcView;
import com.tianying.xuequyouer.activity.R;

public class ListenBarIndexAct_ViewBinding implements Unbinder {
  /**
   * Held from construction until unbind; unbind sets it to null, and that null is what marks the
   * bindings as already cleared.
   */
  private ListenBarIndexAct target;

  /**
   * The view fields in this class exist only so unbind can detach the click listeners; three of
   * them (title centre and both arrows) have no matching field on the target.
   */
  private View viewHeadBack;

  private View viewHeadRight;

  private View viewViewLrc;

  private View viewLoop;

  private View viewDownload;

  private View viewTitleCenter;

  private View viewArrowLeft;

  private View viewArrowRight;

  @UiThread
  public ListenBarIndexAct_ViewBinding(ListenBarIndexAct target) {
    // Uses the window's decor view as the search root, so every id below is looked up across the
    // whole activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ListenBarIndexAct_ViewBinding(final ListenBarIndexAct target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent; the description string names the field and
    // method so that failure says which binding needs the view.
    view = Utils.findRequiredView(source, R.id.ib_head_back, "field 'headBack' and method 'goBack'");
    // castView fails if the found view is not an ImageButton, again reporting the named field.
    target.headBack = Utils.castView(view, R.id.ib_head_back, "field 'headBack'", ImageButton.class);
    viewHeadBack = view;
    // The debouncing listener drops a second tap that lands before the first has been handled, so
    // a quick double tap does not call goBack twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goBack(v);      }
    });
    view = Utils.findRequiredView(source, R.id.ib_head_right, "field 'headRight' and method 'collect'");
    target.headRight = Utils.castView(view, R.id.ib_head_right, "field 'headRight'", ImageButton.class);
    viewHeadRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.collect(v);      }
    });
    // Views with no click handler are bound in one step, since no listener needs the raw view.
    target.headTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_center_title, "field 'headTitle'", TextView.class);
    target.rlPageRoot = Utils.findRequiredViewAsType(source, R.id.rl_listenbar_index, "field 'rlPageRoot'", RelativeLayout.class);
    target.rlMusicView = Utils.findRequiredViewAsType(source, R.id.rl_playerview, "field 'rlMusicView'", RelativeLayout.class);
    target.tvMusicName = Utils.findRequiredViewAsType(source, R.id.tv_bar_music_title, "field 'tvMusicName'", TextView.class);
    target.tvLRC = Utils.findRequiredViewAsType(source, R.id.tv_bar_lrc, "field 'tvLRC'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_bar_viewlrc, "field 'tvViewLRC' and method 'viewLRC'");
    target.tvViewLRC = Utils.castView(view, R.id.tv_bar_viewlrc, "field 'tvViewLRC'", TextView.class);
    viewViewLrc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewLRC(v);      }
    });
    target.mpv = Utils.findRequiredViewAsType(source, R.id.mpv, "field 'mpv'", MusicPlayerView.class);
    target.mLrcView = Utils.findRequiredViewAsType(source, R.id.lrcView, "field 'mLrcView'", LrcView.class);
    view = Utils.findRequiredView(source, R.id.ib_bar_loop, "field 'ibLoop' and method 'switchCurrentMode'");
    target.ibLoop = Utils.castView(view, R.id.ib_bar_loop, "field 'ibLoop'", ImageButton.class);
    viewLoop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.switchCurrentMode(v);      }
    });
    view = Utils.findRequiredView(source, R.id.ib_bar_download, "field 'ibDownload' and method 'download'");
    target.ibDownload = Utils.castView(view, R.id.ib_bar_download, "field 'ibDownload'", ImageButton.class);
    viewDownload = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.download(v);      }
    });
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.donut_progress, "field 'mProgressBar'", DonutProgress.class);
    // The title centre area is bound only for its click, which opens the menu list through
    // popMenuList; the target gets no field for it.
    view = Utils.findRequiredView(source, R.id.layout_title_center, "method 'popMenuList'");
    viewTitleCenter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.popMenuList(v);      }
    });
    // Both arrows call the same nextOrPrevious handler, so the clicked view v is the only thing
    // that tells left from right.
    view = Utils.findRequiredView(source, R.id.ly_arrow_left, "method 'nextOrPrevious'");
    viewArrowLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.nextOrPrevious(v);      }
    });
    view = Utils.findRequiredView(source, R.id.ly_arrow_right, "method 'nextOrPrevious'");
    viewArrowRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.nextOrPrevious(v);      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ListenBarIndexAct target = this.target;
    // A second unbind, or unbind after a failed clear, ends here instead of touching
    // already-nulled fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so the bindings count as released even though the field and
    // listener clearing follows.
    this.target = null;

    // Nulling the target's fields drops its references to views of the finished layout.
    target.headBack = null;
    target.headRight = null;
    target.headTitle = null;
    target.rlPageRoot = null;
    target.rlMusicView = null;
    target.tvMusicName = null;
    target.tvLRC = null;
    target.tvViewLRC = null;
    target.mpv = null;
    target.mLrcView = null;
    target.ibLoop = null;
    target.ibDownload = null;
    target.mProgressBar = null;

    // Listeners are detached because each anonymous listener captures the target, and a view that
    // outlived unbind would otherwise keep the activity reachable.
    viewHeadBack.setOnClickListener(null);
    viewHeadBack = null;
    viewHeadRight.setOnClickListener(null);
    viewHeadRight = null;
    viewViewLrc.setOnClickListener(null);
    viewViewLrc = null;
    viewLoop.setOnClickListener(null);
    viewLoop = null;
    viewDownload.setOnClickListener(null);
    viewDownload = null;
    viewTitleCenter.setOnClickListener(null);
    viewTitleCenter = null;
    viewArrowLeft.setOnClickListener(null);
    viewArrowLeft = null;
    viewArrowRight.setOnClickListener(null);
    viewArrowRight = null;
  }
}
