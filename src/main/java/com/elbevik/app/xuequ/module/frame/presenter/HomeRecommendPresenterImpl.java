/*
 * Fetches the home recommendation list for a grade and user, sorts each entry into banner, music,
 * advertisement-dialog, baby, background or activity slots for the view, and caches the list in
 * the local database. loadHomeData resets all slots before the request. HomeDataListener then
 * calls handleRecommends on the result, followed by saveRecommends, which replaces the user's
 * stored rows on a background executor. The getters hand out the presenter's own lists, so the
 * view reads whatever the latest load left in them.
 */
package com.elbevik.app.xuequ.module.frame.presenter;

import android.content.Context;

import com.elbevik.android.app.base.response.ApiResponse;
import com.elbevik.android.common.executor.AsyncExecutor;
import com.elbevik.android.common.listener.ApiRequestListener;
import com.elbevik.android.common.util.StringUtil;
import com.elbevik.app.xuequ.base.BasePresenter;
import com.elbevik.app.xuequ.common.constant.CommonConst;
import com.elbevik.app.xuequ.common.db.AppDatabase;
import com.elbevik.app.xuequ.module.baby.dao.BabyDao;
import com.elbevik.app.xuequ.module.common.model.HomeRecomment;
import com.elbevik.app.xuequ.module.frame.manager.FrameApi;
import com.tianying.xuequyouer.activity.R;

import java.util.ArrayList;
import java.util.List;

public class HomeRecommendPresenterImpl extends BasePresenter<HomeRecommendContract.HomeRecommendView> implements HomeRecommendContract.HomeRecommendPresenter {

    private Context context;
    private FrameApi frameApi;

    /**
     * Tags every cached row, and selects which rows are deleted before the insert.
     */
    private String userId;
    private BabyDao babyDao;

    /**
     * Created once and cleared in place, never reassigned, so references handed out by the getters
     * stay valid across loads.
     */
    private List<HomeRecomment> adDialogs;
    private HomeRecomment bgRecommend;
    private HomeRecomment babyRecommend;
    private HomeRecomment activityRecommend;

    private List<HomeRecomment> bannerList;
    private List<HomeRecomment> musicList;

    public HomeRecommendPresenterImpl(HomeRecommendContract.HomeRecommendView view, Context context, String userId) {
        super(view);

        adDialogs = new ArrayList<>();
        bannerList = new ArrayList<>();
        musicList = new ArrayList<>();

        this.context = context;
        this.userId = userId;

        frameApi = new FrameApi(apiCenter);
        babyDao = AppDatabase.getDatabase(context).babyDao();
    }

    @Override
    public void createView() {
    }

    @Override
    public void loadHomeData(String gradeId) {
        // Clears every slot first, so a failed or empty load leaves nothing from an earlier
        // response.
        bgRecommend = null;
        babyRecommend = null;
        activityRecommend = null;
        adDialogs.clear();
        musicList.clear();
        bannerList.clear();
        frameApi.getBabyHomeDataList(TAG, gradeId, this.userId, new HomeDataListener<List<HomeRecomment>>(CommonConst.REQUEST_CODE_LIST));
    }

    class HomeDataListener<T> extends ApiRequestListener<ApiResponse<T>> {

        private int requestCode;

        public HomeDataListener(int requestCode) {
            this.requestCode = requestCode;
        }

        @Override
        public void onStart() {

        }

        @Override
        public void onError(int errorCode, String message, String requestUrl) {
            // Any failure ends loading and refreshing and switches to the empty state. The toast
            // uses requestUrl as its text when it is non-empty; otherwise the list request shows a
            // generic failure message.
            getView().hideLoading();
            getView().stopRefreshing();
            getView().showEmptyState(true);

            if (!StringUtil.isEmpty(requestUrl)) {
                getView().showToast(R.drawable.bg_prompt_tip, requestUrl);
            } else if (requestCode == CommonConst.REQUEST_CODE_LIST) {
                getView().showToast(context.getString(R.string.load_data_failure));
            }
        }

        @Override

        public boolean isShowErrorMsg() {
            return false;
        }

        @Override
        public void onResponse(ApiResponse<T> response) {
            getView().hideLoading();
            getView().stopRefreshing();

            if (requestCode == CommonConst.REQUEST_CODE_LIST) {
                List<HomeRecomment> recommentList;
                try {
                    // A value that cannot be cast is treated as null, so the screen shows the
                    // empty state and nothing is saved.
                    recommentList = (List<HomeRecomment>) response.getValue();
                } catch (Exception e) {
                    e.printStackTrace();
                    recommentList = null;
                }

                // Display is handled first; saveRecommends only queues its database work on the
                // executor.
                handleRecommends(recommentList); // 处理展示
                saveRecommends(recommentList); // 保存数据
            }
        }
    }

    public HomeRecomment getBabyRecommend() {
        return babyRecommend;
    }

    public HomeRecomment getBgRecommend() {
        return bgRecommend;
    }

    public List<HomeRecomment> getBannerList() {
        return bannerList;
    }

    public List<HomeRecomment> getAdDialogList() {
        return adDialogs;
    }

    public List<HomeRecomment> getMusicList() {
        return musicList;
    }

    /**
     * Runs on the executor: stamps each entry with userId, deletes the user's earlier rows, then
     * inserts the new list. Each DAO call has its own catch, so a failed delete is logged and the
     * insert still runs. A null or empty list skips all of it, keeping the rows already stored.
     */
    private void saveRecommends(final List<HomeRecomment> recommendList) {
        executor.execute(new AsyncExecutor.Worker<Void>() {
            @Override
            protected Void doInBackground() {

                if (recommendList != null && recommendList.size() > 0) {

                    for (HomeRecomment recommend : recommendList) {
                        recommend.setUserId(userId);
                    }

                    try {
                        babyDao.deleteHomeRecommentsByUser(userId);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    try {
                        babyDao.insertHomeRecomments(recommendList);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
                return null;
            }
        });
    }

    /**
     * Sends each entry to the first slot whose show test matches, in the order below; an entry
     * that matches none is dropped. For baby, background and 21-day activity the last matching
     * entry wins, while banner, music and ad entries keep response order. A task-count entry
     * updates the badge with getFS at once rather than being stored.
     */
    private void handleRecommends(List<HomeRecomment> list) {

        if (list != null && list.size() > 0) {
            getView().showEmptyState(false);
            bannerList.clear();
            adDialogs.clear();
            musicList.clear();

            // 处理推荐展示
            for (HomeRecomment m : list) {
                if (m.showTaskRedCnt()) { // 作业数量
                    getView().showTaskRedDot(m.getFS());
                } else if (m.showBaby()) { // 宝宝信息
                    babyRecommend = m;
                } else if (m.showBanner()) { // banner
                    bannerList.add(m);
                } else if (m.showADDialog()) { // 广告弹框
                    adDialogs.add(m);
                } else if (m.showXQLY()) { // 不处理

                } else if (m.showMusic()) {
                    musicList.add(m);
                } else if (m.showBg()) { // 成长背景
                    bgRecommend = m;
                } else if (m.show21DayActivity()) { // 21天活动
                    activityRecommend = m;
                }
            }

            getView().showBabyInfo(babyRecommend);
            getView().showBgInfo(bgRecommend);
            getView().refreshBanner();
            getView().refreshMusic();

            if (!StringUtil.isEmpty(adDialogs)) {
                getView().showAdDialogs(adDialogs);
            }

            if (activityRecommend != null) { // 21天活动

            }
        } else {
            getView().showEmptyState(true);
        }
    }

}
