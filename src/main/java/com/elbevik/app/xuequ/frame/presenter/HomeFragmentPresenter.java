/*
 * Drives the home screen: it fetches the user's account, then the home settings, and turns the
 * settings into a fixed list of nine typed rows that the view's adapter shows. A private
 * RequestCallBack tells responses apart by an integer request code and writes the shared fields
 * items, todayTasks, weekId, bannerInfo and hasRedBadge. refresh chains the user-info request
 * (257) into the home-setting request (17). The today-task request (273) feeds the red-badge flag
 * and, when asked, replaces the task list. createView subscribes to RxBus events, and destroyView
 * must later unsubscribe them.
 */
package com.elbevik.app.xuequ.frame.presenter;

import android.content.Context;
import android.util.Log;

import com.elbevik.app.library.network.listener.ApiRequestListener;
import com.elbevik.app.library.network.model.ApiResponseInfo;
import com.elbevik.app.library.rxbus.RxBus;
import com.elbevik.app.library.rxbus.SubscribeConsumer;
import com.elbevik.app.library.rxbus.ThreadMode;
import com.elbevik.app.library.support.util.StringUtil;
import com.elbevik.app.xuequ.common.api.CommonApi;
import com.elbevik.app.xuequ.common.base.BasePresenter;
import com.elbevik.app.xuequ.common.constant.CommonConst;
import com.elbevik.app.xuequ.common.constant.CommonConstRxBus;
import com.elbevik.app.xuequ.common.model.Account;
import com.elbevik.app.xuequ.common.model.ConfigInfo;
import com.elbevik.app.xuequ.common.util.AccountLogic;
import com.elbevik.app.xuequ.common.util.AppMmkvUtil;
import com.elbevik.app.xuequ.common.util.CommonToast;
import com.elbevik.app.xuequ.common.util.ConfigInfoUtil;
import com.elbevik.app.xuequ.frame.api.FrameApi;
import com.elbevik.app.xuequ.frame.model.BgBannerInfoBean;
import com.elbevik.app.xuequ.frame.model.HomeBean;
import com.elbevik.app.xuequ.frame.model.HomeMultipleItem;
import com.elbevik.app.xuequ.frame.model.TodayTask;

import java.util.ArrayList;
import java.util.List;

public class HomeFragmentPresenter extends BasePresenter<HomeFragmentContract.View> implements HomeFragmentContract.Presenter {

    private Context context;
    private FrameApi frameApi;
    /**
     * Last successfully read home settings: null until the first code-17 response, and set back to
     * null by destroyView.
     */
    private HomeBean homeBean = null;
    /**
     * Rows rebuilt by applyHomeBean; getItems hands out this same list object, so its holder sees
     * every clear and refill.
     */
    private List<HomeMultipleItem> items = new ArrayList<>();
    private List<TodayTask> todayTasks = new ArrayList<>();
    /**
     * Copied from the last applied HomeBean and also saved through AppMmkvUtil; destroyView resets
     * it to 0.
     */
    private int weekId;
    private BgBannerInfoBean bannerInfo;
    /**
     * Value passed to the latest loadTodayTasks call; each 273 request also keeps its own copy.
     */
    private boolean needRefresh;
    /**
     * Read only when applyHomeBean builds the banner, so the badge shows only if a 273 response
     * with a badged task came in before the 17 response.
     */
    private boolean hasRedBadge; // 是否有红点

    public HomeFragmentPresenter(HomeFragmentContract.View view, Context context) {
        super(view);
        this.context = context;
        this.frameApi = new FrameApi();
    }

    @Override
    public void createView() {
        // The view binds to the current items first, which are empty on a first create.
        getView().refreshAdapter();

        // The Boolean payloads of these events are ignored. Subscriptions are keyed on this
        // presenter so that unsubscribe(this) in destroyView removes all three.
        RxBus.getInstance().subscribe(this, CommonConstRxBus.RXBUS_CODE_REFRESH_USER_INFO, ThreadMode.MAIN, Boolean.class, new SubscribeConsumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                getView().refreshUserInfo();
            }
        });

        RxBus.getInstance().subscribe(this, 9, ThreadMode.MAIN, Boolean.class, new SubscribeConsumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                refresh();
            }
        });
        // Reloads tasks with needRefresh false, so only the badge flag can change, then reloads
        // home settings with the currently stored user and grade ids.
        RxBus.getInstance().subscribe(this, CommonConstRxBus.RXBUS_CODE_REFRESH_HOME, ThreadMode.MAIN, Boolean.class, new SubscribeConsumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                loadTodayTasks(AccountLogic.getLoginUserId(context), false);
                loadHome(AccountLogic.getLoginUserId(context), AccountLogic.getGradeId(context));
            }
        });
    }

    @Override
    public void refresh() {
        // The 257 response stores the account and then calls loadHome, so home settings are
        // requested with the refreshed grade id.
        CommonApi.getInstance().getXueQuUserInfo(TAG, AccountLogic.getLoginUserId(context),
                0, new RequestCallBack<Account>(CommonConst.REQUEST_CODE_INFO));
    }

    @Override
    public void destroyView() {
        super.destroyView();
        // Emptying state here lets a recreated view start from nothing, and unsubscribing stops
        // RxBus callbacks into a destroyed view.
        items.clear();
        if (null != homeBean) {
            homeBean = null;
        }
        weekId = 0;
        RxBus.getInstance().unSubscribe(this);
    }

    /**
     * 加载首页数据
     */
    @Override
    public void loadHome(String userId, String gradeId) {
        // Code 17 is the only request for which onStart shows the loading indicator.
        frameApi.getHomeSetting(this.TAG, userId, gradeId, new RequestCallBack<HomeBean>(17));
    }

    /**
     * 加载配置信息
     */
    @Override
    public void loadConfigInfo() {
        // The result is only persisted through ConfigInfoUtil; the view is not updated.
        CommonApi.getInstance().getConfigInfo(TAG, context, AccountLogic.getLoginUserId(context),
                new RequestCallBack<ConfigInfo>(281));
    }

    @Override
    public void addIslandViewCount(String userId, int id) {
        frameApi.addIslandViewCount(TAG, userId, id,
                new RequestCallBack<>(51));
    }

    // 获取今日任务列表
    @Override
    public void loadTodayTasks(String userId, boolean needRefresh) {
        this.needRefresh = needRefresh;
        // The response, code 273, sets hasRedBadge and, only when needRefresh is true, replaces
        // todayTasks.
        RequestCallBack<List<TodayTask>> callBack = new RequestCallBack<List<TodayTask>>(273);
        callBack.refreshTasks = needRefresh;
        frameApi.getTodayTaskList(TAG, userId, callBack);
    }

    // 领取今日任务积分
    @Override
    public void receiveTodayTaskScore(String userId, int moduleType) {
        frameApi.receiveTodayTaskScore(TAG, userId, moduleType,
                new RequestCallBack<>(275));
    }

    @Override
    public void addUserOperate(String userId, int moduleType) {
        frameApi.addUserOperate(TAG, userId, moduleType, new RequestCallBack(274));
    }

    private class RequestCallBack<T> extends ApiRequestListener<ApiResponseInfo<T>> {

        /**
         * Picks which branch of onResponse handles the reply.
         */
        private int requestCode;

        /**
         * For code 273, whether the response replaces todayTasks.
         */
        private boolean refreshTasks;

        public RequestCallBack(int requestCode) {
            this.requestCode = requestCode;
        }

        @Override
        public void onStart() {
            // Every callback returns early when the view is inactive. A late 257 reply then
            // neither stores the account nor loads home settings.
            if (!getView().isViewActive()) {
                return;
            }
            if (requestCode == 17) {
                getView().showLoading();
            }
        }

        @Override
        public void onResponse(ApiResponseInfo<T> response) {
            if (!getView().isViewActive()) {
                return;
            }
            // Runs for every request code, including those whose onStart never showed loading.
            getView().hideLoading();
            if (requestCode == 17) {
                try {
                    homeBean = (HomeBean) response.getValue();
                } catch (Exception e) {
                    // 取值失败时保留原数据
                }
                // With a null bean the failure view shows. If an earlier load succeeded and this
                // cast fails, the earlier bean is applied again instead.
                if (homeBean == null) {
                    getView().showLoadFailure();
                } else {
                    applyHomeBean(homeBean);
                }
                // Runs on both outcomes so a pull-to-refresh indicator always stops.
                getView().hideRefreshing();
            } else if (requestCode == 273) {
                List<TodayTask> list = null;
                try {
                    list = (List<TodayTask>) response.getValue();
                } catch (Exception e) {
                    Log.d(TAG, e.toString());
                }
                if (StringUtil.isEmpty(list)) {
                    list = new ArrayList<>();
                }
                // Stops at the first task with a badge; one is enough to set the flag.
                hasRedBadge = false;
                for (TodayTask item : list) {
                    if (item.hasRedBadge()) {
                        hasRedBadge = true;
                        break;
                    }
                }
                // Example: the tag-16 event passes false, so the badge may change but todayTasks
                // stays as it was and showTodayTaskDialog is not called. loadTodayTasks(id, true)
                // replaces the list and then calls showTodayTaskDialog.
                if (refreshTasks) {
                    todayTasks.clear();
                    todayTasks.addAll(list);
                    getView().showTodayTaskDialog();
                }
            } else if (requestCode == CommonConst.REQUEST_CODE_INFO) {
                Account account = null;
                try {
                    account = (Account) response.getValue();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // A missing account skips storing, but loadHome still runs with the previously
                // stored ids, so the home page loads either way.
                if (account != null) {
                    AccountLogic.storeLoginInfo(context, account);
                }
                loadHome(AccountLogic.getLoginUserId(context), AccountLogic.getGradeId(context));
            } else if (requestCode == 281) {
                ConfigInfo configInfo = null;
                try {
                    configInfo = (ConfigInfo) response.getValue();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (configInfo != null) {
                    ConfigInfoUtil.storeConfigInfo(context, configInfo);
                }
            }
        }

        @Override
        public void onError(int code, String msg, String message) {
            // For any request code, turns off both indicators and shows a warning toast with the
            // third argument; the home-loading requests (17, 257) also show the failure view.
            if (!getView().isViewActive()) {
                return;
            }
            getView().hideLoading();
            getView().hideRefreshing();
            if (requestCode == 17 || requestCode == CommonConst.REQUEST_CODE_INFO) {
                getView().showLoadFailure();
            }
            getView().showToast(CommonToast.ToastType.WARNING, message);
        }
    }

    /**
     * 应用HomeBean
     */
    private void applyHomeBean(HomeBean homeBean) {
        // Clearing first keeps repeated applies from appending. After each apply the list holds
        // exactly nine rows, typed 1 to 9 in this order.
        items.clear();
        weekId = homeBean.getParentChildClassWeekId();
        AppMmkvUtil.setWeekId(weekId);
        // 头部信息
        bannerInfo = homeBean.getBgBannerInfoBean();
        bannerInfo.setHeadUrl(AccountLogic.getLoginBabyPic(context));
        bannerInfo.setUserName(AccountLogic.getBabyName(context));
        bannerInfo.setShowRedBadge(hasRedBadge);
        HomeMultipleItem<BgBannerInfoBean> bannerItem = new HomeMultipleItem<>(HomeMultipleItem.ITEM_TYPE_BANNER, bannerInfo);
        items.add(bannerItem);
        // 推荐
        HomeMultipleItem recomInfoItem = new HomeMultipleItem<>(HomeMultipleItem.ITEM_TYPE_RECOMMEND, homeBean.getRecommendInfo());
        items.add(recomInfoItem);
        // 广告模块
        HomeMultipleItem advItem = new HomeMultipleItem<>(HomeMultipleItem.ITEM_TYPE_ADV, homeBean.getAdvertisingList());
        items.add(advItem);
        // 模块
        List gveLists = homeBean.getModuleList();
        HomeMultipleItem gveItem = new HomeMultipleItem<>(HomeMultipleItem.ITEM_TYPE_MODULE,
                gveLists);
        items.add(gveItem);
        // 音乐
        HomeMultipleItem musicItem = new HomeMultipleItem<>(HomeMultipleItem.ITEM_TYPE_MUSIC, homeBean.getMusicInfo());
        items.add(musicItem);
        // 活动
        HomeMultipleItem actItem = new HomeMultipleItem<>(HomeMultipleItem.ITEM_TYPE_ACTVITY, homeBean.getActivityInfo());
        items.add(actItem);
        // 每日一句
        HomeMultipleItem dailySentenceItem = new HomeMultipleItem<>(HomeMultipleItem.ITEM_TYPE_DAILY, homeBean.getDailySentenceModel());
        items.add(dailySentenceItem);
        // 特色课程
        HomeMultipleItem specialClassItem = new HomeMultipleItem<>(HomeMultipleItem.ITEM_TYPE_SPECIAL_CLASS, homeBean.getSpecialClassList());
        items.add(specialClassItem);
        // 兴趣岛
        HomeMultipleItem interestIslandItem = new HomeMultipleItem<>(HomeMultipleItem.ITEM_TYPE_INTEREST_ISLAND, homeBean.getInterestIslandList());
        items.add(interestIslandItem);
        // The adapter is notified once, after all nine rows are in place.
        getView().refreshAdapter();
    }

    public List<HomeMultipleItem> getItems() {
        return items;
    }

    /**
     * The same list object is returned. Its contents change only when a 273 response arrives with
     * needRefresh true.
     */
    public List<TodayTask> getTodayTasks() {
        return todayTasks;
    }

    public int getWeekId() {
        return weekId;
    }

    /**
     * Null before the first successful load and again after destroyView.
     */
    public HomeBean getHomeBean() {
        return homeBean;
    }

    /**
     * Null until the first applyHomeBean. destroyView does not clear it.
     */
    public BgBannerInfoBean getBannerInfo() {
        return bannerInfo;
    }
}
