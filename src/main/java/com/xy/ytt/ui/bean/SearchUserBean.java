/*
 * Holds a list of UserBean, an int totalPage and a self-typed data field; getResult_list returns a
 * new empty ArrayList for null, getData may return null, and totalPage is 0 when never set.
 */
package com.xy.ytt.ui.bean;

import com.xy.ytt.base.BaseBean;

import java.util.ArrayList;
import java.util.List;

public class SearchUserBean extends BaseBean {

    private SearchUserBean data;

    private List<UserBean> result_list;

    private int totalPage;

    public SearchUserBean getData() {
        return data;
    }

    public void setData(SearchUserBean data) {
        this.data = data;
    }

    public List<UserBean> getResult_list() {
        return result_list == null ? new ArrayList<>() : result_list;
    }

    public void setResult_list(List<UserBean> result_list) {
        this.result_list = result_list;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }
}
