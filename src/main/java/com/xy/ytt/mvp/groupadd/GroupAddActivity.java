/*
 * Shows one group's details and lets the user apply to join it. initView reads the "id" extra and
 * asks GroupAddPresenter for the details, and the presenter's success callback calls setDetails to
 * fill the bound views. Tapping the apply view sends mdgApply with the same id, and the presenter
 * closes the screen when that succeeds. The id field is shared by both requests and by the local
 * GroupTable check.
 */
package com.xy.ytt.mvp.groupadd;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.xy.ytt.R;
import com.xy.ytt.base.BaseActivity;
import com.xy.ytt.db.GroupTable;
import com.xy.ytt.mvp.groupdetails.GroupBean;

public class GroupAddActivity extends BaseActivity<GroupAddPresenter> implements GroupAddView {
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.img_official)
    ImageView imgOfficial;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.tv_brief)
    TextView tvBrief;
    @BindView(R.id.tv_apply)
    TextView tvApply;
    @BindView(R.id.tv_creater)
    TextView tvCreater;

    /**
     * Group id from the launching intent; null when the extra is absent, since getStringExtra
     * returns null for a missing key.
     */
    private String id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_groupadd, "");
        ButterKnife.bind(this);
    }

    @Override
    protected GroupAddPresenter createPresenter() {
        return new GroupAddPresenter(this, this);
    }

    @Override
    protected void initView() {
        id = getIntent().getStringExtra("id");
        presenter.mdgDetail(id);
    }

    @Override
    public void setDetails(GroupBean bean) {
        tvName.setText(bean.getNAME());
        // Finds the creator's name by matching the group's DOCTOR_ID against each member in turn.
        // The first match wins, and if nothing matches tvCreater keeps whatever text it had.
        for (int i = 0; i < bean.getPd_doctor_list().size(); i++) {
            if (bean.getDOCTOR_ID().equals(bean.getPd_doctor_list().get(i).getDOCTOR_ID())) {
                tvCreater.setText(bean.getPd_doctor_list().get(i).getNAME());
                break;
            }
        }
        // Only the exact string "0" hides the certified badge; any other value, including null,
        // shows it.
        if ("0".equals(bean.getIS_CERTIFY())) {
            imgOfficial.setVisibility(View.GONE);
        } else {
            imgOfficial.setVisibility(View.VISIBLE);
        }
        tvBrief.setText(bean.getBRIEF());
        tvLocation.setText(bean.getAREA());
        // The apply view shows only when GroupTable has no local entry for this id; any entry
        // hides it.
        if (GroupTable.getInstance().query(id) == null) {
            tvApply.setVisibility(View.VISIBLE);
        } else {
            tvApply.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.tv_apply)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_apply:
                presenter.mdgApply(id);
                break;
        }
    }

    @Override
    public void startLoading(String msg) {

    }

    @Override
    public void stopLoading() {

    }
}
