/*
 * Holds the data for one completed homework submission: its id, the activity, the user, the text
 * content and one attachment with its type. The field names match the matching fields of Homework,
 * but it has no like or comment data, and it is a plain Serializable object with no database
 * mapping. It holds values only; nothing here checks or converts them.
 */
package com.elbevik.app.xuequ.module.task.model;

import java.io.Serializable;

/**
 * @desc： 作业任务 完成 数据对象
 */
public class HomeworkComplete implements Serializable {
    /**
     * A fixed UID keeps serialized submissions readable across builds as long as the fields stay
     * compatible.
     */
    private static final long serialVersionUID = -4724955668663029873L;

    private int Id;
    private int ActivityId;
    private String UserId;
    private String Content;
    /**
     * The attachment and its type are each a single string, unlike the attachments list that
     * Homework also carries.
     */
    private String Attachment;
    private String AttachmentType;

    public int getId() {
        return Id;
    }

    public void setId(int value) {
        this.Id = value;
    }

    public int getActivityId() {
        return ActivityId;
    }

    public void setActivityId(int value) {
        this.ActivityId = value;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String value) {
        this.UserId = value;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String value) {
        this.Content = value;
    }

    public String getAttachment() {
        return Attachment;
    }

    public void setAttachment(String value) {
        this.Attachment = value;
    }

    public String getAttachmentType() {
        return AttachmentType;
    }

    public void setAttachmentType(String value) {
        this.AttachmentType = value;
    }
}
