/*
 * The page talks to the device only through EventBus: it posts request events, and getEventMessag,
 * registered for the activity's lifetime, fills the labels when answers arrive on the main thread.
 * Whether a device is connected is read from the stored deviceName value on each call, not from a
 * cached flag. The received firmware version is kept in a field and handed to the settings page,
 * which reports back with a result code.
 */
package com.xy.ytt.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.xy.ytt.R;
import com.xy.ytt.base.BaseActivity;
import com.xy.ytt.base.EmptyPresenter;
import com.xy.ytt.base.EmptyView;
import com.xy.ytt.base.MessageEvent;
import com.xy.ytt.base.MyApplication;
import com.xy.ytt.mvp.voice.DeviceVoiceActivity;
import com.xy.ytt.utils.Utils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The bound device's page: connection state (extra "frozen": "1" frozen), battery and firmware
 * version asked from the device through MainActivity (GETPOWER / GETVERSION, answered by
 * DEVICEPOWER / DEVUCEVERSION), recordings and settings. A 1001 from the settings (unbound or
 * frozen) is passed up and closes this page.
 */
public class MyDeviceActivity extends BaseActivity<EmptyPresenter> implements EmptyView {
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.tv_power)
    TextView tvPower;
    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.ll_voice)
    LinearLayout llVoice;
    @BindView(R.id.ll_setting)
    LinearLayout llSetting;
    /**
     * Extra from the starting intent; only the exact string "1" counts as frozen, and a missing
     * extra (null) counts as not frozen.
     */
    private String frozen;
    /**
     * Starts empty so the settings page gets an empty version if the device has not answered yet.
     */
    private String version = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mydevice, "安全小天使");
        ButterKnife.bind(this);
        // Registered before askDevice posts its requests, so any answer that comes back is
        // received; the matching unregister is in onDestroy.
        EventBus.getDefault().register(this);
        // askDevice reads frozen, which initView stores; until then frozen is null and the device
        // counts as not frozen.
        askDevice();
    }

    @Override
    protected EmptyPresenter createPresenter() {
        return new EmptyPresenter();
    }

    @Override
    protected void initView() {
        frozen = getIntent().getStringExtra("frozen");
        setState();
    }

    private boolean connected() {
        return !Utils.isEmpty(MyApplication.getInstance().getStringValue("deviceName"));
    }

    private void setState() {
        String name = MyApplication.getInstance().getStringValue("deviceName");
        tvName.setText(Utils.isEmpty(name) ? "安全小天使" : name);
        // Frozen wins over connected: a frozen device with a stored name still shows the frozen
        // label and keeps its previous power text, which only the not-connected branch clears.
        if ("1".equals(frozen)) {
            tvState.setText("已冻结");
        } else if (connected()) {
            tvState.setText("已连接");
        } else {
            tvState.setText("未连接");
            tvPower.setText("");
        }
    }

    // Only a connected device can answer, so nothing is asked otherwise.
    private void askDevice() {
        if (connected() && !"1".equals(frozen)) {
            EventBus.getDefault().post(new MessageEvent(MessageEvent.GETPOWER));
            EventBus.getDefault().post(new MessageEvent(MessageEvent.GETVERSION));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEventMessag(MessageEvent event) {
        if (MessageEvent.DEVICEPOWER.equals(event.getMsg())) {
            tvPower.setText(event.getContent() + "%");
        }
        if (MessageEvent.DEVUCEVERSION.equals(event.getMsg())) {
            // Shown and handed on as DeviceSettingActivity compares it: "v" + the device's answer.
            version = "v" + event.getContent();
            tvVersion.setText(version);
        }
        // After a bind or a disconnect the state labels are rebuilt from the stored name and, when
        // a connected, unfrozen device remains, power and version are requested again.
        if (MessageEvent.BINDSUCCESS.equals(event.getMsg()) || MessageEvent.DISCONNECTED.equals(event.getMsg())) {
            setState();
            askDevice();
        }
    }

    @OnClick({R.id.ll_voice, R.id.ll_setting})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_voice:
                startActivity(new Intent(context, DeviceVoiceActivity.class));
                break;
            case R.id.ll_setting:
                // Started for a result so 1001 and 1002 come back to onActivityResult below.
                Intent intent = new Intent(context, DeviceSettingActivity.class);
                intent.putExtra("version", version);
                startActivityForResult(intent, 1001);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1001 && resultCode == 1001) {
            setResult(1001);
            finish();
        }
        // 1002: the firmware was updated, so its version is asked again.
        if (requestCode == 1001 && resultCode == 1002) {
            askDevice();
        }
    }

    @Override
    protected void onDestroy() {
        // Pairs with the register in onCreate so the bus stops calling this destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void startLoading(String msg) {

    }

    @Override
    public void stopLoading() {

    }
}
