/*
 * Presents the recommendation and lesson list for one user and lesson id. loadRecommendations
 * starts two background reads one after the other: one fills recommend and calls showRecommend,
 * the other fills lessonList from the cache or, when the cache has no rows, from the caller's
 * oldLessons. fetchNoticeList requests the recommendation from the server, stores it in recommend,
 * shows it and writes it to the cache; unlockLesson shares that listener under request code 18.
 * playLesson turns the whole lessonList into a playlist that starts at the tapped lesson.
 */
package com.elbevik.app.xuequ.module.lesson.presenter;

import android.content.Context;

import com.elbevik.app.library.network.model.ApiResponseInfo;
import com.elbevik.app.library.support.executor.AsyncExecutor;
import com.elbevik.app.library.network.listener.ApiRequestListener;
import com.elbevik.app.library.support.util.StringUtil;
import com.elbevik.app.xuequ.common.api.AppApiCenter;
import com.elbevik.app.xuequ.common.base.BasePresenter;
import com.elbevik.app.xuequ.common.constant.CommonConst;
import com.elbevik.app.xuequ.common.constant.enums.XueQuModule;
import com.elbevik.app.xuequ.common.AppDatabase;
import com.elbevik.app.xuequ.common.util.AppUtil;
import com.elbevik.app.xuequ.common.model.Video;
import com.elbevik.app.xuequ.module.lesson.dao.LessonDao;
import com.elbevik.app.xuequ.module.lesson.manager.LessonApi;
import com.elbevik.app.xuequ.module.lesson.model.LessonList;
import com.elbevik.app.xuequ.common.model.LessonRecommend;
import com.tianying.xuequyouer.activity.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 推荐
 */
public class RecommendPresenterImpl extends BasePresenter<RecommendContract.RecommendView> implements RecommendContract.RecommendPresenter {

    private Context context;
    private LessonApi lessonApi;
    private LessonDao lessonDao;

    private String userId;
    private String lessonId;
    /**
     * Set both by the cached read and by the server response; getRecommend returns whichever
     * assignment happened last.
     */
    private LessonRecommend recommend;
    private List<LessonList> lessonList = new ArrayList<>();
    /**
     * Replaced with a new list on each playLesson call.
     */
    ArrayList<Video> videoList = new ArrayList<Video>();


    public List<LessonList> getLessons() {
        return lessonList;
    }

    public LessonRecommend getRecommend() {
        return recommend;
    }

    public RecommendPresenterImpl(RecommendContract.RecommendView lessonsView, Context context, String userId, String lessonId) {
        super(lessonsView);
        this.context = context;
        this.userId = userId;
        this.lessonId = lessonId;
        this.lessonDao = AppDatabase.getDatabase(context).lessonDao();
        this.lessonApi = new LessonApi(new AppApiCenter());
    }

    @Override
    public void createView() {
        getView().refreshList();
    }

    @Override
    public void loadRecommendations(final List<LessonList> oldLessons) {
        new AsyncExecutor().execute(new AsyncExecutor.Worker() {
            @Override
            protected Object doInBackground() {
                return queryRecommend();
            }

            @Override
            protected void onPostExecute(Object result) {
                applyRecommend((LessonRecommend) result);
            }

            protected LessonRecommend queryRecommend() {
                // The field is assigned on the background thread, so applyRecommend tests the
                // field, which a server response may also have set, rather than its argument.
                recommend = lessonDao.getRecommendByLessonId(userId, lessonId);
                return recommend;
            }

            protected void applyRecommend(LessonRecommend model) {
                super.onPostExecute(model);
                if (recommend != null) {
                    getView().showRecommend();
                }
            }

        });

        new AsyncExecutor().execute(new AsyncExecutor.Worker() {
            @Override
            protected Object doInBackground() {
                return queryLessonList();
            }

            @Override
            protected void onPostExecute(Object result) {
                applyLessonList((List<LessonList>) result);
            }

            protected List<LessonList> queryLessonList() {
                List<LessonList> models = null;
                try {
                    models = lessonDao.getLessonListsByLessonId(userId, lessonId);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return models;
            }

            protected void applyLessonList(List<LessonList> models) {
                super.onPostExecute(models);
                // Appends to lessonList. For example, with no cached rows and three oldLessons,
                // lessonList gains those three; when both are empty nothing is added but the view
                // is still refreshed.
                if (!StringUtil.isEmpty(models)) {
                    lessonList.addAll(models);
                } else {
                    if (!StringUtil.isEmpty(oldLessons)) {
                        lessonList.addAll(oldLessons);
                    }
                }
                getView().refreshList();
            }

        });

    }

    @Override
    public void fetchNoticeList(String lessonId) {
        // The lessonId argument picks what the server returns, but saveRecommend stores the result
        // under the constructor's lessonId.
        lessonApi.getNoticeList(TAG, lessonId, new RecommendResponseListener<LessonRecommend>(CommonConst.REQUEST_CODE_LIST));
    }

    @Override
    public void unlockLesson(String userId, int lessonId, String unlockPassword) {
        // Request code 18 routes the response to showUnlockResult and a failure to an unlock
        // toast.
        lessonApi.unLockPerLesson(TAG, userId, lessonId, unlockPassword, new RecommendResponseListener<String>(18));
    }

    private void saveRecommend() {
        new AsyncExecutor().execute(new AsyncExecutor.Worker() {
            @Override
            protected Object doInBackground() {
                return saveRecommendInBackground();
            }

            protected Void saveRecommendInBackground() {
                // recommend is read when the background step runs, then stamped with the
                // constructor's userId and lessonId before insertion.
                recommend.setUserId(userId);
                recommend.setLessonId(lessonId);
                try {
                    lessonDao.insertRecommend(recommend);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }

        });

    }

    public void playLesson(int position) {
        videoList = new ArrayList<Video>();
        int i = 0;
        for (LessonList lesson : lessonList) {
            Video video = new Video();
            // The first setIsstart is overwritten below; only the video whose index equals
            // position starts, e.g. position 2 of four lessons marks the third, and a position
            // outside the list marks none without throwing.
            video.setIsstart(true);
            video.setTitle(lesson.getTitle());
            video.setUrl(lesson.getFilepath());
            video.setVid(lesson.getId());
            video.setIsstart(i == position);
            video.setStored(lesson.getIscoll() == 1 ? true : false);
            video.setNeedAddScore(true);
            boolean usePolyv = 1 == lesson.getUserbd() ? true : false;
            video.setUsebd(usePolyv);
            // bdurl is copied only when userbd is 1.
            if (usePolyv) video.setBdurl(lesson.getBdurl());
            video.setShareurl(lesson.getShareurl());
            video.setImgUrl(lesson.getPics());
            videoList.add(video);
            i++;
        }
        AppUtil.startVideoPlayer(context, XueQuModule.BBKC, videoList);
    }

    private class RecommendResponseListener<T> extends ApiRequestListener<ApiResponseInfo<T>> {

        // 17: 查询推荐, 18: 解锁课程
        private int requestCode;

        public RecommendResponseListener(int requestCode) {
            this.requestCode = requestCode;
        }

        @Override
        public void onStart() {

        }

        @Override
        public void onResponse(ApiResponseInfo<T> response) {
            handleResult(response);
        }

        @Override
        public void onError(int errorCode, String errorMsg, String errorEvent) {
            // Only unlock failures show a toast, preferring the server's errorEvent and falling
            // back to the unlock-failed string; a list failure just ends the request.
            getView().onRequestFinished();
            if (requestCode == 18) {
                if (!StringUtil.isEmpty(errorEvent)) {
                    getView().showToast(errorEvent);
                } else {
                    getView().showToast(context.getString(R.string.lesson_unlock_fail));
                }
            }
        }

        public void handleResult(ApiResponseInfo<T> result) {
            getView().onRequestFinished();
            if (requestCode == CommonConst.REQUEST_CODE_LIST) {
                try {
                    // If the cast throws, recommend keeps its earlier value, which is then shown
                    // and saved again when non-null; a null value clears it and skips both.
                    recommend = (LessonRecommend) result.getValue();
                } catch (Exception e) {

                }
                if (recommend != null) {
                    getView().showRecommend();
                    saveRecommend();
                }
            } else if (requestCode == 18) {
                try {
                    // Any exception from reading the result code or from the view is swallowed.
                    getView().showUnlockResult(result.getResultCode());
                } catch (Exception e) {

                }
            }
        }

    }


}
