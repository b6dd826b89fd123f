/*
 * Shows a comment input box anchored to the bottom of the screen and passes the text the user
 * sends to a registered listener. The constructor inflates the layout and wires the CommentView's
 * send delegate. onCreate attaches that layout. show focuses the input and then stretches the
 * window to the full screen width. dismiss hides the emoji panel and keyboard and calls
 * destoryHandler on the view before the dialog closes.
 */
package com.elbevik.app.xuequ.common.widget.inputbox;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.elbevik.app.library.support.util.StringUtil;
import com.elbevik.app.xuequ.common.R;
import com.elbevik.app.xuequ.common.util.CommonToast;

/*** 底部留言框*/
@SuppressLint("NewApi")
public class CommentDialog extends Dialog {

    private Context context;
    private View content;
    private CommentView mCommentView;

    private OnClickSendListener mListner;

    @SuppressLint("InflateParams")
    public CommentDialog(final Context context) {
        super(context, R.style.CommonDialogInputBox);
        this.context = context;
        try {
            // Gravity is set here and again in onCreate. If the window is null, the
            // NullPointerException is caught and only the gravity step is skipped.
            getWindow().setGravity(Gravity.BOTTOM);
        } catch (NullPointerException e) {
        }
        /** 设置窗口的内容页面,common_dialog_bottom_comment.xml文件中定义view内容 */
        content = LayoutInflater.from(context).inflate(R.layout.common_dialog_bottom_comment, null);
        mCommentView = (CommentView) content.findViewById(R.id.compose);
        mCommentView.setOperationDelegate(new CommentView.OnComposeOperationDelegate() {

            @Override
            public void onSendText(String msg) {
                // When StringUtil.isEmpty(msg) returns true, a warning toast appears and the dialog
                // stays open with the typed text kept.
                if (StringUtil.isEmpty(msg)) {
                    CommonToast.showToast(context, CommonToast.ToastType.WARNING, "请填写内容");
                    return;
                }
                // The dialog closes before the listener runs, and the field is cleared only after
                // the listener returns, so the listener gets msg exactly as typed.
                dismiss();
                if (mListner != null) {
                    mListner.onClickSend(msg);
                }
                mCommentView.clearText();
            }

            @Override
            public void onSendImageClicked(View view) {

            }

            @Override
            public void onSendLocationClicked(View view) {

            }

            @Override
            public void onSendVoice(String s, int i) {

            }
        });
    }

    /**
     * Reads the default display's metrics and sets the window width to widthPixels, for example
     * 1080 on a screen 1080 pixels wide.
     */
    private void makeDialogFillWidth() {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager manager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        Display display = manager.getDefaultDisplay();
        display.getMetrics(dm);
        try {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.width = dm.widthPixels;
            getWindow().setAttributes(lp);
        } catch (NullPointerException e) {
        }
    }

    @Override
    public void dismiss() {
        // Sending goes through this override too, so the keyboard and emoji panel are hidden on
        // every close made by this class.
        mCommentView.hideEmojiOptAndKeyboard();
        mCommentView.destoryHandler();
        super.dismiss();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // content was inflated in the constructor without a parent, so it is attached to the
        // dialog here.
        setContentView(content);
        try {
            getWindow().setGravity(Gravity.BOTTOM);
        } catch (NullPointerException e) {
        }
    }

    public void setOnClickSendListener(OnClickSendListener mListner) {
        this.mListner = mListner;
    }

    public void setTextHint(String hint) {
        mCommentView.setTextHint(hint);
    }

    @Override
    public void show() {
        // Tapping outside the dialog closes it, and focus is requested on the input before the
        // window appears.
        setCanceledOnTouchOutside(true);
        mCommentView.requestFocus(true);
        super.show();
        // The full width is applied only after super.show() has run.
        makeDialogFillWidth();
    }

    public interface OnClickSendListener {
        public void onClickSend(String content);
    }
}
