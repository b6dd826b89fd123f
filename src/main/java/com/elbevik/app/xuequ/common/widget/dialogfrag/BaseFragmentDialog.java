/*
 * Provides a DialogFragment base class: the subclass supplies a layout id and fills the inflated
 * view, and the base wires clicks and sizes the window. onCreate reads intLayoutId, and
 * onCreateView inflates that layout, calls initView and then gives every view that has an id a
 * listener that forwards clicks. Subclasses call initParams from onStart to apply gravity, size,
 * dim, animation and cancelability to the dialog window. The builder-style setters only store
 * values for initParams to read later. show(FragmentManager) either hands the dialog to
 * DialogQueue or shows it at once, and onDismiss tells the queue so it can move on.
 */
package com.elbevik.app.xuequ.common.widget.dialogfrag;

import android.content.DialogInterface;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;

import com.elbevik.app.library.support.util.EnvironmentUtil;
import com.elbevik.app.xuequ.common.R;

/**
 * <p>
 * 自定义对话框基类
 * </p>
 */
public abstract class BaseFragmentDialog extends DialogFragment {

    /**
     * Marks an unset layout, resource or animation id. It also equals View.NO_ID, so
     * setClickListener uses it to skip views that have no id.
     */
    protected static final int INVALID = -1;

    /**
     * 布局文件id
     */
    protected int layoutId;
    /**
     * 是否点击外部取消 默认点击取消
     */
    private boolean outCancel = true;

    /**
     * 对话框显示宽度,为0时按屏幕宽度减去左右Margin
     */
    private int width;
    /**
     * Window height in pixels or a LayoutParams constant. initParams maps 0 to WRAP_CONTENT, and
     * onPause checks for MATCH_PARENT.
     */
    private int height;

    /**
     * 宽度左右留出Margin大小 单位dp
     */
    private int margin;

    /**
     * Y轴偏移量
     */
    private int offsetY;

    /**
     * 关联window
     */
    private Window window;

    /**
     * 背景透明度默认0.5f;
     */
    private float dimAmount = 0.5f;

    /**
     * 动画样式,默认底部弹出
     */
    private int animStyle = INVALID;

    /**
     * Dialog位置 默认底部显示
     */
    private int gravity = Gravity.BOTTOM;

    /**
     * 点击事件 回调
     */
    private OnClickListener onClickListener;
    /**
     * The caller's dismiss callback, which onDismiss runs after the queue callback.
     */
    private OnDisMissListener onDisMissListener;

    /**
     * 是否加到队列中
     */
    private boolean isAddQueue = true;


    /**
     * Stored by show(FragmentManager) so that the argument-less show(), which DialogQueue calls
     * later, knows where to add the fragment. While it is null, show() does nothing.
     */
    private FragmentManager manager;

    /**
     * 带Queue监听的回调
     */
    private OnQueueDisMissListener onQueueDisMissListener;


    /**
     * Becomes true when show() commits its transaction and false in onDismiss. The commit is
     * scheduled rather than run at once, so this reflects the request, not the window being on
     * screen.
     */
    private boolean isShowing = false;

    /**
     * Like most setters here, this only stores a value that initParams reads, so a change made
     * after initParams has run takes effect only at its next call.
     */
    public BaseFragmentDialog setOutCancel(boolean outCancel) {
        this.outCancel = outCancel;
        return this;
    }

    public BaseFragmentDialog setWidth(int width) {
        this.width = width;
        return this;
    }

    public BaseFragmentDialog setHeight(int height) {
        this.height = height;
        return this;
    }

    public BaseFragmentDialog setMargin(int margin) {
        this.margin = margin;
        return this;
    }

    public BaseFragmentDialog setOffsetY(int offsetY) {
        this.offsetY = offsetY;
        return this;
    }

    public BaseFragmentDialog setDimAmount(float dimAmount) {
        this.dimAmount = dimAmount;
        return this;
    }

    public BaseFragmentDialog setAnimStyle(int animStyle) {
        this.animStyle = animStyle;
        // Unlike the other setters, this applies at once if initParams has already captured the
        // window.
        if (window != null) {
            window.setWindowAnimations(animStyle);
        }
        return this;
    }

    public BaseFragmentDialog setGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public BaseFragmentDialog setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
        return this;
    }
    public BaseFragmentDialog setOnDisMissListener(OnDisMissListener onDisMissListener) {
        this.onDisMissListener = onDisMissListener;
        return this;
    }
    /**
     * DialogQueue sets this on each dialog it shows, replacing any listener set earlier.
     */
    public BaseFragmentDialog setOnQueueDisMissListener(OnQueueDisMissListener onQueueDisMissListener) {
        this.onQueueDisMissListener = onQueueDisMissListener;
        return this;
    }

    /**
     * With false, show(FragmentManager) shows the dialog immediately and ignores any queued dialog
     * that is on screen.
     */
    public BaseFragmentDialog setIsAddQueue(boolean isAddQueue) {
        this.isAddQueue = isAddQueue;
        return this;
    }


    public boolean isShowing(){
        return isShowing;
    }

    /**
     * 点击事件回调
     */
    public interface OnClickListener {
        /**
         * One listener serves every view that has an id, so implementations tell views apart by
         * view.getId().
         */
        void onClick(BaseFragmentDialog dialog, View view);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout id is read here, before onCreateView inflates it, so intLayoutId cannot
        // depend on the view.
        layoutId = intLayoutId();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(layoutId, container, false);
        // initView runs before the click pass, so views the subclass adds to the tree also get
        // forwarding listeners.
        initView(view, this);
        assignClickListenerRecursively(view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.d("BaseFragmentDialog","==========onStart");
    }

    /**
     * getDialog() is dereferenced directly, so this must run after the dialog exists; subclasses
     * call it from onStart.
     */
    protected void initParams() {
        window = getDialog().getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.dimAmount = dimAmount;
            lp.gravity = gravity;
            lp.y = offsetY;
            // Only one branch runs. Without an explicit animation, BOTTOM and TOP gravity pick
            // their default animation style, and a CENTER dialog with margin 0 gets a margin of 30
            // instead.
            if (animStyle == INVALID && gravity == Gravity.BOTTOM) {
                animStyle = R.style.DefaultBottomAnimation;
            } else if (animStyle == INVALID && gravity == Gravity.TOP) {
                animStyle = R.style.DefaultTopAnimation;
            }else if (gravity == Gravity.CENTER && margin == 0){
                margin = 30;
            }

            // Width 0 means the screen width minus the margin on both sides. For example, if the
            // screen is 1080 pixels wide and the margin converts to 90 pixels, lp.width is 1080 -
            // 180 = 900.
            if (width == 0) {
                lp.width = (int) (EnvironmentUtil.getScreenWidth(getContext())
                        - 2.0f * EnvironmentUtil.dipToPx(getContext().getResources(), margin));
            } else {
                lp.width = width;
            }

            if (height == 0) {
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            } else {
                lp.height = height;
            }
            window.setWindowAnimations( animStyle);
            // lp was edited in place; setAttributes pushes the edits to the window.
            window.setAttributes(lp);
        }
        // setCancelable(false) stops both the back key and outside touches from cancelling. This
        // line runs even when the window is null.
        setCancelable(outCancel);
    }

    /**
     * 设置内部view点击事件
     */
    protected void assignClickListenerRecursively(View view) {
        if (view == null) {
            return;
        }
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            // Walks the tree post-order: the children from last to first, then the view itself, so
            // the root also gets a listener if it has an id.
            for (int i = viewGroup.getChildCount() - 1; i >= 0; i--) {
                assignClickListenerRecursively(viewGroup.getChildAt(i));
            }
        }
        setClickListener(view);
    }

    /**
     * 传入的view为空且布局id有效时，按布局id加载view
     *
     * @param view
     */
    protected View getView(int layoutid, View view) {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Returns the given view if there is one. Otherwise it inflates only for a real layout id,
        // so both INVALID and 0 give null.
        if (view == null && layoutid != INVALID && layoutid != 0) {
            view = inflater.inflate(layoutid, null);
        }
        return view;
    }

    private void setClickListener(View view) {
        if (view.getId() != INVALID) {
            // AdapterView throws on setOnClickListener, so lists and grids are skipped; their rows
            // go through item click listeners instead.
            if (view instanceof AdapterView) {
                return;
            }
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener field is read at click time, so setOnClickListener may be
                    // called after the view exists.
                    if (onClickListener != null) {
                        onClickListener.onClick(BaseFragmentDialog.this, v);
                    }
                }
            });
        }
    }

    public BaseFragmentDialog show(FragmentManager manager) {
        this.manager = manager;
        if(isAddQueue){
            // A queued dialog waits until the current queued dialog is dismissed.
            DialogQueue.getInstance().showDialog(this);
        }else{
            show();
        }
       return this;
    }

    public void show() {
        if (manager != null) {
            FragmentTransaction ft = manager.beginTransaction();
            // If the dialog is still added, one transaction removes and re-adds it instead of
            // adding it twice.
            if (this.isAdded()) {
                ft.remove(this);
            }
            // A show uses a new timestamp tag unless the dialog still holds one, so the tag cannot be used to look the dialog up.
            // Allowing state loss lets the dialog be shown after the host has saved its state.
            ft.add(this, getTag() != null ? getTag() : String.valueOf(System.currentTimeMillis()));
            ft.commitAllowingStateLoss();
            isShowing=true;
        }
    }

    /**
     * 设置内部view
     *
     * @param view
     */
    public abstract void initView(View view, BaseFragmentDialog dialog);

    /**
     * 设置 dialog布局
     *
     * @return
     */
    public abstract int intLayoutId();

    @Override
    public void onResume() {
        Log.d("BaseFragmentDialog","==========onResume");
        super.onResume();

    }
    @Override
    public void onPause() {
        Log.d("BaseFragmentDialog","==========onPause");
        // When the height is MATCH_PARENT, the animation is cleared both in the window and in the
        // field. Because 0 is not INVALID, a later initParams keeps 0 instead of picking a
        // default.
        if (window != null && height == WindowManager.LayoutParams.MATCH_PARENT){
            window.setWindowAnimations(0);
            animStyle = 0;
        }
        super.onPause();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // The queue is told first so it can show the next dialog. The caller's listener runs next,
        // and isShowing is cleared last.
        if (onQueueDisMissListener != null) {
            onQueueDisMissListener.onDismiss(dialog);
        }
        if(onDisMissListener!=null){
            onDisMissListener.onDismiss();
        }
        isShowing=false;
    }

    public interface OnQueueDisMissListener {
        void onDismiss(DialogInterface dialogInterface);
    }

    public interface OnDisMissListener {
        void onDismiss();
    }

}
