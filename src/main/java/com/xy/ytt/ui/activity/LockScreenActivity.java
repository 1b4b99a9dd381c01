/*
 * Shows a lock screen that stays up until a fingerprint is accepted or the user takes the other
 * button. onCreate styles the status bar, stores "isLocking" as true in application storage and
 * starts a scan through initLock. On success the callback clears both "isLocking" and "lock" and
 * finishes the activity. An authentication error nulls the manager, which is what lets a tap on
 * the lock text start a new scan. The other button clears "isLocking", cancels the scan and posts
 * a LAYOUT MessageEvent on the default EventBus without finishing this activity. The back key is
 * swallowed so the screen cannot be dismissed that way.
 */
package com.xy.ytt.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.xy.ytt.R;
import com.xy.ytt.base.MessageEvent;
import com.xy.ytt.base.MyApplication;
import com.xy.ytt.utils.LogUtils;
import com.xy.ytt.utils.ToastUtils;
import com.xy.ytt.view.LoadingDialog;

import org.greenrobot.eventbus.EventBus;

public class LockScreenActivity extends Activity {

    @BindView(R.id.tv_lock)
    TextView tvLock;
    @BindView(R.id.tv_other)
    TextView tvOther;

    public LoadingDialog loadingDialog;//加载动画

    /**
     * Fingerprint service handle. It is null before initLock, after an authentication error, or
     * when the service is unavailable, and the lock button only restarts authentication while it
     * is null.
     */
    private FingerprintManager manager;

    /**
     * Signal for the running scan; it is cancelled in onDestroy and on the other-button path so
     * the sensor stops listening.
     */
    private CancellationSignal cancellationSignal;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Window window = getWindow();
        // Let the window draw the system bar backgrounds
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.WHITE);
        // White has luminance 1.0, so the light status bar flag is applied, giving dark icons that
        // stay visible on the white bar.
        if (ColorUtils.calculateLuminance(Color.WHITE) >= 0.5) {//If luminance is >= 0.5
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } else {
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }

        setContentView(R.layout.activity_lockscreen);
        // Stored before the scan starts; only a successful match or the other button resets it to
        // false.
        MyApplication.getInstance().setBooleanValue("isLocking", true);
        ButterKnife.bind(this);
        initLock();
    }

    @Override
    protected void onDestroy() {
        if (cancellationSignal != null) {
            cancellationSignal.cancel();
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Returning false without calling super leaves the key event untracked, so the default
            // back handling that would finish the activity does not start.
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick({R.id.tv_lock, R.id.tv_other})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_lock:
                // A scan is restarted only after an error has nulled the manager; while one is
                // still running the tap does nothing, which avoids a second authenticate call.
                if (manager == null) {
                    initLock();
                }
                break;
            case R.id.tv_other:
                MyApplication.getInstance().setBooleanValue("isLocking", false);
                if (cancellationSignal != null) {
                    cancellationSignal.cancel();
                }
                EventBus.getDefault().post(new MessageEvent(MessageEvent.LAYOUT));
                break;
        }
    }

    private void initLock() {
        ToastUtils.toast("指纹验证开启");
        manager = (FingerprintManager) getSystemService(Context.FINGERPRINT_SERVICE);
        if (manager == null) {
            return;
        }
        cancellationSignal = new CancellationSignal();
        // No crypto object is passed, so success only confirms that an enrolled finger matched,
        // without unlocking any key.
        manager.authenticate(null, cancellationSignal, 0, authenticationCallback, null);
    }

    FingerprintManager.AuthenticationCallback authenticationCallback = new FingerprintManager.AuthenticationCallback() {
        @Override
        public void onAuthenticationError(int errMsgId, CharSequence errString) {
            //错误回调 多次尝试失败后进入此方法，并且不能继续调用验证
            manager = null;
            LogUtils.e("onAuthenticationError");
            ToastUtils.toast("验证失败,请重新登录");
        }

        @Override
        public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
            //帮助回调
            LogUtils.e("onAuthenticationHelp");
        }

        @Override
        public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
            //验证成功
            LogUtils.e("onAuthenticationSucceeded");
            MyApplication.getInstance().setBooleanValue("isLocking", false);
            MyApplication.getInstance().setBooleanValue("lock", false);
            ToastUtils.toast("验证成功");
            // Both flags are cleared before finishing, so later reads of "isLocking" or "lock"
            // return false.
            finish();
        }

        @Override
        public void onAuthenticationFailed() {
            //验证失败，可以继续验证
            LogUtils.e("onAuthenticationFailed");
        }
    };
}
