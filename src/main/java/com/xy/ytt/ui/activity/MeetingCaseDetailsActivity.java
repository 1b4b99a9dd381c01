/*
 * Shows one shared case: patient details, attached images and a list of case records, with a bar
 * that collapses the detail block. initView reads the case id from the launching intent, attaches
 * a three-column image grid and a record adapter to lists this activity owns, then asks the inner
 * presenter to load. casesDetail fills the header through setDetails and, only on success, chains
 * courseSearch, whose result reaches setList. Either request shows the server message as a toast
 * when it fails. A child result of 1001 is passed back to this screen's caller and triggers the
 * same reload.
 */
package com.xy.ytt.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.xy.ytt.R;
import com.xy.ytt.base.BaseActivity;
import com.xy.ytt.base.BaseBean;
import com.xy.ytt.base.BasePresenter;
import com.xy.ytt.base.EmptyView;
import com.xy.ytt.mvp.casedetails.CaseDetailsBean;
import com.xy.ytt.mvp.casedetails.CaseRecordAdapter;
import com.xy.ytt.mvp.casedetails.CaseRecordBean;
import com.xy.ytt.network.ApiCallBack;
import com.xy.ytt.ui.adapter.ImageAdapter;
import com.xy.ytt.utils.ToastUtils;
import com.xy.ytt.utils.Utils;
import com.xy.ytt.view.MyListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MeetingCaseDetailsActivity extends BaseActivity<MeetingCaseDetailsActivity.MeetingCaseDetailsPresenter> implements EmptyView {


    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.img_safe)
    ImageView imgSafe;
    @BindView(R.id.img_type)
    ImageView imgType;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.tv_age)
    TextView tvAge;
    @BindView(R.id.tv_birthday)
    TextView tvBirthday;
    @BindView(R.id.tv_marriage)
    TextView tvMarriage;
    @BindView(R.id.tv_card)
    TextView tvCard;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_hospital)
    TextView tvHospital;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_remake)
    TextView tvRemake;
    @BindView(R.id.ll_details)
    LinearLayout llDetails;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_control)
    TextView tvControl;
    @BindView(R.id.img_control)
    ImageView imgControl;
    @BindView(R.id.ll_control)
    LinearLayout llControl;
    @BindView(R.id.listview)
    MyListView listview;
    @BindView(R.id.img_more)
    ImageView imgMore;
    @BindView(R.id.ll_record)
    LinearLayout llRecord;

    private ImageAdapter imageAdapter;//图片适配器
    /**
     * Image URLs shared with imageAdapter; the list is cleared and refilled in place, never
     * replaced, so the adapter keeps seeing the same instance.
     */
    private ArrayList<String> list = new ArrayList<>();
    private CaseRecordAdapter caseRecordAdapter;//病例记录适配器
    /**
     * Record rows shared with caseRecordAdapter on the same in-place update rule.
     */
    private List<CaseRecordBean> record_list = new ArrayList<>();

    /**
     * Case id from the "id" intent extra, read by all three presenter requests; it is null if the
     * extra is missing.
     */
    private String id;


    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            switch (message.what) {
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_groupcasedetails);
        ButterKnife.bind(this);
    }

    @Override
    protected MeetingCaseDetailsPresenter createPresenter() {
        return new MeetingCaseDetailsPresenter(this);
    }

    @Override
    protected void initView() {
        imgMore.setVisibility(View.GONE);

        // Must be set before presenter.casesDetail below, because the requests read id.
        id = getIntent().getStringExtra("id");

        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(gridLayoutManager);
        imageAdapter = new ImageAdapter(context, list);
        recyclerView.setAdapter(imageAdapter);

        caseRecordAdapter = new CaseRecordAdapter(this, record_list, handler);
        listview.setAdapter(caseRecordAdapter);

        // Loads the header first; the record list follows from inside its success callback.
        presenter.casesDetail();

    }

    @OnClick({R.id.back, R.id.ll_control})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.ll_control:
                // Visible means the block is currently expanded, so the label and arrow switch to
                // the other state and the block is hidden. GONE rather than INVISIBLE lets the
                // sections below move up.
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
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the request code and the result code must be 1001; the same code is returned to
        // this screen's caller before the case is fetched again.
        if (requestCode == 1001 && resultCode == 1001) {
            setResult(1001);
            presenter.casesDetail();
        }
    }

    /**
     * Fills the header from one loaded case and can run again after a reload. Both badges are made
     * visible before the switches, so a badge hidden for an unknown code reappears when a later
     * load carries a known one.
     */
    public void setDetails(CaseDetailsBean details) {
        // URLs are read from IMAGES.
        if (Utils.isEmpty(details.getFILES())) {
            // When the grid is hidden, list keeps its previous URLs, since it is cleared only in
            // the other branch.
            recyclerView.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.VISIBLE);
            list.clear();
            for (int j = 0; j < details.getIMAGES().size(); j++) {
                list.add(details.getIMAGES().get(j).getFILES_URL());
            }
            imageAdapter.notifyDataSetChanged();
        }

        tvName.setText(Utils.getCaseName(details.getNAME()));
        imgSafe.setVisibility(View.VISIBLE);
        imgType.setVisibility(View.VISIBLE);
        // Switching on a String throws NullPointerException if the value is null. An unrecognised
        // code hides the badge; for example "2" shows level_high, while "5" hides imgSafe.
        switch (details.getRISK_LEVEL()) {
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
                imgSafe.setVisibility(View.GONE);
                break;
        }
        switch (details.getSOURCE()) {
            case "1":
                imgType.setImageDrawable(context.getResources().getDrawable(R.drawable.input_share));
                break;
            case "2":
                imgType.setImageDrawable(context.getResources().getDrawable(R.drawable.input_group));
                break;
            case "3":
                imgType.setImageDrawable(context.getResources().getDrawable(R.drawable.input_hospital));
                break;
            case "4":
                imgType.setImageDrawable(context.getResources().getDrawable(R.drawable.input_service));
                break;
            default:
                imgType.setVisibility(View.GONE);
                break;
        }
        tvSex.setText(details.getSEX());
        tvAge.setText(details.getAGE());
        tvTime.setText(details.getFIRST_DIAGNOSE_TIME());
        tvRemake.setText(details.getCASES_CONTEND());
        // The ID card and phone values are passed through Utils helpers before display, not shown
        // raw.
        tvCard.setText(Utils.getCaseId(details.getID_CARD()));
        tvPhone.setText(Utils.getPhoneRule(details.getPHONE()));
        // These four fields always show a fixed mask, whatever the loaded case contains.
        tvBirthday.setText("****");
        tvMarriage.setText("****");
        tvNum.setText("****");
        tvHospital.setText("****");
    }

    public void setList(List<CaseRecordBean> data) {
        // A null list throws here. An empty list hides the record section but leaves the earlier
        // rows in record_list.
        if (data.size() == 0) {
            llRecord.setVisibility(View.GONE);
        } else {
            llRecord.setVisibility(View.VISIBLE);
            record_list.clear();
            record_list.addAll(data);
            caseRecordAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Both loading hooks are empty, so no progress indicator appears during these requests.
     */
    @Override
    public void startLoading(String msg) {

    }

    @Override
    public void stopLoading() {

    }

    /**
     * An inner, non-static class, so it can read the activity's id and call setDetails and setList
     * directly.
     */
    class MeetingCaseDetailsPresenter extends BasePresenter<EmptyView> {

        public MeetingCaseDetailsPresenter(EmptyView view) {
            attachView(view);
        }

        public void casesDetail() {
            subscribe(apiService.casesShareDetail(id), new ApiCallBack<CaseDetailsBean>() {
                @Override
                public void onSuccess(CaseDetailsBean data) {
                    setDetails(data.getData());
                    // Placed in the success path, so records are requested only after a header has
                    // loaded.
                    courseSearch();
                }

                @Override
                public void onFail(String msg) {
                    ToastUtils.toast(msg);
                }
            });
        }

        public void courseSearch() {
            Map<String, String> map = new HashMap<>();
            // Page 1 with a page size of 9999 asks for the records in a single response.
            map.put("currentPage", "1");
            map.put("showCount", "9999");
            map.put("ORDER", "0");
            map.put("CASES_ID", id);
            subscribe(apiService.courseShareSearch(map), new ApiCallBack<CaseRecordBean>() {
                @Override
                public void onSuccess(CaseRecordBean data) {
                    setList(data.getData().getCOURSE());
                }

                @Override
                public void onFail(String msg) {
                    ToastUtils.toast(msg);
                }
            });
        }

        /**
         * Sends the current user's id with the case id and shows a toast on either outcome.
         */
        public void shareToCase() {
            subscribe(apiService.shareToCase(userId, id), new ApiCallBack<BaseBean>() {
                @Override
                public void onSuccess(BaseBean data) {
                    ToastUtils.toast("保存成功");
                }

                @Override
                public void onFail(String msg) {
                    ToastUtils.toast(msg);
                }
            });
        }


    }
}
