/*
 * Confirmation dialog of the image editor: a title message, an optional second line, and confirm
 * and cancel buttons that report to the ClickListenerInterface set on it.
 */
package com.elbevik.app.library.image.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;

/**
 * The buttons use the framework's ok and cancel strings, so their labels follow the system locale.
 */
public class CustomDialog extends AlertDialog {

    public interface ClickListenerInterface {
        void onConfirm();

        void onCancel();
    }

    /**
     * Read only when a button is clicked, so it can be set or replaced after the dialog is shown.
     * While it is null, the buttons only close the dialog.
     */
    private ClickListenerInterface clickListener;

    public CustomDialog(Context context, String message, String normalContent) {
        super(context);
        setTitle(message);
        // A null or empty second line leaves the dialog without a message body.
        if (!TextUtils.isEmpty(normalContent)) {
            setMessage(normalContent);
        }
        setButton(BUTTON_POSITIVE, context.getString(android.R.string.ok), new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (clickListener != null) {
                    clickListener.onConfirm();
                }
            }
        });
        setButton(BUTTON_NEGATIVE, context.getString(android.R.string.cancel), new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (clickListener != null) {
                    clickListener.onCancel();
                }
            }
        });
    }

    public void setClickListener(ClickListenerInterface clickListener) {
        this.clickListener = clickListener;
    }
}
