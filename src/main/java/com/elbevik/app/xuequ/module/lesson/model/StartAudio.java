/*
 * Carries recording limits and three string values as a Serializable bean whose getters and
 * setters store and return fields without checks.
 */
package com.elbevik.app.xuequ.module.lesson.model;

import java.io.Serializable;

public class StartAudio implements Serializable {
    /**
     * The units of maxTime and minTime are not fixed here. Their defaults are 100 and 5, and the
     * setters do not enforce minTime ≤ maxTime.
     */
    private int maxTime = 100;//录音最多时间
    private int minTime = 5;//录音最少时间
    /**
     * Each of these three strings defaults to text identical to its own field name, and a setter
     * can replace it with any value, including null.
     */
    private String maxTimeStopRecordCompletion = "maxTimeStopRecordCompletion";
    private String cannotRecordCompletion = "cannotRecordCompletion";
    private String peakPowerForChannel = "peakPowerForChannel";

    public int getMaxTime() {
        return maxTime;
    }

    public void setMaxTime(int maxTime) {
        this.maxTime = maxTime;
    }

    public int getMinTime() {
        return minTime;
    }

    public void setMinTime(int minTime) {
        this.minTime = minTime;
    }

    public String getMaxTimeStopRecordCompletion() {
        return maxTimeStopRecordCompletion;
    }

    public void setMaxTimeStopRecordCompletion(String maxTimeStopRecordCompletion) {
        this.maxTimeStopRecordCompletion = maxTimeStopRecordCompletion;
    }

    public String getCannotRecordCompletion() {
        return cannotRecordCompletion;
    }

    public void setCannotRecordCompletion(String cannotRecordCompletion) {
        this.cannotRecordCompletion = cannotRecordCompletion;
    }

    public String getPeakPowerForChannel() {
        return peakPowerForChannel;
    }

    public void setPeakPowerForChannel(String peakPowerForChannel) {
        this.peakPowerForChannel = peakPowerForChannel;
    }
}
