/*
 * Settings screen for the logged-in doctor: fingerprint sign-in switch, binding or unbinding
 * WeChat, logout, and links to the password, PowerSettingActivity, FAQ, agreement and feedback
 * screens. initView sets the switch from a flag stored per user and asks the presenter for the
 * doctor record, and the presenter calls setWX to label the WeChat row. The WeChat code comes back
 * as an EventBus event, so the activity registers in onCreate and unregisters in onDestroy. Logout
 * runs through handler: 1003 starts it, and the chat SDK callback reports the outcome as 1001 or
 * 1002 so that the view work runs on the handler's thread.
 */
package com.xy.ytt.mvp.setting;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hyphenate.EMCallBack;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.xy.ytt.DemoHelper;
import com.xy.ytt.R;
import com.xy.ytt.base.BaseActivity;
import com.xy.ytt.base.MessageEvent;
import com.xy.ytt.base.MyApplication;
import com.xy.ytt.dialog.LayoutDialog;
import com.xy.ytt.mvp.changepassword.ChangePasswordActivity;
import com.xy.ytt.mvp.feedback.FeedBackActivity;
import com.xy.ytt.ui.activity.PowerSettingActivity;
import com.xy.ytt.ui.activity.WebViewActivity;
import com.xy.ytt.utils.LogUtils;
import com.xy.ytt.utils.ToastUtils;
import com.xy.ytt.utils.Utils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SettingActivity extends BaseActivity<SettingPresenter> implements SettingView {
    @BindView(R.id.ll_wx)
    LinearLayout llWx;
    @BindView(R.id.ll_password)
    LinearLayout llPassword;
    @BindView(R.id.ll_power)
    LinearLayout llPower;
    @BindView(R.id.ll_sign)
    LinearLayout llSign;
    @BindView(R.id.img_sign)
    ImageView imgSign;
    @BindView(R.id.tv_layout)
    TextView tvLayout;
    @BindView(R.id.tv_wx)
    TextView tvWx;
    @BindView(R.id.ll_question)
    LinearLayout llQuestion;
    @BindView(R.id.ll_service)
    LinearLayout llService;
    @BindView(R.id.ll_feedback)
    LinearLayout llFeedback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting, "设置");
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
    }

    @Override
    protected SettingPresenter createPresenter() {
        return new SettingPresenter(this, this);
    }

    @Override
    protected void initView() {
        // The flag is keyed by userId, so each account keeps its own fingerprint setting.
        if (MyApplication.getInstance().getBoolValue(userId)) {
            imgSign.setSelected(true);
        } else {
            imgSign.setSelected(false);
        }
        presenter.getDoctor();
    }

    @Override
    public void startLoading(String message) {
        loadingDialog.setTitle(message);
        loadingDialog.show();
    }

    @Override
    public void stopLoading() {
        loadingDialog.dismiss();
    }


    /**
     * Results are forwarded to handler, which is created with the activity, instead of touching
     * views inside the callback.
     */
    EMCallBack emCallBack = new EMCallBack() {
        @Override
        public void onSuccess() {
            handler.sendEmptyMessage(1001);
        }

        @Override
        public void onError(int i, String s) {
            Message msg = new Message();
            // The error text travels in obj, and handler reads it back with toString.
            msg.what = 1002;
            msg.obj = s;
            handler.sendMessage(msg);
        }

        @Override
        public void onProgress(int i, String s) {

        }
    };

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1001) {
                stopLoading();
                // Result code 1002 is set before finishing, so the calling screen receives it
                // after a successful logout.
                setResult(1002);
                finish();
            }
            if (msg.what == 1002) {
                stopLoading();
                LogUtils.e(msg.obj.toString());
                ToastUtils.toast(msg.obj.toString());
            }

            if (msg.what == 1003) {
                startLoading("退出中");
                // The loading dialog opens first; both logout outcomes close it again through 1001
                // or 1002.
                DemoHelper.getInstance().logout(true, emCallBack);
            }
        }
    };

    @OnClick({R.id.ll_wx, R.id.ll_password, R.id.ll_power,R.id.img_sign, R.id.tv_layout,R.id.ll_question,R.id.ll_service,R.id.ll_feedback})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_sign:
                // Turning the switch off needs no check. Turning it on happens only when
                // supportFingerprint returns true; otherwise the switch stays off.
                if (MyApplication.getInstance().getBoolValue(userId)) {
                    MyApplication.getInstance().setBooleanValue(userId, false);
                    imgSign.setSelected(false);
                } else {
                    boolean isSupport = Utils.supportFingerprint(context);
                    if (isSupport) {
                        MyApplication.getInstance().setBooleanValue(userId, true);
                        imgSign.setSelected(true);
                    }
                }
                break;
            case R.id.ll_wx:
                // Result 1001 is set on every tap of the WeChat row, before either branch runs.
                setResult(1001);
                // The label written by setWX decides the action: one label starts WeChat
                // authorization and the other removes the binding.
                if (tvWx.getText().equals("绑定微信")) {
                    if (!MyApplication.mWxApi.isWXAppInstalled()) {
                        ToastUtils.toast("您还未安装微信客户端");
                        return;
                    }
                    // getEventMessag handles the MessageEvent.WX event that carries the
                    // authorization code.
                    final SendAuth.Req req = new SendAuth.Req();
                    req.scope = "snsapi_userinfo";
                    req.state = "wx_login";
                    MyApplication.mWxApi.sendReq(req);
                }
                if (tvWx.getText().equals("解绑微信")) {
                    // doctorEdit is called with an empty string to remove the binding.
                    presenter.doctorEdit("");
                }
                break;
            case R.id.ll_password:
                startActivity(new Intent(context, ChangePasswordActivity.class));
                break;
            case R.id.ll_power:
                startActivity(new Intent(context, PowerSettingActivity.class));
                break;
            case R.id.tv_layout:
                // The dialog receives handler, and a 1003 message on it starts logout.
                new LayoutDialog(context, handler).builder().show();
                break;
            case R.id.ll_question:
                // WebViewActivity gets the page address in the "link" extra.
                Intent intent=new Intent(context, WebViewActivity.class);
                intent.putExtra("link","http://admin.service.example/base/login/web/cjwt");
                startActivity(intent);
                break;
            case R.id.ll_service:
                Intent intent1=new Intent(context, WebViewActivity.class);
                intent1.putExtra("link","http://web.service.example/app-tweb/base/login/webAgreement");
                startActivity(intent1);
                break;
            case R.id.ll_feedback:
                startActivity(new Intent(context, FeedBackActivity.class));
                break;
        }
    }

    @Override
    public void setWX(String wx) {
        // An empty value shows the bind label and any other value shows the unbind label;
        // onViewClicked compares against these exact strings.
        if (Utils.isEmpty(wx)) {
            tvWx.setText("绑定微信");
        } else {
            tvWx.setText("解绑微信");
        }
    }


    /**
     * MAIN thread mode lets this method use the loading dialog whichever thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEventMessag(MessageEvent messageEvent) {
        // Events with any other message are ignored.
        if (MessageEvent.WX.equals(messageEvent.getMsg())) {
            startLoading("加载中");
            String code = messageEvent.getContent();
            presenter.weixinLogin(code, "");
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate.
        EventBus.getDefault().unregister(this);
    }
}
