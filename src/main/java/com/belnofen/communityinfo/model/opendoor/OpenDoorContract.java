/*
 * Declares the door contract. DataModel loads a member's door list and opens a door by code, each
 * using member id and password and answering through CallBack. OpenDoorView receives either the
 * door list or the open result string.
 */
package com.belnofen.communityinfo.model.opendoor;

import com.belnofen.communityinfo.base.IView;
import com.belnofen.communityinfo.entity.OpenDoorInfo;

import java.util.List;

public interface OpenDoorContract {
    interface DataModel {
        void getOpenDoorList(String memberId, String password, CallBack callBack);

        void openDoor(String doorCode, String memberId, String password, CallBack callBack);
    }

    interface CallBack<T> {
        void success(T data);

        void fail(String message);
    }

    interface OpenDoorView extends IView {
        void successOpenDoor(List<OpenDoorInfo> list);

        void successOneKeyOpenDoor(String result);
    }
}
