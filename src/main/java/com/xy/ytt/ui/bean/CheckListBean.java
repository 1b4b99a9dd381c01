/*
 * Wraps a list of CheckBean items and a self-typed data field; getResult_list returns a new empty
 * ArrayList when the list is null, while getData may return null.
 */
package com.xy.ytt.ui.bean;

import com.xy.ytt.base.BaseBean;

import java.util.ArrayList;
import java.util.List;

public class CheckListBean extends BaseBean {

    private List<CheckBean> result_list;
    private CheckListBean data;

    public CheckListBean getData() {
        return data;
    }

    public void setData(CheckListBean data) {
        this.data = data;
    }

    public List<CheckBean> getResult_list() {
        return result_list == null ? new ArrayList<>() : result_list;
    }

    public void setResult_list(List<CheckBean> result_list) {
        this.result_list = result_list;
    }
}
