package com.belnofen.communityinfo.entity;

import java.util.List;

/**
 * Recommended news in the shape of a news API answer (showapi_res_body.pagebean.contentlist).
 * Only the articles are used.
 */
public class NewsInfo {

    public static class ShowapiResBodyBean {

        public static class PagebeanBean {

            /**
             * One article: its title, link and pictures.
             */
            public static class ContentlistBean {
                private String title;
                private String link;
                private List<ImageurlsBean> imageurls;

                public String getTitle() {
                    return title;
                }

                public String getLink() {
                    return link;
                }

                public List<ImageurlsBean> getImageurls() {
                    return imageurls;
                }

                public static class ImageurlsBean {
                    private String url;

                    public String getUrl() {
                        return url;
                    }
                }
            }
        }
    }
}
