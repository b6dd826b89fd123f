/*
 * Holds one reply message as seven plain values: a version, message type, sequence and timestamp
 * as strings, an int result code, a description, and the body as an unparsed string. It can be
 * built empty and filled by setters, or built at once with the all-field constructor.
 */
package com.elbevik.app.xuequ.module.frame.model;

import java.io.Serializable;

public class SoapResponse implements Serializable {

    private String Version;
    private String MsgType;
    private String MsgSeq;
    private String TimeStamp;
    /**
     * Result is a primitive int, so it reads 0 until set.
     */
    private int Result;
    private String Desc;
    private String Body;

    public SoapResponse() {

    }

    /**
     * Arguments are taken in field order, so swapping two String arguments still compiles but
     * stores them in the wrong fields.
     */
    public SoapResponse(String version, String msgType, String msgSeq, String timeStamp,
                        int result, String desc, String body) {
        this.Version = version;
        this.MsgType = msgType;
        this.MsgSeq = msgSeq;
        this.TimeStamp = timeStamp;
        this.Result = result;
        this.Desc = desc;
        this.Body = body;
    }

    public String getVersion() {
        return Version;
    }

    public void setVersion(String version) {
        Version = version;
    }

    public String getMsgType() {
        return MsgType;
    }

    public void setMsgType(String msgType) {
        MsgType = msgType;
    }

    public String getMsgSeq() {
        return MsgSeq;
    }

    public void setMsgSeq(String msgSeq) {
        MsgSeq = msgSeq;
    }

    public String getTimeStamp() {
        return TimeStamp;
    }

    public void setTimeStamp(String timeStamp) {
        TimeStamp = timeStamp;
    }

    public int getResult() {
        return Result;
    }

    public void setResult(int result) {
        Result = result;
    }

    public String getDesc() {
        return Desc;
    }

    public void setDesc(String desc) {
        Desc = desc;
    }

    public String getBody() {
        return Body;
    }

    public void setBody(String body) {
        Body = body;
    }
}
