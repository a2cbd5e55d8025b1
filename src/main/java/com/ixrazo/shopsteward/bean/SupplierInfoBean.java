/*
 * Wraps one supplier record, a ProductsupplierBean holding id, name, contact name, contact
 * telephone, remark and weigh as strings. The outer getter returns the stored reference with no
 * default, so it yields null until setProductsupplier supplies a value. The inner getters and
 * setters map null text to "".
 */
package com.ixrazo.shopsteward.bean;

public class SupplierInfoBean {
    private ProductsupplierBean Productsupplier;

    /**
     * Callers must null-check the result before reading supplier fields such as getContact_tel().
     */
    public ProductsupplierBean getProductsupplier() {
        return Productsupplier;
    }

    public void setProductsupplier(ProductsupplierBean Productsupplier) {
        this.Productsupplier = Productsupplier;
    }

    public static class ProductsupplierBean {

        private String id;
        private String name;
        private String contact_name;
        private String contact_tel;
        private String remark;
        /**
         * weigh is text; "" means it was null or empty, not a weight of zero.
         */
        private String weigh;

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

        public String getContact_name() {
            return contact_name==null?"":contact_name;
        }

        public void setContact_name(String contact_name) {
            this.contact_name = contact_name==null?"":contact_name;
        }

        public String getContact_tel() {
            return contact_tel==null?"":contact_tel;
        }

        public void setContact_tel(String contact_tel) {
            this.contact_tel = contact_tel==null?"":contact_tel;
        }

        public String getRemark() {
            return remark==null?"":remark;
        }

        public void setRemark(String remark) {
            this.remark = remark==null?"":remark;
        }

        public String getWeigh() {
            return weigh==null?"":weigh;
        }

        public void setWeigh(String weigh) {
            this.weigh = weigh==null?"":weigh;
        }
    }
}
