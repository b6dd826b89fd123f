package com.elbevik.app.xuequ.common.util;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.elbevik.android.common.listener.OnDialogListener;
import com.elbevik.app.xuequ.common.widget.dialogfrag.BaseFragmentDialog;
import com.elbevik.app.xuequ.common.widget.dialogfrag.CommonCenterDialog;
import com.tianying.xuequyouer.activity.R;

public class DialogUtil {

    private DialogUtil() {
    }

    /**
     * 确认对话框
     */
    public static void onConfirm(final OnDialogListener listener, Activity activity, String title, String content) {
        CommonCenterDialog.newInstance().setTitle(title).setConten(content).setCancleText(activity.getString(R.string.cancel))
                .setSureText(activity.getString(R.string.sure)).setOnClickListener(new BaseFragmentDialog.OnClickListener() {
            @Override
            public void onClick(BaseFragmentDialog dialog, View vId) {
                int i = vId.getId();
                if (i == R.id.dialog_btn_sure) {
                    dialog.dismiss();
                    listener.onSure();

                } else if (i == R.id.dialog_btn_cancel) {
                    dialog.dismiss();
                }
            }
        }).show(((FragmentActivity) activity).getSupportFragmentManager());
    }

    /**
     * 确认对话框
     */
    public static void onConfirm(final OnDialogListener listener, Activity activity, String content) {
        onConfirm(listener, activity, "", content);
    }

    /**
     * 无按钮提示框
     *
     * @param content 主内容
     */
    public static void noneButtonDialog(Activity activity, String title, String content, String contentSub, int iconID) {
        CommonCenterDialog.newInstance().setTitle(title).setConten(content)
                .setContenSub(contentSub).setContenIcon(iconID).show(((FragmentActivity) activity).getSupportFragmentManager());
    }

    /**
     * 单个按钮提示框
     *
     * @param sureText 按钮文字
     * @param iconID   中间图标
     */
    public static void singleButtonDialog(Activity activity, String title, String content, int iconID, String sureText, final OnDialogListener onDialogListener) {
        CommonCenterDialog.newInstance().setTitle(title).setConten(content).setContenIcon(iconID).setSureText(sureText)
                .setOnClickListener(new BaseFragmentDialog.OnClickListener() {
                    @Override
                    public void onClick(BaseFragmentDialog dialog,
                                        View vId) {
                        int i = vId.getId();
                        if (i == R.id.dialog_btn_sure) {
                            dialog.dismiss();
                            onDialogListener.onSure();

                        }
                    }
                }).show(((FragmentActivity) activity).getSupportFragmentManager());
    }

    /**
     * 两个按钮提示框
     *
     * @param sureText   按钮文字
     * @param cancleText 按钮文字
     * @param iconID     中间图标
     */
    public static void doubleButtonDialog(Activity activity, String title, String content, int iconID, String sureText, String cancleText, final OnDialogListener onDialogListener) {
        CommonCenterDialog.newInstance().setTitle(title).setConten(content).setContenIcon(iconID).setSureText(sureText).setCancleText(cancleText)
                .setOnClickListener(new BaseFragmentDialog.OnClickListener() {
                    @Override
                    public void onClick(BaseFragmentDialog dialog,
                                        View vId) {
                        int i = vId.getId();
                        if (i == R.id.dialog_btn_sure) {
                            dialog.dismiss();
                            if (onDialogListener != null)
                                onDialogListener.onSure();

                        } else if (i == R.id.dialog_btn_cancel) {
                            dialog.dismiss();
                            if (onDialogListener != null)
                                onDialogListener.onCancel();
                        }
                    }
                }).show(((FragmentActivity) activity).getSupportFragmentManager());
    }

    /**
     * 单个按钮提示框
     **/
    public static void singleButtonDialog(Activity activity, String title, String content, int iconID, final OnDialogListener onDialogListener) {
        singleButtonDialog(activity, title, content, iconID, activity.getString(R.string.sure), onDialogListener);
    }

    /**
     * 两个按钮提示框
     **/
    public static void doubleButtonDialog(Activity activity, String title, String content, int iconID, final OnDialogListener onDialogListener) {
        doubleButtonDialog(activity, title, content, iconID, activity.getString(R.string.sure),
                activity.getString(R.string.cancel), onDialogListener);
    }

    /**
     * 单个按钮提示框，关闭时回调取消，点击外部不可关闭
     */
    public static void publishTaskDialog(Activity activity, String title, String content, int iconID, String sureText, final OnDialogListener onDialogListener) {
        CommonCenterDialog.newInstance().setTitle(title).setConten(content).setContenIcon(iconID).setSureText(sureText)
                .setOnClickListener(new BaseFragmentDialog.OnClickListener() {
                    @Override
                    public void onClick(BaseFragmentDialog dialog,
                                        View vId) {
                        int i = vId.getId();
                        if (i == R.id.dialog_btn_sure) {
                            dialog.dismiss();

                        }
                    }
                }).setOnDisMissListener(new BaseFragmentDialog.OnDisMissListener() {
            @Override
            public void onDismiss() {
                if (onDialogListener != null)
                    onDialogListener.onCancel();
            }
        }).setOutCancel(false).show(((FragmentActivity) activity).getSupportFragmentManager());
    }
}
