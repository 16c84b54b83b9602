/* Plain stand-in for the Qiniu beauty filter (a native GL renderer): draws nothing. */
package com.qiniu.droid.beauty;

import android.content.Context;

/**
 * Never made in this build (the library check says it is absent); every call does nothing.
 */
public class BeautyFilter {

    public void init(Context context, String resourceDir, int flags) {
    }

    public void release() {
    }

    public void setHighQuality(boolean highQuality) {
    }

    public void onSizeChanged(Context context, int width, int height) {
    }

    public void process(int textureId, int width, int height, int outputTextureId) {
    }

    public void setWhiten(float whiten) {
    }

    public void setRedden(float redden) {
    }

    public void setBeautyLevel(float beautyLevel) {
    }
}
