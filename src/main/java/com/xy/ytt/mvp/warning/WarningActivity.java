/*
 * Screen for publishing a warning. The user edits a description in EditActivity, picks a type
 * through ChooseWarningTypeDialog, adds up to nine images, and presses the title-bar action to
 * submit. Picking and uploading images is done by WarningPresenter, whose handler is given to the
 * image grid adapter. The presenter pushes uploaded URLs and file ids back through setList.
 * doing() builds the request map from the current description, type and ids and passes it to
 * presenter.alertSave, which closes the screen on success.
 */
package com.xy.ytt.mvp.warning;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.xy.ytt.R;
import com.xy.ytt.base.AppConfig;
import com.xy.ytt.base.BaseActivity;
import com.xy.ytt.base.MyApplication;
import com.xy.ytt.dialog.ChooseWarningTypeDialog;
import com.xy.ytt.ui.activity.EditActivity;
import com.xy.ytt.ui.adapter.AddImageAdapter;
import com.xy.ytt.utils.ToastUtils;
import com.xy.ytt.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WarningActivity extends BaseActivity<WarningPresenter> implements WarningView {

    @BindView(R.id.tv_description)
    TextView tvDescription;
    @BindView(R.id.ll_description)
    LinearLayout llDescription;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.ll_type)
    LinearLayout llType;
    @BindView(R.id.tv_ranges)
    TextView tvRanges;
    @BindView(R.id.ll_ranges)
    LinearLayout llRanges;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Image URLs shown in the grid; the adapter is built over this exact list object.
     */
    private List<String> list = new ArrayList<>();
    /**
     * Uploaded file ids, index-aligned with list; joined into IMAGES on submit.
     */
    private List<String> ids = new ArrayList<>();
    private AddImageAdapter adapter;
    /**
     * Warning type code sent as ALERT_TYPE; initView sets 140 and the type dialog may switch it to
     * 141.
     */
    private String type = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_warning, "发布预警");
        ButterKnife.bind(this);
        getDoingView().setText("发布");
        getDoingView().setVisibility(View.VISIBLE);
    }

    @Override
    public void doing() {
        // Submission is blocked while no type code is set.
        if (Utils.isEmpty(type)) {
            ToastUtils.toast("请选择类型");
            return;
        }
        startLoading("发布中");
        Map<String, String> map = new HashMap<>();
        map.put("TITLE", "");
        map.put("CONTENT", tvDescription.getText().toString());
        map.put("DEVICE_ID", "");
        map.put("ALERT_TYPE", type);
        map.put("DOCTOR_ID", userId);
        map.put("CASES_ID", "");
        map.put("STATUS", "1");
        map.put("IF_URGENT", "1");
        map.put("AUDIOS", "");
        // The range comes from an app-wide stored value under the key ranges, not from this
        // screen.
        map.put("ALERT_RANGE_ID", MyApplication.getInstance().getStringValue("ranges"));
        // Join ids with commas, then drop the trailing one: ids [a, b] give a,b, and then a,b;
        // with no ids, IMAGES is empty.
        String s = "";
        if (ids.size() > 0) {
            for (int i = 0; i < ids.size(); i++) {
                s += ids.get(i) + ",";
            }
            map.put("IMAGES", s.substring(0, s.length() - 1));
        } else {
            map.put("IMAGES", "");
        }
        presenter.alertSave(map);
    }

    @Override
    protected WarningPresenter createPresenter() {
        return new WarningPresenter(this, this);
    }

    @Override
    protected void initView() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(gridLayoutManager);
        // The adapter gets the presenter's handler, so its messages reach the presenter's image
        // logic; 9 matches the presenter's nine-image limit.
        adapter = new AddImageAdapter(context, list, presenter.handler, 9);
        recyclerView.setAdapter(adapter);
        // A default type lets doing() submit without the type dialog ever being opened.
        type = "140";
        tvType.setText("联防");
    }

    @Override
    public void startLoading(String s) {
        loadingDialog.setTitle(s);
        loadingDialog.show();
    }

    @Override
    public void stopLoading() {
        loadingDialog.dismiss();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1001 is the request code used when opening EditActivity below; the edited text comes
        // back in the result extra.
        if (requestCode == 1001 && resultCode == AppConfig.EDIT_RESULT) {
            tvDescription.setText(data.getStringExtra("result"));
        }
    }

    @OnClick({R.id.ll_description, R.id.ll_type, R.id.ll_ranges})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_description:
                Intent intent = new Intent(context, EditActivity.class);
                intent.putExtra("type", "3");
                intent.putExtra("title", "预警描述");
                intent.putExtra("content", tvDescription.getText().toString());
                startActivityForResult(intent, 1001);
                break;
            case R.id.ll_type:
                // The type dialog reports its choice through this activity's handler, not the
                // presenter's.
                new ChooseWarningTypeDialog(context, handler).builder().show();
                break;
            case R.id.ll_ranges:
                break;
        }
    }

    @Override
    public void setList(List<String> list, List<String> ids) {
        // Contents are replaced in place instead of reassigning the fields, since the adapter was
        // built with this same list object; ids must stay aligned index by index with list.
        this.list.clear();
        this.list.addAll(list);
        this.ids.clear();
        this.ids.addAll(ids);
        adapter.notifyDataSetChanged();
    }

    // Receives the warning type picked in ChooseWarningTypeDialog
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // 2001 and 2002 are the type dialog's codes here; the presenter's handler uses the
            // same numbers for camera and gallery, so messages must reach the right handler.
            if (msg.what == 2001) {
                type = "140";
                tvType.setText("联防");
            }
            if (msg.what == 2002) {
                type = "141";
                tvType.setText("紧急");
            }
        }
    };
}
