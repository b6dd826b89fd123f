/*
 * Presents the lesson list for one user and lesson id, keeping the rows in the shared lessons list
 * that the view reads through getLessons. loadLessons reads cached rows on a background thread
 * and, when any exist, replaces lessons with them. fetchLessonList requests a page from the server
 * and merges it through onDataResponse with a LessonCacheListener, whose cache callback writes a
 * snapshot of lessons back to the database. createView registers a local broadcast receiver that
 * updates a lesson's collected flag when the player reports a change, and destroyView unregisters
 * it and clears lessons. Unlock requests share the response listener, told apart by request code
 * 18.
 */
package com.elbevik.app.xuequ.module.lesson.presenter;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.elbevik.app.library.network.model.ApiResponseInfo;
import com.elbevik.app.library.support.executor.AsyncExecutor;
import com.elbevik.app.library.network.listener.ApiRequestListener;
import com.elbevik.app.library.support.util.StringUtil;
import com.elbevik.app.xuequ.common.base.BaseBroadcastReceiver;
import com.elbevik.app.xuequ.common.api.AppApiCenter;
import com.elbevik.app.xuequ.common.base.BasePresenter;
import com.elbevik.app.xuequ.common.constant.CommonConst;
import com.elbevik.app.xuequ.common.constant.enums.ReceiverActionEnum;
import com.elbevik.app.xuequ.common.constant.enums.ReceiverModuleEnum;
import com.elbevik.app.xuequ.common.constant.enums.XueQuModule;
import com.elbevik.app.xuequ.common.AppDatabase;
import com.elbevik.app.xuequ.common.listener.OnDataCacheListener;
import com.elbevik.app.xuequ.common.util.AppUtil;
import com.elbevik.app.xuequ.common.model.PageInfo2;
import com.elbevik.app.xuequ.common.model.Video;
import com.elbevik.app.xuequ.module.lesson.dao.LessonDao;
import com.elbevik.app.xuequ.module.lesson.manager.LessonApi;
import com.elbevik.app.xuequ.module.lesson.model.LessonList;
import com.tianying.xuequyouer.activity.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 课程列表
 */
public class LessonListPresenterImpl extends BasePresenter<LessonListContract.LessonListView> implements LessonListContract.LessonListPresenter {

    /**
     * Used for the local broadcast manager, string resources and starting the video player.
     */
    private Context context;
    private LessonApi lessonApi;
    private LessonActionReceiver actionReceiver;
    private LessonDao lessonDao;

    /**
     * userId and lessonId set at construction key the cached rows, both when loadLessons reads
     * them and when saveLessonsToCache deletes and rewrites them.
     */
    private String userId;
    private String lessonId;
    /**
     * The one list the view draws from; the cache load replaces its contents, server pages are
     * merged into it, the receiver edits its items and destroyView clears it.
     */
    private List<LessonList> lessons = new ArrayList<>();

    /**
     * Returns the live list, not a copy, so the view sees each change once refreshList is called.
     */
    public List<LessonList> getLessons() {
        return lessons;
    }

    public LessonListPresenterImpl(LessonListContract.LessonListView baseView, Context context, String userId, String lessonId) {
        super(baseView);
        this.userId = userId;
        this.lessonId = lessonId;
        this.context = context;
        this.lessonApi = new LessonApi(new AppApiCenter());
        this.lessonDao = AppDatabase.getDatabase(context).lessonDao();
    }

    /**
     * The filter admits only ACTION_NOTIFY; the check for the player module happens inside
     * onReceive.
     */
    private void registerReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        actionReceiver = new LessonActionReceiver();
        intentFilter.addAction(ReceiverActionEnum.ACTION_NOTIFY.getAction());
        LocalBroadcastManager.getInstance(context).registerReceiver(actionReceiver, intentFilter);
    }

    @Override
    public void createView() {
        // The view is refreshed with whatever lessons holds before any load, and only then does
        // the presenter start listening for player notifications.
        getView().refreshList();
        registerReceiver();
    }

    @Override
    public void destroyView() {
        super.destroyView();
        lessons.clear();
        // Unregisters the receiver that createView created, pairing the two calls.
        LocalBroadcastManager.getInstance(context).unregisterReceiver(actionReceiver);
    }

    @Override
    public void loadLessons() {
        // The DAO query runs in doInBackground and its result is applied in onPostExecute, so
        // lessons and the view are touched only in the post-execute step.
        new AsyncExecutor().execute(new AsyncExecutor.Worker() {
            @Override
            protected Object doInBackground() {
                return queryLessons();
            }

            @Override
            protected void onPostExecute(Object result) {
                applyLessons((List<LessonList>) result);
            }

            protected List<LessonList> queryLessons() {
                List<LessonList> models = null;
                // A failing query is printed and yields null, which applyLessons treats the same
                // as an empty cache.
                try {
                    models = lessonDao.getLessonListsByLessonId(userId, lessonId);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return models;
            }

            protected void applyLessons(List<LessonList> models) {
                super.onPostExecute(models);
                // lessons is replaced only when the cache returned rows; an empty or null result
                // leaves earlier rows in place, yet refreshList and showEmptyView are still
                // called.
                if (!StringUtil.isEmpty(models)) {
                    lessons.clear();
                    lessons.addAll(models);
                }
                getView().refreshList();
                getView().showEmptyView();
            }

        });

    }

    @Override
    public void fetchLessonList(String lessonId, String userId) {
        // The lessonId and userId parameters shadow the fields, so the request uses these
        // arguments rather than the constructor values; currentPage comes from the base presenter.
        lessonApi.getLessonList(TAG, lessonId, userId, currentPage, new LessonListResponseListener<PageInfo2<LessonList>>(CommonConst.REQUEST_CODE_LIST));
    }

    @Override
    public void unlockLesson(String userId, int lessonId, String unlockPassword) {
        // Request code 18 routes the response to showUnlockResult and an error to a toast of the
        // server's errorEvent.
        lessonApi.unLockPerLesson(TAG, userId, lessonId, unlockPassword, new LessonListResponseListener<String>(18));
    }

    private void saveLessonsToCache() {
        // The list is copied so the background loop is not iterating lessons while the main thread
        // merges into it; the LessonList objects themselves are shared, so the setters below
        // change the same items the view shows.
        final List<LessonList> savedLessons = new ArrayList<>(lessons);
        new AsyncExecutor().execute(new AsyncExecutor.Worker() {
            @Override
            protected Object doInBackground() {
                return saveLessonsInBackground();
            }

            protected Void saveLessonsInBackground() {
                for (LessonList model : savedLessons) {
                    // Each row is stamped with the constructor's lessonId and userId so the delete
                    // below and a later getLessonListsByLessonId find exactly this set.
                    model.setLessonId(lessonId);
                    model.setUserId(userId);
                }
                try {
                    // Delete then insert replaces the cached set for this user and lesson; the two
                    // separate try blocks mean a failed delete still attempts the insert.
                    lessonDao.deleteLessonListsByLessonId(userId, lessonId);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    lessonDao.insertLessonLists(savedLessons);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }

        });

    }

    /**
     * Passed to onDataResponse after a server page; cacheLessons ignores the list and message it
     * receives and saves the whole lessons list instead, returning false.
     */
    class LessonCacheListener implements OnDataCacheListener {

        @Override
        public boolean cache(Object o, String msg) {
            return cacheLessons((List<LessonList>) o, msg);
        }

        public boolean cacheLessons(List<LessonList> models, String msg) {
            saveLessonsToCache();
            return false;
        }

        @Override
        public void onComplete(boolean result) {

        }

    }

    /**
     * T is the response value: a page of LessonList for the list, a String for an unlock.
     */
    private class LessonListResponseListener<T> extends ApiRequestListener<ApiResponseInfo<T>> {

        // 17: 查询课程列表, 18: 解锁课程
        private int requestCode;

        /**
         * requestCode is either CommonConst.REQUEST_CODE_LIST from fetchLessonList or 18 from
         * unlockLesson.
         */
        public LessonListResponseListener(int requestCode) {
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
            // The request is ended first; an unlock failure shows the server's errorEvent text,
            // while a list failure shows the generic load-failure string.
            getView().onRequestFinished();
            if (requestCode == 18) {
                getView().showToast(errorEvent);
            } else {
                getView().showToast(context.getString(R.string.load_data_failure), false);
            }
            getView().showEmptyView();
        }

        public void handleResult(ApiResponseInfo<T> result) {
            // Unlock results pass the server's code and message straight to the view without
            // touching lessons.
            if (requestCode == 18) {
                getView().showUnlockResult(result.getResultCode(), result.getResultMessage());
            } else {
                // T is erased, so the cast is checked against PageInfo2 at run time; a value of
                // another type throws inside the try and leaves pageInfo null.
                PageInfo2<LessonList> pageInfo = null;
                try {
                    pageInfo = (PageInfo2<LessonList>) result.getValue();
                } catch (Exception e) {

                }
                // A null page or an empty page skips the merge but still refreshes the view and
                // calls showEmptyView.
                List<LessonList> models = pageInfo == null ? null : pageInfo.getMZTList();
                if (models != null && models.size() > 0) {
                    onDataResponse(lessons, models, new LessonCacheListener());
                }
                getView().refreshList();
                getView().showEmptyView();
            }
            // Runs after both branches, so the view ends its request state for list and unlock
            // responses alike.
            getView().onRequestFinished();
        }

        @Override
        public boolean isShowErrorMsg() {
            // Returns false; onError above shows this presenter's own toasts.
            return false;
        }

    }

    /**
     * position indexes lessons in the order the view draws them; an index outside the list throws
     * IndexOutOfBoundsException. The playlist holds just this one lesson, marked to start.
     */
    public void playLesson(int position) {
        LessonList lesson = lessons.get(position);
        ArrayList<Video> videoList = new ArrayList<>();
        Video video = new Video();
        video.setIsstart(true);
        video.setTitle(lesson.getTitle());
        video.setUrl(lesson.getFilepath());
        video.setVid(lesson.getId());
        // Only an iscoll of 1 counts as stored; any other value gives false.
        video.setStored(lesson.getIscoll() == 1 ? true : false);
        video.setNeedAddScore(true);
        video.setUsebd(1 == lesson.getUserbd() ? true : false);
        // bdurl is set whatever userbd is here, while playAllFreeLessons sets it only when userbd
        // is 1.
        video.setBdurl(lesson.getBdurl());
        video.setShareurl(lesson.getShareurl());
        video.setImgUrl(lesson.getPics());
        videoList.add(video);
        AppUtil.startVideoPlayer(context, XueQuModule.BBKC, videoList);
    }

    /**
     * Builds a playlist of only the lessons whose isfree is "1"; the first one added is marked to
     * start.
     */
    public void playAllFreeLessons() {
        ArrayList<Video> videoList = new ArrayList<>();
        for (LessonList lesson : lessons) {
            // Comparing from the literal keeps a null isfree from throwing; it simply does not
            // match.
            if ("1".equals(lesson.getIsfree())) {
                Video video = new Video();
                // For isfree values "0", "1", "1" the second lesson becomes the first video with
                // isstart true and the third gets false.
                video.setIsstart(videoList.isEmpty());
                video.setTitle(lesson.getTitle());
                video.setUrl(lesson.getFilepath());
                video.setVid(lesson.getId());
                video.setStored(lesson.getIscoll() == 1 ? true : false);
                video.setNeedAddScore(true);
                boolean usePolyv = 1 == lesson.getUserbd() ? true : false;
                video.setUsebd(usePolyv);
                if (usePolyv) video.setBdurl(lesson.getBdurl());
                video.setShareurl(lesson.getShareurl());
                video.setImgUrl(lesson.getPics());
                videoList.add(video);
            }
        }
        // With no free lesson the player is not opened and the view shows a toast instead.
        if (videoList.size() != 0) {
            AppUtil.startVideoPlayer(context, XueQuModule.BBKC, videoList);
        } else {
            getView().showToast(context.getString(R.string.lesson_no_content_play));
        }
    }

    private class LessonActionReceiver extends BaseBroadcastReceiver {

        public void onReceive(String action, String module, Bundle data) {

            // Only notifications from the player module are handled; other modules sharing
            // ACTION_NOTIFY are ignored.
            if (action.equals(ReceiverActionEnum.ACTION_NOTIFY.getAction()) && module.equals(ReceiverModuleEnum.RECV_MUDULE_PLAYER.getModule())) {
                // Only operType 2 is acted on; a missing extra or any other value does nothing.
                Integer flag = (Integer) data.getSerializable("operType");
                if (flag != null && flag == 2) {
                    // This local lessonId shadows the field; it is the bundle's targetId, compared
                    // against each lesson's id.
                    String lessonId = data.getString("targetId");
                    Video video = (Video) data.getSerializable("video");
                    for (LessonList lesson : lessons) {
                        if (lesson.getId().equals(lessonId)) {
                            // The stored flag is turned back into 1 or 0, matching the iscoll == 1
                            // test used when building videos; refreshList and showEmptyView run
                            // once for each matching lesson.
                            lesson.setIscoll(video.isStored() ? 1 : 0);
                            getView().refreshList();
                            getView().showEmptyView();
                        }
                    }
                }
            }
        }
    }

}
