/*
 * Turns a raw lyric string into the LrcRow list that ILrcView.setLrcRows accepts.
 */
package com.elbevik.app.xuequ.common.widget.player.lrcview;

import java.util.List;

/**
 * 歌词解析器接口
 */
public interface ILrcParser {
    List<LrcRow> getLrcRows(String rawLrc);
}
