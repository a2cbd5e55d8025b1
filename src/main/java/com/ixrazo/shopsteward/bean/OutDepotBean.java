package com.ixrazo.shopsteward.bean;

/**
 * One product taken out of stock, sent as a JSON list in the field stockinfo of /v1/stock/out:
 * product id, quantity and the staff member who takes it.
 */
public class OutDepotBean {
    private String id;
    private String outNum;
    private String recipientId;

    public OutDepotBean(String id, String outNum, String recipientId) {
        this.id = id;
        this.outNum = outNum;
        this.recipientId = recipientId;
    }
}
