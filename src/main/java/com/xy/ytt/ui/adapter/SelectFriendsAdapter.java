package com.xy.ytt.ui.adapter;

import android.content.Context;

import com.xy.ytt.R;
import com.xy.ytt.ui.bean.UserBean;

import java.util.List;

/**
 * Grid of the members picked so far (avatar and name); the host keeps the list in step with its
 * picker list. The rows of OneFriendAdapter, drawn as grid cells.
 */
public class SelectFriendsAdapter extends OneFriendAdapter {

    public SelectFriendsAdapter(Context context, List<UserBean> list) {
        super(context, list, R.layout.item_selectfriends);
    }
}
