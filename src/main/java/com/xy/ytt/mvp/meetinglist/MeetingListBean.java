/*
 * The same class serves as both response envelope and payload. The data field holds another
 * MeetingListBean carrying totalPage and the page's meetings. The list getter returns an empty
 * list instead of null, so callers can addAll without a check.
 */
package com.xy.ytt.mvp.meetinglist;

import com.xy.ytt.base.BaseBean;
import com.xy.ytt.mvp.meetingdetails.MeetingBean;

import java.util.ArrayList;
import java.util.List;

public class MeetingListBean extends BaseBean{

    /**
     * The presenter reads totalPage and the meeting list from this nested instance.
     */
    private MeetingListBean data;
    private int totalPage;

    private List<MeetingBean> re_consultation_list;

    public MeetingListBean getData() {
        return data;
    }

    public void setData(MeetingListBean data) {
        this.data = data;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public List<MeetingBean> getRe_consultation_list() {
        // A new empty list is returned each time the field is null; it is not stored.
        return re_consultation_list == null ? new ArrayList<MeetingBean>() : re_consultation_list;
    }

    public void setRe_consultation_list(List<MeetingBean> re_consultation_list) {
        this.re_consultation_list = re_consultation_list;
    }
}
