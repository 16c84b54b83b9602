/*
 * Declares how the my-publish screen requests published items by check state and author. The
 * result arrives as a single MyPublishInfo through CallBack and MyPublishView.
 */
package com.belnofen.communityinfo.model.mypublish;

import com.belnofen.communityinfo.base.IView;
import com.belnofen.communityinfo.entity.MyPublishInfo;

public interface MyPublishContract {
    interface DataModel {
        void getPublishNews(String state, String phone, String authorId, CallBack callBack);


    }

    interface CallBack<T> {
        void success(T data);

        void fail(String message);
    }

    interface MyPublishView extends IView {
        void successMsg(MyPublishInfo list);
    }
}
