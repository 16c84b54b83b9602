/* Plain stand-in for WebRTC as shipped in the Qiniu RTC SDK (a native media engine): a GL frame buffer; no GL work is done, so it has no texture. */
package org.webrtc;

public class GlTextureFrameBuffer {

    private final int pixelFormat;
    private int width;
    private int height;

    public GlTextureFrameBuffer(int pixelFormat) {
        this.pixelFormat = pixelFormat;
    }

    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /**
     * 0: no texture, so frames pass on unfiltered.
     */
    public int getTextureId() {
        return 0;
    }

    public void release() {
        width = 0;
        height = 0;
    }
}
