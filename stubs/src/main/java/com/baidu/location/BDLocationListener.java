/* Plain stand-in for the Baidu location SDK (a remote location service): the listener of LocationClient. */
package com.baidu.location;

/**
 * Receives the fixes of a {@link LocationClient}, on the main thread.
 */
public interface BDLocationListener {

    void onReceiveLocation(BDLocation location);
}
