/*
 * Declares the contract for a list fragment: a data model method taking a type string, a result
 * callback, and a view receiving a list of strings.
 */
package com.belnofen.communityinfo.model.lifeInfo;

import com.belnofen.communityinfo.base.IView;

import java.util.List;

public interface LifeInfoListContract {
    interface DataModel {
        //获取对应资讯分类
        void getCurrentTypeInfo(String type);
    }

    interface CallBack<T> {
        void success(T t);

        void fail(String msg);
    }

    interface LifeInfoFragment extends IView {
        void getLifeInfoListResult(List<String> data);
    }
}
