/*
 * Lets the user change an existing group passed in as a serialized GroupBean. The form is filled
 * from the bean, each row opens a text editor or a picker dialog, and the save button posts the
 * whole group back to the server. Name and description come back through onActivityResult, while
 * area and type come back as messages to the shared handler. The save map mixes edited fields with
 * values copied unchanged from the bean, and on success the screen finishes with result code 1001.
 */
package com.xy.ytt.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.xy.ytt.R;
import com.xy.ytt.base.AppConfig;
import com.xy.ytt.base.BaseActivity;
import com.xy.ytt.base.BaseBean;
import com.xy.ytt.base.BasePresenter;
import com.xy.ytt.base.EmptyView;
import com.xy.ytt.dialog.ChooseAreaDialog;
import com.xy.ytt.dialog.ChooseGroupTypeDialog;
import com.xy.ytt.mvp.groupdetails.GroupBean;
import com.xy.ytt.network.ApiCallBack;
import com.xy.ytt.utils.LogUtils;
import com.xy.ytt.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

public class EditGroupActivity extends BaseActivity<EditGroupActivity.EditGroupPresenter> implements EmptyView {


    /**
     * Source of the fields the form does not edit. It is read in onCreate, so the intent must
     * carry a GroupBean under "bean".
     */
    private GroupBean bean;

    @BindView(R.id.tv_name)
    TextView tvName;//小组名称        跳转
    @BindView(R.id.ll_name)
    LinearLayout llName;
    @BindView(R.id.tv_type)
    TextView tvType;//小组类型
    @BindView(R.id.ll_type)
    LinearLayout llType;
    @BindView(R.id.tv_area)
    TextView tvArea;//所在地区
    @BindView(R.id.ll_area)
    LinearLayout llArea;
    @BindView(R.id.tv_description)
    TextView tvDescription;
    @BindView(R.id.ll_description)
    LinearLayout llDescription;//小组简介    跳转
    @BindView(R.id.tv_next)
    TextView tvNext;
    private ChooseAreaDialog chooseAreaDialog;
    /**
     * Type code sent as MDG_TYPE. It starts as the bean's code and is replaced when the type
     * dialog posts message 3001.
     */
    private String type = "";

    /**
     * Receives picker results: what 1001 carries the chosen area text, and what 3001 carries the
     * chosen type code.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1001) {
                tvArea.setText(msg.obj.toString());
            }
            if (msg.what == 3001) {
                type = msg.obj.toString();
            }
        }
    };

    @Override
    public void startLoading(String msg) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bean = (GroupBean) getIntent().getSerializableExtra("bean");
        // The bean is read before setContentView because its name is passed as setContentView's
        // second argument.
        setContentView(R.layout.activity_creategroup, bean.getNAME());
        ButterKnife.bind(this);
    }

    @Override
    protected EditGroupActivity.EditGroupPresenter createPresenter() {
        return new EditGroupPresenter(this);
    }

    @Override
    protected void initView() {
        tvNext.setText("保存");
        tvName.setText(bean.getNAME());
        tvArea.setText(bean.getAREA());
        // Keeps the raw code for saving; only the label that is shown gets translated.
        type = bean.getMDG_TYPE();
        // Each digit from 0 to 5 is swapped for its label, so code "3" is shown as 药剂.
        tvType.setText(bean.getMDG_TYPE()
                .replace("0", "医疗")
                .replace("1", "护理")
                .replace("2", "院感")
                .replace("3", "药剂")
                .replace("4", "综合")
                .replace("5", "其他"));
        tvDescription.setText(bean.getBRIEF());
        // Built once and shown again on each area click; it reports back through handler.
        chooseAreaDialog = new ChooseAreaDialog(context, handler).builder();
    }

    @OnClick({R.id.ll_area, R.id.ll_description, R.id.ll_type, R.id.ll_name, R.id.tv_next})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.ll_name:
                intent = new Intent(context, EditActivity.class);
                intent.putExtra("type", "3");
                intent.putExtra("title", "小组名称");
                intent.putExtra("content", tvName.getText().toString());
                // Request codes 1001 and 1002 tell onActivityResult which text view receives the
                // edited text.
                startActivityForResult(intent, 1001);
                break;
            case R.id.ll_description:
                intent = new Intent(context, EditActivity.class);
                intent.putExtra("type", "3");
                intent.putExtra("title", "简介");
                intent.putExtra("content", tvDescription.getText().toString());
                startActivityForResult(intent, 1002);
                break;
            case R.id.ll_area:
                chooseAreaDialog.show();
                break;
            case R.id.ll_type:
                // A new type dialog is made on each click and is handed both tvType and the
                // handler.
                new ChooseGroupTypeDialog(context, tvType, handler).builder().show();
                break;
            case R.id.tv_next:
                // A name containing either of two reserved phrases is refused with a toast, and
                // nothing is sent.
                if (tvName.getText().toString().contains("医天天")) {
                    ToastUtils.toast("小组名称不可包含医天天");
                    return;
                }
                if (tvName.getText().toString().contains("示范小组")) {
                    ToastUtils.toast("小组名称不可包含示范小组");
                    return;
                }
                //保存小组信息
                Map<String, String> map = new HashMap<>();
                map.put("NAME", tvName.getText().toString());    //小组名称
                map.put("HOSPITAL_ID", bean.getHOSPITAL_ID());    //所属医院ID
                map.put("BRIEF", tvDescription.getText().toString());    //小组简介
                map.put("AREA", tvArea.getText().toString());    //地区
                // Always sent as "0"; the bean's own value is not read.
                map.put("IS_CERTIFY", "0");    //是否授权
                map.put("MDG_ID", bean.getMDG_ID());    //小组ID
                map.put("MDG_HX_ID", bean.getMDG_HX_ID());    //小组环信ID
                map.put("INMDG", bean.getINMDG());    //是否为小组成员
                map.put("MEMBER_COUNT", bean.getMEMBER_COUNT());    //成员数量
                map.put("DOCTOR_ID", bean.getDOCTOR_ID());    //创建者ID
                map.put("isOwner", bean.getIsOwner());    //是否为小组创建者
                // Uses the field rather than the bean, so a type picked in the dialog is the one
                // that gets saved.
                map.put("MDG_TYPE", type);    //小组类型
                map.put("isjoined", bean.getIsjoined());    //是否加入
                String s = "";
                // Joins member doctor ids with commas and drops the trailing one, e.g. ids 7 and 9
                // give "7,9," and then "7,9".
                for (int i = 0; i < bean.getPd_doctor_list().size(); i++) {
                    s += bean.getPd_doctor_list().get(i).getDOCTOR_ID() + ",";
                }
                // An empty member list sends an empty string; the check avoids calling
                // substring(0, -1).
                map.put("MEMBERS", s.isEmpty() ? s : s.substring(0, s.length() - 1));
                presenter.edit(map);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an AppConfig.EDIT_RESULT reply is read; any other result code leaves the text
        // unchanged.
        if (resultCode == AppConfig.EDIT_RESULT) {
            String result = data.getStringExtra("result");
            switch (requestCode) {
                case 1001:
                    tvName.setText(result);
                    break;
                case 1002:
                    tvDescription.setText(result);
                    break;
            }
        }
    }

    /**
     * An inner (non-static) class, so its callbacks can set the activity's result and finish it.
     */
    class EditGroupPresenter extends BasePresenter<EmptyView> {
        public EditGroupPresenter(EmptyView view) {
            attachView(view);
        }

        public void edit(Map<String, String> map) {
            // On success the activity returns result 1001 and closes. On failure it stays open,
            // and the server message is toasted and logged.
            subscribe(apiService.mdgSave(map), new ApiCallBack<BaseBean>() {
                @Override
                public void onSuccess(BaseBean model) {
                    ToastUtils.toast("修改成功");
                    EditGroupActivity.this.setResult(1001);
                    EditGroupActivity.this.finish();
                }

                @Override
                public void onFail(String msg) {
                    ToastUtils.toast(msg);
                    LogUtils.e(msg);
                }
            });
        }

    }

}
