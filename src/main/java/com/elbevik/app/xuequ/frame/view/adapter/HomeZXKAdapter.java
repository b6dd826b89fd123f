/*
 * Shows a fixed set of subject tiles from drawable resource ids and reports each tap with a
 * subject-specific analytics event. Each item is the resource id itself, set directly on the
 * image. The index found at bind time picks the event name in eventNameAt, so the tile order in
 * the list must match the subject order in that switch. The click listener is read when the tile
 * is tapped.
 */
package com.elbevik.app.xuequ.frame.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.elbevik.app.library.support.util.EnvironmentUtil;
import com.elbevik.app.xuequ.common.base.BaseRecyclerViewAdapter;
import com.elbevik.app.xuequ.common.constant.enums.UmengStatisticalEventType;
import com.elbevik.app.xuequ.frame.R;

import java.util.List;

public class HomeZXKAdapter extends BaseRecyclerViewAdapter<Integer, HomeZXKAdapter.ViewHolder> {

    public Context appContext;
    public OnZXKClickListener clickListener;

    public HomeZXKAdapter(List<Integer> dataList, Context context) {
        super(dataList);
        this.appContext = context;
    }

    public void setClickListener(OnZXKClickListener listener) {
        clickListener = listener;
    }

    @Override
    public void bindDataToItemView(ViewHolder holder, final Integer item) {
        // The index is taken at bind time as the first position holding an equal id. Two tiles
        // with the same drawable would both report the first tile's index and event.
        final int position = dataList.indexOf(item);
        // Tiles are square, each half of the screen width left after five 20dp gaps. On a 1080px
        // screen at density 3 that is (1080-300)/2=390px.
        int width = (EnvironmentUtil.getScreenWidth(appContext) - EnvironmentUtil.dip2px(appContext, 20) * 5) / 2;
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, width);
        holder.image.setLayoutParams(layoutParams);
        // The item is used directly as a drawable resource id, so the list must hold resource ids,
        // not indexes or other numbers.
        holder.image.setImageResource(item);
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != clickListener) {
                    clickListener.onZxkClicked(position, eventNameAt(position));
                }
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(appContext);
        View view = inflater.inflate(R.layout.frame_recycler_item_image, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Indexes 0 to 9 each map to one subject event in list order. Any other index, such as -1 for
     * an id not found in the list, falls back to the same LANGUAGE_CULTIVATION event that index 0
     * gives.
     */
    public final String eventNameAt(int position) {
        String name = "";
        switch (position) {
            case 0:
                name = UmengStatisticalEventType.LANGUAGE_CULTIVATION.getEventName();
                break;
            case 1:
                name = UmengStatisticalEventType.MATHEMATICAL.getEventName();
                break;
            case 2:
                name = UmengStatisticalEventType.SCIENCE.getEventName();
                break;
            case 3:
                name = UmengStatisticalEventType.HABIT.getEventName();
                break;
            case 4:
                name = UmengStatisticalEventType.SECURITY.getEventName();
                break;
            case 5:
                name = UmengStatisticalEventType.MUSIC.getEventName();
                break;
            case 6:
                name = UmengStatisticalEventType.ART.getEventName();
                break;
            case 7:
                name = UmengStatisticalEventType.CLASSIC.getEventName();
                break;
            case 8:
                name = UmengStatisticalEventType.STAMINA.getEventName();
                break;
            case 9:
                name = UmengStatisticalEventType.ENGLISH.getEventName();
                break;
            default:
                name = UmengStatisticalEventType.LANGUAGE_CULTIVATION.getEventName();
                break;
        }
        return name;
    }

    /**
     * The holder looks up its image once, when created, so each bind reuses the same view
     * reference.
     */
    public class ViewHolder extends SparseArrayViewHolder {
        public ImageView image;

        public ViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) getView(R.id.iv_item_img);
        }
    }

    /**
     * Gets the tile's index and its event name, both fixed when the tile was last bound.
     */
    public interface OnZXKClickListener {
        void onZxkClicked(int position, String eventName);
    }
}
