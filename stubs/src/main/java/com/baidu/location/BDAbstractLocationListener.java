/* Plain stand-in for the Baidu location SDK (a remote location service): the listener base class. */
package com.baidu.location;

/**
 * Base class form of {@link BDLocationListener}.
 */
public abstract class BDAbstractLocationListener implements BDLocationListener {

    @Override
    public abstract void onReceiveLocation(BDLocation location);
}
