/*
 * Drives the main screen's network calls. Each method sends one request through apiService via
 * subscribe and passes the result to the attached MainView, the local friends table, a toast or
 * the log. Firmware updates take several steps that share the url and file fields:
 * deviceNewVersion compares versions, stores the download URL and posts 1001 to updateHadler. That
 * message downloads dfu.zip and hands the handler to DownloadUtils; a later 9000 on the same
 * handler runs initDFU, which registers the progress listener and starts DfuService against the
 * stored device address.
 */
package com.xy.ytt.mvp.main;

import android.app.Activity;
import android.os.Build;
import android.os.Handler;
import android.os.Message;

import com.xy.ytt.base.AppConfig;
import com.xy.ytt.base.BaseBean;
import com.xy.ytt.base.BasePresenter;
import com.xy.ytt.base.MyApplication;
import com.xy.ytt.bluetooth.DfuService;
import com.xy.ytt.db.FriendsTable;
import com.xy.ytt.network.ApiCallBack;
import com.xy.ytt.ui.bean.DeviceVersionBean;
import com.xy.ytt.ui.bean.UserBean;
import com.xy.ytt.utils.DownloadUtils;
import com.xy.ytt.utils.LogUtils;
import com.xy.ytt.utils.ToastUtils;
import com.xy.ytt.utils.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import no.nordicsemi.android.dfu.DfuProgressListener;
import no.nordicsemi.android.dfu.DfuServiceInitiator;
import no.nordicsemi.android.dfu.DfuServiceListenerHelper;

public class MainPresenter extends BasePresenter<MainView> {
    /**
     * Download target: set when message 1001 is handled and read when 9000 arrives. It is null
     * until the first download is requested.
     */
    private File file;
    /**
     * Firmware URL written by deviceNewVersion and read by the 1001 step, so it must be set before
     * that message is posted.
     */
    private String url;
    /**
     * The activity used for the app version lookup, storage paths, DFU listener registration and
     * starting the service.
     */
    private Activity context;

    public MainPresenter(MainView view, Activity context) {
        attachView(view);
        this.context = context;
    }

    /**
     * Fetches the doctors for the given ids. Null entries are skipped, and each kept entry gets
     * its px value from Utils.getPX applied to its name before the insert.
     */
    public void doctorSearchByIDs(String ids) {
        subscribe(apiService.doctorSearchByIDs(ids), new ApiCallBack<FriendsBean>() {
            @Override
            public void onSuccess(FriendsBean friendsBean) {
                List<UserBean> data = friendsBean.getData();
                List<UserBean> listData = new ArrayList<>();
                for (int i = 0; i < data.size(); i++) {
                    if (data.get(i) != null) {
                        data.get(i).setPx(Utils.getPX(data.get(i).getNAME()));
                        listData.add(data.get(i));
                    }
                }
                // The table is emptied before the insert, so it mirrors only the latest response;
                // an empty data list leaves it empty.
                FriendsTable.getInstance().deleteAllPost();
                FriendsTable.getInstance().insertAll(listData);
            }

            @Override
            public void onFail(String msg) {
                LogUtils.e("doctorSearchByIDs=" + msg);
            }
        });
    }

    /**
     * Compares the server's Android version string with this app's version name. Only an exact
     * match counts as current.
     */
    public void updateRecordSearch() {
        subscribe(apiService.updateRecordSearch("Android"), new ApiCallBack<UpdataBean>() {
            @Override
            public void onSuccess(UpdataBean updataBean) {
                // Any difference triggers an update, whether the server is behind or ahead. Server
                // "1.2.0" against app "1.2.1" is a mismatch and leads to showPop. When
                // AppConfig.isDebug is set, a mismatch calls neither showPop nor showPower.
                if (!updataBean.getData().getVERSION().equals(Utils.getVersionName(context))) {
                    LogUtils.e("需要更新");
                    if (!AppConfig.isDebug) {
                        view.showPop(updataBean.getData().getURL());
                    }
                } else {
                    LogUtils.e("不需要更新");
                    view.showPower();
                }
            }

            @Override
            public void onFail(String msg) {
                LogUtils.e(msg);
                ToastUtils.toast(msg);
            }
        });
    }

    /**
     * Posts an urgent alert of the given type from userId, with STATUS and IF_URGENT both "1". The
     * range comes from the stored "ranges" value, and every text, media, device and case field is
     * sent empty.
     */
    public void alertSave(String type) {
        Map<String, String> param = new HashMap();
        param.put("TITLE", "");
        param.put("CONTENT", "");
        param.put("DEVICE_ID", "");
        param.put("ALERT_TYPE", type);
        param.put("DOCTOR_ID", userId);
        param.put("CASES_ID", "");
        param.put("STATUS", "1");
        param.put("IF_URGENT", "1");
        param.put("AUDIOS", "");
        param.put("ALERT_RANGE_ID", MyApplication.getInstance().getStringValue("ranges"));
        param.put("IMAGES", "");
        subscribe(apiService.alertSave(param), new ApiCallBack<BaseBean>() {
            @Override
            public void onSuccess(BaseBean baseBean) {
                ToastUtils.toast("发布成功");
            }

            @Override
            public void onFail(String msg) {
                ToastUtils.toast(msg);
                LogUtils.e(msg);
            }
        });
    }

    //上传log日志
    public void logSave(Map<String, Object> param) {
        // Failures are only logged and never shown to the user, the same as in doctorSearchByIDs.
        subscribe(apiService.logSave(param), new ApiCallBack<BaseBean>() {
            @Override
            public void onSuccess(BaseBean baseBean) {
                LogUtils.e("日志上传成功");
            }

            @Override
            public void onFail(String msg) {
                LogUtils.e("logSave=" + msg);
            }
        });
    }

    public void deviceOnline(String status) {
        // Reports the given status for the device id stored under "deviceId". Failures are shown
        // as a toast as well as logged.
        subscribe(apiService.deviceOnline(MyApplication.getInstance().getStringValue("deviceId"), status), new ApiCallBack<BaseBean>() {
            @Override
            public void onSuccess(BaseBean baseBean) {
                LogUtils.e("上传硬件状态成功");
            }

            @Override
            public void onFail(String msg) {
                ToastUtils.toast(msg);
                LogUtils.e("deviceSave=" + msg);
            }
        });
    }

    public void deviceNewVersion(String VERSION) {
        subscribe(apiService.deviceNewVersion(), new ApiCallBack<DeviceVersionBean>() {
            @Override
            public void onSuccess(DeviceVersionBean versionBean) {
                // VERSION is the device's current firmware string. An exact match with the
                // server's version ends the check; any other value, including a blank one, saves
                // the URL and starts the download.
                if (versionBean.getData().getVERSION().equals(VERSION)) {
                    LogUtils.e("硬件已经是最新版本");
                } else {
                    ToastUtils.toast("安全小天使正在升级");
                    url = versionBean.getData().getURL();
                    updateHadler.sendEmptyMessage(1001);
                }
            }

            @Override
            public void onFail(String msg) {
                ToastUtils.toast(msg);
                LogUtils.e(msg);
            }
        });
    }

    // 1001: download the firmware package; 9000: download finished, start DFU
    Handler updateHadler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1001) {
                // Each 1001 writes to the same dfu.zip path in the external files directory, so
                // repeated updates reuse one file.
                file = new File(Utils.getExternalFilesDir(context).getAbsolutePath(), "dfu.zip");
                DownloadUtils.download(url, file, updateHadler);
            }

            if (msg.what == 9000) {
                // Uses the file set by the preceding 1001 step, so a 1001 must come before each
                // 9000.
                initDFU(file);
            }
        }
    };
    /**
     * Holds the initiator of the latest DFU run; each call to initDFU replaces it.
     */
    private DfuServiceInitiator starter;

    /**
     * Every event is only logged. The three terminal callbacks (completed, aborted and error)
     * unregister this listener, which pairs each registration in initDFU with one removal.
     */
    private final DfuProgressListener mDfuProgressListener = new DfuProgressListener() {
        @Override
        public void onDeviceConnecting(final String deviceAddress) {
            LogUtils.e("硬件onDeviceConnecting");
        }

        @Override
        public void onDeviceConnected(final String deviceAddress) {
            LogUtils.e("硬件onDeviceConnected");
        }

        @Override
        public void onDfuProcessStarting(final String deviceAddress) {
            LogUtils.e("硬件onDfuProcessStarting");
        }

        @Override
        public void onDfuProcessStarted(final String deviceAddress) {
            LogUtils.e("硬件onDfuProcessStarted");
        }

        @Override
        public void onEnablingDfuMode(final String deviceAddress) {
            LogUtils.e("硬件onEnablingDfuMode");
        }

        @Override
        public void onProgressChanged(final String deviceAddress, final int percent, final float speed, final float avgSpeed, final int currentPart, final int partsTotal) {
            LogUtils.e("硬件升级中" + percent + "%");
        }

        @Override
        public void onFirmwareValidating(final String deviceAddress) {
            LogUtils.e("硬件onFirmwareValidating");
        }

        @Override
        public void onDeviceDisconnecting(final String deviceAddress) {
            LogUtils.e("硬件onDeviceDisconnecting");
        }

        @Override
        public void onDeviceDisconnected(final String deviceAddress) {
            LogUtils.e("硬件onDeviceDisconnected");
        }

        @Override
        public void onDfuCompleted(final String deviceAddress) {
            LogUtils.e("硬件升级成功");
            DfuServiceListenerHelper.unregisterProgressListener(context, this);
        }

        @Override
        public void onDfuAborted(final String deviceAddress) {
            LogUtils.e("硬件升级失败");
            DfuServiceListenerHelper.unregisterProgressListener(context, this);
        }

        @Override
        public void onError(final String deviceAddress, final int error, final int errorType, final String message) {
            LogUtils.e("硬件onError");
            DfuServiceListenerHelper.unregisterProgressListener(context, this);
        }
    };

    private void initDFU(File file) {
        // Registered before start so that the first progress events are not missed.
        DfuServiceListenerHelper.registerProgressListener(context, mDfuProgressListener);
        String deviceName = MyApplication.getInstance().getStringValue("deviceName");
        String deviceAddress = MyApplication.getInstance().getStringValue("deviceAddress");
        // The target device's address and name come from the values stored under "deviceAddress"
        // and "deviceName", so both must have been saved before an update runs.
        starter = new DfuServiceInitiator(deviceAddress).setDeviceName(deviceName);
        // Keeps the existing Bluetooth bond through the update. The buttonless flag lets the
        // library switch a running device into its bootloader without a button press.
        starter.setKeepBond(true);
        starter.setUnsafeExperimentalButtonlessServiceInSecureDfuEnabled(true);
        // The package is passed both as a content URI built from the file and as its absolute
        // path.
        starter.setZip(Utils.getUriByFile(context, file), file.getAbsolutePath());
        // On Android 8.0 and later the service runs without foreground mode and without its
        // progress notification.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            starter.setForeground(false);
            starter.setDisableNotification(true);
        }
        starter.start(context, DfuService.class);
    }
}
