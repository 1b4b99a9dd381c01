/*
 * Checks how the app handles pushes: notifications the doctor taps and custom messages that arrive
 * while it runs. push sends the broadcast a receiver gets and idles the main looper, so its work
 * has run before nextStarted reads the started activity from the application. The tapped test
 * pairs each TYPE with the screen it must open and waits for the server's IF_READ to turn "0". The
 * custom test connects a simulated Bluetooth device through BluetoothService, checks the bytes
 * written to it, and tests the alarm's rate limit by moving the stored "recriver" time back
 * instead of waiting.
 */
package com.xy.ytt;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.xy.ytt.base.MyApplication;
import com.xy.ytt.bluetooth.BluetoothService;
import com.xy.ytt.db.GroupTable;
import com.xy.ytt.mvp.friendmessage.FriendMessageActivity;
import com.xy.ytt.mvp.groupapply.GroupApplyActivity;
import com.xy.ytt.mvp.groupdetails.GroupDetailsActivity;
import com.xy.ytt.mvp.main.MainActivity;
import com.xy.ytt.ui.activity.CheckUserListActivity;
import com.xy.ytt.ui.activity.TranslateActivity;
import com.xy.ytt.ui.activity.WarningListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.UUID;

/** Section K: push notifications, tapped (K1) and custom (K2). */
public class PushTest extends AppTest {

    /** An unread message of this type for the doctor, as the server writes one. */
    private static JSONObject message(String doctorId, String type, String mdgId) {
        // IF_READ "1" marks it unread; the whole row is returned so tests can wait on its IF_READ.
        return server.insert("messages", new JSONObject().fluentPut("DOCTOR_ID", doctorId).fluentPut("TYPE", type)
                .fluentPut("MDG_ID", mdgId).fluentPut("IF_READ", "1").fluentPut("CONTENT", "push " + type));
    }

    /** JPush hands the app's receiver a broadcast with the push's extras. */
    private static void push(String action, String extras) {
        // The extras travel as a JSON string under "cn.jpush.android.EXTRA".
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(action).putExtra("cn.jpush.android.EXTRA", extras));
        // Idling runs the receiver and anything it posted to the main thread before push returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Intent nextStarted() {
        // Activities started from the receiver go through the application, so they are read from
        // its shadow rather than an activity's.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void tappedNotificationOpensItsScreenAndMarksItRead() {
        String phone = register("secret1");
        String me = doctorId(phone);
        // Another doctor owns the group and lists this doctor as a member, so group types have a
        // real group to open.
        JSONObject other = server.insert("doctors", new JSONObject().fluentPut("NAME", "王医生").fluentPut("PHONE", newPhone()).fluentPut("ACCOUNT_STATUS", "1"));
        String group = server.insert("groups", new JSONObject().fluentPut("NAME", "心内小组").fluentPut("DOCTOR_ID", other.getString("DOCTOR_ID"))
                .fluentPut("MEMBERS", other.getString("DOCTOR_ID") + "," + me)).getString("MDG_ID");
        // TYPE -> the screen it opens and, for GroupDetailsActivity, the part of the group it goes on to.
        String[][] taps = {{"2", FriendMessageActivity.class.getName(), null}, {"13", TranslateActivity.class.getName(), null},
                {"6", GroupApplyActivity.class.getName(), null}, {"140", WarningListActivity.class.getName(), null},
                {"141", WarningListActivity.class.getName(), null}, {"142", WarningListActivity.class.getName(), null},
                {"143", WarningListActivity.class.getName(), null}, {"4", GroupDetailsActivity.class.getName(), "0"},
                {"7", GroupDetailsActivity.class.getName(), "0"}, {"9", GroupDetailsActivity.class.getName(), "1"},
                {"11", GroupDetailsActivity.class.getName(), "1"}, {"22", GroupDetailsActivity.class.getName(), "1"},
                {"19", GroupDetailsActivity.class.getName(), "1"}, {"23", GroupDetailsActivity.class.getName(), "1"},
                {"16", GroupDetailsActivity.class.getName(), "2"}, {"17", GroupDetailsActivity.class.getName(), "2"},
                {"18", GroupDetailsActivity.class.getName(), "2"}, {"21", GroupDetailsActivity.class.getName(), "2"},
                {"20", GroupDetailsActivity.class.getName(), "3"}, {"25", GroupDetailsActivity.class.getName(), "4"}};
        // One unread message per TYPE, all tied to the group, each marked read by its own tap.
        JSONObject[] rows = new JSONObject[taps.length];
        for (int i = 0; i < taps.length; i++) rows[i] = message(me, taps[i][0], group);
        MainActivity main = signIn(phone);
        View dot = (View) field(main, "imgRed");
        // The group must be in the local table before the taps, or group types get the prompt
        // shown in the stray case; the empty loop after it drains starts made during sign-in.
        waitFor(() -> GroupTable.getInstance().query(group) != null);
        while (nextStarted() != null) ;

        for (int i = 0; i < taps.length; i++) {
            JSONObject row = rows[i];
            // The push's extras nest TYPE, MESSAGE_ID and MDG_ID under "sss".
            push("cn.jpush.android.intent.NOTIFICATION_OPENED", "{\"sss\":{\"TYPE\":\"" + taps[i][0] + "\",\"MESSAGE_ID\":\""
                    + row.getString("MESSAGE_ID") + "\",\"MDG_ID\":\"" + group + "\"}}");
            Intent open = nextStarted();
            // The TYPE is the failure message, naming the row that broke; the "type" extra is null
            // for screens outside the group.
            assertEquals(taps[i][0], taps[i][1], open.getComponent().getClassName());
            assertEquals(taps[i][0], taps[i][2], open.getStringExtra("type"));
            waitFor(() -> "0".equals(row.getString("IF_READ")));
            // After the first tap 19 of the 20 messages are still unread, so the dot is up.
            if (i == 0) waitFor(() -> dot.getVisibility() == View.VISIBLE);
            // TYPE 19's group screen finishes itself and starts CheckUserListActivity, so it is
            // built and run here.
            if (taps[i][0].equals("19")) {
                GroupDetailsActivity details = Robolectric.buildActivity(GroupDetailsActivity.class, open).setup().get();
                waitFor(details::isFinishing);
                assertEquals(CheckUserListActivity.class.getName(), nextStarted().getComponent().getClassName());
            }
            waitForNetwork(); // this tap's unread counts, each of which replaces MessageTable, answered before the next tap
        }
        // Once all 20 are read the dot goes away.
        waitFor(() -> dot.getVisibility() == View.GONE);

        // A group the doctor is not in: the app's prompt, no screen; the message still counts as read.
        JSONObject stray = message(me, "4", "no-such-group");
        push("cn.jpush.android.intent.NOTIFICATION_OPENED", "{\"sss\":{\"TYPE\":\"4\",\"MESSAGE_ID\":\"" + stray.getString("MESSAGE_ID")
                + "\",\"MDG_ID\":\"no-such-group\"}}");
        assertEquals("小组不存在", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted());
        waitFor(() -> "0".equals(stray.getString("IF_READ")));

        // A notification from a vendor channel reaches MainActivity as extras and goes through OpenUtils.
        JSONObject check = message(me, "23", group);
        // The vendor path wraps the same fields in "n_extras" and adds CHECK_ID.
        Intent vendor = new Intent(main, MainActivity.class).putExtra("open", "open").putExtra("data", "{\"n_extras\":{\"sss\":{\"TYPE\":\"23\","
                + "\"MESSAGE_ID\":\"" + check.getString("MESSAGE_ID") + "\",\"MDG_ID\":\"" + group + "\",\"CHECK_ID\":\"c7\"}}}");
        Robolectric.buildActivity(MainActivity.class, vendor).setup();
        Intent open = null;
        // Building MainActivity can start several activities; the last GroupDetailsActivity intent
        // among them is kept.
        for (Intent i; (i = nextStarted()) != null; ) {
            if (i.getComponent() != null && GroupDetailsActivity.class.getName().equals(i.getComponent().getClassName())) open = i;
        }
        // TYPE 23 opens group part "1", as in the table, and CHECK_ID "c7" arrives as the "msgId"
        // extra.
        assertEquals("1", open.getStringExtra("type"));
        assertEquals("c7", open.getStringExtra("msgId"));
        waitFor(() -> "0".equals(check.getString("IF_READ")));
    }

    /** Plays the doctor's alert device: the scan finds "YTT" + name, it connects and offers its write characteristic. */
    private static BluetoothGatt connectDevice(BluetoothService service, BluetoothAdapter adapter, String name) {
        // Scanning has started once a callback is registered; the first one is used.
        waitFor(() -> !shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks().isEmpty());
        ScanCallback scan = shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks().iterator().next();
        BluetoothDevice device = adapter.getRemoteDevice("00:11:22:33:44:55");
        shadowOf(device).setName("YTT" + name);
        scan.onScanResult(1, new ScanResult(device, null, -50, 0));
        // The gatt the service opened on the scan result is read from its private "bluetoothGatt"
        // field.
        BluetoothGatt gatt = (BluetoothGatt) field(service, "bluetoothGatt");
        // The service and its write characteristic are made discoverable so the connection finds
        // them.
        BluetoothGattService gattService = new BluetoothGattService(UUID.fromString("616B445F-A99A-C38D-3045-11A4D2FF0000"), BluetoothGattService.SERVICE_TYPE_PRIMARY);
        gattService.addCharacteristic(new BluetoothGattCharacteristic(UUID.fromString("616B4460-A99A-C38D-3045-11A4D2FF0000"),
                BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE));
        shadowOf(gatt).addDiscoverableService(gattService);
        shadowOf(gatt).notifyConnection(device.getAddress());
        // The connected toast marks the end of the setup.
        waitForToast("设备已连接");
        return gatt;
    }

    @Test
    public void customPushRefreshesMarkersAndAlarmsTheDeviceAtMostEveryThreeMinutes() {
        String phone = register("secret1");
        String me = doctorId(phone);
        // nanoTime % 10000 lies between -9999 and 9999, so the name is a five-digit number from
        // 10001 to 29999 that seldom repeats across runs.
        String name = String.valueOf(20000 + System.nanoTime() % 10000);
        // The device as bound to this doctor (DeviceBindActivity's job, section H).
        server.insert("devices", new JSONObject().fluentPut("NAME", name).fluentPut("DOCTOR_ID", me).fluentPut("IS_FROZEN", "0").fluentPut("IF_ONLINE", "0"));
        Application app = RuntimeEnvironment.getApplication();
        // The service instance is registered as the binding result so the app's bindService
        // reaches this one.
        BluetoothService service = Robolectric.setupService(BluetoothService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, BluetoothService.class), service.onBind(null));
        BluetoothAdapter adapter = ((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        // Both the state and the enabled flag are set so the adapter reads as on.
        shadowOf(adapter).setState(BluetoothAdapter.STATE_ON);
        shadowOf(adapter).setEnabled(true);
        MainActivity main = signIn(phone);
        BluetoothGatt gatt = connectDevice(service, adapter, name);
        View dot = (View) field(main, "imgRed"), safeDot = (View) field(main, "imgRedsafe");
        assertNotEquals(View.VISIBLE, dot.getVisibility()); // GONE or INVISIBLE, as the first unread count left it

        // A type 141 row gives the refreshed counts something unread.
        message(me, "141", "");
        // Custom messages carry their extras under "message extras key".
        push("cn.jpush.android.intent.MESSAGE_RECEIVED", "{\"message extras key\":{\"TYPE\":\"141\"}}");
        waitFor(() -> dot.getVisibility() == View.VISIBLE && safeDot.getVisibility() == View.VISIBLE);
        waitFor(() -> shadowOf(gatt).getLatestWrittenBytes() != null);
        // The first alarm writes the single byte 0x01.
        assertArrayEquals(new byte[]{0x01}, shadowOf(gatt).getLatestWrittenBytes());

        // A second alarm inside three minutes writes nothing new, so the last written bytes stay
        // 0x01.
        push("cn.jpush.android.intent.MESSAGE_RECEIVED", "{\"message extras key\":{\"TYPE\":\"140\"}}");
        waitFor(() -> true);
        assertArrayEquals(new byte[]{0x01}, shadowOf(gatt).getLatestWrittenBytes());

        // Moving "recriver" back 3 * 60 * 1000 = 180000 ms puts the last alarm three minutes ago,
        // so the next push writes again, this time 0x02.
        MyApplication.getInstance().setLongValue("recriver", MyApplication.getInstance().getLongValue("recriver") - 3 * 60 * 1000);
        push("cn.jpush.android.intent.MESSAGE_RECEIVED", "{\"message extras key\":{\"TYPE\":\"140\"}}");
        waitFor(() -> shadowOf(gatt).getLatestWrittenBytes()[0] == 0x02);
    }
}
