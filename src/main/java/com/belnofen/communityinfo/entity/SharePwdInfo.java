package com.belnofen.communityinfo.entity;

/**
 * A door password the member may share (common/openpwd/get), with the place it opens. memberId is
 * the password record's id and clientId the client's id; both go back to common/addSharingRecords.
 */
public class SharePwdInfo {
    private long memberId;
    private int clientId;
    private String password;
    private String townName;
    private String buildingName;
    private String houseName;
    private String clientName;

    public long getMemberId() {
        return memberId;
    }

    public int getClientId() {
        return clientId;
    }

    public String getPassword() {
        return password;
    }

    public String getTownName() {
        return townName;
    }

    public String getBuildingName() {
        return buildingName;
    }

    public String getHouseName() {
        return houseName;
    }

    public String getClientName() {
        return clientName;
    }
}
