package com.belnofen.communityinfo.entity;

import java.util.List;

/**
 * A consultation or one reply to it. The detail (common/queryReplyList) carries its replies in
 * list; replyType 0 marks a reply from the platform. The screen adds its own header row with the
 * id "one".
 */
public class ConsultationInfo {
    private String id;
    private String content;
    private String createTime;
    private int replyType;
    private List<ConsultationInfo> list;

    public ConsultationInfo() {
    }

    public ConsultationInfo(String id, String content) {
        this.id = id;
        this.content = content;
    }

    public String getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getReplyType() {
        return replyType;
    }

    public List<ConsultationInfo> getList() {
        return list;
    }
}
