/*
 * Draws the contacts through an inner adapter that reads the contacts field directly, so init only
 * swaps the list and notifies. Each row compares its initial with the row above to decide on a
 * letter header, and an empty-view label stands in when there are no rows.
 */
package com.xy.ytt.easeui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.xy.ytt.R;
import com.xy.ytt.easeui.domain.EaseUser;

import java.util.ArrayList;
import java.util.List;

/**
 * Contact list: one row per EaseUser in the given order (avatar, nickname), with the initial
 * letter shown above the first contact of each letter. Row positions are the list's indexes.
 */
public class EaseContactList extends RelativeLayout {
    private final ListView listView;
    private final TextView emptyView;
    /**
     * Holds the caller's list itself, not a copy, after init.
     */
    private List<EaseUser> contacts = new ArrayList<>();
    private final BaseAdapter adapter = new BaseAdapter() {
        @Override
        public int getCount() {
            return contacts.size();
        }

        @Override
        public EaseUser getItem(int position) {
            return contacts.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Ids are positions, so they are not stable across list changes.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled rows are reused; header, name and avatar are all reset below, so no content
            // carries over.
            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.ease_row_contact, parent, false);
            }
            EaseUser user = getItem(position);
            TextView header = convertView.findViewById(R.id.header);
            String letter = user.getInitialLetter();
            // Letters A, A, B give headers on rows 0 and 2 only; an unsorted list would repeat a
            // letter's header.
            if (position == 0 || !letter.equals(getItem(position - 1).getInitialLetter())) {
                header.setText(letter);
                header.setVisibility(View.VISIBLE);
            } else {
                header.setVisibility(View.GONE);
            }
            ((TextView) convertView.findViewById(R.id.tv_name)).setText(user.getNickname());
            // On a failed load the head drawable is shown.
            Glide.with(getContext()).load(user.getAvatar()).error(R.drawable.head)
                    .into((ImageView) convertView.findViewById(R.id.img_head));
            return convertView;
        }
    };

    public EaseContactList(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.ease_widget_contact_list, this);
        listView = findViewById(R.id.list);
        emptyView = findViewById(R.id.tv_empty);
        listView.setEmptyView(emptyView);
        listView.setAdapter(adapter);
    }

    /** Shows these contacts. */
    public void init(List<EaseUser> contactList) {
        // Null becomes an empty list, so the empty view shows.
        contacts = contactList == null ? new ArrayList<>() : contactList;
        adapter.notifyDataSetChanged();
    }

    public ListView getListView() {
        return listView;
    }
}
