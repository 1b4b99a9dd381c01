/*
 * Drives the signed-in main screen under Robolectric against the test server from AppTest, whose
 * rows each test seeds and then reads back to check what the app wrote. Each test signs in to
 * reach MainActivity, taps views by id and waits on asynchronous results with waitFor or
 * waitForToast. The message and doctor helpers build server rows in the shape the screens read,
 * with IF_READ "1" for unread, and awayFor rewinds the activity's "timer" field to fake time in
 * the background. Two tests change shared state: the update check retires its version row in a
 * finally block, and the broken-answer test points the "ytt.server" property at a short-lived
 * local server.
 */
package com.xy.ytt;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.hyphenate.chat.EMClient;
import com.sun.net.httpserver.HttpServer;
import com.xy.ytt.base.MessageEvent;
import com.xy.ytt.base.MyApplication;
import com.xy.ytt.chat.ui.ChatActivity;
import com.xy.ytt.db.FriendsTable;
import com.xy.ytt.mvp.caselist.CaseLiseFragment;
import com.xy.ytt.mvp.caserecycle.CaseRecycleActivity;
import com.xy.ytt.mvp.choosegoods.ChooseGoodsActivity;
import com.xy.ytt.mvp.doctordetails.DoctorDetailsActivity;
import com.xy.ytt.mvp.friendmessage.FriendMessageActivity;
import com.xy.ytt.mvp.grouplist.GroupListFragment;
import com.xy.ytt.mvp.main.MainActivity;
import com.xy.ytt.mvp.message.MessageFragment;
import com.xy.ytt.mvp.messagelist.MessageListActivity;
import com.xy.ytt.mvp.orderlist.OrderListActivity;
import com.xy.ytt.mvp.setting.SettingActivity;
import com.xy.ytt.ui.activity.AboutUsActivity;
import com.xy.ytt.ui.activity.LockScreenActivity;
import com.xy.ytt.ui.adapter.ViewPagerAdapter;
import com.xy.ytt.ui.fragment.MineFragment;
import com.xy.ytt.ui.fragment.SafeFragment;
import com.xy.ytt.view.MyViewPager;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowFingerprintManager;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.List;
import java.util.stream.Collectors;

/** Section B: the main screen's tabs, update check, unread markers, friend sync, lock, error log, messages, mine. */
public class MainScreenTest extends AppTest {

    /**
     * Clicks the five tabs from last to first and checks, for each, that the pager shows the same
     * index, that the adapter's fragment there has the listed class, and that only that tab's
     * label is selected.
     */
    @Test
    public void fiveTabsSwitchPages() {
        MainActivity main = signIn();
        MyViewPager pager = main.findViewById(R.id.pager);
        // The pager opens on index 2, the SafeFragment page, which is the start state the loop
        // leaves.
        assertEquals(2, pager.getCurrentItem());
        int[] tabs = {R.id.ll_case, R.id.ll_group, R.id.ll_safe, R.id.ll_message, R.id.ll_mine};
        int[] labels = {R.id.tv_case, R.id.tv_group, R.id.tv_safe, R.id.tv_message, R.id.tv_mine};
        Class<?>[] pages = {CaseLiseFragment.class, GroupListFragment.class, SafeFragment.class, MessageFragment.class, MineFragment.class};
        // Going backwards, the first click (index 4, the mine tab) moves off the start page, and
        // index 2 is clicked while index 3 is current, so each click changes the page.
        for (int i = tabs.length - 1; i >= 0; i--) {
            click(main, tabs[i]);
            assertEquals(i, pager.getCurrentItem());
            assertEquals(pages[i], ((ViewPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getClass());
            for (int j = 0; j < labels.length; j++) {
                // For clicked index i only label j == i may be selected; after clicking index 3
                // the message label is true and the other four are false.
                assertEquals(i == j, main.findViewById(labels[j]).isSelected());
            }
        }
    }

    /**
     * A fresh phone's first sign-in shows the power dialog; after it is dismissed, the second
     * sign-in finds a newer Android version and downloads it.
     */
    @Test
    public void updateCheckOffersPowerSettingWhenCurrentAndDownloadsANewerVersion() throws Exception {
        String phone = register("secret1");
        signIn(phone);
        Dialog power = dialog("电池优化");
        tap(power.findViewById(R.id.tv_cancel));
        // Dismissing by cancel records "1" under the "powerdialog" key in the app's stored values.
        assertEquals("1", MyApplication.getInstance().getStringValue("powerdialog"));
        assertFalse(power.isShowing());

        byte[] apk = "a newer build".getBytes("UTF-8");
        // The version row is edited after insert, both for its URL and in the finally block, so
        // the test treats the returned object as the row the server serves.
        JSONObject version = server.insert("versions", JSONObject.parseObject("{\"SYSTEM\":\"Android\",\"VERSION\":\"1.0.1\"}"));
        version.put("URL", upload("ytt.apk", apk));
        try {
            MainActivity main = signIn(phone);
            Dialog update = dialog("发现新版本");
            tap(update.findViewById(R.id.tv_sure));
            waitForToast("下载成功");
            // After the download the app starts a view intent typed as an Android package archive,
            // which hands the install to the system.
            Intent install = shadowOf(main).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, install.getAction());
            assertEquals("application/vnd.android.package-archive", install.getType());
            // The download lands in the app's external files directory, named after the app_name
            // string plus ".apk", and must hold exactly the uploaded bytes.
            File saved = new File(main.getExternalFilesDir(null), main.getString(R.string.app_name) + ".apk");
            assertArrayEquals(apk, Files.readAllBytes(saved.toPath()));
        } finally {
            // Moving SYSTEM away from "Android" keeps this newer version from being offered to
            // later tests' sign-ins, even when an assertion above fails.
            version.put("SYSTEM", "retired");
        }
    }

    /**
     * Seeds three unread messages, checks that the main-screen and message-page markers show, then
     * that they clear once the system list marks everything read.
     */
    @Test
    public void unreadMessagesShowRedDotsUntilRead() {
        MainActivity main = signIn();
        String me = userId();
        message(me, "2", "", "张医生申请添加您为好友");
        message(me, "141", "", "预警");
        message(me, "9", "g1", "小组发布了考核");
        // The rows were added after sign-in, so the GETMESSAGE event is posted to have the unread
        // counts read again before the markers are checked.
        EventBus.getDefault().post(new MessageEvent(MessageEvent.GETMESSAGE));
        ImageView messages = main.findViewById(R.id.img_red);
        waitFor(() -> messages.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, main.findViewById(R.id.img_redgroup).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.img_redsafe).getVisibility());
        click(main, R.id.ll_message);
        // The fragment comes from MainActivity's private "messageFragment" field, which gives
        // access to its view.
        MessageFragment fragment = (MessageFragment) field(main, "messageFragment");
        assertEquals(View.VISIBLE, fragment.getView().findViewById(R.id.img_system).getVisibility());
        assertEquals(View.VISIBLE, fragment.getView().findViewById(R.id.img_contacts).getVisibility());

        tap(fragment.getView().findViewById(R.id.ll_system));
        MessageListActivity list = next(main, MessageListActivity.class);
        // Tapping the list's doing view marks every message read; the final check needs all of
        // this doctor's rows at IF_READ "0", the server's read value.
        tap(list.getDoingView());
        waitFor(() -> messages.getVisibility() == View.GONE);
        assertEquals(View.GONE, main.findViewById(R.id.img_redgroup).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.img_redsafe).getVisibility());
        assertEquals(View.GONE, fragment.getView().findViewById(R.id.img_system).getVisibility());
        assertTrue(server.rows("messages").stream().filter(m -> me.equals(m.getString("DOCTOR_ID")))
                .allMatch(m -> "0".equals(m.getString("IF_READ"))));
    }

    /**
     * Checks that the local friends table follows the chat contacts, taking names from the
     * server's doctor rows.
     */
    @Test
    public void friendListFollowsTheChatContacts() throws Exception {
        String wang = doctor("王医生"), li = doctor("李医生");
        signIn();
        String me = userId();
        // The chat client must be signed in as this doctor before its contact manager is used.
        waitFor(() -> me.equals(EMClient.getInstance().getCurrentUser()));
        // Each change of the chat contacts (E3 accepts requests through the app) reloads the friends from the server.
        EMClient.getInstance().contactManager().acceptInvitation(wang);
        waitFor(() -> "王医生".equals(nameOf(wang)));
        // Renaming one doctor on the server between two contact changes shows that the second
        // change reloads every friend, not only the one just added.
        server.rows("doctors").stream().filter(d -> wang.equals(d.getString("DOCTOR_ID"))).findFirst().get().put("NAME", "王主任");
        EMClient.getInstance().contactManager().acceptInvitation(li);
        waitFor(() -> "李医生".equals(nameOf(li)) && "王主任".equals(nameOf(wang)));
        // Exactly two rows, so the second reload leaves no duplicate of the first friend.
        assertEquals(2, FriendsTable.getInstance().queryAll().size());
    }

    @Test
    public void lockScreenOnlyAfterThirtySecondsAwayWithTheLockOn() {
        Context app = MyApplication.getInstance();
        // The device reports fingerprint hardware with one enrolled print, which the lock screen
        // needs before it can authenticate.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_FINGERPRINT, true);
        FingerprintManager fingerprints = app.getSystemService(FingerprintManager.class);
        ShadowFingerprintManager reader = Shadow.extract(fingerprints);
        reader.setIsHardwareDetected(true);
        reader.setDefaultFingerprints(1);
        // The activity is built from a fresh account's password login intent so the controller can
        // pause, stop and restart it.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, passwordLogin(register("secret1"), "secret1")).setup();
        MainActivity main = controller.get();
        // Starts made during sign-in are dropped so awayFor returns only what coming back starts.
        shadowOf(main).clearNextStartedActivities();

        // With the lock still off, 31 seconds away starts nothing.
        assertNull(awayFor(controller, 31));
        // The lock on, as the settings' switch stores it (J1 turns it on and off there).
        MyApplication.getInstance().setBooleanValue(userId(), true);
        // With the lock on, 25 seconds is under the limit; the 31 seconds below is over it.
        assertNull(awayFor(controller, 25));

        Intent lock = awayFor(controller, 31);
        assertEquals(LockScreenActivity.class.getName(), lock.getComponent().getClassName());
        // The stored "lock" flag is true while the lock screen is up; a successful fingerprint
        // finishes the screen and clears it.
        assertTrue(MyApplication.getInstance().getBoolValue("lock"));
        LockScreenActivity screen = Robolectric.buildActivity(LockScreenActivity.class, lock).setup().get();
        reader.authenticationSucceeds();
        assertTrue(screen.isFinishing());
        assertFalse(MyApplication.getInstance().getBoolValue("lock"));
    }

    @Test
    public void aBrokenAnswerIsReportedToTheLog() throws Exception {
        MainActivity main = signIn();
        String me = userId();
        // An answer cut off before its closing brace, from the server the screens opened from now on reach.
        HttpServer broken = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        broken.createContext("/", ex -> {
            // The Content-Length matches the cut-off body, so the reply arrives whole at the HTTP
            // level and only parsing it fails.
            byte[] out = "{\"error\":500,\"data\":{\"totalPage\":1,\"message_List\":[".getBytes("UTF-8");
            ex.sendResponseHeaders(200, out.length);
            try (OutputStream o = ex.getResponseBody()) {
                o.write(out);
            }
        });
        broken.start();
        try {
            // Set after the main screen is up, so only the message list opened below reaches the
            // broken server.
            System.setProperty("ytt.server", "http://127.0.0.1:" + broken.getAddress().getPort() + "/");
            click(main, R.id.ll_message);
            tap(((MessageFragment) field(main, "messageFragment")).getView().findViewById(R.id.ll_system));
            next(main, MessageListActivity.class);
            waitFor(() -> !logs(me).isEmpty());
        } finally {
            // Stopped even when the wait fails, so the port is released.
            broken.stop(0);
        }
        // One failed request gives exactly one log row, and it records the message search address.
        assertEquals(1, logs(me).size());
        assertTrue(logs(me).get(0).getString("INTERFACE_URL").contains("/message/messageSearch"));
    }

    @Test
    public void messageListLoadsMoreOpensMarksReadAndDeletes() {
        MainActivity main = signIn();
        String me = userId();
        // 24 plain messages plus the friend request make 25: a first page of 20 and one load-more
        // of 5.
        for (int i = 0; i < 24; i++) {
            message(me, "13", "", "消息" + i);
        }
        String friendRequest = message(me, "2", "", "张医生申请添加您为好友");
        click(main, R.id.ll_message);
        tap(((MessageFragment) field(main, "messageFragment")).getView().findViewById(R.id.ll_system));
        MessageListActivity screen = next(main, MessageListActivity.class);
        RecyclerView rows = screen.findViewById(R.id.recyclerView);
        waitFor(() -> rows.getAdapter().getItemCount() == 20);
        // Calling onLoadMore directly fetches the second page, taking the list from 20 to 25 rows.
        screen.onLoadMore(null);
        waitFor(() -> rows.getAdapter().getItemCount() == 25);

        shadowOf(screen).clearNextStartedActivities();
        View first = rowView(rows, 0);
        // The row inserted last is listed first.
        assertEquals("张医生申请添加您为好友", text(first, R.id.tv_content));
        tap(first.findViewById(R.id.ll_content));
        waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        assertEquals(FriendMessageActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // Opening a row marks it read on the server and hides only its own dot; the next row stays
        // unread.
        assertEquals("0", messageRow(friendRequest).getString("IF_READ"));
        assertEquals(View.INVISIBLE, rowView(rows, 0).findViewById(R.id.img_red).getVisibility());
        assertEquals(View.VISIBLE, rowView(rows, 1).findViewById(R.id.img_red).getVisibility());

        String second = text(rowView(rows, 1), R.id.tv_content);
        tap(rowView(rows, 1).findViewById(R.id.tv_delete));
        waitForToast("删除成功");
        // After the delete the list reloads to its first page of 20, and the server keeps 24 of
        // this doctor's 25 messages.
        waitFor(() -> rows.getAdapter().getItemCount() == 20);
        assertEquals(24, server.rows("messages").stream().filter(m -> me.equals(m.getString("DOCTOR_ID"))).count());
        assertFalse(texts(rows).contains(second));
    }

    @Test
    public void mineShowsTheProfileAndOpensItsEntries() {
        String phone = register("secret1");
        JSONObject doctor = server.rows("doctors").stream().filter(d -> phone.equals(d.getString("PHONE"))).findFirst().get();
        // The profile is written to the server row before sign-in, so the mine page shows it on
        // its first load.
        doctor.fluentPut("NAME", "赵医生").fluentPut("PROFESSIONAL_NAME", "主治医师").fluentPut("IF_AUTHENTICATION", "1")
                .fluentPut("HOSPITAL_ID", "h1").fluentPut("HOSPITAL_NAME", "示例市第一人民医院").put("DEPARTMENT_NAME", "内科");
        MainActivity main = signIn(phone);
        click(main, R.id.ll_mine);
        View mine = ((MineFragment) field(main, "mineFragment")).getView();
        TextView name = mine.findViewById(R.id.tv_name);
        waitFor(() -> name.getText().length() > 0);
        assertEquals("赵医生", name.getText().toString());
        assertEquals("主治医师", text(mine, R.id.tv_job));
        // The details hint joins department and hospital name with a slash.
        assertEquals("内科/示例市第一人民医院", ((TextView) mine.findViewById(R.id.tv_details)).getHint().toString());
        // IF_AUTHENTICATION "1" shows the vip badge.
        assertEquals(View.VISIBLE, mine.findViewById(R.id.img_vip).getVisibility());
        // The last entry opens a chat, so the chat client must be signed in first.
        waitFor(() -> userId().equals(EMClient.getInstance().getCurrentUser()));

        shadowOf(main).clearNextStartedActivities();
        // Entries and screens are paired by index; each tap must start the screen at the same
        // index.
        int[] entries = {R.id.rl_details, R.id.ll_recycle, R.id.ll_order, R.id.ll_buy, R.id.ll_set, R.id.ll_about, R.id.ll_service};
        Class<?>[] screens = {DoctorDetailsActivity.class, CaseRecycleActivity.class, OrderListActivity.class, ChooseGoodsActivity.class,
                SettingActivity.class, AboutUsActivity.class, ChatActivity.class};
        for (int i = 0; i < entries.length; i++) {
            tap(mine.findViewById(entries[i]));
            Intent started = shadowOf(main).getNextStartedActivity();
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
            // The service entry also passes "yttkefu001" in the "userId" extra.
            if (screens[i] == ChatActivity.class) assertEquals("yttkefu001", started.getStringExtra("userId"));
        }
    }

    // ---------------------------------------------------------------- helpers

    /** Sends the main screen to the background for that many seconds (its stored clock moved back) and brings it back; the screen it then starts. */
    private static Intent awayFor(ActivityController<MainActivity> controller, int seconds) {
        controller.pause().stop();
        // Rewinding MainActivity's private "timer" field by seconds * 1000 ms, computed as a long,
        // makes the return look that much later; 31 seconds takes 31000 ms off.
        setField(controller.get(), "timer", (long) field(controller.get(), "timer") - seconds * 1000L);
        controller.restart().resume();
        // Null when coming back started nothing.
        return shadowOf(controller.get()).getNextStartedActivity();
    }

    /** An unread system message for the doctor, as the server writes them; returns its id. */
    private static String message(String doctorId, String type, String mdgId, String text) {
        // EXT holds TYPE and MDG_ID again, as a serialized JSON string inside the row.
        String ext = JSON.toJSONString(JSONObject.parseObject("{\"TYPE\":\"" + type + "\",\"MDG_ID\":\"" + mdgId + "\"}"));
        // RELATE_ID comes from the text's hash, so equal texts share it; IF_READ "1" marks the row
        // unread, and the server-assigned MESSAGE_ID is returned.
        return server.insert("messages", new JSONObject().fluentPut("DOCTOR_ID", doctorId).fluentPut("TYPE", type).fluentPut("RELATE_ID", "r" + text.hashCode())
                .fluentPut("MDG_ID", mdgId).fluentPut("TITLE", "").fluentPut("CONTENT", text).fluentPut("IF_READ", "1")
                .fluentPut("CREATE_TIME", "2026-01-01 08:00:00").fluentPut("EXT", ext)).getString("MESSAGE_ID");
    }

    /** The shown dialog with this title, once it is up. */
    private static Dialog dialog(String title) {
        // A dialog matches once it is showing and the text gathered from its decor view begins
        // with the title; the same test then picks the first match.
        waitFor(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.isShowing() && texts(d.getWindow().getDecorView()).startsWith(title)));
        return ShadowDialog.getShownDialogs().stream().filter(d -> d.isShowing() && texts(d.getWindow().getDecorView()).startsWith(title)).findFirst().get();
    }

    /**
     * Looks up a message row by id; the row must exist, since get() throws when none matches.
     */
    private static JSONObject messageRow(String id) {
        return server.rows("messages").stream().filter(m -> id.equals(m.getString("MESSAGE_ID"))).findFirst().get();
    }

    /** Another doctor on the server; returns the id. */
    private static String doctor(String name) {
        // A new phone per doctor keeps each inserted doctor a separate account.
        return server.insert("doctors", new JSONObject().fluentPut("PHONE", newPhone()).fluentPut("NAME", name).fluentPut("HEAD", "")
                .fluentPut("ACCOUNT_STATUS", "1").fluentPut("HOSPITAL_ID", "")).getString("DOCTOR_ID");
    }

    private static String nameOf(String id) {
        // Null until the friend is in the local table, so waitFor can poll it.
        return FriendsTable.getInstance().query(id) == null ? null : FriendsTable.getInstance().query(id).getNAME();
    }

    /**
     * The error log rows the server holds for one doctor.
     */
    private static List<JSONObject> logs(String doctorId) {
        return server.rows("logs").stream().filter(l -> doctorId.equals(l.getString("DOCTOR_ID"))).collect(Collectors.toList());
    }
}
