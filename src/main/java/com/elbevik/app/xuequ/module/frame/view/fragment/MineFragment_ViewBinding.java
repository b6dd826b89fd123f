/*
 * Connects MineFragment's annotated fields and its click handler to the views of an inflated
 * layout. The constructor looks up each id under the given root, casts the view into the matching
 * field, and gives six views a debouncing listener that forwards clicks to goRedirect. Views that
 * carry listeners are also kept here so unbind can detach them. unbind may run only once, and
 * afterwards the fragment's view fields are null.
 */
package com.elbevik.app.xuequ.module.frame.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elbevik.android.common.widget.CircleImageView;
import com.tianying.xuequyouer.activity.R;

public class MineFragment_ViewBinding implements Unbinder {

    /**
     * Nulled by unbind; a null value marks the bindings as already released.
     */
    private MineFragment target;
    /**
     * Held only so unbind can remove the listener; the grow, download, collection and setting
     * views have no field on the fragment.
     */
    private View headBackView;
    private View shopScoreView;
    private View growView;
    private View downloadView;
    private View collectionView;
    private View settingView;

    @UiThread
    public MineFragment_ViewBinding(final MineFragment target, View source) {
        this.target = target;

		View view;
		// findRequiredView throws when the id is missing from the layout, and the description
		// string names the field and method in that error.
		view = Utils.findRequiredView(source, R.id.ib_head_back, "field 'headBack' and method 'goRedirect'");
		target.headBack = Utils.castView(view, R.id.ib_head_back, "field 'headBack'", ImageButton.class);
		headBackView = view;
		// The debouncing listener drops further clicks until the main thread has run again, before
		// goRedirect applies its own double-tap check.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.goRedirect(p0);
			}
		});
		// Views without click handlers are found and type-checked in one call, and a wrong widget
		// type fails here with the field named.
		target.headTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_center_title, "field 'headTitle'", TextView.class);
		target.userIcon = Utils.findRequiredViewAsType(source, R.id.iv_user_icon, "field 'userIcon'", CircleImageView.class);
		target.truename = Utils.findRequiredViewAsType(source, R.id.tv_truename, "field 'truename'", TextView.class);
		target.scoreBar = Utils.findRequiredViewAsType(source, R.id.pb_score, "field 'scoreBar'", ProgressBar.class);
		target.scoreThan = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'scoreThan'", TextView.class);
		target.shopScore = Utils.findRequiredViewAsType(source, R.id.tv_shopscore, "field 'shopScore'", TextView.class);
		target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_mime_score, "field 'tvScore'", TextView.class);
		target.layout_user = Utils.findRequiredViewAsType(source, R.id.layout_user, "field 'layout_user'", LinearLayout.class);
		view = Utils.findRequiredView(source, R.id.layout_shopscore, "field 'layout_shopscore' and method 'goRedirect'");
		target.layout_shopscore = Utils.castView(view, R.id.layout_shopscore, "field 'layout_shopscore'", LinearLayout.class);
		shopScoreView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.goRedirect(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.layout_grow, "method 'goRedirect'");
		growView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.goRedirect(p0);
			}
		});
		// layout_download gets a listener as well, but goRedirect has no case for it, so its
		// clicks start nothing.
		view = Utils.findRequiredView(source, R.id.layout_download, "method 'goRedirect'");
		downloadView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.goRedirect(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.layout_collection, "method 'goRedirect'");
		collectionView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.goRedirect(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.layout_setting, "method 'goRedirect'");
		settingView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.goRedirect(p0);
			}
		});

	}

    @CallSuper
    @Override
    public void unbind() {
        MineFragment target = this.target;
        // A second unbind throws, because target was nulled by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

		target.headBack = null;
		target.headTitle = null;
		target.userIcon = null;
		target.truename = null;
		target.scoreBar = null;
		target.scoreThan = null;
		target.shopScore = null;
		target.tvScore = null;
		target.layout_user = null;
		target.layout_shopscore = null;

		// Listeners are removed before the references are dropped, so the views stop holding
		// callbacks into the fragment.
		headBackView.setOnClickListener(null);
		headBackView = null;
		shopScoreView.setOnClickListener(null);
		shopScoreView = null;
		growView.setOnClickListener(null);
		growView = null;
		downloadView.setOnClickListener(null);
		downloadView = null;
		collectionView.setOnClickListener(null);
		collectionView = null;
		settingView.setOnClickListener(null);
		settingView = null;
	}
}
