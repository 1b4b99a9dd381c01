/*
 * Lets the signed-in user set a new password. initView shows the phone number from the
 * application's user bean. The code button starts a 60-second countdown thread and asks the
 * presenter to send a verification code. The submit button validates the fields and hands the
 * phone, new password and code to the presenter. The countdown thread and the main-thread handler
 * share the countdown field: the thread posts message 1001 each second to refresh the button label
 * and 1002 at the end to restore it, and onDestroy interrupts the thread and drops queued
 * messages.
 */
package com.xy.ytt.mvp.changepassword;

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
import com.xy.ytt.base.MyApplication;
import com.xy.ytt.ui.bean.UserBean;
import com.xy.ytt.utils.ToastUtils;
import com.xy.ytt.utils.Utils;

import java.util.HashMap;
import java.util.Map;

/**
 * Sets a new password for the phone number of the user from MyApplication.getUserBean(). The request
 * needs a verification code, which the code button fetches through the presenter.
 */
public class ChangePasswordActivity extends BaseActivity<ChangePasswordPresenter> implements ChangePasswprdView {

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
    @BindView(R.id.tv_phone)
    TextView tvPhone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_changepassword, "");
        ButterKnife.bind(this);
    }

    @Override
    protected ChangePasswordPresenter createPresenter() {
        return new ChangePasswordPresenter(this, ChangePasswordActivity.this);
    }

    @Override
    protected void initView() {
        UserBean user = MyApplication.getInstance().getUserBean();

        // The phone shown here is also the value sent with both getCode and forgetPWD, because
        // both read it back from tvPhone.
        tvPhone.setText(user.getPHONE());

    }

    @OnClick({R.id.tv_getcode, R.id.tv_register})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_getcode:
                // Disabling the button before the thread starts stops a second tap from launching
                // another countdown thread on the same counter until message 1002 re-enables it.
                tvGetcode.setClickable(false);
                tvGetcode.setBackground(getResources().getDrawable(R.drawable.get_coded));
                tvGetcode.setTextColor(getResources().getColor(R.color.color_a6));
                countdownThread = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // Each pass posts the current value, sleeps one second and then
                        // decrements, so starting from 60 the label shows 60 down to 1 and 1002
                        // follows about 60 seconds later. An interrupt during the sleep returns
                        // without sending 1002, which leaves the button disabled.
                        while (countdown > 0) {
                            handler.sendEmptyMessage(1001);
                            if (countdown <= 0) {
                                break;
                            }
                            try {
                                Thread.sleep(1000);
                            } catch (InterruptedException e) {
                                return;
                            }
                            countdown--;
                        }
                        handler.sendEmptyMessage(1002);
                    }
                });
                countdownThread.start();

                // The code request goes out at once, separate from the countdown. A failure only
                // shows a toast, and the countdown still runs to the end.
                presenter.getCode(tvPhone.getText().toString());

                break;
            case R.id.tv_register:

                // The checks run in a fixed order: empty code, password shorter than 6, then
                // mismatch. The first check that fails shows a toast and returns, so nothing is
                // sent.
                if (Utils.isEmpty(etCode)) {
                    ToastUtils.toast("请输入验证码");
                    return;
                }

                if (etPassword.getText().toString().length() < 6) {
                    ToastUtils.toast("密码至少6位");
                    return;
                }
                if (!etPassword.getText().toString().equals(etRepassword.getText().toString())) {
                    ToastUtils.toast("两次密码输入不一致");
                    return;
                }
                // These keys are request field names, and the presenter adds the code session
                // values to this map before sending.
                Map<String, String> map = new HashMap<>();
                map.put("PHONE", tvPhone.getText().toString());
                map.put("new_PWD", etPassword.getText().toString());
                map.put("VCODE_CONTENT", etCode.getText().toString());
                presenter.forgetPWD(map);

                break;
        }
    }


    /**
     * Message 1002 resets this to 60 so the next tap starts a full countdown. The worker thread
     * writes it and the main thread reads it.
     */
    private int countdown = 60;
    private Thread countdownThread;
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1001) {
                // The null checks guard against messages that arrive after the bound views have
                // been cleared.
                if (tvGetcode != null) {
                    tvGetcode.setText(countdown + "S后重新发送");
                }
            }
            if (msg.what == 1002) {
                if (tvGetcode != null) {

                    tvGetcode.setText("获取验证码");
                    tvGetcode.setClickable(true);
                    tvGetcode.setBackground(getResources().getDrawable(R.drawable.get_code));
                    tvGetcode.setTextColor(getResources().getColor(R.color.color_theme));
                    countdown = 60;
                }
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
    protected void onDestroy() {
        // Interrupting ends the sleep so the loop exits, and removing callbacks drops any 1001 or
        // 1002 still in the queue.
        if (countdownThread != null) {
            countdownThread.interrupt();
        }
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

}
