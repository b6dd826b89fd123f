/*
 * Shows one parenting-knowledge article: its title, category, publish time, recommended badge and
 * HTML body, plus a collect toggle in the header. createPresenter first reads a Knowledge object
 * from the "data" extra and the logged-in user id. initView then renders that object directly, or,
 * if it is absent, requests the details by the id from start's extra and waits for
 * showKnowledgeDetails. Pressing the header's right button sends a collect or cancel request.
 * onCollectionSynced then flips the local state, updates whichever model was shown and broadcasts
 * the change.
 */
package com.elbevik.app.xuequ.module.offspr.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elbevik.android.common.util.TimeUtil;
import com.elbevik.android.common.util.UIHelper;
import com.elbevik.app.xuequ.base.ActivityDependencies;
import com.elbevik.app.xuequ.base.BaseAppMVPActivity;
import com.elbevik.app.xuequ.module.account.manager.AccountLogic;
import com.elbevik.app.xuequ.module.offspr.model.Knowledge;
import com.elbevik.app.xuequ.module.offspr.model.KnowledgeDetails;
import com.elbevik.app.xuequ.module.offspr.presenter.KnowledgeDetailsContract;
import com.elbevik.app.xuequ.module.offspr.presenter.KnowledgeDetailsPresenter;
import com.tianying.xuequyouer.activity.R;

public class KnowledgeDetailsAct extends BaseAppMVPActivity implements KnowledgeDetailsContract.View {
    @BindView(R.id.ib_head_back)
    ImageButton ibHeadBack;
    @BindView(R.id.tv_head_center_title)
    TextView tvHeadTitle;
    @BindView(R.id.ib_head_right)
    ImageButton ivHeadRight;
    @BindView(R.id.tv_recommend)
    TextView tvRecommend;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.webView)
    WebView webView;

    private final static String targetIdExtra = "extra.targetId";

    /**
     * Request type sent with syncCollection. onClick sets it to 0x01 when the article is not
     * collected and to 0x02 when it already is.
     */
    private int collectType = 0x1;

    private String knowledgeId;

    private String userId;
    /**
     * Current collect state. It sets the header icon: btn_flag_3 when collected, btn_flag_4 when
     * not.
     */
    private boolean collected;

    private KnowledgeDetails knowledgeDetails;
    private Knowledge knowledge;
    /**
     * True when the article came from the presenter as KnowledgeDetails, false when it was passed
     * in as Knowledge. onCollectionSynced uses it to choose which model to update.
     */
    private boolean needsFetch;

    @Override
    protected int getLayoutResId() {
        return R.layout.act_knowledge_details;
    }

    /**
     * 跳转入口
     * @param activity activity
     * @param materialId materialId
     */
    public static void start(Activity activity, int materialId){
        Intent intent = new Intent(activity, KnowledgeDetailsAct.class);
        // initView reads this extra as a String
        intent.putExtra(targetIdExtra, String.valueOf(materialId));
        activity.startActivity(intent);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        tvHeadTitle.setText("亲子知识");
        ivHeadRight.setVisibility(View.VISIBLE);

        // knowledge is filled in createPresenter, which must therefore run before initView.
        if (knowledge != null){
            needsFetch = false;
            showKnowledgeDetails(needsFetch,null);
        } else {
            needsFetch = true;
            // start stores the id as a String, so it is read back with getStringExtra. An int
            // extra under the same key would come back null here.
            knowledgeId = getIntent().getStringExtra(targetIdExtra);
            ((KnowledgeDetailsPresenter) getPresenter()).loadKnowledgeDetail(knowledgeId, userId);
        }
    }

    @OnClick({R.id.ib_head_back, R.id.ib_head_right})
    public void onClick(View view) {
        if (!UIHelper.isFastDoubleClick()) {
            switch (view.getId()) {
                case R.id.ib_head_back:
                    finish();
                    break;
                case R.id.ib_head_right:
                    // The request is the reverse of the current state. collected itself is only
                    // changed in onCollectionSynced, after the server confirms.
                    if (collected){
                        collectType = 0x02;
                    } else {
                        collectType = 0x01;
                    }
                    ((KnowledgeDetailsPresenter) getPresenter()).syncCollection(knowledgeId, userId, collectType);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void showKnowledgeDetails(boolean useDetails, KnowledgeDetails details) {
        try {
            if(!useDetails){
                knowledgeId = knowledge.getId();

                // Only the exact string "0" means not collected, so "1" or any other value counts
                // as collected. A null value throws, and the catch below absorbs it, leaving the
                // rest of the view unfilled.
                collected = knowledge.getIscoll().equals("0") ? false : true;
                ivHeadRight.setBackgroundResource(collected ? R.drawable.btn_flag_3 : R.drawable.btn_flag_4);

                tvTitle.setText(knowledge.getTitle());
                tvRecommend.setVisibility(knowledge.getIscommend().equals("1") ? View.VISIBLE : View.GONE);
                tvType.setText(knowledge.getClassname());
                // toDate4 formats addtime, and "发布" ("published") is appended.
                tvTime.setText(TimeUtil.toDate4(knowledge.getAddtime()) + "发布");
                webView.loadDataWithBaseURL("fake://not/needed", "  " + knowledge.getContents(), "text/html", "utf-8", "");
            } else {
                knowledgeDetails = details;
                knowledgeId = knowledgeDetails.getId();

                collected = knowledgeDetails.getIscoll() ? false : true;
                ivHeadRight.setBackgroundResource(collected ? R.drawable.btn_flag_3 : R.drawable.btn_flag_4);

                tvTitle.setText(knowledgeDetails.getTitle());
                tvRecommend.setVisibility(knowledgeDetails.getIscommend().equals("1") ? View.VISIBLE : View.GONE);
                tvType.setText(knowledgeDetails.getClassname());
                tvTime.setText(TimeUtil.toDate4(knowledgeDetails.getAddtime()) + "发布");
                webView.loadDataWithBaseURL("fake://not/needed", "  " + knowledgeDetails.getContents(), "text/html", "utf-8", "");
            }

        } catch (Exception e){
            // incomplete data is silently ignored
        }
    }

    @Override
    public void onCollectionSynced() {
        // The toast is chosen from the state before the toggle. Collected before means the request
        // was a cancel, so collect_cancel is shown.
        showToast(collected ? getString(R.string.collect_cancel) : getString(R.string.collect_success));
        collected = !collected;

        if (!needsFetch){
            // The model is stored as "1" or "0", matching the string check in
            // showKnowledgeDetails.
            knowledge.setIscoll(collected ? "1" : "0");
        } else {
            knowledgeDetails.setIscoll(collected ? "1" : "0");
        }

        ivHeadRight.setBackgroundResource(collected ? R.drawable.btn_flag_3 : R.drawable.btn_flag_4);

        ((KnowledgeDetailsPresenter) getPresenter()).broadcastCollectChange("" + knowledgeId, collected);
    }

    public KnowledgeDetailsPresenter createPresenter() {
        // Besides building the presenter, this sets userId and knowledge, which initView and later
        // requests read.
        userId = AccountLogic.getLoginUserId(mAppContext);
        knowledge = (Knowledge) getIntent().getSerializableExtra("data");
        return new KnowledgeDetailsPresenter(this, mAppContext);
    }

    @Override
    public ActivityDependencies.BaseMvpPresenter injectDependencies() {
        return createPresenter();
    }
}
