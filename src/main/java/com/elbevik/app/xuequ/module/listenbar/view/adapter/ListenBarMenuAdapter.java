/*
 * Binds the rows of the listen bar menu list, where each row shows an icon, a title, a music
 * count, a now-playing dot and an arrow. Before drawing a row, onInitView may overwrite the item's
 * count from the playListNums list given to setPlayListNums, so that list must be set before rows
 * are drawn for the corrected counts to show. The correction is written into the item itself, so
 * it stays after the row is recycled.
 */
package com.elbevik.app.xuequ.module.listenbar.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elbevik.app.library.support.util.glide.GlideImageUtils;
import com.elbevik.app.library.support.widget.CircleImageView;
import com.elbevik.app.xuequ.base.BaseListAdapter;
import com.elbevik.app.xuequ.common.util.ImageGlideOptionsUtil;
import com.elbevik.app.xuequ.common.model.ListenBarMenu;
import com.elbevik.app.xuequ.common.model.PlayListNum;
import com.tianying.xuequyouer.activity.R;

import java.util.List;

public class ListenBarMenuAdapter extends BaseListAdapter<ListenBarMenu> {

    /**
     * Per-tag counts; when this is null or empty, every item keeps its stored count.
     */
    private List<PlayListNum> playListNums;

    public ListenBarMenuAdapter(Context context, List<ListenBarMenu> list) {
        super(context, list);
    }

    public void setPlayListNums(List<PlayListNum> playListNums) {
        this.playListNums = playListNums;
    }

    @Override
    public int getContentView(int viewType) {
        return R.layout.list_item_listenbar_menu;
    }

    @Override
    public void onInitView(View convertView, int position) {
        com.elbevik.app.library.support.widget.CircleImageView iconView = get(convertView, R.id.iv_menu_icon);
        TextView titleView = get(convertView, R.id.tv_menu_title);
        TextView numView = get(convertView, R.id.tv_menu_num);
        ImageView stateView = get(convertView, R.id.iv_menu_state);
        ImageView arrowView = get(convertView, R.id.iv_menu_arrow);
        LinearLayout operLayout = get(convertView, R.id.ly_menu_oper);
        ListenBarMenu menuInfo = getItem(position);

        //修正数据
        if(playListNums != null && playListNums.size() > 0){
            // The loop has no break, so if several entries share the tag id, the last one wins.
            int num = 0;
            for(PlayListNum playListNum : playListNums){
                if(playListNum.getTargetId() == menuInfo.getTagId()){
                    num = playListNum.getCount();
                }
            }
            // A count of zero or no matching entry skips the correction, so the item keeps its
            // existing number.
            if(num > 0) {
                if (menuInfo.getTagId() == ListenBarMenu.TAG_ID_ZJBF) {
                    // Capped at 15: a count of 20 is stored as 15, and a count of 9 stays 9.
                    menuInfo.setNum(num > 15 ? 15 : num);
                } else if (menuInfo.getTagId() == ListenBarMenu.TAG_ID_SBTT) {
                    // When a count is found, this tag's number is forced to zero, so its count
                    // label below shows empty text.
                    menuInfo.setNum(0);
                } else if (menuInfo.getTagId() == ListenBarMenu.TAG_ID_XZGQ) {
                    menuInfo.setNum(num);
                }
            }
        }

        // A local resource id takes precedence; only items without one load their picture through
        // Glide.
        if(menuInfo.getIconResId() == null){
            GlideImageUtils.loadImage(context, menuInfo.getPics(), iconView, ImageGlideOptionsUtil.optPlayerMenuIcon());
        }else{
            iconView.setImageResource(menuInfo.getIconResId());
        }

        titleView.setText(menuInfo.getTagName());

        stateView.setImageResource(R.drawable.dot_musicplay);
        stateView.setVisibility(menuInfo.isCurrentPlay() ? View.VISIBLE : View.GONE);

        // The operation area is never used in this menu, so it is hidden on every bind.
        operLayout.setVisibility(View.GONE);

        int musicNum = menuInfo.getNum();
        // Zero or negative counts show an empty label rather than "0", while the label view itself
        // stays visible.
        if(musicNum > 0){
            numView.setText(context.getString(R.string.listenbar_music_num, musicNum));
        }else{
            numView.setText("");
        }
        numView.setVisibility(View.VISIBLE);

        //标签 -4 隐藏箭头
        if(menuInfo.getTagId() == ListenBarMenu.TAG_ID_SBTT){
            arrowView.setVisibility(View.INVISIBLE);
        }else{
            arrowView.setVisibility(View.VISIBLE);
        }
    }
}
