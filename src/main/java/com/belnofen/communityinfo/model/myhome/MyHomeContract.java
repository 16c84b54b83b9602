/*
 * Defines the my-home contract: a DataModel that loads the message list from caller-supplied
 * parameters, a generic CallBack for the answer, and a MyHomeView that receives the list.
 */
package com.belnofen.communityinfo.model.myhome;

import com.belnofen.communityinfo.base.IView;
import com.belnofen.communityinfo.entity.MessageListInfo;

import java.util.List;
import java.util.Map;

public interface MyHomeContract {
    interface DataModel {
        void getMsgListData(Map<String, String> params, CallBack callBack);
    }

    interface CallBack<T> {
        void success(T data);

        void fail(String message);
    }

    interface MyHomeView extends IView {
        void successMsgData(List<MessageListInfo> list);
    }
}
