/*
 * Runs the alert screens under Robolectric against the shared test server. Static helpers seed
 * doctors, groups, alert ranges and alerts directly into the server's tables. The tests then sign
 * in, walk the screens with the click, tap, next and answer helpers, and check both what is shown
 * and the rows the app saved. Three tests start from a freshly registered doctor, while the
 * battery test uses signIn() alone.
 */
package com.xy.ytt;

import static com.xy.ytt.DeviceTest.answer;
import static com.xy.ytt.DeviceTest.assertShows;
import static com.xy.ytt.DeviceTest.tapDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;
import android.provider.Settings;
import android.view.View;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.luck.picture.lib.PictureSelectorActivity;
import com.xy.ytt.base.MyApplication;
import com.xy.ytt.mvp.main.MainActivity;
import com.xy.ytt.mvp.warning.WarningActivity;
import com.xy.ytt.mvp.warningsetting.WarningSettingActivity;
import com.xy.ytt.ui.activity.EditActivity;
import com.xy.ytt.ui.activity.PowerSettingActivity;
import com.xy.ytt.ui.activity.SelectRangesActivity;
import com.xy.ytt.ui.activity.WarningListActivity;
import com.xy.ytt.ui.activity.WarningUsersActivity;
import com.xy.ytt.ui.bean.UserBean;
import com.xy.ytt.ui.bean.WarningBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

/** Section H, alerts: the alert list, publishing, the alert settings and the battery exemption. */
public class AlertsTest extends AppTest {

    /** A fresh doctor registers; returns {phone, DOCTOR_ID}. */
    static String[] newDoctor() {
        // register returns the phone it used, and doctorId looks up the id the server gave that
        // phone.
        String phone = register("secret1");
        return new String[]{phone, doctorId(phone)};
    }

    /** A second doctor and their group with this doctor in it (another doctor's data); returns {group id, their id}. */
    static String[] otherDoctorsGroup(String memberId, String name) {
        // The other doctor is inserted directly, and the returned row carries the DOCTOR_ID the
        // server generated.
        String other = server.insert("doctors", JSONObject.parseObject("{\"NAME\":\"王医生\",\"ACCOUNT_STATUS\":\"1\"}")).getString("DOCTOR_ID");
        // MEMBERS lists both the owner and the given doctor, comma-separated. The test doctor is
        // therefore a member of the group, not its owner.
        JSONObject group = server.insert("groups", JSONObject.parseObject("{\"NAME\":\"" + name + "\",\"DOCTOR_ID\":\"" + other
                + "\",\"MEMBERS\":\"" + other + "," + memberId + "\",\"IS_CERTIFY\":\"0\"}"));
        return new String[]{group.getString("MDG_ID"), other};
    }

    /** The alert range this doctor set earlier (as SelectRangesActivity stores it). */
    static void range(String doctorId, String groupId) {
        // Stores the range row with IF_AUTO_REPLY "1", IF_PUSH "0" and the single group id in
        // MDG_IDS.
        server.insert("alertsets", JSONObject.parseObject("{\"DOCTOR_ID\":\"" + doctorId + "\",\"IF_AUTO_REPLY\":\"1\",\"IF_PUSH\":\"0\",\"MDG_IDS\":\"" + groupId + "\"}"));
    }

    static List<JSONObject> alertsOf(String doctorId) {
        // Filters the whole alerts table on the client side. The tests index into the result, so
        // they rely on the server's row order.
        return server.rows("alerts").stream().filter(a -> doctorId.equals(a.getString("DOCTOR_ID"))).collect(Collectors.toList());
    }

    /** The settings' range picker: ticks these rows of the doctor's groups and confirms. */
    static void chooseRanges(WarningSettingActivity setting, int... rows) {
        waitFor(() -> field(setting, "ids") != null); // the settings have loaded
        click(setting, R.id.ll_ranges);
        answer(setting, SelectRangesActivity.class, ranges -> {
            ListView groups = ranges.findViewById(R.id.listview);
            // Rows are ticked by position, so the numbers follow the order in which the picker
            // lists the doctor's groups.
            for (int row : rows) groups.performItemClick(null, row, 0);
            click(ranges, R.id.doing);
            waitForToast("设置成功");
        });
        waitFor(() -> "已设置".equals(text(setting, R.id.tv_ranges)));
    }

    private static int count(WarningListActivity alerts) {
        // Counts the adapter's items, which covers only the pages loaded so far, not the server's
        // total.
        return ((RecyclerView) alerts.findViewById(R.id.recyclerView)).getAdapter().getItemCount();
    }

    /** The safety tab's alert entry. */
    private static WarningListActivity openAlerts(MainActivity main) {
        // Reaches the alert entry through MainActivity's safeFragment field and taps it. It then
        // takes the activity that the tap started.
        tap(((Fragment) field(main, "safeFragment")).getView().findViewById(R.id.rl_yj));
        return next(main, WarningListActivity.class);
    }

    private static void addAlert(String doctorId, String group, String content) {
        // Every seeded alert gets type "141", the same creation time, and empty REPLIED and
        // IMAGES. REPLIED later holds the replying doctor's id.
        server.insert("alerts", JSONObject.parseObject("{\"DOCTOR_ID\":\"" + doctorId + "\",\"ALERT_TYPE\":\"141\",\"CONTENT\":\""
                + content + "\",\"MDG_IDS\":\"" + group + "\",\"REPLIED\":\"\",\"IMAGES\":\"\",\"CREATE_DATE\":\"2026-01-01 08:00:00\"}"));
    }

    @Test
    public void alertListLoadsPast20RepliesShowsRepliersAndDeletesMyOwn() {
        String[] me = newDoctor();
        String[] group = otherDoctorsGroup(me[1], "急救组");
        addAlert(me[1], group[0], "我的预警");
        // 44 alerts from the other doctor plus the test doctor's own make 45 in the group. That
        // gives three pages of 20: counts of 20, 40 and 45.
        for (int i = 0; i < 44; i++) addAlert(group[1], group[0], "预警" + i);
        WarningListActivity alerts = openAlerts(signIn(me[0]));
        waitFor(() -> count(alerts) == 20);
        // onLoadMore is called directly with null instead of scrolling the list. The second page
        // brings the count to exactly 40.
        alerts.onLoadMore(null);
        waitFor(() -> count(alerts) > 20);
        assertEquals(40, count(alerts));
        alerts.onLoadMore(null);
        waitFor(() -> count(alerts) > 40);
        List<WarningBean> shown = (List<WarningBean>) field(alerts, "list");
        // All 45 alert ids must be distinct, so later pages did not repeat earlier rows.
        assertEquals(45, shown.stream().map(WarningBean::getALERT_ID).distinct().count());

        // The test doctor's own alert, inserted first, is expected in the last row, 44. It shows
        // no reply button but can be deleted.
        View mine = boundRow(alerts.findViewById(R.id.recyclerView), 44);
        assertEquals("我的预警", text(mine, R.id.tv_content));
        assertEquals(View.GONE, mine.findViewById(R.id.tv_reply).getVisibility());
        tap(mine.findViewById(R.id.tv_delete));
        waitForToast("删除成功");
        assertTrue(alertsOf(me[1]).isEmpty());
        // The count dropping to 20 shows the list went back to its first page after the delete.
        waitFor(() -> count(alerts) == 20);

        assertEquals("应答", text(boundRow(alerts.findViewById(R.id.recyclerView), 0), R.id.tv_reply));
        tap(boundRow(alerts.findViewById(R.id.recyclerView), 0).findViewById(R.id.tv_reply));
        waitForToast("应答成功");
        // Row 0 is expected to be the last alert inserted, which is get(43) of the other doctor's
        // rows. Replying stores the replier's id in REPLIED.
        assertEquals(me[1], alertsOf(group[1]).get(43).getString("REPLIED"));
        waitFor(() -> "已应答".equals(text(boundRow(alerts.findViewById(R.id.recyclerView), 0), R.id.tv_reply)));
        View replied = boundRow(alerts.findViewById(R.id.recyclerView), 0);
        // Both the replied count and the user list show exactly one replier, the test doctor.
        assertEquals("1人已应答 >", text(replied, R.id.tv_replied));
        tap(replied.findViewById(R.id.tv_replied));
        WarningUsersActivity users = next(alerts, WarningUsersActivity.class);
        List<UserBean> who = (List<UserBean>) field(users, "list");
        assertEquals(1, who.size());
        assertEquals(me[1], who.get(0).getDOCTOR_ID());
    }

    @Test
    public void publishAnAlertWithTwoPhotos() throws IOException {
        String[] me = newDoctor();
        String[] group = otherDoctorsGroup(me[1], "急救组");
        // Storing a range first lets the list's publish button open the publishing screen, as the
        // settings test shows.
        range(me[1], group[0]);
        WarningListActivity alerts = openAlerts(signIn(me[0]));
        click(alerts, R.id.tv_release);
        // The list starts the publisher for a result. The test builds that activity from the
        // recorded intent and later feeds its result code back.
        Intent open = shadowOf(alerts).getNextStartedActivityForResult().intent;
        WarningActivity publish = Robolectric.buildActivity(WarningActivity.class, open).setup().get();
        click(publish, R.id.ll_description);
        answer(publish, EditActivity.class, edit -> {
            type(edit, R.id.et_content, "三楼走廊有人闹事");
            click(edit, R.id.doing);
        });
        click(publish, R.id.ll_type);
        // The type is chosen from a dialog, and the shown label must map to the stored type "141",
        // which is checked after publishing.
        tapDialog("紧急", R.id.tv_warn);
        assertShows(publish, "三楼走廊有人闹事", "紧急");

        // The first grid row holds the add button before any photo is picked.
        tap(boundRow(publish.findViewById(R.id.recyclerView), 0).findViewById(R.id.img_add));
        tapDialog("从相册选择", R.id.tv_choose);
        assertEquals(PictureSelectorActivity.class.getName(), shadowOf(publish).getNextStartedActivity().getComponent().getClassName());
        // The gallery answers through the app's own result listener with two photos the test wrote.
        pickPhotos(publish, 2);
        // ids collects the photos' stored ids. IMAGES must equal them comma-joined in the same
        // order.
        waitFor(() -> ((List<?>) field(publish, "ids")).size() == 2);
        click(publish, R.id.doing);
        waitForToast("发布成功");

        JSONObject alert = alertsOf(me[1]).get(0);
        assertEquals("三楼走廊有人闹事", alert.getString("CONTENT"));
        assertEquals("141", alert.getString("ALERT_TYPE"));
        assertEquals(group[0], alert.getString("MDG_IDS"));
        assertEquals(String.join(",", (List<String>) field(publish, "ids")), alert.getString("IMAGES"));
        // Publishing also leaves a message row for the group's other member that points at the new
        // alert through RELATE_ID.
        assertTrue(server.rows("messages").stream().anyMatch(m -> group[1].equals(m.getString("DOCTOR_ID"))
                && alert.getString("ALERT_ID").equals(m.getString("RELATE_ID"))));
        // Delivers the publisher's result to the list, which should reload and show the single new
        // alert with both photos.
        shadowOf(alerts).receiveResult(open, shadowOf(publish).getResultCode(), null);
        waitFor(() -> count(alerts) == 1);
        View row = boundRow(alerts.findViewById(R.id.recyclerView), 0);
        assertEquals("三楼走廊有人闹事", text(row, R.id.tv_content));
        assertEquals(2, ((RecyclerView) row.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }

    @Test
    public void alertSettingsRefuseAnEmptyRangeAndSaveRangesAndSwitches() {
        String[] me = newDoctor();
        String first = otherDoctorsGroup(me[1], "急救组")[0], second = otherDoctorsGroup(me[1], "内科组")[0];
        WarningListActivity alerts = openAlerts(signIn(me[0]));
        click(alerts, R.id.img_pic);
        WarningSettingActivity setting = next(alerts, WarningSettingActivity.class);
        waitFor(() -> field(setting, "IF_PUSH") != null);
        // The asserts below read this same row object after each save.
        JSONObject set = server.rows("alertsets").stream().filter(a -> me[1].equals(a.getString("DOCTOR_ID"))).findFirst().get();

        click(setting, R.id.ll_ranges);
        answer(setting, SelectRangesActivity.class, ranges -> {
            click(ranges, R.id.doing);
            // Confirming with nothing ticked is refused, and MDG_IDS stays empty.
            waitForToast("请选择小组");
            assertEquals("", set.getString("MDG_IDS"));
            ListView groups = ranges.findViewById(R.id.listview);
            groups.performItemClick(null, 0, 0);
            groups.performItemClick(null, 1, 0);
            click(ranges, R.id.doing);
        });
        waitForToast("设置成功");
        // The two ids are compared as sets because their stored order is not checked.
        assertEquals(new HashSet<>(List.of(first, second)), Set.of(set.getString("MDG_IDS").split(",")));
        // The app also keeps the range row's ALERT_RANGE_ID under "ranges" in the application's
        // stored values.
        waitFor(() -> set.getString("ALERT_RANGE_ID").equals(MyApplication.getInstance().getStringValue("ranges")));
        assertShows(setting, "已设置");

        click(setting, R.id.img_auto);
        // Each switch saves at once. A selected auto-reply switch stores "0", and a deselected
        // notify switch stores "1" in IF_PUSH.
        waitFor(() -> setting.findViewById(R.id.img_auto).isSelected());
        assertEquals("0", set.getString("IF_AUTO_REPLY"));
        click(setting, R.id.img_notify);
        waitFor(() -> !setting.findViewById(R.id.img_notify).isSelected());
        assertEquals("1", set.getString("IF_PUSH"));

        // the alert list, opened before there was a range, now lets the doctor publish
        click(alerts, R.id.tv_release);
        assertEquals(WarningActivity.class.getName(), shadowOf(alerts).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void batteryExemptionIsAskedForAndRequested() {
        MainActivity main = signIn();
        // Signing in raises the battery-optimisation prompt. Confirming it starts the power
        // settings screen, which is built here from the intent MainActivity started.
        tapDialog("请关闭本应用的电池优化", R.id.tv_sure);
        ActivityController<PowerSettingActivity> controller =
                Robolectric.buildActivity(PowerSettingActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        PowerSettingActivity power = controller.get();
        assertShows(power, "关闭电池优化");
        click(power, R.id.tv_btn);
        Intent ask = shadowOf(power).getNextStartedActivity();
        assertEquals(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, ask.getAction());
        // The system request names the app's own package in a package: URI.
        assertEquals("package:com.xy.ytt", ask.getDataString());

        // Robolectric's shadow turns the exemption on. Pausing and resuming makes the screen check
        // it again and show the exempted state.
        shadowOf((PowerManager) power.getSystemService(Context.POWER_SERVICE)).setIgnoringBatteryOptimizations("com.xy.ytt", true);
        controller.pause().resume();
        assertShows(power, "电池优化已关闭");
    }
}
