/*
 * Declares the 童趣星球 module's screens for other modules through ARouter. The theme entry takes only
 * an Activity and the knowledge detail takes an int id, while the recommendation, PK and vote
 * screens each need a url from the caller.
 */
package com.elbevik.app.xuequ.common.router.provider;

import android.app.Activity;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface QzhtService extends IProvider {

    /**
     * 启动童趣星球
     * @param activity
     */
   void startChildThemeAct(Activity activity);

    /**
     * 启动童趣课堂
     * @param activity
     */
   void startKnowledgeDetailsAct(Activity activity, int id);

    /**
     * 启动推荐页面
     * @param activity
     * @param targetId
     */
  void startThemeGeneralAct(Activity activity, String targetId);
    /**
     * 启动童趣PK
     * @param activity
     */
  void startThemePKAct(Activity activity, String targetId);

    /**
     * 启动童趣票选
     * @param activity
     */
   void startThemeVoteAct(Activity activity, String targetId);
}
