/*
 * Shows this year's monthly issues as a swipeable stack of cards, with a label that follows the
 * top card. Creating the presenter records the user id and the current year. processLogic then
 * asks for storage permission. When it is granted, the screen either loads issues over the network
 * or loads local data and shows it at once. showBabyMains picks the label, reverses the list in
 * place and binds it to the card stack. Swiping a card updates the label. Tapping a card opens
 * BabyMonthListAct for that issue. Both listeners look cards up by index in the presenter's
 * getBabyMains() list.
 */
package com.elbevik.app.xuequ.module.baby.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;

import com.elbevik.app.library.support.util.StringUtil;
import com.elbevik.app.library.support.util.UIHelper;
import com.elbevik.app.xuequ.common.base.BaseAppMVPActivity;
import com.elbevik.app.xuequ.common.constant.CommonConst;
import com.elbevik.app.xuequ.common.util.AppUtil;
import com.elbevik.app.xuequ.common.view.activity.CommonWebViewAct;
import com.elbevik.app.xuequ.common.widget.emptylayout.ProgressFrameLayout;
import com.elbevik.app.xuequ.common.widget.swipablecards.OnCardChangeListener;
import com.elbevik.app.xuequ.common.widget.swipablecards.OnCardItemClickListener;
import com.elbevik.app.xuequ.common.widget.swipablecards.cardstack.CardStack;
import com.elbevik.app.xuequ.common.util.AccountLogic;
import com.elbevik.app.xuequ.module.baby.presenter.BabyHomeContract;
import com.elbevik.app.xuequ.module.baby.presenter.BabyHomePresenter;
import com.elbevik.app.xuequ.module.baby.model.BabyMain;
import com.elbevik.app.xuequ.module.baby.view.adapter.BabyMainAdapter;
import com.tianying.xuequyouer.activity.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public class BabyIndexAct extends BaseAppMVPActivity<BabyHomePresenter>
    implements BabyHomeContract.BabyHomeView {

    @BindView(R.id.ib_head_back)
    ImageButton headBack;
    @BindView(R.id.tv_head_center_title)
    TextView headTitle;
    @BindView(R.id.ib_head_right)
    ImageButton headRight;
    @BindView(R.id.cs_turning_page) CardStack csTurningPage;
    @BindView(R.id.tv_month) TextView tvMonth;
    @BindView(R.id.progress_layout) ProgressFrameLayout mProgressLayout;

    /**
     * Set in createPresenter and reused by the retry button and the permission callback, so every
     * load asks for the same user and year.
     */
    private String userId;
    private int year;
    private BabyMainAdapter adapter;

    /**
     * Delegates to createPresenter, which also fills userId and year as a side effect, so those
     * fields are ready as soon as the presenter exists.
     */
    @Override public BabyHomePresenter injectDependencies() {
        return createPresenter();
    }

    @Override public int getLayoutResId() {
        return R.layout.act_baby_index;
    }

    @Override public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        headTitle.setText("家有棒小孩");

        headRight.setImageResource(R.drawable.btn_help);
        headRight.setVisibility(View.VISIBLE);

        // Shows the current month until showBabyMains replaces it with the month of the chosen
        // issue.
        int month = AppUtil.getMonth();
        tvMonth.setText(month + "月刊");
    }

    @Override public void initEvent() {
        headBack.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                finish();
            }
        });
        headRight.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                CommonWebViewAct.startIntent(BabyIndexAct.this, "http://www.kids-help.example/HelpDocument/CoolKids.htm",
                    "家有棒小孩 期刊阅读指导", null, false, false, true);
            }
        });

        csTurningPage.setOnCardChangeListener(new OnCardChangeListener() {
            @Override public void onCardChanged(int position) {
                // The card position is used as an index into the presenter's list. A null entry
                // leaves the label unchanged.
                BabyMain dto = getPresenter().getBabyMains().get(position);
                if (dto != null) {
                    tvMonth.setText(dto.getMonth() + "月刊");
                }
            }
        });
        csTurningPage.setOnItemClickListener(new OnCardItemClickListener() {
            @Override public void onItemClickListener(int position) {
                // Drops a tap that follows the previous one too quickly, so a double tap opens the
                // month list only once.
                if (UIHelper.isFastDoubleClick()) return;
                BabyMain dto = getPresenter().getBabyMains().get(position);
                // Only issues with a non-empty id open the month list. The issue's month and third
                // image are passed as the title and cover.
                if (!StringUtil.isEmpty(dto.getId())) {
                    BabyMonthListAct.start(BabyIndexAct.this, dto, dto.getId(), "" + dto.getMonth(), dto.getImgs3());
                }
            }
        });
    }

    @Override public void processLogic() {
        // All loading waits for the permission result, so nothing is fetched until
        // onPermissionsGranted runs.
        requestStoragePermission(); //请求文件读取权限
    }

    public BabyHomePresenter createPresenter() {
        userId = AccountLogic.getLoginUserId(mAppContext);
        year = Calendar.getInstance().get(Calendar.YEAR); //默认是请求整年的目录
        return new BabyHomePresenter(this, mAppContext, userId, year);
    }

    @Override public void showBabyMains(ArrayList<BabyMain> list) {
        // With no issues the card stack is hidden. An online device gets the empty view. An
        // offline device gets an error view whose retry reloads with the stored userId and year.
        if (list.size() == 0) {
            csTurningPage.setVisibility(View.GONE);
            if (hasNetwork()) {
                mProgressLayout.showEmpty(R.drawable.common_list_empty,
                    getString(R.string.empty_no_message), null);
            } else {
                mProgressLayout.showError(R.drawable.ic_no_network,
                    getString(R.string.network_not_connected), null,
                    getString(R.string.empty_btn_click_retry), new View.OnClickListener() {
                        @Override public void onClick(View v) {
                            getPresenter().loadBabyHome(userId, year);
                        }
                    });
            }
            return;
        }
        mProgressLayout.showContent();

        // The label is picked before the list is reversed: the issue for the current month, or
        // else the last item, which becomes the top card.
        int month = AppUtil.getMonth();
        // Example: if the list holds months 1 to 3 and the current month is 5, the loop finds no
        // match and month 3 stays selected. Both sides are compared as strings, whatever type
        // getMonth returns.
        BabyMain dto = list.get(list.size() - 1);
        for (BabyMain item : list) {
            if (item != null && String.valueOf(item.getMonth()).equals(String.valueOf(month))) {
                dto = item;
                break;
            }
        }
        tvMonth.setText(dto.getMonth() + "月刊");

        // The reverse mutates the caller's list. In the offline path that list is the presenter's
        // own list, so card positions still match getBabyMains() indices.
        Collections.reverse(list);

        adapter = new BabyMainAdapter(this, list);
        csTurningPage.setVisibility(View.VISIBLE);
        csTurningPage.setAdapter(adapter);
        // Example: with 2 issues the stack shows 2 cards. With 4 or more, the stack keeps its own
        // default count.
        if (list.size() < 4) {//小于4张卡牌
            csTurningPage.setVisibleCardNum(list.size());
        }
        csTurningPage.setMoveDirection(true);
        csTurningPage.setStackMargin(20);
    }

    private void requestStoragePermission() {
        String rationale = getString(R.string.permission_app_storage);
        performCodeWithPermission(rationale, CommonConst.REQUEST_CODE_PERMISSION_STORAGE,
            CommonConst.PERMISSION_STORAGE);
    }

    @Override public void onPermissionsGranted(int requestCode, List perms) {
        super.onPermissionsGranted(requestCode, perms);
        //... 这里获取文件存储权限的回调
        if (requestCode == CommonConst.REQUEST_CODE_PERMISSION_STORAGE
            && perms.size() >= CommonConst.PERMISSION_STORAGE.length) {
            if (hasNetwork()) {
                getPresenter().loadBabyHome(userId, year);
            } else {
                // Offline, the local data is shown directly through showBabyMains rather than by
                // waiting for a presenter callback.
                getPresenter().loadLocalData();
                showBabyMains(getPresenter().getBabyMains());
            }
        }
    }

    @Override public void onPermissionsDenied(int requestCode, List perms) {
        super.onPermissionsDenied(requestCode, perms);
        // A denial asks again, so the screen keeps prompting until storage access is granted; a
        // permanent denial is not asked again, as the system would refuse it at once.
        if (requestCode == CommonConst.REQUEST_CODE_PERMISSION_STORAGE) {
            if (!EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
                requestStoragePermission();
            }
        }
    }
}
