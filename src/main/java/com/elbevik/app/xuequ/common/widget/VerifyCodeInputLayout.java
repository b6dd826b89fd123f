/*
 * Row of single-character EditText boxes for entering a verification code, built in code from XML
 * attributes. The constructor reads box count, sizes, padding, colours, style and input type, then
 * initViews creates boxNumber EditTexts that share one TextWatcher and one key listener. Typing a
 * character moves focus to the first empty box and checks completion. When every box holds a
 * character, the joined string goes to the OnInputListener. The delete key moves focus back to the
 * last filled box, and onMeasure and onLayout place the boxes side by side from the first child's
 * measured size.
 */
package com.elbevik.app.xuequ.common.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

import com.elbevik.app.xuequ.common.R;

import java.lang.reflect.Field;

/**
 * 两边自适应验证码输入框输入
 */

public class VerifyCodeInputLayout extends ViewGroup {

    /**
     * Values of the input_type attribute, mapped to Android input classes in setInputType.
     */
    private static final int TYPE_NUMBER = 0;
    private static final int TYPE_TEXT = 1;
    private static final int TYPE_PASSWORD = 2;
    private static final int TYPE_PHONE = 3;

    /**
     * Values of the text_style attribute, mapped to Typeface styles in setTextStyle.
     */
    private static final int STYLE_NORMAL = 0;
    private static final int STYLE_BOLD = 1;
    private static final int STYLE_ITALIC = 2;
    private static final int STYLE_BOLD_ITALIC = 3;

    private int boxNumber = 4;
    private Drawable boxBgFocus = null;
    private Drawable boxBgNormal = null;
    private int textCursorDrawableRes ;
    private int boxWidth = 120;
    private int boxHeight = 120;
    private int childHPadding = 14;
    private int childVPadding = 14;
    private int inputType = TYPE_NUMBER;
    private int textStyle = STYLE_NORMAL;
    private int textColor = Color.BLACK;
    private float textSize = 14;
    private OnInputListener listener;

    public VerifyCodeInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.VerifyCodeInputLayout);
        // Defaults to 0 when the attribute is absent, in which case initViews creates no boxes and
        // onMeasure keeps the base size.
        boxNumber = typedArray.getInt(R.styleable.VerifyCodeInputLayout_box_number,0);
        boxBgFocus = typedArray.getDrawable(R.styleable.VerifyCodeInputLayout_box_bg_focus);
        boxBgNormal = typedArray.getDrawable(R.styleable.VerifyCodeInputLayout_box_bg_normal);
        textCursorDrawableRes = typedArray.getResourceId(R.styleable.VerifyCodeInputLayout_text_cursor_drawable, 0);
        boxWidth = (int)typedArray.getDimension(R.styleable.VerifyCodeInputLayout_child_width,boxWidth);
        boxHeight = (int)typedArray.getDimension(R.styleable.VerifyCodeInputLayout_child_height, boxHeight);
        // Paddings default to 0 rather than to the field initialisers; dimensions are truncated to
        // whole pixels.
        childHPadding = (int)typedArray.getDimension(R.styleable.VerifyCodeInputLayout_child_h_padding,0);
        childVPadding = (int)typedArray.getDimension(R.styleable.VerifyCodeInputLayout_child_v_padding,0);
        inputType = typedArray.getInt(R.styleable.VerifyCodeInputLayout_input_type,inputType);
        textStyle = typedArray.getInt(R.styleable.VerifyCodeInputLayout_text_style,textStyle);
        textColor = typedArray.getColor(R.styleable.VerifyCodeInputLayout_text_color,textColor);
        // Read as a plain float and later passed to EditText.setTextSize(float), which interprets
        // it in sp.
        textSize = typedArray.getFloat(R.styleable.VerifyCodeInputLayout_text_size,textSize);
        typedArray.recycle();

        // Must run after all attributes are read, since every box is styled from these fields.
        initViews();
    }

    private void setBoxBackground(EditText edittext, boolean isFocuse) {
        // When the matching drawable is not set, the EditText keeps its current background.
        if(boxBgNormal!=null&&!isFocuse){
            setBackground(edittext,boxBgNormal);
        }else if(boxBgFocus!=null&&isFocuse){
            setBackground(edittext,boxBgFocus);
        }
    }

    @SuppressLint("NewApi")
    private void setBackground(@NonNull View view, Drawable drawable) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            view.setBackground(drawable);
        } else {
            view.setBackgroundDrawable(drawable);
        }
    }

    private void setTextColor(EditText edittext) {
        edittext.setTextColor(textColor);
    }

    private void setTextSize(EditText edittext) {
        edittext.setTextSize(textSize);
    }

    private void setCursorDrawable(EditText edittext) {
        setEditTextCursorDrawable(edittext,textCursorDrawableRes);
    }

    /**
     * 使用反射修改光标颜色
     *
     * @param editText
     */
    private void setEditTextCursorDrawable(EditText editText, @DrawableRes int resId) {
        // Sets TextView's private mCursorDrawableRes field by reflection. Any failure is only
        // printed, leaving the cursor unchanged.
        try {
            Field f = TextView.class.getDeclaredField("mCursorDrawableRes");
            f.setAccessible(true);
            f.set(editText, resId);
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
    }

    private void setTextStyle(EditText edittext) {
        switch (textStyle) {
            case STYLE_NORMAL:
                edittext.setTypeface(edittext.getTypeface(), Typeface.NORMAL);
                break;
            case STYLE_BOLD:
                edittext.setTypeface(edittext.getTypeface(), Typeface.BOLD);
                break;
            case STYLE_ITALIC:
                edittext.setTypeface(edittext.getTypeface(), Typeface.ITALIC);
                break;
            case STYLE_BOLD_ITALIC:
                edittext.setTypeface(edittext.getTypeface(), Typeface.BOLD_ITALIC);
                break;
            default:
                edittext.setTypeface(edittext.getTypeface(), Typeface.NORMAL);
        }

        // Keeps each box to a single line whatever style is chosen.
        edittext.setMaxLines(1);
    }

    private void setInputType(EditText edittext) {
        switch (inputType) {
            case TYPE_NUMBER:
                edittext.setInputType(InputType.TYPE_CLASS_NUMBER);
                break;
            case TYPE_PHONE:
                edittext.setInputType(InputType.TYPE_CLASS_PHONE);
                break;
            case TYPE_TEXT:
                edittext.setInputType(InputType.TYPE_CLASS_TEXT);
                break;
            case TYPE_PASSWORD:
                // Password only masks characters through the transformation method; the input
                // class stays the EditText default.
                edittext.setTransformationMethod(PasswordTransformationMethod.getInstance());
                break;
            default:
                edittext.setInputType(InputType.TYPE_CLASS_NUMBER);
        }
    }

    /**
     * Searches from the last box backwards for one holding a character, focuses it, and places the
     * cursor after that character.
     */
    private void backFocus() {
        int count = getChildCount();
        EditText edittext;
        for (int i = count - 1; i >= 0; i--) {
            edittext = (EditText) getChildAt(i);
            if (edittext.getText().length() == 1) {
                edittext.requestFocus();
                edittext.setSelection(1);
                break;
            }
        }
    }

    /**
     * Focuses the first empty box from the left; if all are filled, focus stays where it is.
     */
    private void focus() {
        int count = getChildCount();
        EditText edittext;
        for (int i = 0; i < count; i++) {
            edittext = (EditText) getChildAt(i);
            if (edittext.getText().length() < 1) {
                edittext.requestFocus();
                break;
            }
        }
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        // Children get LinearLayout params, the same type initViews assigns to each box.
        return new LinearLayout.LayoutParams(getContext(), attrs);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {

        final int count = getChildCount();

        for (int i = 0; i < count; i++) {
            final View child = getChildAt(i);

            // Every child is forced visible on each layout pass.
            child.setVisibility(View.VISIBLE);

            final int childWidth = child.getMeasuredWidth();
            final int childHeight = child.getMeasuredHeight();
            // Boxes start at x = 0 and step by width plus horizontal padding, so layout margins
            // are not applied. With width 120 and padding 14, box 2 starts at 2 * 134 = 268.
            final int childLeft = i * (childWidth + childHPadding);
            final int childTop = childVPadding;

            child.layout(childLeft, childTop, childLeft + childWidth, childTop + childHeight);
        }

    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        final int count = getChildCount();

        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);

            // measureChild combines the parent's specs with each child's LayoutParams, so boxes
            // measure from boxWidth and boxHeight.
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
        }

        if (count > 0) {
            View view = getChildAt(0);
            // Size comes from the first child only and assumes all boxes match. Height is the
            // child height plus vertical padding on both sides. Width is boxNumber widths plus
            // boxNumber + 1 horizontal paddings, so 4 boxes of 120 with padding 14 give 480 + 56 +
            // 14 = 550 before resolveSize applies the parent's spec.
            int dh = view.getMeasuredHeight() + childVPadding * 2;
            int dw = view.getMeasuredWidth() * boxNumber + childHPadding * boxNumber + childHPadding;

            setMeasuredDimension(resolveSize(dw, widthMeasureSpec), resolveSize(dh, heightMeasureSpec));
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Only the child boxes change state; super is not called, so the layout's own enabled flag
        // stays as it was.
        int len = this.getChildCount();
        for (int i = 0; i < len; i++) {
            View child = this.getChildAt(i);
            child.setEnabled(enabled);
        }
    }

    private void initViews() {
        EditText editText;
        LinearLayout.LayoutParams params;
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Edits that empty a box are ignored, so a deletion never moves focus or submits
                // from here.
                if (editable.length() != 0) {
                    focus();
                    checkAndCommit();
                }
            }
        };
        View.OnKeyListener keyListener = new OnKeyListener() {
            @Override
            public synchronized boolean onKey(View v, int keyCode, KeyEvent event) {
                // Runs for both the down and up events of the delete key; returning false lets the
                // EditText still handle the key itself.
                if (keyCode == KeyEvent.KEYCODE_DEL) {
                    backFocus();
                }

                return false;
            }
        };
        // LengthFilter keeps each box to one character, and disabling long-click and text
        // selection stops the long-press menu.
        for (int i = 0; i < boxNumber; i++) {
            editText = new EditText(getContext());

            params = new LinearLayout.LayoutParams(boxWidth, boxHeight);
            params.topMargin = childVPadding;
            params.bottomMargin = childVPadding;
            params.rightMargin = childHPadding;
            params.leftMargin = childHPadding;
            params.gravity = Gravity.CENTER;

            editText.setOnKeyListener(keyListener);
            setBoxBackground(editText,false);
            setTextColor(editText);
            setTextSize(editText);
            editText.setLayoutParams(params);
            editText.setGravity(Gravity.CENTER);
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1)});
            editText.setLongClickable(false);
            editText.setTextIsSelectable(false);
            setInputType(editText);
            setTextStyle(editText);
            setCursorDrawable(editText);
            // Ids run from 0 to boxNumber - 1, matching the child index.
            editText.setId(i);
            editText.setEms(1);
            editText.addTextChangedListener(textWatcher);

            addView(editText, i);
        }
    }

    private void checkAndCommit() {
        EditText editText;
        String text;
        boolean isComplete = true;
        StringBuilder builder = new StringBuilder();
        // Stops at the first empty box; the joined text is delivered only when all boxNumber boxes
        // hold a character.
        for (int i = 0; i < boxNumber; i++) {
            editText = (EditText) getChildAt(i);
            text = editText.getText().toString();
            if (text.length() == 0) {
                isComplete = false;
                break;
            }
            builder.append(text);
        }
        if (isComplete) {
            if (listener != null) {
                listener.onComplete(builder.toString());
                // After delivery every box is disabled and immediately re-enabled; the entered
                // characters are left in place.
                setEnabled(false);
                setEnabled(true);
            }
        }
    }

    /**
     * With no listener set, a completed code is never delivered.
     */
    public void setOnInputListener(OnInputListener lis) {
        this.listener = lis;
    }

    public interface OnInputListener {
        void onComplete(String text);
    }
}
