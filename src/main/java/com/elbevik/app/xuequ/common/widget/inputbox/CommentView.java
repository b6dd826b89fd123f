/*
 * Builds its field and send button in code in the constructor, the field taking all the width the
 * button leaves. A send click reads the field at click time and passes the text to the delegate
 * when one is set. Showing the keyboard goes through a main-thread Handler with a delay, so
 * destoryHandler drops a request that is still pending when the view is torn down.
 */
package com.elbevik.app.xuequ.common.widget.inputbox;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.elbevik.app.xuequ.common.R;

/**
 * A compose bar: a text field and a send button. Send hands the typed text to the
 * OnComposeOperationDelegate; clearing the field is left to the caller.
 */
public class CommentView extends LinearLayout {

    private final EditText editText;
    /**
     * Bound to the main looper, so the delayed keyboard call runs on the UI thread from whatever
     * thread calls requestFocus.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnComposeOperationDelegate operationDelegate;

    public CommentView(Context context) {
        this(context, null);
    }

    public CommentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        editText = new EditText(context);
        // Width 0 with weight 1 gives the field the space left after the button.
        addView(editText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        Button sendButton = new Button(context);
        sendButton.setText(R.string.common_comment_send);
        sendButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (operationDelegate != null) {
                    // Passes the text exactly as typed, which may be empty or only whitespace; any
                    // filtering is left to the delegate.
                    operationDelegate.onSendText(editText.getText().toString());
                }
            }
        });
        addView(sendButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setOperationDelegate(OnComposeOperationDelegate operationDelegate) {
        this.operationDelegate = operationDelegate;
    }

    public void setTextHint(String hint) {
        editText.setHint(hint);
    }

    public void clearText() {
        editText.setText("");
    }

    /** Focuses the field and, when asked, opens the keyboard once the view is up. */
    public void requestFocus(final boolean showKeyboard) {
        editText.requestFocus();
        if (showKeyboard) {
            // The 200 ms delay gives the field time to become the focused, attached view that
            // showSoftInput acts on.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // SHOW_IMPLICIT asks for the keyboard without forcing it, so the system may
                    // decline.
                    inputMethodManager().showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
                }
            }, 200);
        }
    }

    public void hideEmojiOptAndKeyboard() {
        // Closes the keyboard through the field's window token; a delayed show still pending can
        // open it again.
        inputMethodManager().hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    /** Drops the keyboard request still waiting, when the bar goes away. */
    public void destoryHandler() {
        // A null token removes every callback and message on this handler, which here means only
        // the keyboard request.
        handler.removeCallbacksAndMessages(null);
    }

    private InputMethodManager inputMethodManager() {
        return (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    /**
     * Only onSendText is called by the code here.
     */
    public interface OnComposeOperationDelegate {
        void onSendText(String text);

        void onSendVoice(String file, int length);

        void onSendImageClicked(View view);

        void onSendLocationClicked(View view);
    }
}
