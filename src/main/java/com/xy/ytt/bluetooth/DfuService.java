package com.xy.ytt.bluetooth;

import android.app.Activity;

import com.xy.ytt.ui.activity.DeviceSettingActivity;

import no.nordicsemi.android.dfu.DfuBaseService;

/**
 * Nordic firmware-update service for the device; its notification leads back to the device
 * settings screen, where the user starts an update.
 */
public class DfuService extends DfuBaseService {

    @Override
    protected Class<? extends Activity> getNotificationTarget() {
        return DeviceSettingActivity.class;
    }
}
