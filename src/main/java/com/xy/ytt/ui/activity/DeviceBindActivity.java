/*
 * Binds a device to the current user. The user supplies a device name by QR scan or manual entry,
 * and the server is searched for it. If the device is new, or is neither frozen nor held by a
 * doctor, a BIND event is posted and a 60-second countdown runs on a non-cancelable loading
 * dialog. Timer ticks, dialog choices and timeouts reach the UI through one Handler keyed by
 * message codes. A DEVUCEVERSION event cancels the countdown and saves the device under this user;
 * a BINDFAIL event, or the countdown reaching zero, stops the loading instead.
 */
package com.xy.ytt.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.xy.ytt.R;
import com.xy.ytt.base.AppConfig;
import com.xy.ytt.base.BaseActivity;
import com.xy.ytt.base.BaseBean;
import com.xy.ytt.base.BasePresenter;
import com.xy.ytt.base.EmptyView;
import com.xy.ytt.base.MessageEvent;
import com.xy.ytt.base.MyApplication;
import com.xy.ytt.dialog.DeviceFindDialog;
import com.xy.ytt.mvp.choosegoods.ChooseGoodsActivity;
import com.xy.ytt.network.ApiCallBack;
import com.xy.ytt.ui.bean.DeviceBean;
import com.xy.ytt.utils.LogUtils;
import com.xy.ytt.utils.ToastUtils;
import com.xy.ytt.utils.Utils;
import com.yzq.zxinglibrary.android.CaptureActivity;
import com.yzq.zxinglibrary.bean.ZxingConfig;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DeviceBindActivity extends BaseActivity<DeviceBindActivity.DeviceBindPresenter> implements EmptyView {
    @BindView(R.id.tv_next)
    TextView tvNext;
    /**
     * Seconds left in the current bind. startCountdown resets it to 60, and the timer thread
     * decrements it.
     */
    private int countdown = 60;
    /**
     * The countdown timer. It is cancelled on a version event, on BINDFAIL, at zero and in
     * onDestroy.
     */
    private Timer timer;
    /**
     * The device name from the scan or the edit screen. deviceSearch reads it, and it is sent as
     * the BIND event's content.
     */
    private String name;

    /**
     * A Handler built without a Looper binds to the thread that creates the activity, the main
     * thread. The timer thread and the dialogs therefore post codes here instead of touching views
     * themselves.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            // 1001 opens the QR scanner. Its result returns to onActivityResult under request code
            // 1001.
            if (msg.what == 1001) {
                Intent intent = new Intent(context, CaptureActivity.class);
                ZxingConfig config = new ZxingConfig();
                config.setShowbottomLayout(false);
                config.setReactColor(R.color.color_theme);
                config.setScanLineColor(R.color.color_theme);
                intent.putExtra("zxingConfig", config);
                startActivityForResult(intent, 1001);
            }

            // 1002 opens manual entry, also with request code 1001. onActivityResult separates the
            // two launches by result code.
            if (msg.what == 1002) {
                Intent intent = new Intent(context, EditActivity.class);
                intent.putExtra("type", "4");
                intent.putExtra("title", "设备号");
                intent.putExtra("content", "");
                startActivityForResult(intent, 1001);
            }
            // 1003 and 9002 do the same thing: stop the scan through STOPSCAN, close the dialog
            // and show the timeout toast.
            if (msg.what == 1003) {
                MessageEvent messageEvent = new MessageEvent(MessageEvent.STOPSCAN);
                EventBus.getDefault().post(messageEvent);
                stopLoading();
                ToastUtils.toast("连接超时,请确认设备是否开机");
            }

            if (msg.what == 9001) {
                // One countdown tick. The title shows countdown as it stands when the message is
                // handled, not when it was sent.
                loadingDialog.setTitle("绑定中" + countdown);
            }
            if (msg.what == 9002) {
                MessageEvent messageEvent = new MessageEvent(MessageEvent.STOPSCAN);
                EventBus.getDefault().post(messageEvent);
                stopLoading();
                ToastUtils.toast("连接超时,请确认设备是否开机");
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_devicebind, "绑定设备");
        getDoingView().setText("购买");
        getDoingView().setVisibility(View.VISIBLE);
        ButterKnife.bind(this);
        // Registering here lets DEVUCEVERSION and BINDFAIL events reach getEventMessag during a
        // bind. onDestroy unregisters.
        EventBus.getDefault().register(this);
    }

    @Override
    public void doing() {
        startActivity(new Intent(context, ChooseGoodsActivity.class));
    }

    @Override
    protected DeviceBindPresenter createPresenter() {
        return new DeviceBindPresenter(this);
    }

    @Override
    protected void initView() {
        tvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog gets the handler, and the user's choice comes back as a message code.
                DeviceFindDialog dialog = new DeviceFindDialog(context, handler);
                dialog.builder().show();
            }
        });

    }

    @Override
    public void startLoading(String title) {
        // The user cannot dismiss the dialog while a bind and its countdown run. Only stopLoading
        // closes it.
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setCancelable(false);
        loadingDialog.setTitle(title);
        loadingDialog.show();
    }

    @Override
    public void stopLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1001 covers three launches: the scanner, the edit screen and
        // DeviceSuccessActivity. RESULT_OK means a scan, whose text is under "codedContent".
        if (resultCode == RESULT_OK) {
            if (requestCode == 1001) {
                startLoading("绑定中");
                name = data.getStringExtra("codedContent");
                presenter.deviceSearch();
            }
        }
        if (requestCode == 1001) {
            // Result 1001 comes from the success screen. It is passed on to this activity's
            // caller, and the activity closes.
            if (resultCode == 1001) {
                setResult(1001);
                finish();
            }
            // Manual entry returns the typed name under "result". The same search follows as after
            // a scan.
            if (resultCode == AppConfig.EDIT_RESULT) {
                startLoading("绑定中");
                name = data.getStringExtra("result");
                presenter.deviceSearch();
            }
        }
    }

    /**
     * MAIN thread mode delivers events on the UI thread, so the dialog and presenter calls here
     * run there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEventMessag(MessageEvent event) {
        // The version event means the device answered. Cancelling the timer keeps 9002 from
        // firing. The device is then saved with the UUID and name from application values and
        // fixed flags IF_ONLINE 0, AUDIO_STATUS 1 and STATUS 0.
        if (MessageEvent.DEVUCEVERSION.equals(event.getMsg())) {
            if (timer != null) {
                timer.cancel();
            }
            Map<String, String> map = new HashMap<>();
            map.put("VERSION", event.getContent());
            map.put("UUID", MyApplication.getInstance().getStringValue("deviceUUID"));
            map.put("IF_ONLINE", "0");
            map.put("AUDIO_STATUS", "1");
            map.put("STATUS", "0");
            map.put("NAME", MyApplication.getInstance().getStringValue("deviceName"));
            presenter.deviceSave(map);
        }
        // A failed bind stops the countdown and closes the dialog without a toast.
        if (MessageEvent.BINDFAIL.equals(event.getMsg())) {
            if (timer != null) {
                timer.cancel();
            }
            stopLoading();
        }
    }

    /** Counts the 60 s of a bind down on the loading dialog, then gives up (9002). */
    private void startCountdown() {
        // schedule(task, 0, 1000) ticks at once and then every second. Trace: ticks with countdown
        // 60 down to 1 send 60 messages of 9001; the 61st tick, about 60 s in, finds 0, cancels
        // and sends 9002.
        countdown = 60;
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (countdown > 0) {
                    handler.sendEmptyMessage(9001);
                    countdown--;
                } else {
                    // Cancelling from inside run is allowed by Timer, and no later tick runs.
                    timer.cancel();
                    handler.sendEmptyMessage(9002);
                }
            }
        }, 0, 1000);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        // Cancelling first stops new ticks. Clearing the queue then drops pending 9001 and 9002
        // messages, so none reach this activity after it is destroyed.
        if (timer != null) {
            timer.cancel();
        }
        handler.removeCallbacksAndMessages(null);
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        super.onDestroy();
    }

    /**
     * An inner class, so callbacks can read name and call startCountdown and
     * startActivityForResult on the activity.
     */
    class DeviceBindPresenter extends BasePresenter<EmptyView> {
        public DeviceBindPresenter(EmptyView view) {
            attachView(view);
        }

        //查询设备
        public void deviceSearch() {
            // The search is by NAME only, with empty ids. Page 1 with a size of 9999 brings all
            // matches in one page.
            Map<String, String> map = new HashMap<>();
            map.put("DEVICE_ID", "");
            map.put("DOCTOR_ID", "");
            map.put("NAME", name);
            map.put("currentPage", "1");
            map.put("showCount", "9999");
            subscribe(apiService.deviceSearch(map), new ApiCallBack<DeviceBean>() {
                @Override
                public void onSuccess(DeviceBean bean) {
                    //未查到设备，发起绑定并开始倒计时
                    if (bean.getData().getResult_list().size() == 0) {

                        MessageEvent messageEvent = new MessageEvent(MessageEvent.BIND);
                        messageEvent.setContent(name);
                        EventBus.getDefault().post(messageEvent);

                        startCountdown();

                    } else {

                        // Only the first match is checked. IS_FROZEN "1" refuses the device; an
                        // empty DOCTOR_ID means it is free to bind; otherwise it is already bound.
                        DeviceBean deviceBean = bean.getData().getResult_list().get(0);
                        if (deviceBean.getIS_FROZEN().equals("1")) {
                            ToastUtils.toast("该设备已被冻结");
                            view.stopLoading();
                        } else {
                            if (Utils.isEmpty(deviceBean.getDOCTOR_ID())) {
                                MessageEvent messageEvent = new MessageEvent(MessageEvent.BIND);
                                messageEvent.setContent(name);
                                EventBus.getDefault().post(messageEvent);

                                startCountdown();
                            } else {
                                ToastUtils.toast("该设备已被绑定,无法连接");
                                view.stopLoading();
                            }
                        }
                    }
                }

                @Override
                public void onFail(String message) {
                    // On failure no BIND event is posted and no countdown starts.
                    LogUtils.e(message);
                    ToastUtils.toast(message);
                    view.stopLoading();
                }
            });
        }

        //绑定设备
        public void deviceSave(Map<String, String> map) {
            // Adds the current user as DOCTOR_ID to the caller's map, replacing any value under
            // that key.
            map.put("DOCTOR_ID", userId);
            subscribe(apiService.deviceSave(map), new ApiCallBack<BaseBean>() {
                @Override
                public void onSuccess(BaseBean bean) {
                    // The success screen opens under request 1001. Its result 1001 finishes this
                    // activity.
                    Intent intent = new Intent(context, DeviceSuccessActivity.class);
                    startActivityForResult(intent, 1001);
                }

                @Override
                public void onFail(String message) {
                    ToastUtils.toast(message);
                    LogUtils.e(message);
                    view.stopLoading();
                }
            });
        }

    }
}
