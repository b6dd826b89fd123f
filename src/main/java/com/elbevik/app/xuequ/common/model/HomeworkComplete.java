/*
 * Holds one submitted completion: a numeric Id and ActivityId, plus text content, user id and
 * attachment fields. It is filled only through setters and can go through Java serialization.
 */
package com.elbevik.app.xuequ.common.model;

import java.io.Serializable;

public class HomeworkComplete implements Serializable {
    /**
     * The explicit serialVersionUID keeps the serialized form readable after compatible changes to
     * the class; without it, Java computes a value from the class shape.
     */
    private static final long serialVersionUID = -4724955668663029873L;

    /**
     * Id and ActivityId are ints, so an unset value reads as 0.
     */
    private int Id;
    private int ActivityId;
    private String Content;
    private String UserId;
    private String Attachment;
    /**
     * AttachmentType is free text, and nothing here checks it against Attachment.
     */
    private String AttachmentType;

    public int getActivityId() {
        return ActivityId;
    }

    public String getAttachment() {
        return Attachment;
    }

    public String getAttachmentType() {
        return AttachmentType;
    }

    public String getContent() {
        return Content;
    }

    public int getId() {
        return Id;
    }

    public String getUserId() {
        return UserId;
    }

    public void setActivityId(int activityId) {
        ActivityId = activityId;
    }

    public void setAttachment(String attachment) {
        Attachment = attachment;
    }

    public void setAttachmentType(String attachmentType) {
        AttachmentType = attachmentType;
    }

    public void setContent(String content) {
        Content = content;
    }

    public void setId(int id) {
        Id = id;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }
}
