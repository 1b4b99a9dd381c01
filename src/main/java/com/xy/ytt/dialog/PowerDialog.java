package com.xy.ytt.dialog;

import android.content.Context;
import android.os.Handler;

import com.xy.ytt.base.MyApplication;

/**
 * Asks the user to exempt the app from battery optimisation. tv_sure posts 6001 (the caller opens
 * PowerSettingActivity); tv_cancel ("不再提示") stores "powerdialog" so MainActivity stops asking.
 */
public class PowerDialog extends AllDialog {

    public PowerDialog(Context context, Handler handler) {
        super(context, handler);
    }

    public PowerDialog builder() {
        build("电池优化", "为保证设备预警及时送达，请关闭本应用的电池优化", "不再提示", "去设置", 6001, -1, true);
        return this;
    }

    @Override
    protected void onCancel() {
        MyApplication.getInstance().setStringValue("powerdialog", "1");
    }
}
