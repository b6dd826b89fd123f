/*
 * Shows a score summary for the logged-in account: a name, an optional level line with a crown
 * icon, and three score lines, each paired with a description. The scores and descriptions arrive
 * as one pipe-separated string passed to the constructor. setupUI splits that string by position,
 * colors the numeric part of each line, and falls back to fixed resource text when a score is not
 * positive. The name and level come from AccountLogic, not from that string. onCreate binds the
 * views, reads the account data, wires the close icon and then fills in the text, in that order.
 */
package com.elbevik.app.xuequ.common.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elbevik.app.library.support.util.StringUtil;
import com.elbevik.app.xuequ.common.util.AppUtil;
import com.elbevik.app.xuequ.common.util.AccountLogic;
import com.tianying.xuequyouer.activity.R;

public class LoginDialog extends Dialog {

    /**
     * Kept for the resource and AccountLogic lookups made in onCreate and setupUI.
     */
    private Context          context;

    private LinearLayout     layoutRoot;
    private ImageView        ivClose;
    private TextView         tvUname;
    private TextView         tvLevel;
    private TextView         tvLoginScore;
    private TextView         tvLoginScoreDesc;
    private TextView         tvBBKCScore;
    private TextView         tvBBKCScoreDesc;
    private TextView         tvXQLYScore;
    private TextView         tvXQLYScoreDesc;

    private SharedPreferences mPreferences;

    /**
     * Raw pipe-separated data: positions 0 to 2 are the login, BBKC and XQLY scores, 3 is the
     * level flag, and 4 to 6 are the three descriptions.
     */
    private String value;
    private String loginUname;
    /**
     * Read from AccountLogic in onCreate; field 3 of value only decides whether this level is
     * shown.
     */
    private int level;

    public LoginDialog(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Only this constructor supplies value; with the one-argument constructor value stays null,
     * and setupUI sets no text.
     */
    public LoginDialog(Context context, SharedPreferences mPreferences, String value) {
        super(context, R.style.TipsDialogStyle);
        this.context = context;
        this.mPreferences = mPreferences;
        this.value = value;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_login_score);
        // Forces the root to match its parent's width and wrap its height; the params are
        // FrameLayout params because a dialog's content container is a FrameLayout.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutRoot = (LinearLayout) findViewById(R.id.dialog_common);
        ivClose = (ImageView)findViewById(R.id.dialog_iv_close);
        tvUname = (TextView)findViewById(R.id.dialog_tv_uname);
        tvLevel = (TextView) findViewById(R.id.dialog_tv_level);
        tvLoginScore = (TextView)findViewById(R.id.dialog_tv_login_score);
        tvLoginScoreDesc = (TextView)findViewById(R.id.dialog_tv_login_score_desc);
        tvBBKCScore = (TextView)findViewById(R.id.dialog_tv_bbkc_score);
        tvBBKCScoreDesc = (TextView)findViewById(R.id.dialog_tv_bbkc_score_desc);
        tvXQLYScore = (TextView)findViewById(R.id.dialog_tv_xqly_score);
        tvXQLYScoreDesc = (TextView)findViewById(R.id.dialog_tv_xqly_score_desc);
        layoutRoot.setLayoutParams(layoutParams);

        // Name and level must be read before setupUI, which uses both.
        level = AccountLogic.getLevel(context);
        loginUname = AccountLogic.getBabyName(context);

        // initEvent runs before setupUI, so the close icon works even when no data is shown.
        initEvent();
        setupUI();

    }

    private void setupUI() {
        String[] dataList = null;
        try {
            if (!StringUtil.isEmpty(value)) {
                // The pipe is escaped because split takes a regex, in which a bare pipe would
                // split between every character. split also drops trailing empty fields, so
                // "5|3||" yields two elements.
                dataList = value.split("\\|");
            }
        } catch (Exception e) {
        }
        if (dataList != null){
            String loginScore = "";
            try {
                // Each field is read in its own try, so a short array leaves only the missing
                // fields as empty strings. For example, two elements fill loginScore and
                // todayBBKCScore and leave the other five empty.
                loginScore = dataList[0];
            } catch (Exception e) {
            }

            String todayBBKCScore = "";
            try {
                todayBBKCScore = dataList[1];
            } catch (Exception e) {
            }

            String todayXQLYScore = "";
            try {
                todayXQLYScore = dataList[2];
            } catch (Exception e) {
            }

            String loginLv = "";
            try {
                loginLv = dataList[3];
            } catch (Exception e) {
            }

            String loginScoreDesc = "";
            try {
                loginScoreDesc = dataList[4];
            } catch (Exception e) {
            }

            String bbkcScoreDesc = "";
            try {
                bbkcScoreDesc = dataList[5];
            } catch (Exception e) {
            }

            String xqlyScoreDesc = "";
            try {
                xqlyScoreDesc = dataList[6];
            } catch (Exception e) {
            }

            // Field 3 acts only as a switch: any value that StringUtil.toInt reads as positive
            // shows the level line.
            boolean showLv = StringUtil.toInt(loginLv, 0) > 0;
            SpannableStringBuilder textLoginScore = new SpannableStringBuilder();
            SpannableStringBuilder textLoginScoreDesc = new SpannableStringBuilder();

            SpannableStringBuilder textTodayBBKCScore = new SpannableStringBuilder();
            SpannableStringBuilder textTodayBBKCScoreDesc = new SpannableStringBuilder();

            SpannableStringBuilder textTodayXQLYScore = new SpannableStringBuilder();
            SpannableStringBuilder textTodayXQLYScoreDesc = new SpannableStringBuilder();

            // A positive score replaces the $ in the resource template, and only that number is
            // colored. For example, if the result were "got 15 points", start is 4 and end is 6.
            // Scores that StringUtil.toInt does not read as positive show the fallback resource
            // text instead.
            if(StringUtil.toInt(loginScore, 0)>0){
                String scoreStr = context.getString(R.string.dialog_login_score).replace("$", loginScore);
                int start = scoreStr.indexOf(loginScore);
                textLoginScore.append(getSpannableString(scoreStr, start, start + loginScore.length()));
            }else{
                textLoginScore.append(context.getString(R.string.dialog_login_score_desc));
            }
            if(StringUtil.toInt(todayBBKCScore, 0)>0){
                String scoreStr = context.getString(R.string.dialog_bbkc_score).replace("$", todayBBKCScore);
                int start = scoreStr.indexOf(todayBBKCScore);
                textTodayBBKCScore.append(getSpannableString(scoreStr, start, start + todayBBKCScore.length()));
            }else{
                textTodayBBKCScore.append(context.getString(R.string.dialog_bbkc_score_desc));
            }
            if(StringUtil.toInt(todayXQLYScore, 0)>0){
                String scoreStr = context.getString(R.string.dialog_xqly_score).replace("$", todayXQLYScore);
                int start = scoreStr.indexOf(todayXQLYScore);
                textTodayXQLYScore.append(getSpannableString(scoreStr, start, start + todayXQLYScore.length()));
            }else{
                textTodayXQLYScore.append(context.getString(R.string.dialog_xqly_score_desc));
            }

            // Descriptions are shown as given, and only the text StringUtil.findNumber returns is
            // colored, at its first occurrence. An empty result leaves the description uncolored.
            if(!StringUtil.isEmpty(loginScoreDesc)){
                String keyStr = StringUtil.findNumber(loginScoreDesc);
                if(!StringUtil.isEmpty(keyStr)){
                    int start = loginScoreDesc.indexOf(keyStr);
                    textLoginScoreDesc.append(getSpannableString(loginScoreDesc, start, start + keyStr.length()));
                }else{
                    textLoginScoreDesc.append(loginScoreDesc);
                }
            }else{
                textLoginScoreDesc.append("");
            }
            if(!StringUtil.isEmpty(bbkcScoreDesc)){
                String keyStr = StringUtil.findNumber(bbkcScoreDesc);
                if(!StringUtil.isEmpty(keyStr)){
                    int start = bbkcScoreDesc.indexOf(keyStr);
                    textTodayBBKCScoreDesc.append(getSpannableString(bbkcScoreDesc, start, start + keyStr.length()));
                }else{
                    textTodayBBKCScoreDesc.append(bbkcScoreDesc);
                }
            }else{
                textTodayBBKCScoreDesc.append("");
            }
            if(!StringUtil.isEmpty(xqlyScoreDesc)){
                String keyStr = StringUtil.findNumber(xqlyScoreDesc);
                if(!StringUtil.isEmpty(keyStr)){
                    int start = xqlyScoreDesc.indexOf(keyStr);
                    textTodayXQLYScoreDesc.append(getSpannableString(xqlyScoreDesc, start, start + keyStr.length()));
                }else{
                    textTodayXQLYScoreDesc.append(xqlyScoreDesc);
                }
            }else{
                textTodayXQLYScoreDesc.append("");
            }

            if (showLv) {
                // The crown depends on the login user type and is drawn at its intrinsic size to
                // the right of the level text.
                Drawable drawable = context.getResources().getDrawable(
                        AppUtil.getUserTypeCrown(AccountLogic.getLoginUserType(context)));
                tvLevel.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                tvLevel.setText(AppUtil.getLevelText(level));
                tvLevel.setVisibility(View.VISIBLE);
            } else {
                tvLevel.setVisibility(View.GONE);
            }

            // Text is set only when value was non-empty; otherwise the name and score views keep
            // their layout defaults.
            tvUname.setText(loginUname);
            tvLoginScore.setText(textLoginScore);
            tvLoginScoreDesc.setText(textLoginScoreDesc);

            tvBBKCScore.setText(textTodayBBKCScore);
            tvBBKCScoreDesc.setText(textTodayBBKCScoreDesc);

            tvXQLYScore.setText(textTodayXQLYScore);
            tvXQLYScoreDesc.setText(textTodayXQLYScoreDesc);
        }
    }

    private void initEvent() {
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Returns a copy of str with one fixed foreground color from start to end. The range must
     * satisfy 0 <= start <= end <= str.length(), or setSpan throws. EXCLUSIVE_EXCLUSIVE leaves
     * text later inserted at either edge uncolored.
     */
    private SpannableStringBuilder getSpannableString(String str, int start, int end) {
        SpannableStringBuilder spannableString = new SpannableStringBuilder(str);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#fc7931")), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); //文字颜色
        return spannableString;
    }
}
