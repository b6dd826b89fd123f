/*
 * A compound view that inflates a layout with a disc cover, a button cover and a play/pause icon,
 * and tracks two flags: whether it is playing and whether the disc is animating. start() and
 * stop() set both flags together, swap the icon through setPlay, and run or clear the animation on
 * the disc cover. setPlay on its own changes only the icon and its flag. Cover images come from
 * resource ids, or for the disc also from a URL loaded through Glide with the player poster
 * options.
 */
package com.elbevik.app.xuequ.common.widget.player;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.elbevik.app.library.support.util.glide.GlideImageUtils;
import com.elbevik.app.library.support.widget.CircleImageView;
import com.elbevik.app.xuequ.common.util.ImageGlideOptionsUtil;
import com.elbevik.app.xuequ.common.R;

public class MusicPlayerView extends RelativeLayout implements OnPlayPauseToggleListener {

    private Context context;

    private CircleImageView ivDiscCover;
    private CircleImageView ivButtonCover;
    private ImageView ivPlayPause;

    private Animation operatingAnim;
    private boolean isRotating;
    private boolean isPlay;

    public MusicPlayerView(Context context) {
        super(context);
        this.context = context;
        initialize();
    }

    /**
     * @param context 这里请注意因为是继承自RelativeLayout，所以必须要有第二个参数的那个方法，否则从布局文件加载时会崩溃
     * @param attrs   布局文件中的属性
     */
    public MusicPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initialize();
    }

    /**
     * Must run before any setter, because every setter uses the views found here; the closing
     * setPlay shows the play icon since isPlay starts false.
     */
    private void initialize() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_music_player_view, this);
        this.ivDiscCover = (CircleImageView) findViewById(R.id.iv_player_cover);
        this.ivButtonCover = (CircleImageView) findViewById(R.id.iv_player_button_cover);
        this.ivPlayPause = (ImageView) findViewById(R.id.iv_player_button);
        setPlay(isPlay);
    }

    public void start() {
        this.isRotating = true;
        this.isPlay = true;
        setPlay(isPlay);

        // The animation is loaded and given a linear interpolator only on the first start; later
        // starts clear and restart the same instance, so the spin begins again from its first
        // frame.
        if (operatingAnim == null) {
            operatingAnim = AnimationUtils.loadAnimation(context, R.anim.rotate);
            ivDiscCover.setAnimation(operatingAnim);
            LinearInterpolator interpolator = new LinearInterpolator();
            operatingAnim.setInterpolator(interpolator);
        }
        ivDiscCover.clearAnimation();
        ivDiscCover.startAnimation(operatingAnim);
    }

    public void stop() {
        this.isRotating = false;
        this.isPlay = false;
        setPlay(isPlay);

        ivDiscCover.clearAnimation();
    }

    @Override
    public void onToggled() {
    }

    public boolean isPlay() {
        return isPlay;
    }

    public boolean isRotating() {
        return isRotating;
    }

    /**
     * Leaves isRotating and the animation as they are; only start and stop change those.
     */
    public void setPlay(boolean isPlay) {
        this.isPlay = isPlay;
        ivPlayPause.setImageResource(isPlay ? R.drawable.btn_pause : R.drawable.btn_play);
    }

    public void setCoverDrawable(int resId) {
        ivDiscCover.setImageResource(resId);
    }

    public void setButtonCoverDrawable(int resId) {
        ivButtonCover.setImageResource(resId);
    }

    public void setCoverURL(String url) {
        GlideImageUtils.loadImage(context, url,
                ivDiscCover, ImageGlideOptionsUtil.optMP3PlayerPoster());
    }
}
