/*
 * Serves the profile area through the MineContractImpl given at construction. It has three data
 * requests whose list results are shown as text, a download passthrough, share entries, the
 * message list, and two BLE requests that return strings. Each result goes to its own view method
 * and each failure to showError. The lifecycle hooks are empty, so this presenter cancels nothing
 * when it stops.
 */
package com.belnofen.communityinfo.presenter;

import com.belnofen.communityinfo.api.DownloadUtils;
import com.belnofen.communityinfo.base.BasePresenter;
import com.belnofen.communityinfo.entity.MessageListInfo;
import com.belnofen.communityinfo.entity.SharePwdInfo;
import com.belnofen.communityinfo.model.mine.MineContract;
import com.belnofen.communityinfo.model.mine.MineContractImpl;

import java.util.List;
import java.util.Map;

public class MinePresenter extends BasePresenter<MineContract.MineView> {
    private MineContractImpl mineContract;

    public MinePresenter(MineContractImpl mineContract) {
        this.mineContract = mineContract;
    }

    public void getBuildInfo() {
        // The raw CallBack delivers the result as Object, and it is cast here. A non-List result
        // throws ClassCastException, and a null one throws NullPointerException at toString.
        mineContract.requestData1(new MineContract.CallBack() {
            @Override
            public void success(Object object) {
                List data = (List) object;
                // The list is shown as its toString text, not item by item.
                getView().showMessage(data.toString());
            }

            @Override
            public void fail(String msg) {
                getView().showError(msg);
            }
        });
    }

    /**
     * Same shape as getBuildInfo, but through requestData2.
     */
    public void getBuildInfo2() {
        mineContract.requestData2(new MineContract.CallBack() {
            @Override
            public void success(Object object) {
                List data = (List) object;
                getView().showMessage(data.toString());
            }

            @Override
            public void fail(String msg) {
                getView().showError(msg);
            }
        });
    }

    /**
     * Same shape again, through requestData3.
     */
    public void getBuildInfo3() {
        mineContract.requestData3(new MineContract.CallBack() {
            @Override
            public void success(Object object) {
                List data = (List) object;
                getView().showMessage(data.toString());
            }

            @Override
            public void fail(String msg) {
                getView().showError(msg);
            }
        });
    }

    /**
     * Passes the download straight to the contract with no callback, so the view hears nothing
     * about its progress or failure from this presenter.
     */
    public void download(DownloadUtils downloadUtils, String url) {
        mineContract.download(downloadUtils, url);
    }

    /**
     * Loads the share entries for memberId and passes the list to successData.
     */
    public void getShareData(long memberId){
        mineContract.getShareData(memberId, new MineContract.CallBack<List<SharePwdInfo>>() {
            @Override
            public void success(List<SharePwdInfo> list) {
                getView().successData(list);
            }

            @Override
            public void fail(String msg) {
                getView().showError(msg);
            }
        });

    }

    /**
     * The query fields arrive prebuilt in map, and the list goes to successMsgData as received.
     */
    public void getMsgListData(Map<String,String> map){
        mineContract.getMsgListData(map, new MineContract.CallBack<List<MessageListInfo>>() {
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
     * The reply string goes to the view method of the same name.
     */
    public void getBleSet(Map<String, String> map) {
        mineContract.getBleSet(map, new MineContract.CallBack<String>() {
            @Override
            public void success(String result) {
                getView().getBleSet(result);
            }

            @Override
            public void fail(String msg) {
                getView().showError(msg);
            }
        });

    }

    /**
     * Same pattern as getBleSet, ending in the view's upBle.
     */
    public void upBle(Map<String, String> map) {
        mineContract.upBle(map, new MineContract.CallBack<String>() {
            @Override
            public void success(String result) {
                getView().upBle(result);
            }

            @Override
            public void fail(String msg) {
                getView().showError(msg);
            }
        });

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onDestroy() {

    }
}
