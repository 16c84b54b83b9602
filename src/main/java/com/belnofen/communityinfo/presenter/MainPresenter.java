package com.belnofen.communityinfo.presenter;

import com.belnofen.communityinfo.base.BasePresenter;
import com.belnofen.communityinfo.entity.RoomTokenEntity;
import com.belnofen.communityinfo.model.main.MainContract;
import com.belnofen.communityinfo.model.main.MainContractImpl;

import java.util.Map;

/**
 * Presenter that fetches tokens for video rooms.
 */
public class MainPresenter extends BasePresenter<MainContract.MainView> {

    private MainContractImpl mainImpl;

    public MainPresenter(MainContractImpl main) {
        mainImpl = main;
    }

    /**
     * Only the room token string reaches the view, so entity must not be null on success. Failures
     * go to showError.
     */
    public void getRoomToken(Map<String, Object> param) {
        mainImpl.getVideoRoom(param, new MainContract.CallBack<RoomTokenEntity>() {
            @Override
            public void success(RoomTokenEntity entity) {
                getView().getVideoSuccess(entity.getRoomToken());
            }

            @Override
            public void fail(String msg) {
                getView().showError(msg);
            }
        });
    }
}
