/*
 * Read-only record of a login answer: each of its 28 fields has a getter and none has a setter, so
 * nothing in this class changes a value once the object holds it. The first 27 fields match
 * HouseholdInfo by name and type, and authed is the only extra one.
 */
package com.belnofen.communityinfo.entity;

import java.util.Date;

/**
 * The member returned by a login (common/phoneLogin, common/newphoneLogin). DataUtils copies it into
 * HouseholdInfo, whose fields and codes it shares; authed is the review status (1 not reviewed,
 * 2 reviewed, 3 cancelled, 4 expired, 9 property staff).
 */
public class LoginInfo {
    /**
     * Ids are boxed Long and may be null; unboxing a null one throws NullPointerException.
     */
    private Long id;
    private Long townId;
    private Long buildingId;
    private Long houseId;
    private String townName;
    private String buildingName;
    private String houseName;
    private String personName;
    private String phone;
    private String sex;
    private String nation;
    private String relationship;
    private String ownerRelationship;
    private String cardType;
    private String cardId;
    /**
     * Date getters hand out the stored object itself, so a caller that changes it changes this
     * record too.
     */
    private Date cardIndate;
    private String cardNo;
    private Date birthday;
    private Date checkInDate;
    private Date rentEndDate;
    private String nativePlace;
    private String permanentAddress;
    private String company;
    private String cardPic1;
    private String cardPic2;
    private String picUrl;
    private String vidUrl;
    private String authed;

    public Long getId() {
        return id;
    }

    public Long getTownId() {
        return townId;
    }

    /**
     * Unlike in HouseholdInfo, buildingId, houseId and vidUrl can be read here.
     */
    public Long getBuildingId() {
        return buildingId;
    }

    public Long getHouseId() {
        return houseId;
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

    public String getPersonName() {
        return personName;
    }

    public String getPhone() {
        return phone;
    }

    public String getSex() {
        return sex;
    }

    public String getNation() {
        return nation;
    }

    public String getRelationship() {
        return relationship;
    }

    public String getOwnerRelationship() {
        return ownerRelationship;
    }

    public String getCardType() {
        return cardType;
    }

    public String getCardId() {
        return cardId;
    }

    public Date getCardIndate() {
        return cardIndate;
    }

    public String getCardNo() {
        return cardNo;
    }

    public Date getBirthday() {
        return birthday;
    }

    public Date getCheckInDate() {
        return checkInDate;
    }

    public Date getRentEndDate() {
        return rentEndDate;
    }

    public String getNativePlace() {
        return nativePlace;
    }

    public String getPermanentAddress() {
        return permanentAddress;
    }

    public String getCompany() {
        return company;
    }

    public String getCardPic1() {
        return cardPic1;
    }

    public String getCardPic2() {
        return cardPic2;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getVidUrl() {
        return vidUrl;
    }

    /**
     * authed is a String, so a review code such as 2 is compared as "2", not as an int.
     */
    public String getAuthed() {
        return authed;
    }
}
