/*
 * Holds one warning-list entry: sender id, name and head, type, reply flag, creation time,
 * content, images and the doctors who replied. It also holds wrapper fields: a nested data bean, a
 * result_list of entries and totalPage. String getters turn null into "" and list getters turn
 * null into a fresh empty ArrayList, so callers can compare or iterate without null checks.
 */
package com.xy.ytt.ui.bean;

import com.xy.ytt.base.BaseBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 预警列表项
 */

public class WarningBean extends BaseBean {
    private List<UserBean> DOCTOR_REPLIED;

    /**
     * For a null field this returns a new ArrayList that is not stored, so adding to it leaves the
     * bean unchanged; setDOCTOR_REPLIED is the way to attach a list.
     */
    public List<UserBean> getDOCTOR_REPLIED() {
        return DOCTOR_REPLIED ==null?new ArrayList<>(): DOCTOR_REPLIED;
    }

    public void setDOCTOR_REPLIED(List<UserBean> DOCTOR_REPLIED) {
        this.DOCTOR_REPLIED = DOCTOR_REPLIED;
    }

    /**
     * Primitive page count, 0 until it is set.
     */
    private int totalPage;

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public String getDOCTOR_ID(){
        return  DOCTOR_ID==null? "":  DOCTOR_ID;
    }

    public void setDOCTOR_ID(String DOCTOR_ID) {
        this.DOCTOR_ID = DOCTOR_ID;
    }

    public String getDOCTOR_HEAD(){
        return  DOCTOR_HEAD==null? "":  DOCTOR_HEAD;
    }

    public void setDOCTOR_HEAD(String DOCTOR_HEAD) {
        this.DOCTOR_HEAD = DOCTOR_HEAD;
    }

    private String DOCTOR_ID;// 	预警信息发送人id
    private String DOCTOR_HEAD;// 	预警信息发送人头像
    public String getALERT_TYPE() {
        return  ALERT_TYPE==null? "":  ALERT_TYPE;
    }

    public void setALERT_TYPE(String ALERT_TYPE) {
        this.ALERT_TYPE = ALERT_TYPE;
    }

    private String ALERT_TYPE;// 	预警信息类型
    public String getDOCTOR_NAME() {
        return  DOCTOR_NAME==null? "":  DOCTOR_NAME;
    }

    public void setDOCTOR_NAME(String DOCTOR_NAME) {
        this.DOCTOR_NAME = DOCTOR_NAME;
    }

    private String DOCTOR_NAME;// 	预警信息发送人姓名
    public String getIF_REPLY() {
        return  IF_REPLY==null? "":  IF_REPLY;
    }

    public void setIF_REPLY(String IF_REPLY) {
        this.IF_REPLY = IF_REPLY;
    }

    private String IF_REPLY;// 	是否回复预警
    public List<FileBean> getIMAGES() {
        return IMAGES ==null?new ArrayList<>(): IMAGES;
    }

    public String getCREATE_DATE() {
        return  CREATE_DATE==null? "":  CREATE_DATE;
    }

    public void setCREATE_DATE(String CREATE_DATE) {
        this.CREATE_DATE = CREATE_DATE;
    }

    public void setIMAGES(List<FileBean> IMAGES) {
        this.IMAGES = IMAGES;
    }

    private String CREATE_DATE;// 	发送时间

    private List<FileBean> IMAGES;//	预警消息图片


    private String ALERT_ID;// 	预警信息ID
    private String CONTENT;//  预警信息消息内容

    public String getALERT_ID() {
        return  ALERT_ID==null? "":  ALERT_ID;
    }

    public void setALERT_ID(String ALERT_ID) {
        this.ALERT_ID = ALERT_ID;
    }

    public String getCONTENT() {
        return  CONTENT==null? "":  CONTENT;
    }

    public void setCONTENT(String CONTENT) {
        this.CONTENT = CONTENT;
    }

    /**
     * Nested entry with no defaulting; getData returns null while unset.
     */
    private WarningBean data;

    public WarningBean getData() {
        return data;
    }

    public void setData(WarningBean data) {
        this.data = data;
    }

    /**
     * Same rule as the other list getters: on a null field each call returns a separate empty
     * list, so two calls never share one instance.
     */
    private List<WarningBean> result_list;

    public List<WarningBean> getResult_list() {
        return result_list==null?new ArrayList<>():result_list;
    }

    public void setResult_list(List<WarningBean> result_list) {
        this.result_list = result_list;
    }
}
