/*
 * Loads the home recommendation list for an account, sorts each item into a screen role and caches
 * the raw list per user in the local database. loadHome clears the previous results and sends the
 * request. RequestCallBack with code 17 stores the server sync time and passes the list to
 * sortRecomments, which pushes single items to the view and gathers banners, ad dialogs and music
 * into the shared lists. The list then goes to cacheRecomments, which rewrites the stored rows on
 * a background executor. needsSync reads the stored sync time to decide whether a new load is due.
 */
package com.elbevik.app.xuequ.frame.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.elbevik.app.library.network.listener.ApiRequestListener;
import com.elbevik.app.library.network.model.ApiResponseInfo;
import com.elbevik.app.library.support.executor.AppExecutors;
import com.elbevik.app.library.support.util.StringUtil;
import com.elbevik.app.library.support.util.TimeUtil;
import com.elbevik.app.xuequ.common.AppDatabase;
import com.elbevik.app.xuequ.common.base.BasePresenter;
import com.elbevik.app.xuequ.common.constant.CommonConst;
import com.elbevik.app.xuequ.common.dao.BabyDao;
import com.elbevik.app.xuequ.common.model.Account;
import com.elbevik.app.xuequ.common.model.HomeRecomment;
import com.elbevik.app.xuequ.common.util.AppMmkvUtil;
import com.elbevik.app.xuequ.common.util.CommonToast;
import com.elbevik.app.xuequ.frame.R;
import com.elbevik.app.xuequ.frame.api.FrameApi;

import java.util.ArrayList;
import java.util.List;

public class BabyFragmentPresenter extends BasePresenter<BabyFragmentContract.View> implements BabyFragmentContract.Presenter {

    public Context context;
    public String userId;
    public FrameApi frameApi;
    public BabyDao babyDao;


    //首页
    public List<HomeRecomment> adDialogList = new ArrayList<>();
    public List<HomeRecomment> bannerList = new ArrayList<>();
    public HomeRecomment bgRecomment;
    public HomeRecomment babyRecomment;
    public List<HomeRecomment> musicList = new ArrayList<>();
    public HomeRecomment happyChineseRecomment;
    public HomeRecomment operateRecomment;

    public List<HomeRecomment> getAdDialogList() {
        return adDialogList;
    }

    public List<HomeRecomment> getBannerList() {
        return bannerList;
    }

    public HomeRecomment getBgRecomment() {
        return bgRecomment;
    }

    public HomeRecomment getBabyRecomment() {
        return babyRecomment;
    }

    public List<HomeRecomment> getMusicList() {
        return musicList;
    }

    public HomeRecomment getOperateRecomment() {
        return operateRecomment;
    }

    public BabyFragmentPresenter(BabyFragmentContract.View view, Context context, String userId) {
        super(view);
        this.context = context;
        this.userId = userId;
        frameApi = new FrameApi();
        babyDao = AppDatabase.getDatabase(context).babyDao();
    }

    @Override
    public void createView() {

    }

    @Override
    public void loadHome(Account account) {
        // Resets the background, baby, happy-chinese and operate items so a response without them
        // leaves nothing from the previous load.
        bgRecomment = babyRecomment = happyChineseRecomment = operateRecomment = null;
        adDialogList.clear();
        musicList.clear();
        bannerList.clear();
        // RequestCallBack.onResponse matches request code 17 to run the sort and cache steps.
        frameApi.getIndexRecommend(TAG, account.getGrade(), account.getUserid(), new RequestCallBack<>(CommonConst.REQUEST_CODE_LIST));
    }

    @Override
    public boolean needsSync() {
        // There are four outcomes. No stored time gives false. A comparison result of 0 between
        // the stored and current time at "yyyy-MM-dd HH" precision gives false. Any other result
        // gives true, and an exception while reading or comparing also gives true.
        boolean sync = true;
        try {
            String lastSyncTime = AppMmkvUtil.getHomeSyncTime(userId);
            if (!TextUtils.isEmpty(lastSyncTime)) {
                long hours = TimeUtil.compareTime(lastSyncTime, TimeUtil.getCurrentTime("yyyy-MM-dd HH:mm:ss"),
                        "yyyy-MM-dd HH");
                if (0 == hours) {
                    sync = false;
                } else {
                    sync = true;
                }
            } else {
                sync = false;
            }
        } catch (Exception e) {
            sync = true;
        }
        return sync;
    }


    /**
     * Each item goes to the first matching branch, so branch order decides its role. An item
     * flagged both as baby and as banner counts only as baby. Sort slots 1 to 3 receive only items
     * with none of the type flags, and XQLY items are dropped. A later item of a single-item role
     * replaces the earlier one, and the view is told each time.
     */
    public final void sortRecomments(List<HomeRecomment> recomments) {
        if (recomments != null && recomments.size() > 0) {
            bannerList.clear();
            adDialogList.clear();
            musicList.clear();
            for (HomeRecomment recomment : recomments) {
                if (recomment.showTaskRedCnt()) {
                    getView().showTaskRedCount(recomment.getFS());
                } else if (recomment.showBaby()) {
                    babyRecomment = recomment;
                    getView().showBaby(babyRecomment);
                } else if (recomment.showBanner()) {
                    bannerList.add(recomment);
                } else if (recomment.showADDialog()) {
                    adDialogList.add(recomment);
                } else if (recomment.showXQLY()) {
                    // 跳过 XQLY 项
                } else if (recomment.showMusic()) {
                    musicList.add(recomment);
                } else if (recomment.showBg()) {
                    bgRecomment = recomment;
                    getView().showBackground(bgRecomment);
                } else if (recomment.showHappyChinese()) {
                    happyChineseRecomment = recomment;
                    getView().showHappyChinese(happyChineseRecomment);
                } else if (recomment.showOperatePackage()) {
                    operateRecomment = recomment;
                } else if (recomment.getSort() == 1) {
                    getView().showSortOneRecomment(recomment);
                } else if (recomment.getSort() == 2) {
                    getView().showSortTwoRecomment(recomment);
                } else if (recomment.getSort() == 3) {
                    getView().showSortThreeRecomment(recomment);
                }
            }
            // The content is shown and the adapter refreshed only after the loop, so the banner
            // and music lists are complete. Ad dialogs follow only if any were found.
            getView().showRecommentContent();
            getView().refreshAdapter();
            //显示广告框
            if (!StringUtil.isEmptyList(adDialogList)) {
                getView().showAdDialogs(adDialogList);
            }
        } else {
            // A null or empty list, including one left null by a failed cast in onResponse, shows
            // the empty state and leaves the lists untouched.
            getView().showEmpty(true);
        }
    }


    /**
     * Runs on the AppExecutors pool so database work stays off the calling thread. A null or empty
     * list writes nothing, so the previous cache is kept.
     */
    public final void cacheRecomments(final List<HomeRecomment> recomments) {
        AppExecutors.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                if (recomments != null && recomments.size() > 0) {
                    for (HomeRecomment recomment : recomments) {
                        // Each row is tagged with this user id, the same id the delete below uses.
                        recomment.setUserId(userId);
                    }
                    // Delete and save are caught separately, so a failed delete still lets the new
                    // rows be saved.
                    try {
                        babyDao.deleteHomeRecommentList(userId);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        babyDao.saveHomeRecommentList(recomments);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }


    /**
     * One callback class serves any request, and requestCode selects the handling; only 17 is
     * acted on here.
     */
    public class RequestCallBack<T> extends ApiRequestListener<ApiResponseInfo<T>> {

        public int requestCode;

        public RequestCallBack(int requestCode) {
            this.requestCode = requestCode;
        }

        @Override
        public void onStart() {

        }

        @Override
        public void onResponse(ApiResponseInfo<T> response) {
            getView().hideLoading();
            getView().hideRefreshing();
            if (requestCode == CommonConst.REQUEST_CODE_LIST) {
                // The sync time is stored before the value is parsed, so needsSync counts this
                // load even if the list turns out empty.
                AppMmkvUtil.setHomeSyncTime(userId, response.getSynDate());
                List<HomeRecomment> recomments = null;
                try {
                    // This is an unchecked cast. A failure is logged and leaves recomments null,
                    // which sortRecomments shows as empty.
                    recomments = (List<HomeRecomment>) response.getValue();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                sortRecomments(recomments);
                cacheRecomments(recomments);
            }
        }

        @Override
        public void onError(int errorEvent, String message, String errorMsg) {
            getView().hideLoading();
            getView().hideRefreshing();
            // Every failure shows the empty state, but the warning toast is only for the home
            // request.
            getView().showEmpty(true);
            if (requestCode == CommonConst.REQUEST_CODE_LIST) {
                getView().showToast(CommonToast.ToastType.WARNING, context.getString(R.string.load_data_failure));
            }
        }

        @Override
        public boolean isShowErrorMsg() {
            return false;
        }
    }

}
