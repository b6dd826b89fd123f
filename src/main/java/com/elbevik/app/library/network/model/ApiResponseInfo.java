package com.elbevik.app.library.network.model;

import java.io.Serializable;

/**
 * 接口返回的数据：ResultCode为1表示成功，Value为数据。
 * The field names are the JSON keys of the backend's answer (Gson reads them as they are written).
 */
public class ApiResponseInfo<T> implements Serializable {

    private T Value;
    private String ResultMessage;
    private int ResultCode;
    private String SynDate;

    /**
     * 请求是否成功
     */
    public boolean isOk() {
        return ResultCode == 1;
    }

    public T getValue() {
        return Value;
    }

    public void setValue(T value) {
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
