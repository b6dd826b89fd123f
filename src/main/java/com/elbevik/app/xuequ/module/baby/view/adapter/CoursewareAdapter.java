/*
 * Shows courseware entries as rows with a cover, a colored type tag, a title and a checkbox, and
 * starts the video player when the cover is tapped. Row state comes entirely from the Courseware
 * model: the checkbox mirrors isChecked and nothing here writes it back. A tap builds a one-item
 * Video playlist from the courseware fields and hands it to AppUtil.startVideoPlayer under the
 * BBKC module.
 */
package com.elbevik.app.xuequ.module.baby.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.elbevik.app.library.support.util.glide.GlideImageUtils;
import com.elbevik.app.xuequ.base.BaseListAdapter;
import com.elbevik.app.xuequ.common.constant.enums.XueQuModule;
import com.elbevik.app.xuequ.common.util.AppUtil;
import com.elbevik.app.xuequ.common.util.ImageGlideOptionsUtil;
import com.elbevik.app.xuequ.common.model.Video;
import com.elbevik.app.xuequ.task.model.Courseware;
import com.tianying.xuequyouer.activity.R;

import java.util.ArrayList;
import java.util.List;

public class CoursewareAdapter extends BaseListAdapter<Courseware> {

    public CoursewareAdapter(Context context, List<Courseware> coursewareList) {
        super(context, coursewareList);
    }

    @Override
    public int getContentView(int position) {
        return R.layout.list_item_courseware;
    }

    @Override
    public void onInitView(View convertView, int position) {

        ImageView iv_courseware_video = (ImageView) get(convertView, R.id.iv_courseware_video);
        TextView tv_type = (TextView) get(convertView, R.id.tv_type);
        TextView tv_title = (TextView) get(convertView, R.id.tv_title);
        CheckBox cb_courseware = (CheckBox) get(convertView, R.id.cb_courseware);

        final Courseware courseware = dataList.get(position);

        GlideImageUtils.loadImage(context, courseware.getPics(), iv_courseware_video, ImageGlideOptionsUtil.optOffsprKnowledgeList());

        // getListItemTypeColor maps the class name to a string resource whose text is then parsed
        // as a color; Color.parseColor throws IllegalArgumentException if that text is not a valid
        // color.
        int drawable = AppUtil.getListItemTypeColor(courseware.getOclassname());
        tv_type.setText("【" + courseware.getOclassname() + "】");
        tv_type.setTextColor(Color.parseColor(context.getString(drawable)));

        tv_title.setText(courseware.getTitle());

        cb_courseware.setChecked(courseware.isChecked());

        // The listener captures the final courseware of this bind, so each rebind replaces it with
        // one for the current item.
        iv_courseware_video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<Video> videos = new ArrayList<>();
                Video video = new Video();
                video.setIsstart(true);
                video.setTitle(courseware.getTitle());
                video.setUrl(courseware.getFilepath());
                video.setVid(courseware.getId());
                video.setStored(true);
                video.setNeedAddScore(true);
                video.setBdurl(courseware.getBdurl());//失败播放
                // Only a value of exactly 1 enables usebd; any other value leaves it false.
                video.setUsebd(courseware.getUserbd() == 1);//默认播放
                video.setShareurl(courseware.getShareurl());//分享地址
                video.setImgUrl(courseware.getPics());
                videos.add(video);

                AppUtil.startVideoPlayer(context, XueQuModule.BBKC, videos);
            }
        });
    }
}
