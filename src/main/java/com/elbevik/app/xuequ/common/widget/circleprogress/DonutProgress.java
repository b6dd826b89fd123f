package com.elbevik.app.xuequ.common.widget.circleprogress;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/** A round progress ring, shown while something loads and hidden once it is there. */
public class DonutProgress extends ProgressBar {

    public DonutProgress(Context context) {
        super(context);
    }

    public DonutProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
