/*
 * Binds the WeChat id received in intent extra "id" to a phone account, using the phone number, an
 * SMS code and a password entered twice. Tapping get-code checks the phone field, disables the
 * button and asks the presenter to send the code. It also starts a worker thread that lowers a
 * shared countdown once per second and posts messages to the main-thread handler, which updates
 * the button label and restores the button when the countdown ends. Tapping register checks the
 * two passwords and gives a map of fields to the presenter, which only sends it if a code response
 * has already arrived.
 */
package com.xy.ytt.mvp.bingwx;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.xy.ytt.R;
import com.xy.ytt.base.BaseActivity;
import com.xy.ytt.utils.ToastUtils;
import com.xy.ytt.utils.Utils;

import java.util.HashMap;
import java.util.Map;

/**
 * 微信绑定手机号
 */
public class BindWXActivity extends BaseActivity<BindWxPresenter> implements BindWXView {

    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_getcode)
    TextView tvGetcode;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.et_repassword)
    EditText etRepassword;
    @BindView(R.id.tv_register)
    TextView tvRegister;
    @BindView(R.id.ll_password)
    LinearLayout llPassword;

    /**
     * Seconds left on the resend timer, shared by the worker thread (which decrements it) and the
     * handler (which shows it and resets it to 60 on message 1002 so the next request starts
     * full).
     */
    private int countdown = 60;//总时长60s
    /**
     * Sent as WEIXIN_ID with the registration; read once in initView.
     */
    private String wxId;
    /**
     * The most recent countdown thread, kept so onDestroy can interrupt it.
     */
    private Thread countdownThread;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bindwx, "");
        ButterKnife.bind(this);
    }

    @Override
    protected BindWxPresenter createPresenter() {
        return new BindWxPresenter(this, this);
    }

    @Override
    protected void onDestroy() {
        // Interrupting wakes the sleep with an exception, and run returns without posting 1002;
        // clearing the handler's queue then drops any label updates still pending for destroyed
        // views.
        if (countdownThread != null) {
            countdownThread.interrupt();
        }
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    protected void initView() {
        wxId = getIntent().getStringExtra("id");
    }

    @OnClick({R.id.tv_getcode, R.id.tv_register})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_getcode://获取验证码
                // The phone check counts characters only: exactly 11 passes.
                if (Utils.isEmpty(etPhone) || etPhone.getText().length() != 11) {
                    ToastUtils.toast("请输入正确手机号");
                } else {
                    // The button stays unclickable until message 1002, so a second tap cannot
                    // start a second countdown thread while one runs.
                    tvGetcode.setClickable(false);
                    tvGetcode.setBackground(getResources().getDrawable(R.drawable.get_coded));
                    tvGetcode.setTextColor(getResources().getColor(R.color.color_a6));
                    countdownThread = new Thread(new Runnable() {
                        @Override
                        public void run() {
                            // Each pass shows the current value, sleeps one second, then
                            // decrements. Starting from 60, the label reads 60 down to 1, the loop
                            // exits at 0, and 1002 restores the button.
                            while (countdown > 0) {
                                handler.sendEmptyMessage(1001);
                                if (countdown <= 0) {
                                    break;
                                }
                                try {
                                    Thread.sleep(1000);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                    return;
                                }
                                countdown--;
                            }
                            handler.sendEmptyMessage(1002);
                        }
                    });
                    countdownThread.start();
                    // The code request runs alongside the countdown; a failure only shows a toast
                    // and the timer keeps running.
                    presenter.getCode(etPhone.getText().toString());
                }
                break;
            case R.id.tv_register://账号注册
                // The length rule applies to the first field only; the confirmation must then
                // match it exactly.
                if (etPassword.getText().toString().length() < 6) {
                    ToastUtils.toast("密码至少6位");
                } else if (etPassword.getText().toString().equals(etRepassword.getText().toString())) {
                    // Keys are the server's field names; the presenter adds VCODE_SID and
                    // VOCDE_SENDTIME from the code response before sending.
                    Map<String, String> map = new HashMap<>();
                    map.put("PHONE", etPhone.getText().toString());
                    map.put("VCODE_CONTENT", etCode.getText().toString());
                    map.put("PWD", etPassword.getText().toString());
                    map.put("WEIXIN_ID", wxId);
                    // The register button is passed so the presenter can block repeat taps while
                    // the request is in flight.
                    presenter.register(map, tvRegister);
                } else {
                    ToastUtils.toast("两次密码输入不一致");
                }

                break;
        }
    }

    /**
     * Built without a Looper argument, so it uses the looper of the thread that creates the
     * activity, and the label updates posted by the worker run there. The null checks skip updates
     * after the views have been unbound.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1001 && tvGetcode != null) {
                tvGetcode.setText(countdown + "S后重新发送");
            }
            if (msg.what == 1002 && tvGetcode != null) {
                tvGetcode.setText("获取验证码");
                tvGetcode.setClickable(true);
                tvGetcode.setBackground(getResources().getDrawable(R.drawable.get_code));
                tvGetcode.setTextColor(getResources().getColor(R.color.color_theme));
                countdown = 60;
            }
        }
    };

    /**
     * Both loading hooks are empty, so the presenter's stopLoading call has no visible effect
     * here.
     */
    @Override
    public void startLoading(String message) {

    }

    @Override
    public void stopLoading() {

    }
}
