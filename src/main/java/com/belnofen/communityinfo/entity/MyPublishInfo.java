package com.belnofen.communityinfo.entity;

import java.io.Serializable;
import java.util.List;

/**
 * The member's own posts (common/forum/selectPostByMap with authorId and checkFlag).
 */
public class MyPublishInfo {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One own post. category is the category id; rejectMsg is the reason a post was refused;
     * picUrl holds comma-separated relative picture paths. The edit screen gets it in a Bundle.
     */
    public static class ListBean implements Serializable {
        private long postId;
        private String title;
        private String content;
        private String phone;
        private long communityId;
        private String category;
        private String categoryName;
        private String picUrl;
        private String createTime;
        private String rejectMsg;

        public long getPostId() {
            return postId;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getPhone() {
            return phone;
        }

        public long getCommunityId() {
            return communityId;
        }

        public String getCategory() {
            return category;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getRejectMsg() {
            return rejectMsg;
        }
    }
}
