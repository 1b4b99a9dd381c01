/*
 * Holds an order response: the outer object's data field nests another OrderBean that carries
 * CALLBACK and PRODUCT_ORDER_ID, and both getters return an empty string instead of null.
 */
package com.xy.ytt.mvp.gooddetails;

import com.xy.ytt.base.BaseBean;

public class OrderBean extends BaseBean {
    private String CALLBACK;

    private OrderBean data;
    private String PRODUCT_ORDER_ID;

    public String getCALLBACK() {
        return CALLBACK == null ? "" : CALLBACK;
    }

    public void setCALLBACK(String CALLBACK) {
        this.CALLBACK = CALLBACK;
    }

    public OrderBean getData() {
        return data;
    }

    public void setData(OrderBean data) {
        this.data = data;
    }

    public String getPRODUCT_ORDER_ID() {
        return PRODUCT_ORDER_ID == null ? "" : PRODUCT_ORDER_ID;
    }

    public void setPRODUCT_ORDER_ID(String PRODUCT_ORDER_ID) {
        this.PRODUCT_ORDER_ID = PRODUCT_ORDER_ID;
    }
}
