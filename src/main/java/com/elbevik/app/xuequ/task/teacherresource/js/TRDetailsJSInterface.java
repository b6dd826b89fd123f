/*
 * Bridges JavaScript on a resource detail page to native actions. The page calls these methods to
 * open an image viewer, to ask for the resource to be shown, or to play a video. The last two post
 * RxBus events, which TeacherResourceDetailsPresenter subscribes to and handles on the main
 * thread.
 */
package com.elbevik.app.xuequ.task.teacherresource.js;

import android.app.Activity;
import android.webkit.JavascriptInterface;

import com.elbevik.app.library.rxbus.RxBus;
import com.elbevik.app.xuequ.common.constant.CommonConstRxBus;
import com.elbevik.app.xuequ.common.model.Video;
import com.elbevik.app.xuequ.common.view.activity.XueQuPhotoViewAct;

import java.util.ArrayList;

public class TRDetailsJSInterface {

    public Activity activity;

    public TRDetailsJSInterface(Activity activity) {
        this.activity = activity;
    }

    /**
     * imgZu is a comma-separated list of image addresses, and the viewer opens at the clicked
     * image's position. For example, "a,b,c" with "b" gives index 1; a click not in the list falls
     * back to index 0.
     */
    @JavascriptInterface
    public void TRImgZu(String imgZu, String imgClick) {
        String[] imgStringArray = imgZu.split(",");
        ArrayList<String> imgList = new ArrayList<>();
        for (int i = 0; i < imgStringArray.length; ++i) {
            imgList.add(imgStringArray[i].toString());
        }
        int currentIndex = 0;
        if (imgList.contains(imgClick)) {
            currentIndex = imgList.indexOf(imgClick);
        }
        XueQuPhotoViewAct.startIntent(activity, true, currentIndex, imgList);
    }

    @JavascriptInterface
    public void TRShareUrl(String shareUrl) {
        // Event 5: the page asks to show the resource
        RxBus.getDefault().post(CommonConstRxBus.RXBUS_CODE_SHARE, true);
    }

    /**
     * Only the title and URL come from the page. The other fields get empty or false defaults and
     * the teacher-resource flag is set before the video is posted for playback.
     */
    @JavascriptInterface
    public void TRVideoUrl(String videoUrl, String videoTitle) {
        Video video = new Video();
        video.setIsstart(true);
        video.setTitle(videoTitle);
        video.setUrl(videoUrl);
        video.setVid("");
        video.setStored(false);
        video.setNeedAddScore(false);
        video.setUsebd(false);
        video.setBdurl("");
        video.setShareurl("");
        video.setImgUrl("");
        video.setFromTeacherResource(true);
        // Event 4: play the video
        RxBus.getDefault().post(CommonConstRxBus.RXBUS_CODE_PLAY_VIDEO, video);
    }

}
