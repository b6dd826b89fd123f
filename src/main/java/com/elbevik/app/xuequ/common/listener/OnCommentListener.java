/*
 * Callback contract a comment list uses to hand praise, add, reply, delete and login requests to
 * its host.
 */
package com.elbevik.app.xuequ.common.listener;

import java.util.HashMap;

public interface OnCommentListener {
    void praise(int position);

    void commentAdd(HashMap<String, String> params);

    void commentReply(HashMap<String, String> params);

    void commenDel(int position, int insideCommentPosition);

    void gotoLogin();
}
