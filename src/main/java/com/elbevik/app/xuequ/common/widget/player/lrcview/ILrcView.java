/*
 * Contract for a view that is fed LrcRow lists, as ILrcParser produces, and can seek to a progress
 * value, reset and take a scaling factor.
 */
package com.elbevik.app.xuequ.common.widget.player.lrcview;

import java.util.List;

public interface ILrcView {
    void init();

    void setLrcRows(List<LrcRow> rows);

    void seekTo(int progress, boolean fromTimeLabel, boolean smoothScroll);

    void reset();

    void setLrcScalingFactor(float scalingFactor);

}
