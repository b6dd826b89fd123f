/*
 * Shows one knowledge article and lets the logged-in user toggle its bookmark. If the intent
 * carries a Knowledge under "data", it is rendered directly. Otherwise only EXTRA_TARGET_ID is
 * known, and the presenter loads the details and calls back into showDetail. loadedRemotely
 * records which source was used, so that onCollectSuccess updates the matching model. collected
 * mirrors the bookmark state shown by the header's right button.
 */
package com.elbevik.app.xuequ.qzht.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elbevik.app.library.support.util.TimeUtil;
import com.elbevik.app.library.support.util.UIHelper;
import com.elbevik.app.xuequ.common.base.BaseAppMVPActivity;
import com.elbevik.app.xuequ.common.util.AccountLogic;
import com.elbevik.app.xuequ.common.util.CommonToast;
import com.elbevik.app.xuequ.qzht.R;
import com.elbevik.app.xuequ.qzht.R2;
import com.elbevik.app.xuequ.qzht.model.Knowledge;
import com.elbevik.app.xuequ.qzht.model.KnowledgeDetails;
import com.elbevik.app.xuequ.qzht.presenter.KnowledgeDetailContract;
import com.elbevik.app.xuequ.qzht.presenter.KnowledgeDetailPresenter;

public class KnowledgeDetailsAct extends BaseAppMVPActivity<KnowledgeDetailPresenter> implements KnowledgeDetailContract.View {

    public static final String EXTRA_TARGET_ID = "extra.target.id";

    @BindView(R2.id.ib_head_back)
    public ImageButton ibHeadBack;
    @BindView(R2.id.tv_head_center_title)
    public TextView tvHeadTitle;
    @BindView(R2.id.ib_head_right)
    public ImageButton ivHeadRight;

    @BindView(R2.id.tv_recommend)
    public TextView tvRecommend;
    @BindView(R2.id.tv_title)
    public TextView tvTitle;
    @BindView(R2.id.tv_type)
    public TextView tvType;
    @BindView(R2.id.tv_time)
    public TextView tvTime;
    @BindView(R2.id.webView)
    public WebView webView;

    /**
     * collected sets the right button's icon and the type of the next collect request;
     * loadedRemotely is false when the intent supplied a Knowledge and true when the presenter
     * loads the details.
     */
    public boolean collected, loadedRemotely;

    public String userId;
    public String targetId;
    public Knowledge knowledge;
    public KnowledgeDetails knowledgeDetails;
    public int collectType = 1;    //1添加，2删除

    /**
     * The id goes in as an int extra; initView reads it back as a plain object and turns it into a
     * String.
     */
    public static void start(Activity activity, int id) {
        Intent intent = new Intent(activity, KnowledgeDetailsAct.class);
        intent.putExtra(EXTRA_TARGET_ID, id);
        activity.startActivity(intent);
    }

    @Override
    public KnowledgeDetailPresenter injectDependencies() {
        // Fills userId and knowledge, which initView and the click handler read later.
        userId = AccountLogic.getLoginUserId(mAppContext);
        knowledge = getIntent().getParcelableExtra("data");
        return new KnowledgeDetailPresenter(this, mAppContext);
    }

    @Override
    public void showDetail(boolean isSuccess, KnowledgeDetails info) {
        // If filling any view throws (for example, a null field in the model), the catch stops the
        // remaining steps and leaves those views unchanged.
        try {
            if (!isSuccess) {
                targetId = knowledge.getId();
                // Any iscoll value other than "0" counts as bookmarked: "1" gives icon
                // common_btn_flag_3, and "0" gives common_btn_flag_4.
                collected = knowledge.getIscoll().equals("0") ? false : true;
                ivHeadRight.setBackgroundResource(collected ? R.drawable.common_btn_flag_3 : R.drawable.common_btn_flag_4);
                tvTitle.setText(knowledge.getTitle());
                tvRecommend.setVisibility(knowledge.getIscommend().equals("1") ? View.VISIBLE : View.GONE);
                tvType.setText(knowledge.getClassname());
                // The time line is TimeUtil.formatDate of the add time followed by 发布.
                tvTime.setText(TimeUtil.formatDate(knowledge.getAddtime()) + "发布");
                // The content is prefixed with two spaces and loaded as UTF-8 HTML through
                // loadDataWithBaseURL.
                webView.loadDataWithBaseURL("fake://not/needed", "  " + knowledge.getContents(), "text/html", "utf-8", "");
            } else {
                knowledgeDetails = info;
                targetId = knowledgeDetails.getId();
                collected = knowledgeDetails.getIscoll() ? false : true;
                ivHeadRight.setBackgroundResource(collected ? R.drawable.common_btn_flag_3 : R.drawable.common_btn_flag_4);
                tvTitle.setText(knowledgeDetails.getTitle());
                tvRecommend.setVisibility(knowledgeDetails.getIscommend().equals("1") ? View.VISIBLE : View.GONE);
                tvType.setText(knowledgeDetails.getClassname());
                tvTime.setText(TimeUtil.formatDate(knowledgeDetails.getAddtime()) + "发布");
                webView.loadDataWithBaseURL("fake://not/needed", "  " + knowledgeDetails.getContents(), "text/html", "utf-8", "");
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void onCollectSuccess() {
        // The toast reflects the state before the flip: collect_cancel if the article was
        // bookmarked, otherwise collect_success.
        showToast(CommonToast.ToastType.SUCCESS, getString(collected ? R.string.collect_cancel : R.string.collect_success));
        collected = !collected;
        // Writes the flipped state back as "1" or "0" into whichever model was rendered.
        if (!loadedRemotely) {
            knowledge.setIscoll(collected ? "1" : "0");
        } else {
            knowledgeDetails.setIscoll(collected ? "1" : "0");
        }
        ivHeadRight.setBackgroundResource(collected ? R.drawable.common_btn_flag_3 : R.drawable.common_btn_flag_4);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.qzht_act_knowledge_details;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        tvHeadTitle.setText("亲子知识");
        ivHeadRight.setVisibility(View.VISIBLE);

        // knowledge is set from the intent in injectDependencies; if it is present, the article
        // renders locally and no request is made.
        if (knowledge != null) {
            loadedRemotely = false;
            showDetail(false, null);
        } else {
            // 只有 id，从服务端加载详情；id 可能以数字或字符串传入
            loadedRemotely = true;
            Bundle extras = getIntent().getExtras();
            // extras.get returns the stored value whatever its type, so an int 42 becomes "42" and
            // a String passes through unchanged; a missing extra or missing extras leave targetId
            // null.
            Object extraTargetId = extras != null ? extras.get(EXTRA_TARGET_ID) : null;
            targetId = extraTargetId != null ? String.valueOf(extraTargetId) : null;
            getPresenter().loadKnowledgeDetail(targetId, userId);
        }
    }

    @OnClick({R2.id.ib_head_back, R2.id.ib_head_right})
    public void onClick(View v) {
        if (UIHelper.isFastDoubleClick()) {
            return;
        }
        int id = v.getId();
        if (id == R.id.ib_head_back) {
            finish();
        } else if (id == R.id.ib_head_right) {
            //收藏
            collectType = collected ? 2 : 1;
            getPresenter().collect(targetId, userId, collectType);
        }
    }

}
