/*
 * One class models three levels of the order-search response: the outer object whose data holds a
 * page, the page with totalPage and result_list of orders, and each order whose product_list holds
 * product entries of this same type. Most String getters turn null into "" and both list getters
 * turn null into a new empty list, so callers can switch on or size the results without null
 * checks. EXPRESS_NO and data are returned exactly as stored, and the double fields read 0.0 when
 * never set.
 */
package com.xy.ytt.mvp.orderlist;

import com.xy.ytt.base.BaseBean;

import java.util.ArrayList;
import java.util.List;

public class OrderListBean extends BaseBean {

    /**
     * Used at the page level; the presenter compares its next page number against it to stop
     * load-more.
     */
    private int totalPage;
    private List<OrderListBean> result_list;

    private String EXPRESS_NAME;//快递名称
    private String TYPE_NAME;//产品型号名称
    private String EXPRESS_NO;//快递单号
    private String ADDRESS;//收货地址
    private String PHONE;//收货电话
    private String NAME;//收货名称
    /**
     * Amounts are doubles, unlike the product price fields, so the presenter can subtract shipping
     * from ORDER_AMOUNT.
     */
    private double EXPRESS_PRICE;//快递费用
    private double ORDER_AMOUNT;//订单金额
    private String PRODUCT_ORDER_ID;//订单id

    /**
     * On the outer response object this holds the page object, which carries totalPage and
     * result_list.
     */
    private OrderListBean data;
    private String PRODUCT_NAME;//产品名称
    private String LOGO;//图片
    /**
     * Product prices and quantity stay strings and are only concatenated for display, never
     * parsed.
     */
    private String PRICE;//单价
    private String PRICE_SUM ;//总计
    private String QUANITY;//数量
    private List<OrderListBean> product_list;
    private String ORDER_NO;
    /**
     * Holds codes "0" to "7", which the adapter maps to labels and buttons.
     */
    private String ORDER_STATUS;
    private String CREATE_TIME;


    public String getEXPRESS_NAME() {
        return EXPRESS_NAME == null ? "" : EXPRESS_NAME;
    }

    public void setEXPRESS_NAME(String EXPRESS_NAME) {
        this.EXPRESS_NAME = EXPRESS_NAME;
    }

    public String getEXPRESS_NO() {
        // Unlike the other String getters, this one can return null.
        return EXPRESS_NO;
    }

    public void setEXPRESS_NO(String EXPRESS_NO) {
        this.EXPRESS_NO = EXPRESS_NO;
    }

    public String getADDRESS() {
        return ADDRESS == null ? "" : ADDRESS;
    }

    public void setADDRESS(String ADDRESS) {
        this.ADDRESS = ADDRESS;
    }

    public String getPHONE() {
        return PHONE == null ? "" : PHONE;
    }

    public void setPHONE(String PHONE) {
        this.PHONE = PHONE;
    }

    public String getNAME() {
        return NAME == null ? "" : NAME;
    }

    public void setNAME(String NAME) {
        this.NAME = NAME;
    }

    public double getEXPRESS_PRICE() {
        return EXPRESS_PRICE;
    }

    public void setEXPRESS_PRICE(double EXPRESS_PRICE) {
        this.EXPRESS_PRICE = EXPRESS_PRICE;
    }

    public double getORDER_AMOUNT() {
        return ORDER_AMOUNT;
    }

    public void setORDER_AMOUNT(double ORDER_AMOUNT) {
        this.ORDER_AMOUNT = ORDER_AMOUNT;
    }

    public String getPRODUCT_ORDER_ID() {
        return PRODUCT_ORDER_ID == null ? "" : PRODUCT_ORDER_ID;
    }

    public void setPRODUCT_ORDER_ID(String PRODUCT_ORDER_ID) {
        this.PRODUCT_ORDER_ID = PRODUCT_ORDER_ID;
    }

    public String getTYPE_NAME() {
        return TYPE_NAME == null ? "" : TYPE_NAME;
    }

    public void setTYPE_NAME(String TYPE_NAME) {
        this.TYPE_NAME = TYPE_NAME;
    }

    public OrderListBean getData() {
        // Returned as stored, so it is null when the response has no data object.
        return data;
    }

    public void setData(OrderListBean data) {
        this.data = data;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public List<OrderListBean> getResult_list() {
        // When the field is null, each call returns a fresh empty list, so items added to it are
        // not kept in the bean.
        return result_list==null?new ArrayList<>():result_list;
    }

    public void setResult_list(List<OrderListBean> result_list) {
        this.result_list = result_list;
    }

    public String getCREATE_TIME() {
        return CREATE_TIME == null ? "" : CREATE_TIME;
    }

    public void setCREATE_TIME(String CREATE_TIME) {
        this.CREATE_TIME = CREATE_TIME;
    }

    public String getORDER_STATUS() {
        // A missing status comes back as "", which the adapter's switch sends to its default
        // branch.
        return ORDER_STATUS == null ? "" : ORDER_STATUS;
    }

    public void setORDER_STATUS(String ORDER_STATUS) {
        this.ORDER_STATUS = ORDER_STATUS;
    }

    public String getORDER_NO() {
        return ORDER_NO == null ? "" : ORDER_NO;
    }

    public void setORDER_NO(String ORDER_NO) {
        this.ORDER_NO = ORDER_NO;
    }

    public List<OrderListBean> getProduct_list() {
        // With a null field the adapter sees size 0 and hides both product blocks.
        return product_list==null?new ArrayList<>():product_list;
    }

    public void setProduct_list(List<OrderListBean> product_list) {
        this.product_list = product_list;
    }

    public String getQUANITY() {
        return QUANITY==null?"":QUANITY;
    }

    public void setQUANITY(String QUANITY) {
        this.QUANITY = QUANITY;
    }

    public String getPRICE_SUM() {
        return PRICE_SUM==null?"":PRICE_SUM;
    }

    public void setPRICE_SUM(String PRICE_SUM) {
        this.PRICE_SUM = PRICE_SUM;
    }

    public String getPRICE() {
        return PRICE==null?"":PRICE;
    }

    public void setPRICE(String PRICE) {
        this.PRICE = PRICE;
    }

    public String getLOGO() {
        return LOGO==null?"":LOGO;
    }

    public void setLOGO(String LOGO) {
        this.LOGO = LOGO;
    }

    public String getPRODUCT_NAME() {
        return PRODUCT_NAME==null?"":PRODUCT_NAME;
    }

    public void setPRODUCT_NAME(String PRODUCT_NAME) {
        this.PRODUCT_NAME = PRODUCT_NAME;
    }
}
