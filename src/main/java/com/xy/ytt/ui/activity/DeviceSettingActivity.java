/*
 * Offers settings for the bound device: unbind, freeze, firmware update and two help pages. The
 * confirm dialogs and the download helper get one Handler, and the message codes they post start
 * the matching presenter call or update step. An update compares the server version with the one
 * passed in the Intent, downloads the package to dfu.zip in the app's external files directory,
 * then hands it to the Nordic DFU library, whose progress listener drives the loading dialog. A
 * successful freeze is followed by an unbind, and a successful unbind posts DISCONNECT, returns
 * result 1001 and closes the screen.
 */
package com.xy.ytt.ui.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.xy.ytt.R;
import com.xy.ytt.base.BaseActivity;
import com.xy.ytt.base.BaseBean;
import com.xy.ytt.base.BasePresenter;
import com.xy.ytt.base.EmptyView;
import com.xy.ytt.base.MessageEvent;
import com.xy.ytt.base.MyApplication;
import com.xy.ytt.bluetooth.DfuService;
import com.xy.ytt.dialog.AllDialog;
import com.xy.ytt.dialog.DeviceDeleteDialog;
import com.xy.ytt.dialog.UpdataDialog;
import com.xy.ytt.network.ApiCallBack;
import com.xy.ytt.ui.bean.DeviceVersionBean;
import com.xy.ytt.utils.DownloadUtils;
import com.xy.ytt.utils.LogUtils;
import com.xy.ytt.utils.ToastUtils;
import com.xy.ytt.utils.Utils;

import java.io.File;

import no.nordicsemi.android.dfu.DfuProgressListener;
import no.nordicsemi.android.dfu.DfuServiceInitiator;
import no.nordicsemi.android.dfu.DfuServiceListenerHelper;

import org.greenrobot.eventbus.EventBus;

public class DeviceSettingActivity extends BaseActivity<DeviceSettingActivity.DeviceSettingPresenter> implements EmptyView {
    @BindView(R.id.rl_unbind)
    RelativeLayout rlUnbind;
    @BindView(R.id.rl_frozen)
    RelativeLayout rlFrozen;
    @BindView(R.id.rl_update)
    RelativeLayout rlUpdate;
    @BindView(R.id.rl_explain)
    RelativeLayout rlExplain;
    @BindView(R.id.rl_question)
    RelativeLayout rlQuestion;

    /**
     * Rebuilt for each update in initDFU.
     */
    private DfuServiceInitiator starter;
    /**
     * Comes from the Intent and is compared with a "v" prefix added to the server value. Once an
     * update is offered, it is replaced by the server value.
     */
    private String version;
    /**
     * Set on message 1001 and read on 9000, so the download must come before DFU starts.
     */
    private File file;
    /**
     * Set by deviceNewVersion before the update dialog shows, and read when message 1001 starts
     * the download.
     */
    private String url;

    /**
     * Registered in initView and unregistered in onDestroy. Only progress, completion, abort and
     * error change the UI; the other callbacks only log.
     */
    private final DfuProgressListener mDfuProgressListener = new DfuProgressListener() {
        @Override
        public void onDeviceConnecting(String deviceAddress) {
            LogUtils.e("onDeviceConnecting");
        }

        @Override
        public void onDeviceConnected(String deviceAddress) {
            LogUtils.e("onDeviceConnected");
        }

        @Override
        public void onDfuProcessStarting(String deviceAddress) {
            LogUtils.e("onDfuProcessStarting");
        }

        @Override
        public void onDfuProcessStarted(String deviceAddress) {
            LogUtils.e("onDfuProcessStarted");
        }

        @Override
        public void onEnablingDfuMode(String deviceAddress) {
            LogUtils.e("onEnablingDfuMode");
        }

        @Override
        public void onProgressChanged(String deviceAddress, int percent, float speed, float avgSpeed, int currentPart, int partsTotal) {
            LogUtils.e("升级中" + percent + "%");
            // The percent shown in the dialog title tracks upload progress.
            loadingDialog.setTitle("升级中" + percent + "%");
        }

        @Override
        public void onFirmwareValidating(String deviceAddress) {
            LogUtils.e("onFirmwareValidating");
        }

        @Override
        public void onDeviceDisconnecting(String deviceAddress) {
            LogUtils.e("onDeviceDisconnecting");
        }

        @Override
        public void onDeviceDisconnected(String deviceAddress) {
            LogUtils.e("onDeviceDisconnected");
        }

        @Override
        public void onDfuCompleted(String deviceAddress) {
            // Result 1002 reports the updated firmware to the caller; the screen stays open.
            setResult(1002);
            LogUtils.e("升级成功");
            ToastUtils.toast("升级成功");
            stopLoading();
        }

        @Override
        public void onDfuAborted(String deviceAddress) {
            LogUtils.e("升级失败");
            ToastUtils.toast("升级失败");
            stopLoading();
        }

        @Override
        public void onError(String deviceAddress, int error, int errorType, String message) {
            LogUtils.e("onError");
            ToastUtils.toast("升级失败");
            stopLoading();
        }
    };

    /**
     * Codes: 1001 downloads the package, 9000 starts DFU on the downloaded file, 9002 stops
     * loading, 4001 unbinds, and 9999 freezes.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1001) {
                startLoading("升级中");
                file = new File(Utils.getExternalFilesDir(context).getAbsolutePath(), "dfu.zip");
                DownloadUtils.download(url, file, handler);
            }
            if (msg.what == 9000) {
                initDFU(file);
            }
            if (msg.what == 9002) {
                stopLoading();
            }

            if (msg.what == 4001) {
                presenter.deviceBindCancel("解绑成功");
            }
            if (msg.what == 9999) {
                presenter.deviceFrozen();
            }

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_devicesetting, "设备设置");
        ButterKnife.bind(this);
    }

    @Override
    protected DeviceSettingPresenter createPresenter() {
        return new DeviceSettingPresenter(this);
    }

    @Override
    protected void initView() {
        // The version is read before any click, so the update row can test it.
        version = getIntent().getStringExtra("version");
        DfuServiceListenerHelper.registerProgressListener(this, mDfuProgressListener);
    }

    @Override
    public void startLoading(String title) {
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setTitle(title);
        loadingDialog.show();
    }

    @Override
    public void stopLoading() {
        loadingDialog.dismiss();
    }

    @OnClick({R.id.rl_unbind, R.id.rl_frozen, R.id.rl_update, R.id.rl_explain, R.id.rl_question})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_unbind:
                DeviceDeleteDialog deviceDeleteDialog = new DeviceDeleteDialog(context, handler);
                deviceDeleteDialog.builder().show();
                break;
            case R.id.rl_frozen:
                AllDialog allDialog = new AllDialog(context, handler);
                allDialog.builder("确定冻结设备？").show();
                break;
            case R.id.rl_update:
                // With no version from the Intent there is nothing to compare, so the update check
                // is skipped silently.
                if (Utils.isEmpty(version)) {
                    return;
                }
                presenter.deviceNewVersion();
                break;
            case R.id.rl_explain:
                Intent intent = new Intent(context, WebViewActivity.class);
                intent.putExtra("link", "http://admin.example/base/login/web/xts");
                startActivity(intent);
                break;
            case R.id.rl_question:
                Intent intent2 = new Intent(context, WebViewActivity.class);
                intent2.putExtra("link", "http://admin.example/base/login/web/xtscjwt");
                startActivity(intent2);
                break;
        }
    }

    private void initDFU(File dfuFile) {
        // The device name and address come from app-wide stored values.
        String deviceName = MyApplication.getInstance().getStringValue("deviceName");
        String deviceAddress = MyApplication.getInstance().getStringValue("deviceAddress");
        starter = new DfuServiceInitiator(deviceAddress);

        starter.setDeviceName(deviceName);
        // setKeepBond keeps the device's bond through the update. The buttonless flag lets the
        // library switch the device into DFU mode through its buttonless Secure DFU service.
        starter.setKeepBond(true);
        starter.setUnsafeExperimentalButtonlessServiceInSecureDfuEnabled(true);
        // The package is given both as a content URI and as a file path.
        starter.setZip(Utils.getUriByFile(context, dfuFile), dfuFile.getAbsolutePath());

        // On Android O and later the service runs without foreground status and without a
        // notification.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            starter.setForeground(false);
            starter.setDisableNotification(true);
        }
        // Runs the update in DfuService. Progress and outcome return through mDfuProgressListener.
        starter.start(this, DfuService.class);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        DfuServiceListenerHelper.unregisterProgressListener(this, mDfuProgressListener);
    }

    /**
     * An inner class sharing version, url and handler with the activity.
     */
    class DeviceSettingPresenter extends BasePresenter<EmptyView> {
        public DeviceSettingPresenter(EmptyView view) {
            attachView(view);
        }

        //查询最新版本
        public void deviceNewVersion() {
            subscribe(apiService.deviceNewVersion(), new ApiCallBack<DeviceVersionBean>() {
                @Override
                public void onSuccess(DeviceVersionBean bean) {

                    // Example: a server value "1.3" with an Intent value "v1.3" matches, so the
                    // toast says the firmware is current. With "v1.2", the activity stores "1.3"
                    // and the URL and shows the update dialog with the handler.
                    if (("v" + bean.getData().getVERSION()).equals(version)) {
                        ToastUtils.toast("已经是最新版本");
                    } else {
                        version = bean.getData().getVERSION();
                        url = bean.getData().getURL();
                        UpdataDialog allDialog = new UpdataDialog(context, handler);
                        allDialog.builder().show();
                    }
                }

                @Override
                public void onFail(String message) {
                    ToastUtils.toast(message);
                    LogUtils.e(message);
                }
            });
        }

        //设备解绑
        public void deviceBindCancel(String message) {
            // The device id comes from app-wide stored values.
            subscribe(apiService.deviceBindCancel(MyApplication.getInstance().getStringValue("deviceId")), new ApiCallBack<BaseBean>() {
                @Override
                public void onSuccess(BaseBean bean) {
                    //设备断连广播
                    MessageEvent messageEvent = new MessageEvent(MessageEvent.DISCONNECT);
                    // DISCONNECT goes out before the screen closes with result 1001 and the given
                    // toast text.
                    EventBus.getDefault().post(messageEvent);
                    setResult(1001);
                    ToastUtils.toast(message);
                    finish();
                }

                @Override
                public void onFail(String error) {
                    ToastUtils.toast(error);
                    LogUtils.e(error);
                }
            });
        }

        //设备冻结
        public void deviceFrozen() {
            // Sends "1" with the device and user ids. On success it unbinds with the freeze
            // message, so a freeze ends the same way an unbind does.
            subscribe(apiService.deviceFrozen(MyApplication.getInstance().getStringValue("deviceId"), "1", userId), new ApiCallBack<BaseBean>() {
                @Override
                public void onSuccess(BaseBean bean) {
                    deviceBindCancel("冻结成功");
                }

                @Override
                public void onFail(String message) {
                    ToastUtils.toast(message);
                    LogUtils.e(message);
                }
            });
        }
    }
}
