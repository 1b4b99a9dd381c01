/*
 * Shows a screen of entry tiles that open other activities. When the view is created, it asks the
 * server, through the inner presenter, for the doctor's devices and alert settings. The device
 * reply sets three public fields (haveDevice, deviceName, frozen), which the click handler reads
 * to choose between the device screen and the bind screen. A tap before that reply arrives sees
 * the defaults false, null and "-1". A usable device also has its id saved in application storage
 * and announced on the event bus, and returning from either device screen with result code 1001
 * repeats the query.
 */
package com.xy.ytt.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.xy.ytt.R;
import com.xy.ytt.base.AppConfig;
import com.xy.ytt.base.BaseFragment;
import com.xy.ytt.base.BasePresenter;
import com.xy.ytt.base.EmptyView;
import com.xy.ytt.base.MessageEvent;
import com.xy.ytt.base.MyApplication;
import com.xy.ytt.db.GroupTable;
import com.xy.ytt.mvp.warningsetting.WarningSettingBean;
import com.xy.ytt.network.ApiCallBack;
import com.xy.ytt.ui.activity.DeviceBindActivity;
import com.xy.ytt.ui.activity.MyDeviceActivity;
import com.xy.ytt.ui.activity.RiskBaseActivity;
import com.xy.ytt.ui.activity.SafeAssessmentActivity;
import com.xy.ytt.ui.activity.SafeOverviewActivity;
import com.xy.ytt.ui.activity.WarningListActivity;
import com.xy.ytt.ui.activity.WebViewActivity;
import com.xy.ytt.ui.bean.DeviceBean;
import com.xy.ytt.utils.LogUtils;
import com.xy.ytt.utils.ToastUtils;
import com.xy.ytt.utils.Utils;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class SafeFragment extends BaseFragment<SafeFragment.SafePresenter> implements EmptyView {


    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.ll_zl)
    LinearLayout llZl;//总览
    @BindView(R.id.ll_fxk)
    LinearLayout llFxk;//风险库
    @BindView(R.id.ll_pg)
    LinearLayout llPg;//评估
    @BindView(R.id.ll_zy)
    LinearLayout llZy;
    @BindView(R.id.ll_mz)
    LinearLayout llMz;
    @BindView(R.id.ll_fkxts)
    LinearLayout llFkxts;
    @BindView(R.id.ll_all)
    LinearLayout llAll;


    private View rootView;
    @BindView(R.id.img_redsafe)
    ImageView imgRedsafe;
    @BindView(R.id.rl_yj)
    RelativeLayout rlYj;

    /**
     * True once the latest device query returned at least one entry; read only by the ll_fkxts
     * branch of the click handler.
     */
    public boolean haveDevice = false;
    public String deviceName;
    /**
     * "1" when the first listed device is frozen, "0" when it is usable, and "-1" until a query
     * finds a device; forwarded to MyDeviceActivity as the "frozen" extra.
     */
    public String frozen = "-1";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_safe, null);
        // Fills every @BindView field from rootView, so it must run before initView or any click
        // can touch those fields.
        ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    @Override
    protected SafePresenter createPresenter() {
        return new SafePresenter(this);
    }

    /**
     * Sends both requests on each view creation; their results arrive later through the callbacks,
     * so the fields they set are not filled when onCreateView returns.
     */
    private void initView() {

        presenter.deviceSearch();
        presenter.getUserAlertStatus();
    }

    /**
     * Takes a View visibility constant such as View.VISIBLE or View.GONE and applies it to the red
     * badge image.
     */
    public void setSafe(int visi) {
        imgRedsafe.setVisibility(visi);
    }

    @Override
    public void startLoading(String msg) {

    }

    @Override
    public void stopLoading() {


    }


    /**
     * Inner rather than static so its callbacks can write the enclosing fragment's haveDevice,
     * deviceName and frozen fields.
     */
    class SafePresenter extends BasePresenter<EmptyView> {

        public SafePresenter(EmptyView view) {
            attachView(view);
        }


        /**
         * Asks for page 1 with 9999 rows for this doctor id, yet only the first entry of the
         * returned list is ever examined.
         */
        public void deviceSearch() {


            Map<String, String> params = new HashMap<>();
            params.put("DEVICE_ID", "");
            params.put("DOCTOR_ID", userId);
            params.put("NAME", "");
            params.put("currentPage", "1");
            params.put("showCount", "9999");


            subscribe(apiService.deviceSearch(params), new ApiCallBack<DeviceBean>() {
                @Override
                public void onSuccess(DeviceBean o) {

                    // An empty list clears haveDevice but leaves deviceName and frozen at whatever
                    // an earlier query set.
                    if (o.getData().getResult_list().size() == 0) {
                        haveDevice = false;
                        LogUtils.e("未绑定硬件");
                    } else {
                        haveDevice = true;
                        deviceName = o.getData().getResult_list().get(0).getNAME();
                        // equals is called on the IS_FROZEN value, so it must be non-null; exactly
                        // "1" means frozen and any other string counts as usable.
                        if (o.getData().getResult_list().get(0).getIS_FROZEN().equals("1")) {
                            //设备被冻结
                            frozen = "1";
                            LogUtils.e("设备已冻结");
                            ToastUtils.toast("您的设备已被冻结");
                        } else {
                            frozen = "0";
                            //设备可用
                            String deviceId = o.getData().getResult_list().get(0).getDEVICE_ID();

                            LogUtils.e("硬件名=" + deviceName);

                            // Stored under "deviceId" only for a usable device; a frozen device
                            // leaves any earlier stored id in place.
                            MyApplication.getInstance().setStringValue("deviceId", deviceId);

                            // Subscribers on the default event bus receive a BIND event whose
                            // content is the device name.
                            MessageEvent messageEvent = new MessageEvent(MessageEvent.BIND);
                            messageEvent.setContent(deviceName);
                            EventBus.getDefault().post(messageEvent);
                        }
                    }
                }

                @Override
                public void onFail(String msg) {
                    LogUtils.e(msg);
                    ToastUtils.toast(msg);
                }


            });
        }

        public void getUserAlertStatus() {


            subscribe(apiService.getUserAlertStatus(userId), new ApiCallBack<WarningSettingBean>() {
                @Override
                public void onSuccess(WarningSettingBean o) {

                    // The alert range id is cached as the raw string under "ranges", replacing any
                    // earlier value.
                    String ranges = o.getData().getALERT_RANGE_ID();
                    MyApplication.getInstance().setStringValue("ranges", ranges);


                }

                @Override
                public void onFail(String msg) {
                    LogUtils.e(msg);
                    ToastUtils.toast(msg);
                }

            });
        }

    }

    /**
     * One handler serves every listed view, dispatching on the clicked view's id.
     */
    @OnClick({R.id.ll_zl, R.id.ll_fxk, R.id.ll_pg, R.id.ll_zy, R.id.ll_mz, R.id.ll_fkxts, R.id.ll_all, R.id.rl_yj})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_zl:
                // Overview and assessment both need at least one locally stored group; with none,
                // a toast asks the user to create one and nothing opens.
                if(GroupTable.getInstance().queryAll().size()==0){

                    ToastUtils.toast("请先创建小组");

                }else{

                    startActivity(new Intent(getActivity(), SafeOverviewActivity.class));}

                break;
            case R.id.ll_fxk:
                Intent i = new Intent(getActivity(), RiskBaseActivity.class);
                // The risk base screen always opens with an empty "cid" extra.
                i.putExtra("cid", "");
                startActivity(i);

                break;
            case R.id.ll_pg:

                if(GroupTable.getInstance().queryAll().size()==0){

                    ToastUtils.toast("请先创建小组");
                }else{

                    startActivity(new Intent(getActivity(), SafeAssessmentActivity.class));
                }



                break;
            case R.id.ll_fkxts:

                // Example: haveDevice true, frozen "0" and no stored "deviceName" means the BIND
                // event is posted again, then MyDeviceActivity opens with "0". With frozen "1", no
                // event is posted and the screen opens with "1".
                String deviceNow = MyApplication.getInstance().getStringValue("deviceName");
                if (haveDevice) {
                    if (Utils.isEmpty(deviceNow) && frozen.equals("0")) {

                        MessageEvent messageEvent = new MessageEvent(MessageEvent.BIND);
                        messageEvent.setContent(deviceName);
                        EventBus.getDefault().post(messageEvent);
                    }
                    Intent intent = new Intent(getActivity(), MyDeviceActivity.class);
                    intent.putExtra("frozen", frozen);
                    // Both device screens use request code 1001, which onActivityResult matches to
                    // refresh the device query.
                    startActivityForResult(intent, 1001);
                } else {

                    startActivityForResult(new Intent(getActivity(), DeviceBindActivity.class), 1001);

                }

                break;
            case R.id.ll_all:

                String HOSPITAL_ID = MyApplication.getInstance().getUserBean().getHOSPITAL_ID();
                String HOSPITAL_NAME = MyApplication.getInstance().getUserBean().getHOSPITAL_NAME();
                // A user without a hospital id only gets a toast. Otherwise the hospital
                // statistics page for that id opens in the web view, titled with the hospital
                // name.
                if (Utils.isEmpty(HOSPITAL_ID)) {

                    ToastUtils.toast("您不是机构成员");

                } else {
                    Intent all = new Intent(getActivity(), WebViewActivity.class);

                    // AppConfig.isDebug picks the test or production host; the hospital id is
                    // appended as the last path segment.
                    if(AppConfig.isDebug){

                        all.putExtra("link","http://test.service.example/portal/app/hospital/statistics/"+HOSPITAL_ID);
                    }else{

                        all.putExtra("link","http://admin.service.example/portal/app/hospital/statistics/"+HOSPITAL_ID);
                    }

                    all.putExtra("title", HOSPITAL_NAME);
                    startActivity(all);
                }
                break;

            case R.id.rl_yj:

                startActivity(new Intent(getActivity(), WarningListActivity.class));
                break;
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must be 1001, so a return with any other result code, such as a cancel,
        // leaves the device fields untouched.
        if (resultCode == 1001 && requestCode == 1001) {

            presenter.deviceSearch();
        }

    }


}
