// Stand-in for NewbieGuide (com.app.hubert.guide): the shapes of the hole cut around a target.
package com.app.hubert.guide.model;

public interface HighLight {
    enum Shape {
        CIRCLE, RECTANGLE, OVAL, ROUND_RECTANGLE
    }
}
