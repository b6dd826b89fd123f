package com.elbevik.app.xuequ.common.widget.player.lrcview;

/** One line of lyrics and the time (ms) it starts at. */
public class LrcRow implements Comparable<LrcRow> {

    /** The time as the lyric file writes it, e.g. "01:02.50". */
    private String timeStr;
    private long time;
    private String content;

    public LrcRow() {
    }

    public LrcRow(String timeStr, long time, String content) {
        this.timeStr = timeStr;
        this.time = time;
        this.content = content;
    }

    public String getTimeStr() {
        return timeStr;
    }

    public void setTimeStr(String timeStr) {
        this.timeStr = timeStr;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public int compareTo(LrcRow another) {
        return Long.compare(time, another.time);
    }
}
