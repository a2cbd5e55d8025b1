package com.ixrazo.shopsteward.bean;

/**
 * One order line sent as a JSON list in the field itemlist of /v1/order/saveOrderProduct. type is
 * "1" for a stock product, "2" for an urgent part and "3" for a service entered by hand.
 */
public class OutPutCommitBean {
    private String item_id;
    private String prod_num;
    private String type;
    private String title;
    private String in_price;
    private String work_price;
    private String product_id;

    public void setItem_id(String item_id) {
        this.item_id = item_id==null?"":item_id;
    }

    public void setProd_num(String prod_num) {
        this.prod_num = prod_num==null?"":prod_num;
    }

    public void setType(String type) {
        this.type = type==null?"":type;
    }

    public void setTitle(String title) {
        this.title = title==null?"":title;
    }

    public void setIn_price(String in_price) {
        this.in_price = in_price==null?"":in_price;
    }

    public void setWork_price(String work_price) {
        this.work_price = work_price==null?"":work_price;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id==null?"":product_id;
    }
}
