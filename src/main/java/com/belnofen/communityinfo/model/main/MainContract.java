/*
 * Declares the home screen contract as a class that holds three nested interfaces: a data model
 * for fetching video-room data, sending heartbeats and reporting unanswered-call timeouts, a
 * result callback, and a view that receives a JSON string.
 */
package com.belnofen.communityinfo.model.main;

import com.belnofen.communityinfo.base.IView;

import java.util.Map;

/**
 * 主页
 */

public class MainContract {

    public interface DataModel {

        //获取视屏通讯url
        void getVideoRoom(Map<String, Object> params, MainContract.CallBack callBack);

        //上传心跳
        void livenessprobe(Map<String, Object> params);

        //通话超时未接通反馈
        void timeoutReject(Map<String, Object> params);
    }


    public interface CallBack<T> {

        void success(T t);

        void fail(String msg);
    }

    public interface MainView extends IView {
        void  getVideoSuccess(String json) ;
    }
}
