package com.belnofen.communityinfo.entity;

/**
 * A door device the member may open (common/memberClient/list). gateType: 0 unit door, 1 main
 * gate; online: 0 offline, 1 online; status: 0 normal, 1 stopped, 2 not enabled, 3 not authorised.
 * loginId names the device to common/deviceOpenDoor.
 */
public class OpenDoorInfo {
    private String townName;
    private String buildingName;
    private String clientName;
    private String gateType;
    private String online;
    private String status;
    private String loginId;

    public String getTownName() {
        return townName;
    }

    public String getBuildingName() {
        return buildingName;
    }

    public String getClientName() {
        return clientName;
    }

    public String getGateType() {
        return gateType;
    }

    public String getOnline() {
        return online;
    }

    public String getStatus() {
        return status;
    }

    public String getLoginId() {
        return loginId;
    }
}
