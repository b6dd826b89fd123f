/*
 * A mutable holder of one request's settings, with a getter and setter pair for each field and no
 * other logic. Nothing is required or checked: every field keeps the Java default (null objects,
 * timeout 0, showNetErrorTip false) until its setter runs. The type parameter T ties the type
 * token and the listener to the same ApiResponseInfo<T> payload.
 */
package com.elbevik.app.library.network.model;

import com.elbevik.app.library.network.listener.ApiUploadListener;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 上传请求的参数：地址、请求头、参数、文件、二进制流、超时（秒）、出错时是否提示、返回类型和回调。
 */
public class RequestParam<T> {

    private String url;
    /**
     * Setters keep the reference they are given, so later changes to a passed map, list or array
     * show through the getters.
     */
    private HashMap<String, String> headerMap;
    private HashMap<String, String> paramMap;
    private HashMap<String, File> uploadFileMap;
    private ArrayList<File> uploadFiles;
    private byte[] bytes;
    private int timeout;
    private boolean showNetErrorTip;
    /**
     * A TypeToken subclass keeps the full generic type ApiResponseInfo<T> at run time, which Gson
     * needs in order to build Value with the right type.
     */
    private TypeToken<ApiResponseInfo<T>> typeToken;
    private ApiUploadListener<ApiResponseInfo<T>> apiUploadListener;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public HashMap<String, String> getHeaderMap() {
        return headerMap;
    }

    public void setHeaderMap(HashMap<String, String> headerMap) {
        this.headerMap = headerMap;
    }

    public HashMap<String, String> getParamMap() {
        return paramMap;
    }

    public void setParamMap(HashMap<String, String> paramMap) {
        this.paramMap = paramMap;
    }

    public HashMap<String, File> getUploadFileMap() {
        return uploadFileMap;
    }

    public void setUploadFileMap(HashMap<String, File> uploadFileMap) {
        this.uploadFileMap = uploadFileMap;
    }

    public ArrayList<File> getUploadFiles() {
        return uploadFiles;
    }

    public void setUploadFiles(ArrayList<File> uploadFiles) {
        this.uploadFiles = uploadFiles;
    }

    public byte[] getBytes() {
        return bytes;
    }

    public void setBytes(byte[] bytes) {
        this.bytes = bytes;
    }

    public int getTimeout() {
        return timeout;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public boolean isShowNetErrorTip() {
        return showNetErrorTip;
    }

    public void setShowNetErrorTip(boolean showNetErrorTip) {
        this.showNetErrorTip = showNetErrorTip;
    }

    public TypeToken<ApiResponseInfo<T>> getTypeToken() {
        return typeToken;
    }

    public void setTypeToken(TypeToken<ApiResponseInfo<T>> typeToken) {
        this.typeToken = typeToken;
    }

    public ApiUploadListener<ApiResponseInfo<T>> getApiUploadListener() {
        return apiUploadListener;
    }

    public void setApiUploadListener(ApiUploadListener<ApiResponseInfo<T>> apiUploadListener) {
        this.apiUploadListener = apiUploadListener;
    }
}
