/*
 * Wraps the question list response; the rows sit one level down and are read as
 * getData().getResult_list().
 */
package com.xy.ytt.mvp.createtest;

import com.xy.ytt.base.BaseBean;

import java.util.ArrayList;
import java.util.List;

public class TestListBean extends BaseBean {
    private TestListBean data;
    private List<TestBean> result_list;

    public TestListBean getData() {
        return data;
    }

    public void setData(TestListBean data) {
        this.data = data;
    }

    public List<TestBean> getResult_list() {
        // A missing list becomes a new empty one, so setList shows the empty state.
        return null == result_list ? new ArrayList<TestBean>() : result_list;
    }

    public void setResult_list(List<TestBean> result_list) {
        this.result_list = result_list;
    }
}
