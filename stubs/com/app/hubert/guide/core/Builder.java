// Stand-in for NewbieGuide (com.app.hubert.guide): collects a guide's pages and settings.
package com.app.hubert.guide.core;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.app.hubert.guide.listener.OnGuideChangedListener;
import com.app.hubert.guide.model.GuidePage;

import java.util.ArrayList;
import java.util.List;

public class Builder {

    final Fragment fragment;
    final List<GuidePage> guidePages = new ArrayList<>();
    View anchor;
    String label;
    int showCounts = 1;
    OnGuideChangedListener onGuideChangedListener;

    public Builder(Fragment fragment) {
        this.fragment = fragment;
    }

    /** The view the guide covers; by default the whole screen. */
    public Builder anchor(View anchor) {
        this.anchor = anchor;
        return this;
    }

    /** The name under which the number of showings is kept. */
    public Builder setLabel(String label) {
        this.label = label;
        return this;
    }

    public Builder addGuidePage(GuidePage page) {
        guidePages.add(page);
        return this;
    }

    /** How many times in all the guide is shown. */
    public Builder setShowCounts(int count) {
        this.showCounts = count;
        return this;
    }

    public Builder setOnGuideChangedListener(OnGuideChangedListener listener) {
        this.onGuideChangedListener = listener;
        return this;
    }

    public Controller show() {
        Controller controller = new Controller(this);
        controller.show();
        return controller;
    }
}
