/*
 * Full-screen picker for listen-bar menus, shown over the player and closed with a pop animation.
 * newPresenter reads the logged-in user id, the current play tag and a theme index from the intent
 * and builds ListenBarMenuPresenter. initView stretches the root to the display, applies defaults,
 * colours the menu panel and asks for storage permission. processLogic asks the presenter for
 * menus, and the presenter calls back showMenus and showPlayListNums. Choosing a menu opens either
 * the player or the music list and then closes this screen. Once storage permission is granted,
 * saveAndQueryMenus runs.
 */
package com.elbevik.app.xuequ.module.listenbar.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.elbevik.app.library.support.util.ResourcesUtil;
import com.elbevik.app.xuequ.base.ActivityDependencies;
import com.elbevik.app.xuequ.common.base.BaseAppMVPActivity;
import com.elbevik.app.xuequ.common.constant.CommonConst;
import com.elbevik.app.xuequ.common.util.AppUtil;
import com.elbevik.app.xuequ.common.util.AccountLogic;
import com.elbevik.app.xuequ.common.model.ListenBarMenu;
import com.elbevik.app.xuequ.common.model.PlayListNum;
import com.elbevik.app.xuequ.module.listenbar.presenter.ListenBarMenuPresenter;
import com.elbevik.app.xuequ.module.listenbar.presenter.MenuContract;
import com.elbevik.app.xuequ.module.listenbar.view.adapter.ListenBarMenuAdapter;
import com.tianying.xuequyouer.activity.R;

import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public class ListenBarMenuListAct extends BaseAppMVPActivity<ListenBarMenuPresenter> implements
        MenuContract.MenuView {

    @BindView(R.id.ly_listenbar_menu)
    LinearLayout lyRoot;
    @BindView(R.id.lv_listenbar_menu)
    ListView lvMenus;
    @BindView(R.id.ly_menu_list)
    LinearLayout lyMenus;

    /**
     * Created on the first showMenus call; showPlayListNums writes into it.
     */
    private ListenBarMenuAdapter menuAdapter;

    /**
     * Read from the intent extra "curPlayTagId", defaulting to 0, and handed to the presenter in
     * newPresenter.
     */
    private long playTagId;
    private String userId;
    /**
     * Index passed to AppUtil.getRandomColor and forwarded to the music list as "curTheme"; values
     * above 6 are reset to 0.
     */
    private int theme;

    @Override
    public ListenBarMenuPresenter injectDependencies() {
        return newPresenter();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.act_listenbar_menu_list;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // The root is given the default display's width and height in pixels, so the layout covers
        // the whole screen whatever its XML size.
        Display display = getWindowManager().getDefaultDisplay();
        ViewGroup.LayoutParams params = lyRoot.getLayoutParams();
        params.width = display.getWidth();
        params.height = display.getHeight();
        lyRoot.setLayoutParams(params);
        // 0 means the intent carried no tag, so the field falls back to TAG_ID_SBTT.
        if(playTagId == 0) {
            playTagId = ListenBarMenu.TAG_ID_SBTT;
        }
        // For example, theme 9 becomes 0 while theme 3 is kept.
        if(theme > 6) {
            theme = 0;
        }
        // The menu panel colour follows the theme index; ResourcesUtil turns the resource id into
        // a colour value.
        lyMenus.setBackgroundColor(ResourcesUtil.getColor(mAppContext, AppUtil.getRandomColor(theme)));
        requestStoragePermission();
    }

    @Override
    public void processLogic() {
        // Menus are loaded for the user id read in newPresenter; results arrive through showMenus.
        getPresenter().loadMenus(userId);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // After the default back handling, this reuses the blank-area close so the pop animation
        // is applied; the view argument is unused there.
        onClickBlank(null);
    }

    @OnClick(R.id.ly_blank)
    public void onClickBlank(View view) {
        finish();
        // Called right after finish so the pop_enter and pop_out animations apply to this exit.
        overridePendingTransition(R.anim.pop_enter, R.anim.pop_out);
    }

    @OnItemClick(R.id.lv_listenbar_menu)
    public void onMenuClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The position indexes the presenter's menu list, the same list the adapter was built
        // from, so rows and menus line up.
        ListenBarMenu menu = getPresenter().getMenus().get(position);
        // Tag -4 opens the player directly instead of the music list
        if(menu.getTagId() == ListenBarMenu.TAG_ID_SBTT) {
            // The player is started with no song list, only the chosen menu and its position.
            ListenBarIndexAct.start(this, null, menu, position);
        } else {
            Intent intent = new Intent(mAppContext, ListenBarMusicListAct.class);
            // ListenBarMusicListAct reads these back as the Serializable "menu" and the int
            // "curTheme".
            intent.putExtra("menu", menu);
            intent.putExtra("curTheme", theme);
            startActivity(intent);
        }
        // Finishes in both branches, so the picker never stays under the screen it opened.
        finish();
    }

    @Override
    public void showMenus() {
        // The first call builds the adapter over the presenter's list; later calls only notify, so
        // updates show only if they are made in that same list object.
        if(menuAdapter == null) {
            menuAdapter = new ListenBarMenuAdapter(mAppContext, getPresenter().getMenus());
            lvMenus.setAdapter(menuAdapter);
        }else {
            menuAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showPlayListNums(List<PlayListNum> nums) {
        // Passes per-list counts to the adapter.
        menuAdapter.setPlayListNums(nums);
    }

    public ListenBarMenuPresenter newPresenter() {
        // Fills userId, playTagId and theme before the presenter is built, because the presenter
        // constructor receives the user id and tag.
        userId = AccountLogic.getLoginUserId(mAppContext);
        playTagId = getIntent().getIntExtra("curPlayTagId", 0);
        theme = getIntent().getIntExtra("curTheme", 0);
        return new ListenBarMenuPresenter(this, mAppContext, userId, playTagId);
    }


    /**
     * 申请所有需要的权限
     */
    private void requestStoragePermission() {
        // Uses the base class helper with a rationale string, a request code and the storage
        // permission array; the result comes back to onPermissionsDenied or onPermissionsGranted.
        performCodeWithPermission(getString(R.string.permission_app_storage), CommonConst.REQUEST_CODE_PERMISSION_STORAGE, CommonConst.PERMISSION_STORAGE);
    }

    @Override
    public void onPermissionsDenied(int requestCode, List perms) {
        super.onPermissionsDenied(requestCode, perms);
        switch (requestCode) {
            case CommonConst.REQUEST_CODE_PERMISSION_STORAGE:
                // A denial asks again, so the request repeats until it is granted; a permanent
                // denial is not asked again, as the system would refuse it at once.
                if (!EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
                    requestStoragePermission();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List perms) {
        super.onPermissionsGranted(requestCode, perms);
        switch (requestCode) {
            case CommonConst.REQUEST_CODE_PERMISSION_STORAGE:
                // Continues only when at least as many permissions were granted as were requested;
                // for instance, if the array held two entries and only one came back, nothing
                // happens.
                if (perms.size() < CommonConst.PERMISSION_STORAGE.length)
                    return;
                // With storage granted, the presenter saves and re-queries the menus.
                getPresenter().saveAndQueryMenus();
                break;
            default:
                break;
        }
    }
}
