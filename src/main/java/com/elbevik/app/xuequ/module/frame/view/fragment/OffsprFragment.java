/*
 * Hosts two child fragments behind a segmented tab group and switches between them. initView takes
 * the child fragment manager, and initEvent registers the checked-change listener and then checks
 * the first tab, which calls showTab to build the first child. showTab hides whichever children
 * already exist, then adds the selected child on first use or shows it after that. Each child is
 * therefore created once and stays in the container.
 */
package com.elbevik.app.xuequ.module.frame.view.fragment;

import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.elbevik.android.common.widget.segmented.SegmentedGroup;
import com.elbevik.app.xuequ.base.BaseAppFragment;
import com.elbevik.app.xuequ.common.util.AppUtil;
import com.elbevik.app.xuequ.module.offspr.view.fragment.KnowledgeFragment;
import com.elbevik.app.xuequ.module.offspr.view.fragment.ThemeFragment;
import com.tianying.xuequyouer.activity.R;

public class OffsprFragment extends BaseAppFragment {
    @BindView(R.id.seg_tab_group)
    SegmentedGroup rgTab;

    @BindView(R.id.rb_knowledge)
    RadioButton rbKnowledge;

    @BindView(R.id.rb_theme)
    RadioButton rbTheme;

    private FragmentManager fragmentManager;
    private KnowledgeFragment knowledgeFragment;
    private ThemeFragment themeFragment;

    @Override
    protected int getLayoutResId() {
        return R.layout.fgmt_tab_offspr;
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        // showTab needs this manager, so it must be set before any tab is checked.
        fragmentManager = getChildFragmentManager();
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        rgTab.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkId) {
                showTab(checkId);
            }
        });
        // Checked after the listener is registered, so the knowledge child appears on first load.
        rbKnowledge.setChecked(true);
    }

    @Override
    protected void showGuide() {
        AppUtil.initGuide(mContext, e(), 2);
    }

    private void showTab(int id) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Hiding both first means only the selected child ends up visible.
        hideFragments(transaction);
        switch (id) {
            case R.id.rb_knowledge:
                if (knowledgeFragment == null) {
                    knowledgeFragment = new KnowledgeFragment();
                    // First selection creates the child and adds it to the container; later
                    // selections only show it.
                    transaction.add(R.id.fragment_content, knowledgeFragment);
                } else {
                    transaction.show(knowledgeFragment);
                }
                break;
            case R.id.rb_theme:
                if (themeFragment == null) {
                    themeFragment = new ThemeFragment();
                    transaction.add(R.id.fragment_content, themeFragment);
                } else {
                    transaction.show(themeFragment);
                }
                break;
            // An unknown id leaves both children hidden.
            default:
                break;
        }
        transaction.i();
    }

    /**
     * A null child has not been added yet, so it is skipped.
     */
    private void hideFragments(FragmentTransaction transaction) {
        if (knowledgeFragment != null) {
            transaction.hide(knowledgeFragment);
        }
        if (themeFragment != null) {
            transaction.hide(themeFragment);
        }
    }
}
