package com.xy.ytt.dialog;

import android.content.Context;
import android.os.Handler;

/**
 * Asks before the bound device is unbound. Confirming posts 4001.
 */
public class DeviceDeleteDialog extends AllDialog {

    public DeviceDeleteDialog(Context context, Handler handler) {
        super(context, handler);
    }

    public DeviceDeleteDialog builder() {
        build("解绑设备", "解绑后将无法接收该设备的预警消息，确定解绑设备？", "取消", "解绑", 4001, -1, true);
        return this;
    }
}
