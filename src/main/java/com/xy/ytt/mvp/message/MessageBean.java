/*
 * Gson-style holder used both as the response wrapper and as each message item, with the page
 * fields on the nested data object. Every String getter returns "" instead of null. Callers can
 * therefore compare or test text fields without null checks. A missing IF_READ, for example, gives
 * "" and so never equals "0".
 */
package com.xy.ytt.mvp.message;

import com.xy.ytt.base.BaseBean;

import java.util.ArrayList;
import java.util.List;

/**
 * System messages: {data:{totalPage, message_List:[…]}}. An item carries MESSAGE_ID, IF_READ and
 * EXT, a JSON text that parses into this class too (TYPE, MDG_ID, CHECK_ID, CONSULTATION_ID,
 * CASES_ID, COLUMN_ID), plus TITLE, CONTENT and CREATE_TIME for display.
 */
public class MessageBean extends BaseBean {

    /**
     * Same-class nesting: totalPage and message_List are read from getData(), not from the outer
     * object.
     */
    private MessageBean data;

    private int totalPage;

    /**
     * Items are MessageBean as well, so they use the same getters as the wrapper.
     */
    private List<MessageBean> message_List;

    private String MESSAGE_ID;// 消息id
    private String IF_READ;// "0" = 已读
    private String EXT;// JSON text with TYPE, MDG_ID and the related id
    private String TYPE;// 消息类型
    private String MDG_ID;// 小组id
    private String CHECK_ID;// 考核id
    private String CONSULTATION_ID;// 会诊id
    private String CASES_ID;// 病历id
    private String COLUMN_ID;// 专栏id
    private String TITLE;// 标题
    private String CONTENT;// 内容
    private String CREATE_TIME;// 发送时间

    public MessageBean getData() {
        return data;
    }

    public void setData(MessageBean data) {
        this.data = data;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    /**
     * Never null; when absent, the caller gets a fresh empty list that is not stored in the bean.
     */
    public List<MessageBean> getMessage_List() {
        return message_List == null ? new ArrayList<>() : message_List;
    }

    public void setMessage_List(List<MessageBean> message_List) {
        this.message_List = message_List;
    }

    /**
     * Like every String getter here, this maps null to "".
     */
    public String getMESSAGE_ID() {
        return MESSAGE_ID == null ? "" : MESSAGE_ID;
    }

    public void setMESSAGE_ID(String MESSAGE_ID) {
        this.MESSAGE_ID = MESSAGE_ID;
    }

    public String getIF_READ() {
        return IF_READ == null ? "" : IF_READ;
    }

    public void setIF_READ(String IF_READ) {
        this.IF_READ = IF_READ;
    }

    /**
     * A missing EXT gives "", so callers see no null before parsing it.
     */
    public String getEXT() {
        return EXT == null ? "" : EXT;
    }

    public void setEXT(String EXT) {
        this.EXT = EXT;
    }

    public String getTYPE() {
        return TYPE == null ? "" : TYPE;
    }

    public void setTYPE(String TYPE) {
        this.TYPE = TYPE;
    }

    public String getMDG_ID() {
        return MDG_ID == null ? "" : MDG_ID;
    }

    public void setMDG_ID(String MDG_ID) {
        this.MDG_ID = MDG_ID;
    }

    public String getCHECK_ID() {
        return CHECK_ID == null ? "" : CHECK_ID;
    }

    public void setCHECK_ID(String CHECK_ID) {
        this.CHECK_ID = CHECK_ID;
    }

    public String getCONSULTATION_ID() {
        return CONSULTATION_ID == null ? "" : CONSULTATION_ID;
    }

    public void setCONSULTATION_ID(String CONSULTATION_ID) {
        this.CONSULTATION_ID = CONSULTATION_ID;
    }

    public String getCASES_ID() {
        return CASES_ID == null ? "" : CASES_ID;
    }

    public void setCASES_ID(String CASES_ID) {
        this.CASES_ID = CASES_ID;
    }

    public String getCOLUMN_ID() {
        return COLUMN_ID == null ? "" : COLUMN_ID;
    }

    public void setCOLUMN_ID(String COLUMN_ID) {
        this.COLUMN_ID = COLUMN_ID;
    }

    public String getTITLE() {
        return TITLE == null ? "" : TITLE;
    }

    public void setTITLE(String TITLE) {
        this.TITLE = TITLE;
    }

    public String getCONTENT() {
        return CONTENT == null ? "" : CONTENT;
    }

    public void setCONTENT(String CONTENT) {
        this.CONTENT = CONTENT;
    }

    public String getCREATE_TIME() {
        return CREATE_TIME == null ? "" : CREATE_TIME;
    }

    public void setCREATE_TIME(String CREATE_TIME) {
        this.CREATE_TIME = CREATE_TIME;
    }
}
