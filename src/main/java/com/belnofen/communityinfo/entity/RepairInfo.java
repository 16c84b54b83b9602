package com.belnofen.communityinfo.entity;

/**
 * A repair request of the member (common/queryRepairList). strManagementType is the handling state
 * as text; picture holds comma-separated relative picture paths. check is the list row's
 * expanded state, kept by the app only.
 */
public class RepairInfo {
    private String repairTypeName;
    private String content;
    private String strManagementType;
    private String createTime;
    private String picture;
    private boolean check;

    public String getRepairTypeName() {
        return repairTypeName;
    }

    public String getContent() {
        return content;
    }

    public String getStrManagementType() {
        return strManagementType;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getPicture() {
        return picture;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
