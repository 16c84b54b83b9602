package com.belnofen.communityinfo.model.PropertyPhone;

import com.belnofen.communityinfo.base.IView;
import com.belnofen.communityinfo.entity.PropertyPhoneInfo;

import java.util.List;

/**
 * Contract for the property contact numbers of one community, looked up by its town id.
 */
public interface PropertyPhoneContract {
    interface DataModel {
        void getPropertyPhoneList(String townId, CallBack callBack);
    }

    interface CallBack<T> {
        void success(T t);

        void fail(String msg);
    }

    interface PropertyPhoneView extends IView {
        void successPropertyPhoneList(List<PropertyPhoneInfo> infos);
    }
}
