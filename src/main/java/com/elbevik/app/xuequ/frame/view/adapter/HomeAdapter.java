/*
 * Binds the rows of a multi-type home feed: a header with background, avatar, membership state and
 * image carousel, a recommendation card, an advertisement carousel, three nested lists, a music
 * card, an activity card and a daily audio card. convert picks a binder from the holder's view
 * type, and each binder hides its root view and returns early when the row carries no data. Every
 * tap is forwarded to a single OnClickListener set by the host, and each forward is skipped while
 * that listener is null. The music and daily cards share one audio player from AudioPlayUtil and a
 * set of fields for the current track, play icons and animations, so starting one kind of audio
 * resets the visuals of the other. stopMusicAndAnimations resets all of them at once.
 */
package com.elbevik.app.xuequ.frame.view.adapter;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elbevik.app.library.audio.util.AudioPlayUtil;
import com.elbevik.app.library.support.util.EnvironmentUtil;
import com.elbevik.app.library.support.util.StringUtil;
import com.elbevik.app.library.support.util.TimeUtil;
import com.elbevik.app.library.support.util.glide.GlideImageUtils;
import com.elbevik.app.library.support.widget.CircleImageView;
import com.elbevik.app.xuequ.common.util.AccountLogic;
import com.elbevik.app.xuequ.common.util.AppUtil;
import com.elbevik.app.xuequ.common.util.ImageGlideOptionsUtil;
import com.elbevik.app.xuequ.common.widget.PileLayout;
import com.elbevik.app.library.support.widget.recyclerviewstyle.GridSpacingItemDecoration;
import com.elbevik.app.xuequ.frame.R;
import com.elbevik.app.xuequ.frame.model.BgBannerInfoBean;
import com.elbevik.app.xuequ.frame.model.FamilyActivity;
import com.elbevik.app.xuequ.frame.model.HomeItemBean;
import com.elbevik.app.xuequ.frame.model.HomeItemMusicInfoBean;
import com.elbevik.app.xuequ.frame.model.HomeMultipleItem;
import com.elbevik.app.xuequ.frame.model.InterestIsland;
import com.elbevik.app.xuequ.frame.model.MusicInfoBean;
import com.elbevik.app.xuequ.frame.model.RecommendInfoBean;
import com.makeramen.roundedimageview.RoundedImageView;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.listener.OnPageChangeListener;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * Besides binding rows, the adapter keeps state across rebinds: child adapters are created once
 * and then reused, the backing lists are refilled in place, and the audio widgets last bound are
 * remembered for later resets.
 */
public class HomeAdapter extends BaseMultiItemQuickAdapter<HomeMultipleItem, BaseViewHolder> {

    /**
     * Context used for image loading, colors, strings and inflating child views.
     */
    public Context context;
    /**
     * Selected carousel page. Every indicator page listener writes it, and addBannerIndicators
     * reads it when rebuilding dots, so the header carousel and the advertisement carousel share
     * one value.
     */
    public int bannerIndex = 0;
    /**
     * Position in musicList of the track shown on the music card. It is kept across binds and
     * advances with wrap-around each time a track finishes while musicPaused is set.
     */
    public int musicIndex = 0;
    /**
     * Holds at most three avatar URLs from the activity row bound last.
     */
    public List<String> userAvatars = new ArrayList<>();
    public MoudleListAdapter moduleAdapter;
    /**
     * Backing list owned by this adapter and given to moduleAdapter. It is cleared and refilled in
     * place only when a bind brings a non-empty list, so an empty list leaves the previous items
     * on screen.
     */
    public List<HomeItemBean> moduleItems = new ArrayList<>();
    public InterestIslandAdapter interestIslandAdapter;
    /**
     * Backing list for interestIslandAdapter, refilled in the same way as moduleItems. Click
     * handling mutates its elements directly.
     */
    public List<InterestIsland> interestIslands = new ArrayList<>();
    public SpecialClassAdapter specialClassAdapter;
    /**
     * Backing list for specialClassAdapter, refilled in the same way as moduleItems.
     */
    public List<HomeItemBean> specialClassItems = new ArrayList<>();

    /**
     * Track list of the music row bound last. Each bind replaces the reference with the row's own
     * list instead of copying it.
     */
    public List<HomeItemMusicInfoBean> musicList = new ArrayList<>();

    /**
     * Track shown on the music card. The tap handler plays it, and the completion callback moves
     * it forward, so it always names what plays next.
     */
    public HomeItemMusicInfoBean currentMusic;
    /**
     * Set by every tap on the music cover and cleared by applyMusicPlaying(false) and
     * stopMusicAndAnimations. A finished track rolls on to the next only while it is set, so
     * starting daily audio or a full stop ends the playlist.
     */
    public boolean musicPaused;

    /**
     * Play/pause icon of the music card. It is assigned in convertMusicItem and stays null until a
     * music row with tracks has been bound.
     */
    public ImageView musicStatusImage;
    /**
     * Cover rotation, rebuilt on every music bind. Once musicStatusImage is set, this is set as
     * well.
     */
    public ObjectAnimator musicRotateAnimator;

    /**
     * Play icons of the daily card, stored so that music playback and stopMusicAndAnimations can
     * reset them.
     */
    public ImageView normalPlayIcon;
    public ImageView slowPlayIcon;
    /**
     * Frame animations shown on the daily icons. They are created only when a daily clip starts,
     * so they stay null until then.
     */
    public AnimationDrawable normalAnimation;
    public AnimationDrawable slowAnimation;
    /**
     * Type id copied from the recommendation bound last. It stays 0 until one is bound.
     */
    public int typeId;

    /**
     * Receiver of every tap in the feed. While it is null, taps do nothing, and the daily play
     * buttons do not play either.
     */
    public OnClickListener clickListener;

    /**
     * One callback per tap target. The adapter only passes the bound item or track along and never
     * looks at a result.
     */
    public interface OnClickListener {
        void onAvatarClick();

        void onTodayTaskClick();

        void onScanClick();

        void onRecommendClick(HomeItemMusicInfoBean recommend);

        void onRecommendMoreClick();

        void onSpecialClassClick(HomeItemBean item);

        void onModuleClick(HomeItemBean item);

        void onBannerClick(HomeItemBean item);

        void onVipClick();

        void onActivityClick(FamilyActivity item);

        void onMusicItemSelected(HomeItemMusicInfoBean music);

        void onMusicClick(HomeItemMusicInfoBean music);

        void onAdvClick(HomeItemBean item);

        void onDailyClick(HomeItemBean item);

        void onInterestIslandClick(InterestIsland item);
    }

    public void setClickListener(OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Registers a layout for view types 1 to 9. Types 4, 8 and 9 share one layout that holds a
     * title and a RecyclerView, and they differ only in the layout manager and child adapter that
     * their binders install.
     */
    public HomeAdapter(Context context, List<HomeMultipleItem> data) {
        super(data);
        this.context = context;
        addItemType(HomeMultipleItem.ITEM_TYPE_BANNER, R.layout.frame_layout_home_bg_banner);
        addItemType(HomeMultipleItem.ITEM_TYPE_RECOMMEND, R.layout.frame_layout_home_recommend);
        addItemType(HomeMultipleItem.ITEM_TYPE_ADV, R.layout.frame_layout_home_adv);
        addItemType(HomeMultipleItem.ITEM_TYPE_MODULE, R.layout.frame_layout_home_recyclerview);
        addItemType(HomeMultipleItem.ITEM_TYPE_MUSIC, R.layout.frame_layout_home_music);
        addItemType(HomeMultipleItem.ITEM_TYPE_ACTVITY, R.layout.frame_layout_home_activity);
        addItemType(HomeMultipleItem.ITEM_TYPE_DAILY, R.layout.frame_layout_home_daily);
        addItemType(HomeMultipleItem.ITEM_TYPE_SPECIAL_CLASS, R.layout.frame_layout_home_recyclerview);
        addItemType(HomeMultipleItem.ITEM_TYPE_INTEREST_ISLAND, R.layout.frame_layout_home_recyclerview);
    }

    @Override
    public void convert(BaseViewHolder helper, HomeMultipleItem item) {
        // The holder's view type comes from the item type registered in the constructor. A type
        // with no case keeps the view exactly as inflated.
        switch (helper.getItemViewType()) {
            case HomeMultipleItem.ITEM_TYPE_BANNER:
                convertBgBannerItem(helper, item);
                break;
            case HomeMultipleItem.ITEM_TYPE_RECOMMEND:
                convertRecommendItem(helper, item);
                break;
            case HomeMultipleItem.ITEM_TYPE_ADV:
                convertAdvItem(helper, item);
                break;
            case HomeMultipleItem.ITEM_TYPE_MODULE:
                convertModuleListItem(helper, item);
                break;
            case HomeMultipleItem.ITEM_TYPE_MUSIC:
                convertMusicItem(helper, item);
                break;
            case HomeMultipleItem.ITEM_TYPE_ACTVITY:
                convertActivityItem(helper, item);
                break;
            case HomeMultipleItem.ITEM_TYPE_DAILY:
                convertDailyItem(helper, item);
                break;
            case HomeMultipleItem.ITEM_TYPE_SPECIAL_CLASS:
                convertSpecialClassItem(helper, item);
                break;
            case HomeMultipleItem.ITEM_TYPE_INTEREST_ISLAND:
                convertInterestIslandItem(helper, item);
                break;
            default:
                break;
        }
    }

    /**
     * 对音频地址的最后一段(文件名)做 URL 编码
     */
    public final String encodeUrlPath(String urlPath) {
        StringBuilder urlBuilder = new StringBuilder();
        urlBuilder.append(urlPath.substring(0, urlPath.lastIndexOf("/")));
        String encodedName = urlPath.substring(urlPath.lastIndexOf("/") + 1, urlPath.length());
        try {
            encodedName = URLEncoder.encode(encodedName, "UTF-8").replace("+", "%20");
            urlBuilder.append("/" + encodedName);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return urlBuilder.toString();
    }

    /**
     * Returns the stored recommendation type id as text, which is "0" before any recommendation
     * row is bound.
     */
    public String getTypeIdString() {
        return String.valueOf(typeId);
    }

    public final void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    /**
     * Binds the header row: background and avatar images, user name, membership display chosen by
     * account kind, today-task icon, optional carousel, and tap forwarding.
     */
    public final void convertBgBannerItem(BaseViewHolder helper, HomeMultipleItem item) {
        BgBannerInfoBean bgBannerInfoBean = (BgBannerInfoBean) item.getT();
        ImageView bgIV = helper.getView(R.id.iv_bg);
        CircleImageView avatarIV = helper.getView(R.id.iv_avatar);
        ImageView scanIV = helper.getView(R.id.iv_scan);
        ImageView todayTaskIV = helper.getView(R.id.iv_today_task);
        ImageView todayTaskRedBadgeIV = helper.getView(R.id.iv_red_badge);
        ImageView vipIconIV = helper.getView(R.id.iv_vip_pendant);
        TextView vipValidDateTV = helper.getView(R.id.tv_vip_date);
        ImageView openVipIV = helper.getView(R.id.iv_open_vip);

        GlideImageUtils.loadImage(context, bgBannerInfoBean.getBackgroundUrl(), bgIV,
                ImageGlideOptionsUtil.optImageWithImage(R.drawable.frame_home_bg_defalut));
        GlideImageUtils.loadImage(context, bgBannerInfoBean.getHeadUrl(), avatarIV,
                ImageGlideOptionsUtil.optUserHead());
        helper.setText(R.id.tv_user_name, bgBannerInfoBean.getUserName());
        boolean isAccountVip = AccountLogic.getIsVip(context);
        // Teachers always get the gold border and the badge, with no expiry date and no upgrade
        // prompt. Their today-task icon is INVISIBLE rather than GONE, so it still takes up space
        // in the layout.
        if (AccountLogic.isTeacherClient(context)) {//老师登录
            avatarIV.setBorderColor(ContextCompat.getColor(context, R.color.common_color_ffe63d));
            vipIconIV.setVisibility(View.VISIBLE);
            vipValidDateTV.setVisibility(View.GONE);
            openVipIV.setVisibility(View.GONE);
            todayTaskIV.setVisibility(View.INVISIBLE);
        } else {
            todayTaskIV.setVisibility(View.VISIBLE);
            // With a pending task, the icon plays a local GIF and the red dot shows. Otherwise a
            // static image replaces whatever an earlier bind put there, and the dot is hidden.
            if (bgBannerInfoBean.isShowRedBadge()) {//显示
                ImageGlideOptionsUtil.loadLocalGIF(context, R.drawable.frame_home_today_task_anim, todayTaskIV);
                todayTaskRedBadgeIV.setVisibility(View.VISIBLE);
            } else {
                todayTaskIV.setImageResource(R.drawable.frame_today_task);
                todayTaskRedBadgeIV.setVisibility(View.GONE);
            }
            // Visitors see neither the badge nor the upgrade prompt, whatever the VIP flag says.
            if (AccountLogic.isVisitor(context)) {//访客登录
                avatarIV.setBorderColor(ContextCompat.getColor(context, R.color.transparent));
                vipIconIV.setVisibility(View.GONE);//访客的情况下vip icon是不显示的
                vipValidDateTV.setVisibility(View.GONE);
                openVipIV.setVisibility(View.GONE);
            } else {//其他情况区分vip或非vip
                // For other accounts the VIP flag chooses between a gold border with badge and
                // expiry date, and a white border with only the upgrade button.
                if (isAccountVip) {
                    avatarIV.setBorderColor(ContextCompat.getColor(context, R.color.common_color_ffe63d));
                    vipIconIV.setVisibility(View.VISIBLE);
                    // The expiry date comes from the stored login info rather than the row data.
                    // It is parsed, reformatted as yyyy.MM.dd and followed by a suffix.
                    vipValidDateTV.setText(TimeUtil.formatDate(TimeUtil.parseDate(AccountLogic.getLoginInfo(mContext).getPayendtime()), "yyyy.MM.dd") + "到期");
                    vipValidDateTV.setVisibility(View.VISIBLE);
                    openVipIV.setVisibility(View.GONE);
                } else {
                    avatarIV.setBorderColor(ContextCompat.getColor(context, R.color.white));
                    vipIconIV.setVisibility(View.GONE);
                    vipValidDateTV.setVisibility(View.GONE);
                    openVipIV.setVisibility(View.VISIBLE);
                }
            }
        }


        Banner banner = helper.getView(R.id.banner);
        LinearLayout indicatorLL = helper.getView(R.id.layout_indicator);
        if (bgBannerInfoBean.hasBanner()) {
            banner.setVisibility(View.VISIBLE);
            indicatorLL.setVisibility(View.VISIBLE);
            // The same list feeds setDatas, the image adapter and the click lookup below, so a
            // click position indexes straight into getBannerList().
            banner.setDatas(bgBannerInfoBean.getBannerList());
            banner.setIndicator(new CircleIndicator(context), false);
            // Pages advance every 5000 ms.
            banner.setLoopTime(5000);
            banner.setAdapter(new BannerImageAdapter<HomeItemBean>(bgBannerInfoBean.getBannerList()) {
                @Override
                public void onBindView(BannerImageHolder holder, HomeItemBean data, int position, int size) {
                    // GIF covers go through the GIF loader and other covers through the bitmap
                    // loader. Both fall back to the same placeholder.
                    if (AppUtil.isGif(data.getCoverUrl())) {
                        GlideImageUtils.loadBitmap(context, data.getCoverUrl(), holder.imageView,
                                ImageGlideOptionsUtil.optImageWithGIF(R.drawable.frame_home_banner_default));
                    } else {
                        GlideImageUtils.loadImage(context, data.getCoverUrl(), holder.imageView,
                                ImageGlideOptionsUtil.optImageWithImage(R.drawable.frame_home_banner_default));
                    }
                }
            });
            banner.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(Object data, int position) {
                    if (clickListener != null) {
                        clickListener.onBannerClick(bgBannerInfoBean.getBannerList().get(position));
                    }
                }
            });
            // Dots are rebuilt on each bind. The container was made visible just above, but
            // addBannerIndicators hides it again when there is one page or none.
            addBannerIndicators(banner, indicatorLL, bgBannerInfoBean.getBannerList().size(), R.drawable.frame_banner_indicator_sel, R.drawable.common_bg_unremind_number);
            banner.start();
        } else {
            banner.setVisibility(View.GONE);
            indicatorLL.setVisibility(View.GONE);
        }


        // Listeners are attached on every bind and read clickListener only when tapped, so a
        // listener set after binding still receives these taps.
        avatarIV.setOnClickListener((view) -> {
            if (clickListener != null) {
                clickListener.onAvatarClick();
            }
        });
        todayTaskIV.setOnClickListener((view) -> {
            if (clickListener != null) {
                clickListener.onTodayTaskClick();
            }
        });
        scanIV.setOnClickListener((view) -> {
            if (clickListener != null) {
                clickListener.onScanClick();
            }
        });
        // Both the expiry date and the upgrade button lead to onVipClick.
        vipValidDateTV.setOnClickListener((view) -> {
            if (clickListener != null) {
                clickListener.onVipClick();
            }
        });
        openVipIV.setOnClickListener((view) -> {
            if (clickListener != null) {
                clickListener.onVipClick();
            }
        });


    }

    /**
     * Shows the parent-child class held inside RecommendInfoBean and records its type id through
     * setTypeId, so getTypeIdString reflects the row bound last.
     */
    public final void convertRecommendItem(BaseViewHolder helper, HomeMultipleItem item) {
        LinearLayout layoutRL = helper.getView(R.id.layout_root);
        if (!item.hasRecommendInfo()) {
            layoutRL.setVisibility(View.GONE);
            return;
        }
        layoutRL.setVisibility(View.VISIBLE);
        HomeItemMusicInfoBean recommendInfoBean = ((RecommendInfoBean) item.getT()).getParentChildClass();
        setTypeId(recommendInfoBean.getTypeId());
        helper.setText(R.id.tv_title, recommendInfoBean.getRecommendTitle());
        TextView content = helper.getView(R.id.tv_desc);
        // Hands the description text to AppUtil.setTextViewColor with range 0 to 5, color #333333
        // and the flag true; that helper fills the view.
        AppUtil.setTextViewColor(recommendInfoBean.getRecommendContent(), 0, 5,
                "#333333", true,
                content);
        RoundedImageView pic = helper.getView(R.id.iv_pic);
        ImageView videoIcon = helper.getView(R.id.iv_play);
        // The play icon follows the cover load: it is hidden when loading fails and shown once the
        // bitmap arrives. Both callbacks return false, so Glide still applies its own error or
        // result handling to the view afterwards.
        GlideImageUtils.loadImageWithListener(context, recommendInfoBean.getPic(), pic,
                ImageGlideOptionsUtil.optImageWithImage(R.drawable.frame_home_parent_child_class_default),
                new RequestListener<BitmapDrawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<BitmapDrawable> target, boolean isFirstResource) {
                        videoIcon.setVisibility(View.GONE);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(BitmapDrawable resource, Object model, Target<BitmapDrawable> target,
                                                   DataSource dataSource, boolean isFirstResource) {
                        pic.setImageBitmap(resource.getBitmap());
                        videoIcon.setVisibility(View.VISIBLE);
                        return false;
                    }
                });
        // A tap anywhere on the card opens the recommendation. The "all" link has its own
        // listener, so tapping it does not also fire the card's listener.
        layoutRL.setOnClickListener(v -> {
            if (clickListener != null) {
                clickListener.onRecommendClick(recommendInfoBean);
            }
        });
        helper.getView(R.id.tv_recommend_all).setOnClickListener(v -> {
            if (clickListener != null) {
                clickListener.onRecommendMoreClick();
            }
        });

    }

    /**
     * Rebuilds the dot row under a carousel: one ImageView per page, with an 8 dp left margin
     * each. The dot at bannerIndex uses selId and the rest use unselId. For size 3 and bannerIndex
     * 1 the dots read unsel, sel, unsel. A size of 0 leaves an empty, hidden row, and a null
     * banner or container makes the call do nothing.
     */
    public final void addBannerIndicators(Banner banner, LinearLayout indicatorLL, final int size, int selId, int unselId) {
        if (banner == null || indicatorLL == null) {
            return;
        }
        indicatorLL.setVisibility(size > 1 ? View.VISIBLE : View.GONE);
        indicatorLL.removeAllViews();
        LinearLayout.LayoutParams params = null;
        // This array is captured by the page listener below, so the listener restyles exactly the
        // views created here.
        final ImageView[] indicators = new ImageView[size];

        for (int i = 0; i < indicators.length; i++) {
            params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(EnvironmentUtil.dp2px(context, 8), 0, 0, 0);

            ImageView view = new ImageView(context);
            view.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, 15));
            indicators[i] = view;
            // Because bannerIndex is shared with the other carousel, a rebuilt row starts from the
            // page last selected in either one. An index at or beyond size highlights no dot.
            if (i == bannerIndex) {
                indicators[i].setBackgroundResource(selId);
            } else {
                indicators[i].setBackgroundResource(unselId);
            }

            indicatorLL.addView(indicators[i], params);
        }

        // Each call adds a listener that records the selected page in bannerIndex and moves the
        // highlight onto it.
        banner.addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                bannerIndex = position;
                // Every dot is reset on each page change, so only the dot at position stays
                // highlighted.
                for (int i = 0; i < indicators.length; i++) {
                    if (position != i) {
                        indicators[i].setBackgroundResource(unselId);
                    } else {
                        indicators[position].setBackgroundResource(selId);
                    }
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Binds the advertisement carousel from the row's list of HomeItemBean. It uses the same image
     * and indicator logic as the header but sets no loop time of its own.
     */
    public final void convertAdvItem(BaseViewHolder helper, HomeMultipleItem item) {
        RelativeLayout layoutRL = helper.getView(R.id.layout_root);
        if (!item.hasAdv()) {
            layoutRL.setVisibility(View.GONE);
            return;
        }
        layoutRL.setVisibility(View.VISIBLE);
        ArrayList<HomeItemBean> advBeans = (ArrayList<HomeItemBean>) item.getT();
        Banner banner = helper.getView(R.id.banner);
        LinearLayout indicatorLL = helper.getView(R.id.layout_indicator);

        banner.setDatas(advBeans);
        banner.setIndicator(new CircleIndicator(context), false);
        banner.setAdapter(new BannerImageAdapter<HomeItemBean>(advBeans) {
            @Override
            public void onBindView(BannerImageHolder holder, HomeItemBean data, int position, int size) {
                if (AppUtil.isGif(data.getCoverUrl())) {
                    GlideImageUtils.loadBitmap(context, data.getCoverUrl(), holder.imageView,
                            ImageGlideOptionsUtil.optImageWithGIF(R.drawable.frame_home_ad_pastactivity_defalut));
                } else {
                    GlideImageUtils.loadImage(context, data.getCoverUrl(), holder.imageView,
                            ImageGlideOptionsUtil.optImageWithImage(R.drawable.frame_home_ad_pastactivity_defalut));
                }

            }
        });
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(Object data, int position) {
                if (clickListener != null) {
                    // Click positions index straight into advBeans, the same list given to
                    // setDatas.
                    clickListener.onAdvClick(advBeans.get(position));
                }
            }
        });
        // Dots appear only with two or more ads. With a single ad the row stays hidden.
        if (advBeans.size() > 1) {
            indicatorLL.setVisibility(View.VISIBLE);
            addBannerIndicators(banner, indicatorLL, advBeans.size(), R.drawable.frame_banner_indicator_sel, R.drawable.common_bg_unremind_number);
        } else {
            indicatorLL.setVisibility(View.GONE);
        }

        // start is called on every bind, whatever the number of ads.
        banner.start();
    }

    /**
     * Binds the horizontal module strip under a fixed title.
     */
    public final void convertModuleListItem(BaseViewHolder helper, HomeMultipleItem item) {
        LinearLayout layoutLL = helper.getView(R.id.layout_root);
        if (!item.hasModuleList()) {
            layoutLL.setVisibility(View.GONE);
            return;
        }
        layoutLL.setVisibility(View.VISIBLE);
        List<HomeItemBean> list = (List<HomeItemBean>) item.getT();

        if (!StringUtil.isEmptyList(list)) {
            moduleItems.clear();
            moduleItems.addAll(list);
        }

        helper.setText(R.id.tv_title, context.getString(R.string.frame_home_module_title));
        RecyclerView recyclerView = helper.getView(R.id.recycler_view);
        // The child adapter and its click listener are set up only on the first bind. Later binds
        // hand the refilled moduleItems back to the existing adapter. It is attached, with a
        // horizontal layout manager, to a RecyclerView that does not hold it yet.
        if (moduleAdapter == null) {
            moduleAdapter = new MoudleListAdapter(context, moduleItems);
            moduleAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    if (clickListener != null) {
                        // The lookup uses moduleItems, the child adapter's own data, so the
                        // forwarded item is the one that was tapped.
                        HomeItemBean module = moduleItems.get(position);
                        clickListener.onModuleClick(module);
                    }
                }
            });
        } else {
            moduleAdapter.setNewData(moduleItems);
        }
        if (recyclerView.getAdapter() != moduleAdapter) {
            recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            recyclerView.setAdapter(moduleAdapter);
        }

    }

    /**
     * Binds the interest island grid under a fixed title, following the same create-once pattern
     * as the module strip.
     */
    public final void convertInterestIslandItem(BaseViewHolder helper, HomeMultipleItem item) {
        LinearLayout layoutLL = helper.getView(R.id.layout_root);
        if (!item.hasInterestIsland()) {
            layoutLL.setVisibility(View.GONE);
            return;
        }
        layoutLL.setVisibility(View.VISIBLE);

        helper.setText(R.id.tv_title, context.getString(R.string.frame_home_interest_island_title));
        List<InterestIsland> list = (List<InterestIsland>) item.getT();

        if (!StringUtil.isEmptyList(list)) {
            interestIslands.clear();
            interestIslands.addAll(list);
        }

        RecyclerView recyclerView = helper.getView(R.id.recycler_view);
        // The layout manager and spacing decoration are added only to a RecyclerView that does not
        // hold the adapter yet, so repeated binds do not stack decorations.
        if (interestIslandAdapter == null) {
            interestIslandAdapter = new InterestIslandAdapter(context, interestIslands);
            interestIslandAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    if (clickListener != null) {
                        InterestIsland interestIsland = interestIslands.get(position);
                        // The view count is raised locally and the cell is redrawn before the host
                        // is told, so the new count shows at once without reloading the feed.
                        interestIsland.setViewCount(interestIsland.getViewCount() + 1);
                        interestIslandAdapter.notifyItemChanged(position);
                        clickListener.onInterestIslandClick(interestIsland);
                    }
                }
            });
        } else {
            interestIslandAdapter.setNewData(interestIslands);
        }
        if (recyclerView.getAdapter() != interestIslandAdapter) {
            recyclerView.setLayoutManager(new GridLayoutManager(context, 2));// 分为2列
            recyclerView.addItemDecoration(new GridSpacingItemDecoration(2, 30, false));
            recyclerView.setAdapter(interestIslandAdapter);
        }

    }

    /**
     * Binds the vertical special-class list under a fixed title, following the same create-once
     * pattern as the module strip.
     */
    public final void convertSpecialClassItem(BaseViewHolder helper, HomeMultipleItem item) {
        LinearLayout layoutLL = helper.getView(R.id.layout_root);
        if (!item.hasSpecialClass()) {
            layoutLL.setVisibility(View.GONE);
            return;
        }
        layoutLL.setVisibility(View.VISIBLE);
        List<HomeItemBean> list = (List<HomeItemBean>) item.getT();
        if (!StringUtil.isEmptyList(list)) {
            specialClassItems.clear();
            specialClassItems.addAll(list);
        }

        helper.setText(R.id.tv_title, context.getString(R.string.frame_home_special_class_title));
        RecyclerView recyclerView = helper.getView(R.id.recycler_view);
        // The listener is installed only on the first bind. Later binds refresh the existing
        // adapter with specialClassItems. It is attached, with a vertical layout manager, to a
        // RecyclerView that does not hold it yet.
        if (specialClassAdapter == null) {
            specialClassAdapter = new SpecialClassAdapter(context, specialClassItems);
            specialClassAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    if (clickListener != null) {
                        HomeItemBean next = specialClassItems.get(position);
                        clickListener.onSpecialClassClick(next);
                    }
                }
            });
        } else {
            specialClassAdapter.setNewData(specialClassItems);
        }
        if (recyclerView.getAdapter() != specialClassAdapter) {
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            recyclerView.setAdapter(specialClassAdapter);
        }
    }

    /**
     * Builds a fresh cover rotation: one full turn from 0 to 360 degrees every 5000 ms, repeating
     * forever from 0 at constant speed. It is stored in musicRotateAnimator and replaces the
     * animator from any earlier bind.
     */
    public final void initRotateAnimator(ImageView imageView) {
        musicRotateAnimator = ObjectAnimator.ofFloat(imageView, "rotation", 0f, 360f);
        musicRotateAnimator.setDuration(5000);
        musicRotateAnimator.setRepeatCount(Animation.INFINITE);
        musicRotateAnimator.setRepeatMode(ValueAnimator.RESTART);
        musicRotateAnimator.setInterpolator(new LinearInterpolator());
    }

    /**
     * Pause half of the cover tap. It pauses the audio, icon and rotation and returns true only
     * when the rotation is running and the player reports that it is playing. Otherwise it returns
     * false so the caller starts playback. musicPaused is set in both cases, and
     * musicRotateAnimator must already exist.
     */
    public final boolean pauseMusicIfPlaying() {
        musicPaused = true;
        if (musicRotateAnimator.isRunning()) {
            if (AudioPlayUtil.getInstance().isPlaying()) {
                AudioPlayUtil.getInstance().pause();
                musicStatusImage.setImageResource(R.drawable.frame_home_music_play);
                // Pausing rather than ending keeps the cover at its current angle.
                musicRotateAnimator.pause();
                return true;
            }
        }
        return false;
    }

    /**
     * Calls listener.onStart before handing the path to the player, so callers update their icons
     * right away. The player's completion event is then forwarded to listener.onComplete, and its
     * start and progress events are ignored.
     */
    public final void playAudioWithCallback(String path, CompleteListener listener) {
        listener.onStart();
        AudioPlayUtil.getInstance().setPlayListener(new AudioPlayUtil.OnPlayListener() {
            @Override
            public void onStart(MediaPlayer player) {

            }

            @Override
            public void onProgressUpdate(int currenttime, int totaltime) {

            }

            @Override
            public void onComplete() {
                listener.onComplete();
            }
        });
        AudioPlayUtil.getInstance().playPath(path);
    }

    /**
     * Binds the music card to the track at musicIndex and wires the cover tap as play or pause,
     * with automatic advance to the next track.
     */
    public final void convertMusicItem(BaseViewHolder helper, HomeMultipleItem item) {
        RelativeLayout layoutRL = helper.getView(R.id.layout_root);
        if (!item.hasMusicInfo()) {
            layoutRL.setVisibility(View.GONE);
            return;
        }
        layoutRL.setVisibility(View.VISIBLE);
        MusicInfoBean musicInfoBean = (MusicInfoBean) item.getT();
        // If the list is empty, the card stays visible but nothing below is bound.
        musicList = musicInfoBean.getList();
        if (StringUtil.isEmptyList(musicList)) {
            return;
        }
        // musicIndex survives earlier binds, so it restarts at 0 when the new list is shorter.
        if (musicIndex >= musicList.size()) {
            musicIndex = 0;
        }
        currentMusic = musicList.get(musicIndex);

        TextView title = helper.getView(R.id.tv_title);
        TextView desc = helper.getView(R.id.tv_desc);

        title.setText(currentMusic.getTitle());
        desc.setText(currentMusic.getSecTitle());

        ImageView pic = helper.getView(R.id.iv_pic);
        ImageView anim = helper.getView(R.id.iv_anim);
        // Stored in a field so that pause, play and stop calls made outside this bind can change
        // the icon.
        musicStatusImage = helper.getView(R.id.iv_status);
        GlideImageUtils.loadImage(context, currentMusic.getPic(), pic,
                ImageGlideOptionsUtil.optImageWithImage(R.drawable.frame_home_music_default));
        ImageGlideOptionsUtil.loadLocalGIF(context, R.drawable.frame_home_music_anim, anim);
        // The rotation is attached to the cover image and replaced on every bind.
        initRotateAnimator(pic);
        if (musicPaused && AudioPlayUtil.getInstance().isPlaying()) {
            musicStatusImage.setImageResource(R.drawable.frame_home_music_pause);
            musicRotateAnimator.start();
        }

        // Tap order: tell the host, pause if something is already playing, and otherwise switch
        // the card to playing and start the current track.
        helper.getView(R.id.layout_pic).setOnClickListener((view) -> {
            if (clickListener != null) {
                clickListener.onMusicClick(currentMusic);
            }

            if (pauseMusicIfPlaying()) {
                return;
            }
            applyMusicPlaying(true);

            // The file name in the track URL is encoded before playback.
            playAudioWithCallback(encodeUrlPath(currentMusic.getUrl()), new CompleteListener() {
                @Override
                public void onStart() {

                }

                @Override
                public void onComplete() {
                    // Advances only while musicPaused is set. applyMusicPlaying(false) and
                    // stopMusicAndAnimations clear it, so a track cut off by daily audio or by a
                    // stop does not roll on.
                    if (!musicPaused) {
                        return;
                    }
                    // Wrap-around example: with three tracks, index 2 becomes 3, which is not
                    // below the size, so it resets to 0.
                    musicIndex++;
                    if (musicIndex >= musicList.size()) {
                        musicIndex = 0;
                    }
                    currentMusic = musicList.get(musicIndex);
                    title.setText(currentMusic.getTitle());
                    desc.setText(currentMusic.getSecTitle());
                    GlideImageUtils.loadImage(context, currentMusic.getPic(), pic,
                            ImageGlideOptionsUtil.optImageWithImage(R.drawable.frame_home_music_default));
                    // The next track is played directly, not through playAudioWithCallback. Its
                    // title, text and cover are updated in the views captured from this bind.
                    AudioPlayUtil.getInstance().playPath(encodeUrlPath(currentMusic.getUrl()));
                }
            });
        });
    }

    /**
     * With true, switches the music card to playing and stops any running daily animation,
     * resetting its icon. With false, clears musicPaused and ends the cover rotation.
     */
    public final void applyMusicPlaying(boolean playing) {
        if (playing) {
            musicStatusImage.setImageResource(R.drawable.frame_home_music_pause);
            // Needs musicRotateAnimator and musicStatusImage, both of which convertMusicItem sets
            // before any cover tap can reach this point.
            musicRotateAnimator.start();

            if (normalAnimation != null && normalAnimation.isRunning()) {
                normalAnimation.stop();
                normalPlayIcon.setImageResource(R.drawable.frame_home_daily_play);
            }

            if (slowAnimation != null && slowAnimation.isRunning()) {
                slowAnimation.stop();
                slowPlayIcon.setImageResource(R.drawable.frame_home_daily_play);
            }

        } else {
            // Clearing the flag stops a pending music completion from advancing the playlist.
            musicPaused = false;
            if (musicRotateAnimator != null && musicRotateAnimator.isRunning()) {
                musicStatusImage.setImageResource(R.drawable.frame_home_music_play);
                // end jumps to the final 360-degree value, which looks the same as the starting
                // angle.
                musicRotateAnimator.end();
            }
        }

    }

    /**
     * Binds the daily card: a name, plus normal-speed and slow-speed play buttons that share the
     * audio player with the music card.
     */
    public final void convertDailyItem(BaseViewHolder helper, HomeMultipleItem item) {
        LinearLayout layoutLL = helper.getView(R.id.layout_root);
        if (!item.hasDaily()) {
            layoutLL.setVisibility(View.GONE);
            return;
        }
        layoutLL.setVisibility(View.VISIBLE);

        HomeItemBean dailyBean = (HomeItemBean) item.getT();

        helper.setText(R.id.tv_name, dailyBean.getName());


        // Stored in fields so that applyMusicPlaying and stopMusicAndAnimations can reset them
        // later.
        normalPlayIcon = helper.getView(R.id.iv_normal_anim);
        slowPlayIcon = helper.getView(R.id.iv_slow_anim);

        // Plays only when a click listener is set. It first takes the music card out of its
        // playing state, then plays the normal-speed sound.
        helper.getView(R.id.layout_normal_play).setOnClickListener((view) -> {
            if (clickListener != null) {
                applyMusicPlaying(false);
                playAudioWithCallback(dailyBean.getSoundUrl(), new CompleteListener() {
                    @Override
                    public void onStart() {
                        // Only one daily clip animates at a time: starting this one stops the slow
                        // animation and resets its icon.
                        if (slowAnimation != null && slowAnimation.isRunning()) {
                            slowAnimation.stop();
                            slowPlayIcon.setImageResource(R.drawable.frame_home_daily_play);
                        }
                        // The resource must be an animation-list, because the drawable is cast to
                        // AnimationDrawable right after.
                        normalPlayIcon.setImageResource(R.drawable.frame_anim_home_daily_play);
                        normalAnimation = (AnimationDrawable) normalPlayIcon.getDrawable();
                        normalAnimation.start();
                    }

                    @Override
                    public void onComplete() {
                        // On completion only the icon is reset. normalAnimation keeps its
                        // reference, which applyMusicPlaying and stopMusicAndAnimations check
                        // later.
                        normalPlayIcon.setImageResource(R.drawable.frame_home_daily_play);
                    }
                });
            }
        });

        // Mirrors the normal button, using the slow sound URL and slowAnimation.
        helper.getView(R.id.layout_slow_play).setOnClickListener((view) -> {
            if (clickListener != null) {
                applyMusicPlaying(false);
                playAudioWithCallback(dailyBean.getSlowSoundUrl(), new CompleteListener() {
                    @Override
                    public void onStart() {
                        if (normalAnimation != null && normalAnimation.isRunning()) {
                            normalAnimation.stop();
                            normalPlayIcon.setImageResource(R.drawable.frame_home_daily_play);
                        }
                        slowPlayIcon.setImageResource(R.drawable.frame_anim_home_daily_play);
                        slowAnimation = (AnimationDrawable) slowPlayIcon.getDrawable();
                        slowAnimation.start();
                    }

                    @Override
                    public void onComplete() {
                        slowPlayIcon.setImageResource(R.drawable.frame_home_daily_play);
                    }
                });
            }
        });

        // Taps elsewhere on the card open the daily item. The two play buttons handle their own
        // clicks, so they do not reach this listener.
        layoutLL.setOnClickListener((view -> {
            if (clickListener != null) {
                clickListener.onDailyClick(dailyBean);
            }
        }));
    }

    /**
     * Binds the activity card: a cover image, up to three participant avatars stacked in a
     * PileLayout, and tap forwarding.
     */
    public final void convertActivityItem(BaseViewHolder helper, HomeMultipleItem item) {
        LinearLayout layoutLL = helper.getView(R.id.layout_root);
        if (!item.hasActivity()) {
            layoutLL.setVisibility(View.GONE);
            return;
        }
        layoutLL.setVisibility(View.VISIBLE);
        FamilyActivity familyActivity = (FamilyActivity) item.getT();

        RoundedImageView pic = helper.getView(R.id.iv_pic);
        // The listener only draws the loaded bitmap and returns false, so Glide still finishes its
        // normal handling.
        GlideImageUtils.loadImageWithListener(context, familyActivity.getCoverUrl(), pic,
                ImageGlideOptionsUtil.optCourseImageDefWithColor(),
                new RequestListener<BitmapDrawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, com.bumptech.glide.request.target.Target<BitmapDrawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(BitmapDrawable resource, Object model, com.bumptech.glide.request.target.Target<BitmapDrawable> target,
                                                   com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
                        pic.setImageBitmap(resource.getBitmap());
                        return false;
                    }
                });

        PileLayout avatarPL = helper.getView(R.id.layout_avatar);
        LayoutInflater inflater = LayoutInflater.from(context);
        // getUserAvatarList must return a list, since its size is read right away.
        List<String> avatars = familyActivity.getUserAvatarList();
        int count = avatars.size();
        // Old avatar views and URLs are removed first, so rebinding does not pile up duplicates.
        avatarPL.removeAllViews();
        userAvatars.clear();
        // At most three avatars are shown. With five URLs, subList(0, 3) keeps the first three,
        // and addAll copies them into userAvatars.
        userAvatars.addAll(count > 3 ? avatars.subList(0, 3) : avatars);
        for (int i = 0; i < userAvatars.size(); i++) {
            // Inflated without attaching, so the view gets layout params suited to the PileLayout
            // and is then added explicitly.
            CircleImageView avatarIv = (CircleImageView) inflater.inflate(
                    R.layout.frame_recycler_item_activity, avatarPL, false);
            GlideImageUtils.loadImage(context, userAvatars.get(i), avatarIv, ImageGlideOptionsUtil.optUserHead());
            avatarPL.addView(avatarIv);
        }

        layoutLL.setOnClickListener((view) -> {
            if (clickListener != null) {
                clickListener.onActivityClick(familyActivity);
            }
        });
    }


    /**
     * Resets every audio visual: it pauses the player, clears musicPaused so nothing advances,
     * pauses the cover rotation and stops both daily animations, resetting their icons.
     */
    public void stopMusicAndAnimations() {
        musicPaused = false;
        AudioPlayUtil.getInstance().pause();
        // musicStatusImage and musicRotateAnimator are set together in convertMusicItem, so a
        // non-null icon means the animator exists.
        if (musicStatusImage != null) {
            musicRotateAnimator.pause();
            musicStatusImage.setImageResource(R.drawable.frame_home_music_play);
        }
        // normalAnimation is created only after normalPlayIcon has been bound, so the icon is
        // present whenever the animation is.
        if (normalAnimation != null) {
            normalAnimation.stop();
            normalPlayIcon.setImageResource(R.drawable.frame_home_daily_play);
        }
        if (slowAnimation != null) {
            slowAnimation.stop();
            slowPlayIcon.setImageResource(R.drawable.frame_home_daily_play);
        }
    }


    /**
     * Hooks used by playAudioWithCallback: onStart runs synchronously before playback is
     * requested, and onComplete runs when the player reports the end.
     */
    public interface CompleteListener {
        void onStart();

        void onComplete();
    }

}
