/*
 * Shows the current doctor's groups in a vertical list and shares a case with the group the user
 * picks. initView reads the case id from the launching intent, wires GroupListAdapter to the
 * shared list and to handler, then asks the presenter for groups, and the presenter passes them
 * back through setList. A tap in the adapter reaches handler as message 1001, which stores the
 * tapped group and opens ShareGroupDialog. Message 4001 then sends the share request, built from
 * the stored case id and that stored group.
 */
package com.xy.ytt.mvp.selectgroup;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.xy.ytt.R;
import com.xy.ytt.base.BaseActivity;
import com.xy.ytt.dialog.ShareGroupDialog;
import com.xy.ytt.mvp.groupdetails.GroupBean;
import com.xy.ytt.mvp.grouplist.GroupListAdapter;
import com.xy.ytt.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class SelectGroupActivity extends BaseActivity<SelectGroupPresenter> implements SelectGroupView {
    /**
     * The adapter holds this same instance, so the list is changed in place and never replaced.
     */
    private List<GroupBean> list = new ArrayList<>();
    private GroupListAdapter adapter;
    /**
     * Case id read from the "id" extra and sent as CASES_ID when sharing.
     */
    private String id;
    /**
     * Group stored by the last 1001 message and read again when 4001 builds the share request.
     */
    private GroupBean groupBean;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selectgroup, "");
        ButterKnife.bind(this);
    }

    @Override
    protected SelectGroupPresenter createPresenter() {
        return new SelectGroupPresenter(this, this);
    }

    @Override
    protected void initView() {
        id = getIntent().getStringExtra("id");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new GroupListAdapter(context, list, handler);
        recyclerView.setAdapter(adapter);
        // The presenter sends this empty string as the NAME parameter of the group query.
        presenter.mdgMy("");
    }

    @Override
    public void startLoading(String message) {
    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void setList(List<GroupBean> result) {
        // Clearing and refilling the same list lets the adapter, which holds this reference, see
        // the new rows.
        list.clear();
        list.addAll(result);
        // Rows with an empty MDG_ID are dropped, since that id is what sharing sends as
        // SHAREMAN_ID; for example, three results with one blank id leave two rows.
        Iterator<GroupBean> iterator = list.iterator();
        while (iterator.hasNext()) {
            if (Utils.isEmpty(iterator.next().getMDG_ID())) {
                iterator.remove();
            }
        }
        // When no rows remain, the list is hidden and the empty layout is shown; the adapter is
        // only notified when there are rows.
        if (list.size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            llEmpty.setVisibility(View.GONE);
            adapter.notifyDataSetChanged();
        } else {
            recyclerView.setVisibility(View.GONE);
            llEmpty.setVisibility(View.VISIBLE);
        }
    }


    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1001) {
                // arg1 carries the position of the tapped row in list.
                int pos = msg.arg1;
                groupBean = list.get(pos);
                // The dialog receives this same handler, which handles the 4001 share message
                // below.
                new ShareGroupDialog(context, handler, groupBean.getNAME()).builder().show();
            }
            if (msg.what == 4001) {
                // The share request carries the case id, a fixed SOURCE of "2", an empty hospital
                // id and the chosen group's MDG_ID.
                Map<String, String> map = new HashMap<>();
                map.put("CASES_ID", id);
                map.put("SOURCE", "2");
                map.put("HOSPITAL_ID", "");
                map.put("SHAREMAN_ID", groupBean.getMDG_ID());
                presenter.share(map);
            }

        }
    };


}
