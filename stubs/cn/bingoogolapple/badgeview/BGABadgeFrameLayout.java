// Stand-in for BGABadgeView (cn.bingoogolapple.badgeview): a FrameLayout that draws a red badge at
// its top-right corner; an empty text shows a plain dot.
package cn.bingoogolapple.badgeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.FrameLayout;

public class BGABadgeFrameLayout extends FrameLayout {

    private final Paint badgePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final float padding;
    private String badgeText;

    public BGABadgeFrameLayout(Context context) {
        this(context, null);
    }

    public BGABadgeFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Beyond passing attrs to FrameLayout, this stub does not read them. The badge is always red
     * with white 10sp text and 4dp padding, whereas the library styles the badge from its XML
     * attributes.
     */
    public BGABadgeFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        badgePaint.setColor(Color.RED);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, getResources().getDisplayMetrics()));
        padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
        setWillNotDraw(false);
    }

    public void showTextBadge(String text) {
        badgeText = text == null ? "" : text;
        invalidate();
    }

    public void hiddenBadge() {
        badgeText = null;
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (badgeText == null) {
            return;
        }
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        float height = badgeText.isEmpty() ? padding * 2 : fm.descent - fm.ascent + padding;
        float width = Math.max(height, badgeText.isEmpty() ? 0 : textPaint.measureText(badgeText) + padding * 2);
        rect.set(getWidth() - width, 0, getWidth(), height);
        canvas.drawRoundRect(rect, height / 2, height / 2, badgePaint);
        if (!badgeText.isEmpty()) {
            canvas.drawText(badgeText, rect.centerX(), rect.centerY() - (fm.ascent + fm.descent) / 2, textPaint);
        }
    }
}
