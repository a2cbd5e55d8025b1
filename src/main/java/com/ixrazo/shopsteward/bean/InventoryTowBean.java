/*
 * Holds a product list. Each entry is mapped from the response and is also reused by the screens
 * as a mutable selection record, so server fields and screen-only fields live on the same object.
 */
package com.ixrazo.shopsteward.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Products of one type from /v1/product/getList.
 */
public class InventoryTowBean {
    private List<ListBean> list;

    /**
     * A missing list gives a fresh empty list on each call, so adding to it does not change the
     * bean.
     */
    public List<ListBean> getList() {
        return list==null?new ArrayList<ListBean>():list;
    }

    /**
     * One product. Serializable because selected lists travel as Intent extras.
     * item_id, join_in_price and join_work_price (order lines and manual entries), useNum (quantity used
     * in an order, 1 for a new entry), outNum (quantity to take out, 0 at first), select and myNum are
     * filled in by the screens, not by the server.
     */
    public static class ListBean implements Serializable {
        /**
         * Every String setter turns null into "", so together with the getters' own fallback a
         * String field never reads as null.
         */
        private String id;
        private String name;
        private String specs;
        /**
         * stock_num and the price fields are text; parse them before comparing with useNum or
         * outNum, which are ints.
         */
        private String stock_num;
        private String in_avgprice;
        private String sale_price;
        private String work_price;
        private String barcode;
        private String trade_id;
        private String product_type_id;
        /**
         * total_inprice and total_saleprice are stored as given; nothing here recomputes them when
         * prices or quantities change.
         */
        private String total_inprice;
        private String total_saleprice;
        private String item_id;
        private String join_in_price;
        private String join_work_price;
        /**
         * The initializer sets 1 for an object built with new; setUseNum later accepts any int,
         * including 0 or negatives.
         */
        private int useNum = 1;
        /**
         * outNum starts at 0 by Java default, and setOutNum does not check it against stock_num.
         */
        private int outNum;
        /**
         * select starts false and changes only through setSelect.
         */
        private boolean select;
        /**
         * myNum is text while useNum and outNum are ints; the bean keeps no link between the
         * three.
         */
        private String myNum;

        public String getId() {
            return id==null?"":id;
        }

        public void setId(String id) {
            // Passing null stores "", so a later serialization carries "" rather than null.
            this.id = id==null?"":id;
        }

        public String getName() {
            return name==null?"":name;
        }

        public void setName(String name) {
            this.name = name==null?"":name;
        }

        public String getSpecs() {
            return specs==null?"":specs;
        }

        public void setSpecs(String specs) {
            this.specs = specs==null?"":specs;
        }

        public String getStock_num() {
            return stock_num==null?"":stock_num;
        }

        public void setStock_num(String stock_num) {
            this.stock_num = stock_num==null?"":stock_num;
        }

        public String getIn_avgprice() {
            return in_avgprice==null?"":in_avgprice;
        }

        public void setIn_avgprice(String in_avgprice) {
            this.in_avgprice = in_avgprice==null?"":in_avgprice;
        }

        public String getSale_price() {
            return sale_price==null?"":sale_price;
        }

        public void setSale_price(String sale_price) {
            this.sale_price = sale_price==null?"":sale_price;
        }

        public String getWork_price() {
            return work_price==null?"":work_price;
        }

        public void setWork_price(String work_price) {
            this.work_price = work_price==null?"":work_price;
        }

        public String getBarcode() {
            return barcode==null?"":barcode;
        }

        public void setBarcode(String barcode) {
            this.barcode = barcode==null?"":barcode;
        }

        public String getTrade_id() {
            return trade_id==null?"":trade_id;
        }

        public void setTrade_id(String trade_id) {
            this.trade_id = trade_id==null?"":trade_id;
        }

        public String getProduct_type_id() {
            return product_type_id==null?"":product_type_id;
        }

        public void setProduct_type_id(String product_type_id) {
            this.product_type_id = product_type_id==null?"":product_type_id;
        }

        public String getTotal_inprice() {
            return total_inprice==null?"":total_inprice;
        }

        public void setTotal_inprice(String total_inprice) {
            this.total_inprice = total_inprice==null?"":total_inprice;
        }

        public String getTotal_saleprice() {
            return total_saleprice==null?"":total_saleprice;
        }

        public void setTotal_saleprice(String total_saleprice) {
            this.total_saleprice = total_saleprice==null?"":total_saleprice;
        }

        public String getItem_id() {
            return item_id==null?"":item_id;
        }

        public void setItem_id(String item_id) {
            this.item_id = item_id==null?"":item_id;
        }

        public String getJoin_in_price() {
            return join_in_price==null?"":join_in_price;
        }

        /**
         * The join prices are independent of sale_price and work_price; setting one never updates
         * the other.
         */
        public void setJoin_in_price(String join_in_price) {
            this.join_in_price = join_in_price==null?"":join_in_price;
        }

        public String getJoin_work_price() {
            return join_work_price==null?"":join_work_price;
        }

        public void setJoin_work_price(String join_work_price) {
            this.join_work_price = join_work_price==null?"":join_work_price;
        }

        public int getUseNum() {
            return useNum;
        }

        public void setUseNum(int useNum) {
            this.useNum = useNum;
        }

        public int getOutNum() {
            return outNum;
        }

        public void setOutNum(int outNum) {
            this.outNum = outNum;
        }

        public boolean isSelect() {
            return select;
        }

        /**
         * Selection is plain state on the entry, so if two lists share the same object, both show
         * the same flag.
         */
        public void setSelect(boolean select) {
            this.select = select;
        }

        public String getMyNum() {
            return myNum==null?"":myNum;
        }

        /**
         * As with the other setters, null becomes "", so getMyNum and the stored field always
         * agree.
         */
        public void setMyNum(String myNum) {
            this.myNum = myNum==null?"":myNum;
        }
    }
}
