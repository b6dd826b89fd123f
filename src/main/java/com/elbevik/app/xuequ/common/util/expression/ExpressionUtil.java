/*
 * Turns emoticon names in a string into ImageSpans. The public entry converts a dp size to px, and
 * the package-level overload runs both name tables of Expressions in turn over one
 * SpannableString. Matching is plain substring search, so a name is found wherever it occurs in
 * the text.
 */
package com.elbevik.app.xuequ.common.util.expression;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;

import androidx.core.content.ContextCompat;

import com.elbevik.app.library.support.util.EnvironmentUtil;

/**
 * Shows the emoticon names in a text (see Expressions) as their images.
 */
public class ExpressionUtil {

    /**
     * The text with each emoticon name covered by its image, 20 dp square (30 dp when large). A
     * null text gives an empty one.
     */
    public static SpannableString getExpression(Context context, String text, boolean large) {
        return getExpression(context, text, EnvironmentUtil.dip2px(context, large ? 30 : 20));
    }

    /**
     * Size is in px; RichTextUtil passes the view's text size here.
     */
    static SpannableString getExpression(Context context, String text, int size) {
        SpannableString spannable = new SpannableString(text == null ? "" : text);
        addImages(context, spannable, Expressions.expressionImgNames, Expressions.expressionImgs, size);
        addImages(context, spannable, Expressions.expressionImgNames1, Expressions.expressionImgs1, size);
        return spannable;
    }

    private static void addImages(Context context, SpannableString spannable, String[] names,
            int[] images, int size) {
        // Searches a fixed copy of the text, so spans already set never shift match positions, and
        // both tables search the same characters. Example: "hi[e01][e01]" matches at 2 and 7.
        String text = spannable.toString();
        for (int i = 0; i < names.length; i++) {
            int start = text.indexOf(names[i]);
            while (start >= 0) {
                // Loaded per match and bounded to a size by size square, which ImageSpan needs
                // before it can draw the image.
                Drawable drawable = ContextCompat.getDrawable(context, images[i]);
                drawable.setBounds(0, 0, size, size);
                spannable.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM), start,
                        start + names[i].length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // The search resumes after the end of the current match, so two matches never
                // overlap.
                start = text.indexOf(names[i], start + names[i].length());
            }
        }
    }
}
