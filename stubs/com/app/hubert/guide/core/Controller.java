// Stand-in for NewbieGuide (com.app.hubert.guide): shows a guide's pages one after the other over
// the anchor (a dimmed layer with holes at the targets and the hints beside them); a tap goes to
// the next page. A guide with a label is shown at most showCounts times (counted in preferences).
package com.app.hubert.guide.core;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.app.hubert.guide.model.GuidePage;
import com.app.hubert.guide.model.HighLight;
import com.app.hubert.guide.model.RelativeGuide;

/**
 * Pages are shown in order from the first, one per tap, and a labelled guide is limited by
 * showCounts; NewbieGuide also has an alwaysShow setting that skips that limit, which this stub
 * lacks.
 */
public class Controller {

    private static final String PREFS = "NewbieGuide";

    private final Builder builder;
    private ViewGroup container;
    private FrameLayout current;
    private int pageIndex;

    Controller(Builder builder) {
        this.builder = builder;
    }

    public void show() {
        Activity activity = builder.fragment.getActivity();
        if (activity == null || builder.guidePages.isEmpty() || current != null) {
            return;
        }
        SharedPreferences prefs = activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        if (builder.label != null) {
            int shown = prefs.getInt(builder.label, 0);
            if (shown >= builder.showCounts) {
                return;
            }
            prefs.edit().putInt(builder.label, shown + 1).apply();
        }
        // An anchor that is not a FrameLayout is ignored here, and the guide covers the activity's
        // content view instead; NewbieGuide wraps such an anchor in a new FrameLayout and covers
        // that.
        container = builder.anchor instanceof FrameLayout ? (ViewGroup) builder.anchor
                : (ViewGroup) activity.findViewById(android.R.id.content);
        pageIndex = 0;
        showPage();
        if (builder.onGuideChangedListener != null) {
            builder.onGuideChangedListener.onShowed(this);
        }
    }

    public void remove() {
        if (current == null) {
            return;
        }
        container.removeView(current);
        current = null;
        if (builder.onGuideChangedListener != null) {
            builder.onGuideChangedListener.onRemoved(this);
        }
    }

    private void showPage() {
        if (current != null) {
            container.removeView(current);
        }
        current = new GuideLayer(container.getContext(), builder.guidePages.get(pageIndex));
        current.setOnClickListener(v -> {
            if (++pageIndex < builder.guidePages.size()) {
                showPage();
            } else {
                remove();
            }
        });
        container.addView(current, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** One page on screen: dims everything but the targets and puts each hint beside its target. */
    private static final class GuideLayer extends FrameLayout {
        private final GuidePage page;
        private final Paint clear = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final RectF rect = new RectF();
        private boolean hintsPlaced;

        GuideLayer(Context context, GuidePage page) {
            super(context);
            this.page = page;
            clear.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            setWillNotDraw(false);
            setClickable(true);
        }

        private RectF targetRect(GuidePage.Target target) {
            int[] self = new int[2];
            int[] other = new int[2];
            getLocationInWindow(self);
            target.view.getLocationInWindow(other);
            int left = other[0] - self[0];
            int top = other[1] - self[1];
            RectF result = new RectF(left, top, left + target.view.getWidth(), top + target.view.getHeight());
            result.inset(-target.padding, -target.padding);
            return result;
        }

        @Override
        protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
            super.onLayout(changed, left, top, right, bottom);
            if (!hintsPlaced) {
                hintsPlaced = true;
                post(this::placeHints);
            }
        }

        private void placeHints() {
            float density = getResources().getDisplayMetrics().density;
            for (GuidePage.Target target : page.targets) {
                RelativeGuide guide = target.relativeGuide;
                if (guide == null) {
                    continue;
                }
                RectF r = targetRect(target);
                int padding = (int) (guide.padding * density);
                View hint = LayoutInflater.from(getContext()).inflate(guide.layout, this, false);
                LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                switch (guide.gravity) {
                    case Gravity.LEFT:
                        lp.gravity = Gravity.TOP | Gravity.RIGHT;
                        lp.rightMargin = (int) (getWidth() - r.left) + padding;
                        lp.topMargin = (int) r.top;
                        break;
                    case Gravity.TOP:
                        lp.gravity = Gravity.BOTTOM | Gravity.LEFT;
                        lp.bottomMargin = (int) (getHeight() - r.top) + padding;
                        lp.leftMargin = (int) r.left;
                        break;
                    case Gravity.RIGHT:
                        lp.gravity = Gravity.TOP | Gravity.LEFT;
                        lp.leftMargin = (int) r.right + padding;
                        lp.topMargin = (int) r.top;
                        break;
                    default:
                        lp.gravity = Gravity.TOP | Gravity.LEFT;
                        lp.topMargin = (int) r.bottom + padding;
                        lp.leftMargin = (int) r.left;
                        break;
                }
                addView(hint, lp);
            }
        }

        @Override
        protected void onDraw(Canvas canvas) {
            int save = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
            // The dim is always this color, NewbieGuide's default page background, since this stub
            // offers no per-page background color.
            canvas.drawColor(0xb2000000);
            for (GuidePage.Target target : page.targets) {
                rect.set(targetRect(target));
                if (target.shape == HighLight.Shape.CIRCLE) {
                    canvas.drawCircle(rect.centerX(), rect.centerY(), Math.max(rect.width(), rect.height()) / 2, clear);
                } else if (target.shape == HighLight.Shape.OVAL) {
                    canvas.drawOval(rect, clear);
                } else if (target.shape == HighLight.Shape.ROUND_RECTANGLE) {
                    canvas.drawRoundRect(rect, target.round, target.round, clear);
                } else {
                    canvas.drawRect(rect, clear);
                }
            }
            canvas.restoreToCount(save);
        }
    }
}
