/*
 * Drives the contacts flows end to end under Robolectric. Each test seeds doctor and
 * friend-application rows on the test server, logs a doctor in through MainActivity, and walks
 * from the messages tab to the contacts screen. From there it opens the search, profile, request,
 * invite and chat screens, then checks both what they display and the rows the app wrote back.
 * Friendships are made directly in the chat SDK's contact manager before login, and waitForFriends
 * polls the local FriendsTable until the app's login has synced them. The main and contacts
 * controllers are kept in fields so that closeScreens can tear them down after each test and
 * before each switch of doctor.
 */
package com.xy.ytt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMContactManager;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.xy.ytt.base.MyApplication;
import com.xy.ytt.chat.ui.ChatActivity;
import com.xy.ytt.db.FriendsTable;
import com.xy.ytt.easeui.widget.EaseContactList;
import com.xy.ytt.mvp.friendmessage.FriendMessageActivity;
import com.xy.ytt.mvp.main.MainActivity;
import com.xy.ytt.mvp.userdetails.UserDetailsActivity;
import com.xy.ytt.ui.activity.SearchUserActivity;
import com.xy.ytt.ui.activity.TranslateActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/** Section E: contacts, doctor search and friends, friend requests, the WeChat invite, chat. */
public class ContactsTest extends AppTest {
    /**
     * Controller of the signed-in doctor's main screen; each call to as replaces it, and it stays
     * null until the first call.
     */
    private ActivityController<MainActivity> main;
    /**
     * Controller of the contacts screen built by openContacts; as resets it to null when the
     * doctor changes.
     */
    private ActivityController<TranslateActivity> contacts;

    @After
    public void closeScreens() {
        // Contacts is closed before main, the reverse of the order they were opened in; the null
        // checks let a test that never opened a screen still reach its end.
        if (contacts != null) contacts.pause().stop().destroy();
        if (main != null) main.pause().stop().destroy();
    }

    /** A doctor of another phone who never logs in here (a second doctor's row, put on the server). */
    private static String other(String name) {
        // Each inserted doctor is keyed by a phone from newPhone, and callers then reach the
        // doctor's id through doctorId(phone).
        String phone = newPhone();
        server.insert("doctors", JSONObject.parseObject("{\"PHONE\":\"" + phone + "\",\"NAME\":\"" + name + "\",\"HEAD\":\"\",\"ACCOUNT_STATUS\":\"1\"}"));
        return phone;
    }

    /**
     * The contact manager of whichever chat session is current, so its results depend on who is
     * logged in at the moment of the call.
     */
    private static EMContactManager chat() {
        return EMClient.getInstance().contactManager();
    }

    /** The doctor logs in on this phone (the last one's screens close and its chat login ends, as on logout). */
    private MainActivity as(String phone) {
        // The previous doctor's screens are destroyed first, and contacts is cleared so the After
        // hook cannot destroy the same controller a second time.
        closeScreens();
        contacts = null;
        EMClient.getInstance().logout(true);
        // setup drives MainActivity through create, start and resume with the password-login
        // intent for this phone before the waits below.
        main = Robolectric.buildActivity(MainActivity.class, passwordLogin(phone, "secret1")).setup();
        String id = doctorId(phone);
        // Login counts as done only once the chat SDK reports this doctor's id as its current
        // user; the id is computed once, outside the polled lambda.
        waitFor(() -> id.equals(EMClient.getInstance().getCurrentUser()));
        waitForNetwork(); // the start's requests, as signIn waits for them
        return main.get();
    }

    /**
     * Friendships made through the chat stand-in before me logs in (the app's login then syncs them
     * into its friend list once; waitForFriends waits for that).
     */
    private static void befriend(String me, String... phones) {
        // The chat session is opened for me without any screen, so each acceptInvitation below
        // runs as me.
        EMClient.getInstance().login(doctorId(me), "<IM_PASSWORD>", null);
        for (String phone : phones) {
            try {
                // Accepting the invitation from each other doctor's id makes that doctor a chat
                // contact of me.
                chat().acceptInvitation(doctorId(phone));
            } catch (Exception e) {
                // acceptInvitation throws checked exceptions; wrapping them in AssertionError
                // fails the test at this point.
                throw new AssertionError(e);
            }
        }
        // Logging out leaves no chat session open, so the app's own login in as starts from a
        // clean state.
        EMClient.getInstance().logout(true);
    }

    private static void waitForFriends(String... phones) {
        // Both checks are needed: each expected id must be in the table, and the row count must
        // equal the number of phones. An extra friend keeps the wait going, and so would a phone
        // passed twice.
        waitFor(() -> {
            for (String phone : phones) {
                if (FriendsTable.getInstance().query(doctorId(phone)) == null) return false;
            }
            return FriendsTable.getInstance().queryAll().size() == phones.length;
        });
    }

    /** Messages tab -> contacts. */
    private TranslateActivity openContacts() {
        MainActivity screen = main.get();
        // The messages tab is shown first; its contacts entry is then reached through the private
        // messageFragment field.
        click(screen, R.id.ll_message);
        ((com.xy.ytt.mvp.message.MessageFragment) field(screen, "messageFragment")).getView().findViewById(R.id.ll_contacts).performClick();
        // Under Robolectric the click only records the started intent, so the contacts screen is
        // built from that same intent and keeps the extras the app set.
        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertEquals(TranslateActivity.class.getName(), intent.getComponent().getClassName());
        contacts = Robolectric.buildActivity(TranslateActivity.class, intent).setup();
        // The condition is already true, so this call exists only for whatever waitFor runs before
        // it checks.
        waitFor(() -> true);
        return contacts.get();
    }

    private static ListView contactList(TranslateActivity screen) {
        return ((EaseContactList) screen.findViewById(R.id.contact_list)).getListView();
    }

    private static View contactRow(TranslateActivity screen, int i) {
        ListView list = contactList(screen);
        // Row i is inflated afresh from the adapter (convertView null) instead of being read as a
        // laid-out child, so rows outside the visible area can be checked too.
        return list.getAdapter().getView(i, null, list);
    }

    /** Taps contact i: the doctor's profile, shown once it has loaded. */
    private static UserDetailsActivity openContact(TranslateActivity screen, int i) {
        // The row's position is passed as both the position and the item id.
        contactList(screen).performItemClick(contactRow(screen, i), i, i);
        return profile(screen);
    }

    private static UserDetailsActivity profile(Activity from) {
        waitFor(() -> true);
        UserDetailsActivity details = next(from, UserDetailsActivity.class);
        // The profile counts as loaded once its private name field is set.
        waitFor(() -> field(details, "name") != null);
        return details;
    }

    /** Contacts' add button -> 添加好友 -> the doctor search. */
    private static SearchUserActivity openSearch(TranslateActivity screen) {
        // The add button opens a dialog; its tv_friend entry starts the search screen.
        screen.getImg_pic().performClick();
        tapInDialog(R.id.tv_friend);
        return next(screen, SearchUserActivity.class);
    }

    private static void search(SearchUserActivity screen, String text) {
        EditText box = screen.findViewById(R.id.et_search);
        box.setText(text);
        // The query is sent as the keyboard's search action on the box, not by a button.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    /**
     * Every friend-application row from one doctor to another is returned as a list, so callers
     * can assert that exactly one was created.
     */
    private static List<JSONObject> applies(String from, String to) {
        List<JSONObject> l = new ArrayList<>();
        for (JSONObject a : server.rows("friendapplies")) {
            if (doctorId(from).equals(a.getString("APPLY_DOCTOR_ID")) && doctorId(to).equals(a.getString("APPLIED_DOCTOR_ID"))) l.add(a);
        }
        return l;
    }

    @Test
    public void contactsShowLetterHeadersAndTheRequestMarker() {
        String me = registerDoctor("王医生"), zhang = other("张三"), li = other("李四"), liu = other("刘一");
        // Sorted by pinyin, 李四 (Li) and 刘一 (Liu) fall under L and 张三 under Z.
        befriend(me, zhang, li, liu);
        // A pending request to me (E3 makes them through the app and sees the marker go).
        server.insert("friendapplies", JSONObject.parseObject("{\"APPLY_DOCTOR_ID\":\"" + doctorId(li) + "\",\"APPLIED_DOCTOR_ID\":\""
                + doctorId(me) + "\",\"APPLY_STATUS\":\"1\"}"));
        as(me);
        waitForFriends(zhang, li, liu);
        TranslateActivity screen = openContacts();
        // The red marker appears once the contacts screen has seen the pending request seeded
        // above.
        waitFor(() -> screen.findViewById(R.id.view_red).getVisibility() == View.VISIBLE);

        // A header letter shows only on the first row of each letter: row 0 carries L, row 1
        // (still L) has none, and row 2 opens Z.
        assertEquals(3, contactList(screen).getAdapter().getCount());
        assertEquals("L\n李四\n", texts(contactRow(screen, 0)));
        assertEquals("刘一\n", texts(contactRow(screen, 1)));
        assertEquals("Z\n张三\n", texts(contactRow(screen, 2)));

        // Row 2 is 张三, so the profile must be opened with that doctor's id as its extra.
        UserDetailsActivity details = openContact(screen, 2);
        assertEquals(doctorId(zhang), details.getIntent().getStringExtra("id"));
        assertTrue(texts(details.getWindow().getDecorView()).contains("张三"));
    }

    @Test
    public void searchDoctorsPagesAddsAFriendAndDeletesOne() {
        // The clock-based tag keeps this run's doctors apart from names left by other tests, and
        // 22 doctors match it: the target plus the 21 numbered ones.
        String tag = "检索" + (System.nanoTime() % 100000);
        String me = registerDoctor("王医生"), friend = other("赵六"), target = other(tag + "甲");
        for (int i = 0; i < 21; i++) {
            other(tag + i);
        }
        befriend(me, friend);
        as(me);
        waitForFriends(friend);
        TranslateActivity screen = openContacts();
        SearchUserActivity searching = openSearch(screen);
        RecyclerView list = searching.findViewById(R.id.recyclerView);

        ShadowToast.reset();
        // An empty query shows a toast and must leave the list empty.
        search(searching, "");
        waitForToast("请输入搜索内容");
        assertEquals(0, list.getAdapter().getItemCount());

        search(searching, tag);
        // The first page holds 20 rows, and onLoadMore brings in the other 2, for 22 in all.
        waitFor(() -> list.getAdapter().getItemCount() == 20);
        // onLoadMore is called directly, with null as its argument.
        searching.onLoadMore(null);
        waitFor(() -> list.getAdapter().getItemCount() > 20);
        assertEquals(22, list.getAdapter().getItemCount());

        // Result order is not fixed, so the target's row is found in the screen's private list by
        // its DOCTOR_ID.
        List<com.xy.ytt.ui.bean.UserBean> found = (List<com.xy.ytt.ui.bean.UserBean>) field(searching, "list");
        int row = 0;
        while (!doctorId(target).equals(found.get(row).getDOCTOR_ID())) row++;
        boundRow(list, row).performClick();
        UserDetailsActivity details = profile(searching);
        // A doctor who is not yet a friend gets the add button on the profile.
        assertEquals(View.VISIBLE, details.findViewById(R.id.tv_add).getVisibility());
        click(details, R.id.tv_add);
        // The request is stored as one row with APPLY_STATUS 1, the same status as the pending row
        // seeded in the first test.
        waitFor(() -> applies(me, target).size() == 1);
        assertEquals("1", applies(me, target).get(0).getString("APPLY_STATUS"));
        waitForToast("申请成功");

        // The contacts screen is still open under the search, and its row 0 is the only friend.
        UserDetailsActivity friendDetails = openContact(screen, 0);
        assertEquals(View.VISIBLE, friendDetails.findViewById(R.id.tv_delete).getVisibility());
        click(friendDetails, R.id.tv_delete);
        // Deleting asks for confirmation in a dialog; tv_sure confirms.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        waitForToast("删除成功");
        // After the delete, the profile swaps the delete button back for the add button.
        waitFor(() -> friendDetails.findViewById(R.id.tv_add).getVisibility() == View.VISIBLE);
        // The friend must be gone both from the local FriendsTable and from the chat SDK's
        // contacts on its server.
        assertNull(FriendsTable.getInstance().query(doctorId(friend)));
        try {
            assertTrue(chat().getAllContactsFromServer().isEmpty());
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void acceptOneRequestAndRefuseAnother() {
        // bai and chen each send me a friend request through the app in the loop below.
        String me = registerDoctor("王医生"), bai = registerDoctor("白一"), chen = registerDoctor("陈二");
        for (String from : new String[]{bai, chen}) {
            // Each pass logs in as the sender, and as closes the previous pass's screens.
            as(from);
            SearchUserActivity searching = openSearch(openContacts());
            RecyclerView list = searching.findViewById(R.id.recyclerView);
            // Searching by me's phone must find exactly one doctor.
            search(searching, me);
            waitFor(() -> list.getAdapter().getItemCount() == 1);
            boundRow(list, 0).performClick();
            click(profile(searching), R.id.tv_add);
            waitFor(() -> applies(from, me).size() == 1);
        }

        as(me);
        TranslateActivity screen = openContacts();
        waitFor(() -> screen.findViewById(R.id.view_red).getVisibility() == View.VISIBLE);
        click(screen, R.id.ll_friend);
        FriendMessageActivity requests = next(screen, FriendMessageActivity.class);
        RecyclerView list = requests.findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        // The two requests may arrive in either order, so 白一's row is located by its text and the
        // other row is 陈二's.
        int baiRow = texts(boundRow(list, 0)).contains("白一") ? 0 : 1;

        boundRow(list, baiRow).findViewById(R.id.tv_agree).performClick();
        // An accepted request leaves the list, so only 陈二's row remains, at index 0.
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertTrue(texts(boundRow(list, 0)).contains("陈二"));
        boundRow(list, 0).findViewById(R.id.tv_refuse).performClick();
        waitFor(() -> requests.findViewById(R.id.ll_empty).getVisibility() == View.VISIBLE);
        // 操作成功 is the latest toast after the refusal.
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());

        // The stored statuses show the outcome: 2 after agreeing and 3 after refusing, where 1
        // marked them as pending.
        assertEquals("2", applies(bai, me).get(0).getString("APPLY_STATUS"));
        assertEquals("3", applies(chen, me).get(0).getString("APPLY_STATUS"));
        waitForFriends(bai);

        // The test relies on this pause and resume cycle to refresh the screen: afterwards the
        // marker must be hidden and only the accepted doctor listed.
        contacts.pause().resume();
        waitFor(() -> screen.findViewById(R.id.view_red).getVisibility() == View.INVISIBLE);
        assertEquals(1, contactList(screen).getAdapter().getCount());
        assertTrue(texts(contactRow(screen, 0)).contains("白一"));
    }

    @Test
    public void inviteByWeChatSavesTheInvitationAndSharesItsLink() {
        String me = registerDoctor("王医生");
        as(me);
        List<BaseReq> sent = new ArrayList<>();
        // The shared WeChat API is replaced by a proxy, so the app's share request is recorded
        // instead of being sent.
        MyApplication.mWxApi = weChat(sent);
        TranslateActivity screen = openContacts();
        screen.getImg_pic().performClick();
        // The add button's dialog offers the WeChat invite under tv_wx.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_wx).performClick();
        waitFor(() -> sent.size() == 1);

        // The last invitation row for me is kept; if none exists, the next line fails on null.
        JSONObject invitation = null;
        for (JSONObject r : server.rows("invitations")) {
            if (doctorId(me).equals(r.getString("DOCTOR_ID"))) invitation = r;
        }
        assertEquals("1", invitation.getString("TYPE"));
        SendMessageToWX.Req req = (SendMessageToWX.Req) sent.get(0);
        // The message goes to a WeChat chat session rather than the timeline.
        assertEquals(SendMessageToWX.Req.WXSceneSession, req.scene);
        assertEquals("康伴注册邀请", req.message.title);
        // The shared link ends with the saved invitation's id, which ties what was shared to the
        // row the server stored.
        assertTrue(((WXWebpageObject) req.message.mediaObject).webpageUrl.endsWith("/login/" + invitation.getString("id")));
    }

    /** WeChat stand-in for MyApplication.mWxApi: installed, and it records the requests it is sent. */
    static IWXAPI weChat(List<BaseReq> sent) {
        // A dynamic proxy implements every IWXAPI method through this one handler.
        return (IWXAPI) Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class<?>[]{IWXAPI.class}, (proxy, method, args) -> {
            // Only sendReq is recorded; every other call is answered without a side effect.
            if (method.getName().equals("sendReq")) sent.add((BaseReq) args[0]);
            Class<?> type = method.getReturnType();
            // Methods returning boolean answer true, so any check the app makes through them
            // passes; int methods answer 0 and all others null.
            return type == boolean.class ? Boolean.TRUE : type == int.class ? 0 : null;
        });
    }

    /** E5 with a doctor; the service account's chat is opened from the mine tab (B8). */
    @Test
    public void chatWithAFriend() {
        String me = registerDoctor("王医生"), friend = registerDoctor("赵六");
        // Both doctors are registered, and the friendship is made in the chat SDK before me logs
        // in.
        befriend(me, friend);
        as(me);
        waitForFriends(friend);
        UserDetailsActivity details = openContact(openContacts(), 0);
        click(details, R.id.ll_chat);
        ChatActivity chat = next(details, ChatActivity.class);
        // The chat screen is opened with the friend's doctor id as its userId extra.
        assertEquals(doctorId(friend), chat.getIntent().getStringExtra("userId"));

        ShadowToast.reset();
        // Sending with an empty box shows a toast and must add no message.
        click(chat, R.id.tv_send);
        waitForToast("请输入内容");
        ListView messages = chat.findViewById(R.id.listview);
        assertEquals(0, messages.getAdapter().getCount());
        for (String text : new String[]{"你好", "明天见"}) {
            type(chat, R.id.et_content, text);
            click(chat, R.id.tv_send);
        }
        waitFor(() -> messages.getAdapter().getCount() == 2);
        // After each send the input is cleared.
        assertEquals("", ((EditText) chat.findViewById(R.id.et_content)).getText().toString());
        // Messages appear in the order they were sent.
        assertTrue(texts(messages.getAdapter().getView(0, null, messages)).contains("你好"));
        assertTrue(texts(messages.getAdapter().getView(1, null, messages)).contains("明天见"));
    }
}
