/*
 * Registration screen. Asking for a code needs an 11-character phone number. It disables the
 * get-code button, starts a 60-second countdown on a background thread, and asks the presenter for
 * a verification code. The thread posts messages to a main-thread Handler: one kind updates the
 * button text each second, the other restores the button and resets the counter. Registering
 * checks the code and passwords locally, then passes a map to the presenter. onDestroy interrupts
 * the thread and drops queued messages.
 */
package com.xy.ytt.mvp.register;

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

public class RegisterActivity extends BaseActivity<RegisterPresenter> implements  RegisterView {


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
     * Seconds left before a resend is allowed; the background thread decrements it, and the
     * handler reads it and resets it to 60.
     */
    private int countdown=60;

    private Thread countdownThread;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register,"");
        // Binding must follow setContentView, because ButterKnife searches the window's decor view
        // for the ids.
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected RegisterPresenter createPresenter() {
        return new RegisterPresenter(this,this);
    }


    @OnClick({R.id.tv_getcode, R.id.tv_register})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_getcode:
                // The phone must be non-empty and exactly 11 characters long; the characters
                // themselves are not checked.
                if(Utils.isEmpty(etPhone)||etPhone.getText().length()!=11){
                    ToastUtils.toast("请输入正确手机号");
                }else{
                    // The button is made unclickable before the thread starts, so another tap
                    // cannot start a second countdown until message 1002 re-enables it.
                    tvGetcode.setClickable(false);
                    tvGetcode.setBackground(getResources().getDrawable(R.drawable.get_coded));
                    tvGetcode.setTextColor(getResources().getColor(R.color.color_a6));
                    countdownThread=new Thread(new Runnable() {
                        @Override
                        public void run() {
                            // Trace from 60: send 1001 (shows 60), sleep, decrement to 59, and so
                            // on until 1 is shown and decremented to 0; the loop then ends and
                            // 1002 restores the button, about 60 seconds in all.
                            while (countdown>0){
                                handler.sendEmptyMessage(1001);
                                if (countdown<=0){
                                    break;
                                }
                                try {
                                    Thread.sleep(1000);
                                } catch (InterruptedException e) {
                                    // An interrupt from onDestroy returns without sending 1002, so
                                    // the button is not restored once the screen is gone.
                                    return;
                                }
                                countdown--;
                            }
                            handler.sendEmptyMessage(1002);
                        }
                    });
                    countdownThread.start();
                    // The code request runs independently of the countdown; a failed request only
                    // toasts and the countdown keeps running.
                    presenter.getCode(etPhone.getText().toString());
                }
                break;
            case R.id.tv_register:
                if(Utils.isEmpty(etCode)){
                    ToastUtils.toast("请输入验证码");
                    return;
                }
                if(etPassword.getText().toString().length()<6){
                    ToastUtils.toast("密码至少6位");
                    return;
                }
                if(!etPassword.getText().toString().equals(etRepassword.getText().toString())){
                    ToastUtils.toast("两次密码输入不一致");
                    return;
                }
                // The presenter adds the code's session id and send time to this map before
                // submitting it.
                Map<String,String> map=new HashMap<>();
                map.put("PHONE",etPhone.getText().toString());
                map.put("PWD",etPassword.getText().toString());
                map.put("VCODE_CONTENT",etCode.getText().toString());
                presenter.register(map);
                break;
        }
    }


    /**
     * Created on the main thread, so both message kinds run on the UI thread; tvGetcode is checked
     * for null in case the bindings have already been cleared.
     */
    Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if(msg.what==1001&&tvGetcode!=null){
                tvGetcode.setText(countdown+"S后重新发送");
            }
            if(msg.what==1002&&tvGetcode!=null){
                tvGetcode.setText("获取验证码");
                tvGetcode.setClickable(true);
                tvGetcode.setBackground(getResources().getDrawable(R.drawable.get_code));
                tvGetcode.setTextColor(getResources().getColor(R.color.color_theme));
                countdown=60;
            }

        }
    };

    @Override
    protected void onDestroy() {
        if(countdownThread!=null){
            countdownThread.interrupt();
        }
        // Removes any 1001 or 1002 still queued so the handler does not touch views after the
        // activity is destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void startLoading(String msg) {

    }

    @Override
    public void stopLoading() {

    }
}
