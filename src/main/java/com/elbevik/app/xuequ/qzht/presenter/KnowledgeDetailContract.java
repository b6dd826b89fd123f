/*
 * Defines the calls between the knowledge-detail screen and its presenter: loading one entry's
 * details and changing its collected state.
 */
package com.elbevik.app.xuequ.qzht.presenter;

import com.elbevik.app.xuequ.common.base.BaseMVP;
import com.elbevik.app.xuequ.qzht.model.KnowledgeDetails;

/**
 * @desc 文得宝典详情信息
 */
public interface KnowledgeDetailContract {

    interface Presenter {

        /**
         * 获取文得宝典详情
         * @param microId 关联id
         * @param userId 当前用户id
         */
        void loadKnowledgeDetail(String microId, String userId);

        /**
         * collectOper is passed unchanged as the collection operation. ieId names the entry.
         */
        void collect(String ieId, String usedLogId, int collectOper);
    }

    interface View extends BaseMVP.MvpView<KnowledgeDetailPresenter> {

        /**
         * 展现文得宝典详情数据
         * @param isDefaultDisplay 是否默认显示
         * @param kd 文得宝典信息
         */
        void showDetail(boolean isDefaultDisplay, KnowledgeDetails kd);

        /**
         * Called only when a collect request succeeds, with no data from the response.
         */
        void onCollectSuccess();
    }

}
