/* Plain stand-in for the Qiniu RTC SDK (a real-time audio/video engine and its remote rooms): a published or subscribed track. */
package com.qiniu.droid.rtc;

public class QNTrackInfo {

    private final QNSourceType sourceType;
    private final int bitrate;
    private final boolean master;

    QNTrackInfo(QNSourceType sourceType, int bitrate, boolean master) {
        this.sourceType = sourceType;
        this.bitrate = bitrate;
        this.master = master;
    }

    public QNTrackKind getTrackKind() {
        return sourceType == QNSourceType.AUDIO ? QNTrackKind.AUDIO : QNTrackKind.VIDEO;
    }

    /**
     * Made by {@link QNRTCEngine#createTrackInfoBuilder()}.
     */
    public static class Builder {

        private QNSourceType sourceType = QNSourceType.VIDEO_CAMERA;
        private int bitrate;
        private boolean master;

        Builder() {
        }

        public Builder setSourceType(QNSourceType sourceType) {
            this.sourceType = sourceType;
            return this;
        }

        public Builder setBitrate(int bitrate) {
            this.bitrate = bitrate;
            return this;
        }

        public Builder setMaster(boolean master) {
            this.master = master;
            return this;
        }

        public QNTrackInfo create() {
            return new QNTrackInfo(sourceType, bitrate, master);
        }
    }
}
