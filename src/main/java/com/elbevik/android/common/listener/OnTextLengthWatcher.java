/*
 * Caps an EditText's weighted length. After each edit it measures the whole text: characters with
 * codes 1 to 126 count half, and all others count one. If the cap is exceeded it calls
 * onLimitTrigger once, then deletes characters before the cursor until the text fits. The watcher
 * detaches itself while trimming so its own deletions do not re-enter afterTextChanged, and
 * reattaches afterwards. The Activity is held only through a weak reference and is not read by the
 * shown code.
 */
package com.elbevik.android.common.listener;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import java.lang.ref.WeakReference;

public abstract class OnTextLengthWatcher implements TextWatcher{

	/**
	 * Default cap in weighted units, e.g. 150 non-ASCII characters or 300 ASCII characters.
	 */
	static final int DEFUATL_NUM = 150;

	private WeakReference<Activity> mActivityRef;
	private EditText etEditable;
	private int num;
	private int selectionStart;
	private int selectionEnd;

	public OnTextLengthWatcher(Activity activity, EditText et) {
		this(activity, et, DEFUATL_NUM);
	}

	public OnTextLengthWatcher(Activity activity, EditText et, int num) {
		this.mActivityRef = new WeakReference<>(activity);
		this.etEditable = et;
		this.num = num;
	}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        selectionStart = etEditable.getSelectionStart();
        selectionEnd = etEditable.getSelectionEnd();

        // 先去掉监听器，否则会出现栈溢出
        etEditable.removeTextChangedListener(this);

        if (calculateLength(editable) > num) {
            onLimitTrigger();
        }

        // 注意这里只能每次都对整个EditText的内容求长度，不能对删除的单个字符求长度
        // 因为是中英混合，单个字符而言，calculateLength函数都会返回1
        while (calculateLength(editable) > num) { // 当输入字符个数超过限制的大小时，进行截断操作
            // A cursor at the start leaves nothing before it to delete, so the range from index
            // num-1 to the end of the text is removed instead.
            if (selectionStart == 0) {
                selectionStart = num;
                selectionEnd = etEditable.length();
            }
            // Removes the character just before the cursor plus any selected span, then both
            // bounds move left by one to stay on the same text.
            editable.delete(selectionStart - 1, selectionEnd);
            selectionStart--;
            selectionEnd--;
        }

        etEditable.setSelection(selectionStart);

        // 恢复监听器
        etEditable.addTextChangedListener(this);
    }

    /**
     * 计算分数(1个中文字符长度为1，2个英文字符长度为1)
     * 
     * @param c
     * @return
     */
    private long calculateLength(CharSequence c) {
        double len = 0;
        for (int i = 0; i < c.length(); i++) {
            int tmp = (int) c.charAt(i);
            if (tmp > 0 && tmp < 127) {
                len += 0.5;
            } else {
                len++;
            }
        }
        // Half units are rounded, e.g. three ASCII letters give 1.5, which rounds to 2, so an odd
        // count of ASCII characters weighs up.
        return Math.round(len);
    }

    public abstract void onLimitTrigger();

}
