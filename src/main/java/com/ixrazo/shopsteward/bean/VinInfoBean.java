/*
 * Models a response of code, msg and data, whose info holds type name, full name, brand id, brand
 * and brand logo strings. String getters return an empty string for a missing value, but data and
 * info are returned as they are.
 */
package com.ixrazo.shopsteward.bean;

/**
 * Raw response of /v1/car/getInfoByVincode: the envelope with the car type under data.info.
 */
public class VinInfoBean {
    private String code;
    private String msg;
    private DataBean data;

    public String getCode() {
        return code==null?"":code;
    }

    public String getMsg() {
        return msg==null?"":msg;
    }

    public DataBean getData() {
        // Null unless data was set, unlike the String getters, so check it before calling getInfo.
        return data;
    }

    public static class DataBean {
        private InfoBean info;

        public InfoBean getInfo() {
            // Likewise returned with no null fallback.
            return info;
        }

        public static class InfoBean {
            private String typename;
            private String fullname;
            private String brand_id;
            private String brand;
            private String brand_logo;

            public String getTypename() {
                return typename==null?"":typename;
            }

            public String getFullname() {
                return fullname==null?"":fullname;
            }

            public String getBrand_id() {
                return brand_id==null?"":brand_id;
            }

            public String getBrand() {
                return brand==null?"":brand;
            }

            public String getBrand_logo() {
                return brand_logo==null?"":brand_logo;
            }
        }
    }
}
