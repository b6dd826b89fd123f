/*
 * Runs a QR-code scan screen: it asks for the camera and storage permissions, shows a ZXing
 * CaptureFragment, and sends each decoded text to FrameApi.getModuleByCode to find what the code
 * points to. initView loads the account, week id and the fromHome flag, then asks for permissions;
 * scanning starts only once onPermissionsGranted or the settings-screen return confirms them. A
 * decoded string goes to requestScanResult. When fromHome is set, the server's HomeItemBean is
 * sent to jumpTo, which opens the matching module. Otherwise the raw text goes back to the caller
 * as the activity result. A server error shows a toast and starts a new scan.
 */
package com.elbevik.app.xuequ.frame.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.elbevik.app.library.network.listener.ApiRequestListener;
import com.elbevik.app.library.network.model.ApiResponseInfo;
import com.elbevik.app.library.support.util.UIHelper;
import com.elbevik.app.xuequ.common.base.BaseAppActivity;
import com.elbevik.app.xuequ.common.constant.CommonConst;
import com.elbevik.app.xuequ.common.constant.enums.AppJumpTypeEnum;
import com.elbevik.app.xuequ.common.constant.enums.PageJumpTypeEnum;
import com.elbevik.app.xuequ.common.model.Account;
import com.elbevik.app.xuequ.common.router.RouterUtil;
import com.elbevik.app.xuequ.common.router.provider.AccountService;
import com.elbevik.app.xuequ.common.router.provider.DdqzkService;
import com.elbevik.app.xuequ.common.router.provider.DdzxkService;
import com.elbevik.app.xuequ.common.router.provider.MineService;
import com.elbevik.app.xuequ.common.router.provider.QzhdService;
import com.elbevik.app.xuequ.common.util.AccountLogic;
import com.elbevik.app.xuequ.common.util.AppMmkvUtil;
import com.elbevik.app.xuequ.common.util.AppUtil;
import com.elbevik.app.xuequ.common.util.CommonToast;
import com.elbevik.app.xuequ.common.view.activity.CommonWebViewAct;
import com.elbevik.app.xuequ.frame.R;
import com.elbevik.app.xuequ.frame.api.FrameApi;
import com.elbevik.app.xuequ.frame.model.HomeItemBean;
import com.uuzuche.lib_zxing.activity.CaptureFragment;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class QRCodeScanAct extends BaseAppActivity implements CodeUtils.AnalyzeCallback {

    /**
     * Intent extra key for the boolean that chooses between opening the scanned module and
     * returning the raw text; initView reads it with a default of true.
     */
    public static String extraIsFromHome = "extra.is.from.home";

    public FrameApi frameApi;
    public boolean fromHome;

    /**
     * Assigned and cleared by QRCodeScanAct_ViewBinding.
     */
    @BindView(4257)
    public TextView headTitle;

    /**
     * Replaced by a new instance on every startScan call.
     */
    public CaptureFragment captureFragment;

    /**
     * The five service fields are filled by RouterUtil.injectService in initView; jumpTo
     * null-checks them before each use.
     */
    @Autowired
    public AccountService accountService;
    @Autowired
    public DdqzkService ddqzkService;
    @Autowired
    public DdzxkService ddzxkService;
    @Autowired
    public QzhdService qzhdService;
    @Autowired
    public MineService mineService;

    /**
     * Read once in initView; jumpTo builds its game and URL parameters from these, so later
     * account or week changes are not picked up while the screen is open.
     */
    public Account account;
    public int weekId;

    /**
     * Started for result with request code 264; the caller gets RESULT_OK with the "qrcode.result"
     * extra only when fromHome is false and the server returned a module.
     */
    public static void startFromActivity(Activity activity, boolean fromHome) {
        Intent intent = new Intent(activity, QRCodeScanAct.class);
        intent.putExtra(extraIsFromHome, fromHome);
        activity.startActivityForResult(intent, 264);
    }

    /**
     * Same as startFromActivity, but the result is delivered to the fragment's onActivityResult.
     */
    public static void startFromFragment(Fragment fragment, boolean fromHome) {
        Intent intent = new Intent(fragment.getActivity(), QRCodeScanAct.class);
        intent.putExtra(extraIsFromHome, fromHome);
        fragment.startActivityForResult(intent, 264);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.frame_act_qrcode_scan;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Injection must happen before any jumpTo call, or every service field stays null and
        // those branches silently do nothing.
        RouterUtil.injectService(this);

        headTitle.setText(getString(R.string.frame_qrcode_title));
        frameApi = new FrameApi();
        account = AccountLogic.getLoginInfo(this);
        weekId = AppMmkvUtil.getWeekId();

        // Callers that omit the extra get the open-the-module behaviour, not the return-the-text
        // behaviour.
        fromHome = getIntent().getBooleanExtra(extraIsFromHome, true);
        // Scanning is not started here; it waits for the permission callback with request code 2.
        checkCameraPermission(CommonConst.REQUEST_CODE_PERMISSION_CAMERA);
    }

    public final boolean isVisitor() {
        return AccountLogic.isVisitor(mAppContext);
    }

    /**
     * Looks up the scanned text for the current user; on a usable response it either dispatches
     * through jumpTo or returns the text, then finishes in both cases.
     */
    public final void requestScanResult(final String scanResult) {
        frameApi.getModuleByCode(TAG, account.getUserid(), scanResult, new ApiRequestListener<ApiResponseInfo<HomeItemBean>>() {
            @Override
            public void onResponse(ApiResponseInfo<HomeItemBean> apiResponseInfo) {
                // A response arriving after the user left the screen must not start activities or
                // set a result.
                if (isFinishing()) {
                    return;
                }
                HomeItemBean bean = null;
                // Any exception thrown while reading the value is swallowed and leaves bean null.
                try {
                    bean = apiResponseInfo.getValue();
                } catch (Exception e) {
                }
                // With a null bean the scan-failure tip is shown and a new scan is started.
                if(bean != null) {
                    if(fromHome) jumpTo(bean.getJumpType(), bean.getModuleType(), bean.getJumpUrl());
                    else {
                        // The result carries the raw scanned text, not the server's module data.
                        Intent intent = new Intent();
                        intent.putExtra("qrcode.result", scanResult);
                        setResult(RESULT_OK, intent);
                    }
                    finish();
                } else {
                    showToast(CommonToast.ToastType.WARNING, getString(R.string.frame_qrcode_fail_tip));
                    startScan();
                }
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onError(int i, String s, String errorCode) {
                if (isFinishing()) {
                    return;
                }
                // Shows the server's error code string when it is non-empty, otherwise the generic
                // scan-failure tip.
                showToast(CommonToast.ToastType.WARNING, TextUtils.isEmpty(errorCode) ? getString(R.string.frame_qrcode_fail_tip) : errorCode);
                // Puts a fresh capture fragment in place so the user can scan again.
                startScan();
            }
        });
    }

    public final void checkCameraPermission(int requestCode) {
        // Requests the whole CommonConst.PERMISSION_STORAGE_CAMERA set, with the camera rationale
        // string, under the given request code.
        performCodeWithPermission(getString(R.string.permission_app_camera), requestCode, CommonConst.PERMISSION_STORAGE_CAMERA);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returning from the app settings screen opened for the permissions
        if (requestCode == AppSettingsDialog.DEFAULT_SETTINGS_REQ_CODE) {
            // After the settings screen, any permission still missing closes the activity;
            // otherwise scanning starts, since onPermissionsGranted is not involved on this path.
            if (!EasyPermissions.hasPermissions(this, CommonConst.PERMISSION_STORAGE_CAMERA)) {
                finish();
            } else {
                startScan();
            }
        }
    }

    @OnClick({3720})
    public void onClick(View view) {
        // Ignores rapid repeat taps so a double tap cannot call finish twice.
        if (UIHelper.isFastClick()) {
            return;
        }
        int i = view.getId();
        if (i == R.id.ib_head_back) {
            finish();
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        super.onPermissionsGranted(requestCode, perms);
        if (requestCode == CommonConst.REQUEST_CODE_PERMISSION_CAMERA) {
            // Starts only when the granted list is as long as the full required set; a partial
            // grant leaves the screen without a camera view.
            if (CommonConst.PERMISSION_STORAGE_CAMERA.length == perms.size()) {
                startScan();
            }
        }
    }

    @Override
    public void onAnalyzeSuccess(Bitmap mBitmap, String result) {
        // The decoded bitmap is not used; only the text goes to the server.
        requestScanResult(result);
    }

    @Override
    public void onAnalyzeFailed() {
        // Decoding failed on the device, so no server request is made.
        showToast(CommonToast.ToastType.WARNING, getString(R.string.frame_qrcode_fail_tip));
        startScan();
    }

    public final void startScan() {
        // Each call swaps a new fragment into fl_my_container, replacing any earlier one.
        captureFragment = new CaptureFragment();
        captureFragment.setAnalyzeCallback(this);
        // Gives the fragment the custom camera layout through its arguments before the transaction
        // attaches it.
        CodeUtils.setFragmentArgs(captureFragment, R.layout.frame_layout_qrcode_camera);
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_my_container, captureFragment).commitAllowingStateLoss();
    }

    /**
     * Dispatches on jumpType: DEFAULT does nothing, NATIVE picks a module from moduleType, WEBPAGE
     * opens jumpUrl in the web view, and any other value does nothing.
     */
    public final void jumpTo(int jumpType, int moduleType, String jumpUrl) {
        if (jumpType == AppJumpTypeEnum.DEFAULT.getValue()) {
            // None jump

        } else if (jumpType == AppJumpTypeEnum.NATIVE.getValue()) {
            // App jump
            PageJumpTypeEnum jumpTypeEnum = PageJumpTypeEnum.getModule(moduleType);
            switch (jumpTypeEnum) {
                case ACTIVITY:
                    // Visitors are marked for conversion and sent to login instead of the module;
                    // when accountService is null this gate is skipped and the jump goes ahead.
                    if (isVisitor() && accountService != null) {
                        AppMmkvUtil.setVisitorToNormalUser(true);
                        accountService.startLoginAct(this, true);
                        return;
                    }
                    // A jumpUrl containing either spelling of the summer key opens the summer
                    // screen; any other URL opens the generic H5 activity.
                    if (AppUtil.isContainsKey(jumpUrl, "summeract", "SummerAct")) {
                        if (ddqzkService != null) {
                            ddqzkService.startSummerActivity(this, jumpUrl);
                        }
                    } else {
                        CommonH5ActivityAct.launch(this, jumpUrl);
                    }
                    break;
                // ACTIV_CODE and VIP_DETAILS both open the pay H5 screen with jumpUrl.
                case ACTIV_CODE:
                    if (mineService != null) {
                        mineService.startPayH5Act(this, jumpUrl);
                    }
                    break;
                case VIP_DETAILS:
                    if (mineService != null) {
                        mineService.startPayH5Act(this, jumpUrl);
                    }
                    break;
                case MATHEMATICAL_LOGIC:
                    if (isVisitor() && accountService != null) {
                        AppMmkvUtil.setVisitorToNormalUser(true);
                        accountService.startLoginAct(this, true);
                        return;
                    }
                    if (ddqzkService != null) {
                        // Pipe-joined game parameter; for example userid 123, babypic "a.png" and
                        // allscore 50 give "MathLogic|123|a.png|50".
                        String param = "MathLogic" + "|" + account.getUserid() + "|" + account.getBabypic() + "|" + account.getAllscore();
                        ddqzkService.startGameActForResult(this, param, "", false);
                    }
                    break;
                case OLD_SPECIAL_COURSE:
                    // 老版专题
                    CommonH5ActivityAct.launch(this, jumpUrl);
                    break;
                case HAPPY_CHINESE: // 快乐语文
                    if (ddqzkService != null) {
                        String type = "FuDan";
                        // For userid 123 this gives "FuDan|123"; jumpUrl is not passed.
                        String params = type + "|" + account.getUserid();
                        ddqzkService.startGameAct(this, params, "", true);
                    }
                    break;
                case MUSIC:
                    if (ddzxkService != null) {
                        // An empty jumpUrl opens the listen bar with no URL; otherwise jumpUrl is
                        // used as the song-list id in a fixed URL that also carries the user id.
                        if (TextUtils.isEmpty(jumpUrl)) {
                            ddzxkService.startListenBarAct(this, "");
                        } else {
                            String url = String.format("http://songs.example/index.html?userid=%s#/songlist?id=%s", account.getUserid(), jumpUrl);
                            ddzxkService.startListenBarAct(this, url);
                        }
                    }
                    break;

                case TOOL_KIT: // 工具箱
                    if (ddqzkService != null) {
                        ddqzkService.startToolKitH5Act(this, jumpUrl);
                    }
                    break;
                case POETRY_ENLIGHTENMENT: // 诗词启蒙
                    // Unlike ACTIVITY, here visitors are always stopped, even when accountService
                    // is null and no login screen opens.
                    if (isVisitor()) {
                        if (accountService != null) {
                            AppMmkvUtil.setVisitorToNormalUser(true);
                            accountService.startLoginAct(this, true);
                        }
                        return;
                    }
                    if (ddqzkService != null) {
                        ddqzkService.startPoetryEnlightenmentH5Act(this, jumpUrl, weekId);
                    }
                    break;
                case DAILY: // 每日一文
                    if (isVisitor()) {
                        if (accountService != null) {
                            AppMmkvUtil.setVisitorToNormalUser(true);
                            accountService.startLoginAct(this, true);
                        }
                        return;
                    }
                    if (ddqzkService != null) {
                        ddqzkService.startWordDailyH5Act(this, jumpUrl);
                    }
                    break;

                case TWENTYONE_DAY_READ: // 二十一天阅读
                    if (isVisitor()) {
                        if (accountService != null) {
                            AppMmkvUtil.setVisitorToNormalUser(true);
                            accountService.startLoginAct(this, true);
                        }

                        return;
                    }
                    if (ddqzkService != null) {
                        ddqzkService.startTwentyOneThirdAct(this, jumpUrl, weekId);
                    }
                    break;

                case FAMILY_ACTIVITY: // 亲子活动
                    if (qzhdService != null) {
                        if (TextUtils.isEmpty(jumpUrl)) {
                            qzhdService.startChildActivitiesAct(this);
                        } else {
                            // jumpUrl is treated as a numeric activity id and parsed as an int.
                            qzhdService.startChildActivitiesDetailsAct(this, Integer.parseInt(jumpUrl));
                        }
                    }
                    break;

                case PARENTING: // 养育
                    if (isVisitor() && accountService != null) {
                        AppMmkvUtil.setVisitorToNormalUser(true);
                        accountService.startLoginAct(this, true);
                        return;
                    }
                    if (ddqzkService != null) {
                        // For userid 123, grade 2 and weekId 5 this gives "DaDaShi|123|2|0|5|0";
                        // the last field is "1" only when a visitor gets past the gate above,
                        // which happens only if accountService is null.
                        String params = "DaDaShi|" + account.getUserid() + "|" + account.getGrade() + "|" + "0" + "|" + weekId + "|" + (isVisitor() ? "1" : "0");
                        ddqzkService.startGameAct(this, params, "", false);
                    }
                    break;

                // Module types without their own case go through the visitor gate and then open
                // jumpUrl in the generic H5 activity.
                default:
                    if (isVisitor() && accountService != null) {
                        AppMmkvUtil.setVisitorToNormalUser(true);
                        accountService.startLoginAct(this, true);
                        return;
                    }
                    CommonH5ActivityAct.launch(this, jumpUrl);
                    break;
            }
        }else if (jumpType == AppJumpTypeEnum.WEBPAGE.getValue()) {
            // H5 jump
            if (TextUtils.isEmpty(jumpUrl)) return;
            // An empty jumpUrl opens nothing; otherwise the web view opens with empty second and
            // third strings and the flags false, true, true.
            CommonWebViewAct.startIntent(this, jumpUrl, "", "", false, true, true);
        }
    }
}
