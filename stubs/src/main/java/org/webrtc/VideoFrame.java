/* Plain stand-in for WebRTC as shipped in the Qiniu RTC SDK (a native media engine): a video frame (no camera makes any here). */
package org.webrtc;

public class VideoFrame {

    public interface Buffer {

        int getWidth();

        int getHeight();
    }

    public interface TextureBuffer extends Buffer {

        enum Type {
            OES, RGB
        }

        int getTextureId();

        void setType(Type type);

        void setTextureId(int textureId);
    }

    private final Buffer buffer;
    private final int rotation;
    private final long timestampNs;
    private final boolean forCallback;

    public VideoFrame(Buffer buffer, int rotation, long timestampNs, boolean forCallback) {
        this.buffer = buffer;
        this.rotation = rotation;
        this.timestampNs = timestampNs;
        this.forCallback = forCallback;
    }

    public Buffer getBuffer() {
        return buffer;
    }

    public int getRotation() {
        return rotation;
    }

    public long getTimestampNs() {
        return timestampNs;
    }

    /**
     * True for a CPU copy (an NV21Buffer) meant for the capture callback.
     */
    public boolean isForCallback() {
        return forCallback;
    }
}
