/*
 * These tests drive the sign-in flows through real activities under Robolectric. Each test builds
 * a screen, types and clicks through helpers inherited from AppTest, and waits on a condition. It
 * then checks which activity was started next, the latest toast or dialog, the app's log, and the
 * records the test server holds. MyApplication's stored values, such as "userId" and "agree",
 * carry state from one screen to the next. So a test must write them before it builds the screen
 * that reads them.
 */
package com.xy.ytt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Bundle;

import com.alibaba.fastjson.JSONObject;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.xy.ytt.base.MyApplication;
import com.xy.ytt.mvp.bingwx.BindWXActivity;
import com.xy.ytt.mvp.login.LoginActivity;
import com.xy.ytt.mvp.main.MainActivity;
import com.xy.ytt.mvp.register.RegisterActivity;
import com.xy.ytt.ui.activity.StartActivity;
import com.xy.ytt.wxapi.WXEntryActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** Section A: start, consent, register, the three ways to log in, password reset, log out. */
public class SignInTest extends AppTest {
    @Test
    public void startOpensLoginWithoutUserAndMainWithOne() {
        // StartActivity chooses its next screen while it is set up, so the stored userId must be
        // written before each build. An empty id leads to LoginActivity, and a non-empty one such
        // as "42" leads to MainActivity.
        MyApplication.getInstance().setStringValue("userId", "");
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        assertEquals(LoginActivity.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());

        MyApplication.getInstance().setStringValue("userId", "42");
        start = Robolectric.buildActivity(StartActivity.class).setup().get();
        assertEquals(MainActivity.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void consentDialogStoresAgreementOrKeepsAsking() {
        LoginActivity screen = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The consent dialog is already up once LoginActivity is set up, before anything is typed.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.tv_cancel).performClick();
        waitFor(() -> true);
        type(screen, R.id.et_account, "13900000000");
        type(screen, R.id.et_password, "secret1");
        click(screen, R.id.tv_login);
        // Once consent is cancelled, a login attempt brings up a new dialog instance instead of
        // logging in.
        Dialog again = ShadowDialog.getLatestDialog();
        assertNotSame(dialog, again);
        assertTrue(again.isShowing());
        click(screen, R.id.tv_register);
        // Without consent, the register button starts no activity.
        assertNull(shadowOf(screen).getNextStartedActivity());

        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        // Agreeing stores the boolean "agree" in MyApplication. Register is tried only after that
        // value is seen.
        waitFor(() -> MyApplication.getInstance().getBoolValue("agree"));
        click(screen, R.id.tv_register);
        assertEquals(RegisterActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void registerThenLogInWithPassword() {
        // register returns the phone number it signed up, and later steps log in with it.
        String phone = register("secret1");
        passwordLogin(phone, "secret1");
        // the password goes in the request body, not in an address that the app logs
        assertTrue(ShadowLog.getLogs().stream().noneMatch(log -> log.msg.contains("secret1")));

        // A second LoginActivity shows that a wrong password leaves the screen open with the
        // wrong-password toast.
        LoginActivity screen = login();
        type(screen, R.id.et_account, phone);
        type(screen, R.id.et_password, "wrong11");
        click(screen, R.id.tv_login);
        waitForToast("密码错误");
        assertFalse(screen.isFinishing());
    }

    @Test
    public void registeringWithoutCodeFails() {
        // Every field is left empty, and the toast that comes back asks for the verification code.
        RegisterActivity screen = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        click(screen, R.id.tv_register);
        waitForToast("请输入验证码");
    }

    @Test
    public void logInWithSmsCode() {
        String phone = register("secret1");
        LoginActivity screen = login();
        click(screen, R.id.tv_tocode);
        // a number one digit short is refused, and no code is sent to it
        String shortPhone = phone.substring(1);
        type(screen, R.id.et_phone, shortPhone);
        click(screen, R.id.tv_getcode);
        // The toast is checked at once, before any network wait, because the refusal happens on
        // the screen itself.
        assertEquals("请输入正确手机号", ShadowToast.getTextOfLatestToast());
        // Pending requests are allowed to finish first, so a code sent to the short number would
        // already be on the server.
        waitForNetwork();
        assertNull(server.lastCode(shortPhone));
        type(screen, R.id.et_code, requestCode(screen, phone));
        click(screen, R.id.tv_login);
        waitFor(screen::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void weChatLoginBindsANewAccountThenLogsIn() {
        LoginActivity screen = login();
        // nanoTime makes the WeChat code new on each run, so the first delivery meets an account
        // that is not yet bound.
        String wxCode = "wx" + System.nanoTime();
        deliverWeChatAuth(wxCode);
        // The bind screen is started for a result, so only the for-result queue shows it.
        waitFor(() -> shadowOf(screen).peekNextStartedActivityForResult() != null);
        BindWXActivity bind = next(screen, BindWXActivity.class);
        String phone = newPhone();
        type(bind, R.id.et_code, requestCode(bind, phone));
        type(bind, R.id.et_password, "secret1");
        type(bind, R.id.et_repassword, "secret1");
        click(bind, R.id.tv_register);
        waitFor(bind::isFinishing);
        // 1001 is the result code this test expects from the bind screen after a successful bind.
        assertEquals(1001, shadowOf(bind).getResultCode());

        // Delivering the same WeChat code again now finds the bound account, and LoginActivity
        // finishes into MainActivity.
        deliverWeChatAuth(wxCode);
        waitFor(screen::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertFalse(userId().isEmpty());
    }

    /** WeChat answers an auth request by handing WXEntryActivity a SendAuth.Resp. */
    private static void deliverWeChatAuth(String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = code;
        // errCode 0 is the WeChat SDK's success code.
        resp.state = "wx_login";
        resp.errCode = 0;
        Bundle bundle = new Bundle();
        // The response travels as intent extras so WXEntryActivity sees it during setup. onResp is
        // then called directly with a Resp rebuilt from the same bundle.
        resp.toBundle(bundle);
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, new Intent().putExtras(bundle)).setup().get();
        entry.onResp(new SendAuth.Resp(bundle));
    }

    @Test
    public void resetPasswordBySmsThenLogInWithTheNewOne() {
        String phone = register("secret1");
        passwordLogin(phone, "secret1");
        com.xy.ytt.mvp.setting.SettingActivity settings = Robolectric.buildActivity(com.xy.ytt.mvp.setting.SettingActivity.class).setup().get();
        // The password item is clicked only after the user bean for this phone has loaded.
        waitFor(() -> MyApplication.getInstance().getUserBean() != null && phone.equals(MyApplication.getInstance().getUserBean().getPHONE()));
        click(settings, R.id.ll_password);
        com.xy.ytt.mvp.changepassword.ChangePasswordActivity change = next(settings, com.xy.ytt.mvp.changepassword.ChangePasswordActivity.class);
        click(change, R.id.tv_getcode);
        Object presenter = field(change, "presenter");
        // The test reads the presenter's private "bean" field by reflection and waits for it to be
        // set before taking the server's last code for this phone.
        waitFor(() -> field(presenter, "bean") != null);
        stopCountdown(change);
        type(change, R.id.et_code, server.lastCode(phone));
        type(change, R.id.et_password, "newpass1");
        type(change, R.id.et_repassword, "newpass1");
        click(change, R.id.tv_register);
        waitForToast("修改成功");
        // The new password, like the first one, must not appear in any log line.
        assertTrue(ShadowLog.getLogs().stream().noneMatch(log -> log.msg.contains("newpass1")));
        passwordLogin(phone, "newpass1");
    }

    @Test
    public void logOutFromSettings() {
        MainActivity main = signIn();
        click(main, R.id.ll_set);
        // SettingActivity is built from the very intent that main started for a result, so its
        // result belongs to that request.
        Intent open = shadowOf(main).getNextStartedActivityForResult().intent;
        com.xy.ytt.mvp.setting.SettingActivity settings = Robolectric.buildActivity(com.xy.ytt.mvp.setting.SettingActivity.class, open).setup().get();
        click(settings, R.id.tv_layout);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        waitFor(settings::isFinishing);
        // Activities built separately do not pass results to each other, so the test hands the
        // settings result code back to main by hand.
        shadowOf(main).receiveResult(open, shadowOf(settings).getResultCode(), null);
        waitFor(() -> userId().isEmpty());
        // The login screen is looked for among activities started from the application, not from
        // main.
        assertEquals(LoginActivity.class.getName(), shadowOf(MyApplication.getInstance()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void accountClosedOnTheServerForcesLogout() {
        String phone = register("secret1");
        Intent open = passwordLogin(phone, "secret1");
        for (JSONObject doctor : server.rows("doctors")) {
            // The server's doctor row is changed in place, so the next request for this phone sees
            // ACCOUNT_STATUS "0".
            if (phone.equals(doctor.getString("PHONE"))) doctor.put("ACCOUNT_STATUS", "0");
        }
        // MainActivity opens with the intent that passwordLogin returned, as it would after a real
        // login.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, open).setup();
        waitFor(() -> userId().isEmpty());
        Intent login = shadowOf(MyApplication.getInstance()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // the finished main screen no longer listens to Bluetooth
        main.destroy();
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED)).isEmpty());
    }
}
