/* Plain stand-in for the Qiniu RTC SDK (a real-time audio/video engine and its remote rooms): a user in a room. */
package com.qiniu.droid.rtc;

public class QNRTCUser {

    private final String userId;
    private final String userData;

    public QNRTCUser(String userId, String userData) {
        this.userId = userId;
        this.userData = userData;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserData() {
        return userData;
    }
}
