/*
 * Draws a full-window overlay on the activity's decor view. show finds the target by the builder's
 * id, converts its position to coordinates relative to the decor view, widens it by the padding
 * and adds a MaskView holding one child per component. MaskView paints the dark mask, cuts the
 * highlight out of it and lays out each component around the target rectangle. A touch down on the
 * mask calls dismiss, which removes it and clears the reference so show can run again; the
 * builder's listener hears onShown and onDismiss.
 */
package com.elbevik.app.xuequ.common.widget.guideview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A mask over the whole activity that darkens everything but its target view and shows the
 * builder's components beside the target. A tap closes it.
 */
public class Guide {

    /**
     * Read on every show, draw and layout; it is the builder itself, so changes made to the
     * builder later affect later calls.
     */
    private final GuideBuilder config;
    private boolean shouldCheckLocInWindow = true;
    /**
     * Non-null while the guide is on screen; show does nothing while it is set.
     */
    private MaskView maskView;

    Guide(GuideBuilder config) {
        this.config = config;
    }

    /** True reads the target's place in the window; false reads it on the screen. */
    public void setShouldCheckLocInWindow(boolean shouldCheckLocInWindow) {
        this.shouldCheckLocInWindow = shouldCheckLocInWindow;
    }

    public void show(Activity activity) {
        View target = activity.findViewById(config.targetViewId);
        ViewGroup root = (ViewGroup) activity.getWindow().getDecorView();
        // Returns without telling the listener when the target is missing or a mask is already
        // shown.
        if (target == null || maskView != null) {
            return;
        }
        int[] targetLoc = new int[2];
        int[] rootLoc = new int[2];
        // Both locations come from the same frame of reference, so their difference is the
        // target's offset inside the decor view. Example: target at (40, 300) and decor at (0, 72)
        // give a rect top of 228.
        if (shouldCheckLocInWindow) {
            target.getLocationInWindow(targetLoc);
            root.getLocationInWindow(rootLoc);
        } else {
            target.getLocationOnScreen(targetLoc);
            root.getLocationOnScreen(rootLoc);
        }
        RectF targetRect = new RectF(targetLoc[0] - rootLoc[0], targetLoc[1] - rootLoc[1],
                targetLoc[0] - rootLoc[0] + target.getWidth(), targetLoc[1] - rootLoc[1] + target.getHeight());
        // A negative inset grows the rect: padding 8 turns a 100 by 40 target into 116 by 56.
        targetRect.inset(-config.padding, -config.padding);
        maskView = new MaskView(activity, targetRect);
        LayoutInflater inflater = LayoutInflater.from(activity);
        for (Component component : config.components) {
            View view = component.getView(inflater);
            // The tag carries the component to MaskView.onLayout, which reads the anchor, fit and
            // offsets from it.
            view.setTag(component);
            maskView.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        // Added last to the decor view, so it draws above the activity's content.
        root.addView(maskView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (config.onVisibilityChangedListener != null) {
            config.onVisibilityChangedListener.onShown();
        }
    }

    public void dismiss() {
        if (maskView == null) {
            return;
        }
        // Removes the mask only while it is still attached; the reference is cleared and the
        // listener is told either way.
        ViewGroup parent = (ViewGroup) maskView.getParent();
        if (parent != null) {
            parent.removeView(maskView);
        }
        maskView = null;
        if (config.onVisibilityChangedListener != null) {
            config.onVisibilityChangedListener.onDismiss();
        }
    }

    @SuppressLint("ViewConstructor")
    private class MaskView extends FrameLayout {

        private final RectF targetRect;
        private final Paint maskPaint = new Paint();
        private final Paint holePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        MaskView(Context context, RectF targetRect) {
            super(context);
            this.targetRect = targetRect;
            // FrameLayout skips onDraw by default; this turns drawing on so the mask appears.
            setWillNotDraw(false);
            maskPaint.setColor(Color.argb(config.alpha, 0, 0, 0));
            // CLEAR erases the pixels it touches, which makes the transparent hole.
            holePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // The offscreen layer makes CLEAR erase only the mask drawn into it, not the activity
            // beneath; restoreToCount composites the layer back.
            int layer = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
            canvas.drawRect(0, 0, getWidth(), getHeight(), maskPaint);
            if (!config.overlayTarget) {
                if (config.graphStyle == GuideBuilder.GRAPH_STYLE_CIRCLE) {
                    // The diameter is the longer side: a 116 by 56 rect gets radius 58 about its
                    // centre, so the circle reaches past the shorter sides.
                    float radius = Math.max(targetRect.width(), targetRect.height()) / 2;
                    canvas.drawCircle(targetRect.centerX(), targetRect.centerY(), radius, holePaint);
                } else {
                    // corner, like padding, is in px, unlike the component offsets.
                    canvas.drawRoundRect(targetRect, config.corner, config.corner, holePaint);
                }
            }
            canvas.restoreToCount(layer);
        }

        /**
         * Children keep their WRAP_CONTENT measured size; only their positions come from the
         * target rect.
         */
        @Override
        protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
            float density = getResources().getDisplayMetrics().density;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                Component component = (Component) child.getTag();
                int w = child.getMeasuredWidth();
                int h = child.getMeasuredHeight();
                float x;
                float y;
                // Left and right anchors put the child outside that side and fit it vertically;
                // top and bottom fit it horizontally. ANCHOR_OVER and any unknown value centre the
                // child on the target.
                switch (component.getAnchor()) {
                    case Component.ANCHOR_LEFT:
                        x = targetRect.left - w;
                        y = fit(component.getFitPosition(), targetRect.top, targetRect.bottom, h);
                        break;
                    case Component.ANCHOR_RIGHT:
                        x = targetRect.right;
                        y = fit(component.getFitPosition(), targetRect.top, targetRect.bottom, h);
                        break;
                    case Component.ANCHOR_TOP:
                        x = fit(component.getFitPosition(), targetRect.left, targetRect.right, w);
                        y = targetRect.top - h;
                        break;
                    case Component.ANCHOR_BOTTOM:
                        x = fit(component.getFitPosition(), targetRect.left, targetRect.right, w);
                        y = targetRect.bottom;
                        break;
                    default:
                        x = targetRect.centerX() - w / 2f;
                        y = targetRect.centerY() - h / 2f;
                        break;
                }
                // Offsets are dp scaled by density: yOffset 10 at density 3 moves 30 px. The int
                // cast truncates toward zero.
                int cx = (int) (x + component.getXOffset() * density);
                int cy = (int) (y + component.getYOffset() * density);
                child.layout(cx, cy, cx + w, cy + h);
            }
        }

        private float fit(int fitPosition, float start, float end, int size) {
            if (fitPosition == Component.FIT_START) {
                return start;
            }
            if (fitPosition == Component.FIT_END) {
                return end - size;
            }
            // Any value other than FIT_START or FIT_END centres. Example: start 100, end 300 and
            // size 80 give 160.
            return (start + end - size) / 2;
        }

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // Only a down event closes the guide, on the first touch anywhere on the mask or on a
            // component that does not handle touches itself.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                dismiss();
            }
            // With outsideTouchable, returning false lets the down event go on to the views under
            // the mask; otherwise it is consumed.
            return !config.outsideTouchable;
        }
    }
}
