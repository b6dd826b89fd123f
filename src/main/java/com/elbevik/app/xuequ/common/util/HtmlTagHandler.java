package com.elbevik.app.xuequ.common.util;

import android.content.Context;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.style.StrikethroughSpan;
import android.text.style.TypefaceSpan;

import org.xml.sax.XMLReader;

/**
 * Handles the tags of topic bodies that Html.fromHtml passes on unknown: table rows, ordered
 * lists and rules end a line, cells are separated by a space, strike/del are struck through and
 * code is set in a monospace face.
 */
public class HtmlTagHandler implements Html.TagHandler {

    /** Callers pass their screen; the tags handled here need nothing from it. */
    public HtmlTagHandler(Context context) {
    }

    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        String name = tag.toLowerCase();
        if (name.equals("table") || name.equals("tr") || name.equals("ol") || name.equals("hr")) {
            if (!opening && output.length() > 0 && output.charAt(output.length() - 1) != '\n') {
                output.append('\n');
            }
        } else if (name.equals("td") || name.equals("th")) {
            if (!opening) {
                output.append(' ');
            }
        } else if (name.equals("strike") || name.equals("del")) {
            mark(opening, output, new StrikethroughSpan());
        } else if (name.equals("code")) {
            mark(opening, output, new TypefaceSpan("monospace"));
        }
    }

    /** An opening tag leaves a zero-length marker; the closing tag stretches it over the text. */
    private void mark(boolean opening, Editable output, Object span) {
        int len = output.length();
        if (opening) {
            output.setSpan(span, len, len, Spanned.SPAN_MARK_MARK);
            return;
        }
        Object[] marks = output.getSpans(0, len, span.getClass());
        for (int i = marks.length - 1; i >= 0; i--) {
            if (output.getSpanFlags(marks[i]) == Spanned.SPAN_MARK_MARK) {
                int start = output.getSpanStart(marks[i]);
                output.removeSpan(marks[i]);
                if (start != len) {
                    output.setSpan(span, start, len, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                return;
            }
        }
    }
}
