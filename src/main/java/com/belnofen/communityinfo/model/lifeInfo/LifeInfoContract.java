/*
 * Declares the life-information contract: the data model fetches the category list and one page of
 * items for a category, reporting through a two-method callback, and the view receives the
 * category list or one page of data.
 */
package com.belnofen.communityinfo.model.lifeInfo;

import com.belnofen.communityinfo.base.IView;
import com.belnofen.communityinfo.entity.LifeInfoEntity;
import com.belnofen.communityinfo.entity.LifeTypeEntity;

import java.util.List;

public interface LifeInfoContract {
    interface DataModel {
        //获取生活资讯分类
        void getLifeInfoType(CallBack callBack);
        //获取某分类下生活资讯列表
        void getLifeInfoListByType(String category,int page,CallBack callBack);

    }

    interface CallBack<T> {
        void success(T t);

        void fail(String msg);
    }

    interface LifeInfomationView extends IView {
        void lifeInfoTypeResult(List<LifeTypeEntity> result);

        void getInfoListByType(LifeInfoEntity.Data result);
    }
}
