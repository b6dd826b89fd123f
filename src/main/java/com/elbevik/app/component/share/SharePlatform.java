/*
 * Base for one-shot share requests on a ShareAction: the constructor binds a fresh ShareAction to
 * the activity and wraps the caller's listener, dispatchShare picks one media type from the bean
 * and attaches it, and each subclass's doShare sets its target platform and callback and sends.
 * The bean is stored between those two calls, so dispatchShare must run before doShare.
 */
package com.elbevik.app.component.share;

import android.content.Context;
import android.text.TextUtils;

import com.elbevik.app.component.share.enums.SharePlatformEnums;
import com.elbevik.app.component.share.listener.OnShareListenter;
import com.elbevik.app.component.share.model.ShareModuleParams;
import com.elbevik.app.component.share.model.UmShareBean;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMVideo;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.media.UMusic;

public abstract class SharePlatform {
    /**
     * Created per instance, so media attached here belongs only to this request.
     */
    public final ShareAction shareAction;
    /**
     * Stays null when no listener was supplied; subclasses still pass it to setCallback.
     */
    public UMShareListener shareListener;
    public UmShareBean shareBean;
    public Context context;

    public SharePlatform(ShareModuleParams params) {
        shareAction = new ShareAction(params.getActivity());
        // Kept for building a UMImage from a URL in shareImage.
        context = params.getActivity().getApplicationContext();
        if (params.getListener() != null) {
            shareListener = createShareListener(params.getListener());
        }
    }

    /**
     * Adapts SDK callbacks to OnShareListenter, mapping each SHARE_MEDIA back to the module's
     * platform code with parsePlatform; onStart is ignored.
     */
    public final UMShareListener createShareListener(final OnShareListenter listener) {
        return new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA shareMedia) {
            }

            @Override
            public void onResult(SHARE_MEDIA share_media) {
                if (listener != null) {
                    listener.onShareSuccessResult(SharePlatformEnums.parsePlatform(share_media));
                }
            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                if (listener != null) {
                    listener.onShareError(SharePlatformEnums.parsePlatform(share_media));
                }
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {
                if (listener != null) {
                    listener.onShareCancel(SharePlatformEnums.parsePlatform(share_media));
                }
            }
        };
    }

    /**
     * A non-empty image URL replaces the bean's UMImage; either way the image is set as its own
     * thumbnail.
     */
    public final void shareImage(ShareAction shareAction, UmShareBean shareBean) {
        UMImage umImage = shareBean.getUmImage();
        if (!TextUtils.isEmpty(shareBean.getImageUrl())) {
            umImage = new UMImage(context, shareBean.getImageUrl());
        }
        umImage.setThumb(umImage);
        shareAction.withMedia(umImage);
    }

    public final void shareMusic(ShareAction shareAction, UmShareBean shareBean) {
        // Trims the music URL; dispatchShare calls this only when getMusic is non-empty.
        UMusic uMusic = new UMusic(shareBean.getMusic().trim());
        uMusic.setTitle(shareBean.getTitle());
        uMusic.setThumb(shareBean.getUmImage());
        uMusic.setDescription(shareBean.getText());
        uMusic.setmTargetUrl(shareBean.getUrl());
        shareAction.withMedia(uMusic);
    }

    public final void shareVideo(ShareAction shareAction, UmShareBean shareBean) {
        UMVideo uMVideo = new UMVideo(shareBean.getVideo());
        uMVideo.setTitle(shareBean.getTitle());
        uMVideo.setThumb(shareBean.getUmImage());
        uMVideo.setDescription(shareBean.getText());
        shareAction.withMedia(uMVideo);
    }

    public final void shareWeb(ShareAction shareAction, UmShareBean shareBean) {
        UMWeb web = new UMWeb(shareBean.getUrl());
        web.setTitle(shareBean.getTitle());//标题
        web.setThumb(shareBean.getUmImage());  //缩略图
        web.setDescription(shareBean.getText());//描述
        shareAction.withMedia(web);
    }

    public abstract void doShare();

    /**
     * Picks media by shareType: 1 image, 2 video, 3 music; any other type, or a type whose payload
     * is missing, falls back to a web link. Example: type 2 with an empty video string shares the
     * bean's URL as a web page. A null bean returns early and leaves shareBean unset.
     */
    public void dispatchShare(UmShareBean shareBean) {
        if (shareBean == null) {
            return;
        }
        this.shareBean = shareBean;
        if (shareBean.getShareType() == 1 && (shareBean.getUmImage() != null || !TextUtils.isEmpty(shareBean.getImageUrl()))) {//图片
            shareImage(shareAction, shareBean);
        } else if (shareBean.getShareType() == 2 && !TextUtils.isEmpty(shareBean.getVideo())) {// 视频
            shareVideo(shareAction, shareBean);
        } else if (shareBean.getShareType() == 3 && !TextUtils.isEmpty(shareBean.getMusic())) {//音乐
            shareMusic(shareAction, shareBean);
        } else {//网页
            shareWeb(shareAction, shareBean);
        }
    }
}
