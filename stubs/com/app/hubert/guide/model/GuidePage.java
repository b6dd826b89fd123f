// Stand-in for NewbieGuide (com.app.hubert.guide): one page of a guide, the targets it highlights.
package com.app.hubert.guide.model;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class GuidePage {

    /** A highlighted target: view, shape, corner radius and padding in px, hint beside it. */
    public static class Target {
        public final View view;
        public final HighLight.Shape shape;
        public final int round;
        public final int padding;
        public final RelativeGuide relativeGuide;

        Target(View view, HighLight.Shape shape, int round, int padding, RelativeGuide relativeGuide) {
            this.view = view;
            this.shape = shape;
            this.round = round;
            this.padding = padding;
            this.relativeGuide = relativeGuide;
        }
    }

    public final List<Target> targets = new ArrayList<>();

    public static GuidePage newInstance() {
        return new GuidePage();
    }

    public GuidePage addHighLight(View view, HighLight.Shape shape, int round, RelativeGuide relativeGuide) {
        return addHighLight(view, shape, round, 0, relativeGuide);
    }

    public GuidePage addHighLight(View view, HighLight.Shape shape, int round, int padding, RelativeGuide relativeGuide) {
        targets.add(new Target(view, shape, round, padding, relativeGuide));
        return this;
    }
}
