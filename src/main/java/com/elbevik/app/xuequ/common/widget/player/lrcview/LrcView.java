/*
 * Draws a list of LrcRow lines centred on currentRow and lets a vertical drag pick another row.
 * seekTo moves currentRow to the row whose start time has passed, but only while no drag is in
 * progress. During a drag, dragOffset shifts every row and centerRow tells which one sits in the
 * middle. On release that row becomes currentRow, the offset returns to 0 and OnSeekToListener
 * gets its start time; a release without a drag goes to OnLrcClickListener instead.
 */
package com.elbevik.app.xuequ.common.widget.player.lrcview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws lyric rows one under another with the row being sung in the middle, in the highlight
 * colour. Dragging the rows and letting go seeks to the row then in the middle; a tap is reported
 * as a click.
 */
public class LrcView extends View implements ILrcView {

    private static final float TEXT_SIZE_SP = 15;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<LrcRow> rows = new ArrayList<>();
    private int currentRow;
    /**
     * Multiplies the base text size; row spacing follows, because rowHeight is derived from the
     * paint's size.
     */
    private float scalingFactor = 1;
    /** How far the rows are dragged, in px; 0 at rest. */
    private float dragOffset;
    /**
     * Y of the last ACTION_DOWN; dragOffset is measured from it.
     */
    private float downY;
    /**
     * True from the first move past the touch slop, if rows are present, until the finger lifts or
     * the gesture is cancelled. While it is set, seekTo leaves currentRow alone.
     */
    private boolean dragging;
    private OnSeekToListener onSeekToListener;
    private OnLrcClickListener onLrcClickListener;

    public LrcView(Context context) {
        this(context, null);
    }

    public LrcView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    @Override
    public void init() {
        // Centre alignment makes the x passed to drawText the middle of each line, so width / 2
        // centres it.
        paint.setTextAlign(Paint.Align.CENTER);
        applyTextSize();
    }

    @Override
    public void setLrcRows(List<LrcRow> rows) {
        this.rows = rows == null ? new ArrayList<LrcRow>() : rows;
        currentRow = 0;
        invalidate();
    }

    @Override
    public void seekTo(int progress, boolean fromTimeLabel, boolean smoothScroll) {
        // Picks the last row whose start time is at or before progress, which is the row being
        // sung when rows are in time order; before the first start it stays 0. Example: starts 0,
        // 5000 and 9000 with progress 6000 give row 1.
        int row = 0;
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i).getTime() <= progress) {
                row = i;
            }
        }
        // A drag in progress keeps its own row, so playback does not pull the lines out from under
        // the finger.
        if (!dragging) {
            currentRow = row;
            invalidate();
        }
    }

    @Override
    public void reset() {
        rows = new ArrayList<>();
        currentRow = 0;
        dragOffset = 0;
        invalidate();
    }

    @Override
    public void setLrcScalingFactor(float scalingFactor) {
        this.scalingFactor = scalingFactor;
        applyTextSize();
        invalidate();
    }

    public void setOnSeekToListener(OnSeekToListener onSeekToListener) {
        this.onSeekToListener = onSeekToListener;
    }

    public void setOnLrcClickListener(OnLrcClickListener onLrcClickListener) {
        this.onLrcClickListener = onLrcClickListener;
    }

    private void applyTextSize() {
        // Converts sp to px: with scalingFactor 1 and scaledDensity 2 the text is 30 px, so
        // rowHeight is 54 px.
        paint.setTextSize(TEXT_SIZE_SP * scalingFactor * getResources().getDisplayMetrics().scaledDensity);
    }

    private float rowHeight() {
        return paint.getTextSize() * 1.8f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerY = getHeight() / 2f;
        for (int i = 0; i < rows.size(); i++) {
            // Row i sits (i - currentRow) row heights from the middle, shifted by the drag; rows
            // more than one row height outside the view are skipped.
            float y = centerY + (i - currentRow) * rowHeight() + dragOffset;
            if (y < -rowHeight() || y > getHeight() + rowHeight()) {
                continue;
            }
            paint.setColor(i == centerRow() ? Color.parseColor("#FF8C00") : Color.GRAY);
            canvas.drawText(rows.get(i).getContent(), getWidth() / 2f, y, paint);
        }
    }

    /** The row now in the middle of the view. */
    private int centerRow() {
        // A drag down (positive offset) brings earlier rows to the middle. With rowHeight 54 and
        // dragOffset -120, round(-2.2) is -2, so the row two after currentRow is highlighted.
        // Clamping keeps the index within the list; with no rows it gives 0.
        int row = currentRow - Math.round(dragOffset / rowHeight());
        return Math.max(0, Math.min(rows.size() - 1, row));
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                // Consuming the down event is what lets the later move and up events arrive here.
                return true;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(event.getY() - downY) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    dragging = !rows.isEmpty();
                }
                if (dragging) {
                    dragOffset = event.getY() - downY;
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    currentRow = centerRow();
                    dragOffset = 0;
                    dragging = false;
                    invalidate();
                    if (onSeekToListener != null) {
                        // dragging is only turned on while rows is non-empty; the time is reported
                        // as int milliseconds.
                        onSeekToListener.onSeekTo((int) rows.get(currentRow).getTime());
                    }
                } else if (onLrcClickListener != null) {
                    onLrcClickListener.onClick();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture drops the drag without seeking.
                dragOffset = 0;
                dragging = false;
                invalidate();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    public interface OnSeekToListener {
        void onSeekTo(int progress);
    }

    public interface OnLrcClickListener {
        void onClick();
    }
}
