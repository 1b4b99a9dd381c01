package com.xy.ytt.dialog;

import android.content.Context;
import android.os.Handler;

/**
 * Update prompt for the app (MainActivity) and the device firmware (DeviceSettingActivity).
 * tv_sure posts 1001 and the caller downloads the new version with DownloadUtils; tv_cancel posts
 * 1002, which MainActivity answers by finishing, so the app update cannot be skipped. Back and
 * outside touches are ignored for the same reason.
 */
public class UpdataDialog extends AllDialog {

    public UpdataDialog(Context context, Handler handler) {
        super(context, handler);
    }

    public UpdataDialog builder() {
        build("发现新版本", "有新版本可以使用，请更新后使用", "取消", "立即更新", 1001, 1002, false);
        return this;
    }
}
