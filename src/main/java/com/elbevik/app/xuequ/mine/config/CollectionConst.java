/*
 * Holds the file name and the schema version number for the collection database.
 */
package com.elbevik.app.xuequ.mine.config;

/**
 * <p>功能描述: 我的收藏常量类</p>
 */

public class CollectionConst {

    public final static String dbName = "xuequ_collection.db";

    public final static int dbVersion = 20180509;

}
