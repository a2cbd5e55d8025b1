/*
 * Holds the details of one shop order as plain string fields plus a nested list of per-product
 * lines. Getters and setters are its only behavior. Every String getter turns a null field into
 * "", and every String setter stores "" in place of null, so code reading an order never gets null
 * text. The product list works differently: getPrdlist returns a fresh empty ArrayList when the
 * field is null but does not store it, and setPrdlist keeps whatever it is given, null included.
 * The nested PrdlistBean follows the same null-to-empty rule for its own strings.
 */
package com.ixrazo.shopsteward.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * Nothing here validates or derives a value. Amounts, counts, times and statuses are kept as the
 * text they were set with, so callers that compute with them must parse them and handle "".
 * Integer.parseInt and new BigDecimal both reject "" with NumberFormatException.
 */
public class ShopOrderDetailsBean {

    /**
     * A field that no setter has touched is still null. Because the getter hides this, a "" from a
     * getter cannot tell a never-set field from one set to null or to an empty string.
     */
    private String id;
    private String orderno;
    private String trade_id;
    private String trade_admin_id;
    private String trade_admin_name;
    /**
     * total_pay_scorenum, total_pay_scoreamount and the pay_* fields below are independent
     * strings. Nothing here checks that they add up to pay_totalamount or agree with each other.
     */
    private String total_pay_scorenum;
    private String total_pay_scoreamount;
    private String pay_balanceamount;
    private String pay_type;
    private String pay_totalamount;
    private String total_discountamount;
    /**
     * Time fields are stored in whatever format they arrive in; this class does no parsing or
     * time-zone handling.
     */
    private String createtime;
    private String pay_time;
    /**
     * pay_status, trans_status and status are free text with no set of allowed values defined
     * here, so comparisons elsewhere must match the exact strings supplied.
     */
    private String pay_status;
    private String pay_score;
    private String pay_balance;
    private String pay_status_reason;
    private String ret_orderno;
    private String trans_status;
    private String trans_time;
    private String trans_check_time;
    private String status;
    /**
     * Shipping fields; none is required, so any of them may read back as "".
     */
    private String expcode;
    private String shop_express_name;
    private String shop_express_number;
    /**
     * The address parts and area_text are held side by side. area_text is not built from province,
     * city and area, so each must be set on its own.
     */
    private String province;
    private String city;
    private String area;
    private String address;
    private String recvmobile;
    private String total_productprice;
    private String cnname;
    private String area_text;
    /**
     * May hold null, so read it through getPrdlist rather than relying on the field.
     */
    private List<PrdlistBean> prdlist;
    /**
     * No relation to total_productprice or total_discountamount is enforced. For example, an order
     * with product total "100" and discount "10" keeps whatever total_orderamount it is given, not
     * "90".
     */
    private String total_kuaidi_price;
    private String total_orderamount;


    /**
     * Traced example: after setTotal_kuaidi_price(null) the field holds "" and this returns "". If
     * the setter was never called, the field is still null and this also returns "".
     */
    public String getTotal_kuaidi_price() {
        return total_kuaidi_price==null?"":total_kuaidi_price;
    }

    public void setTotal_kuaidi_price(String total_kuaidi_price) {
        this.total_kuaidi_price = total_kuaidi_price==null?"":total_kuaidi_price;
    }



    public String getTotal_orderamount() {
        return total_orderamount==null?"":total_orderamount;
    }

    public void setTotal_orderamount(String total_orderamount) {
        this.total_orderamount = total_orderamount==null?"":total_orderamount;
    }

    /**
     * A missing id reads as "" rather than null, so callers looking an order up by id should test
     * isEmpty() before using it.
     */
    public String getId() {
        return id==null?"":id;
    }

    public void setId(String id) {
        this.id = id==null?"":id;
    }

    /**
     * orderno is kept apart from id, and nothing here keeps the two consistent.
     */
    public String getOrderno() {
        return orderno==null?"":orderno;
    }

    public void setOrderno(String orderno) {
        this.orderno = orderno==null?"":orderno;
    }

    public String getTrade_id() {
        return trade_id==null?"":trade_id;
    }

    public void setTrade_id(String trade_id) {
        this.trade_id = trade_id==null?"":trade_id;
    }

    public String getTrade_admin_id() {
        return trade_admin_id==null?"":trade_admin_id;
    }

    public void setTrade_admin_id(String trade_admin_id) {
        this.trade_admin_id = trade_admin_id==null?"":trade_admin_id;
    }

    public String getTrade_admin_name() {
        return trade_admin_name==null?"":trade_admin_name;
    }

    public void setTrade_admin_name(String trade_admin_name) {
        this.trade_admin_name = trade_admin_name==null?"":trade_admin_name;
    }

    public String getTotal_pay_scorenum() {
        return total_pay_scorenum==null?"":total_pay_scorenum;
    }

    public void setTotal_pay_scorenum(String total_pay_scorenum) {
        this.total_pay_scorenum = total_pay_scorenum==null?"":total_pay_scorenum;
    }

    public String getTotal_pay_scoreamount() {
        return total_pay_scoreamount==null?"":total_pay_scoreamount;
    }

    public void setTotal_pay_scoreamount(String total_pay_scoreamount) {
        this.total_pay_scoreamount = total_pay_scoreamount==null?"":total_pay_scoreamount;
    }

    public String getPay_balanceamount() {
        return pay_balanceamount==null?"":pay_balanceamount;
    }

    public void setPay_balanceamount(String pay_balanceamount) {
        this.pay_balanceamount = pay_balanceamount==null?"":pay_balanceamount;
    }

    public String getPay_type() {
        return pay_type==null?"":pay_type;
    }

    public void setPay_type(String pay_type) {
        this.pay_type = pay_type==null?"":pay_type;
    }

    public String getPay_totalamount() {
        return pay_totalamount==null?"":pay_totalamount;
    }

    public void setPay_totalamount(String pay_totalamount) {
        this.pay_totalamount = pay_totalamount==null?"":pay_totalamount;
    }

    public String getTotal_discountamount() {
        return total_discountamount==null?"":total_discountamount;
    }

    public void setTotal_discountamount(String total_discountamount) {
        this.total_discountamount = total_discountamount==null?"":total_discountamount;
    }

    public String getCreatetime() {
        return createtime==null?"":createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime==null?"":createtime;
    }

    public String getPay_time() {
        return pay_time==null?"":pay_time;
    }

    public void setPay_time(String pay_time) {
        this.pay_time = pay_time==null?"":pay_time;
    }

    public String getPay_status() {
        return pay_status==null?"":pay_status;
    }

    public void setPay_status(String pay_status) {
        this.pay_status = pay_status==null?"":pay_status;
    }

    public String getPay_score() {
        return pay_score==null?"":pay_score;
    }

    public void setPay_score(String pay_score) {
        this.pay_score = pay_score==null?"":pay_score;
    }

    public String getPay_balance() {
        return pay_balance==null?"":pay_balance;
    }

    public void setPay_balance(String pay_balance) {
        this.pay_balance = pay_balance==null?"":pay_balance;
    }

    public String getPay_status_reason() {
        return pay_status_reason==null?"":pay_status_reason;
    }

    public void setPay_status_reason(String pay_status_reason) {
        this.pay_status_reason = pay_status_reason==null?"":pay_status_reason;
    }

    /**
     * Returns "" when no ret_orderno is held, so callers can test isEmpty() instead of comparing
     * with null.
     */
    public String getRet_orderno() {
        return ret_orderno==null?"":ret_orderno;
    }

    public void setRet_orderno(String ret_orderno) {
        this.ret_orderno = ret_orderno==null?"":ret_orderno;
    }

    public String getTrans_status() {
        return trans_status==null?"":trans_status;
    }

    public void setTrans_status(String trans_status) {
        this.trans_status = trans_status==null?"":trans_status;
    }

    public String getTrans_time() {
        return trans_time==null?"":trans_time;
    }

    public void setTrans_time(String trans_time) {
        this.trans_time = trans_time==null?"":trans_time;
    }

    public String getTrans_check_time() {
        return trans_check_time==null?"":trans_check_time;
    }

    public void setTrans_check_time(String trans_check_time) {
        this.trans_check_time = trans_check_time==null?"":trans_check_time;
    }

    public String getStatus() {
        return status==null?"":status;
    }

    public void setStatus(String status) {
        this.status = status==null?"":status;
    }

    public String getExpcode() {
        return expcode==null?"":expcode;
    }

    public void setExpcode(String expcode) {
        this.expcode = expcode==null?"":expcode;
    }

    public String getShop_express_name() {
        return shop_express_name==null?"":shop_express_name;
    }

    public void setShop_express_name(String shop_express_name) {
        this.shop_express_name = shop_express_name==null?"":shop_express_name;
    }

    public String getShop_express_number() {
        return shop_express_number==null?"":shop_express_number;
    }

    public void setShop_express_number(String shop_express_number) {
        this.shop_express_number = shop_express_number==null?"":shop_express_number;
    }

    public String getProvince() {
        return province==null?"":province;
    }

    public void setProvince(String province) {
        this.province = province==null?"":province;
    }

    public String getCity() {
        return city==null?"":city;
    }

    public void setCity(String city) {
        this.city = city==null?"":city;
    }

    public String getArea() {
        return area==null?"":area;
    }

    public void setArea(String area) {
        this.area = area==null?"":area;
    }

    public String getAddress() {
        return address==null?"":address;
    }

    public void setAddress(String address) {
        this.address = address==null?"":address;
    }

    public String getRecvmobile() {
        return recvmobile==null?"":recvmobile;
    }

    public void setRecvmobile(String recvmobile) {
        this.recvmobile = recvmobile==null?"":recvmobile;
    }

    public String getTotal_productprice() {
        return total_productprice==null?"":total_productprice;
    }

    public void setTotal_productprice(String total_productprice) {
        this.total_productprice = total_productprice==null?"":total_productprice;
    }

    public String getCnname() {
        return cnname==null?"":cnname;
    }

    public void setCnname(String cnname) {
        this.cnname = cnname==null?"":cnname;
    }

    public String getArea_text() {
        return area_text==null?"":area_text;
    }

    public void setArea_text(String area_text) {
        this.area_text = area_text==null?"":area_text;
    }

    /**
     * While prdlist is null, each call builds a new empty ArrayList, so items added to the
     * returned list are not kept in this order. Call setPrdlist first to attach a list that later
     * additions will reach.
     */
    public List<PrdlistBean> getPrdlist() {
        return prdlist==null?new ArrayList<PrdlistBean>():prdlist;
    }

    /**
     * Stores the given reference unchanged, null included. The caller and this object then share
     * the same list, so changes made through either are seen by both.
     */
    public void setPrdlist(List<PrdlistBean> prdlist) {
        this.prdlist = prdlist;
    }

    /**
     * One product line of the order. The class is static, so it holds no link to the enclosing
     * ShopOrderDetailsBean and is tied to its order only by the shop_order_id text.
     */
    public static class PrdlistBean {

        private String id;
        private String trade_id;
        private String trade_admin_id;
        private String trade_admin_name;
        /**
         * Text key of the order this line belongs to; it is not checked against the outer bean's
         * id.
         */
        private String shop_order_id;
        private String shop_product_id;
        private String product_title;
        private String product_image;
        /**
         * product_saleprice, product_num and total_productprice are separate strings. For example,
         * a sale price of "12.50" with a product_num of "2" does not make this class produce
         * "25.00"; whatever is set is what is returned.
         */
        private String product_saleprice;
        private String product_num;
        /**
         * spec_code and specvalue are stored independently; neither is derived from the other.
         */
        private String spec_code;
        private String specvalue;
        private String total_productprice;
        private String createtime;

        public String getId() {
            return id==null?"":id;
        }

        public void setId(String id) {
            this.id = id==null?"":id;
        }

        public String getTrade_id() {
            return trade_id==null?"":trade_id;
        }

        public void setTrade_id(String trade_id) {
            this.trade_id = trade_id==null?"":trade_id;
        }

        public String getTrade_admin_id() {
            return trade_admin_id==null?"":trade_admin_id;
        }

        public void setTrade_admin_id(String trade_admin_id) {
            this.trade_admin_id = trade_admin_id==null?"":trade_admin_id;
        }

        public String getTrade_admin_name() {
            return trade_admin_name==null?"":trade_admin_name;
        }

        public void setTrade_admin_name(String trade_admin_name) {
            this.trade_admin_name = trade_admin_name==null?"":trade_admin_name;
        }

        public String getShop_order_id() {
            return shop_order_id==null?"":shop_order_id;
        }

        public void setShop_order_id(String shop_order_id) {
            this.shop_order_id = shop_order_id==null?"":shop_order_id;
        }

        public String getShop_product_id() {
            return shop_product_id==null?"":shop_product_id;
        }

        public void setShop_product_id(String shop_product_id) {
            this.shop_product_id = shop_product_id==null?"":shop_product_id;
        }

        public String getProduct_title() {
            return product_title==null?"":product_title;
        }

        public void setProduct_title(String product_title) {
            this.product_title = product_title==null?"":product_title;
        }

        public String getProduct_image() {
            return product_image==null?"":product_image;
        }

        public void setProduct_image(String product_image) {
            this.product_image = product_image==null?"":product_image;
        }

        public String getProduct_saleprice() {
            return product_saleprice==null?"":product_saleprice;
        }

        public void setProduct_saleprice(String product_saleprice) {
            this.product_saleprice = product_saleprice==null?"":product_saleprice;
        }

        /**
         * A line with no product_num reads as "", which callers summing quantities must treat as a
         * case of its own.
         */
        public String getProduct_num() {
            return product_num==null?"":product_num;
        }

        public void setProduct_num(String product_num) {
            this.product_num = product_num==null?"":product_num;
        }

        public String getSpec_code() {
            return spec_code==null?"":spec_code;
        }

        public void setSpec_code(String spec_code) {
            this.spec_code = spec_code==null?"":spec_code;
        }

        public String getSpecvalue() {
            return specvalue==null?"":specvalue;
        }

        public void setSpecvalue(String specvalue) {
            this.specvalue = specvalue==null?"":specvalue;
        }

        public String getTotal_productprice() {
            return total_productprice==null?"":total_productprice;
        }

        public void setTotal_productprice(String total_productprice) {
            this.total_productprice = total_productprice==null?"":total_productprice;
        }

        public String getCreatetime() {
            return createtime==null?"":createtime;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime==null?"":createtime;
        }

    }
}
