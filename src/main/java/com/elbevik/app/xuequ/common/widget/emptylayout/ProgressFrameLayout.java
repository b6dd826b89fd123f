/*
 * Switches among content, loading and message states by toggling child visibility instead of
 * swapping views. The loading ProgressBar and the message LinearLayout are created on first use
 * and added as children, so switchState tells them apart from content children by identity. The
 * visibility of each content child is saved when the content is left and restored on showContent.
 * showEmpty and showError share one message view and differ only in whether button text and a
 * listener are given.
 */
package com.elbevik.app.xuequ.common.widget.emptylayout;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

/**
 * A FrameLayout that shows one of four states: its own children (content), a loading spinner,
 * an empty hint or an error hint with a retry button. The state views are built on first use and
 * sit above the content children.
 */
public class ProgressFrameLayout extends FrameLayout {

    /** Visibility of each content child when the content was left, given back by showContent. */
    private final Map<View, Integer> contentVisibility = new HashMap<>();

    /**
     * Added on the first showLoading and reused after that; null until then.
     */
    private ProgressBar loadingView;
    /**
     * Shared by the empty and error states and created on the first of either, holding image,
     * title, description and button in that order.
     */
    private LinearLayout stateView;
    private ImageView stateImage;
    private TextView stateTitle;
    private TextView stateDescription;
    private Button stateButton;

    public ProgressFrameLayout(Context context) {
        super(context);
    }

    public ProgressFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ProgressFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void showContent() {
        // Null selects the content: both state views are hidden and content children get back
        // their saved visibility.
        switchState(null);
    }

    public void showLoading() {
        if (loadingView == null) {
            loadingView = new ProgressBar(getContext());
            // Added after the content children, so it draws above them, centred in the frame.
            addView(loadingView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
        switchState(loadingView);
    }

    public void showEmpty(int icon, String title, String description) {
        showState(icon, title, description, null, null);
    }

    public void showError(int icon, String title, String description, String buttonText, View.OnClickListener buttonClickListener) {
        showState(icon, title, description, buttonText, buttonClickListener);
    }

    private void showState(int icon, String title, String description, String buttonText, View.OnClickListener listener) {
        if (stateView == null) {
            stateView = new LinearLayout(getContext());
            stateView.setOrientation(LinearLayout.VERTICAL);
            stateView.setGravity(Gravity.CENTER);
            stateImage = new ImageView(getContext());
            stateTitle = new TextView(getContext());
            stateDescription = new TextView(getContext());
            stateButton = new Button(getContext());
            stateTitle.setGravity(Gravity.CENTER);
            stateDescription.setGravity(Gravity.CENTER);
            stateView.addView(stateImage);
            stateView.addView(stateTitle);
            stateView.addView(stateDescription);
            stateView.addView(stateButton);
            // Fills the frame, so when shown it covers the whole area.
            addView(stateView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        // A zero icon keeps the previous image but hides the image view.
        if (icon != 0) {
            stateImage.setImageResource(icon);
        }
        stateImage.setVisibility(icon != 0 ? VISIBLE : GONE);
        setText(stateTitle, title);
        setText(stateDescription, description);
        // Null or empty button text hides the button, which is how showEmpty ends up with no
        // button.
        setText(stateButton, buttonText);
        // A null listener clears one left from an earlier showError.
        stateButton.setOnClickListener(listener);
        switchState(stateView);
    }

    private static void setText(TextView view, String text) {
        view.setText(text);
        // Null or empty text hides the view, so the column closes up around the missing parts.
        view.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }

    /**
     * Shows only the given state view, or the content children when it is null. Content children
     * get back the visibility they had when the content was last left.
     */
    private void switchState(View state) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == loadingView || child == stateView) {
                child.setVisibility(child == state ? VISIBLE : GONE);
            } else if (state == null) {
                // remove both restores and forgets the saved value, so the next switch away saves
                // afresh; a child added while away has no entry and keeps its current visibility.
                Integer saved = contentVisibility.remove(child);
                if (saved != null) {
                    child.setVisibility(saved);
                }
            } else {
                // Saving only the first time keeps the real content visibility across a move from
                // one state to another; saving again would record the GONE set below. Example: an
                // INVISIBLE child becomes GONE on showLoading, is skipped on showError, and is
                // INVISIBLE again after showContent.
                if (!contentVisibility.containsKey(child)) {
                    contentVisibility.put(child, child.getVisibility());
                }
                child.setVisibility(GONE);
            }
        }
    }
}
