/*
 * Holds one user's entry in a class task statistics list. DoStatus is kept as a string code, and
 * isFinishTask turns it into a boolean.
 */
package com.elbevik.app.xuequ.task.model;

import java.io.Serializable;

public class ClassTaskStatistics implements Serializable{	

	private static final long serialVersionUID = -7227197642563841510L;
	private String DoStatus;
    private String UserAvatar;
    private String UserId;
    private String UserName;
    /**
     * 是否完成作业
     */
    public boolean isFinishTask() {
    	// Only the exact string "1" counts as finished. Null, "0" or any other value gives false,
    	// and putting the constant first avoids a NullPointerException when DoStatus is unset.
    	return "1".equals(getDoStatus());
    }
	public String getDoStatus() {
		return DoStatus;
	}
	public String getUserAvatar() {
		return UserAvatar;
	}
	public String getUserId() {
		return UserId;
	}
	public String getUserName() {
		return UserName;
	}
	public void setDoStatus(String doStatus) {
		DoStatus = doStatus;
	}
	public void setUserAvatar(String userAvatar) {
		UserAvatar = userAvatar;
	}
	public void setUserId(String userId) {
		UserId = userId;
	}
	public void setUserName(String userName) {
		UserName = userName;
	}
}
