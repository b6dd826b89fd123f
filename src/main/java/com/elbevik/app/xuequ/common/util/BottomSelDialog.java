/*
 * A dialog anchored to the bottom of the screen shows SendPopItem choices in a grid above a cancel
 * button. The constructor inflates the layout and wires the cancel button, so getGridView and
 * setNumColumns work before the dialog is displayed. onCreate attaches that layout when the dialog
 * is first shown. show(listener) builds the adapter, forwards each tapped position to the listener
 * and then stretches the window to screen width.
 */
package com.elbevik.app.xuequ.common.util;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;

import com.elbevik.app.library.support.widget.CustomGridView;
import com.elbevik.app.xuequ.common.R;
import com.elbevik.app.xuequ.common.constant.enums.SendPopItem;
import com.elbevik.app.xuequ.common.view.adapter.BottomDialogAapter;
import com.elbevik.app.xuequ.common.widget.popupwindow.MyPopupWindow;

import java.util.ArrayList;
import java.util.List;

public class BottomSelDialog extends Dialog {

    private List<SendPopItem> bottonList = new ArrayList<>();
    private BottomDialogAapter mAapter;
    private CustomGridView gridView;
    private Context context;
    private Button cancelBtn;
    private View content;

    public BottomSelDialog(Context context, List<SendPopItem> list) {
        super(context, R.style.Bottom_Dialog_Style);
        this.context = context;
        // A null or empty list keeps the empty default; otherwise the caller's own list object is
        // kept, not a copy.
        if (list != null && list.size() != 0) {
            bottonList = list;
        }
        getWindow().setGravity(Gravity.BOTTOM);
        // A tap outside the dialog cancels it.
        setCanceledOnTouchOutside(true);
        content = LayoutInflater.from(context).inflate(R.layout.layout_dialog_bottom_sel, null);
        gridView = (CustomGridView) content.findViewById(R.id.gridView);
        cancelBtn = (Button) content.findViewById(R.id.btn_cancel);
        cancelBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                BottomSelDialog.this.dismiss();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(content);
        getWindow().setGravity(Gravity.BOTTOM);
    }

    public CustomGridView getGridView() {
        return gridView;
    }

    public void setNumColumns(int num) {
        gridView.setNumColumns(num);
    }

    public void show(final MyPopupWindow.OnclickListner listner) {
        // A new adapter is built on every call, so it reflects the list's contents at the time of
        // that show.
        mAapter = new BottomDialogAapter(context, bottonList);
        gridView.setAdapter(mAapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                listner.onClick(position);
            }
        });
        // The width is applied after super.show(), while the window is showing.
        super.show();
        makeDialogFillWidth();
    }

    /**
     * Reads the display metrics and writes the screen width back through setAttributes; on a
     * 1080-pixel-wide screen params.width becomes 1080.
     */
    private void makeDialogFillWidth() {
        DisplayMetrics dm = new DisplayMetrics();
        ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // 对话框宽度为屏幕宽度
        params.width = dm.widthPixels;
        getWindow().setAttributes(params);
    }
}
