/*
 * Shows the signed-in doctor's profile and sends taps on to other screens. onCreateView binds the
 * views and asks the inner MinePresenter for the doctor record. On success, initData either starts
 * a logout through layout and DemoHelper, or logs into EMClient, stores the bean in MyApplication
 * and fills the header views. Logout results arrive on emCallBack and pass through handler: what
 * 1001 posts a LAYOUT MessageEvent and 1002 shows the error text. Screens started for request 1001
 * report back in onActivityResult, which either reloads the record or posts that same LAYOUT
 * event.
 */
package com.xy.ytt.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.bumptech.glide.Glide;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.xy.ytt.DemoHelper;
import com.xy.ytt.R;
import com.xy.ytt.base.BaseFragment;
import com.xy.ytt.base.BasePresenter;
import com.xy.ytt.base.EmptyView;
import com.xy.ytt.base.MessageEvent;
import com.xy.ytt.base.MyApplication;
import com.xy.ytt.chat.ui.ChatActivity;
import com.xy.ytt.mvp.caserecycle.CaseRecycleActivity;
import com.xy.ytt.mvp.choosegoods.ChooseGoodsActivity;
import com.xy.ytt.mvp.doctordetails.DoctorDetailsActivity;
import com.xy.ytt.mvp.orderlist.OrderListActivity;
import com.xy.ytt.mvp.setting.SettingActivity;
import com.xy.ytt.network.ApiCallBack;
import com.xy.ytt.ui.activity.AboutUsActivity;
import com.xy.ytt.ui.bean.UserBean;
import com.xy.ytt.utils.LogUtils;
import com.xy.ytt.utils.ToastUtils;
import com.xy.ytt.utils.Utils;

import org.greenrobot.eventbus.EventBus;

public class MineFragment extends BaseFragment<MineFragment.MinePresenter> implements EmptyView {


    /**
     * ButterKnife.bind in onCreateView fills these fields; until then they hold null.
     */
    @BindView(R.id.img_head)
    ImageView imgHead;
    @BindView(R.id.img_vip)
    ImageView imgVip;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_job)
    TextView tvJob;
    @BindView(R.id.tv_details)
    TextView tvDetails;
    @BindView(R.id.ll_about)
    LinearLayout llAbout;
    @BindView(R.id.ll_history)
    LinearLayout llHistory;
    @BindView(R.id.ll_collection)
    LinearLayout llCollection;
    @BindView(R.id.ll_mymeeting)
    LinearLayout llMymeeting;
    @BindView(R.id.ll_identification)
    LinearLayout llIdentification;
    @BindView(R.id.ll_set)
    LinearLayout llSet;
    @BindView(R.id.rl_details)
    RelativeLayout rlDetails;
    @BindView(R.id.ll_buy)
    LinearLayout llBuy;
    @BindView(R.id.ll_service)
    LinearLayout llService;
    private View rootView;
    @BindView(R.id.ll_recycle)
    LinearLayout llRecycle;
    @BindView(R.id.ll_order)
    LinearLayout llOrder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding comes before getDoctor because the success path writes to the bound views.
        rootView = inflater.inflate(R.layout.fragment_mine, null);
        ButterKnife.bind(this, rootView);
        presenter.getDoctor();
        return rootView;
    }

    @Override
    protected MineFragment.MinePresenter createPresenter() {
        return new MinePresenter(this);
    }


    @OnClick({R.id.rl_details, R.id.ll_identification, R.id.ll_mymeeting, R.id.ll_collection, R.id.ll_history,
            R.id.ll_recycle, R.id.ll_service, R.id.ll_set, R.id.ll_about, R.id.ll_order, R.id.ll_buy})
    public void onViewClicked(View view) {
        // Settings and the details screen are started for request 1001, so onActivityResult can
        // react to their result codes.
        switch (view.getId()) {
            case R.id.ll_about:
                startActivity(new Intent(getActivity(), AboutUsActivity.class));
                break;
            case R.id.ll_buy:
                startActivity(new Intent(getActivity(), ChooseGoodsActivity.class));
                break;
            case R.id.ll_recycle:
                startActivity(new Intent(getActivity(), CaseRecycleActivity.class));
                break;
            case R.id.ll_service:
                Intent intent = new Intent(getActivity(), ChatActivity.class);
                // ChatActivity receives a fixed service account id, a display name and chatType 1
                // as extras.
                intent.putExtra("userId", "yttkefu001");
                intent.putExtra("name", "客服");
                intent.putExtra("chatType", 1);
                startActivity(intent);
                break;
            case R.id.ll_set:
                startActivityForResult(new Intent(getActivity(), SettingActivity.class), 1001);
                break;
            case R.id.rl_details:
                startActivityForResult(new Intent(getActivity(), DoctorDetailsActivity.class), 1001);
                break;
            case R.id.ll_order:
                startActivity(new Intent(getActivity(), OrderListActivity.class));
                break;
        }
    }

    /**
     * Receives the outcome of the DemoHelper logout and forwards both outcomes to handler as
     * messages. The EventBus post and the toast therefore run on the handler's thread, not on
     * whatever thread the SDK calls back on.
     */
    EMCallBack emCallBack = new EMCallBack() {
        @Override
        public void onSuccess() {
            handler.sendEmptyMessage(1001);
        }


        @Override
        public void onError(int i, String s) {
            // The error text travels in msg.obj so handler can log it and show it.
            Message message = new Message();
            message.what = 1002;
            message.obj = s;
            handler.sendMessage(message);
        }

        @Override
        public void onProgress(int i, String s) {

        }
    };
    /**
     * The no-argument Handler constructor binds it to the looper of the thread that constructs the
     * fragment. what 1001 posts a LAYOUT event; 1002 carries an error string to log and toast.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1001) {
                EventBus.getDefault().post(new MessageEvent(MessageEvent.LAYOUT));
            }
            if (msg.what == 1002) {
                LogUtils.e(msg.obj.toString());
                ToastUtils.toast(msg.obj.toString());
            }
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request 1001 is handled. Result 1001 reloads the doctor record so the header
        // reflects it. Result 1002 goes straight to handler as what 1001, which posts LAYOUT
        // without calling layout().
        if (requestCode == 1001) {
            if (resultCode == 1001) {
                presenter.getDoctor();
            }
            if (resultCode == 1002) {
                //退出
                handler.sendEmptyMessage(1001);
            }
        }
    }

    /**
     * As a non-static inner class it reads the fragment's views and getActivity directly, and it
     * is attached to the fragment in its EmptyView role.
     */
    class MinePresenter extends BasePresenter<EmptyView> {
        public MinePresenter(EmptyView view) {
            attachView(view);
        }

        // 获取医生信息。
        public void getDoctor() {

            // Fetches the record for userId. The response is a wrapper and the profile is its
            // nested data bean. A failure is ignored, so the header keeps whatever it showed
            // before.
            subscribe(apiService.getDoctor(userId), new ApiCallBack<UserBean>() {
                @Override
                public void onSuccess(UserBean model) {
                    initData(model.getData());
                }

                @Override
                public void onFail(String msg) {
                }

            });


        }

        /**
         * ACCOUNT_STATUS "0" calls layout and returns before anything is stored or shown.
         * Otherwise, a DEVICE_TOKEN that differs from this device's JPush registration id also
         * calls layout, but execution continues, so the bean is still stored and displayed. A
         * matching token logs into EMClient with DOCTOR_ID instead.
         */
        private void initData(UserBean bean) {
            if ("0".equals(bean.getACCOUNT_STATUS())) {
                layout();
                return;
            }
            if (!bean.getDEVICE_TOKEN().equals(JPushInterface.getRegistrationID(getActivity()))) {
                layout();
            } else {
                //环信登录
                EMClient.getInstance().login(bean.getDOCTOR_ID(), "<IM_PASSWORD>", new EMCallBack() {
                    @Override
                    public void onSuccess() {
                        LogUtils.e("环信登录成功");
                        // Groups and conversations are loaded before the MESSAGE and FRIEND events
                        // go out. The empty onError means a failed login posts nothing.
                        EMClient.getInstance().groupManager().loadAllGroups();
                        EMClient.getInstance().chatManager().loadAllConversations();
                        EventBus.getDefault().post(new MessageEvent(MessageEvent.MESSAGE));
                        EventBus.getDefault().post(new MessageEvent(MessageEvent.FRIEND));
                    }

                    @Override
                    public void onProgress(int progress, String status) {

                    }

                    @Override
                    public void onError(int code, String message) {

                    }
                });
            }
            // The bean is saved app-wide, and its hospital id is also saved as the "hospitalId"
            // string value; that value is "" when the record has none.
            MyApplication.getInstance().setUser(bean);
            MyApplication.getInstance().setStringValue("hospitalId", bean.getHOSPITAL_ID());

            tvName.setText(bean.getNAME());
            Glide.with(getActivity()).load(bean.getHEAD()).error(R.drawable.head).into(imgHead);
            if (Utils.isEmpty(bean.getPROFESSIONAL_NAME())) {
                tvJob.setVisibility(View.GONE);
            } else {
                tvJob.setText(bean.getPROFESSIONAL_NAME());
                tvJob.setVisibility(View.VISIBLE);
            }
            if ("1".equals(bean.getIF_AUTHENTICATION())) {
                imgVip.setVisibility(View.VISIBLE);
            } else {
                imgVip.setVisibility(View.GONE);
            }
            // Example: with HOSPITAL_ID set, DEPARTMENT_NAME "Cardiology" and HOSPITAL_NAME "City"
            // give the hint "Cardiology/City". If either is empty the two are joined with no
            // slash, so only the non-empty one shows. Without HOSPITAL_ID, WORK_UNIT takes the
            // hospital name's place.
            if (Utils.isEmpty(bean.getHOSPITAL_ID())) {
                if (!Utils.isEmpty(bean.getWORK_UNIT()) && !Utils.isEmpty(bean.getDEPARTMENT_NAME())) {
                    tvDetails.setHint(bean.getDEPARTMENT_NAME() + "/" + bean.getWORK_UNIT());//非医院
                } else {
                    tvDetails.setHint(bean.getDEPARTMENT_NAME() + bean.getWORK_UNIT());
                }
            } else {
                if (!Utils.isEmpty(bean.getHOSPITAL_NAME()) && !Utils.isEmpty(bean.getDEPARTMENT_NAME())) {
                    tvDetails.setHint(bean.getDEPARTMENT_NAME() + "/" + bean.getHOSPITAL_NAME());
                } else {
                    tvDetails.setHint(bean.getDEPARTMENT_NAME() + bean.getHOSPITAL_NAME());
                }

            }

        }
    }

    /**
     * Only starts the logout through DemoHelper. The LAYOUT event is posted later from handler,
     * once emCallBack reports success.
     */
    private void layout() {
        DemoHelper.getInstance().logout(true, emCallBack);
    }

    @Override
    public void startLoading(String msg) {

    }

    @Override
    public void stopLoading() {

    }
}
