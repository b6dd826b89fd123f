package com.elbevik.android.common.media.video.camera.view;

import android.graphics.Bitmap;

/**
 * 摄像机
 * <p>
 */
public interface CameraView {

    /**
     * 设置提示
     *
     * @param tip 提示
     */
    void setTip(String tip);

    /**
     * 启动视频预览
     */
    void startPreviewCallback();

    /**
     * 播放视频
     *
     * @param bitmap
     * @param url
     */
    void playVideo(Bitmap bitmap, String url);

    /**
     * 暂停视频播放
     */
    void stopVideo();

    /**
     * 焦点出现
     *
     * @param x
     * @param y
     * @return
     */
    boolean handlerFoucs(float x, float y);


    /**
     * 重置状态
     *
     * @param type 1：拍摄，2：图片
     */
    void resetState(int type);

    /**
     * 添加不同状态的点击事件
     *
     * @param type 1：拍摄，2：图片
     */
    void confirmState(int type);


    /**
     * 展示照片
     *
     * @param bitmap
     * @param showButton
     */
    void showPicture(Bitmap bitmap, boolean showButton);

}
