/*
 * Mutable holder for the resident's data: each field has a setter, and each has a getter except
 * buildingId, houseId and vidUrl, which can be written but not read back here. No setter checks or
 * converts its input, so empty or malformed text and null are stored as given. Every field is a
 * reference type, with the ids as Long, so a field never set stays null.
 */
package com.belnofen.communityinfo.entity;

import java.util.Date;

/**
 * The signed-in resident as the app keeps it (DataUtils.getUserInfo()). It is filled from LoginInfo
 * and by the collection screens, and all its non-null fields are sent to faced/buildingMember/save.
 * Codes are numeric strings: sex 0 male, 1 female, 2 unknown; relationship 1 owner, 2 tenant,
 * 3 family; ownerRelationship "" or 1-17; cardType 1-12 (1 resident ID card); nation 1-based.
 */
public class HouseholdInfo {
    /**
     * Unboxing a null id into long throws NullPointerException, so check for null before such use.
     */
    private Long id;
    private Long townId;
    private Long buildingId;
    private Long houseId;
    /**
     * Each name is separate from its id, and setting one leaves the other unchanged. Callers must
     * keep townId and townName, and the building and house pairs, in step themselves.
     */
    private String townName;
    private String buildingName;
    private String houseName;
    private String personName;
    private String phone;
    /**
     * Codes are held as text, so male is the string "0" and is compared with equals, not as an
     * int.
     */
    private String sex;
    private String nation;
    private String relationship;
    /**
     * The empty string is one of its allowed values, so "" and null are different states here.
     */
    private String ownerRelationship;
    private String cardType;
    private String cardId;
    /**
     * Date fields are stored and returned as the same mutable objects, not copies, so changing a
     * Date obtained from a getter changes this record.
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

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getTownId() {
        return townId;
    }

    public void setTownId(Long townId) {
        this.townId = townId;
    }

    /**
     * buildingId and houseId have no getter in this class, so their values can be set but not read
     * back from here.
     */
    public void setBuildingId(Long buildingId) {
        this.buildingId = buildingId;
    }

    public void setHouseId(Long houseId) {
        this.houseId = houseId;
    }

    public String getTownName() {
        return townName;
    }

    public void setTownName(String townName) {
        this.townName = townName;
    }

    public String getBuildingName() {
        return buildingName;
    }

    public void setBuildingName(String buildingName) {
        this.buildingName = buildingName;
    }

    public String getHouseName() {
        return houseName;
    }

    public void setHouseName(String houseName) {
        this.houseName = houseName;
    }

    public String getPersonName() {
        return personName;
    }

    public void setPersonName(String personName) {
        this.personName = personName;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getNation() {
        return nation;
    }

    public void setNation(String nation) {
        this.nation = nation;
    }

    public String getRelationship() {
        return relationship;
    }

    public void setRelationship(String relationship) {
        this.relationship = relationship;
    }

    public String getOwnerRelationship() {
        return ownerRelationship;
    }

    public void setOwnerRelationship(String ownerRelationship) {
        this.ownerRelationship = ownerRelationship;
    }

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public String getCardId() {
        return cardId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public Date getCardIndate() {
        return cardIndate;
    }

    public void setCardIndate(Date cardIndate) {
        this.cardIndate = cardIndate;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public Date getBirthday() {
        return birthday;
    }

    /**
     * Keeps the caller's own Date object; a later change to that object shows up in this record.
     */
    public void setBirthday(Date birthday) {
        this.birthday = birthday;
    }

    public Date getCheckInDate() {
        return checkInDate;
    }

    public void setCheckInDate(Date checkInDate) {
        this.checkInDate = checkInDate;
    }

    public Date getRentEndDate() {
        return rentEndDate;
    }

    public void setRentEndDate(Date rentEndDate) {
        this.rentEndDate = rentEndDate;
    }

    public String getNativePlace() {
        return nativePlace;
    }

    public void setNativePlace(String nativePlace) {
        this.nativePlace = nativePlace;
    }

    public String getPermanentAddress() {
        return permanentAddress;
    }

    public void setPermanentAddress(String permanentAddress) {
        this.permanentAddress = permanentAddress;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getCardPic1() {
        return cardPic1;
    }

    public void setCardPic1(String cardPic1) {
        this.cardPic1 = cardPic1;
    }

    public String getCardPic2() {
        return cardPic2;
    }

    public void setCardPic2(String cardPic2) {
        this.cardPic2 = cardPic2;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    /**
     * vidUrl, like buildingId and houseId, can only be set.
     */
    public void setVidUrl(String vidUrl) {
        this.vidUrl = vidUrl;
    }
}
