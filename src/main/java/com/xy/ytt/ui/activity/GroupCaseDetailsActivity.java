/*
 * Shows one shared case record with its course records, and lets the user send it with
 * shareToCase, delete it, or start a meeting from it. initView reads the case id, group id,
 * creator and member list from the launching intent and sets up the image grid and the record
 * list. It then starts a chain of presenter requests: case detail, then record search, then
 * marking a locally stored message as read. Each step starts only from the previous one's success
 * callback. The inner presenter reads the activity's id directly and calls back into setDetails
 * and setList to fill the views. Dialogs and record rows report choices by sending message codes
 * to the shared handler, which maps each code to a presenter call or a new screen.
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

import com.bumptech.glide.Glide;
import com.xy.ytt.R;
import com.xy.ytt.base.BaseActivity;
import com.xy.ytt.base.BaseBean;
import com.xy.ytt.base.BasePresenter;
import com.xy.ytt.base.EmptyView;
import com.xy.ytt.base.MessageEvent;
import com.xy.ytt.db.MessageTable;
import com.xy.ytt.dialog.AllDialog;
import com.xy.ytt.dialog.CaseMoreDialog;
import com.xy.ytt.dialog.CreateMeetingDialog;
import com.xy.ytt.mvp.casedetails.CaseDetailsBean;
import com.xy.ytt.mvp.casedetails.CaseRecordAdapter;
import com.xy.ytt.mvp.casedetails.CaseRecordBean;
import com.xy.ytt.mvp.userdetails.UserDetailsActivity;
import com.xy.ytt.network.ApiCallBack;
import com.xy.ytt.ui.adapter.ImageAdapter;
import com.xy.ytt.ui.bean.MyMessageBean;
import com.xy.ytt.ui.bean.UserBean;
import com.xy.ytt.utils.ToastUtils;
import com.xy.ytt.utils.Utils;
import com.xy.ytt.view.CircleImageView;
import com.xy.ytt.view.MyListView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements EmptyView so the presenter can attach to it; startLoading and stopLoading are empty,
 * so requests show no progress indicator here.
 */
public class GroupCaseDetailsActivity extends BaseActivity<GroupCaseDetailsActivity.GroupCaseDetailsPresenter> implements EmptyView {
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
    @BindView(R.id.ll_record)
    LinearLayout llRecord;
    @BindView(R.id.img_more)
    ImageView imgMore;
    @BindView(R.id.img_creater)
    CircleImageView imgCreater;
    @BindView(R.id.tv_creater)
    TextView tvCreater;
    @BindView(R.id.ll_create)
    LinearLayout llCreate;
    @BindView(R.id.tv_first)
    TextView tvFirst;

    /**
     * The adapters keep these same list objects, so updates clear and refill them in place and
     * then call notifyDataSetChanged rather than replacing them.
     */
    private ImageAdapter imageAdapter;
    private ArrayList<String> list = new ArrayList<>();
    private List<CaseRecordBean> record_list = new ArrayList<>();

    private CaseRecordAdapter caseRecordAdapter;
    private String createUser;
    /**
     * Case id sent with every request in the presenter, used as the MessageTable key and forwarded
     * to the member picker.
     */
    private String id;
    private String gid;

    /**
     * Members taken from the intent's "list" extra and passed on unchanged to
     * SelectMeetingUserActivity.
     */
    private List<UserBean> users = new ArrayList<>();

    /**
     * Created during field initialisation on the thread that builds the activity, so messages are
     * handled on the main looper. It is also given to CaseRecordAdapter and to the dialogs, which
     * reply by sending codes here. Each code has its own if, and a message carries one code, so at
     * most one branch runs.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 3001) {
                Intent intent = new Intent(context, SelectMeetingUserActivity.class);
                intent.putExtra("id", id);
                intent.putExtra("gid", gid);
                intent.putExtra("list", (Serializable) users);
                startActivity(intent);
            }
            if (msg.what == 4001) {
                presenter.shareToCase();
            }
            if (msg.what == 4002) {
                // The meeting dialog gets this same handler, so whatever it sends comes back
                // through handleMessage.
                new CreateMeetingDialog(context, handler).builder().show();

            }
            if (msg.what == 4003) {
                // This only asks for confirmation. The delete request runs only when code 9999
                // arrives.
                new AllDialog(context, handler).builder("确定删除病历？").show();

            }
            if (msg.what == 9999) {
                presenter.casesSharedel();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_groupcasedetails);
        // Binding must happen after setContentView and before any code touches the @BindView
        // fields; initView relies on them.
        ButterKnife.bind(this);

    }

    @Override
    protected GroupCaseDetailsPresenter createPresenter() {
        return new GroupCaseDetailsPresenter(this);
    }

    @Override
    protected void initView() {
        // Precondition: the launching intent must carry a serializable collection under "list". A
        // missing extra makes addAll throw NullPointerException.
        users.addAll((Collection<? extends UserBean>) getIntent().getSerializableExtra("list"));
        id = getIntent().getStringExtra("id");
        gid = getIntent().getStringExtra("gid");
        createUser = getIntent().getStringExtra("createUser");


        // Three images per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(gridLayoutManager);
        imageAdapter = new ImageAdapter(context, list);
        recyclerView.setAdapter(imageAdapter);
        caseRecordAdapter = new CaseRecordAdapter(this, record_list, handler);
        listview.setAdapter(caseRecordAdapter);

        // Starts the request chain; records and read-marking follow only if this detail request
        // succeeds.
        presenter.casesDetail();

    }

    @Override
    public void startLoading(String msg) {

    }

    @Override
    public void stopLoading() {

    }

    @OnClick({R.id.back, R.id.img_more, R.id.ll_control, R.id.ll_create})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.img_more:
                new CaseMoreDialog(context, handler, createUser).builder().show();
                break;
            case R.id.ll_control:
                // Toggles the details block. When it is visible, it is hidden and the control
                // shows the expand label and open icon; otherwise it is shown with the collapse
                // label and close icon.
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
            case R.id.ll_create:
                Intent intent = new Intent(context, UserDetailsActivity.class);
                // createId is filled only by setDetails when the creator id is non-empty, and in
                // that case llCreate is made visible.
                intent.putExtra("id", createId);
                startActivity(intent);
                break;
        }
    }

    private String createId;

    /**
     * An inner (non-static) class, so callbacks read the activity's id and call setDetails,
     * setList, setResult and finish directly. apiService, subscribe and userId are used
     * unqualified.
     */
    class GroupCaseDetailsPresenter extends BasePresenter<EmptyView> {
        public GroupCaseDetailsPresenter(EmptyView view) {
            attachView(view);
        }

        public void casesDetail() {
            subscribe(apiService.casesShareDetail(id), new ApiCallBack<CaseDetailsBean>() {
                @Override
                public void onSuccess(CaseDetailsBean data) {
                    // The detail must be drawn before the record search starts. A failure only
                    // shows a toast, so the rest of the chain never runs.
                    setDetails(data.getData());
                    courseSearch();
                }

                @Override
                public void onFail(String msg) {
                    ToastUtils.toast(msg);
                }
            });
        }

        public void casesSharedel() {
            subscribe(apiService.casesSharedel(id), new ApiCallBack<BaseBean>() {
                @Override
                public void onSuccess(BaseBean data) {
                    ToastUtils.toast("删除成功");
                    // The result code 1002 is set before finish so the launching screen receives
                    // it.
                    setResult(1002);
                    finish();
                }

                @Override
                public void onFail(String msg) {
                    ToastUtils.toast(msg);
                }
            });
        }

        public void courseSearch() {
            Map<String, String> map = new HashMap<>();
            map.put("currentPage", "1");
            // Page 1 with page size 9999 returns every record in one response, as long as a case
            // has at most 9999 records.
            map.put("showCount", "9999");
            map.put("ORDER", "0");
            map.put("CASES_ID", id);
            subscribe(apiService.courseShareSearch(map), new ApiCallBack<CaseRecordBean>() {
                @Override
                public void onSuccess(CaseRecordBean data) {
                    setList(data.getData().getCOURSE());
                    // The read-marking runs only after the records have arrived.
                    noReadEdit();
                }

                @Override
                public void onFail(String msg) {
                    ToastUtils.toast(msg);
                }
            });
        }

        public void shareToCase() {
            subscribe(apiService.shareToCase(userId, id), new ApiCallBack<BaseBean>() {
                @Override
                public void onSuccess(BaseBean data) {
                    // Subscribers to CASELIST are notified after a successful share.
                    EventBus.getDefault().post(new MessageEvent(MessageEvent.CASELIST));
                    ToastUtils.toast("保存成功");
                }

                @Override
                public void onFail(String msg) {
                    ToastUtils.toast(msg);
                }
            });
        }

        public void noReadEdit() {
            // The case id is the local lookup key. No stored message means nothing to mark, so no
            // request is sent.
            MyMessageBean messageBean = MessageTable.getInstance().queryById(id);
            if (messageBean == null) {
                return;
            }
            Map<String, String> map = new HashMap<>();
            map.put("DOCTOR_ID", userId);
            map.put("TYPE", messageBean.getTYPE());
            map.put("RELATE_ID", messageBean.getRELATE_ID());
            map.put("MDG_ID", messageBean.getMDG_ID());
            subscribe(apiService.noReadEdit(map), new ApiCallBack<BaseBean>() {
                @Override
                public void onSuccess(BaseBean data) {
                    // GETMESSAGE is posted only when the server accepts the edit.
                    EventBus.getDefault().post(new MessageEvent(MessageEvent.GETMESSAGE));
                }

                @Override
                public void onFail(String msg) {
                    ToastUtils.toast(msg);
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reacts only when both the request code and the result code are 1001. It passes 1001 on
        // to its own caller and reloads, which also reruns the record search and read-marking.
        if (requestCode == 1001 && resultCode == 1001) {
            setResult(1001);
            presenter.casesDetail();
        }
    }

    public void setDetails(CaseDetailsBean data) {
        // Whether the grid is shown depends on FILES, but the URLs are copied from IMAGES.
        // Clearing list first makes a reload replace the images instead of appending.
        if (Utils.isEmpty(data.getFILES())) {
            recyclerView.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.VISIBLE);
            list.clear();
            for (int i = 0; i < data.getIMAGES().size(); i++) {
                list.add(data.getIMAGES().get(i).getFILES_URL());
            }
            imageAdapter.notifyDataSetChanged();
        }

        tvName.setText(Utils.getCaseName(data.getNAME()));
        imgSafe.setVisibility(View.VISIBLE);
        imgType.setVisibility(View.VISIBLE);
        // Maps the risk code to an icon, e.g. "2" gives level_high. Any value outside "0" to "3"
        // hides the icon. A null value throws NullPointerException in a String switch.
        switch (data.getRISK_LEVEL()) {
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
        }
        // Same pattern for the source code: "1" to "4" pick an icon and anything else hides it.
        switch (data.getSOURCE()) {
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
        }
        tvSex.setText(data.getSEX());
        tvAge.setText(data.getAGE());
        tvTime.setText(data.getFIRST_DIAGNOSE_TIME());
        tvRemake.setText(data.getCASES_CONTEND());
        tvFirst.setText(data.getINITIAL_DIAGNOSIS());

        tvCard.setText(Utils.getCaseId(data.getID_CARD()));
        tvPhone.setText(Utils.getPhoneRule(data.getPHONE()));

        // These four fields always show a fixed "****", whatever the response contains.
        tvBirthday.setText("****");
        tvMarriage.setText("****");
        tvNum.setText("****");
        tvHospital.setText("****");

        // An empty creator id hides the creator row and leaves createId as it was.
        if (Utils.isEmpty(data.getCREATE_DOCTOR_ID())) {
            llCreate.setVisibility(View.GONE);
        } else {
            createId = data.getCREATE_DOCTOR_ID();
            llCreate.setVisibility(View.VISIBLE);
            tvCreater.setText(data.getCREATE_DOCTOR_NAME());
            Glide.with(context).load(data.getCREATE_DOCTOR_HEAD()).into(imgCreater);
        }
    }

    public void setList(List<CaseRecordBean> l) {
        // An empty list hides the record section without clearing record_list. A non-empty list
        // replaces its contents. A null list throws NullPointerException.
        if (l.size() == 0) {
            llRecord.setVisibility(View.GONE);
        } else {
            llRecord.setVisibility(View.VISIBLE);
            record_list.clear();
            record_list.addAll(l);
            caseRecordAdapter.notifyDataSetChanged();
        }
    }
}
