/*
 * Connects LessonRecommendAct's six view fields to the views in its layout and clears them again
 * on unbind. The one-argument constructor searches the activity's decor view. The two-argument
 * constructor searches any given view. Both constructors and unbind are meant for the UI thread.
 */
package com.elbevik.app.xuequ.module.lesson.view.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elbevik.app.library.support.widget.CustomListView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tianying.xuequyouer.activity.R;

public class LessonRecommendAct_ViewBinding implements Unbinder {
  private LessonRecommendAct target;

  @UiThread
  public LessonRecommendAct_ViewBinding(LessonRecommendAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LessonRecommendAct_ViewBinding(LessonRecommendAct target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException, using the quoted field text in its
    // message, when the id is missing from the source or the view has another type, so a layout
    // change fails at bind time.
    target.headBack = Utils.findRequiredViewAsType(source, R.id.ib_head_back, "field 'headBack'", ImageButton.class);
    target.headTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_center_title, "field 'headTitle'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvIntro = Utils.findRequiredViewAsType(source, R.id.tv_intro, "field 'tvIntro'", TextView.class);
    target.lvNotice = Utils.findRequiredViewAsType(source, R.id.lv_notice, "field 'lvNotice'", CustomListView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LessonRecommendAct target = this.target;
    // A second unbind throws. The binding drops its target before clearing the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field lets the activity stop holding the views after unbind.
    target.headBack = null;
    target.headTitle = null;
    target.tvTitle = null;
    target.tvIntro = null;
    target.lvNotice = null;
    target.mRefreshLayout = null;
  }
}
