/*
 * Bound Android service that finds a BLE device by advertised name, connects to it over GATT and
 * passes commands and notifications through a BluetoothUtils wrapper. A client binds, gets the
 * instance from the binder and calls searchDevice. The scan callback stops scanning and connects.
 * The GATT callback then creates the wrapper, discovers services, stores the device details,
 * reports BINDSUCCESS over EventBus and schedules three delayed requests. When the link drops, it
 * reports DISCONNECTED and reconnects to the same device. Every command method does nothing until
 * a connection has created the wrapper.
 */
package com.xy.ytt.bluetooth;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;

import com.xy.ytt.base.MessageEvent;
import com.xy.ytt.base.MyApplication;
import com.xy.ytt.utils.LogUtils;
import com.xy.ytt.utils.ToastUtils;


import org.greenrobot.eventbus.EventBus;

public class BluetoothService extends Service {
    /**
     * Set only by searchDevice, so it stays null until a search has run; stopScan and onDestroy
     * check for that.
     */
    private BluetoothAdapter bluetoothAdapter;// 蓝牙适配器
    private BluetoothDevice bluetoothDevice;// 设备
    /**
     * Replaced on every connect and reconnect; disconnect closes whichever instance is current.
     */
    private BluetoothGatt bluetoothGatt;// 连接远程服务
    private BluetoothBinder binder = new BluetoothBinder();
    /**
     * Null until the first successful connection, after which it is rebuilt on every new
     * connection around the current gatt.
     */
    private BluetoothUtils bluetoothUtils;
    /**
     * Suffix matched after the "YTT" prefix during scanning, and stored in preferences once
     * service discovery succeeds.
     */
    private String deviceName;

    @Override
    public void onCreate() {
        LogUtils.e("蓝牙服务启动");
        super.onCreate();
    }


    @Override
    public IBinder onBind(Intent intent) {
        LogUtils.e("binder绑定");
        return binder;
    }

    /**
     * Hands bound clients the running service instance itself, so they call its public methods
     * directly rather than through an interface.
     */
    public class BluetoothBinder extends Binder {
        public BluetoothService getService() {
            return BluetoothService.this;
        }
    }

    /**
     * 开始警示
     */
    public void warning() {
        // Like the other command methods, this drops the request without any error if no
        // connection has yet created the wrapper.
        if (bluetoothUtils != null) {
            bluetoothUtils.warning();
        }
    }

    /**
     * 查询剩余电量
     */
    public void getPower() {
        if (bluetoothUtils != null) {
            bluetoothUtils.getPower();
        }
    }

    /**
     * 发送应答消息
     */
    public void response() {
        if (bluetoothUtils != null) {
            bluetoothUtils.response();
        }
    }


    /**
     * 发送无消息空包
     */
    public void noting() {
        if (bluetoothUtils != null) {
            bluetoothUtils.noting();
        }
    }

    /**
     * 获取固件版本
     */
    public void getVersion() {
        if (bluetoothUtils != null) {
            bluetoothUtils.getVersion();
        }
    }

    /**
     * 停止扫描
     */
    public void stopScan() {
        // getBluetoothLeScanner returns null while the adapter is off, so the state check comes
        // before the call.
        if (bluetoothAdapter != null && bluetoothAdapter.getState() == BluetoothAdapter.STATE_ON) {
            bluetoothAdapter.getBluetoothLeScanner().stopScan(mScanCallback);
        }
    }

    /**
     * 关闭连接并停止服务
     */
    public void disconnect() {
        // close releases the GATT client and its callback, so the reconnect logic in
        // onConnectionStateChange does not run afterwards. If no connection was ever made, the
        // service is not stopped.
        if (bluetoothGatt != null) {
            bluetoothGatt.close();
            stopSelf();//销毁服务
        }
    }

    /**
     * 播放音频
     */
    public void play(String name) {
        if (bluetoothUtils != null) {
            bluetoothUtils.playSound(name);
        }
    }

    /**
     * 搜索连接蓝牙
     */
    public void searchDevice(Activity context, String deviceName) {
        // Stored before the adapter checks so that the scan callback matches against this call's
        // name.
        this.deviceName = deviceName;
        BluetoothManager bluetoothManager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        bluetoothAdapter = bluetoothManager.getAdapter();
        // This failure path and the next both log, post BINDFAIL carrying the reason, show a toast
        // and return without scanning.
        if (bluetoothAdapter == null) {
            LogUtils.e("您的机器上没有发现蓝牙适配器");
            MessageEvent messageEvent = new MessageEvent(MessageEvent.BINDFAIL);
            messageEvent.setContent("您的机器上没有发现蓝牙适配器");
            EventBus.getDefault().post(messageEvent);
            ToastUtils.toast("您的机器上没有发现蓝牙适配器");
            return;
        }

        if (bluetoothAdapter.getState() != BluetoothAdapter.STATE_ON) {
            LogUtils.e("请先开启蓝牙");
            MessageEvent messageEvent = new MessageEvent(MessageEvent.BINDFAIL);
            messageEvent.setContent("请先开启蓝牙");
            EventBus.getDefault().post(messageEvent);
            ToastUtils.toast("请先开启蓝牙");
            return;
        }

        // The scan has no filter and no timeout; every result reaches mScanCallback until a match
        // stops it.
        bluetoothAdapter.getBluetoothLeScanner().startScan(mScanCallback);//开始扫描
        LogUtils.e("蓝牙搜索中");
    }


    private ScanCallback mScanCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            super.onScanResult(callbackType, result);
            //在这里处理搜索到的设备,把需要连接的设备搜索出来
            if (result == null || result.getDevice() == null || TextUtils.isEmpty(result.getDevice().getName())) {
                return;
            }
            BluetoothDevice device = result.getDevice();
            //与连接设备一致才连接
            if (device.getName().equals("YTT" + deviceName)) {
                LogUtils.e("搜索到蓝牙");
                bluetoothDevice = device;
                //停止扫描
                bluetoothAdapter.getBluetoothLeScanner().stopScan(mScanCallback);
                // autoConnect false makes a direct attempt. The value 2 is TRANSPORT_LE, and this
                // four-argument overload exists from API 23.
                if (Build.VERSION.SDK_INT >= 23) {
                    //不自动重连, 6.0及以上指定LE传输
                    bluetoothGatt = bluetoothDevice.connectGatt(BluetoothService.this, false, GattCallback, 2);
                } else {
                    bluetoothGatt = bluetoothDevice.connectGatt(BluetoothService.this, false, GattCallback);
                }
            }
        }
    };

    private BluetoothGattCallback GattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status,
                                            int newState) {
            super.onConnectionStateChange(gatt, status, newState);
            if (BluetoothProfile.STATE_CONNECTED == newState) {
                // A connected state with a non-success status is only logged; no wrapper is
                // created and no discovery starts.
                if (status == BluetoothGatt.GATT_SUCCESS) {
                    LogUtils.e("连接成功");
                    // The wrapper must exist before discovery finishes, because
                    // onServicesDiscovered calls read on it straight away.
                    bluetoothUtils = new BluetoothUtils(bluetoothGatt);
                    //连接上后开始扫描发现服务，发现服务成功后回调到BluetoothGattCallback
                    bluetoothGatt.discoverServices();
                } else {
                    // 连接失败，掉线，蓝牙关闭等原因
                    LogUtils.e("newState=" + newState);
                }
            } else if (BluetoothProfile.STATE_DISCONNECTED == newState) {
                // Clears the stored name so nothing else sees the lost device as current. It then
                // closes the old client and connects again to the same bluetoothDevice, repeating
                // on each disconnect until disconnect() closes the gatt.
                MyApplication.getInstance().setStringValue("deviceName", "");
                LogUtils.e("连接断开");
                MessageEvent messageEvent = new MessageEvent(MessageEvent.DISCONNECTED);
                EventBus.getDefault().post(messageEvent);//通知前端连接断开
                //关闭后重新连接
                bluetoothGatt.close();
                if (Build.VERSION.SDK_INT >= 23) {
                    bluetoothGatt = bluetoothDevice.connectGatt(BluetoothService.this, false, GattCallback, 2);
                } else {
                    bluetoothGatt = bluetoothDevice.connectGatt(BluetoothService.this, false, GattCallback);
                }
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            // 发现新服务
            super.onServicesDiscovered(gatt, status);
            if (status == BluetoothGatt.GATT_SUCCESS) {//发现服务成功
                BluetoothDevice device = gatt.getDevice();
                LogUtils.e("连接设备:" + device.getName() + "  " + device.getAddress());
                // Name, address and service UUID are saved only after a successful discovery, not
                // at connect time.
                MyApplication.getInstance().setStringValue("deviceName", deviceName);
                MyApplication.getInstance().setStringValue("deviceAddress", device.getAddress());
                // This is the value of BluetoothUtils.SERVICE.
                MyApplication.getInstance().setStringValue("deviceUUID", "616B445F-A99A-C38D-3045-11A4D2FF0000");
                // Called before BINDSUCCESS is posted.
                bluetoothUtils.read();//监听打开
                MessageEvent messageEvent = new MessageEvent(MessageEvent.BINDSUCCESS);
                EventBus.getDefault().post(messageEvent);//通知前端连接信息
                // Delays count from discovery: password at 1.5 s, file at 3 s and version at 5 s.
                // Each one checks the wrapper again when it runs.
                handler.sendEmptyMessageDelayed(1000, 1500);
                handler.sendEmptyMessageDelayed(1001, 3000);
                handler.sendEmptyMessageDelayed(1002, 5000);
            } else {
                LogUtils.e("onServicesDiscovered : 发现服务异常 status = " + status);
                MessageEvent messageEvent = new MessageEvent(MessageEvent.BINDFAIL);
                messageEvent.setContent("蓝牙服务异常");
                EventBus.getDefault().post(messageEvent);
                ToastUtils.toast("蓝牙服务异常");
            }
        }

        // The read and write callbacks only call super; the results of single operations are not
        // used here.
        @Override
        public void onCharacteristicRead(BluetoothGatt gatt,
                                         BluetoothGattCharacteristic characteristic, int status) {
            // 读操作时回调该方法
            super.onCharacteristicRead(gatt, characteristic, status);
        }

        @Override
        public void onDescriptorRead(BluetoothGatt gatt,
                                     BluetoothGattDescriptor descriptor, int status) {
            // 读描述符操作时回调该方法
            super.onDescriptorRead(gatt, descriptor, status);
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt,
                                            BluetoothGattCharacteristic characteristic) {
            // 通过notify和indication的形式更新了Characteristic
            super.onCharacteristicChanged(gatt, characteristic);
            // Only the STREAM characteristic goes to getBuf. Every other notifying characteristic
            // is treated as a warning.
            if(characteristic.getUuid().toString().equals(BluetoothUtils.STREAM.toString())){
                // Both branches pass the raw notification bytes; parsing happens inside the
                // wrapper.
                bluetoothUtils.getBuf(characteristic.getValue());
            }else{
                bluetoothUtils.getWarning(characteristic.getValue());
            }
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt,
                                          BluetoothGattCharacteristic characteristic, int status) {
            // 写操作时回调该方法
            super.onCharacteristicWrite(gatt, characteristic, status);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt,
                                      BluetoothGattDescriptor descriptor, int status) {
            // 写描述时回调该方法
            super.onDescriptorWrite(gatt, descriptor, status);
        }
    };

    @Override
    public boolean onUnbind(Intent intent) {
        LogUtils.e("binder解绑");
        return super.onUnbind(intent);
    }

    @Override
    public void onDestroy() {
        LogUtils.e("蓝牙服务销毁");
        // Cleanup runs only while the adapter exists and is on. disconnect closes the gatt and
        // calls stopSelf, which is harmless here because the service is already being destroyed.
        if (mScanCallback != null && bluetoothAdapter != null) {
            if (bluetoothAdapter.getState() == BluetoothAdapter.STATE_ON) {
                disconnect();
                bluetoothAdapter.getBluetoothLeScanner().stopScan(mScanCallback);
            }
        }
        super.onDestroy();
    }

    /**
     * Created with the no-argument constructor, so it runs on the looper of the thread that builds
     * the service. Codes 1000 to 1002 match the three requests scheduled after discovery, and any
     * other code is ignored.
     */
    Handler handler = new Handler() {
        @SuppressLint("HandlerLeak")
        public void handleMessage(Message msg) {
            if (msg.what == 1000) {
                if (bluetoothUtils != null) {
                    bluetoothUtils.getPassword();//主动获取密码
                }
            }
            if (msg.what == 1001) {
                if (bluetoothUtils != null) {
                    bluetoothUtils.getFile();
                }
            }
            if (msg.what == 1002) {
                if (bluetoothUtils != null) {
                    bluetoothUtils.getVersion();
                }
            }
        }
    };


}
