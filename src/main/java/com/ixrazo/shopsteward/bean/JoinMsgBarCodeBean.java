/*
 * Carries one stock product matched by barcode, nested under an info object. The outer getter
 * returns info as it is, so a response without a match leaves it null and callers must check
 * before reading. Inside, every value is a string that reads as "" when absent, including
 * quantities and prices, which callers must parse themselves.
 */
package com.ixrazo.shopsteward.bean;

/**
 * Stock product found by barcode (/v1/product/getInfoByBarcode), under "info".
 */
public class JoinMsgBarCodeBean {
    private InfoBean info;

    /**
     * Unlike the inner getters, this one has no fallback and can return null.
     */
    public InfoBean getInfo() {
        return info;
    }

    public static class InfoBean {
        private String id;
        private String trade_id;
        private String product_type_id;
        private String barcode;
        private String name;
        private String specs;
        /**
         * Stock count as text; an absent count reads as "" rather than "0".
         */
        private String stock_num;
        private String in_avgprice;
        /**
         * Prices are strings too; the "" of a missing price does not parse as a number.
         */
        private String sale_price;
        private String work_price;
        private String total_inprice;
        private String total_saleprice;

        public String getId() {
            return id==null?"":id;
        }

        public String getTrade_id() {
            return trade_id==null?"":trade_id;
        }

        public String getProduct_type_id() {
            return product_type_id==null?"":product_type_id;
        }

        public String getBarcode() {
            return barcode==null?"":barcode;
        }

        public String getName() {
            return name==null?"":name;
        }

        public String getSpecs() {
            return specs==null?"":specs;
        }

        public String getStock_num() {
            return stock_num==null?"":stock_num;
        }

        public String getIn_avgprice() {
            return in_avgprice==null?"":in_avgprice;
        }

        public String getSale_price() {
            return sale_price==null?"":sale_price;
        }

        public String getWork_price() {
            return work_price==null?"":work_price;
        }

        public String getTotal_inprice() {
            return total_inprice==null?"":total_inprice;
        }

        public String getTotal_saleprice() {
            return total_saleprice==null?"":total_saleprice;
        }
    }
}
