/*
 * Holds a list of video entries, each with string fields for name, image and video addresses,
 * content, weigh, viewnum, videotag and relatevideo_ids. getList never returns null: when the
 * field is null it returns a new empty ArrayList without storing it, while setList keeps the exact
 * reference passed, null included. Each ListBean getter returns "" for a null field, and each
 * setter stores "" in place of null.
 */
package com.ixrazo.shopsteward.bean;

import java.util.ArrayList;
import java.util.List;

public class StudyVideoBean {

    private List<ListBean> list;

    /**
     * The empty list is built afresh on every call while list is null, so adding to it has no
     * effect on this bean.
     */
    public List<ListBean> getList() {
        return list==null?new ArrayList<ListBean>():list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Static nested class, so entries can be created without an enclosing StudyVideoBean.
     */
    public static class ListBean {

            private String id;
            private String name;
            private String video_image;
            private String video_url;
            private String content;
            private String createtime;
            /**
             * weigh and viewnum look numeric but are kept as text. Sorting them as strings puts
             * "10" before "9", so callers must parse them first.
             */
            private String weigh;
            private String viewnum;
            private String videotag;
            /**
             * relatevideo_ids is a single string; this class does not split it into separate ids.
             */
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
