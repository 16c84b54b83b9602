package com.belnofen.communityinfo.entity;

import java.io.Serializable;

/**
 * A notice from common/notice/list. noticeContent is HTML; the detail screen gets the notice
 * through an Intent extra.
 */
public class MessageListInfo implements Serializable {
    private String noticeTitle;
    private String noticeContent;
    private String createTime;

    public String getNoticeTitle() {
        return noticeTitle;
    }

    public String getNoticeContent() {
        return noticeContent;
    }

    public String getCreateTime() {
        return createTime;
    }
}
