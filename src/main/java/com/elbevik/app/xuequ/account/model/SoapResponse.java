/*
 * Carries the envelope of one service reply: version, message type, sequence number, timestamp, a
 * numeric result code, a description and the body as raw text. It is a serializable bean that is
 * either built empty and filled through setters, or built all at once through the seven-argument
 * constructor.
 */
package com.elbevik.app.xuequ.account.model;

import java.io.Serializable;

/**
 * SoapResponse
 *
 */
public class SoapResponse implements Serializable {

    /** 版本号 */
    private String Version;

    /** 消息类型 */
    private String MsgType;

    /** 消息序列号 */
    private String MsgSeq;

    /** 时间戳 */
    private String TimeStamp;

    /** 返回结果代码 */
    private int Result;

    /** 描述 */
    private String Desc;

    /** 返回数据体 */
    private String Body;

    /**
     * Leaves Result at 0 and every text field null until a setter runs.
     */
    public SoapResponse() {

    }

    public String getBody() {
        return Body;
    }

    public String getDesc() {
        return Desc;
    }

    public String getMsgSeq() {
        return MsgSeq;
    }

    public String getMsgType() {
        return MsgType;
    }

    /**
     * Result is a primitive int, so a reply whose code was never set reads as 0 and cannot be told
     * apart from a real 0.
     */
    public int getResult() {
        return Result;
    }

    public String getTimeStamp() {
        return TimeStamp;
    }

    public String getVersion() {
        return Version;
    }

    public void setBody(String body) {
        Body = body;
    }

    public void setDesc(String desc) {
        Desc = desc;
    }

    public void setMsgSeq(String msgSeq) {
        MsgSeq = msgSeq;
    }

    public void setMsgType(String msgType) {
        MsgType = msgType;
    }

    public void setResult(int result) {
        Result = result;
    }

    public void setTimeStamp(String timeStamp) {
        TimeStamp = timeStamp;
    }

    public void setVersion(String version) {
        Version = version;
    }

    /**
     * 
     * @param version
     *            版本号
     * @param msgType
     *            消息类型
     * @param msgSeq
     *            消息序列号
     * @param timeStamp
     *            时间戳
     * @param result
     *            返回结果代码
     * @param desc
     *            描述
     * @param body
     *            返回数据体
     */
    public SoapResponse(String version, String msgType, String msgSeq, String timeStamp,
            int result, String desc, String body) {
        // The arguments are stored in the order given with no checks, so null text values pass
        // through unchanged.
        super();
        Version = version;
        MsgType = msgType;
        MsgSeq = msgSeq;
        TimeStamp = timeStamp;
        Result = result;
        Desc = desc;
        Body = body;
    }

}
