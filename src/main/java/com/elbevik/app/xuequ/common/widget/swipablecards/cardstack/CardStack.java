/*
 * A stack of cards made by an Adapter, the top card in front and the next ones peeking out below it,
 * each offset by the stack margin. Tapping the top card reports its position; a fling in the move
 * direction (true: to the left, false: to the right) sends the top card to the back, brings the next
 * one to the front (after the last position comes the first) and reports the new top position.
 * The cards slide to their new places with RelativeLayoutParamsEvaluator.
 */
package com.elbevik.app.xuequ.common.widget.swipablecards.cardstack;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Adapter;
import android.widget.RelativeLayout;

import com.elbevik.app.xuequ.common.widget.swipablecards.OnCardChangeListener;
import com.elbevik.app.xuequ.common.widget.swipablecards.OnCardItemClickListener;
import com.elbevik.app.xuequ.common.widget.swipablecards.animation.RelativeLayoutParamsEvaluator;

public class CardStack extends RelativeLayout {

    private Adapter adapter;
    private int visibleCardNum = 4;
    private int stackMargin = 20;
    private boolean moveLeft = true;
    private int topPosition;
    private OnCardChangeListener onCardChangeListener;
    private OnCardItemClickListener onItemClickListener;
    private final GestureDetector gestureDetector;
    private final int touchSlop;
    private float downX;
    private float downY;

    public CardStack(Context context) {
        this(context, null);
    }

    public CardStack(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (adapter == null || adapter.getCount() < 2 || e1 == null) return false;
                float dx = e2.getX() - e1.getX();
                if (Math.abs(dx) < Math.abs(e2.getY() - e1.getY()) || (dx < 0) != moveLeft) return false;
                showNext();
                return true;
            }
        });
    }

    public void setAdapter(Adapter adapter) {
        this.adapter = adapter;
        topPosition = 0;
        fill(false);
    }

    public void setVisibleCardNum(int visibleCardNum) {
        this.visibleCardNum = visibleCardNum;
        fill(false);
    }

    public void setMoveDirection(boolean moveLeft) {
        this.moveLeft = moveLeft;
    }

    public void setStackMargin(int stackMargin) {
        this.stackMargin = stackMargin;
        fill(false);
    }

    public void setOnCardChangeListener(OnCardChangeListener onCardChangeListener) {
        this.onCardChangeListener = onCardChangeListener;
    }

    public void setOnItemClickListener(OnCardItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        gestureDetector.onTouchEvent(ev);
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
        }
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE
                && Math.hypot(ev.getX() - downX, ev.getY() - downY) > touchSlop;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
    }

    private void showNext() {
        topPosition = (topPosition + 1) % adapter.getCount();
        fill(true);
        if (onCardChangeListener != null) onCardChangeListener.onCardChanged(topPosition);
    }

    /** Lays the cards out again from the top position: the top card is the last child, drawn in front. */
    private void fill(boolean animate) {
        removeAllViews();
        if (adapter == null || adapter.getCount() == 0) return;
        int count = Math.min(visibleCardNum, adapter.getCount());
        for (int i = count - 1; i >= 0; i--) {
            final int position = (topPosition + i) % adapter.getCount();
            View card = adapter.getView(position, null, this);
            LayoutParams end = cardParams(i);
            if (animate) {
                card.setLayoutParams(cardParams(i + 1));
                ValueAnimator animator = ValueAnimator.ofObject(new RelativeLayoutParamsEvaluator(), cardParams(i + 1), end);
                animator.addUpdateListener(animation -> card.setLayoutParams((LayoutParams) animation.getAnimatedValue()));
                animator.start();
            } else {
                card.setLayoutParams(end);
            }
            card.setOnClickListener(v -> {
                if (position == topPosition && onItemClickListener != null) onItemClickListener.onItemClickListener(position);
            });
            addView(card);
        }
    }

    private LayoutParams cardParams(int depth) {
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        int offset = depth * stackMargin;
        params.setMargins(offset, offset, offset, Math.max(0, visibleCardNum - 1 - depth) * stackMargin);
        return params;
    }
}
