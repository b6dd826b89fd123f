// Stand-in for NewbieGuide (com.app.hubert.guide): a hint layout placed beside a highlighted
// target (gravity Gravity.LEFT/TOP/RIGHT/BOTTOM, padding in dp).
package com.app.hubert.guide.model;

public class RelativeGuide {
    public final int layout;
    public final int gravity;
    public final int padding;

    public RelativeGuide(int layout, int gravity) {
        this(layout, gravity, 0);
    }

    public RelativeGuide(int layout, int gravity, int padding) {
        this.layout = layout;
        this.gravity = gravity;
        this.padding = padding;
    }
}
