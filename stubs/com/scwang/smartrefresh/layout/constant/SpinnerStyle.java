// Stand-in for SmartRefreshLayout v1 (com.scwang.smartrefresh, 1.0.x API): how a header moves;
// the constants are in the order of the served v2 SpinnerStyle.values, which they map to.
package com.scwang.smartrefresh.layout.constant;

public enum SpinnerStyle {
    Translate, Scale, FixedBehind, FixedFront, MatchLayout
}
