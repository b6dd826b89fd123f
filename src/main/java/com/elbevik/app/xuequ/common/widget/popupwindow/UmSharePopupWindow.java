/*
 * A full-screen, dimmed share sheet that posts a video's link through the Umeng social SDK to
 * WeChat chat, WeChat Moments, Sina Weibo or QQ. Creating an instance both builds and shows the
 * window, and currentVideo and modelType must be non-null. showPop sizes the window to the
 * display, then prepares one UMWeb carrying the link, description and thumbnail. All four buttons
 * reuse that UMWeb along with a single result listener. Each button starts its share and dismisses
 * the sheet at once, so results arrive only through that listener, which reports to the activity
 * rather than the popup.
 */
package com.elbevik.app.xuequ.common.widget.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elbevik.app.library.support.util.BitmapUtil;
import com.elbevik.app.library.support.util.StringUtil;
import com.elbevik.app.xuequ.common.R;
import com.elbevik.app.xuequ.common.model.Video;
import com.elbevik.app.xuequ.common.util.AppUtil;
import com.elbevik.app.xuequ.common.util.CommonToast;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

/**
 * Description: 友盟分享
 */
public class UmSharePopupWindow extends PopupWindow {
    
    private String shareText;
    private String shareTitle;
    private String shareUrl;
    private UMImage shareImage;
    private String imgUrl;

    private Video currentVideo;
    private String modelType;

    public UmSharePopupWindow(final Activity mActivity, View btnShare, Video currentVideo, String modelType) {
        this.currentVideo = currentVideo;
        this.modelType = modelType.toLowerCase();
        showPop(mActivity, btnShare);
    }

    private void showPop(final Activity mActivity, View btnShare){


        LayoutInflater inflater = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.common_dialog_landscape_share, null);


        DisplayMetrics dm = new DisplayMetrics();
        mActivity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        // The size comes from the display metrics, with AppUtil.getNavigationBarHeight(mActivity)
        // added to the width so the sheet reaches beyond the area that getMetrics reports.
        setWidth(dm.widthPixels + AppUtil.getNavigationBarHeight(mActivity));
        setHeight(dm.heightPixels);
        setContentView(view);

        setFocusable(true);
        setOutsideTouchable(true);
        // 0xB0000000 is black at alpha 0xB0, roughly 69% opaque, and dims whatever lies behind the
        // sheet. setAnimationStyle(0) turns off the show and hide animations.
        setBackgroundDrawable(new ColorDrawable(0xB0000000));
        setAnimationStyle(0);
        // The window opens at the screen's top-left, and btnShare only supplies the window token.
        // The listeners below are bound in the same UI-thread pass, before any tap can be
        // delivered.
        showAtLocation(btnShare, Gravity.NO_GRAVITY,0,0);

        RelativeLayout rlLandscapeShare = (RelativeLayout) view.findViewById(R.id.rl_landscape_share);
        TextView tvShareChat = (TextView) view.findViewById(R.id.tv_share_chat);
        TextView tvShareFriends = (TextView) view.findViewById(R.id.tv_share_friends);
        TextView tvShareSina = (TextView) view.findViewById(R.id.tv_share_sina);
        TextView tvShareQq = (TextView) view.findViewById(R.id.tv_share_qq);

        // Toasts appear only while mActivity is not finishing, because share results can arrive
        // after the user has left. Cancel and start give no feedback.
        final UMShareListener umShareListener = new UMShareListener() {
            @Override
            public void onResult(SHARE_MEDIA platform) {
                if (!mActivity.isFinishing()) {
                    CommonToast.showToast(mActivity, CommonToast.ToastType.SUCCESS, mActivity.getString(R.string.common_share_success));
                }
            }

            @Override
            public void onError(SHARE_MEDIA platform, Throwable t) {
                if (!mActivity.isFinishing()) {
                    CommonToast.showToast(mActivity, CommonToast.ToastType.WARNING, mActivity.getString(R.string.common_share_fail));
                }
            }

            @Override
            public void onCancel(SHARE_MEDIA platform) {
                if (!mActivity.isFinishing()) {
                }
            }

            @Override
            public void onStart(SHARE_MEDIA platform) {
            }
        };


        shareTitle = mActivity.getString(R.string.common_app_name);
        // All share content is read from currentVideo once, here, so later changes to that object
        // do not reach this sheet.
        shareUrl = currentVideo.getShareurl();
        shareText = currentVideo.getTitle();
        imgUrl = currentVideo.getImgUrl();

        final UMWeb umWeb = new UMWeb(shareUrl);
        umWeb.setTitle(mActivity.getString(R.string.app_name));// 标题
        // If the video title is empty, the app name is used as the description instead.
        umWeb.setDescription(TextUtils.isEmpty(shareText) ? mActivity.getString(R.string.app_name) : shareText);// 描述
        // When StringUtil.isEmpty accepts imgUrl, the thumbnail is the bundled common_logo bitmap from
        // BitmapUtil.getBitmapFromResource. Otherwise the UMImage is built from imgUrl itself.
        if (StringUtil.isEmpty(imgUrl)) {
            Bitmap bitmap = BitmapUtil.getBitmapFromResource(mActivity, R.mipmap.common_logo);
            shareImage = new UMImage(mActivity, bitmap);//资源文件
        } else {
            shareImage = new UMImage(mActivity, imgUrl);//文件名
        }
        umWeb.setThumb(shareImage);  //缩略图

        // Tapping the outer layout closes the sheet without sharing anything.
        rlLandscapeShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        //朋友圈分享
        tvShareFriends.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ShareAction(mActivity).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                        .setCallback(umShareListener)//回调监听器
                        .withMedia(umWeb)
                        .share();
                dismiss();
            }
        });

        //好友微信分享
        tvShareChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ShareAction(mActivity).setPlatform(SHARE_MEDIA.WEIXIN)
                        .setCallback(umShareListener)//回调监听器
                        .withMedia(umWeb)
                        .share();
                dismiss();
            }
        });

        //新浪微博分享
        tvShareSina.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Weibo is the only target that also gets shareText as plain text alongside the
                // web link.
                new ShareAction(mActivity).setPlatform(SHARE_MEDIA.SINA)
                        .setCallback(umShareListener)
                        .withText(shareText)
                        .withMedia(umWeb)
                        .share();
                dismiss();
            }
        });

        //QQ分享
        tvShareQq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ShareAction(mActivity).setPlatform(SHARE_MEDIA.QQ)
                        .setCallback(umShareListener)
                        .withMedia(umWeb)
                        .share();
                dismiss();
            }
        });
    }

}
