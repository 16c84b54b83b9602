/*
 * Receives video frames as a sink and routes them by type. Frames flagged for callback carry NV21
 * data that goes straight to the capture callback. Texture frames may first pass through a beauty
 * filter into an offscreen RGBA texture, and then go to the callback for rendering. startCapture
 * sets up the filter and stopCapture releases it and the framebuffer. setBeautySetting only
 * records a change, which is applied on the next texture frame on the frame thread. The lock
 * guards the callback, which other threads may replace or clear at any time.
 */
package com.qiniu.droid.rtc.signaling;

import android.content.Context;
import android.opengl.GLES20;
import android.support.annotation.WorkerThread;

import com.qiniu.droid.beauty.BeautyFilter;
import com.qiniu.droid.rtc.QNBeautySetting;
import com.qiniu.droid.rtc.QNCaptureVideoCallback;
import com.qiniu.droid.rtc.QNFourCC;
import com.qiniu.droid.rtc.util.BeautyLibraryChecker;
import com.qiniu.droid.rtc.util.DeviceUtils;

import org.webrtc.GlTextureFrameBuffer;
import org.webrtc.Logging;
import org.webrtc.NV21Buffer;
import org.webrtc.VideoFrame;
import org.webrtc.VideoSink;

public class VideoProcessor implements VideoSink {

    private final Context context;
    private QNCaptureVideoCallback callback;

    /**
     * Read without the lock in onFrame; once true, every later frame is ignored.
     */
    private boolean disposed = false;
    private final Object lock = new Object();

    private BeautyFilter beautyFilter;

    private GlTextureFrameBuffer frameBuffer;
    /**
     * The size last given to frameBuffer and the filter; stopCapture resets it to 0 so the next
     * frame forces a resize.
     */
    private int textureWidth;
    private int textureHeight;

    private QNBeautySetting beautySetting;
    /**
     * Volatile so that a change made on another thread is seen by the frame thread, which applies
     * it in processFrame.
     */
    private volatile boolean settingChanged = false;

    public VideoProcessor(Context context) {
        this.context = context;

        // Created with RGBA format only; its storage gets a size when the first texture frame
        // arrives.
        frameBuffer = new GlTextureFrameBuffer(GLES20.GL_RGBA);
    }

    public void setBeautySetting(QNBeautySetting setting) {
        Logging.d("RTCVideoProcessor", "setBeautySetting()");
        beautySetting = setting;
        settingChanged = true;
    }

    public void startCapture() {
        // The filter is only created when the built-in beauty library is available; otherwise
        // beautyFilter stays null and texture frames skip filtering.
        boolean isBuiltinFBOK = BeautyLibraryChecker.isAvailable(true);
        if (isBuiltinFBOK) {
            Logging.i("RTCVideoProcessor", "using the built-in fb");
            beautyFilter = new BeautyFilter();
        }

        if (beautyFilter != null) {
            beautyFilter.release();
            beautyFilter.init(context.getApplicationContext(),
                    DeviceUtils.getResourceDir(context), 0);
            beautyFilter.setHighQuality(!DeviceUtils.isLowEndDevice(context));
            // glGetError returns and clears the pending GL error flag, so errors from filter setup
            // do not show up in later GL checks.
            GLES20.glGetError();
        }

        synchronized (lock) {
            if (callback != null) {
                callback.onCaptureStarted();
            }
        }
    }

    public void stopCapture() {
        synchronized (lock) {
            if (callback != null) {
                callback.onCaptureStopped();
            }
        }

        if (beautyFilter != null) {
            beautyFilter.release();
            GLES20.glGetError();
        }
        // After this, the texture id is taken from a fresh setSize on the next frame, because
        // textureWidth and textureHeight are zeroed.
        frameBuffer.release();
        textureWidth = 0;
        textureHeight = 0;
    }

    public void setCaptureCallback(QNCaptureVideoCallback callback) {
        Logging.d("RTCVideoProcessor", "setCameraVideoCallback()");
        synchronized (lock) {
            this.callback = callback;
        }
    }

    public void dispose() {
        Logging.d("RTCVideoProcessor", "dispose()");
        // A second call returns early, leaving the callback as the first call set it.
        if (!disposed) {
            disposed = true;
        } else {
            return;
        }

        synchronized (lock) {
            callback = null;
        }
    }

    @Override
    public void onFrame(VideoFrame frame) {
        if (disposed) {
            return;
        }

        // CPU
        if (frame.isForCallback()) {
            // Callback frames are assumed to carry an NV21Buffer. They return here, so they never
            // reach the GPU path.
            // Checked and called under the lock, as setCaptureCallback or dispose may clear it.
            synchronized (lock) {
                if (callback != null) {
                    NV21Buffer buffer = (NV21Buffer) frame.getBuffer();
                    callback.onPreviewFrame(buffer.getData(), buffer.getWidth(), buffer.getHeight(),
                            frame.getRotation(), QNFourCC.FOURCC_NV21, frame.getTimestampNs());
                }
            }
            return;
        }

        // GPU
        if (!(frame.getBuffer() instanceof VideoFrame.TextureBuffer)) {
            return;
        }
        // Texture frames need work only for a filter or a callback; callback is read here without
        // the lock, and processFrame checks it again under the lock.
        if (beautyFilter == null && callback == null) {
            return;
        }

        processFrame(frame);
    }

    @WorkerThread
    private void processFrame(VideoFrame frame) {
        VideoFrame.TextureBuffer tb = (VideoFrame.TextureBuffer) frame.getBuffer();
        int width = tb.getWidth();
        int height = tb.getHeight();
        int textureId = tb.getTextureId();
        long timestampNs = frame.getTimestampNs();

        if (beautyFilter != null) {
            // The flag is cleared before the setting is applied, so a setting that arrives during
            // the apply raises it again and is applied on the next frame.
            if (settingChanged) {
                settingChanged = false;
                applyBeautySetting(beautySetting);
            }

            // checking tex width, resetting if need
            if (textureWidth != width || textureHeight != height) {
                // update sizes
                textureWidth = width;
                textureHeight = height;

                frameBuffer.setSize(textureWidth, textureHeight);
                beautyFilter.onSizeChanged(context.getApplicationContext(),
                        textureWidth, textureHeight);
                Logging.d("RTCVideoProcessor", "texture for beauty " + frameBuffer.getTextureId());
            }

            int outputTextureId = frameBuffer.getTextureId();
            // While the framebuffer has no texture (id 0), filtering is skipped and the frame
            // keeps its source texture.
            if (outputTextureId != 0) {
                beautyFilter.process(textureId, width, height, outputTextureId);
                // Rebinds the default framebuffer so later GL drawing does not land in the
                // filter's target.
                GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
                GLES20.glGetError();

                // The buffer is changed in place, so the callback and anything reading tb
                // afterwards see the filtered RGB texture in place of the source.
                tb.setType(VideoFrame.TextureBuffer.Type.RGB);
                tb.setTextureId(outputTextureId);
            }
        }

        // The outer check avoids the lock when there is no callback; the inner one covers a
        // callback cleared in between.
        if (callback != null) {
            synchronized (lock) {
                if (callback != null) {
                    callback.onRenderingFrame(tb, timestampNs);
                }
            }
        }
    }

    @WorkerThread
    private void applyBeautySetting(QNBeautySetting setting) {
        float whiten = 0.0f;
        float redden = 0.0f;
        float beauty = 0.0f;

        // A null or disabled setting leaves all three values at 0, which turns the effects off.
        if (setting != null && setting.isEnabled()) {
            whiten = setting.getWhiten();
            if (whiten > 1.0f) {
                whiten = 1.0f;
            }
            // Whiten is capped at 1 and then halved, so 1.4 becomes 0.5 and 0.6 becomes 0.3;
            // redden and beauty level pass through unchanged.
            whiten /= 2;
            redden = setting.getRedden();
            beauty = setting.getBeautyLevel();
        }

        beautyFilter.setWhiten(whiten);
        beautyFilter.setRedden(redden);
        beautyFilter.setBeautyLevel(beauty);
    }

}
