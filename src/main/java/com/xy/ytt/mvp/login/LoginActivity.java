/*
 * Login screen with two modes, password and code, switched through type; a shared TextWatcher
 * calls setLogin on every edit, and setLogin updates can_login and the login button background. A
 * login click passes three gates: the stored "agree" flag, then can_login, then field checks;
 * after these, a field map goes to the presenter. WeChat login sends a SendAuth request, and
 * getEventMessag picks up the returned code from an EventBus MessageEvent. The get-code button
 * starts a worker thread that counts down through the handler, which also takes messages 1003 and
 * 1004 from LoginDialog. onDestroy stops the thread, clears the handler queue and unregisters from
 * EventBus.
 */
package com.xy.ytt.mvp.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.xy.ytt.R;
import com.xy.ytt.base.BaseActivity;
import com.xy.ytt.base.MessageEvent;
import com.xy.ytt.base.MyApplication;
import com.xy.ytt.dialog.LoginDialog;
import com.xy.ytt.mvp.register.RegisterActivity;
import com.xy.ytt.ui.activity.WebViewActivity;
import com.xy.ytt.utils.ToastUtils;
import com.xy.ytt.utils.Utils;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginActivity extends BaseActivity<LoginPresenter> implements LoginView {
    @BindView(R.id.et_account)
    EditText etAccount;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_register)
    TextView tvRegister;
    @BindView(R.id.tv_topassword)
    TextView tvTopassword;
    @BindView(R.id.ll_password)
    LinearLayout llPassword;
    @BindView(R.id.tv_tocode)
    TextView tvTocode;
    @BindView(R.id.ll_code)
    LinearLayout llCode;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.img_wx)
    ImageView imgWx;
    @BindView(R.id.img_delete)
    ImageView imgDelete;
    @BindView(R.id.img_password)
    ImageView imgPassword;
    @BindView(R.id.tv_getcode)
    TextView tvGetcode;

    /**
     * "0" is password mode and "1" is code mode; the two mode-switch clicks set it, and setLogin
     * and the login click read it.
     */
    private String type = "0";
    /**
     * Set to "1" only when setLogin finds both fields of the current mode non-empty; while it is
     * "0", a login click does nothing and shows no message.
     */
    private String can_login = "0";
    /**
     * Seconds left on the get-code countdown; the worker thread decrements it, the handler reads
     * it on the main thread, and message 1002 puts it back to 60.
     */
    private int countdown = 60;
    /**
     * Kept so that onDestroy can interrupt a countdown that is still running.
     */
    private Thread countdownThread;
    /**
     * Starts false; each tap on img_password applies the branch for the current value and then
     * flips it.
     */
    private Boolean showPassword = false;

    /**
     * This handler is created on the main thread, so its messages run there. The tvGetcode null
     * checks skip updates once the bindings are cleared.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Handles the per-second tick; the first tick shows "60S后重新发送", then 59 and so on down
            // to 1, because the value is read when the message is handled.
            if (msg.what == 1001 && tvGetcode != null) {
                tvGetcode.setText(countdown + "S后重新发送");
            }
            // Sent once the loop ends; it restores the clickable state, background and text color,
            // and resets countdown to 60 so that the next tap starts from 60 again.
            if (msg.what == 1002 && tvGetcode != null) {
                tvGetcode.setText("获取验证码");
                tvGetcode.setClickable(true);
                tvGetcode.setBackground(getResources().getDrawable(R.drawable.get_code));
                tvGetcode.setTextColor(getResources().getColor(R.color.color_theme));
                countdown = 60;
            }
            // Opens WebViewActivity and passes the agreement page through the "link" extra.
            if (msg.what == 1003) {
                Intent intent = new Intent(context, WebViewActivity.class);
                intent.putExtra("link", "http://agreement.example/tweb/base/login/webAgreement");
                startActivity(intent);
            }
            // Stores agree=true; after this, every gate that checks "agree" lets the action
            // through and no longer shows LoginDialog.
            if (msg.what == 1004) {
                MyApplication.getInstance().setBooleanValue("agree",true);

            }
        }
    };

    /**
     * Registers with EventBus here; onDestroy unregisters to match, so getEventMessag receives
     * events only while the activity exists.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
    }

    @Override
    protected LoginPresenter createPresenter() {
        return new LoginPresenter(this, this);
    }

    /**
     * One watcher is shared by all four inputs, so an edit in either mode re-runs setLogin; the
     * agreement dialog is shown only while the "agree" flag is not yet stored.
     */
    @Override
    protected void initView() {
        etAccount.addTextChangedListener(textWatcher);
        etPassword.addTextChangedListener(textWatcher);
        etPhone.addTextChangedListener(textWatcher);
        etCode.addTextChangedListener(textWatcher);
        if (!MyApplication.getInstance().getBoolValue("agree")) {
            new LoginDialog(context, handler).builder().show();
        }
    }


    /**
     * Uses loadingDialog from BaseActivity; the title is the text passed in, such as "登录中".
     */
    @Override
    public void startLoading(String s) {
        loadingDialog.setTitle(s);
        loadingDialog.show();
    }

    @Override
    public void stopLoading() {
        loadingDialog.dismiss();
    }

    /**
     * A single handler covers all eight bound clickable views, chosen by view id.
     */
    @OnClick({R.id.img_delete, R.id.img_password, R.id.tv_topassword, R.id.tv_tocode, R.id.tv_login, R.id.img_wx, R.id.tv_getcode, R.id.tv_register})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_register:
                if (MyApplication.getInstance().getBoolValue("agree")) {
                    startActivity(new Intent(context, RegisterActivity.class));
                } else {
                    new LoginDialog(context, handler).builder().show();
                }
                break;
            // Both mode switches call setLogin right away, because can_login depends on which pair
            // of fields the mode checks.
            case R.id.tv_topassword:
                type = "0";
                llPassword.setVisibility(View.VISIBLE);
                llCode.setVisibility(View.GONE);
                setLogin();
                break;
            case R.id.tv_tocode:
                type = "1";
                llPassword.setVisibility(View.GONE);
                llCode.setVisibility(View.VISIBLE);
                setLogin();
                break;

            // Without agreement the click only shows LoginDialog again; with agreement and
            // can_login "0" nothing happens.
            case R.id.tv_login:
                if(MyApplication.getInstance().getBoolValue("agree")) {
                    if (can_login.equals("1")) {
                        startLoading("登录中");
                        if (type.equals("0")) {
                            if (Utils.isEmpty(etAccount.getText().toString())) {
                                ToastUtils.toast("请输入账号");
                                return;
                            }
                            if (Utils.isEmpty(etAccount.getText().toString())) {
                                ToastUtils.toast("请输入密码");
                                return;
                            }

                            // The account text is sent under PHONE, next to the password and the
                            // JPush registration ID used as DEVICE_TOKEN.
                            Map<String, String> map = new HashMap<>();
                            map.put("PHONE", etAccount.getText().toString());
                            map.put("PWD", etPassword.getText().toString());
                            map.put("DEVICE_TOKEN", JPushInterface.getRegistrationID(context));
                            presenter.loginWithPassword(map);
                        } else {

                            if (Utils.isEmpty(etPhone)) {
                                ToastUtils.toast("请输入手机号");
                                return;
                            }
                            if (Utils.isEmpty(etCode)) {
                                ToastUtils.toast("请输入验证码");
                                return;
                            }
                            // Code login sends the phone, the same JPush DEVICE_TOKEN, and the
                            // text of etCode under VCODE_CONTENT.
                            Map<String, String> map = new HashMap<>();

                            map.put("PHONE", etPhone.getText().toString());
                            map.put("DEVICE_TOKEN", JPushInterface.getRegistrationID(context));
                            map.put("VCODE_CONTENT", etCode.getText().toString());
                            presenter.loginWithCode(map);
                        }

                    }
                }else{
                    new LoginDialog(context,handler).builder().show();
                }
                break;
            // The app-installed check comes first, so the request is sent only when a WeChat
            // client can take it; the code does not come back from this call, since getEventMessag
            // handles it later.
            case R.id.img_wx:
                if(MyApplication.getInstance().getBoolValue("agree")) {
                    if (!MyApplication.mWxApi.isWXAppInstalled()) {
                        ToastUtils.toast("您还未安装微信客户端");
                        return;
                    }
                    SendAuth.Req req = new SendAuth.Req();
                    req.scope = "snsapi_userinfo";
                    req.state = "wx_login";
                    MyApplication.mWxApi.sendReq(req);
                }else{
                    new LoginDialog(context,handler).builder().show();
                }
                break;
            // Clearing the text fires the watcher, and setLogin then hides this icon again and
            // marks login as unavailable.
            case R.id.img_delete:
                etPassword.setText("");
                break;
            // When showPassword is true the text is revealed with the password_close icon, and
            // when false it is masked with password_open; setSelection puts the cursor at the end
            // after the transformation changes.
            case R.id.img_password:
                if (showPassword) {
                    imgPassword.setImageDrawable(getResources().getDrawable(R.drawable.password_close));
                    etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    etPassword.setSelection(etPassword.getText().toString().length());
                    showPassword = !showPassword;
                } else {
                    imgPassword.setImageDrawable(getResources().getDrawable(R.drawable.password_open));
                    etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    etPassword.setSelection(etPassword.getText().toString().length());
                    showPassword = !showPassword;
                }
                break;
            // The phone must be non-empty and exactly 11 characters long; a 10-digit entry shows
            // the toast and returns before presenter.getCode, so no request is made and no
            // countdown starts.
            case R.id.tv_getcode:
                if (!Utils.isEmpty(etPhone) && etPhone.getText().length() == 11) {
                    tvGetcode.setClickable(false);
                    tvGetcode.setBackground(getResources().getDrawable(R.drawable.get_coded));
                    tvGetcode.setTextColor(getResources().getColor(R.color.color_a6));
                    countdownThread = new Thread(new Runnable() {
                        @Override
                        public void run() {

                            // Each pass posts a tick, sleeps one second and decrements, so 60 runs
                            // take about a minute; an interrupt from onDestroy ends the thread
                            // without sending 1002.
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
                } else {
                    ToastUtils.toast("请输入正确手机号");
                    return;
                }
                // Called only after the countdown has started; the else branch returns first.
                presenter.getCode(etPhone.getText().toString());

                break;
        }
    }

    /**
     * Only afterTextChanged does work, so setLogin runs once per edit, after the text has been
     * committed.
     */
    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            setLogin();
        }
    };

    //获取wx数据
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEventMessag(MessageEvent event) {
        // Delivered on the main thread because of ThreadMode.MAIN, so the loading dialog can be
        // shown here; events whose msg is not WX are ignored.
        if (MessageEvent.WX.equals(event.getMsg())) {
            startLoading("登录中");
            String code = event.getContent();
            presenter.weixinLogin(code, JPushInterface.getRegistrationID(context));
        }
    }

    /**
     * Sets can_login and the button background together, so the two always stay in step; only
     * password mode also toggles the delete icon.
     */
    private void setLogin() {
        if (type.equals("0")) {
            if (Utils.isEmpty(etPassword)) {
                // INVISIBLE rather than GONE keeps the icon's space, so the password row does not
                // shift when the icon appears.
                imgDelete.setVisibility(View.INVISIBLE);
            } else {
                imgDelete.setVisibility(View.VISIBLE);
            }
            if (Utils.isEmpty(etAccount) || Utils.isEmpty(etPassword)) {
                tvLogin.setBackground(getResources().getDrawable(R.drawable.login_no));
                can_login = "0";

            } else {
                tvLogin.setBackground(getResources().getDrawable(R.drawable.login_yes));
                can_login = "1";
            }
        } else {
            if (Utils.isEmpty(etPhone) || Utils.isEmpty(etCode)) {
                tvLogin.setBackground(getResources().getDrawable(R.drawable.login_no));
                can_login = "0";
            } else {
                tvLogin.setBackground(getResources().getDrawable(R.drawable.login_yes));
                can_login = "1";
            }
        }
    }

    /**
     * A result where both the request and result codes are 1001 replays the WeChat tap through
     * performClick, which goes through the same agree and install checks.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1001 && resultCode == 1001) {
            imgWx.performClick();
        }
    }

    @Override
    protected void onDestroy() {
        // Interrupting makes the worker's sleep throw, so it returns without posting 1002.
        if (countdownThread != null) {
            countdownThread.interrupt();
        }
        // Passing null drops every queued 1001/1002 tick, so none of them runs against a destroyed
        // activity.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
