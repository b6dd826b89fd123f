package com.elbevik.app.xuequ.common.util.expression;

import android.widget.TextView;

/**
 * Texts of a TextView with their emoticons shown as images the size of the view's text.
 */
public class RichTextUtil {

    public static CharSequence getTextSpannable(TextView textView, String text) {
        return ExpressionUtil.getExpression(textView.getContext(), text, Math.round(textView.getTextSize()));
    }

    public static void setText(TextView textView, String text) {
        textView.setText(getTextSpannable(textView, text));
    }
}
