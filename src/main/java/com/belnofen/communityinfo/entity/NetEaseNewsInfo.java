package com.belnofen.communityinfo.entity;

import java.util.List;

/**
 * The news list of the 163.com touch feed (channel BBM54PGAwangning), read with Gson from the body
 * of the JSONP answer; field names are that feed's keys.
 */
public class NetEaseNewsInfo {
    private List<BBM54PGAwangningBean> BBM54PGAwangning;

    public List<BBM54PGAwangningBean> getBBM54PGAwangning() {
        return BBM54PGAwangning;
    }

    /**
     * One article: ptime is "yyyy-MM-dd HH:mm:ss", imgsrc the picture's full address.
     */
    public static class BBM54PGAwangningBean {
        private String title;
        private String url;
        private String ptime;
        private String source;
        private String imgsrc;

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }

        public String getPtime() {
            return ptime;
        }

        public String getSource() {
            return source;
        }

        public String getImgsrc() {
            return imgsrc;
        }
    }
}
