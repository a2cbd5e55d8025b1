/*
 * Read-only holder for one product: its identity, its average and total purchase price, its stock
 * count, its sale and labour prices, and its type in a nested object.
 */
package com.ixrazo.shopsteward.bean;

/**
 * One product with its stock figures, from /v1/product/getInfoById, under "info".
 */
public class InventoryDetailsBean {
    /**
     * info has no fallback and is null when absent.
     */
    private InfoBean info;

    public InfoBean getInfo() {
        return info;
    }

    public static class InfoBean {
        private String name;
        private String specs;
        private String barcode;
        /**
         * The average price, stock count and total purchase price are separate Strings; the bean
         * derives none of them from the others.
         */
        private String in_avgprice;
        private String stock_num;
        private String total_inprice;
        private String sale_price;
        private String work_price;
        /**
         * product_type has no fallback, so its id and name need a null check first.
         */
        private ProductTypeBean product_type;

        public String getName() {
            return name==null?"":name;
        }

        public String getSpecs() {
            return specs==null?"":specs;
        }

        public String getBarcode() {
            return barcode==null?"":barcode;
        }

        public String getIn_avgprice() {
            return in_avgprice==null?"":in_avgprice;
        }

        public String getStock_num() {
            return stock_num==null?"":stock_num;
        }

        public String getTotal_inprice() {
            return total_inprice==null?"":total_inprice;
        }

        public String getSale_price() {
            return sale_price==null?"":sale_price;
        }

        public String getWork_price() {
            return work_price==null?"":work_price;
        }

        public ProductTypeBean getProduct_type() {
            return product_type;
        }

        public static class ProductTypeBean {
            /**
             * The type id and name each read "" when absent.
             */
            private String id;
            private String name;

            public String getId() {
                return id==null?"":id;
            }

            public String getName() {
                return name==null?"":name;
            }
        }
    }
}
