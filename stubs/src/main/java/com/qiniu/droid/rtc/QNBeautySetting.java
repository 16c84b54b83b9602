/* Plain stand-in for the Qiniu RTC SDK (a real-time audio/video engine and its remote rooms): the beauty filter's levels. */
package com.qiniu.droid.rtc;

public class QNBeautySetting {

    private final float beautyLevel;
    private final float whiten;
    private final float redden;
    private boolean enabled = true;

    public QNBeautySetting(float beautyLevel, float whiten, float redden) {
        this.beautyLevel = beautyLevel;
        this.whiten = whiten;
        this.redden = redden;
    }

    public void setEnable(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public float getBeautyLevel() {
        return beautyLevel;
    }

    public float getWhiten() {
        return whiten;
    }

    public float getRedden() {
        return redden;
    }
}
