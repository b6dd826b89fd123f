package com.elbevik.app.xuequ.module.offspr.presenter;

import com.elbevik.app.xuequ.base.ActivityDependencies;
import com.elbevik.app.xuequ.qzht.model.KnowledgeDetails;

/**
 * Description：知识详情 Contract
 */

public interface KnowledgeDetailsContract {
    /** 知识详情 */
    interface View extends ActivityDependencies.BaseView<KnowledgeDetailsPresenter> {
        /** 显示知识详情 */
        void showKnowledgeDetails(boolean useDetails, KnowledgeDetails details);

        /** 同步收藏取消成功 */
        void onCollectionSynced();
    }

    /** 知识详情 */
    interface Presenter {
        /** 加载详情 */
        void loadKnowledgeDetail(String knowledgeId, String userId);

        /** 同步收藏 */
        void syncCollection(String knowledgeId, String userId, int collecttype);
    }

}
