/*
 * Exercises the alert-device features with Robolectric's Bluetooth shadows in place of the
 * hardware. Before each test, hostBluetooth registers a real BluetoothService for MainActivity to
 * bind and turns the adapter on. connect answers the app's BLE scan with a device named YTT plus
 * the device number and exposes one service with a write characteristic and two notifying ones.
 * send then plays the device's side by pushing command frames through the GATT callback, while
 * assertWrote checks the app's most recent write. Device, firmware, recording and alert rows are
 * seeded and read back on the test server, and screens are built from the intents the app records,
 * through next or, for screens that return a result, answer.
 */
package com.xy.ytt;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.xy.ytt.base.AppConfig;
import com.xy.ytt.base.MyApplication;
import com.xy.ytt.bluetooth.BluetoothService;
import com.xy.ytt.bluetooth.DfuService;
import com.xy.ytt.db.GroupTable;
import com.xy.ytt.mvp.main.MainActivity;
import com.xy.ytt.mvp.voice.DeviceVoiceActivity;
import com.xy.ytt.mvp.warningsetting.WarningSettingActivity;
import com.xy.ytt.ui.activity.DeviceBindActivity;
import com.xy.ytt.ui.activity.DeviceSettingActivity;
import com.xy.ytt.ui.activity.DeviceSuccessActivity;
import com.xy.ytt.ui.activity.EditActivity;
import com.xy.ytt.ui.activity.MyDeviceActivity;
import com.xy.ytt.ui.activity.SafeAssessmentActivity;
import com.xy.ytt.ui.activity.WebViewActivity;
import com.xy.ytt.utils.Utils;
import com.yzq.zxinglibrary.android.CaptureActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothLeScanner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.UUID;
import java.util.function.Consumer;
import java.util.stream.Collectors;

/** Section H, the alert device: bind, manage, recordings, its button and pushed alarms, the safety tab. */
public class DeviceTest extends AppTest {
    /**
     * The service the app looks for on the device; connect builds it from this UUID and the
     * characteristic UUIDs below.
     */
    private static final UUID SERVICE = UUID.fromString("616B445F-A99A-C38D-3045-11A4D2FF0000");
    /**
     * The app writes its commands here, and assertWrote reads the latest one back.
     */
    private static final UUID WRITE = UUID.fromString("616B4460-A99A-C38D-3045-11A4D2FF0000");
    /**
     * The device's replies reach the app as notifications on this characteristic, through the
     * replies field.
     */
    private static final UUID NOTIFY = UUID.fromString("616B4461-A99A-C38D-3045-11A4D2FF0000");
    /**
     * Recording frames arrive as notifications on this characteristic, through the stream field.
     */
    private static final UUID STREAM = UUID.fromString("616B4462-A99A-C38D-3045-11A4D2FF0000");
    /**
     * The standard Client Characteristic Configuration descriptor; writing
     * ENABLE_NOTIFICATION_VALUE to it switches notifications on.
     */
    private static final UUID CCCD = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    /**
     * The GATT the app opened, plus the two notifying characteristics; connect sets all three, so
     * they are null until a test connects.
     */
    private BluetoothGatt gatt;
    private BluetoothGattCharacteristic replies;
    private BluetoothGattCharacteristic stream;

    /** The system hosts BluetoothService for MainActivity's bindService; Bluetooth is on. */
    @Before
    public void hostBluetooth() {
        // setupService creates the service and runs onCreate; mapping its component to the binder
        // from onBind makes the app's bindService receive that binder.
        BluetoothService service = Robolectric.setupService(BluetoothService.class);
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), BluetoothService.class), service.onBind(null));
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setState(BluetoothAdapter.STATE_ON);
    }

    /** A device row (no screen creates one); returns its number. */
    private static String addDevice(String frozen, String doctorId) {
        // The device number is the clock's nanoseconds modulo 100000000, at most eight digits, and
        // it is also the name the device advertises after YTT.
        String name = String.valueOf(System.nanoTime() % 100000000);
        server.insert("devices", JSONObject.parseObject("{\"NAME\":\"" + name + "\",\"DOCTOR_ID\":\"" + doctorId
                + "\",\"IS_FROZEN\":\"" + frozen + "\",\"IF_ONLINE\":\"0\"}"));
        return name;
    }

    private static JSONObject device(String name) {
        // The row itself is returned, and tests put fields on it and expect the server to see the
        // change; get throws if no row carries the name.
        return server.rows("devices").stream().filter(d -> name.equals(d.getString("NAME"))).findFirst().get();
    }

    /** The device "YTT" + name answers the app's scan, connects and offers its service and characteristics. */
    private void connect(String name) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        ShadowBluetoothLeScanner scanner = shadowOf(adapter.getBluetoothLeScanner());
        // Results can only be delivered once the app has registered a scan callback.
        waitFor(() -> !scanner.getScanCallbacks().isEmpty());
        BluetoothDevice device = adapter.getRemoteDevice("C0:FF:EE:00:00:01");
        // The advertised name YTT plus the number is what ties this device to the device row.
        shadowOf(device).setName("YTT" + name);
        // A copy is iterated because a callback may stop the scan and change the registered list
        // while it is being walked.
        for (ScanCallback callback : new ArrayList<>(scanner.getScanCallbacks())) {
            // Callback type 1 (CALLBACK_TYPE_ALL_MATCHES), RSSI -40, no scan record and timestamp
            // 0.
            callback.onScanResult(1, new ScanResult(device, null, -40, 0));
        }
        // The first GATT the app opened on this device is the one every later frame and write goes
        // through.
        gatt = shadowOf(device).getBluetoothGatts().get(0);
        BluetoothGattService service = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        service.addCharacteristic(new BluetoothGattCharacteristic(WRITE, BluetoothGattCharacteristic.PROPERTY_WRITE,
                BluetoothGattCharacteristic.PERMISSION_WRITE));
        replies = notifying(service, NOTIFY);
        stream = notifying(service, STREAM);
        // Service discovery on this GATT will then return the service built above.
        shadowOf(gatt).addDiscoverableService(service);
        // Reports the device as connected through the app's GATT callback, which starts the app's
        // setup of the device.
        shadowOf(gatt).notifyConnection(device.getAddress());
        waitFor(() -> true);
    }

    private static BluetoothGattCharacteristic notifying(BluetoothGattService service, UUID uuid) {
        // A notify-only characteristic whose descriptor can be written, so the app can enable
        // notifications on it.
        BluetoothGattCharacteristic c = new BluetoothGattCharacteristic(uuid, BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0);
        c.addDescriptor(new BluetoothGattDescriptor(CCCD, BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(c);
        return c;
    }

    /** The device sends a frame: command byte then payload, on the replies or the recordings characteristic. */
    private void send(BluetoothGattCharacteristic c, int cmd, byte[] payload) {
        // A frame is one command byte followed by the payload, so cmd 0x86 with {1, 2, 3, 4}
        // becomes {0x86, 1, 2, 3, 4}, a 5-byte array.
        byte[] frame = new byte[payload.length + 1];
        frame[0] = (byte) cmd;
        System.arraycopy(payload, 0, frame, 1, payload.length);
        c.setValue(frame);
        // The change is delivered straight to the app's callback, as an incoming notification
        // would be.
        shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, c);
        waitFor(() -> true);
    }

    private void assertWrote(int... frame) {
        byte[] want = new byte[frame.length];
        // Taking ints lets callers write values such as 0x86 without casts; each one is narrowed
        // to a byte here.
        for (int i = 0; i < frame.length; i++) want[i] = (byte) frame[i];
        later(200); // the app's queued writes go out 50 ms apart
        // Only the latest write is compared, so any earlier write within the wait goes unchecked.
        assertArrayEquals(want, shadowOf(gatt).getLatestWrittenBytes());
    }

    static void assertShows(Activity screen, String... lines) {
        String shown = texts(screen.getWindow().getDecorView());
        // Each expected text must be followed by a line break, so a text that only begins with it
        // does not count; on failure the whole shown text is the message.
        for (String line : lines) assertTrue(shown, shown.contains(line + "\n"));
    }

    private static void later(long ms) {
        // Advances the main looper's clock by ms and runs the tasks that fall due, without real
        // waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Opens the screen from started for a result, lets the user act on it and hands its result back. */
    static <T extends Activity> T answer(Activity from, Class<T> cls, Consumer<T> user) {
        // peek leaves the intent in place until it targets cls; the get below then consumes it.
        waitFor(() -> shadowOf(from).peekNextStartedActivityForResult() != null
                && cls.getName().equals(shadowOf(from).peekNextStartedActivityForResult().intent.getComponent().getClassName()));
        Intent open = shadowOf(from).getNextStartedActivityForResult().intent;
        assertEquals(cls.getName(), open.getComponent().getClassName());
        T screen = Robolectric.buildActivity(cls, open).setup().get();
        user.accept(screen);
        // The user's action must finish the screen, or this wait never ends.
        waitFor(screen::isFinishing);
        // The result goes to the opener's onActivityResult together with the original request
        // intent.
        shadowOf(from).receiveResult(open, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        waitFor(() -> true);
        return screen;
    }

    private static void find(DeviceBindActivity bind, int way) {
        // tv_next opens a dialog that chooses the way to find the device, and way is the id of the
        // entry to tap in it.
        click(bind, R.id.tv_next);
        tapInDialog(way);
    }

    private static void typeNumber(DeviceBindActivity bind, String number) {
        find(bind, R.id.ll_input);
        answer(bind, EditActivity.class, edit -> {
            type(edit, R.id.et_content, number);
            click(edit, R.id.doing);
        });
    }

    @Test
    public void bindRefusesFrozenAndTakenDevicesAndBindsAFreeOne() {
        // Four devices are seeded: one frozen, one bound to another doctor, one that is never
        // connected, and one free to bind.
        String frozen = addDevice("1", ""), taken = addDevice("0", "another doctor"), off = addDevice("0", ""), free = addDevice("0", "");
        MainActivity main = signIn();
        click(main, R.id.device_device);
        DeviceBindActivity bind = next(main, DeviceBindActivity.class);

        find(bind, R.id.ll_scan);
        answer(bind, CaptureActivity.class, scan -> {
            EditText input = (EditText) field(scan, "input");
            // The scan screen's manual input is filled in, and the third child of its parent is
            // tapped to submit the number.
            input.setText(frozen);
            ((ViewGroup) input.getParent()).getChildAt(2).performClick();
        });
        waitForToast("该设备已被冻结");
        typeNumber(bind, taken);
        waitForToast("该设备已被绑定,无法连接");
        // a device that is switched off: the 60 s run out
        typeNumber(bind, off);
        // Once the countdown timer exists, setting countdown to 0 lets its next tick time out
        // without waiting 60 seconds.
        waitFor(() -> field(bind, "timer") != null);
        setField(bind, "countdown", 0);
        waitForToast("连接超时,请确认设备是否开机");

        ShadowToast.reset();
        // ShadowToast.reset just before this bind means the check below only sees toasts shown
        // since then.
        typeNumber(bind, free);
        connect(free);
        assertFalse(ShadowToast.showedToast("连接超时,请确认设备是否开机")); // this bind has its own 60 s
        later(1500);
        // The app must have switched on notifications for the replies characteristic.
        assertArrayEquals(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE, replies.getDescriptor(CCCD).getValue());
        // The handshake traced: the app writes 0x06, the device answers 0x86 with 4 bytes, the app
        // writes them back after 0x07, then writes 0x05, and the device's version answer 0x85
        // completes the bind.
        assertWrote(0x06);
        send(replies, 0x86, new byte[]{1, 2, 3, 4});
        later(1500);
        assertWrote(0x07, 1, 2, 3, 4);
        later(2000);
        assertWrote(0x05);
        send(replies, 0x85, "1.0.0".getBytes(StandardCharsets.UTF_8));
        // The bind counts as done once the server row carries this doctor's id together with the
        // reported version.
        waitFor(() -> userId().equals(device(free).getString("DOCTOR_ID")));
        assertEquals("1.0.0", device(free).getString("VERSION"));
        answer(bind, DeviceSuccessActivity.class, success -> click(success, R.id.tv_finish));
        assertTrue(bind.isFinishing());
        // Finishing the success screen hands 1001 back as the bind screen's result code.
        assertEquals(1001, shadowOf(bind).getResultCode());

        // The 60 s countdown ended with the version answer: run its clock out, no timeout follows.
        setField(bind, "countdown", 0);
        // Waits 1.5 seconds of wall-clock time, because later only advances the looper's clock.
        long end = System.currentTimeMillis() + 1500;
        waitFor(() -> System.currentTimeMillis() > end);
        assertNotEquals("连接超时,请确认设备是否开机", ShadowToast.getTextOfLatestToast());
    }

    /** A fresh doctor with a device bound to them (rows no screen creates) signs in; the app connects to it. */
    private MainActivity signInWithDevice(String name) {
        // me[0] is what signIn takes, and me[1] is the id written as the device's DOCTOR_ID.
        String[] me = AlertsTest.newDoctor();
        // The binding is written before signIn, so the app finds the device when the doctor logs
        // in and starts connecting.
        device(name).put("DOCTOR_ID", me[1]);
        MainActivity main = signIn(me[0]);
        connect(name);
        return main;
    }

    /** Waits for the dialog that shows this text and taps one of its views. */
    static void tapDialog(String text, int id) {
        // Waits until the latest dialog is showing and contains the text, so an earlier dialog is
        // never tapped by mistake.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(text));
        tapInDialog(id);
    }

    @Test
    public void manageShowsPowerAndVersionUpdatesFirmwareAndFreezes() throws IOException {
        String name = addDevice("0", "");
        MainActivity main = signInWithDevice(name);
        click(main, R.id.device_device);
        MyDeviceActivity mine = next(main, MyDeviceActivity.class);
        // Opening the device screen makes the app ask with 0x05; the device then reports power
        // with 0x84 (80) and its version with 0x85.
        assertWrote(0x05);
        send(replies, 0x84, new byte[]{80});
        send(replies, 0x85, "1.0.0".getBytes(StandardCharsets.UTF_8));
        assertShows(mine, "已连接", "80%", "v1.0.0");

        click(mine, R.id.ll_setting);
        // The intent is consumed and the settings screen built by hand, so its result can be
        // handed back to the device screen at the end.
        Intent open = shadowOf(mine).getNextStartedActivityForResult().intent;
        DeviceSettingActivity setting = Robolectric.buildActivity(DeviceSettingActivity.class, open).setup().get();
        click(setting, R.id.rl_update);
        // With the version the device reported, the stored firmware counts as current.
        waitForToast("已经是最新版本");

        // The last firmware row is the one changed here.
        JSONObject firmware = server.rows("firmware").get(server.rows("firmware").size() - 1);
        // A copy of the row is kept so the finally block can put its original values back for
        // later tests.
        JSONObject was = (JSONObject) firmware.clone();
        byte[] zip = {'P', 'K', 3, 4, 1, 2, 3};
        try {
            firmware.put("VERSION", "1.0.1");
            firmware.put("URL", upload("dfu.zip", zip));
            click(setting, R.id.rl_update);
            tapDialog("发现新版本", R.id.tv_sure);
            // Confirming the update must start DfuService.
            waitFor(() -> {
                Intent started = shadowOf(setting).getNextStartedService();
                return started != null && DfuService.class.getName().equals(started.getComponent().getClassName());
            });
        } finally {
            firmware.putAll(was);
        }
        // The file downloaded for the update must be byte-for-byte the uploaded one.
        assertArrayEquals(zip, Files.readAllBytes(new File(Utils.getExternalFilesDir(setting), "dfu.zip").toPath()));

        click(setting, R.id.rl_explain);
        assertEquals(WebViewActivity.class.getName(), shadowOf(setting).getNextStartedActivity().getComponent().getClassName());

        click(setting, R.id.rl_unbind);
        tapDialog("解绑设备", R.id.tv_cancel);
        waitForNetwork();
        // Cancelling the unbind dialog must leave the device bound to this doctor.
        assertEquals(userId(), device(name).getString("DOCTOR_ID"));
        click(setting, R.id.rl_frozen);
        tapDialog("确定冻结设备？", R.id.tv_sure);
        waitForToast("冻结成功");
        assertEquals("1", device(name).getString("IS_FROZEN"));
        assertEquals("", device(name).getString("DOCTOR_ID"));
        // Freezing marks the row frozen, clears its doctor and closes the GATT connection.
        assertTrue(shadowOf(gatt).isClosed());
        // The device screen finishes on the settings screen's result.
        shadowOf(mine).receiveResult(open, shadowOf(setting).getResultCode(), null);
        assertTrue(mine.isFinishing());
    }

    /** The device streams a recording: its name, the PCM bytes in two frames, the end. */
    private void record(String file, byte[] pcm) {
        // 0x21 carries the file name, each 0x22 a chunk of PCM data and 0x23 the end; for {1, 2,
        // 3, 4, 5, 6} the chunks are {1, 2} and {3, 4, 5, 6}.
        send(stream, 0x21, file.getBytes(StandardCharsets.UTF_8));
        send(stream, 0x22, Arrays.copyOfRange(pcm, 0, 2));
        send(stream, 0x22, Arrays.copyOfRange(pcm, 2, pcm.length));
        send(stream, 0x23, new byte[0]);
    }

    /** The row of a list that shows this name, as its adapter draws it. */
    private static View row(Fragment fragment, String name) {
        ListView list = fragment.getView().findViewById(R.id.listview);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            // Returns null when no row shows the name, so a later findViewById on the result
            // throws.
            if (name.equals(text(row, R.id.tv_name))) return row;
        }
        return null;
    }

    private static int count(Fragment fragment) {
        return ((ListView) fragment.getView().findViewById(R.id.listview)).getAdapter().getCount();
    }

    private static String status(View row) {
        return text(row, R.id.tv_status);
    }

    @Test
    public void recordingsAreStreamedPlayedUploadedAndDeleted() throws IOException {
        String name = addDevice("0", "");
        MainActivity main = signInWithDevice(name);
        byte[] first = {1, 2, 3, 4, 5, 6}, second = {7, 8, 9};
        record("a.pcm", first);
        record("b.pcm", second);
        click(main, R.id.device_device);
        MyDeviceActivity mine = next(main, MyDeviceActivity.class);
        click(mine, R.id.ll_voice);
        DeviceVoiceActivity voice = next(mine, DeviceVoiceActivity.class);
        Fragment local = (Fragment) field(voice, "localVoiceFragment"), online = (Fragment) field(voice, "onlineVoiceFragment");
        // Recordings are stored under PCM_CACHE in a folder named after the user id.
        File a = new File(AppConfig.PCM_CACHE, userId() + "/a.pcm");
        assertArrayEquals(first, Files.readAllBytes(a.toPath()));
        assertEquals(2, count(local));
        assertEquals("未上传", status(row(local, "a.pcm")));

        tap(row(local, "a.pcm").findViewById(R.id.ll_play));
        // Playing opens a dialog titled with the file name; img_close dismisses it.
        tapDialog("a.pcm", R.id.img_close);
        tap(row(local, "a.pcm").findViewById(R.id.tv_update));
        waitForToast("上传成功");
        // The upload must have created a recording row whose REMARK is the file name.
        JSONObject uploaded = server.rows("recordings").stream().filter(r -> userId().equals(r.getString("DOCTOR_ID"))).findFirst().get();
        assertEquals("a.pcm", uploaded.getString("REMARK"));
        assertEquals("已上传", status(row(local, "a.pcm")));
        waitFor(() -> count(online) == 1);

        // The uploaded a.pcm is deleted with no dialog, while the unuploaded b.pcm asks first;
        // cancelling leaves one row and confirming leaves none.
        tap(row(local, "a.pcm").findViewById(R.id.tv_delete));
        tap(row(local, "b.pcm").findViewById(R.id.tv_delete));
        tapDialog("未上传文件删除后将不可恢复", R.id.tv_cancel);
        assertEquals(1, count(local));
        tap(row(local, "b.pcm").findViewById(R.id.tv_delete));
        tapDialog("未上传文件删除后将不可恢复", R.id.tv_sure);
        assertEquals(0, count(local));
        // Deleting a local recording also removes its file.
        assertFalse(a.exists());

        // With the local file gone, the online row shows it as not downloaded.
        assertEquals("未下载", status(row(online, "a.pcm")));
        // Opening the details downloads the file, restoring the same bytes and bringing the local
        // list back to one row.
        tap(row(online, "a.pcm").findViewById(R.id.ll_details));
        waitForToast("下载成功");
        assertArrayEquals(first, Files.readAllBytes(a.toPath()));
        tapDialog("a.pcm", R.id.img_close);
        assertEquals(1, count(local));
        tap(row(online, "a.pcm").findViewById(R.id.tv_delete));
        waitForToast("删除成功");
        waitFor(() -> count(online) == 0);
        // Deleting online removes the server's recording row.
        assertFalse(server.rows("recordings").contains(uploaded));
    }

    @Test
    public void deviceButtonPostsAlerts() {
        // H4's other half, a pushed alert alarming the device at most once in 3 minutes, is K2 in PushTest.
        String name = addDevice("0", "");
        signInWithDevice(name);
        // Each button frame, 0x10 and then 0x11, posts one alert.
        send(replies, 0x10, new byte[0]);
        waitForToast("发布成功");
        // The first toast is cleared, so the next wait can only be met by a toast from the second
        // frame.
        ShadowToast.reset();
        send(replies, 0x11, new byte[0]);
        waitForToast("发布成功");
        // Read in server row order, the alert types must be 141 followed by 140.
        assertEquals("[141, 140]", server.rows("alerts").stream().filter(r -> userId().equals(r.getString("DOCTOR_ID")))
                .map(r -> r.getString("ALERT_TYPE")).collect(Collectors.toList()).toString());
    }

    @Test
    public void quickAlertFromTheSidePanelAsksForARangeFirst() {
        String name = addDevice("0", "");
        String[] me = AlertsTest.newDoctor();
        // group[0] is the group's id and group[1] the other doctor in it, who should receive the
        // alert's message.
        String[] group = AlertsTest.otherDoctorsGroup(me[1], "急救组");
        device(name).put("DOCTOR_ID", me[1]);
        MainActivity main = signIn(me[0]);
        connect(name);
        // The side panel with the device actions shows once the device is connected.
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_right).getVisibility());
        click(main, R.id.device_menu);
        click(main, R.id.device_warn);
        // With no range set, the quick alert asks for one first; confirming opens the range
        // settings and posts nothing yet.
        tapDialog("请先设置预警范围", R.id.tv_sure);
        waitForNetwork();
        assertTrue(AlertsTest.alertsOf(me[1]).isEmpty());
        AlertsTest.chooseRanges(next(main, WarningSettingActivity.class), 0);

        click(main, R.id.device_menu);
        click(main, R.id.device_notify);
        waitForToast("发布成功");
        JSONObject alert = AlertsTest.alertsOf(me[1]).get(0);
        // Once a range is chosen, the alert is stored as type 140 for the chosen group, and a
        // message row linked by its ALERT_ID reaches the group's other doctor.
        assertEquals("140", alert.getString("ALERT_TYPE"));
        assertEquals(group[0], alert.getString("MDG_IDS"));
        assertTrue(server.rows("messages").stream().anyMatch(m -> group[1].equals(m.getString("DOCTOR_ID"))
                && alert.getString("ALERT_ID").equals(m.getString("RELATE_ID"))));
    }

    private static void entry(MainActivity main, int id) {
        // The safety tab's entries are views inside the private safeFragment.
        tap(((Fragment) field(main, "safeFragment")).getView().findViewById(id));
    }

    @Test
    public void safetyTabShowsTheDeviceStateAndOpensItsEntriesAndRates() {
        // The device is seeded already frozen, so signing in must report it.
        String name = addDevice("1", "");
        String[] me = AlertsTest.newDoctor();
        device(name).put("DOCTOR_ID", me[1]);
        AlertsTest.otherDoctorsGroup(me[1], "急救组");
        JSONObject doctor = server.rows("doctors").stream().filter(d -> me[1].equals(d.getString("DOCTOR_ID"))).findFirst().get();
        doctor.fluentPut("HOSPITAL_ID", "h1").put("HOSPITAL_NAME", "第一医院");
        // Two of the doctor's cases feed the rates checked at the end; only the first carries a
        // risk level and an overall assessment.
        server.insert("cases", JSONObject.parseObject("{\"DOCTOR_ID\":\"" + me[1] + "\",\"NAME\":\"张三\",\"SOURCE\":\"0\",\"RECYCLE\":\"0\",\"RISK_LEVEL\":\"1\",\"TOTALITY\":\"好\"}"));
        server.insert("cases", JSONObject.parseObject("{\"DOCTOR_ID\":\"" + me[1] + "\",\"NAME\":\"李四\",\"SOURCE\":\"0\",\"RECYCLE\":\"0\"}"));
        MainActivity main = signIn(me[0]);
        waitForToast("您的设备已被冻结");
        // The entries are tapped only after the group has synced and the user bean has loaded.
        waitFor(() -> GroupTable.getInstance().queryAll().size() == 1 && MyApplication.getInstance().getUserBean() != null);

        entry(main, R.id.ll_fkxts);
        assertShows(next(main, MyDeviceActivity.class), "已冻结");
        entry(main, R.id.ll_all);
        Intent stats = shadowOf(main).getNextStartedActivity();
        assertEquals("第一医院", stats.getStringExtra("title"));
        // The hospital statistics page opens with the hospital's name as its title and a link
        // ending in its id.
        assertTrue(stats.getStringExtra("link").endsWith("/hospital/statistics/h1"));

        entry(main, R.id.ll_pg);
        SafeAssessmentActivity rates = next(main, SafeAssessmentActivity.class);
        // The rate screen counts as loaded once tv_mark shows 0.10.
        waitFor(() -> "0.10".equals(text(rates, R.id.tv_mark)));
        assertShows(rates, "风险识别正确率", "0.50", "人文自评率", "小组维护率", "0.00");
    }
}
