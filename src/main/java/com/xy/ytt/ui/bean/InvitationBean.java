package com.xy.ytt.ui.bean;

import com.xy.ytt.base.BaseBean;

/**
 * Answer of invitation/invitationSave: {data:{id}}, the id that goes into the invite link.
 */
public class InvitationBean extends BaseBean {

    private InvitationBean data;

    private String id;

    public InvitationBean getData() {
        return data;
    }

    public void setData(InvitationBean data) {
        this.data = data;
    }

    public String getId() {
        return id == null ? "" : id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
