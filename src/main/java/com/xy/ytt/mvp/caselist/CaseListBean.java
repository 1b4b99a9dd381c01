package com.xy.ytt.mvp.caselist;

import com.xy.ytt.base.BaseBean;
import com.xy.ytt.mvp.casedetails.CaseDetailsBean;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of cases: {data:{totalPage, result_list:[CaseDetailsBean]}}. The outer object carries
 * the error code, the inner one (data) the page.
 */
public class CaseListBean extends BaseBean {

    private CaseListBean data;

    private int totalPage;

    private List<CaseDetailsBean> result_list;

    public CaseListBean getData() {
        return data;
    }

    public void setData(CaseListBean data) {
        this.data = data;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public List<CaseDetailsBean> getResult_list() {
        return result_list == null ? new ArrayList<>() : result_list;
    }

    public void setResult_list(List<CaseDetailsBean> result_list) {
        this.result_list = result_list;
    }
}
