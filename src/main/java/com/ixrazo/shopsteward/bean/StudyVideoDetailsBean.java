/*
 * Holds the detail view of one video: an InfoBean with the same string fields as a list entry,
 * plus a list of related videos. Each related video is a RelatevideoListBean with those same
 * fields again. getInfo returns the stored reference, so it is null until setInfo is called with a
 * value, and callers must check it before reading through it. Below that level, strings read as ""
 * when null and the related list reads as a new empty ArrayList when null.
 */
package com.ixrazo.shopsteward.bean;

import java.util.ArrayList;
import java.util.List;

public class StudyVideoDetailsBean {

    /**
     * Unlike the strings and lists below it, info has no default.
     */
    private InfoBean info;

    /**
     * Returns null if info was never set or was set to null; getInfo().getName() then throws
     * NullPointerException.
     */
    public InfoBean getInfo() {
        return info;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    /**
     * Static, so an InfoBean can be built and filled on its own before being passed to setInfo.
     */
    public static class InfoBean {

        private String id;
        private String name;
        private String video_image;
        private String video_url;
        private String content;
        private String createtime;
        private String weigh;
        private String viewnum;
        private String videotag;
        /**
         * relatevideo_ids and relatevideo_list are both kept. Nothing here checks that the list
         * holds the videos the id string names, or that their counts match.
         */
        private String relatevideo_ids;
        /**
         * May be null until setRelatevideo_list is called, so read it through the getter.
         */
        private List<RelatevideoListBean> relatevideo_list;

        public String getId() {
            return id==null?"":id;
        }

        public void setId(String id) {
            this.id = id==null?"":id;
        }

        public String getName() {
            return name==null?"":name;
        }

        public void setName(String name) {
            this.name = name==null?"":name;
        }

        public String getVideo_image() {
            return video_image==null?"":video_image;
        }

        public void setVideo_image(String video_image) {
            this.video_image = video_image==null?"":video_image;
        }

        public String getVideo_url() {
            return video_url==null?"":video_url;
        }

        public void setVideo_url(String video_url) {
            this.video_url = video_url==null?"":video_url;
        }

        public String getContent() {
            return content==null?"":content;
        }

        public void setContent(String content) {
            this.content = content==null?"":content;
        }

        public String getCreatetime() {
            return createtime==null?"":createtime;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime==null?"":createtime;
        }

        public String getWeigh() {
            return weigh==null?"":weigh;
        }

        public void setWeigh(String weigh) {
            this.weigh = weigh==null?"":weigh;
        }

        public String getViewnum() {
            return viewnum==null?"":viewnum;
        }

        public void setViewnum(String viewnum) {
            this.viewnum = viewnum==null?"":viewnum;
        }

        public String getVideotag() {
            return videotag==null?"":videotag;
        }

        public void setVideotag(String videotag) {
            this.videotag = videotag==null?"":videotag;
        }

        public String getRelatevideo_ids() {
            return relatevideo_ids==null?"":relatevideo_ids;
        }

        public void setRelatevideo_ids(String relatevideo_ids) {
            this.relatevideo_ids = relatevideo_ids==null?"":relatevideo_ids;
        }

        /**
         * While the field is null, every call makes a separate empty list, so two calls return
         * different objects and items added to either are lost.
         */
        public List<RelatevideoListBean> getRelatevideo_list() {
            return relatevideo_list==null?new ArrayList<RelatevideoListBean>():relatevideo_list;
        }

        /**
         * Keeps the given reference, so later changes to the caller's list show up here too.
         */
        public void setRelatevideo_list(List<RelatevideoListBean> relatevideo_list) {
            this.relatevideo_list = relatevideo_list;
        }

        /**
         * Declared inside InfoBean but static, so it has no link back to the InfoBean that lists
         * it. Its relatevideo_ids is plain text and is not expanded into further nested entries.
         */
        public static class RelatevideoListBean {

            private String id;
            private String name;
            private String video_image;
            private String video_url;
            private String content;
            private String createtime;
            /**
             * weigh and viewnum are text here too; a "" from their getters means the field was
             * null or empty, not zero.
             */
            private String weigh;
            private String viewnum;
            private String videotag;
            private String relatevideo_ids;

            public String getId() {
                return id==null?"":id;
            }

            public void setId(String id) {
                this.id = id==null?"":id;
            }

            public String getName() {
                return name==null?"":name;
            }

            public void setName(String name) {
                this.name = name==null?"":name;
            }

            public String getVideo_image() {
                return video_image==null?"":video_image;
            }

            public void setVideo_image(String video_image) {
                this.video_image = video_image==null?"":video_image;
            }

            public String getVideo_url() {
                return video_url==null?"":video_url;
            }

            public void setVideo_url(String video_url) {
                this.video_url = video_url==null?"":video_url;
            }

            public String getContent() {
                return content==null?"":content;
            }

            public void setContent(String content) {
                this.content = content==null?"":content;
            }

            public String getCreatetime() {
                return createtime==null?"":createtime;
            }

            public void setCreatetime(String createtime) {
                this.createtime = createtime==null?"":createtime;
            }

            public String getWeigh() {
                return weigh==null?"":weigh;
            }

            public void setWeigh(String weigh) {
                this.weigh = weigh==null?"":weigh;
            }

            public String getViewnum() {
                return viewnum==null?"":viewnum;
            }

            public void setViewnum(String viewnum) {
                this.viewnum = viewnum==null?"":viewnum;
            }

            public String getVideotag() {
                return videotag==null?"":videotag;
            }

            public void setVideotag(String videotag) {
                this.videotag = videotag==null?"":videotag;
            }

            public String getRelatevideo_ids() {
                return relatevideo_ids==null?"":relatevideo_ids;
            }

            public void setRelatevideo_ids(String relatevideo_ids) {
                this.relatevideo_ids = relatevideo_ids==null?"":relatevideo_ids;
            }
        }
    }
}
