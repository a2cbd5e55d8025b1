/*
 * Unlike most beans here, this one maps the whole response: code and msg at the top, and the car
 * record two levels down under data, then info.
 */
package com.ixrazo.shopsteward.bean;

/**
 * Raw response of /v1/car/getInfoByCarName: the envelope with the car record under data.info.
 */
public class CarOrderInfoBean {
    /**
     * code is text and a missing one reads as "", so compare it with equals, not as a number.
     */
    private String code;
    private String msg;
    private DataBean data;

    public String getCode() {
        return code==null?"":code;
    }

    public String getMsg() {
        return msg==null?"":msg;
    }

    /**
     * data and info have no fallback; reaching a field needs both getData() and getInfo() to be
     * non-null.
     */
    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private InfoBean info;

        public InfoBean getInfo() {
            return info;
        }

        public static class InfoBean {
            private String customer_name;
            private String customer_mobile;
            private String car_brand_id;
            private String car_brand_name;
            /**
             * The logo key here is car_brand_logo, while AddAndEditUserInfoBean's car record uses
             * logo_image; each must match its own response.
             */
            private String car_brand_logo;
            private String vincode;
            private String car_model;
            private String mileage;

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

            public String getCar_brand_logo() {
                return car_brand_logo==null?"":car_brand_logo;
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
}
