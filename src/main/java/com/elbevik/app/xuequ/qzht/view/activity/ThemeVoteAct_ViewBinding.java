/*
 * Connects ThemeVoteAct's view fields to views found by id inside a source view, and sends clicks
 * on the back button and on the vote text to the activity's onClick. Every lookup is required, so
 * the constructor must run after the activity's layout is in place, or it throws for the first
 * missing id. unbind nulls the fields, detaches the two listeners and may be called only once.
 */
package com.elbevik.app.xuequ.qzht.view.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elbevik.app.library.support.widget.CustomListView;
import com.elbevik.app.library.support.widget.ExpandableTextView;
import com.elbevik.app.xuequ.common.widget.emptylayout.ProgressFrameLayout;
import com.elbevik.app.xuequ.common.widget.inputbox.CommentView;
import com.elbevik.app.xuequ.qzht.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class ThemeVoteAct_ViewBinding implements Unbinder {
    /**
     * Kept so unbind can clear the fields; a null value marks the bindings as already cleared.
     */
    public ThemeVoteAct target;

    /**
     * The two clickable views are held so unbind can remove their listeners.
     */
    public View headBackView;
    public View voteView;

    @UiThread
    public ThemeVoteAct_ViewBinding(ThemeVoteAct target) {
        // Using the decor view as the source searches the whole window for the ids.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ThemeVoteAct_ViewBinding(final ThemeVoteAct target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws IllegalStateException for a missing id, and the description
        // names the field and method in that message.
        view = Utils.findRequiredView(source, R.id.ib_head_back, "field 'ibHeadBack' and method 'onClick'");
        // castView throws if the view found is not an ImageButton.
        target.ibHeadBack = Utils.castView(view, R.id.ib_head_back, "field 'ibHeadBack'", ImageButton.class);
        headBackView = view;
        // The debouncing listener suppresses a burst of repeated clicks before forwarding, and
        // onClick adds its own isFastClick check on top.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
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
        view = Utils.findRequiredView(source, R.id.tv_vote, "field 'tvVote' and method 'onClick'");
        target.tvVote = Utils.castView(view, R.id.tv_vote, "field 'tvVote'", TextView.class);
        voteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
        target.mProgressLayout = Utils.findRequiredViewAsType(source, R.id.progress_layout, "field 'mProgressLayout'", ProgressFrameLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        ThemeVoteAct target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so any later unbind call fails at the check above.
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
        target.mRecyclerView = null;
        target.mProgressLayout = null;

        // The listeners capture the activity, so detaching them drops that reference from the
        // views.
        headBackView.setOnClickListener(null);
        headBackView = null;
        voteView.setOnClickListener(null);
        voteView = null;
    }
}
