/*
 * Serves both as one column entry and as the response wrapper: the presenter reads
 * getData().getColumnlist(), so the same class holds the item fields and the nested data and list.
 * Every String getter turns null into an empty string, so callers can call equals or isEmpty on
 * the result without a null check.
 */
package com.xy.ytt.mvp.column;

import com.xy.ytt.base.BaseBean;

import java.util.ArrayList;
import java.util.List;

public class ColumnBean extends BaseBean {
    /**
     * title	string	标题
     */
    private String title;

    /**
     * url	string	文档的URL地址
     */
    private String url;

    /**
     * content	string	文档的内容(html)
     */
    private String content;

    /**
     * doctor_id	string	医生ID
     */
    private String doctor_id;

    /**
     * doctor_head	string	医生头像
     */
    private String doctor_head;

    /**
     * doctor_name	string	医生姓名
     */
    private String doctor_name;

    /**
     * create_time	time	创建时间
     */
    private long create_time;

    /**
     * column_id	string	文档的ID
     */
    private String column_id;

    /**
     * logo 小图logo，没有时，需要列表不显示 注意
     */
    private String logo;
    /**
     * 是否固定格式分享
     */
    private String share_able;

    public String getShare_able() {
        // Passed as the "share" extra when a column is opened. An empty string means the server
        // sent no value.
        return share_able==null?"":share_able;
    }

    public void setShare_able(String share_able) {
        this.share_able = share_able;
    }

    public String getColumn_id() {
        // Used as the key for the unread dot and for matching msgId, so the non-null fallback
        // matters in both places.
        return column_id==null?"":column_id;
    }

    public void setColumn_id(String column_id) {
        this.column_id = column_id;
    }

    public String getLogo() {
        return logo==null?"":logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getDoctor_head() {
        return doctor_head==null?"":doctor_head;
    }

    public void setDoctor_head(String doctor_head) {
        this.doctor_head = doctor_head;
    }

    public long getCreate_time() {
        return create_time;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    public String getDoctor_name() {
        return doctor_name==null?"":doctor_name;
    }

    public void setDoctor_name(String doctor_name) {
        this.doctor_name = doctor_name;
    }

    public String getTitle() {
        return title==null?"":title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url==null?"":url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getContent() {
        return content==null?"":content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDoctor_id() {
        return doctor_id==null?"":doctor_id;
    }

    public void setDoctor_id(String doctor_id) {
        this.doctor_id = doctor_id;
    }
    /**
     * Set only in the outer response object, where it holds the block that carries columnlist.
     */
    private ColumnBean data;

    public ColumnBean getData() {
        return data;
    }
    public void setData(ColumnBean data) {
        this.data = data;
    }
    private List<ColumnBean> columnlist;

    public List<ColumnBean> getColumnlist() {
        // A null list yields a fresh empty list that is not stored, so adding to the returned list
        // has no effect on this bean.
        return columnlist==null?new ArrayList<>():columnlist;
    }

    public void setColumnlist(List<ColumnBean> columnlist) {
        this.columnlist = columnlist;
    }
}
