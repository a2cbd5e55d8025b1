/*
 * Holds a list of entries, each with hint, id, imgBg, isNew, isOpen and title strings. Entries are
 * built through the six-argument constructor, which stores values unchanged, and are read through
 * getters that return "" for null. getList returns a new empty ArrayList, without storing it, when
 * the list field is null.
 */
package com.ixrazo.shopsteward.bean;

import java.util.ArrayList;
import java.util.List;

public class TerraceManageBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list==null?new ArrayList<ListBean>():list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {
        private String hint;
        private String id;
        private String imgBg;
        /**
         * isNew and isOpen are strings rather than booleans, so callers compare their text; a null
         * value reads as "" and must be handled as its own case.
         */
        private String isNew;
        private String isOpen;
        private String title;

        /**
         * ListBean has no no-argument constructor, so every entry must get all six values in this
         * order: hint, id, imgBg, isNew, isOpen, title.
         */
        public ListBean(String hint, String id, String imgBg, String isNew, String isOpen, String title) {
            this.hint = hint;
            this.id = id;
            this.imgBg = imgBg;
            this.isNew = isNew;
            this.isOpen = isOpen;
            this.title = title;
        }

        public String getHint() {
            return hint==null?"":hint;
        }

        public void setHint(String hint) {
            this.hint = hint==null?"":hint;
        }

        public String getId() {
            return id==null?"":id;
        }

        public void setId(String id) {
            this.id = id==null?"":id;
        }

        public String getImgBg() {
            return imgBg==null?"":imgBg;
        }

        public void setImgBg(String imgBg) {
            this.imgBg = imgBg==null?"":imgBg;
        }

        public String getIsNew() {
            return isNew==null?"":isNew;
        }

        public void setIsNew(String isNew) {
            this.isNew = isNew==null?"":isNew;
        }

        public String getIsOpen() {
            return isOpen==null?"":isOpen;
        }

        public void setIsOpen(String isOpen) {
            this.isOpen = isOpen==null?"":isOpen;
        }

        public String getTitle() {
            return title==null?"":title;
        }

        public void setTitle(String title) {
            this.title = title==null?"":title;
        }
    }
}
