/*
 * Loads the message list for the home screen through a MyHomeContractImpl and passes it to
 * successMsgData, or the failure to showError; the lifecycle hooks do nothing.
 */
package com.belnofen.communityinfo.presenter;

import com.belnofen.communityinfo.base.BasePresenter;
import com.belnofen.communityinfo.entity.MessageListInfo;
import com.belnofen.communityinfo.model.myhome.MyHomeContract;
import com.belnofen.communityinfo.model.myhome.MyHomeContractImpl;

import java.util.List;
import java.util.Map;

/**
 * Presenter for the home screen.
 */
public class MyHomePresenter extends BasePresenter<MyHomeContract.MyHomeView> {
    private MyHomeContractImpl myHomeContract;

    public MyHomePresenter(MyHomeContractImpl myHomeContract){
        this.myHomeContract = myHomeContract;
    }

    /**
     * The query fields arrive prebuilt in map, and the list reaches the view unchanged, even when
     * it is empty.
     */
    public void getMsgListData(Map<String,String> map){
        myHomeContract.getMsgListData(map, new MyHomeContract.CallBack<List<MessageListInfo>>() {
            @Override
            public void success(List<MessageListInfo> list) {
                getView().successMsgData(list);
            }

            @Override
            public void fail(String msg) {
                getView().showError(msg);
            }
        });

    }

    /**
     * No work is started or stopped here, and no request is tied to these hooks.
     */
    @Override
    public void onStart() {

    }

    @Override
    public void onDestroy() {

    }
}
