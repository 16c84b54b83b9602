/*
 * Declares the password-reset contract: DataModel sends the reset, CallBack returns its outcome,
 * and ResetView adds no methods to IView.
 */
package com.belnofen.communityinfo.model.reset;

import com.belnofen.communityinfo.base.IView;

public interface ResetContract {
    interface DataModel {
        void resetPassword(Long memberId, String phoneNum, String password, CallBack back);
    }

    interface ResetView extends IView {
    }


    interface CallBack<T> {
        void success(T data);
        void fail(String msg);
    }
}
