/*
 * Response bean carrying a list of UserBean entries in data.
 */
package com.xy.ytt.mvp.main;

import com.xy.ytt.base.BaseBean;
import com.xy.ytt.ui.bean.UserBean;

import java.util.ArrayList;
import java.util.List;

public class FriendsBean  extends BaseBean {

    private List<UserBean> data;

    public List<UserBean> getData() {
        // A null data gives a fresh empty list, so callers need no null check, but anything added
        // to that list is not kept.
        return null == data?new ArrayList<>():data;
    }

    public void setData(List<UserBean> data) {
        this.data = data;
    }

    public FriendsBean() {
    }

    public FriendsBean(List<UserBean> data) {
        this.data = data;
    }
}
