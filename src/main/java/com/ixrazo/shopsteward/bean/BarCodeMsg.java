/*
 * Read-only holder for the product matched by a scanned barcode, with its name, specs and product
 * type.
 */
package com.ixrazo.shopsteward.bean;

import java.io.Serializable;

/**
 * Product found by barcode (/v1/car/getProductInfoByBarcode), under "info".
 */
public class BarCodeMsg {
    /**
     * info has no fallback and is null when the response lacks it, so check it before use.
     */
    private InfoBean info;

    public InfoBean getInfo() {
        return info;
    }

    /**
     * Serializable because it is passed as the Intent extra "barCodeResult".
     */
    public static class InfoBean implements Serializable {
        private String barcode;
        private String name;
        private String specs;
        /**
         * The type id and type name come as two separate Strings; either can be "" on its own.
         */
        private String product_type_id;
        private String product_type_name;

        public String getBarcode() {
            return barcode==null?"":barcode;
        }

        public String getName() {
            return name==null?"":name;
        }

        public String getSpecs() {
            return specs==null?"":specs;
        }

        public String getProduct_type_id() {
            return product_type_id==null?"":product_type_id;
        }

        public String getProduct_type_name() {
            return product_type_name==null?"":product_type_name;
        }
    }
}
