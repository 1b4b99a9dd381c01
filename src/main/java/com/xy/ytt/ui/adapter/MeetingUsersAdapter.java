package com.xy.ytt.ui.adapter;

import android.content.Context;

import com.xy.ytt.ui.bean.UserBean;

import java.util.List;

/**
 * Participants of a consultation (avatar and name), shown in the conference members sheet: the
 * same rows as OneFriendAdapter.
 */
public class MeetingUsersAdapter extends OneFriendAdapter {

    public MeetingUsersAdapter(Context context, List<UserBean> list) {
        super(context, list);
    }
}
