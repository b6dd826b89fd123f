/*
 * Dialog for the text of a new sticker: an input in the chosen colour with cancel and done. Done
 * with some text hands an IMGText to the Callback; both buttons close the dialog.
 */
package com.elbevik.app.library.image.widget.imageeditor.view;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.elbevik.app.library.image.widget.imageeditor.core.IMGText;

/**
 * Builds its layout in code, with no title bar; one instance can be shown again after it is
 * dismissed.
 */
public class IMGTextEditDialog extends Dialog implements View.OnClickListener {

    public interface Callback {
        void onText(IMGText text);
    }

    private final Callback callback;
    private final EditText editText;
    private final Button doneButton;

    public IMGTextEditDialog(Context context, Callback callback) {
        super(context);
        this.callback = callback;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        editText = new EditText(context);
        Button cancelButton = new Button(context);
        cancelButton.setText(android.R.string.cancel);
        cancelButton.setOnClickListener(this);
        doneButton = new Button(context);
        doneButton.setText(android.R.string.ok);
        doneButton.setOnClickListener(this);

        LinearLayout buttons = new LinearLayout(context);
        buttons.addView(cancelButton, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(doneButton, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(editText, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        root.addView(buttons, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        setContentView(root);
    }

    /**
     * The chosen colour is held only as the input's text colour, which onClick reads back into the
     * IMGText, so set it before the user taps done.
     */
    public void setTextColor(int color) {
        editText.setTextColor(color);
    }

    @Override
    public void onClick(View v) {
        // Any other view, which here is the cancel button, only closes the dialog and keeps the
        // typed text for the next showing.
        if (v == doneButton) {
            String text = editText.getText().toString();
            // Empty input closes the dialog without calling the callback.
            if (!TextUtils.isEmpty(text)) {
                callback.onText(new IMGText(text, editText.getCurrentTextColor()));
            }
            // Cleared after done so that a reused dialog opens empty.
            editText.setText("");
        }
        // Dismissal comes after the callback, so the callback runs while the dialog is still
        // showing.
        dismiss();
    }
}
