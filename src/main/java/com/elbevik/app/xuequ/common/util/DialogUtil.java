/*
 * Shows CommonCenterDialog pop-ups in a few fixed layouts: confirm, no-button, one-button,
 * two-button, and a publish variant that reports every close. Each method sets the dialog's texts
 * and icon, wires a click listener that tells the sure and cancel buttons apart by view id, and
 * shows the dialog through the activity's support fragment manager. Shorter overloads fill in
 * defaults (an empty title, icon 0, the app's sure and cancel strings) and delegate to the full
 * forms. The activity passed in must be a FragmentActivity, since every show casts it.
 */
package com.elbevik.app.xuequ.common.util;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.elbevik.app.library.support.listener.OnDialogListener;
import com.elbevik.app.xuequ.common.R;
import com.elbevik.app.xuequ.common.listener.OnDialogCloseListener;
import com.elbevik.app.xuequ.common.widget.dialogfrag.BaseFragmentDialog;
import com.elbevik.app.xuequ.common.widget.dialogfrag.CommonCenterDialog;

public class DialogUtil {

    /**
     * Private, so the class is used only through its static methods.
     */
    private DialogUtil() {
    }

    /**
     * 确认对话框
     */
    public static void onConfirm(final OnDialogListener listener, Activity activity, String title, String content) {
        // Cancel only dismisses; sure dismisses first and then calls onSure. The listener is
        // called without a null check, so one must be given.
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
        // Passes an empty title.
        onConfirm(listener, activity, "", content);
    }

    /**
     * 无按钮提示框
     *
     * @param content 主内容
     */
    public static void noneButtonDialog(Activity activity, String title, String content, String contentSub, int iconID) {
        // No click listener is attached, so this dialog reports nothing back to the caller.
        CommonCenterDialog.newInstance().setTitle(title).setConten(content)
                .setContenSub(contentSub).setContenIcon(iconID).show(((FragmentActivity) activity).getSupportFragmentManager());
    }

    /**
     * 无按钮提示框，无图标
     */
    public static void noneButtonDialog(Activity activity, String title, String content, String contentSub) {
        // Icon id 0 is what the no-icon overloads pass.
        noneButtonDialog(activity, title, content, contentSub, 0);
    }

    /**
     * 单个按钮提示框
     *
     * @param sureText 按钮文字
     * @param iconID   中间图标
     */
    public static void singleButtonDialog(Activity activity, String title, String content, int iconID, String sureText, final OnDialogListener onDialogListener) {
        // Only the sure button is handled; onSure runs after dismiss, and the listener must not be
        // null.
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
        // Unlike the single-button form, both callbacks are null-checked, so onDialogListener may
        // be null.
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
        // Uses the app's sure string as the button text.
        singleButtonDialog(activity, title, content, iconID, activity.getString(R.string.sure), onDialogListener);
    }

    /**
     * 两个按钮提示框，关闭按钮（或返回键、点外部）关掉对话框时回调 onDialogCloseListener
     */
    public static void doubleButtonDialog(Activity activity, String title, String content, int iconID, String sureText, String cancleText, final OnDialogListener onDialogListener, final OnDialogCloseListener onDialogCloseListener) {
        // Set when a button closes the dialog, so only the other ways of closing it count as close.
        final boolean[] buttonClicked = {false};
        // The flag is a one-element array because the anonymous listeners below can capture only
        // final locals, yet they must change it.
        CommonCenterDialog.newInstance().setTitle(title).setConten(content).setContenIcon(iconID).setSureText(sureText).setCancleText(cancleText)
                .setOnClickListener(new BaseFragmentDialog.OnClickListener() {
                    @Override
                    public void onClick(BaseFragmentDialog dialog,
                                        View vId) {
                        int i = vId.getId();
                        if (i == R.id.dialog_btn_sure) {
                            // The flag is set before dismiss, so it is already true whether
                            // onDismiss runs during dismiss or later.
                            buttonClicked[0] = true;
                            dialog.dismiss();
                            if (onDialogListener != null)
                                onDialogListener.onSure();

                        } else if (i == R.id.dialog_btn_cancel) {
                            buttonClicked[0] = true;
                            dialog.dismiss();
                            if (onDialogListener != null)
                                onDialogListener.onCancel();
                        }
                    }
                }).setOnDisMissListener(new BaseFragmentDialog.OnDisMissListener() {
            @Override
            public void onDismiss() {
                // Example: tapping cancel calls only onCancel, while pressing back calls only
                // onCloseListener.
                if (!buttonClicked[0] && onDialogCloseListener != null)
                    onDialogCloseListener.onCloseListener();
            }
        }).show(((FragmentActivity) activity).getSupportFragmentManager());
    }

    /**
     * 单个按钮提示框，无图标
     */
    public static void singleButtonDialog(Activity activity, String title, String content, String sureText, final OnDialogListener onDialogListener) {
        singleButtonDialog(activity, title, content, 0, sureText, onDialogListener);
    }

    /**
     * 两个按钮提示框，无图标
     */
    public static void doubleButtonDialog(Activity activity, String title, String content, final OnDialogListener onDialogListener) {
        // Delegates with icon 0, then with the app's sure and cancel strings.
        doubleButtonDialog(activity, title, content, 0, onDialogListener);
    }

    /**
     * 两个按钮提示框
     **/
    public static void doubleButtonDialog(Activity activity, String title, String content, int iconID, final OnDialogListener onDialogListener) {
        doubleButtonDialog(activity, title, content, iconID, activity.getString(R.string.sure),
                activity.getString(R.string.cancel), onDialogListener);
    }

    /**
     * 单个按钮提示框，无图标，关闭时回调取消，点击外部不可关闭
     */
    public static void publishTaskDialog(Activity activity, String title, String content, String sureText, final OnDialogListener onDialogListener) {
        // Icon 0 means no icon.
        publishTaskDialog(activity, title, content, 0, sureText, onDialogListener);
    }

    /**
     * 单个按钮提示框，关闭时回调取消，点击外部不可关闭
     */
    public static void publishTaskDialog(Activity activity, String title, String content, int iconID, String sureText, final OnDialogListener onDialogListener) {
        // The sure button only dismisses, and the dismiss listener then calls onCancel. onCancel
        // therefore runs on every close, including the sure button, and onSure is never called.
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
