/*
 * Drives the teacher resource detail screen: it turns HTML5 broadcasts from page scripts into
 * sharing, image saving or video playback, and it fetches share data for a page URL. createView
 * registers the receiver, so it must run before any broadcast can be handled, and destroyView
 * unregisters it. loadShareSource parses the URL and starts the request, and the request's
 * listener stores the result in resource. Share broadcasts are acted on only once that field is
 * set. Image saving runs as a background task that downloads the image, writes a JPEG and
 * registers it with the gallery, then reports the result on the main thread.
 */
package com.elbevik.app.xuequ.module.teacherresource.presenter;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.LocalBroadcastManager;

import com.elbevik.app.library.network.listener.ApiRequestListener;
import com.elbevik.app.library.network.model.ApiResponseInfo;
import com.elbevik.app.xuequ.common.AppConfig;
import com.elbevik.app.xuequ.common.base.BaseBroadcastReceiver;
import com.elbevik.app.xuequ.common.base.BasePresenter;
import com.elbevik.app.xuequ.common.constant.enums.ReceiverActionEnum;
import com.elbevik.app.xuequ.common.constant.enums.ReceiverModuleEnum;
import com.elbevik.app.xuequ.common.constant.enums.XueQuModule;
import com.elbevik.app.xuequ.common.util.AppUtil;
import com.elbevik.app.xuequ.common.model.Video;
import com.elbevik.app.xuequ.task.api.TeacherResourceApi;
import com.elbevik.app.xuequ.task.model.TeacherResource;
import com.tianying.xuequyouer.activity.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

public class TeacherResourcePresenter extends BasePresenter<TeacherResourceContract.TeacherResourceView> implements TeacherResourceContract.ShareView {

    /**
     * Supplied by the caller and used for broadcast registration, storage paths, string lookups,
     * starting the player and the media store.
     */
    private Context context;
    private TeacherResourceApi api;
    private ShareActionReceiver receiver;
    /**
     * Null until a share lookup succeeds; share broadcasts are dropped while it is null.
     */
    private TeacherResource resource;

    public TeacherResourcePresenter(TeacherResourceContract.TeacherResourceView view, Context mContext) {
        super(view);
        this.context = mContext;

        api = new TeacherResourceApi();
    }

    @Override
    public void createView() {
        registerReceiver();
    }

    @Override
    public void destroyView() {
        if (null != receiver) {
            LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver);
            receiver = null;
        }
        super.destroyView();
    }

    /**
     * Only the HTML5 action is filtered here; the module tag inside each broadcast picks the
     * branch in onReceive.
     */
    private void registerReceiver() {
        if (null == receiver) {
            receiver = new ShareActionReceiver();
        }
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ReceiverActionEnum.ACTION_HTML5.getAction());
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, intentFilter);
    }

    @Override
    public void loadShareSource(String shareUrl) {
        // The subject is the last path segment before the query, the id is the last query value
        int queryStart = shareUrl.indexOf("?");
        // With no '?', the whole URL counts as the path. Example: a/b/Math?x=1&id=42 gives path
        // a/b/Math, kemu Math and id 42. lastIndexOf returns -1 when its character is absent, so a
        // URL with no '=' makes id the whole URL.
        String urlPath = queryStart < 0 ? shareUrl : shareUrl.substring(0, queryStart);
        String kemu = urlPath.substring(urlPath.lastIndexOf("/") + 1);
        String id = shareUrl.substring(shareUrl.lastIndexOf("=") + 1);
        // TAG identifies the request to the API center, and the reply is delivered to
        // ShareRequestListener.
        api.getShareResource(TAG, kemu, id, new ShareRequestListener());
    }

    class ShareActionReceiver extends BaseBroadcastReceiver {
        @Override
        public void onReceive(String actionString, String module, Bundle extras) {
            // The collect and player branches read their extras by the keys the JavaScript bridge
            // writes; a missing key yields null.
            if (actionString.equals(ReceiverActionEnum.ACTION_HTML5.getAction())) {
                if (module.equals(ReceiverModuleEnum.RECV_MUDULE_SHARE.getModule())) {
                    // A share tap that arrives before the lookup has returned does nothing.
                    if (null != resource) {
                        getView().showShare();
                    }
                }
                if (module.equals(ReceiverModuleEnum.RECV_MUDULE_COLLECT.getModule())) {
                    String path = extras.getString("path");
                    // Saving needs network and disk, so it runs off the main thread; onPostExecute
                    // reports the outcome.
                    new SaveImageTask(path).execute();
                }
                if (module.equals(ReceiverModuleEnum.RECV_MUDULE_PLAYER.getModule())) {
                    String path = extras.getString("path");
                    String name = extras.getString("name");
                    playVideo(path, name);
                }
            }
        }
    }

    public TeacherResource getResource() {
        return resource;
    }

    public void playVideo(String path, String name) {
        // The single clip is wrapped in a one-item list for the player. Fields with no value here
        // are set to empty strings or false, and a flag marks the entry as coming from teacher
        // resources.
        ArrayList<Video> mVideoList = new ArrayList<Video>();
        Video video = new Video();
        video.setIsstart(true);
        video.setTitle(name);
        video.setUrl(path);
        video.setVid("");
        video.setStored(false);
        video.setNeedAddScore(false);
        video.setUsebd(false);
        video.setBdurl("");
        video.setShareurl("");
        video.setImgUrl("");
        video.setFromTeacherResource(true);
        mVideoList.add(video);
        AppUtil.startVideoPlayer(context, XueQuModule.TRSP, mVideoList);
    }

    class SaveImageTask extends AsyncTask<Void, Void, Void> {

        private String url;
        /**
         * Written on the background thread and read in onPostExecute; AsyncTask makes that write
         * visible on the main thread.
         */
        private boolean saved;

        public SaveImageTask(String url) {
            this.url = url;
            this.saved = false;
        }

        @Override
        protected Void doInBackground(Void... arg0) {
            return saveImage(arg0);
        }

        protected Void saveImage(Void... params) {

            String fileName = "";
            File deskFile = null;

            Bitmap bitmap = null;
            HttpURLConnection mHttpURLConnection = null;
            InputStream mInputStream = null;
            FileOutputStream deskFOS = null;

            try {
                URL mImgURL = new URL(url);
                mHttpURLConnection = (HttpURLConnection) mImgURL.openConnection();

                // Only the connect timeout is set, so reads use the default timeout.
                mHttpURLConnection.setConnectTimeout(5000);
                mHttpURLConnection.setRequestMethod("GET");
                mInputStream = mHttpURLConnection.getInputStream();

                // decodeStream returns null for data it cannot decode. compress then throws, the
                // catch logs the error, and saved stays false.
                bitmap = BitmapFactory.decodeStream(mInputStream);
                // The file is named from the current time in milliseconds, so repeated saves get
                // distinct names unless two land in the same millisecond.
                fileName = System.currentTimeMillis() + ".jpg";
                String path = AppConfig.getStoragePath(context, "netimage");

                deskFile = new File(path, fileName);
                deskFOS = new FileOutputStream(deskFile);
                // Quality 100 is the highest JPEG setting.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, deskFOS);
                // The stream is closed here and again in finally; closing a FileOutputStream a
                // second time has no effect.
                deskFOS.close();

                // Set only after the write and close succeed, so a failure anywhere above leaves
                // it false.
                saved = true;
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    if (null != deskFOS) {
                        deskFOS.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                try {
                    if (null != mInputStream) {
                        mInputStream.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (null != mHttpURLConnection) {
                    mHttpURLConnection.disconnect();
                }
            }

            // The gallery insert and the scan broadcast run only for a file that was written;
            // insertImage adds the file to the media store under fileName.
            if (saved && null != deskFile) {
                try {
                    MediaStore.Images.Media.insertImage(context.getContentResolver(), deskFile.getAbsolutePath(), fileName, null);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }

                // Asks the media scanner to index the file at its own path.
                context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + deskFile.getAbsolutePath())));
            }

            // The bitmap is null when the download or decode failed. recycle frees its pixel
            // memory.
            if (null != bitmap && !bitmap.isRecycled()) {
                bitmap.recycle();
                System.gc();
            }

            return null;
        }

        /**
         * Runs on the main thread through onPostExecute and picks the success or failure message
         * from saved.
         */
        protected void showSaveResult(Void v) {
            if (saved) {
                getView().showToast(context.getString(R.string.teacher_resource_save_success));
            } else {
                getView().showToast(context.getString(R.string.teacher_resource_save_fail));
            }
        }

        @Override
        protected void onPostExecute(Void v) {
            showSaveResult(v);
            super.onPostExecute(v);
        }
    }

    class ShareRequestListener extends ApiRequestListener<ApiResponseInfo<TeacherResource>> {
        @Override
        public void onStart() {
        }

        @Override
        public void onResponse(ApiResponseInfo<TeacherResource> response) {
            // A successful reply only stores the resource; nothing is shown until the page sends a
            // share broadcast.
            setResource(response);
        }

        @Override
        public void onError(int errorType, String statusCode, String message) {
            getView().showToast(message);
        }

        /**
         * Any exception while reading the value is swallowed, and resource keeps its previous
         * value.
         */
        public void setResource(ApiResponseInfo<TeacherResource> response) {
            try {
                resource = response.getValue();
            } catch (Exception e) {
            }
        }
    }
}
