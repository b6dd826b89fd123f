/*
 * The round shoot button of CameraRecorderAct. Center mode 0 (idle) draws a red dot in the middle,
 * mode 1 (recording) a red square; around it a ring fills clockwise with the recorded share of the
 * maximum time, given in percent to setProgress.
 */
package com.elbevik.app.library.video.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class ShootButton extends View {

    public int centerMode;
    public float progress;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF rect = new RectF();

    public ShootButton(Context context) {
        super(context);
    }

    public ShootButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getCenterMode() {
        return centerMode;
    }

    public void setCenterMode(int centerMode) {
        this.centerMode = centerMode;
        invalidate();
    }

    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        float size = Math.min(getWidth(), getHeight());
        float stroke = size / 12;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = size / 2 - stroke / 2;
        rect.set(cx - radius, cy - radius, cx + radius, cy + radius);

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setColor(Color.LTGRAY);
        canvas.drawCircle(cx, cy, radius, paint);
        paint.setColor(Color.WHITE);
        canvas.drawArc(rect, -90, 360 * progress / 100, false, paint);

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.RED);
        if (centerMode == 0) {
            canvas.drawCircle(cx, cy, size * 0.3f, paint);
        } else {
            float half = size * 0.18f;
            rect.set(cx - half, cy - half, cx + half, cy + half);
            canvas.drawRoundRect(rect, half / 4, half / 4, paint);
        }
    }
}
