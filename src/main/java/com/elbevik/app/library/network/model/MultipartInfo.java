/*
 * A value object: the constructor sets all five fields, and the class has getters but no setters,
 * so a part keeps its numbers once it is built.
 */
package com.elbevik.app.library.network.model;

/**
 * 大文件分块：编号、分块名称、在原文件中的起止位置和长度。
 */
public class MultipartInfo {

    private int partId;
    private String partFile;
    private int startPosition;
    private int length;
    private int endPosition;

    /**
     * Values are stored as given; nothing checks that they are non-negative or that start and
     * length agree with the end.
     */
    public MultipartInfo(int partId, String partFile, int startPosition, int length, int endPosition) {
        this.partId = partId;
        this.partFile = partFile;
        this.startPosition = startPosition;
        this.length = length;
        this.endPosition = endPosition;
    }

    public int getPartId() {
        return partId;
    }

    public String getPartFile() {
        return partFile;
    }

    public int getStartPosition() {
        return startPosition;
    }

    public int getLength() {
        return length;
    }
}
