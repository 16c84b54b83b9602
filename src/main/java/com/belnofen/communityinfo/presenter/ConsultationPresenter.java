/*
 * Handles consultation requests through ConsultationContractImpl: adding a consultation, adding a
 * reply, listing entries and fetching one. The caller builds each request map and this class
 * forwards it untouched, so the map's keys must match what the model expects. Successes go to
 * separate view methods, and every failure goes to showError.
 */
package com.belnofen.communityinfo.presenter;

import com.belnofen.communityinfo.base.BasePresenter;
import com.belnofen.communityinfo.entity.ConsultationInfo;
import com.belnofen.communityinfo.model.consultation.ConsultationContract;
import com.belnofen.communityinfo.model.consultation.ConsultationContractImpl;

import java.util.List;
import java.util.Map;

public class ConsultationPresenter extends BasePresenter<ConsultationContract.ConsultationView> {
    private ConsultationContractImpl consultationContract;

    public ConsultationPresenter(ConsultationContractImpl consultationContract) {
        this.consultationContract = consultationContract;
    }

    public void addConsultation(Map<String, Object> map) {
        this.consultationContract.addConsultation(map, new ConsultationContract.CallBack<String>() {
            @Override
            public void success(String result) {
                // A new consultation's result string goes to saveData, while a reply's goes to
                // saveConsInfo, so the view can tell the two saves apart.
                getView().saveData(result);
            }

            @Override
            public void fail(String msg) {
                getView().showError(msg);
            }
        });
    }

    public void addConsReply(Map<String, Object> map) {
        this.consultationContract.addConsReply(map, new ConsultationContract.CallBack<String>() {
            @Override
            public void success(String result) {
                getView().saveConsInfo(result);
            }

            @Override
            public void fail(String msg) {
                getView().showError(msg);
            }
        });
    }

    public void getConsList(Map<String, Object> map) {
        consultationContract.getConsList(map, new ConsultationContract.CallBack<List<ConsultationInfo>>() {
            @Override
            public void success(List<ConsultationInfo> data) {
                // The whole list goes to getData as received.
                getView().getData(data);
            }

            @Override
            public void fail(String msg) {
                getView().showError(msg);
            }
        });
    }

    public void getConsInfo(Map<String, Object> map) {
        consultationContract.getConsInfo(map, new ConsultationContract.CallBack<ConsultationInfo>() {
            @Override
            public void success(ConsultationInfo data) {
                // The view method shares the presenter's name, getConsInfo, but takes the single
                // ConsultationInfo from the reply.
                getView().getConsInfo(data);
            }

            @Override
            public void fail(String msg) {
                getView().showError(msg);
            }
        });
    }

}
