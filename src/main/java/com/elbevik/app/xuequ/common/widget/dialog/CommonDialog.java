/*
 * Builds a styled alert dialog from values gathered by a fluent Builder: a title, an optional
 * icon, a message or a custom view, an optional second message line and up to two buttons. Each
 * setter only stores a value and returns the Builder. No view is touched until create(), which
 * inflates one layout, fills it from the stored fields and hides the parts left unset. A button
 * with a listener hands its clicks to that listener without dismissing. A button with text but no
 * listener simply dismisses, and the close icon dismisses in every case.
 */
package com.elbevik.app.xuequ.common.widget.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elbevik.app.xuequ.common.R;

/**
 * Suppressed because dialog_tv_message is cast to TextView in some paths and is replaced in its
 * parent ViewGroup in the contentView path below.
 */
@SuppressLint("WrongViewCast")
public class CommonDialog extends Dialog {

    /**
     * Plain dialog with the default theme; create() uses the themed constructor instead.
     */
    public CommonDialog(Context context) {
        super(context);
    }

    public CommonDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * Holds dialog settings until create(); each create() call inflates a fresh layout and returns
     * a new CommonDialog built from the current field values.
     */
    public static class Builder {
        private Context        context;
        /**
         * Defaults to a bundled drawable, so an icon shows unless setIcon passes zero or a
         * negative id, which create() treats as no icon.
         */
        private int            icon = R.drawable.dialog_icon_invalid;
        private String         title;
        private String         message;
        /**
         * Optional second line under the message; when it is null, create() hides its view.
         */
        private String         messageSub;
        /**
         * Used only when message is null; create() then puts it in the message view's place.
         */
        private View           contentView;

        /**
         * A null text means create() hides the matching button.
         */
        private String         dialog_btn_sureText;
        private String         dialog_btn_cancelText;
        /**
         * Called with the dialog and BUTTON_POSITIVE or BUTTON_NEGATIVE. A listener replaces the
         * default dismiss, so it must dismiss the dialog itself if that is wanted.
         */
        private DialogInterface.OnClickListener dialog_btn_sureClickListener;
        private DialogInterface.OnClickListener dialog_btn_cancelClickListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }
        public Builder setMessageSub(String messageSub) {
            this.messageSub = messageSub;
            return this;
        }
        /**
         * Resolves the resource at once through the Builder's context; like the String overload it
         * overwrites any earlier message, so the last call wins.
         */
        public Builder setMessage(int message) {
            this.message = (String) context.getText(message);
            return this;
        }

        /**
         * Set the Dialog title from resource
         *
         * @param title
         * @return
         */
        public Builder setTitle(int title) {
            // A null or blank title is allowed; create() then centers the message text.
            this.title = (String) context.getText(title);
            return this;
        }

        /**
         * Set the Dialog title from String
         *
         * @param title
         * @return
         */
        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setIcon(int iconId) {
            icon = iconId;
            return this;
        }

        /**
         * Set a custom content view for the Dialog. If a message is set, the
         * contentView is not added to the Dialog...
         *
         * @param v
         * @return
         */
        public Builder setContentView(View v) {
            this.contentView = v;
            return this;
        }

        public Builder setPositiveButton(int sureText,
                                         DialogInterface.OnClickListener listener) {
            this.dialog_btn_sureText = (String) context.getText(sureText);
            this.dialog_btn_sureClickListener = listener;
            return this;
        }

        public Builder setPositiveButton(String sureText,
                                         DialogInterface.OnClickListener listener) {
            this.dialog_btn_sureText = sureText;
            this.dialog_btn_sureClickListener = listener;
            return this;
        }

        public Builder setNegativeButton(int cancelText,
                                         DialogInterface.OnClickListener listener) {
            this.dialog_btn_cancelText = (String) context.getText(cancelText);
            this.dialog_btn_cancelClickListener = listener;
            return this;
        }

        public Builder setNegativeButton(String cancelText,
                                         DialogInterface.OnClickListener listener) {
            this.dialog_btn_cancelText = cancelText;
            this.dialog_btn_cancelClickListener = listener;
            return this;
        }
        /**
         * Writes the same text and listener fields as setNegativeButton. Neutral and negative
         * therefore share one button, and whichever is called last wins.
         */
        public Builder setNeutralButton(int cancelText,
                                         DialogInterface.OnClickListener listener) {
            this.dialog_btn_cancelText = (String) context.getText(cancelText);
            this.dialog_btn_cancelClickListener = listener;
            return this;
        }
        
        public Builder setNeutralButton(String cancelText,
                                         DialogInterface.OnClickListener listener) {
            this.dialog_btn_cancelText = cancelText;
            this.dialog_btn_cancelClickListener = listener;
            return this;
        }

        /**
         * Settings must be complete before this call, since later setter calls do not reach a
         * dialog already created. Steps run in order: inflate, title and icon, close icon,
         * buttons, second message line, then message or custom view.
         */
        public CommonDialog create() {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final CommonDialog dialog = new CommonDialog(context,
                    R.style.CommonDialogStyle);
            // Inflated with a null root, so the root's own layout attributes are dropped; the
            // params passed to addContentView give it full width and wrapped height.
            View layout = inflater.inflate(R.layout.dialog_common_xuequ, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // set the dialog title
            ((TextView) layout.findViewById(R.id.dialog_tv_title))
                    .setText(title);
            ((TextView) layout.findViewById(R.id.dialog_tv_title)).getPaint()
            .setFakeBoldText(true); // 加粗
            // set the icon
            if (icon <= 0) {
                ((ImageView) layout.findViewById(R.id.dialog_iv_icon))
                        .setVisibility(View.GONE);
            } else {
                ((ImageView) layout.findViewById(R.id.dialog_iv_icon))
                        .setVisibility(View.VISIBLE);
                ((ImageView) layout.findViewById(R.id.dialog_iv_icon))
                        .setImageResource(icon);
            }
            // center the message when there is no title
            if (title == null || title.trim().length() == 0) {
                // This gravity applies to the message view only; if contentView later replaces
                // that view, the centering has no visible effect.
                TextView tv = ((TextView) layout
                        .findViewById(R.id.dialog_tv_message));
                tv.setGravity(Gravity.CENTER);
            }
            // The close icon's listener is set unconditionally, independent of the button
            // settings.
            layout.findViewById(R.id.dialog_iv_close).setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
            if (dialog_btn_cancelText != null && dialog_btn_sureText != null && dialog_btn_cancelText != null) {
                ((Button) layout
                        .findViewById(R.id.dialog_btn_sure))
                        .setText(dialog_btn_sureText);
                if (dialog_btn_cancelClickListener != null) {
                    ((Button) layout
                            .findViewById(R.id.dialog_btn_cancel))
                            .setOnClickListener(new View.OnClickListener() {
                                public void onClick(View v) {
                                    dialog_btn_cancelClickListener
                                            .onClick(dialog, BUTTON_NEUTRAL);
                                }
                            });
                } else {
                    ((Button) layout
                            .findViewById(R.id.dialog_btn_cancel))
                            .setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                }
                            });
                }
            } else {
                layout.findViewById(R.id.dialog_btn_cancel).setVisibility(
                        View.GONE);
            }
            // Sure button: with text and a listener, the click is forwarded as BUTTON_POSITIVE;
            // with text but no listener, it dismisses; with no text, it is hidden.
            if (dialog_btn_sureText != null) {
                ((Button) layout
                        .findViewById(R.id.dialog_btn_sure))
                        .setText(dialog_btn_sureText);
                if (dialog_btn_sureClickListener != null) {
                    ((Button) layout
                            .findViewById(R.id.dialog_btn_sure))
                            .setOnClickListener(new View.OnClickListener() {
                                public void onClick(View v) {
                                    // BUTTON_POSITIVE comes from DialogInterface, which
                                    // CommonDialog inherits through Dialog, so the nested Builder
                                    // can use it unqualified.
                                    dialog_btn_sureClickListener
                                            .onClick(dialog, BUTTON_POSITIVE);
                                }
                            });
                } else {
                    ((Button) layout
                            .findViewById(R.id.dialog_btn_sure))
                            .setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                }
                            });
                }
            } else {
                layout.findViewById(R.id.dialog_btn_sure).setVisibility(
                        View.GONE);
            }
            // The cancel button follows the same rule as the sure button, passing BUTTON_NEGATIVE,
            // and is hidden when neither negative nor neutral text was set.
            if (dialog_btn_cancelText != null) {
                ((Button) layout
                        .findViewById(R.id.dialog_btn_cancel))
                        .setText(dialog_btn_cancelText);
                if (dialog_btn_cancelClickListener != null) {
                    ((Button) layout
                            .findViewById(R.id.dialog_btn_cancel))
                            .setOnClickListener(new View.OnClickListener() {
                                public void onClick(View v) {
                                    dialog_btn_cancelClickListener
                                            .onClick(dialog,
                                                    BUTTON_NEGATIVE);
                                }
                            });
                } else {
                    ((Button) layout
                            .findViewById(R.id.dialog_btn_cancel))
                            .setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                }
                            });
                }
            } else {
                layout.findViewById(R.id.dialog_btn_cancel).setVisibility(
                        View.GONE);
            }
            // Only null hides the second line; an empty string still leaves the view visible.
            if(messageSub != null){
                ((TextView) layout.findViewById(R.id.dialog_tv_message_sub)).setText(messageSub);
                ((TextView) layout.findViewById(R.id.dialog_tv_message_sub)).setVisibility(
                        View.VISIBLE);
            } else{
                ((TextView) layout.findViewById(R.id.dialog_tv_message_sub)).setVisibility(
                        View.GONE);
            }
            // message takes precedence, so contentView is ignored whenever both are set.
            if (message != null) {
                ((TextView) layout.findViewById(R.id.dialog_tv_message))
                        .setText(message);
            } else if (contentView != null) {
                // if no message set
                // add the contentView to the dialog body
                View messageView = layout.findViewById(R.id.dialog_tv_message);
                // The custom view goes in at the message view's index so that siblings keep their
                // order. For example, if the message is child 1 of its parent, contentView becomes
                // child 1 and the message view is removed.
                ViewGroup messageParent = (ViewGroup) messageView.getParent();
                int messageIndex = messageParent.indexOfChild(messageView);
                messageParent.removeView(messageView);
                // The WRAP_CONTENT params override contentView's own params; contentView must not
                // already have a parent, or addView throws.
                messageParent.addView(contentView, messageIndex, new ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            dialog.setContentView(layout);
            // The dialog is returned without being shown; the caller must call show().
            return dialog;
        }
    }
}
