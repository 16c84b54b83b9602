/* Plain stand-in for the Baidu OCR SDK (a remote recognition service): a recognised ID card (the stand-in makes none). */
package com.baidu.ocr.sdk.model;

public class IDCardResult {

    private Word name;
    private Word gender;
    private Word idNumber;
    private Word ethnic;
    private Word expiryDate;
    private Word address;

    public Word getName() {
        return name;
    }

    public Word getGender() {
        return gender;
    }

    public Word getIdNumber() {
        return idNumber;
    }

    public Word getEthnic() {
        return ethnic;
    }

    public Word getExpiryDate() {
        return expiryDate;
    }

    public Word getAddress() {
        return address;
    }
}
