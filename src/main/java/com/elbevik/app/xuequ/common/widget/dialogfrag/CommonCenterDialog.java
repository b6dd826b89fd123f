/*
 * Shows a centered message dialog with an optional icon, title, message, sub-message and two
 * buttons, each filled in and shown only when its builder value is set. initView reads the fields
 * once, when the view is created, so the setters must be called before showing. onStart forces
 * center gravity before calling initParams, which then applies a margin of 30, and makes the close
 * icon dismiss the dialog. Other views with ids, such as the buttons, report clicks through the
 * base OnClickListener.
 */
package com.elbevik.app.xuequ.common.widget.dialogfrag;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.elbevik.app.library.support.util.StringUtil;
import com.elbevik.app.xuequ.common.R;

/**
 * @Description 通用居中对话框 样式：图标+title+正文+取消＋确定
 */

public class CommonCenterDialog extends BaseFragmentDialog {

    /**
     * The arguments bundle stays empty; every setting lives in fields set by the builder methods.
     */
    public static CommonCenterDialog newInstance() {
        Bundle args = new Bundle();
        CommonCenterDialog fragment = new CommonCenterDialog();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * A value of 0 or below hides the icon.
     */
    private int contenIcon = R.drawable.layer_img_ti_shi;
    private String title;
    private String content;
    private String contentSub;
    private String cancleText;
    private String sureText;

    private ImageView ivClose;

    @Override
    public int intLayoutId() {
        return R.layout.dialog_common_xuequ;
    }


    @Override
    public void onStart() {
        super.onStart();
        // Gravity must be set before initParams reads it. With CENTER and no margin set,
        // initParams uses a margin of 30.
        setGravity(Gravity.CENTER);
        initParams();
        // This replaces the forwarding listener the base put on the close icon in onCreateView, so
        // close clicks dismiss the dialog and never reach OnClickListener.
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to come before the dialog is created, so it runs in onCreate.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.NiceDialog);
    }

    @Override
    public void initView(View view, BaseFragmentDialog dialog) {
        ImageView dialoConten = (ImageView) view.findViewById(R.id.dialog_iv_icon);
        ivClose = (ImageView) view.findViewById(R.id.dialog_iv_close);
        TextView dialoContent = (TextView) view.findViewById(R.id.dialog_tv_message);
        TextView dialContentSub = (TextView) view.findViewById(R.id.dialog_tv_message_sub);
        Button dialSure = (Button) view.findViewById(R.id.dialog_btn_sure);
        Button dialCancel = (Button) view.findViewById(R.id.dialog_btn_cancel);

        // With an empty title, the title view keeps the visibility its layout declares; the other
        // parts are set to GONE instead.
        if (!StringUtil.isEmpty(title)) {
            TextView dialogTitle = (TextView) view.findViewById(R.id.dialog_tv_title);
            dialogTitle.setVisibility(View.VISIBLE);
            dialogTitle.setText(title);
        }
        if (!StringUtil.isEmpty(content)) {
            dialoContent.setVisibility(View.VISIBLE);
            dialoContent.setText(content);
        } else {
            dialoContent.setVisibility(View.GONE);
        }
        if (!StringUtil.isEmpty(contentSub)) {
            dialContentSub.setVisibility(View.VISIBLE);
            dialContentSub.setText(contentSub);
        } else {
            dialContentSub.setVisibility(View.GONE);
        }

        if (contenIcon > 0) {
            dialoConten.setVisibility(View.VISIBLE);
            dialoConten.setImageResource(contenIcon);
        } else {
            dialoConten.setVisibility(View.GONE);
        }

        if (!StringUtil.isEmpty(sureText)) {
            dialSure.setVisibility(View.VISIBLE);
            dialSure.setText(sureText);
        } else {
            dialSure.setVisibility(View.GONE);
        }

        if (!StringUtil.isEmpty(cancleText)) {
            dialCancel.setVisibility(View.VISIBLE);
            dialCancel.setText(cancleText);
        } else {
            dialCancel.setVisibility(View.GONE);
        }
    }

    public CommonCenterDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public CommonCenterDialog setContenIcon(int contenIcon) {
        this.contenIcon = contenIcon;
        return this;
    }

    public CommonCenterDialog setConten(String content) {
        this.content = content;
        return this;
    }

    public CommonCenterDialog setContenSub(String contenSub) {
        this.contentSub = contenSub;
        return this;
    }

    public CommonCenterDialog setCancleText(String cancleText) {
        this.cancleText = cancleText;
        return this;
    }

    public CommonCenterDialog setSureText(String sureText) {
        this.sureText = sureText;
        return this;
    }
}
