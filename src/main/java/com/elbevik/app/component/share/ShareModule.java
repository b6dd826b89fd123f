/*
 * Chained builder for sharing: callers put an activity, a listener and a share bean into one
 * params object, then either share to one platform code directly or show a bottom sheet of channel
 * buttons. The direct path asks SharePlatformFactory for a SharePlatform built from those params,
 * stages the bean's media into its ShareAction and then sends it. The dialog path shares nothing
 * itself; it only reports the chosen platform code through onShareChannel and dismisses. Both
 * paths read the same params, so values set earlier persist across calls on one module.
 */
package com.elbevik.app.component.share;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.elbevik.app.component.R;
import com.elbevik.app.component.share.enums.SharePlatformEnums;
import com.elbevik.app.component.share.listener.OnShareListenter;
import com.elbevik.app.component.share.model.ShareModuleParams;
import com.elbevik.app.component.share.model.UmShareBean;
import com.elbevik.app.component.share.view.ShareDialog;

public class ShareModule {
    /**
     * One holder per module; the with* methods mutate it in place and every platform or dialog
     * created afterwards reads from it.
     */
    public final ShareModuleParams params = new ShareModuleParams();

    /**
     * The dialog's click handlers call this when clicked, so the listener they notify is whatever
     * params holds at that moment, not when the dialog opened.
     */
    public static ShareModuleParams getParams(ShareModule shareModule) {
        return shareModule.params;
    }

    /**
     * Must be set to a non-null activity before shareToPlatform, because the SharePlatform
     * constructor calls getApplicationContext on it.
     */
    public ShareModule withActivity(Activity activity) {
        params.setActivity(activity);
        return this;
    }

    public ShareModule withListener(OnShareListenter listenter) {
        params.setListener(listenter);
        return this;
    }

    public ShareModule withShareBean(UmShareBean shareBean) {
        params.setShareBean(shareBean);
        return this;
    }

    /**
     * platform is a SharePlatformEnums value; a code the factory does not map gives null and the
     * call does nothing. dispatchShare must come first because it attaches the media and sets
     * shareBean, which doShare then sends. Example: WEIXIN.getValue() builds SharePlatformWeiXin,
     * which shares to SHARE_MEDIA.WEIXIN.
     */
    public void shareToPlatform(int platform) {
        SharePlatform sharePlatform = SharePlatformFactory.createPlatform(platform, this.params);
        if (sharePlatform == null) {
            return;
        }
        sharePlatform.dispatchShare(params.getShareBean());
        sharePlatform.doShare();
    }

    /**
     * Returns silently with no activity or a finishing one, so no dialog is attached to an
     * activity that is going away; past this check the share bean must be non-null because its
     * flags are read directly.
     */
    public void showShareDialog() {
        if (params.getActivity() == null || params.getActivity().isFinishing()) {
            return;
        }
        final UmShareBean shareBean = params.getShareBean();
        View shareView = LayoutInflater.from(params.getActivity()).inflate(R.layout.share_dialog_task_share, null);
        TextView tv_wechat = shareView.findViewById(R.id.tv_wechat);
        // Each channel button is shown or hidden by the bean's flag and gets the bean's drawable
        // in the top slot (start, top, end, bottom order); 0 leaves the other sides without an
        // icon.
        tv_wechat.setVisibility(shareBean.getIsShowWechat() ? View.VISIBLE : View.GONE);
        tv_wechat.setCompoundDrawablesRelativeWithIntrinsicBounds(0, shareBean.getWeChatDrawable(), 0, 0);

        TextView tv_wechat_friends = shareView.findViewById(R.id.tv_wechat_friends);
        tv_wechat_friends.setVisibility(shareBean.getIsShowWechatFriends() ? View.VISIBLE : View.GONE);
        tv_wechat_friends.setCompoundDrawablesRelativeWithIntrinsicBounds(0, shareBean.getWeChatFriendsDrawable(), 0, 0);

        TextView tv_qqzone = shareView.findViewById(R.id.tv_qqzone);
        tv_qqzone.setVisibility(shareBean.getIsShowQqzone() ? View.VISIBLE : View.GONE);
        tv_qqzone.setCompoundDrawablesRelativeWithIntrinsicBounds(0, shareBean.getQqZoneDrawable(), 0, 0);

        TextView tv_qq = shareView.findViewById(R.id.tv_qq);
        tv_qq.setVisibility(shareBean.getIsShowQq() ? View.VISIBLE : View.GONE);
        tv_qq.setCompoundDrawablesRelativeWithIntrinsicBounds(0, shareBean.getQqDrawable(), 0, 0);
        // Shown at full width, anchored to the bottom with a slide-in animation, and cancelable.
        final ShareDialog dialog = new ShareDialog.Builder(params.getActivity())
                .setContentView(shareView)
                .setFullWidth()
                .setWindowAnimations(R.style.share_bottomInBottomOut_animation)
                .setGravity(Gravity.BOTTOM)
                .setCancelable(true)
                .show();
        // Handlers are attached by view id after show; cancel only dismisses and does not notify
        // the listener.
        dialog.setOnClickListener(R.id.tv_cancel, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Each channel button passes its SharePlatformEnums code to onShareChannel when a listener
        // is set, then always dismisses; no share starts here.
        dialog.setOnClickListener(R.id.tv_wechat, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ShareModule.getParams(ShareModule.this).getListener() != null) {
                    ShareModule.getParams(ShareModule.this).getListener().onShareChannel(SharePlatformEnums.WEIXIN.getValue());
                }
                dialog.dismiss();
            }
        });
        dialog.setOnClickListener(R.id.tv_wechat_friends, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ShareModule.getParams(ShareModule.this).getListener() != null) {
                    ShareModule.getParams(ShareModule.this).getListener().onShareChannel(SharePlatformEnums.WEIXIN_CIRCLE.getValue());
                }
                dialog.dismiss();
            }
        });
        dialog.setOnClickListener(R.id.tv_qqzone, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ShareModule.getParams(ShareModule.this).getListener() != null) {
                    ShareModule.getParams(ShareModule.this).getListener().onShareChannel(SharePlatformEnums.QZONE.getValue());
                }
                dialog.dismiss();
            }
        });
        dialog.setOnClickListener(R.id.tv_qq, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ShareModule.getParams(ShareModule.this).getListener() != null) {
                    ShareModule.getParams(ShareModule.this).getListener().onShareChannel(SharePlatformEnums.QQ.getValue());
                }
                dialog.dismiss();
            }
        });
    }
}
