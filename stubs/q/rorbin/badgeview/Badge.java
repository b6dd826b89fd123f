// Stand-in for BadgeView (q.rorbin.badgeview): a badge drawn on a target view; QBadgeView makes it.
package q.rorbin.badgeview;

import android.view.View;

public interface Badge {
    Badge bindTarget(View targetView);

    /** null hides the badge, "" shows a plain dot, other text is shown in the badge. */
    Badge setBadgeText(String text);

    Badge setBadgeGravity(int gravity);

    Badge setGravityOffset(float offsetX, float offsetY, boolean isDpValue);

    Badge setBadgePadding(float padding, boolean isDpValue);

    Badge setBadgeBackgroundColor(int color);

    Badge setBadgeTextColor(int color);

    Badge setBadgeTextSize(float size, boolean isSpValue);

    void hide(boolean animate);
}
