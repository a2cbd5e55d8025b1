/*
 * Read-only holder for one customer's car record nested under a single object; it has no setters
 * or constructors, so its fields are only filled by reflection when the response JSON is mapped
 * onto it.
 */
package com.ixrazo.shopsteward.bean;

/**
 * Customer and car details from /v1/customer/getinfo, under "carinfo". Every String getter returns "" for a missing value.
 */
public class AddAndEditUserInfoBean {
    /**
     * getCarinfo has no fallback and returns null when the key is absent, so check it before
     * calling the String getters.
     */
    private CarinfoBean carinfo;

    public CarinfoBean getCarinfo() {
        return carinfo;
    }

    public static class CarinfoBean {
        private String name;
        private String customer_name;
        private String customer_mobile;
        private String car_brand_id;
        private String car_brand_name;
        private String logo_image;
        private String vincode;
        private String car_model;
        /**
         * Mileage stays text, so any numeric use needs parsing and must cope with the empty
         * string.
         */
        private String mileage;

        public String getName() {
            return name==null?"":name;
        }

        public String getCustomer_name() {
            return customer_name==null?"":customer_name;
        }

        public String getCustomer_mobile() {
            return customer_mobile==null?"":customer_mobile;
        }

        public String getCar_brand_id() {
            return car_brand_id==null?"":car_brand_id;
        }

        public String getCar_brand_name() {
            return car_brand_name==null?"":car_brand_name;
        }

        public String getLogo_image() {
            return logo_image==null?"":logo_image;
        }

        public String getVincode() {
            return vincode==null?"":vincode;
        }

        public String getCar_model() {
            return car_model==null?"":car_model;
        }

        public String getMileage() {
            return mileage==null?"":mileage;
        }
    }
}
