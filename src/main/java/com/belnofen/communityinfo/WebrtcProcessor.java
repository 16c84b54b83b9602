/*
 * Wraps native noise suppression for 16-bit PCM audio. The constructor loads the native library,
 * and processNoise(byte[]) repacks little-endian byte pairs into shorts and runs the native
 * overload on them. Whatever samples the native call leaves in the buffer are written back into
 * the caller's array in place.
 */
package com.belnofen.communityinfo;

import android.util.Log;

public class WebrtcProcessor {

    public WebrtcProcessor(){
        try {
            System.loadLibrary("webrtc");
        } catch (UnsatisfiedLinkError e) {
            // A load failure is only logged, so the object is still built and the native methods
            // throw when first called.
            Log.e("TAG", e.getMessage());
        }
    }

    public void processNoise(byte[] pcm) {
        if (pcm == null)
            return;
        int inSize = pcm.length / 2;
        // An odd length gets one extra sample whose high byte is zero, e.g. 3 bytes give 2 shorts.
        if ((pcm.length % 2) == 1)
            inSize++;
        short[] buffer = new short[inSize];
        for (int i = 0; i < inSize; i++) {
            short val1 = (short) (i * 2 < pcm.length ? (0x00ff & pcm[i * 2]) : 0);
            short val2 = (short) ((i * 2 + 1 < pcm.length ? pcm[i * 2 + 1] : 0) << 8 & 0xff00);
            // Bytes 0x34, 0x12 become 0x1234: the first byte is the low half, the second the high
            // half.
            buffer[i] = (short) (val1 | val2);
        }

        processNoise(buffer);
        for (int i = 0; i < inSize; i++) {
            if (i * 2 < pcm.length)
                pcm[i * 2] = (byte) (buffer[i] & 0x00ff);
            if (i * 2 + 1 < pcm.length)
                pcm[i * 2 + 1] = (byte) ((buffer[i] >> 8) & 0x00ff);
        }
    }

    public native boolean init(int sampleRateInHz);

    public native boolean processNoise(short[] buffer);

    public native void release();
}
