/* Plain stand-in for the Baidu trace SDK (a remote track-recording service): track query callbacks. */
package com.baidu.trace.api.track;

public abstract class OnTrackListener {

    public void onLatestPointCallback(LatestPointResponse response) {
    }
}
