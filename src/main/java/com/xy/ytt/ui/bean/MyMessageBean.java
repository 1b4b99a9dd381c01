/*
 * Holds string fields, a self-typed data field and a list of MyMessageBean; the String getters and
 * getMessage_List return "" or a new empty ArrayList for null, while getData may return null.
 */
package com.xy.ytt.ui.bean;

import com.xy.ytt.base.BaseBean;

import java.util.ArrayList;
import java.util.List;

public class MyMessageBean extends BaseBean {

    private MyMessageBean data;

    private List<MyMessageBean> message_List;

    private String RELATE_ID;

    /**
     * DCOUNT is stored as a string, so any numeric use needs parsing by the caller.
     */
    private String  DCOUNT;

    private String  TYPE;

    private String MDG_ID;

    public MyMessageBean getData() {
        return data;
    }

    public void setData(MyMessageBean data) {
        this.data = data;
    }

    public List<MyMessageBean> getMessage_List() {
        return message_List == null ? new ArrayList<>() : message_List;
    }

    public void setMessage_List(List<MyMessageBean> message_List) {
        this.message_List = message_List;
    }

    public String getRELATE_ID() {
        return RELATE_ID == null ? "" : RELATE_ID;
    }

    public void setRELATE_ID(String RELATE_ID) {
        this.RELATE_ID = RELATE_ID;
    }

    public String getDCOUNT() {
        return DCOUNT == null ? "" : DCOUNT;
    }

    public void setDCOUNT(String DCOUNT) {
        this.DCOUNT = DCOUNT;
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

    @Override
    public String toString() {
        // Reads the raw fields rather than the getters, so unset values print as null, not as
        // empty strings; data and message_List are included through their own toString, so a deep
        // chain of nested beans produces a long string.
        return "MyMessageBean{" +
                "data=" + data +
                ", message_List=" + message_List +
                ", RELATE_ID='" + RELATE_ID + '\'' +
                ", DCOUNT='" + DCOUNT + '\'' +
                ", TYPE='" + TYPE + '\'' +
                ", MDG_ID='" + MDG_ID + '\'' +
                '}';
    }
}
