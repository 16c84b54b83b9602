package com.belnofen.communityinfo.utils.data;

/*EventBus的消息*/
public class EventBusMsgUtils {

    /*发送挂断对方的请求*/
    public static String deveiveHangUpVideo = "deveiveHangUpVideo";

    /*通知发送结束*/
    public static String tellVideoFinish = "tellVideoFinish";

}
