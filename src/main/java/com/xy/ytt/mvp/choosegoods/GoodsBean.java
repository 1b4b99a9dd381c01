/*
 * Models both a single product and the response that carries products: a response's data field
 * holds another GoodsBean, whose result_list holds the items. Every String getter turns null into
 * an empty string, and both list getters turn null into a new empty list, so the presenter and
 * activity need no null checks there. PRICE and FREIGHT are primitives and read 0.0 when unset.
 */
package com.xy.ytt.mvp.choosegoods;

import com.xy.ytt.base.BaseBean;
import com.xy.ytt.ui.bean.FileBean;

import java.util.ArrayList;
import java.util.List;

public class GoodsBean extends BaseBean {
    private String FID;
    private String CLASSIFY;
    private String NAME;
    private String LOGO;
    private String STOCK;
    private double PRICE;
    private String PRODUCT_ID;
    /**
     * Filled only on the inner data object of a response. When it is null the getter returns a
     * fresh empty list each time, so anything added to that returned list is lost.
     */
    private List<GoodsBean> result_list;
    private List<FileBean> CONSULTATION_RESULT_IMAGES;
    /**
     * Defaults to "0" on a new object; setting null later reads back as an empty string, not "0".
     */
    private String isChoose = "0";
    /**
     * May be null, since getData is the one getter without a fallback; the presenter checks it
     * before reading result_list.
     */
    private GoodsBean data;
    private String PRODUCT_TYPE_ID;//商品类别
    private double FREIGHT;//运费

    public String getPRODUCT_TYPE_ID() {
        return PRODUCT_TYPE_ID==null?"":PRODUCT_TYPE_ID;
    }

    public void setPRODUCT_TYPE_ID(String PRODUCT_TYPE_ID) {
        this.PRODUCT_TYPE_ID = PRODUCT_TYPE_ID;
    }

    public double getFREIGHT() {
        return FREIGHT;
    }

    public void setFREIGHT(double FREIGHT) {
        this.FREIGHT = FREIGHT;
    }

    public String getIsChoose() {
        return isChoose==null?"":isChoose;
    }

    public void setIsChoose(String isChoose) {
        this.isChoose = isChoose;
    }

    public double getPRICE() {
        return PRICE;
    }

    public void setPRICE(double PRICE) {
        this.PRICE = PRICE;
    }

    public GoodsBean getData() {
        return data;
    }

    public void setData(GoodsBean data) {
        this.data = data;
    }

    public String getLOGO() {
        return LOGO==null?"":LOGO;
    }

    public void setLOGO(String LOGO) {
        this.LOGO = LOGO;
    }

    public List<GoodsBean> getResult_list() {
        return result_list==null?new ArrayList<GoodsBean>() : result_list;
    }

    public String getPRODUCT_ID() {
        return PRODUCT_ID==null?"":PRODUCT_ID;
    }

    public void setPRODUCT_ID(String PRODUCT_ID) {
        this.PRODUCT_ID = PRODUCT_ID;
    }

    public void setResult_list(List<GoodsBean> result_list) {
        this.result_list = result_list;
    }

    public List<FileBean> getCONSULTATION_RESULT_IMAGES() {
        return CONSULTATION_RESULT_IMAGES==null?new ArrayList<FileBean>():CONSULTATION_RESULT_IMAGES;
    }

    public void setCONSULTATION_RESULT_IMAGES(List<FileBean> CONSULTATION_RESULT_IMAGES) {
        this.CONSULTATION_RESULT_IMAGES = CONSULTATION_RESULT_IMAGES;
    }

    public String getFID() {
        return FID==null?"":FID;
    }

    public void setFID(String FID) {
        this.FID = FID;
    }

    public String getSTOCK() {
        return STOCK==null?"":STOCK;
    }

    public void setSTOCK(String STOCK) {
        this.STOCK = STOCK;
    }

    public String getNAME() {
        return NAME==null?"":NAME;
    }

    public void setNAME(String NAME) {
        this.NAME = NAME;
    }

    public String getCLASSIFY() {
        return CLASSIFY==null?"":CLASSIFY;
    }

    public void setCLASSIFY(String CLASSIFY) {
        this.CLASSIFY = CLASSIFY;
    }
}
