package com.elbevik.app.xuequ.common.widget.player.lrcview;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads LRC text: each line holds one or more "[mm:ss.xx]" stamps and then its words. Lines
 * without a stamp (tags such as "[ti:...]" too) are left out; the rows come back sorted by time.
 */
public class DefaultLrcParser implements ILrcParser {

    private static final Pattern TIME = Pattern.compile("\\[(\\d{1,3}):(\\d{1,2})(?:[.:](\\d{1,3}))?\\]");
    private static final DefaultLrcParser INSTANCE = new DefaultLrcParser();

    public static DefaultLrcParser getIstance() {
        return INSTANCE;
    }

    @Override
    public List<LrcRow> getLrcRows(String rawLrc) {
        List<LrcRow> rows = new ArrayList<>();
        if (rawLrc == null) {
            return rows;
        }
        for (String line : rawLrc.split("\\r?\\n")) {
            Matcher matcher = TIME.matcher(line);
            List<String[]> stamps = new ArrayList<>();
            int end = 0;
            while (matcher.find() && matcher.start() == end) {
                stamps.add(new String[]{matcher.group(0), matcher.group(1), matcher.group(2), matcher.group(3)});
                end = matcher.end();
            }
            String content = line.substring(end).trim();
            for (String[] stamp : stamps) {
                long time = Long.parseLong(stamp[1]) * 60000 + Long.parseLong(stamp[2]) * 1000 + fraction(stamp[3]);
                rows.add(new LrcRow(stamp[0].substring(1, stamp[0].length() - 1), time, content));
            }
        }
        Collections.sort(rows);
        return rows;
    }

    /** "5" is 500 ms, "50" is 500 ms, "500" is 500 ms. */
    private static long fraction(String digits) {
        if (digits == null) {
            return 0;
        }
        long value = Long.parseLong(digits);
        for (int i = digits.length(); i < 3; i++) {
            value *= 10;
        }
        return value;
    }
}
