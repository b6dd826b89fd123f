/*
 * Builds share payloads for the Umeng share SDK and shows a centred share dialog that sends a web
 * link to one of four social platforms. The two getter methods only fill a UmShareBean for callers
 * to hand on elsewhere. showActivityShareDialog does all the work itself. It builds one UMWeb link
 * with a thumbnail and fills the dialog's two tip texts. It then sends the link through a
 * ShareAction when the user taps a platform. One UMShareListener is shared by every platform, and
 * it only reacts to errors.
 */
package com.elbevik.app.xuequ.common.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.elbevik.app.component.share.model.UmShareBean;
import com.elbevik.app.library.support.util.BitmapUtil;
import com.elbevik.app.library.support.util.EnvironmentUtil;
import com.elbevik.app.library.support.util.StringUtil;
import com.elbevik.app.xuequ.common.R;
import com.elbevik.app.xuequ.common.widget.dialogfrag.BaseFragmentDialog;
import com.elbevik.app.xuequ.common.widget.dialogfrag.CommonFragDialog;
import com.elbevik.app.xuequ.common.widget.popupwindow.popmenu.OnPopupItemClickListenter;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class AppDialogUtil {

    /**
     * Wraps an in-memory bitmap as an image-only share: the same UMImage is used as its own
     * thumbnail, share type is 1 and the QQ zone target is turned off.
     */
    public static UmShareBean getImageUmShareBean(final Activity activity, final Bitmap shareImg) {
        UmShareBean umShareBean = new UmShareBean();
        UMImage umImage = new UMImage(activity, shareImg);
        umImage.setThumb(umImage);
        umShareBean.setUmImage(umImage);
        umShareBean.setShareType(1);
        umShareBean.setShowQqzone(false);
        return umShareBean;
    }

    /**
     * Fills a UmShareBean from plain strings; the caller's shareType is stored unchanged, and the
     * QQ zone target is always turned off.
     */
    public static UmShareBean getUmShareBean(Activity activity, String title, String text, String url, String imageUrl, String video, int shareType) {
        UmShareBean umShareBean = new UmShareBean();
        // An empty or null title or text falls back to the app_title string resource, so the bean
        // never carries a blank title or text.
        umShareBean.setTitle(TextUtils.isEmpty(title) ? activity.getString(R.string.app_title) : title);
        umShareBean.setText(TextUtils.isEmpty(text) ? activity.getString(R.string.app_title) : text);
        umShareBean.setUrl(url);
        umShareBean.setImageUrl(imageUrl);
        UMImage umImage = null;
        // With no image URL, the bundled common_share_icon bitmap is used as the thumbnail;
        // otherwise the URL is handed to UMImage as given.
        if (TextUtils.isEmpty(imageUrl)) {
            Bitmap bitmap = BitmapUtil.getBitmapFromResource(activity, R.mipmap.common_share_icon);
            umImage = new UMImage(activity, bitmap);
        } else {
            umImage = new UMImage(activity, imageUrl);
        }
        UMWeb web = new UMWeb(url);
        web.setTitle(title);//标题
        web.setThumb(umImage);  //缩略图
        web.setDescription(TextUtils.isEmpty(text) ? " " : text);//描述
        // The video field is set only for a non-empty value, so the bean keeps its own default
        // otherwise.
        if (!TextUtils.isEmpty(video)) {
            umShareBean.setVideo(video);
        }
        umShareBean.setShareType(shareType);
        umShareBean.setShowQqzone(false);
        return umShareBean;
    }

    /**
     * Builds the link once, before the dialog opens, so every platform button shares the same
     * UMWeb. itemClickListenter is optional and receives the index of the chosen platform after
     * its share has started.
     */
    public static void showActivityShareDialog(final Activity activity, FragmentManager fragmentManager, final String title, final String text, final String url, final String imgUrl, String successTipContent, String shareTip, final OnPopupItemClickListenter itemClickListenter) {
        // Shared by all four ShareActions; start, result and cancel are ignored and only an error
        // produces feedback.
        UMShareListener shareListener = new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }

            @Override
            public void onResult(SHARE_MEDIA share_media) {

            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                // The toast is skipped once the activity is finishing, because share errors can
                // arrive after the user has left the screen.
                if (!activity.isFinishing()) {
                    CommonToast.showToast(activity, CommonToast.ToastType.WARNING, activity.getString(R.string.common_share_fail));
                }
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {

            }
        };
        UMImage umImage = null;
        // Same thumbnail rule as getUmShareBean, but checked with StringUtil.isEmpty rather than
        // TextUtils.isEmpty.
        if (StringUtil.isEmpty(imgUrl)) {
            Bitmap bitmap = BitmapUtil.getBitmapFromResource(activity, R.mipmap.common_share_icon);
            umImage = new UMImage(activity, bitmap);
        } else {
            umImage = new UMImage(activity, imgUrl);
        }
        UMWeb web = new UMWeb(url);
        web.setTitle(title);//标题
        web.setThumb(umImage);  //缩略图
        // An empty text or the literal string "null" becomes a single space, so the link never
        // shows "null" as its description.
        web.setDescription(TextUtils.isEmpty(text) || "null".equals(text) ? " " : text);//描述
        // The layout is inflated without a parent because CommonFragDialog adopts it as its
        // content view.
        View contentView = LayoutInflater.from(activity).inflate(R.layout.common_dialog_activity_share, null);
        TextView tvSuccessTipTitle = (TextView) contentView.findViewById(R.id.tv_success_tip);
        TextView tvShareTip = (TextView) contentView.findViewById(R.id.tv_share_tip);
        tvSuccessTipTitle.setText(successTipContent);
        tvShareTip.setText(shareTip);
        // The click listener is attached after show(), on the dialog that show returns; the
        // transparent background lets the inflated layout draw its own frame.
        CommonFragDialog.newInstance()
                .setBackgroundResource(R.color.transparent)
                .setContentView(contentView)
                .setGravity(Gravity.CENTER)
                .setOutCancel(true)
                .show(fragmentManager)
                .setOnClickListener(new BaseFragmentDialog.OnClickListener() {
                    @Override
                    public void onClick(BaseFragmentDialog dialog, View contentView) {
                        // Clicks are routed by the id of the view that was tapped. Ids that don't
                        // match any branch do nothing, and the dialog stays open.
                        int id = contentView.getId();
                        if (id == R.id.iv_close) {
                            dialog.dismiss();
                        } else if (id == R.id.tv_wechat) {
                            // If the app behind this package is not installed, only a warning
                            // toast is shown and the dialog stays open so another platform can be
                            // chosen.
                            if (!EnvironmentUtil.isAppInstalled(activity, "com.tencent.mm")) {
                                CommonToast.showToast(activity, CommonToast.ToastType.WARNING, activity.getString(R.string.wechat_no_install));
                            } else {
                                new ShareAction(activity).setPlatform(SHARE_MEDIA.WEIXIN).setCallback(shareListener).withMedia(web).share();
                                // Indices are 0 for WEIXIN, 1 for WEIXIN_CIRCLE, 2 for QQ and 3
                                // for SINA; the callback runs after share() is called and before
                                // the dialog is dismissed.
                                if (null != itemClickListenter) {
                                    itemClickListenter.onItemClicked(0, contentView);
                                }
                                dialog.dismiss();
                            }
                        } else if (id == R.id.tv_wechat_friends) {
                            if (!EnvironmentUtil.isAppInstalled(activity, "com.tencent.mm")) {
                                CommonToast.showToast(activity, CommonToast.ToastType.WARNING, activity.getString(R.string.wechat_no_install));
                            } else {
                                new ShareAction(activity).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).setCallback(shareListener).withMedia(web).share();
                                if (null != itemClickListenter) {
                                    itemClickListenter.onItemClicked(1, contentView);
                                }
                                dialog.dismiss();
                            }
                        } else if (id == R.id.tv_qq) {
                            if (!EnvironmentUtil.isAppInstalled(activity, "com.tencent.mobileqq")) {
                                CommonToast.showToast(activity, CommonToast.ToastType.WARNING, activity.getString(R.string.qq_no_install));
                            } else {
                                new ShareAction(activity).setPlatform(SHARE_MEDIA.QQ).setCallback(shareListener).withMedia(web).share();
                                if (null != itemClickListenter) {
                                    itemClickListenter.onItemClicked(2, contentView);
                                }
                                dialog.dismiss();
                            }
                        } else if (id == R.id.tv_weibo) {
                            // SINA has no install check, and the raw text is sent both through
                            // withText and inside the link's description.
                            new ShareAction(activity).setPlatform(SHARE_MEDIA.SINA).setCallback(shareListener).withText(text).withMedia(web).share();
                            if (null != itemClickListenter) {
                                itemClickListenter.onItemClicked(3, contentView);
                            }
                            dialog.dismiss();
                        }
                    }
                });
    }
}
