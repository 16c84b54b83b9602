/* Plain stand-in for the Qiniu RTC SDK (a real-time audio/video engine and its remote rooms): a message sent through a room. */
package com.qiniu.droid.rtc;

import java.util.List;

public class QNCustomMessage {

    private final String messageId;
    private final List<String> users;
    private final String content;

    public QNCustomMessage(String messageId, List<String> users, String content) {
        this.messageId = messageId;
        this.users = users;
        this.content = content;
    }

    public String getMessageId() {
        return messageId;
    }

    /**
     * The user ids the message was sent to.
     */
    public List<String> getUsers() {
        return users;
    }

    public String getContent() {
        return content;
    }
}
