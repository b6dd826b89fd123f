/*
 * Connects BabyFragment's view fields to the views in its inflated layout using ButterKnife. The
 * constructor looks up every view by id and stores it on the fragment. unbind later clears them
 * all so the fragment no longer holds the views. Binding must come before any use of those fields,
 * and unbind may run only once per binding.
 */
package com.elbevik.app.xuequ.frame.view.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elbevik.app.library.support.widget.CustomGridView;
import com.elbevik.app.xuequ.common.widget.CustomScrollView;
import com.elbevik.app.xuequ.frame.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class BabyFragment_ViewBinding implements Unbinder {
    /**
     * The fragment being bound; set to null by unbind, which marks this binding as cleared.
     */
    public BabyFragment target;

    /**
     * Runs on the UI thread, with source being the root view that contains every id below.
     */
    @UiThread
    public BabyFragment_ViewBinding(BabyFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType fails at once if the id is absent from source or the view is not
        // the expected class. A layout change breaks binding here, not later at first use.
        target.ivHomeMenu = Utils.findRequiredViewAsType(source, R.id.iv_home_menu, "field 'ivHomeMenu'", ImageView.class);
        target.ivHeadImg = Utils.findRequiredViewAsType(source, R.id.iv_home_head, "field 'ivHeadImg'", ImageView.class);
        target.ivTopBg = Utils.findRequiredViewAsType(source, R.id.iv_top_bg, "field 'ivTopBg'", ImageView.class);
        target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_shouye_search, "field 'ivSearch'", ImageView.class);
        target.tvDDQZK = Utils.findRequiredViewAsType(source, R.id.tv_ddqzk, "field 'tvDDQZK'", TextView.class);
        target.layoutHappyChinese = Utils.findRequiredViewAsType(source, R.id.layout_happy_chinese, "field 'layoutHappyChinese'", LinearLayout.class);
        target.tvHappyChinese = Utils.findRequiredViewAsType(source, R.id.tv_happy_chinese, "field 'tvHappyChinese'", TextView.class);
        target.ivHappyChinese = Utils.findRequiredViewAsType(source, R.id.iv_happy_chinese, "field 'ivHappyChinese'", ImageView.class);
        target.tvLateContent = Utils.findRequiredViewAsType(source, R.id.tv_late_content, "field 'tvLateContent'", TextView.class);
        target.layoutLesson = Utils.findRequiredViewAsType(source, R.id.layout_lesson, "field 'layoutLesson'", RelativeLayout.class);
        target.ivLesson = Utils.findRequiredViewAsType(source, R.id.iv_shouye_lesson, "field 'ivLesson'", ImageView.class);
        target.layoutShouYeLesson = Utils.findRequiredViewAsType(source, R.id.rl_shouye_lesson, "field 'layoutShouYeLesson'", RelativeLayout.class);
        target.tvZXKAll = Utils.findRequiredViewAsType(source, R.id.tv_zxk_all, "field 'tvZXKAll'", TextView.class);
        // The two RecyclerViews are only stored here; adapters and layout managers are left to the
        // fragment.
        target.rvZXK = Utils.findRequiredViewAsType(source, R.id.rv_zxk, "field 'rvZXK'", RecyclerView.class);
        target.tvATBAll = Utils.findRequiredViewAsType(source, R.id.tv_atb_all, "field 'tvATBAll'", TextView.class);
        // Bound to the library's CustomGridView type, so the layout element for this id must be
        // that widget or a subclass.
        target.gvTB = Utils.findRequiredViewAsType(source, R.id.gv_tb, "field 'gvTB'", CustomGridView.class);
        target.rvYXZX = Utils.findRequiredViewAsType(source, R.id.rv_yxzx, "field 'rvYXZX'", RecyclerView.class);
        target.tvTittle = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'tvTittle'", TextView.class);
        // Pull-to-refresh container, bound with its concrete SmartRefreshLayout type.
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.btnADDialog = Utils.findRequiredViewAsType(source, R.id.btn_ad_dialog, "field 'btnADDialog'", Button.class);
        target.syScrollView = Utils.findRequiredViewAsType(source, R.id.sy_scrllview, "field 'syScrollView'", CustomScrollView.class);
        target.layoutActivity = Utils.findRequiredViewAsType(source, R.id.layout_activity, "field 'layoutActivity'", LinearLayout.class);
        target.tvHotActivity = Utils.findRequiredViewAsType(source, R.id.tv_hot_activity, "field 'tvHotActivity'", TextView.class);
        // The three activity images are separate fields in a fixed order: first, second, third.
        target.ivActivityFirst = Utils.findRequiredViewAsType(source, R.id.iv_first_activity, "field 'ivActivityFirst'", ImageView.class);
        target.ivActivitySecond = Utils.findRequiredViewAsType(source, R.id.iv_second_activity, "field 'ivActivitySecond'", ImageView.class);
        target.ivActivityThird = Utils.findRequiredViewAsType(source, R.id.iv_third_activity, "field 'ivActivityThird'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copied into a local so the field can be cleared before the fragment's view fields are
        // nulled.
        BabyFragment target = this.target;
        // A second unbind throws, because the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so this binding no longer references the fragment even while the fields
        // below are reset.
        this.target = null;

        // Every field set in the constructor is nulled here, so views dropped by the fragment are
        // no longer held through its fields. A field added to the constructor needs a matching
        // line in this list.
        target.ivHomeMenu = null;
        target.ivHeadImg = null;
        target.ivTopBg = null;
        target.ivSearch = null;
        target.tvDDQZK = null;
        target.layoutHappyChinese = null;
        target.tvHappyChinese = null;
        target.ivHappyChinese = null;
        target.tvLateContent = null;
        target.layoutLesson = null;
        target.ivLesson = null;
        target.layoutShouYeLesson = null;
        target.tvZXKAll = null;
        target.rvZXK = null;
        target.tvATBAll = null;
        target.gvTB = null;
        target.rvYXZX = null;
        target.tvTittle = null;
        target.mRefreshLayout = null;
        target.btnADDialog = null;
        target.syScrollView = null;
        target.layoutActivity = null;
        target.tvHotActivity = null;
        target.ivActivityFirst = null;
        target.ivActivitySecond = null;
        // After this point the fragment's bound fields are all null, and reading one without
        // binding again gives null.
        target.ivActivityThird = null;
    }
}
