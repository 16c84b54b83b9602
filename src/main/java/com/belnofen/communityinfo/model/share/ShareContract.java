/*
 * Declares the sharing contract. DataModel fetches share data by id and reports a finished share,
 * ShareView receives SharePwdInfo lists, and CallBack carries each reply.
 */
package com.belnofen.communityinfo.model.share;

import com.belnofen.communityinfo.base.IView;
import com.belnofen.communityinfo.entity.SharePwdInfo;

import java.util.List;

public interface ShareContract {
    interface DataModel {
        void getShareData(long id, CallBack back);

        void shareSuccess(long memberId, int clientId, String password, CallBack back);
    }

    interface ShareView extends IView {
        void successData(List<SharePwdInfo> data);
    }


    interface CallBack<T> {
        void success(T data);
        void fail(String msg);
    }
}
