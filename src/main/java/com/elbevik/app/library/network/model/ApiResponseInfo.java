package com.elbevik.app.library.network.model;

import java.io.Serializable;

/**
 * Response envelope: ResultCode says success, Value carries the payload.
 */
public class ApiResponseInfo<V> implements Serializable {

    /** 请求成功 */
    public static final int REQUEST_OK = 1;

    /** 服务器异常 */
    public static final int REQUEST_SERVER_EXCP = -99999;

    /**
     * Message paired with REQUEST_SERVER_EXCP.
     */
    public static final String REQUEST_SERVER_EXCP_MSG = "服务器异常";

    private V Value;
    private String ResultMessage;
    private int ResultCode;
    private String SynDate;

    /**
     * 请求是否成功
     */
    public boolean isOk() {
        // Only code 1 counts as success, so an unset code of 0 and REQUEST_SERVER_EXCP both read
        // as failure.
        return ResultCode == REQUEST_OK;
    }

    public V getValue() {
        return Value;
    }

    public void setValue(V value) {
        Value = value;
    }

    public String getResultMessage() {
        return ResultMessage;
    }

    public void setResultMessage(String resultMessage) {
        ResultMessage = resultMessage;
    }

    public int getResultCode() {
        return ResultCode;
    }

    public void setResultCode(int resultCode) {
        ResultCode = resultCode;
    }

    public String getSynDate() {
        return SynDate;
    }

    public void setSynDate(String synDate) {
        SynDate = synDate;
    }

    @Override
    public String toString() {
        return "ApiResponseInfo{" +
                "Value=" + Value +
                ", ResultMessage='" + ResultMessage + '\'' +
                ", ResultCode=" + ResultCode +
                ", SynDate='" + SynDate + '\'' +
                '}';
    }
}
