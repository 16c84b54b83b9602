/* Plain stand-in for the Baidu trace SDK (a remote track-recording service): entity query callbacks. */
package com.baidu.trace.api.entity;

import com.baidu.trace.model.TraceLocation;

public abstract class OnEntityListener {

    public void onReceiveLocation(TraceLocation location) {
    }
}
