/*
 * Drives a video player screen from a PlayerBizConfig. createView copies the playlist, picks the
 * start video and module, and decides whether the collect button shows. The current video then
 * serves three user actions. Each is a CommonApi call whose callback reports back through the
 * view: syncing watch history for points, toggling the stored state, and downloading the file into
 * the app folder. currentVideo is shared state that every action checks for null first, and
 * destroyView clears it together with the playlist.
 */
package com.elbevik.app.xuequ.common.presenter;

import android.content.Context;

import com.elbevik.app.library.network.listener.ApiDownloadListener;
import com.elbevik.app.library.network.listener.ApiRequestListener;
import com.elbevik.app.library.network.model.ApiResponseInfo;
import com.elbevik.app.library.rxbus.RxBus;
import com.elbevik.app.library.support.AppConfig;
import com.elbevik.app.library.support.executor.AppExecutors;
import com.elbevik.app.library.support.executor.Worker;
import com.elbevik.app.library.support.util.FileUtil;
import com.elbevik.app.library.support.util.MediaUtil;
import com.elbevik.app.library.support.util.StringUtil;
import com.elbevik.app.xuequ.common.R;
import com.elbevik.app.xuequ.common.api.CommonApi;
import com.elbevik.app.xuequ.common.base.BasePresenter;
import com.elbevik.app.xuequ.common.constant.CommonConstRxBus;
import com.elbevik.app.xuequ.common.constant.enums.XueQuModule;
import com.elbevik.app.xuequ.common.listener.OnHistroyListener;
import com.elbevik.app.xuequ.common.model.CollectRxModel;
import com.elbevik.app.xuequ.common.model.PlayerBizConfig;
import com.elbevik.app.xuequ.common.model.Video;
import com.elbevik.app.xuequ.common.util.AccountLogic;
import com.elbevik.app.xuequ.common.util.CommonToast;

import java.io.File;
import java.util.LinkedList;

public class VideoPlayerPresenter extends BasePresenter<VideoPlayerContract.View> implements VideoPlayerContract.Presenter {

    private final Context context;
    private PlayerBizConfig playerConfig;
    /**
     * Read once at construction and sent with every sync call, so a later account switch is not
     * picked up by this presenter.
     */
    private String lastLoginUserId;

    private LinkedList<Video> playlist = new LinkedList<>();
    private Video currentVideo;
    /**
     * Stays 0 unless a playlist entry has isIsstart set.
     */
    private int playIndex = 0;
    private int videoModule;

    public VideoPlayerPresenter(Context context, PlayerBizConfig playerConfig) {
        // The screen passes itself: it is the context and the view that the callbacks report to.
        super((VideoPlayerContract.View) context);
        this.context = context;
        this.playerConfig = playerConfig;

        this.lastLoginUserId = AccountLogic.getLastLoginUserId(context);
    }

    @Override
    public void createView() {
        if (playerConfig != null) {
            playlist.clear();
            playlist.addAll(playerConfig.getPlaylist());

            // Each flagged entry overwrites playIndex, so the last flagged video wins; for
            // example, flags on entries 1 and 3 give playIndex 3.
            for (Video video : playlist) {
                if (video.isIsstart()) {
                    playIndex = playlist.indexOf(video);
                }
            }

            videoModule = playerConfig.getModuleValue();

            // Only the BXH, BBKC and XQLY modules show the collect button; every other module value
            // hides it. Without a config the screen reports a parameter error.
            if (videoModule == XueQuModule.BXH.getValue() || videoModule == XueQuModule.BBKC.getValue() || videoModule == XueQuModule.XQLY
                    .getValue()) {
                playerConfig.setShowCollect(true);
            } else {
                playerConfig.setShowCollect(false);
            }
        }

        // With an empty playlist currentVideo stays null, and the action methods return early.
        if (playlist.size() > 0) {
            currentVideo = playlist.get(playIndex);
        }

        // In the GAMEACT module the flag is cleared up front, so addUserScore skips the history
        // sync.
        if (videoModule == XueQuModule.GAMEACT.getValue() && currentVideo != null) {
            currentVideo.setNeedAddScore(false);
        }
    }

    @Override
    public void destroyView() {
        super.destroyView();
        // Leaves getCurrentVideo returning null; the collect callback checks for this and does
        // nothing.
        playlist.clear();
        currentVideo = null;
    }

    public LinkedList<Video> getPlaylist() {
        return playlist;
    }

    public Video getCurrentVideo() {
        return currentVideo;
    }

    public void setCurrentVideo(Video currentVideo) {
        this.currentVideo = currentVideo;
    }

    public int getPlayIndex() {
        return playIndex;
    }

    public int getVideoModule() {
        return videoModule;
    }

    public boolean isMathLocationVideo() {
        return videoModule == XueQuModule.MATH_LOACTION.getValue();
    }

    @Override
    public void addUserScore() {
        if (currentVideo == null) {
            return;
        }

        // The sync is sent only while needAddScore is true; once a sync succeeds the flag is
        // cleared, and later calls skip the request.
        if (currentVideo.isNeedAddScore()) {
            final Video syncVideo = currentVideo;
            CommonApi.getInstance().syncHistroy(TAG, XueQuModule.getModule(videoModule), currentVideo.getVid(), lastLoginUserId, new
                    OnHistroyListener() {
                @Override
                public void onSyncSuccess(String point) {
                    // The toast appears only for a positive score and never on the teacher client;
                    // the flag is cleared either way.
                    int score = StringUtil.toInt(point);
                    if (score > 0 && !AccountLogic.isTeacherClient(context) && getView() != null) {
                        getView().showToast(CommonToast.ToastType.SUCCESS, "获得" + point + "学趣星");
                    }
                    syncVideo.setNeedAddScore(false);
                }
            });
        }
    }

    @Override
    public void userCollect() {
        final int collectOper;
        if (currentVideo == null) {
            return;
        }

        // Returns early whenever StringUtil.isEmpty accepts the vid, leaving the stored state untouched.
        if (StringUtil.isEmpty(currentVideo.getVid())) {
            return;
        }

        // 1 = add to collection, 2 = remove from collection
        int operation;
        // The request asks for the opposite of the current state: a stored video sends 2, an
        // unstored one sends 1.
        if (currentVideo.isStored()) {
            operation = 2;
        } else {
            operation = 1;
        }
        collectOper = operation;
        final Video collectVideo = currentVideo;
        CommonApi.getInstance().syncCollection(TAG, XueQuModule.getModule(videoModule), currentVideo.getVid(), lastLoginUserId,
                operation, new ApiRequestListener<ApiResponseInfo<String>>() {
                    @Override
                    public void onStart() {
                    }

                    // Failures are ignored, so isStored and the button keep their old state.
                    @Override
                    public void onError(int errorCode, String errorDetail, String errorMsg) {
                    }

                    @Override
                    public void onResponse(ApiResponseInfo<String> response) {
                        if (currentVideo != null) {
                            // The local flag flips only after the server answers, and then the
                            // view and toast follow. For example, a stored video sent with 2
                            // becomes unstored and shows 已取消收藏.
                            collectVideo.setStored(!collectVideo.isStored());
                            if (collectVideo == currentVideo) {
                                getView().toogleCollectView(collectVideo.isStored());
                            }

                            String msg = "已收藏";
                            if (collectOper == 2) {
                                msg = "已取消收藏";
                            }
                            // Passes event code 3 and a CollectRxModel built from the module, vid
                            // and video to RxBus.getDefault().post.
                            RxBus.getDefault().post(CommonConstRxBus.RXBUS_CODE_REFRESH_COLLECT, new CollectRxModel(XueQuModule.getModule(videoModule), collectVideo
                                    .getVid(), collectVideo));
                            getView().showToast(CommonToast.ToastType.SUCCESS, msg);
                        }
                    }
                });
    }

    @Override
    public void downloadVideo() {
        if (currentVideo == null) {
            return;
        }

        // The start toast shows before the request is made, even if the request then fails.
        getView().showToast(CommonToast.ToastType.TEXT, "开始下载");
        String url = currentVideo.getUrl();

        // The directory name is fixed, and the file name is taken from FileUtil.getFileName applied to the
        // URL.
        final String targetDir = AppConfig.getFullPath(context, "TianYinApp");
        final String fileName = FileUtil.getFileName(url);
        CommonApi.getInstance().download(TAG, url, targetDir, fileName, new ApiDownloadListener() {

            @Override
            public void onProgress(long currentSize, long totalSize) {
            }

            @Override
            public void onDownloadComplete() {
                // The saved file goes through MediaUtil.saveImageToGallery inside a Worker. The path that call
                // returns, not the download path, is the one shown in the success toast.
                AppExecutors.getInstance().submit(new Worker<File>() {

                    @Override
                    public File doWork() {
                        File saveFile = new File(targetDir, fileName);
                        File resultImgFile = MediaUtil.saveImageToGallery(context, saveFile, "TianYinApp");
                        return resultImgFile;
                    }

                    @Override
                    public void onWorkExecute(File resultImgFile) {
                        String msg = String.format("%s\n%s", context.getString(R.string.common_download_video_success_tip), resultImgFile
                                .getPath());
                        getView().showToast(CommonToast.ToastType.SUCCESS, msg);
                    }
                });
            }

            @Override
            public void onError(int errorCode, String errorDetail, String errorMsg) {
                // Errors show a generic download-failed message; the error code and details are
                // not shown.
                getView().showToast(CommonToast.ToastType.ERROR, context.getString(R.string.common_download_error_tip));
            }
        });
    }

}
