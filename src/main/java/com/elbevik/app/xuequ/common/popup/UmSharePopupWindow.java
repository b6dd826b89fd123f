/*
 * Full-screen translucent share sheet that sends a Video to WeChat chat, WeChat Moments, Sina
 * Weibo or QQ through the Umeng SDK. The constructor stores the video and a lowercased model type,
 * then shows the popup at once. showPop builds one UMWeb card from the video's link, the app name,
 * a thumbnail and the title, and wires each button to share that card and dismiss. One shared
 * listener toasts success, failure or cancel while the activity is still alive.
 */
package com.elbevik.app.xuequ.common.popup;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elbevik.android.common.util.StringUtil;
import com.elbevik.android.common.widget.CustomToast;
import com.elbevik.app.xuequ.module.common.model.Video;
import com.tianying.xuequyouer.activity.R;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

/**
 * Umeng分享弹出框
 */
public class UmSharePopupWindow extends PopupWindow {

    private Video currentVideo;
    private String shareUrl; // 分享url
    private String shareText; // 分享内容
    private UMImage shareImage;
    private String shareTitle; // 分享标题
    private String imgUrl;
    private String modelType;

    public UmSharePopupWindow(Activity mActivity, View parent, Video currentVideo, String modelType) {
        this.currentVideo = currentVideo;
        // Lowercased with the default locale. The result is used only as the type parameter of the
        // fallback share link.
        this.modelType = modelType.toLowerCase();
        // The popup appears during construction, so parent must already be attached to a window
        // for showAtLocation to succeed.
        showPop(mActivity, parent);
    }

    private void showPop(final Activity mActivity, View parent) {

        LayoutInflater inflater = (LayoutInflater) mActivity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.dialog_landscape_share, null);

        DisplayMetrics dm = new DisplayMetrics();
        mActivity.getWindowManager().getDefaultDisplay().getMetrics(dm);

        // Sized to the full display so the dimmed backdrop covers the whole screen.
        this.setWidth(dm.widthPixels);
        this.setHeight(dm.heightPixels);
        this.setContentView(layout);
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        // ARGB black with alpha 0xB0, about 69 percent opaque.
        ColorDrawable dw = new ColorDrawable(0xB0000000);
        this.setBackgroundDrawable(dw);
        // Style 0 turns off the window's show and hide animation.
        this.setAnimationStyle(0);
        this.showAtLocation(parent, Gravity.NO_GRAVITY, 0, 0);

        RelativeLayout rl_landscape_share = (RelativeLayout) layout.findViewById(R.id.rl_landscape_share);
        TextView tv_share_chat = (TextView) layout.findViewById(R.id.tv_share_chat);
        TextView tv_share_friends = (TextView) layout.findViewById(R.id.tv_share_friends);
        TextView tv_share_sina = (TextView) layout.findViewById(R.id.tv_share_sina);
        TextView tv_share_qq = (TextView) layout.findViewById(R.id.tv_share_qq);

        // Shared by all four buttons. Each toast is skipped when the activity is finishing,
        // because share results can arrive after the user has left the screen.
        final UMShareListener umShareListener = new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {
            }

            @Override
            public void onResult(SHARE_MEDIA platform) {
                if (!mActivity.isFinishing()) {
                    CustomToast.toastMessage(mActivity, " 分享成功！", false);
                }
            }

            @Override
            public void onError(SHARE_MEDIA platform, Throwable throwable) {
                if (!mActivity.isFinishing()) {
                    CustomToast.toastMessage(mActivity, " 分享失败！", false);
                }
            }

            @Override
            public void onCancel(SHARE_MEDIA platform) {
                if (!mActivity.isFinishing()) {
                    CustomToast.toastMessage(mActivity, " 分享取消！", false);
                }
            }
        };

        // The card title is the app name from the Umeng library's resources, not the video title.
        shareTitle = mActivity.getString(com.umeng.R.string.app_name);
        shareUrl = currentVideo.getShareurl();// 分享url
        // Concatenation turns a null title into the text "null", which the description check below
        // treats as empty.
        shareText = "" + currentVideo.getTitle();
        imgUrl = currentVideo.getImgUrl();
        // Link priority is the video's share URL, then the newplay page built from type and vid,
        // then the video's raw url. For example, model type Course with vid 42 yields
        // type=course&id=42.
        if (StringUtil.isEmpty(shareUrl)) {
            if (currentVideo.getVid() != null) {
                shareUrl = "http://www.share-site.example/mobile/newplay.html?type=" + modelType + "&id=" + currentVideo.getVid();
            } else {
                shareUrl = currentVideo.getUrl();
            }
        }
        // With no image URL the bundled logo bitmap becomes the thumbnail; otherwise Umeng loads
        // the remote image.
        if (StringUtil.isEmpty(imgUrl)) {
            Bitmap bitmap = BitmapFactory.decodeResource(mActivity.getResources(), R.drawable.logo);
            shareImage = new UMImage(mActivity, bitmap);
        } else {
            shareImage = new UMImage(mActivity, imgUrl);
        }
        final UMWeb web = new UMWeb(shareUrl);
        web.setTitle(shareTitle);
        web.setThumb(shareImage);
        // An empty or "null" title falls back to a single space instead of an empty description.
        web.setDescription((!TextUtils.isEmpty(shareText) && !"null".equals(shareText)) ? shareText : " ");

        //点击屏幕，消失PopWindow
        rl_landscape_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        //分享朋友圈
        tv_share_friends.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sheet is dismissed right after starting the share, and the result still
                // arrives through umShareListener.
                new ShareAction(mActivity).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                        .setCallback(umShareListener).withMedia(web).share();
                dismiss();
            }
        });
        //分享聊天界面
        tv_share_chat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ShareAction(mActivity).setPlatform(SHARE_MEDIA.WEIXIN).setCallback(umShareListener)
                        .withMedia(web).share();
                dismiss();
            }
        });
        //分享新浪界面
        tv_share_sina.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only Weibo also sends plain text, the title and link on separate lines,
                // alongside the web card.
                new ShareAction(mActivity).setPlatform(SHARE_MEDIA.SINA).setCallback(umShareListener)
                        .withText(shareText + "\n" + shareUrl).withMedia(web).share();
                dismiss();
            }
        });
        //分享QQ
        tv_share_qq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ShareAction(mActivity).setPlatform(SHARE_MEDIA.QQ).setCallback(umShareListener)
                        .withMedia(web).share();
                dismiss();
            }
        });
    }
}
