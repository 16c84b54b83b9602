package com.belnofen.communityinfo.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Posts of the life-information board (common/forum/selectPostByMap).
 */
public class LifeInfoEntity {

    /**
     * One page of posts: the 1-based page number, the count of pages and the posts themselves.
     */
    public static class Data {
        private int pageNum;
        private int pages;
        private List<list> list;

        public int getPageNum() {
            return pageNum;
        }

        public int getPages() {
            return pages;
        }

        public List<list> getList() {
            return list;
        }
    }

    /**
     * One post. picUrl holds comma-separated relative picture paths; authorName and phone are the
     * publisher's, shown on the detail screen.
     */
    public static class list implements Serializable {
        private String title;
        private String content;
        private String categoryName;
        private String createTime;
        private String picUrl;
        private String authorName;
        private String phone;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public String getAuthorName() {
            return authorName;
        }

        public String getPhone() {
            return phone;
        }
    }
}
