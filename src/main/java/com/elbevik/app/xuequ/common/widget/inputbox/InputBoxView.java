/*
 * Drives a comment or reply input bar with an emoji panel, bound either to a dialog or to an
 * existing view. Callers construct it, then call initView to look up widgets, set the hint and
 * build a two-page emoji pager, then initEvent to attach the emoji, touch and send listeners;
 * recyleView releases the references afterwards. Send passes non-empty text to the listener's
 * onSure, clears the box and closes the bound dialog if there is one. The second emoji page gets
 * its grid adapter only when the pager selects page 1, and gets a new one on every such selection.
 */
package com.elbevik.app.xuequ.common.widget.inputbox;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SimpleAdapter;

import com.elbevik.app.library.support.listener.OnDialogListener;
import com.elbevik.android.common.util.NetworkUtil;
import com.elbevik.app.library.support.util.StringUtil;
import com.elbevik.app.library.support.widget.CustomToast;
import com.elbevik.app.xuequ.common.util.expression.Expressions;
import com.elbevik.app.xuequ.common.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @ClassName: InputBoxView
 * @Description: 键盘底部弹出View
 * 
 */
public class InputBoxView {

	/**
	 * Receives the sent text through onSure; setDialogListener can replace it, and recyleView
	 * nulls it.
	 */
	private OnDialogListener mListener;

	private Activity context;
	/**
	 * Set only on the dialog path of initView, so in view mode a send leaves everything open.
	 */
	private Dialog mDialog;

	private InputMethodManager inputMethodManager;

	private LinearLayout layoutInputBox;// 输入框

	private EditText mEditTextContent;
	private LinearLayout layoutFace;// 表情框

	private ViewPager viewPager;
	private ArrayList<GridView> faceGrids = new ArrayList<GridView>();
	private GridView faceGridView1;
	private GridView faceGridView2;
	private ImageView page0;
	private ImageView page1;

	private ImageButton btnFace;
	private Button btnSend;

	/**
	 * Chooses the hint in setInputBoxHint; left unset by two of the constructors.
	 */
	private String replyName;// 回复的人

	/**
	 * Bottom margin in dp; only a positive value is applied, so 0 leaves the layout's own params
	 * in place.
	 */
	private int marginBottom;

	public InputBoxView(Activity context, OnDialogListener listener) {
		init(context, listener);
	}

	public InputBoxView(Activity context, OnDialogListener listener, int marginBottom) {
		this.marginBottom = marginBottom;
		init(context, listener);
	}

	public InputBoxView(Activity context, OnDialogListener listener, String replyName) {
		this.replyName = replyName;
		init(context, listener);
	}

	/**
	 * Every constructor ends here, after storing its own extra field (margin or reply name).
	 */
	private void init(Activity context, OnDialogListener listener) {
		this.context = context;
		this.mListener = listener;
		inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
	}

	public void setDialogListener(OnDialogListener listener) {
		this.mListener = listener;
	}

	/**
	 * 获得焦点//弹出键盘动画//弹起/隐藏键盘 
	 * 
	 * @param focusable
	 */
	public void requestFocus(final boolean focusable) {
		// focusable toggles both focus flags together, but focus is only requested when it is
		// true.
		try {
			mEditTextContent.setFocusable(focusable);
			mEditTextContent.setFocusableInTouchMode(focusable);
			if (focusable) {
				mEditTextContent.requestFocus();
			}
			// Handler() binds to the calling thread's looper, so the toggle runs there 400 ms
			// later; toggleSoftInput flips the keyboard's current state rather than forcing it
			// shown.
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					InputMethodManager inputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
					inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
				}
			}, 400);
		} catch (Exception e) {
		}
	}

	/**
	 * 设置输入框提醒
	 * 
	 * @param replyName
	 */
	public void setInputBoxHint(String replyName) {
		// Empty name gives the plain comment hint; otherwise the name follows the reply prefix,
		// e.g. "abc" becomes "回复:abc".
		if (StringUtil.isEmpty(replyName)) {
			mEditTextContent.setHint("评论内容");
		} else {
			mEditTextContent.setHint("回复:" + replyName);
		}
	}

	/**
	 * 显示/隐藏
	 * 
	 * @param visible
	 */
	public void setVisible(boolean visible) {
		// GONE also removes the box from layout, unlike INVISIBLE.
		layoutInputBox.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	/**
	 * 初始化View
	 */
	public void initView(Dialog dialog, View view) {
		// If both arguments are given the dialog wins; only that path records mDialog and asks for
		// focus.
		if (dialog != null) {
			findViewById(dialog);
			requestFocus(true);
		} else if (view != null) {
			findViewById(view);
		}

		setInputBoxHint(replyName);

		// These shared arrays must be in place before initViewPager, which indexes them.
		expressionImgs = Expressions.expressionImgs;
		expressionImgs1 = Expressions.expressionImgs1;
		expressionImgNames = Expressions.expressionImgNames;
		expressionImgNames1 = Expressions.expressionImgNames1;

		initViewPager();
	}

	private void findViewById(Dialog dialog) {
		mDialog = dialog;
		layoutInputBox = (LinearLayout) dialog.findViewById(R.id.layout_input_box);
		// setMargins writes to layoutInputBox, so it must come after that lookup.
		if (marginBottom > 0) {
			setMargins(marginBottom);
		}
		layoutFace = (LinearLayout) dialog.findViewById(R.id.layout_chat_face);
		viewPager = (ViewPager) dialog.findViewById(R.id.viewpager);
		page0 = (ImageView) dialog.findViewById(R.id.iv_page0_select);
		page1 = (ImageView) dialog.findViewById(R.id.iv_page1_select);
	}

	/**
	 * Does not set mDialog, so sending from a plain view never dismisses anything.
	 */
	private void findViewById(View view) {
		layoutInputBox = (LinearLayout) view.findViewById(R.id.layout_input_box);
		if (marginBottom > 0) {
			setMargins(marginBottom);
		}
		layoutFace = (LinearLayout) view.findViewById(R.id.layout_chat_face);
		viewPager = (ViewPager) view.findViewById(R.id.viewpager);
		page0 = (ImageView) view.findViewById(R.id.iv_page0_select);
		page1 = (ImageView) view.findViewById(R.id.iv_page1_select);
	}

	/**
	 * Must run after initView, since the listeners read the widgets and the panel found there.
	 */
	public void initEvent() {
		// 表情监听
		btnFace.setOnClickListener(new View.OnClickListener() {
			// Hides the keyboard first, then flips the panel between visible and gone.
			@Override
			public void onClick(View view) {
				// 隐藏软键盘
				inputMethodManager.hideSoftInputFromWindow(mEditTextContent.getWindowToken(), 0);
				// 弹出表情框
				if (layoutFace.getVisibility() == View.VISIBLE)
					layoutFace.setVisibility(View.GONE);
				else
					layoutFace.setVisibility(View.VISIBLE);
			}
		});

		// 编辑框获取焦点，隐藏表情框
		mEditTextContent.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// The panel is hidden only when the show request is accepted; returning false lets
				// the EditText still handle the touch itself, such as moving the cursor.
				if (inputMethodManager.showSoftInput(v, InputMethodManager.SHOW_FORCED)) {
					layoutFace.setVisibility(View.GONE);
				}
				return false;
			}
		});

		// 按下发送按钮发消息
		btnSend.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// 隐藏软键盘
				inputMethodManager.hideSoftInputFromWindow(mEditTextContent.getWindowToken(), 0);
				// 隐藏表情
				layoutFace.setVisibility(View.GONE);

				// Empty text shows a toast and leaves the box and dialog as they are; otherwise
				// the listener sees the text before the box is cleared.
				String contentString = mEditTextContent.getText().toString();
				if (StringUtil.isEmpty(contentString)) {
					CustomToast.showToast(context, "请填写内容", false);
				} else {
					if (mListener != null) {
						mListener.onSure(contentString);
					}
					// 编辑框设置为空
					mEditTextContent.setText("");
					if (mDialog != null) {
						mDialog.dismiss();
					}
				}
			}
		});
	}

	// 创建两屏表情页
	@SuppressLint("InflateParams")
	private void initViewPager() {

		LayoutInflater inflater = LayoutInflater.from(context);

		// 创建表情那一屏
		faceGridView1 = (GridView) inflater.inflate(R.layout.grid_item_face, null);

		List<Map<String, Object>> listItems1 = new ArrayList<Map<String, Object>>();
		// Fills exactly 24 cells, so expressionImgs needs at least 24 entries.
		for (int i = 0; i < 24; i++) {
			Map<String, Object> listItem = new HashMap<String, Object>();
			listItem.put("image", expressionImgs[i]);
			listItems1.add(listItem);
		}
		// Binds the "image" key of each map to the R.id.image view in every cell.
		SimpleAdapter simpleAdapter1 = new SimpleAdapter(context, listItems1, R.layout.grid_item_expression, new String[] { "image" }, new int[] { R.id.image });
		faceGridView1.setAdapter(simpleAdapter1);
		faceGridView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// 插入带表情图片的文字
				Drawable d = context.getResources().getDrawable(expressionImgs[position % expressionImgs.length]);
				// The drawable is scaled to a 20 dp square, because ImageSpan draws it at its
				// bounds.
				int textSize = NetworkUtil.dip2px(context, 20.0F);
				d.setBounds(0, 0, textSize, textSize);
				ImageSpan span = new ImageSpan(d, ImageSpan.ALIGN_BOTTOM);
				// The span covers the whole name, so the text holds expressionImgNames[position]
				// while showing the image; tapping cell 3 inserts the name at index 3.
				SpannableString spannableString = new SpannableString(expressionImgNames[position]);
				spannableString.setSpan(span, 0, expressionImgNames[position].length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				// Inserts at the cursor (selection start) rather than appending.
				mEditTextContent.getText().insert(mEditTextContent.getSelectionStart(), spannableString);
			}
		});
		faceGrids.add(faceGridView1);

		// 创建第二屏
		faceGridView2 = (GridView) inflater.inflate(R.layout.grid_item_face, null);
		// The second grid starts with no adapter; GuidePageChangeListener fills it.
		faceGrids.add(faceGridView2);

		// 填充ViewPager的数据适配器
		PagerAdapter mPagerAdapter = new PagerAdapter() {

			@Override
			public boolean isViewFromObject(View arg0, Object arg1) {
				// Each page's GridView is its own key, matching what instantiateItem returns.
				return arg0 == arg1;
			}

			@Override
			public int getCount() {

				// Counts the two grids added above.
				return faceGrids.size();
			}

			@Override
			public void destroyItem(View container, int position, Object object) {

				((ViewPager) container).removeView(faceGrids.get(position));
			}

			@Override
			public Object instantiateItem(View container, int position) {

				((ViewPager) container).addView(faceGrids.get(position));
				// Returning the view itself keeps isViewFromObject's identity check true.
				return faceGrids.get(position);
			}

		};

		viewPager.setAdapter(mPagerAdapter);
		// Switching pages moves the indicator dots and fills page two.
		viewPager.setOnPageChangeListener(new GuidePageChangeListener());

	}

	/**
	 * Copied in initView; the plain arrays feed page one and the arrays ending in 1 feed page two.
	 */
	private int[] expressionImgs;
	private int[] expressionImgs1;

	private String[] expressionImgNames;
	private String[] expressionImgNames1;

	// 指引页面改监听器
	class GuidePageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int arg0) {

		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {

		}

		@Override
		public void onPageSelected(int arg0) {
			// Page 0 and page 1 swap the focused and unfocused dot images.
			switch (arg0) {
			case 0:
				page0.setImageDrawable(context.getResources().getDrawable(R.drawable.page_focused));
				page1.setImageDrawable(context.getResources().getDrawable(R.drawable.page_unfocused));
				break;
			case 1:
				page1.setImageDrawable(context.getResources().getDrawable(R.drawable.page_focused));
				page0.setImageDrawable(context.getResources().getDrawable(R.drawable.page_unfocused));

				// Covers the full length of expressionImgs1, unlike page one's fixed 24.
				List<Map<String, Object>> listItems1 = new ArrayList<Map<String, Object>>();
				for (int i = 0; i < expressionImgs1.length; i++) {
					Map<String, Object> listItem = new HashMap<String, Object>();
					listItem.put("image", expressionImgs1[i]);
					listItems1.add(listItem);
				}

				SimpleAdapter simpleAdapter1 = new SimpleAdapter(context, listItems1, R.layout.grid_item_expression, new String[] { "image" }, new int[] { R.id.image });
				faceGridView2.setAdapter(simpleAdapter1);
				faceGridView2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
						// Any exception while building or inserting the emoji is ignored, so a tap
						// then adds nothing.
						try {
							Drawable d = context.getResources().getDrawable(expressionImgs1[position % expressionImgs1.length]);
							int textSize = NetworkUtil.dip2px(context, 20.0F);
							d.setBounds(0, 0, textSize, textSize);
							ImageSpan span = new ImageSpan(d, ImageSpan.ALIGN_BOTTOM);
							SpannableString spannableString = new SpannableString(expressionImgNames1[position]);
							spannableString.setSpan(span, 0, expressionImgNames1[position].length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
							mEditTextContent.getText().insert(mEditTextContent.getSelectionStart(), spannableString);
						} catch (Exception ex) {
						}
					}
				});
				break;
			}
		}
	}

	private void setMargins(int marginBottom) {
		// Replaces the box's params with full width, wrapped height and a bottom margin in pixels,
		// e.g. marginBottom 50 becomes dip2px(context, 50).
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
		params.setMargins(0, 0, 0, NetworkUtil.dip2px(context, (float) marginBottom));
		layoutInputBox.setLayoutParams(params);
	}

	/**
	 * Clears widgets, listener, arrays and the page list but not context, mDialog or viewPager;
	 * later calls that touch the cleared widgets would fail, so the instance should not be reused.
	 */
	public void recyleView() {
		layoutInputBox = null;
		mEditTextContent = null;
		layoutFace = null;
		faceGridView1 = null;
		faceGridView2 = null;
		page0 = null;
		page1 = null;
		btnFace = null;
		btnSend = null;
		inputMethodManager = null;
		marginBottom = 0;
		faceGrids.clear();
		expressionImgs = null;
		expressionImgs1 = null;
		expressionImgNames = null;
		expressionImgNames1 = null;
		replyName = null;
		mListener = null;
	}
}
