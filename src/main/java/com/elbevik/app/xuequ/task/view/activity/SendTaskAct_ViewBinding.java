/*
 * Looks up SendTaskAct's header, task text, image grid, class selector and input layout, and
 * stores them in the activity's fields. Clicks from the right header button, the class selector
 * and the back button all go to the activity's single onClick. unbind clears the fields and
 * detaches the three listeners, and it may run only once.
 */
package com.elbevik.app.xuequ.task.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.elbevik.app.library.support.widget.CustomGridView;
import com.elbevik.app.xuequ.task.R;

public class SendTaskAct_ViewBinding implements Unbinder {
  private SendTaskAct target;

  /**
   * These three views are kept only so unbind can remove their click listeners.
   */
  private View viewBtnHeadRight;

  private View viewLayoutSelectClass;

  private View viewIbHeadBack;

  @UiThread
  public SendTaskAct_ViewBinding(SendTaskAct target) {
    // Uses the window's decor view as the root, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SendTaskAct_ViewBinding(final SendTaskAct target, View source) {
    this.target = target;

    View view;
    target.headTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_center_title, "field 'headTitle'", TextView.class);
    // Found first as a plain View because it serves both as a click source and as a field.
    // castView then checks that it is a Button and throws if it is not.
    view = Utils.findRequiredView(source, R.id.btn_head_right, "field 'headRight' and method 'onClick'");
    target.headRight = Utils.castView(view, R.id.btn_head_right, "field 'headRight'", Button.class);
    viewBtnHeadRight = view;
    // Debounced, so rapid repeat taps reach onClick only once per burst. All three click sources
    // pass the tapped view to the same onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etTaskContent = Utils.findRequiredViewAsType(source, R.id.et_task_content, "field 'etTaskContent'", EditText.class);
    target.updateTask = Utils.findRequiredViewAsType(source, R.id.tv_update_task, "field 'updateTask'", TextView.class);
    target.gridview = Utils.findRequiredViewAsType(source, R.id.gv_task_img, "field 'gridview'", CustomGridView.class);
    // Handled like the header button: one lookup that feeds both the layoutClass field, checked as
    // a LinearLayout, and the click listener.
    view = Utils.findRequiredView(source, R.id.layout_select_class, "field 'layoutClass' and method 'onClick'");
    target.layoutClass = Utils.castView(view, R.id.layout_select_class, "field 'layoutClass'", LinearLayout.class);
    viewLayoutSelectClass = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.selectClass = Utils.findRequiredViewAsType(source, R.id.tv_sel_class, "field 'selectClass'", TextView.class);
    target.edInputLayout = Utils.findRequiredViewAsType(source, R.id.ed_inputlayout, "field 'edInputLayout'", TextInputLayout.class);
    // The back button has no field and is bound only for its click.
    view = Utils.findRequiredView(source, R.id.ib_head_back, "method 'onClick'");
    viewIbHeadBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SendTaskAct target = this.target;
    // A second unbind throws. The target is cleared before its fields, so a repeat call stops
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headTitle = null;
    target.headRight = null;
    target.etTaskContent = null;
    target.updateTask = null;
    target.gridview = null;
    target.layoutClass = null;
    target.selectClass = null;
    target.edInputLayout = null;

    // Every listener is detached, so none of the three views keeps a reference to the activity
    // after unbind.
    viewBtnHeadRight.setOnClickListener(null);
    viewBtnHeadRight = null;
    viewLayoutSelectClass.setOnClickListener(null);
    viewLayoutSelectClass = null;
    viewIbHeadBack.setOnClickListener(null);
    viewIbHeadBack = null;
  }
}
