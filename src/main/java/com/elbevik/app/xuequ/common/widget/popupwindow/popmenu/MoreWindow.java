/*
 * Builds a menu in code that opens at the bottom of the screen. MENU_TYPE supplies the string
 * resources of the entries, and init turns each into a centred TextView row followed by a final
 * cancel row. showMoreWindow opens the menu. A tap on an entry dismisses it and passes the entry's
 * index in the MENU_TYPE list to the listener; the cancel row only dismisses.
 */
package com.elbevik.app.xuequ.common.widget.popupwindow.popmenu;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.elbevik.app.xuequ.common.R;

/**
 * A menu that rises from the bottom of the screen with one entry a row and a cancel row. The
 * entries follow the MENU_TYPE; a tap on one closes the menu and reports its position.
 */
public class MoreWindow extends PopupWindow {

    public enum MENU_TYPE {
        /** Photo, shoot video, video. */
        TYPE_1(R.string.common_more_photo, R.string.common_more_shoot_video, R.string.common_more_video),
        /** Courseware, photo, shoot video, video. */
        TYPE_2(R.string.common_more_courseware, R.string.common_more_photo, R.string.common_more_shoot_video, R.string.common_more_video),
        /** Share to Moments, WeChat, Weibo, QQ. */
        TYPE_3(R.string.common_more_wechat_circle, R.string.common_more_wechat, R.string.common_more_weibo, R.string.common_more_qq);

        /**
         * String resource ids, in display order; an entry's index here is the position reported on
         * click.
         */
        final int[] labels;

        MENU_TYPE(int... labels) {
            this.labels = labels;
        }
    }

    private final Activity activity;
    private final MENU_TYPE menuType;

    public MoreWindow(Activity activity, MENU_TYPE menuType) {
        super(activity);
        this.activity = activity;
        this.menuType = menuType;
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable and outside-touchable with a background set, so a touch outside the menu
        // dismisses it.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
    }

    /**
     * Call this before showMoreWindow to get item callbacks; each call builds fresh content and
     * replaces the old.
     */
    public void init(final OnPopupItemClickListenter listener) {
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        for (int i = 0; i < menuType.labels.length; i++) {
            // Copied into a final local so each listener keeps its own index.
            final int position = i;
            addRow(content, activity.getString(menuType.labels[i]), new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                    if (listener != null) {
                        listener.onItemClicked(position, view);
                    }
                }
            });
        }
        addRow(content, activity.getString(R.string.common_more_cancel), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        setContentView(content);
    }

    private void addRow(LinearLayout content, String label, View.OnClickListener listener) {
        TextView row = new TextView(activity);
        // 14 dp in pixels: density 3 gives 42 px on every side.
        int padding = (int) (14 * activity.getResources().getDisplayMetrics().density);
        row.setPadding(padding, padding, padding, padding);
        row.setGravity(Gravity.CENTER);
        row.setTextColor(Color.DKGRAY);
        row.setText(label);
        row.setOnClickListener(listener);
        content.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void showMoreWindow(View anchor) {
        // Runs only when init has not been called yet. The menu then has rows but no listener, so
        // tapping an entry just closes it.
        if (getContentView() == null) {
            init(null);
        }
        // The anchor only provides the window to attach to; the menu sits at the bottom, centred,
        // with no offset.
        showAtLocation(anchor, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }
}
