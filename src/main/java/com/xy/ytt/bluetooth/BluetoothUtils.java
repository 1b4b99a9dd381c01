package com.xy.ytt.bluetooth;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.os.Handler;
import android.os.Looper;

import com.xy.ytt.base.AppConfig;
import com.xy.ytt.base.MessageEvent;
import com.xy.ytt.base.MyApplication;
import com.xy.ytt.db.VoiceTable;
import com.xy.ytt.utils.LogUtils;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedList;
import java.util.UUID;

/**
 * Byte protocol of the device. The device's own protocol can't be had here: the command bytes and
 * frames below stand in for it. Every frame is one command byte followed by its payload.
 * App -> device, written to characteristic WRITE: WARNING, NOTING, RESPONSE, POWER, VERSION,
 * PASSWORD (no payload), FILE + password, PLAY + UTF-8 sound name.
 * Device -> app on NOTIFY (getWarning): a reply is the request byte | 0x80 (POWER: one byte 0..100,
 * VERSION: UTF-8 text, PASSWORD: its bytes); button presses KEY_WARNING / KEY_NOTING.
 * Device -> app on STREAM (getBuf): recordings, FILE_START + UTF-8 file name, FILE_DATA + PCM bytes
 * (repeated), FILE_END; each lands in AppConfig.PCM_CACHE/userId with a VoiceTable row.
 */
public class BluetoothUtils {
    static final UUID SERVICE = UUID.fromString("616B445F-A99A-C38D-3045-11A4D2FF0000");
    static final UUID WRITE = UUID.fromString("616B4460-A99A-C38D-3045-11A4D2FF0000");
    static final UUID NOTIFY = UUID.fromString("616B4461-A99A-C38D-3045-11A4D2FF0000");
    static final UUID STREAM = UUID.fromString("616B4462-A99A-C38D-3045-11A4D2FF0000");
    static final UUID CCCD = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    public static final int WARNING = 0x01;     //开始警示
    public static final int NOTING = 0x02;      //无消息空包(通知)
    public static final int RESPONSE = 0x03;    //应答消息
    public static final int POWER = 0x04;       //剩余电量
    public static final int VERSION = 0x05;     //固件版本
    public static final int PASSWORD = 0x06;    //设备密码
    public static final int FILE = 0x07;        //拉取录音
    public static final int PLAY = 0x08;        //播放音频
    public static final int REPLY = 0x80;       //设备应答 = 请求 | REPLY
    public static final int KEY_WARNING = 0x10; //设备按键预警
    public static final int KEY_NOTING = 0x11;  //设备按键通知
    public static final int FILE_START = 0x21;
    public static final int FILE_DATA = 0x22;
    public static final int FILE_END = 0x23;

    private final BluetoothGatt gatt;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /** Pending GATT writes (byte[] frames or descriptors); Android runs one at a time. */
    private final LinkedList<Object> queue = new LinkedList<>();
    private int tries;
    private byte[] password = new byte[0];
    private File file;
    private FileOutputStream out;

    public BluetoothUtils(BluetoothGatt gatt) {
        this.gatt = gatt;
    }

    /**
     * 打开通知: NOTIFY (replies, buttons) and STREAM (recordings).
     */
    public void read() {
        for (UUID uuid : new UUID[]{NOTIFY, STREAM}) {
            BluetoothGattCharacteristic c = characteristic(uuid);
            if (c == null) {
                LogUtils.e("未找到特征值 " + uuid);
                continue;
            }
            gatt.setCharacteristicNotification(c, true);
            BluetoothGattDescriptor d = c.getDescriptor(CCCD);
            if (d != null) {
                enqueue(d);
            }
        }
    }

    public void warning() {
        send(WARNING);
    }

    public void noting() {
        send(NOTING);
    }

    public void response() {
        send(RESPONSE);
    }

    public void getPower() {
        send(POWER);
    }

    public void getVersion() {
        send(VERSION);
    }

    public void getPassword() {
        send(PASSWORD);
    }

    /**
     * Asks for the stored recordings, authorised by the password the device gave.
     */
    public void getFile() {
        send(FILE, password);
    }

    public void playSound(String name) {
        send(PLAY, name == null ? new byte[0] : name.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Replies and button events (every characteristic but STREAM).
     */
    public void getWarning(byte[] data) {
        if (data == null || data.length == 0) {
            return;
        }
        int cmd = data[0] & 0xff;
        byte[] payload = Arrays.copyOfRange(data, 1, data.length);
        if (cmd == (REPLY | POWER)) {
            post(MessageEvent.DEVICEPOWER, payload.length > 0 ? String.valueOf(payload[0] & 0xff) : "0");
        } else if (cmd == (REPLY | VERSION)) {
            post(MessageEvent.DEVUCEVERSION, new String(payload, StandardCharsets.UTF_8).trim());
        } else if (cmd == (REPLY | PASSWORD)) {
            password = payload;
        } else if (cmd == KEY_WARNING) {
            post(MessageEvent.TOWARNING, "");
        } else if (cmd == KEY_NOTING) {
            post(MessageEvent.TONOTING, "");
        } else {
            LogUtils.e("设备消息 " + Integer.toHexString(cmd));
        }
    }

    /**
     * Recording stream from STREAM.
     */
    public synchronized void getBuf(byte[] data) {
        if (data == null || data.length == 0) {
            return;
        }
        int cmd = data[0] & 0xff;
        try {
            if (cmd == FILE_START) {
                discard();
                File dir = new File(AppConfig.PCM_CACHE, MyApplication.getInstance().getStringValue("userId"));
                dir.mkdirs();
                // Only the last path segment is kept, so a name cannot leave the folder.
                String name = new File(new String(data, 1, data.length - 1, StandardCharsets.UTF_8).trim()).getName();
                if (name.isEmpty() || name.equals("..") || name.equals(".")) {
                    name = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + ".pcm";
                }
                file = new File(dir, name);
                out = new FileOutputStream(file);
            } else if (cmd == FILE_DATA && out != null) {
                out.write(data, 1, data.length - 1);
            } else if (cmd == FILE_END && out != null) {
                out.close();
                out = null;
                String name = file.getName();
                if (VoiceTable.getInstance().queryFile(name).isEmpty()) {
                    VoiceTable.getInstance().insert(name, new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()), "0");
                }
                LogUtils.e("录音已保存 " + name);
                file = null;
            }
        } catch (IOException e) {
            LogUtils.e("录音保存失败 " + e.getMessage());
            discard();
        }
    }

    /** Drops an unfinished recording. */
    private void discard() {
        if (out != null) {
            try {
                out.close();
            } catch (IOException ignored) {
            }
            out = null;
            file.delete();
        }
        file = null;
    }

    private void post(String msg, String content) {
        MessageEvent event = new MessageEvent(msg);
        event.setContent(content);
        EventBus.getDefault().post(event);
    }

    private void send(int cmd) {
        send(cmd, new byte[0]);
    }

    private void send(int cmd, byte[] payload) {
        byte[] frame = new byte[payload.length + 1];
        frame[0] = (byte) cmd;
        System.arraycopy(payload, 0, frame, 1, payload.length);
        enqueue(frame);
    }

    private BluetoothGattCharacteristic characteristic(UUID uuid) {
        BluetoothGattService service = gatt.getService(SERVICE);
        return service == null ? null : service.getCharacteristic(uuid);
    }

    private synchronized void enqueue(Object op) {
        queue.add(op);
        if (queue.size() == 1) {
            handler.post(next);
        }
    }

    /**
     * Writes the head of the queue. The stack refuses a write while another is in flight, so a
     * refused one is retried a little later (at most 40 times) before it is dropped.
     */
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            synchronized (BluetoothUtils.this) {
                if (queue.isEmpty()) {
                    return;
                }
                Object op = queue.peek();
                boolean ok;
                boolean drop = false;
                if (op instanceof BluetoothGattDescriptor) {
                    BluetoothGattDescriptor d = (BluetoothGattDescriptor) op;
                    d.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                    ok = gatt.writeDescriptor(d);
                } else {
                    BluetoothGattCharacteristic c = characteristic(WRITE);
                    if (c == null) {
                        LogUtils.e("设备服务未就绪，命令丢弃");
                        ok = false;
                        drop = true;
                    } else {
                        c.setValue((byte[]) op);
                        ok = gatt.writeCharacteristic(c);
                    }
                }
                if (ok || drop || ++tries >= 40) {
                    if (!ok && !drop) {
                        LogUtils.e("蓝牙写入失败");
                    }
                    queue.poll();
                    tries = 0;
                }
                if (!queue.isEmpty()) {
                    handler.postDelayed(this, 50);
                }
            }
        }
    };
}
