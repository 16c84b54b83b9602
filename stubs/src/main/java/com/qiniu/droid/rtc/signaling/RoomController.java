/* Plain stand-in for the Qiniu RTC SDK (a real-time audio/video engine and its remote rooms): the room controller that the app's signaling tasks report to. */
package com.qiniu.droid.rtc.signaling;

import com.qiniu.droid.rtc.QNRoomState;

public interface RoomController {

    void handleStateUpdate(QNRoomState state);

    void handleError(DeviceError error);
}
