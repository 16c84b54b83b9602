/*
 * Declares the consultation screen's contract. DataModel sends caller-built maps to add a
 * consultation, list consultations, fetch one and add a reply, each answered through CallBack.
 * ConsultationView receives a saved message, the list or a single consultation.
 */
package com.belnofen.communityinfo.model.consultation;

import com.belnofen.communityinfo.base.IView;
import com.belnofen.communityinfo.entity.ConsultationInfo;

import java.util.List;
import java.util.Map;

public interface ConsultationContract {
    interface DataModel {
        void addConsultation(Map<String, Object> map, CallBack callBack);

        void getConsList(Map<String, Object> map,CallBack callBack);

        void getConsInfo(Map<String, Object> map,CallBack callBack);

        void addConsReply(Map<String, Object> map,CallBack callBack);
    }

    interface CallBack<T> {
        void success(T t);

        void fail(String msg);
    }

    interface ConsultationView extends IView {
        void saveData(String msg);
        void getData(List<ConsultationInfo> consultationInfos);
        void getConsInfo(ConsultationInfo consultationInfo);
        void saveConsInfo(String message);
    }
}
