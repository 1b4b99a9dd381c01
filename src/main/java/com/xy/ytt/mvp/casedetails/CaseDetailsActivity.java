/*
 * Shows one case, loaded by the id in intent extra "id": images, patient fields, risk level,
 * source, labels and course records. initView sets up the adapters over this activity's own lists,
 * gives the id to the presenter and requests details and labels. The view callbacks setDetails,
 * setList and setTips then refill those lists and toggle sections. Buttons open the edit,
 * risk-level, label and record screens with request code 1001 or 1002, and a 1001 result reloads
 * the matching data. Share and delete go to the presenter's handler; this activity's handler takes
 * taps on record rows.
 */
package com.xy.ytt.mvp.casedetails;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.xy.ytt.R;
import com.xy.ytt.base.BaseActivity;
import com.xy.ytt.dialog.CaseShareDialog;
import com.xy.ytt.mvp.addeditcase.AddEditCaseActivity;
import com.xy.ytt.mvp.caserecord.CaseRecordActivity;
import com.xy.ytt.mvp.casetips.CaseTipsActivity;
import com.xy.ytt.mvp.casetipsmanage.CaseTipsManageActivity;
import com.xy.ytt.mvp.mytips.TipsBean;
import com.xy.ytt.ui.activity.ChooseSafeActivity;
import com.xy.ytt.ui.adapter.ImageAdapter;
import com.xy.ytt.utils.Utils;
import com.xy.ytt.view.MyListView;
import com.xy.ytt.view.ZFlowLayout;

import java.util.ArrayList;
import java.util.List;

/*病例详情*/
public class CaseDetailsActivity extends BaseActivity<CaseDetailsPresenter> implements CaseDetailsView {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.img_share)
    ImageView imgShare;
    @BindView(R.id.img_edit)
    ImageView imgEdit;
    @BindView(R.id.img_delete)
    ImageView imgDelete;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.img_safe)
    ImageView imgSafe;
    @BindView(R.id.img_type)
    ImageView imgType;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.tv_age)
    TextView tvAge;
    @BindView(R.id.tv_card)
    TextView tvCard;
    @BindView(R.id.tv_birthday)
    TextView tvBirthday;
    @BindView(R.id.tv_marriage)
    TextView tvMarriage;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_hospital)
    TextView tvHospital;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_remake)
    TextView tvRemake;
    @BindView(R.id.tv_first)
    TextView tvFirst;
    @BindView(R.id.ll_details)
    LinearLayout llDetails;
    @BindView(R.id.tv_control)
    TextView tvControl;
    @BindView(R.id.img_control)
    ImageView imgControl;
    @BindView(R.id.ll_control)
    LinearLayout llControl;
    @BindView(R.id.tips)
    ZFlowLayout tips;
    @BindView(R.id.tv_addtips)
    TextView tvAddtips;
    @BindView(R.id.ll_tips)
    LinearLayout llTips;
    @BindView(R.id.tv_safe)
    TextView tvSafe;
    @BindView(R.id.nestedScrkllView)
    NestedScrollView nestedScrkllView;
    @BindView(R.id.view_tips)
    View viewTips;
    @BindView(R.id.listview)
    MyListView listview;
    @BindView(R.id.tv_record)
    TextView tvRecord;
    @BindView(R.id.ll_record)
    LinearLayout llRecord;
    @BindView(R.id.ll_menu)
    LinearLayout llMenu;

    /**
     * Case id from the intent; also given to the presenter and to every screen opened from here.
     */
    private String id;
    /**
     * Last details received; null until the first setDetails, so the edit and risk-level taps do
     * nothing before then.
     */
    private CaseDetailsBean bean;
    /**
     * Image URLs for the grid, refilled in place by setDetails and then announced to the adapter.
     */
    private ArrayList<String> list = new ArrayList<>();
    private ImageAdapter imageAdapter;
    private CaseRecordAdapter caseRecordAdapter;
    /**
     * Course records shown by the list, refilled in place by setList.
     */
    private List<CaseRecordBean> record_list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_casedetails);
        ButterKnife.bind(this);
    }

    @Override
    protected CaseDetailsPresenter createPresenter() {
        return new CaseDetailsPresenter(this, this);
    }

    @Override
    protected void initView() {
        id = getIntent().getStringExtra("id");
        // Three images per row.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(layoutManager);
        imageAdapter = new ImageAdapter(context, list);
        recyclerView.setAdapter(imageAdapter);
        // The handler lets a tapped record row come back as message 1001, handled at the end of
        // this class.
        caseRecordAdapter = new CaseRecordAdapter(this, record_list, handler);
        listview.setAdapter(caseRecordAdapter);
        // Set before both requests, which take no id argument.
        presenter.id = id;
        presenter.casesDetail();
        presenter.flagsFindByCasesId();
    }

    @OnClick({R.id.back, R.id.img_share, R.id.img_edit, R.id.img_delete, R.id.ll_control, R.id.tv_safe, R.id.tips, R.id.tv_addtips, R.id.tv_record})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back://返回
                finish();
                break;
            case R.id.img_share://分享
                // The dialog reports back through the presenter's handler rather than this
                // activity.
                new CaseShareDialog(context, presenter.handler).builder().show();
                break;
            case R.id.img_edit://编辑
                if (bean != null) {
                    Intent intent = new Intent(context, AddEditCaseActivity.class);
                    intent.putExtra("bean", bean);
                    intent.putExtra("id", id);
                    intent.putExtra("from", "details");
                    startActivityForResult(intent, 1001);
                }
                break;
            case R.id.img_delete://删除
                // Deletion is handed to the presenter as message 3004 instead of being done here.
                presenter.handler.sendEmptyMessage(3004);
                break;
            case R.id.ll_control://箭头操作
                // Toggles the details panel; the label and icon show what the next tap will do.
                if (llDetails.getVisibility() == View.VISIBLE) {
                    tvControl.setText("展开");
                    imgControl.setImageDrawable(getResources().getDrawable(R.drawable.case_open));
                    llDetails.setVisibility(View.GONE);
                } else {
                    tvControl.setText("折叠");
                    imgControl.setImageDrawable(getResources().getDrawable(R.drawable.case_close));
                    llDetails.setVisibility(View.VISIBLE);
                }

                break;
            case R.id.tv_safe://安全等级
                if (bean != null) {
                    Intent intent = new Intent(context, ChooseSafeActivity.class);
                    intent.putExtra("id", id);
                    intent.putExtra("name", tvName.getText().toString());
                    intent.putExtra("bean", bean);
                    startActivityForResult(intent, 1001);
                }
                break;
            case R.id.tips://标签
                // Request code 1002 makes a 1001 result reload labels instead of details.
                Intent intent1 = new Intent(context, CaseTipsActivity.class);
                intent1.putExtra("id", id);
                startActivityForResult(intent1, 1002);
                break;
            case R.id.tv_addtips://添加第一个标签
                Intent intent = new Intent(context, CaseTipsManageActivity.class);
                intent.putExtra("id", id);
                // An empty list is passed because this button appears only when the case has no
                // labels.
                intent.putExtra("list", new ArrayList<TipsBean>());
                startActivityForResult(intent, 1002);
                break;
            case R.id.tv_record://病例记录
                Intent intent2 = new Intent(context, CaseRecordActivity.class);
                intent2.putExtra("id", id);
                // An empty rid opens the record screen for a new record; row taps pass the
                // existing COURSE_ID instead.
                intent2.putExtra("rid", "");
                intent2.putExtra("from", "details");
                startActivityForResult(intent2, 1001);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1001 reloads anything. Request 1001 (edit, risk level, records) reloads
        // details, and 1002 (labels) reloads labels. Either way this activity also sets 1001, so
        // its own caller learns of the change.
        if (resultCode == 1001) {
            if (requestCode == 1001) {
                setResult(1001);
                presenter.casesDetail();
            }
            if (requestCode == 1002) {
                setResult(1001);
                presenter.flagsFindByCasesId();
            }
        }
    }

    /**
     * "0" when the case was entered by the user, otherwise "1"; recomputed by setDetails.
     */
    private String type = "1";

    @Override
    public void setDetails(CaseDetailsBean bean) {
        this.bean = bean;
        // Visibility follows FILES, while the grid is filled from the URLs in IMAGES.
        if (Utils.isEmpty(bean.getFILES())) {
            recyclerView.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            list.clear();
            // Fills the grid from IMAGES, one URL per entry.
            for (int i = 0; i < this.bean.getIMAGES().size(); i++) {
                list.add(this.bean.getIMAGES().get(i).getFILES_URL());
            }
            imageAdapter.notifyDataSetChanged();
        }
        // A case from any source other than empty or "0" shows its name through Utils.getCaseName
        // instead of in full.
        if (Utils.isEmpty(bean.getNAME())) {
            tvName.setText("未设置姓名");
        } else {
            if (!Utils.isEmpty(bean.getSOURCE()) && !"0".equals(bean.getSOURCE())) {
                tvName.setText(Utils.getCaseName(bean.getNAME()));
            } else {
                tvName.setText(bean.getNAME());
            }
        }
        // Risk codes "0" to "3" pick their own icons; any other value shows level_no.
        switch (bean.getRISK_LEVEL()) {
            case "0":
                imgSafe.setImageDrawable(context.getResources().getDrawable(R.drawable.level_normal));
                break;
            case "1":
                imgSafe.setImageDrawable(context.getResources().getDrawable(R.drawable.level_low));
                break;
            case "2":
                imgSafe.setImageDrawable(context.getResources().getDrawable(R.drawable.level_high));
                break;
            case "3":
                imgSafe.setImageDrawable(context.getResources().getDrawable(R.drawable.level_open));
                break;
            default:
                imgSafe.setImageDrawable(context.getResources().getDrawable(R.drawable.level_no));
                break;
        }
        // Reset on every call, since details are reloaded after edits: share shown, edit hidden,
        // type "1".
        type = "1";
        imgShare.setVisibility(View.VISIBLE);
        imgEdit.setVisibility(View.GONE);
        // Sources "1" to "4" keep edit hidden and show a source icon. Any other value counts as
        // self-entered: edit is shown, the source icon hidden and type set to "0".
        switch (bean.getSOURCE()) {
            case "1"://分享
                imgType.setImageDrawable(context.getResources().getDrawable(R.drawable.input_share));
                break;
            case "2"://分组
                imgType.setImageDrawable(context.getResources().getDrawable(R.drawable.input_group));
                break;
            case "3"://医院
                imgType.setImageDrawable(context.getResources().getDrawable(R.drawable.input_hospital));
                break;
            case "4"://客服
                imgType.setImageDrawable(context.getResources().getDrawable(R.drawable.input_service));
                break;
            default://自行录入
                imgEdit.setVisibility(View.VISIBLE);
                imgType.setVisibility(View.GONE);
                type = "0";
                break;
        }
        tvSex.setText(bean.getSEX());
        tvAge.setText(bean.getAGE());
        // Same test as for the name. For example, SOURCE "2" shows a masked card and phone and
        // "****" for birthday, marriage, consulting and hospital numbers, while SOURCE "0" shows
        // every field as stored.
        if (!Utils.isEmpty(bean.getSOURCE()) && !"0".equals(bean.getSOURCE())) {
            tvCard.setText(Utils.getCaseId(bean.getID_CARD()));
            tvBirthday.setText("****");
            tvMarriage.setText("****");
            tvNum.setText("****");
            tvHospital.setText("****");
            tvPhone.setText(Utils.getPhoneRule(bean.getPHONE()));
        } else {
            tvCard.setText(bean.getID_CARD());
            tvBirthday.setText(bean.getBIRTHDAY());
            tvMarriage.setText(bean.getMARRIAGE_STATUS());
            tvNum.setText(bean.getCONSULTING_NO());
            tvHospital.setText(bean.getHOSPITALIZATION_NO());
            tvPhone.setText(bean.getPHONE());
        }
        tvTime.setText(bean.getFIRST_DIAGNOSE_TIME());
        tvRemake.setText(bean.getCASES_CONTEND());
        tvFirst.setText(bean.getINITIAL_DIAGNOSIS());
    }

    @Override
    public void setList(List<CaseRecordBean> list) {
        // An empty list only hides the section; the adapter's list is left as it was.
        if (list.size() == 0) {
            llRecord.setVisibility(View.GONE);
        } else {
            llRecord.setVisibility(View.VISIBLE);
            record_list.clear();
            record_list.addAll(list);
            caseRecordAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setTips(List<TipsBean> list) {
        if (list.size() == 0) {
            nestedScrkllView.setVisibility(View.GONE);
            tvAddtips.setVisibility(View.VISIBLE);
        } else {
            nestedScrkllView.setVisibility(View.VISIBLE);
            tvAddtips.setVisibility(View.GONE);
            // Labels are rebuilt from scratch on each call: one item_casetip per label, then a
            // single item_casetipone appended after them.
            tips.removeAllViews();
            ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.WRAP_CONTENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT);
            for (int i = 0; i < list.size(); i++) {
                View view = getLayoutInflater().inflate(R.layout.item_casetip, null);
                TextView textView = (TextView) view.findViewById(R.id.tv_tip);
                textView.setText(list.get(i).getFLAGS_NAME());
                tips.addView(view, lp);
            }
            View view = getLayoutInflater().inflate(R.layout.item_casetipone, null);
            tips.addView(view, lp);
        }
    }

    @Override
    public void startLoading(String message) {

    }

    @Override
    public void stopLoading() {

    }

    /**
     * Message 1001 comes from the record adapter with the tapped CaseRecordBean in obj. It opens
     * that record with its case id, the bean and its COURSE_ID, under request 1001 so saved
     * changes reload the details.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1001) {
                CaseRecordBean bean = (CaseRecordBean) msg.obj;
                Intent intent1 = new Intent(context, CaseRecordActivity.class);
                intent1.putExtra("id", bean.getCASES_ID());
                intent1.putExtra("bean", bean);
                intent1.putExtra("rid", bean.getCOURSE_ID());
                intent1.putExtra("from", "details");
                startActivityForResult(intent1, 1001);
            }
        }
    };
}
