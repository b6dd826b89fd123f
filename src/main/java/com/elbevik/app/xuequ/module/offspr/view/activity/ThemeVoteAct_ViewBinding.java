/*
 * Connects ThemeVoteAct's annotated fields and click handler to views in its layout. The
 * constructor looks up each id under the source view, casts it to the field's type and stores it
 * on the target. The back button and vote button also get a DebouncingOnClickListener that
 * forwards to target.onClick. unbind reverses this: it clears every field, detaches both listeners
 * and forgets the target, so a second call throws.
 */
package com.elbevik.app.xuequ.module.offspr.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elbevik.android.common.widget.CustomListView;
import com.elbevik.android.common.widget.ExpandableTextView;
import com.elbevik.app.xuequ.common.popup.inputbox.CommentView;
import com.elbevik.app.xuequ.common.widget.emptylayout.ProgressFrameLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tianying.xuequyouer.activity.R;

public class ThemeVoteAct_ViewBinding implements Unbinder {
    private ThemeVoteAct target;

    /**
     * Kept so unbind can detach the click listeners from the same views.
     */
    private View backClickView;
    private View voteClickView;

    @UiThread
    public ThemeVoteAct_ViewBinding(ThemeVoteAct target) {
        // With no source given, lookups run under the activity window's decor view, which contains
        // the whole content layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ThemeVoteAct_ViewBinding(final ThemeVoteAct target, View source) {
        this.target = target;

        // A required lookup fails with an exception naming the field when the id is absent from
        // the layout; the same view serves as the field and the click source.
        View backView = Utils.findRequiredView(source, R.id.ib_head_back, "field 'ibHeadBack' and method 'onClick'");
        target.ibHeadBack = Utils.castView(backView, R.id.ib_head_back, "field 'ibHeadBack'", ImageButton.class);
        backClickView = backView;
        // Debouncing drops rapid repeat clicks before they reach onClick, on top of the activity's
        // own fast-click check.
        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });

        target.tvHeadTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_center_title, "field 'tvHeadTitle'", TextView.class);
        target.rootView = Utils.findRequiredView(source, R.id.rootView, "field 'rootView'");
        target.ivType = Utils.findRequiredViewAsType(source, R.id.iv_type, "field 'ivType'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.ivLevel = Utils.findRequiredViewAsType(source, R.id.iv_level, "field 'ivLevel'", ImageView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.tvExpand = Utils.findRequiredViewAsType(source, R.id.expand_text_view, "field 'tvExpand'", ExpandableTextView.class);
        target.mCommentView = Utils.findRequiredViewAsType(source, R.id.compose, "field 'mCommentView'", CommentView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.voteListView = Utils.findRequiredViewAsType(source, R.id.vote_listView, "field 'voteListView'", CustomListView.class);

        // The vote button is bound like the back button: field, remembered view and forwarding
        // click listener.
        View voteView = Utils.findRequiredView(source, R.id.tv_vote, "field 'tvVote' and method 'onClick'");
        target.tvVote = Utils.castView(voteView, R.id.tv_vote, "field 'tvVote'", TextView.class);
        voteClickView = voteView;
        voteView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });

        target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", CustomListView.class);
        target.mProgressLayout = Utils.findRequiredViewAsType(source, R.id.progress_layout, "field 'mProgressLayout'", ProgressFrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ThemeVoteAct target = this.target;
        // A null target means unbind already ran, so a second call throws instead of touching
        // cleared state.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields, so a call that fails partway still counts as
        // unbound.
        this.target = null;

        target.ibHeadBack = null;
        target.tvHeadTitle = null;
        target.rootView = null;
        target.ivType = null;
        target.tvTitle = null;
        target.tvName = null;
        target.ivLevel = null;
        target.tvTime = null;
        target.tvExpand = null;
        target.mCommentView = null;
        target.mRefreshLayout = null;
        target.voteListView = null;
        target.tvVote = null;
        target.listView = null;
        target.mProgressLayout = null;

        // Removing the listeners stops later clicks from reaching an activity whose fields are now
        // null.
        backClickView.setOnClickListener(null);
        backClickView = null;

        voteClickView.setOnClickListener(null);
        voteClickView = null;
    }
}
