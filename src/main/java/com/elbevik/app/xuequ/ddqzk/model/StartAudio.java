/*
 * Carries recording limits and three event names for an audio recorder, filled with defaults by
 * the no-argument constructor and adjustable through setters.
 */
package com.elbevik.app.xuequ.ddqzk.model;

import java.io.Serializable;

public class StartAudio implements Serializable{
	private int maxTime;
	private String maxTimeStopRecordCompletion;
	private String cannotRecordCompletion;
	private int minTime;
	private String peakPowerForChannel;
	
	
	/**
	 * Defaults are maxTime 100 and minTime 5; nothing checks that minTime stays below maxTime
	 * after either setter runs.
	 */
	public StartAudio (){
		this.maxTime=100;
		this.minTime=5;
		
		// Each name string is set equal to its own field name, so a getter returns that literal
		// until a setter replaces it.
		this.maxTimeStopRecordCompletion="maxTimeStopRecordCompletion";//超过时间停止录音
		this.cannotRecordCompletion="cannotRecordCompletion";//无法录音
		this.peakPowerForChannel="peakPowerForChannel";//通道返回值
		
	}


	public String getCannotRecordCompletion() {
		return cannotRecordCompletion;
	}
	public int getMaxTime() {
		return maxTime;
	}
	public String getMaxTimeStopRecordCompletion() {
		return maxTimeStopRecordCompletion;
	}
	public int getMinTime() {
		return minTime;
	}
	public String getPeakPowerForChannel() {
		return peakPowerForChannel;
	}
	public void setCannotRecordCompletion(String cannotRecordCompletion) {
		this.cannotRecordCompletion = cannotRecordCompletion;
	}
	public void setMaxTime(int maxTime) {
		this.maxTime = maxTime;
	}
	public void setMaxTimeStopRecordCompletion(String maxTimeStopRecordCompletion) {
		this.maxTimeStopRecordCompletion = maxTimeStopRecordCompletion;
	}
	public void setMinTime(int minTime) {
		this.minTime = minTime;
	}
	public void setPeakPowerForChannel(String peakPowerForChannel) {
		this.peakPowerForChannel = peakPowerForChannel;
	}





}
