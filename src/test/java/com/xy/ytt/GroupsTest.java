/*
 * Drives the app's group screens end to end under Robolectric. Each test seeds rows into the
 * shared `server` tables, signs a doctor in through `as`, walks from the groups tab or a group's
 * hub into the screen under test, and then checks both the views and the server rows the app
 * changed. The private helpers fall into three kinds: setup (group, apply, sharedCase, risk,
 * befriend, wechat), navigation (groupsTab, hub, edit, back, clickItem, inDialog) and lookups into
 * a screen's private `list` field (size, position, applicant). A child screen is picked up with
 * `next`, and its result reaches the caller only when `back` hands it over, so tests call `back`
 * before checking the caller's refresh. Rows the app loads on opening a screen are seeded before
 * that screen is reached, and `wechat` is installed before any share is tapped.
 */
package com.xy.ytt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.exceptions.HyphenateException;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.xy.ytt.base.MyApplication;
import com.xy.ytt.chat.ui.ChatActivity;
import com.xy.ytt.db.FriendsTable;
import com.xy.ytt.mvp.column.ColmunActivity;
import com.xy.ytt.mvp.groupadd.GroupAddActivity;
import com.xy.ytt.mvp.groupapply.GroupApplyActivity;
import com.xy.ytt.mvp.groupapply.GroupApplyBean;
import com.xy.ytt.mvp.groupdetails.GroupBean;
import com.xy.ytt.mvp.groupcase.GroupCaseActivity;
import com.xy.ytt.mvp.groupdetails.GroupDetailsActivity;
import com.xy.ytt.mvp.grouplist.GroupListFragment;
import com.xy.ytt.mvp.main.MainActivity;
import com.xy.ytt.ui.activity.ColmunWebViewActivity;
import com.xy.ytt.ui.activity.CreateGroupResultActivity;
import com.xy.ytt.ui.activity.EditActivity;
import com.xy.ytt.ui.activity.EditGroupActivity;
import com.xy.ytt.ui.activity.GroupCaseDetailsActivity;
import com.xy.ytt.ui.activity.GroupUserActivity;
import com.xy.ytt.ui.activity.RiskItemActivity;
import com.xy.ytt.ui.activity.RiskPointOneActivity;
import com.xy.ytt.ui.activity.SearchGroupActivity;
import com.xy.ytt.ui.activity.SelectFriendsActivity;
import com.xy.ytt.ui.activity.SelectUserActivity;
import com.xy.ytt.ui.bean.UserBean;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/** D: groups - the groups tab, search and join, the hub and what it leads to. */
public class GroupsTest extends AppTest {

    /** The doctor logs in (the last one's chat login ended first) and waits for the app's own chat login. */
    private static MainActivity as(String phone) {
        // Ends any chat session left by an earlier sign-in, so the current chat user checked below
        // can only come from this sign-in's own login.
        EMClient.getInstance().logout(true);
        MainActivity main = signIn(phone);
        String me = userId();
        // `me` is read once after signIn; the wait passes only when the chat client reports
        // exactly that user id.
        waitFor(() -> me.equals(EMClient.getInstance().getCurrentUser()));
        // getNextStartedActivity removes each queued intent, so this empty loop drains every
        // start-up intent and later `next(main, ...)` calls see only the screens the test's own
        // taps open.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // screens opened at start-up are not this test's business
        }
        return main;
    }

    /** A group stored on the server, for the jobs that start from an existing group (D8 makes one through the app). */
    private static JSONObject group(String name, String creator, String... others) {
        // The creator always comes first, followed by the others in the given order: creator "7"
        // with others "9" and "12" gives MEMBERS "7,9,12". A null creator makes List.of throw.
        List<String> members = new ArrayList<>(List.of(creator));
        members.addAll(List.of(others));
        // An ordered fastjson object, so the fields keep this insertion order.
        JSONObject g = new JSONObject(true).fluentPut("NAME", name).fluentPut("DOCTOR_ID", creator).fluentPut("IS_CERTIFY", "0")
                .fluentPut("BRIEF", "简介").fluentPut("AREA", "").fluentPut("MDG_TYPE", "0").fluentPut("HOSPITAL_ID", "")
                .fluentPut("MEMBERS", String.join(",", members));
        // MDG_ID is never set here, yet the next line reads it, so the id comes from this insert.
        server.insert("groups", g);
        // The chat group id is derived locally as "hx" plus the server id (MDG_ID "5" gives
        // "hx5"). D11 checks a sent message's recipient against it. Tests also read NAME and
        // MEMBERS back from this returned object to see what the app changed.
        return g.fluentPut("MDG_HX_ID", "hx" + g.getString("MDG_ID"));
    }

    private static Set<String> members(JSONObject group) {
        // Order is ignored, but Set.of throws IllegalArgumentException on a repeated id, so a
        // MEMBERS value listing a doctor twice fails here instead of comparing.
        return Set.of(group.getString("MEMBERS").split(","));
    }

    /** The groups tab once it shows n groups. */
    private static GroupListFragment groupsTab(MainActivity main, int n) {
        // Switches main to the groups tab before the fragment is read from main's private field.
        click(main, R.id.ll_group);
        GroupListFragment tab = (GroupListFragment) field(main, "groupListFragment");
        RecyclerView list = tab.getView().findViewById(R.id.recyclerView);
        waitForNetwork(); // mdgMy's answer: n == 0 holds before it lands
        // The count must be exactly n, so a stale or doubled row fails the wait rather than
        // passing it.
        waitFor(() -> list.getAdapter().getItemCount() == n);
        return tab;
    }

    /** The hub of the doctor's only group, opened from the groups tab. */
    private static GroupDetailsActivity hub(MainActivity main) {
        // Row 0 is the only group because groupsTab waits for exactly one row. A doctor in two
        // groups would fail that wait.
        clickRow(groupsTab(main, 1).getView().findViewById(R.id.recyclerView), 0);
        GroupDetailsActivity hub = next(main, GroupDetailsActivity.class);
        // The hub's private `bean` is filled once the group's details arrive. Tests read hub views
        // only after that.
        waitFor(() -> field(hub, "bean") != null);
        return hub;
    }

    /** Hands the closed child's result back to the screen that started it. */
    private static void back(Activity caller, Activity child) {
        // Robolectric does not deliver a finished child's result by itself. This passes the
        // child's intent, result code and data to the caller's onActivityResult, then runs the
        // main looper so the caller's reaction, such as a reload, starts before the test checks
        // it.
        shadowOf(caller).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Types into the EditActivity that from started and confirms it back into from. */
    private static void edit(Activity from, String text) {
        // The EditActivity must already have been started by `from`. It is taken off `from`'s
        // queue of started intents, filled, confirmed with `doing`, and its result is handed back.
        EditActivity edit = next(from, EditActivity.class);
        type(edit, R.id.et_content, text);
        click(edit, R.id.doing);
        back(from, edit);
    }

    private static int size(Activity screen) {
        // Reads the screen's private `list` field as an untyped list. A field holding anything
        // else throws ClassCastException.
        return ((List<?>) field(screen, "list")).size();
    }

    /** Makes the doctor a friend through the chat stand-in; the app fills its friends table from its contacts. */
    private static void befriend(String doctorId) {
        // The count is taken before accepting, so the wait below needs exactly one new row in the
        // friends table.
        int before = FriendsTable.getInstance().queryAll().size();
        try {
            EMClient.getInstance().contactManager().acceptInvitation(doctorId);
        } catch (HyphenateException e) {
            // The checked chat exception becomes an AssertionError, so the test fails with the
            // chat error as its cause.
            throw new AssertionError(e);
        }
        waitFor(() -> FriendsTable.getInstance().queryAll().size() == before + 1);
    }

    private static void clickItem(ListView list, int position) {
        // performItemClick needs a row view, so one is built fresh from the adapter (no recycled
        // view). The position also serves as the row id. Idling afterwards runs whatever the click
        // listener posted.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a view of the dialog shown last. */
    private static void inDialog(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Tapping a view of a dialog that is already dismissed would silently do nothing. The
        // assertion makes that case fail instead.
        assertTrue(dialog.isShowing());
        tap(dialog.findViewById(id));
    }

    /** The position of the doctor in a screen's list of users (its "list" field). */
    private static int position(Activity screen, String doctorId) {
        // Linear search by DOCTOR_ID over the screen's user list. The first match wins, and a
        // doctor not listed fails the test with the id as its message.
        List<?> list = (List<?>) field(screen, "list");
        for (int i = 0; i < list.size(); i++) {
            if (doctorId.equals(((UserBean) list.get(i)).getDOCTOR_ID())) return i;
        }
        throw new AssertionError(doctorId);
    }

    /** A stand-in for WeChat that keeps the requests the app sends it. */
    private static List<BaseReq> wechat() {
        List<BaseReq> sent = new ArrayList<>();
        // A dynamic proxy over the SDK interface replaces the app-wide API object, so any screen
        // that shares afterwards talks to this list.
        MyApplication.mWxApi = (IWXAPI) Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class<?>[]{IWXAPI.class}, (p, m, a) -> {
            // Only sendReq is recorded, in call order, with its request argument.
            if (m.getName().equals("sendReq")) sent.add((BaseReq) a[0]);
            // sendReq answers true, and any other boolean method answers false. Methods returning
            // int answer 0, and every other method returns null.
            return m.getReturnType() == boolean.class ? (Object) m.getName().equals("sendReq") : m.getReturnType() == int.class ? (Object) 0 : null;
        });
        return sent;
    }

    private static String webpage(BaseReq req) {
        // Assumes a message request carrying a webpage object. Any other request or media type
        // throws ClassCastException.
        return ((WXWebpageObject) ((SendMessageToWX.Req) req).message.mediaObject).webpageUrl;
    }

    /** D1: the empty tab, and its create entry refusing names before it asks for members. */
    @Test
    public void myGroupsTabRefusesBadNamesBeforeCreating() {
        MainActivity main = as(registerDoctor("李主任"));
        // A fresh doctor has no groups, so the tab is awaited with zero rows.
        View tab = groupsTab(main, 0).getView();
        assertEquals(View.VISIBLE, tab.findViewById(R.id.ll_empty).getVisibility());
        assertEquals("您还没有小组，请先创建或者加入小组", text(tab, R.id.tv_nodate));

        tap(tab.findViewById(R.id.img_add));
        // An empty name is confirmed and delivered back to main, whose handler refuses it with a
        // toast.
        edit(main, "");
        assertEquals("请输入小组名称", ShadowToast.getTextOfLatestToast());
        tap(tab.findViewById(R.id.img_add));
        edit(main, "医天天骨科");
        assertEquals("小组名称不可包含医天天", ShadowToast.getTextOfLatestToast());
        // Each EditActivity intent was taken by `edit`. Any intent still queued would mean a
        // refused name went on to member selection.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    /** D2: search groups with load more and apply to one. */
    @Test
    public void searchGroupsAndApply() {
        String creator = doctorId(registerDoctor("张主任"));
        // Twenty-one matching groups: the first answer is awaited at 20 rows and load-more at 21,
        // so one page holds 20 and the second holds the rest.
        for (int i = 0; i < 21; i++) {
            group("心内科组" + i, creator);
        }
        group("眼科组", creator);
        group("眼科示范小组", creator);
        MainActivity main = as(registerDoctor("陈医生"));
        tap(groupsTab(main, 0).getView().findViewById(R.id.ll_search));
        SearchGroupActivity search = next(main, SearchGroupActivity.class);
        RecyclerView list = search.findViewById(R.id.recyclerView);
        EditText text = search.findViewById(R.id.et_search);
        text.setText("心内科组");
        text.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> list.getAdapter().getItemCount() == 20);
        // Load-more is called directly with a null argument instead of being triggered by a
        // scroll.
        search.onLoadMore(null);
        waitFor(() -> list.getAdapter().getItemCount() == 21);
        // Lets any late reply from the paging settle so it cannot land on the next search's list.
        waitForNetwork();

        // a demo group (its name holds 示范小组) is left out
        text.setText("眼科");
        text.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // A count below 21 shows the new search has answered. The exact count is checked next, so
        // the demo group must be left out rather than merely arriving later.
        waitFor(() -> list.getAdapter().getItemCount() < 21);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("眼科组", ((List<GroupBean>) field(search, "list")).get(0).getNAME());

        // Captured while this doctor is signed in, to match the application row below.
        String me = userId();
        clickRow(list, 0);
        GroupAddActivity card = next(search, GroupAddActivity.class);
        TextView name = card.findViewById(R.id.tv_name);
        // The card's name fills in only when the group's details arrive. The creator and apply
        // button are used after that.
        waitFor(() -> name.getText().length() > 0);
        assertEquals("张主任", text(card, R.id.tv_creater));
        click(card, R.id.tv_apply);
        waitForToast("申请成功,等待审核");
        assertTrue(card.isFinishing());
        // Exactly one application row for this doctor: a second row from a double submit would
        // fail the count.
        assertEquals(1, server.rows("applies").stream().filter(a -> me.equals(a.getString("DOCTOR_ID"))).count());
    }

    /** D3: the hub shows the members, copies the admin address and marks unread messages (the D, F and G tests open its shortcuts). */
    @Test
    public void hubShowsMembersDotsAndShortcuts() {
        // The hub is signed in as `phone`'s doctor, who creates the group. `other` is only a
        // second member.
        String other = doctorId(registerDoctor("王医生")), phone = registerDoctor("李主任"), me = doctorId(phone);
        JSONObject g = group("骨科质控组", me, other);
        // Seeds one unread message of each of two types for this group. The checks below expect
        // them to light img_bl and img_sqlb while img_hz stays invisible.
        for (String type : new String[]{"20", "6"}) {
            server.insert("messages", new JSONObject().fluentPut("DOCTOR_ID", me).fluentPut("TYPE", type).fluentPut("RELATE_ID", "x" + type)
                    .fluentPut("MDG_ID", g.getString("MDG_ID")).fluentPut("IF_READ", "1").fluentPut("CONTENT", ""));
        }
        GroupDetailsActivity hub = hub(as(phone));
        assertEquals("骨科质控组", text(hub, R.id.tv_name));
        // The count shows 2 because MEMBERS holds the creator and `other`.
        assertEquals("2", text(hub, R.id.tv_count));
        assertEquals(2, ((RecyclerView) hub.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        // The creator sees the dismiss label here. D7 checks that a plain member sees the leave
        // label instead.
        assertEquals("解散小组", text(hub, R.id.tv_out));
        waitFor(() -> hub.findViewById(R.id.img_bl).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, hub.findViewById(R.id.img_sqlb).getVisibility());
        assertEquals(View.INVISIBLE, hub.findViewById(R.id.img_hz).getVisibility());

        click(hub, R.id.img_copy);
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        // The address sits in the view's hint, not its text, and is what lands on the clipboard.
        String address = ((TextView) hub.findViewById(R.id.tv_web)).getHint().toString();
        assertFalse(address.isEmpty());
        assertEquals(address, ((ClipboardManager) hub.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString());
    }

    /** D4: the creator renames the group and sets its area from City.txt; a name with 医天天 is refused first. */
    @Test
    public void creatorEditsGroupInfo() {
        String phone = registerDoctor("李主任"), me = doctorId(phone), other = doctorId(registerDoctor("王医生"));
        JSONObject g = group("骨科组", me, other);
        GroupDetailsActivity hub = hub(as(phone));
        click(hub, R.id.img_edit);
        EditGroupActivity form = next(hub, EditGroupActivity.class);
        click(form, R.id.ll_name);
        // The refused name is entered through the same edit helper and then submitted with
        // tv_next.
        edit(form, "医天天骨科");
        click(form, R.id.tv_next);
        assertEquals("小组名称不可包含医天天", ShadowToast.getTextOfLatestToast());
        // Lets any request from the refused submit finish, so the unchanged NAME really shows
        // nothing was saved.
        waitForNetwork();
        assertEquals("骨科组", g.getString("NAME"));

        click(form, R.id.ll_name);
        edit(form, "骨科质控组");
        click(form, R.id.ll_area);
        Dialog area = ShadowDialog.getLatestDialog();
        // Province row 2, then city row 1. The combined area the form shows for this pick is
        // checked next.
        clickItem(area.findViewById(R.id.listview_province), 2);
        clickItem(area.findViewById(R.id.listview_city), 1);
        inDialog(R.id.tv_ok);
        assertEquals("广东省深圳市", text(form, R.id.tv_area));
        click(form, R.id.tv_next);
        waitForToast("修改成功");
        // The form reports success to the hub with result code 1001.
        assertEquals(1001, shadowOf(form).getResultCode());
        assertEquals("骨科质控组", g.getString("NAME"));
        assertEquals("广东省深圳市", g.getString("AREA"));
        // Editing name and area leaves MEMBERS as it was.
        assertEquals(Set.of(me, other), members(g));
        back(hub, form);
        // The hub refreshes its title only after `back` hands it the form's result.
        waitFor(() -> "骨科质控组".contentEquals(((TextView) hub.findViewById(R.id.tv_name)).getText()));
        assertEquals("广东省深圳市", text(hub, R.id.tv_location));
    }

    /** D5: invite by WeChat, the leader can't be removed, one member removed, a friend added (none picked refused). */
    @Test
    public void creatorManagesMembers() {
        String phone = registerDoctor("李主任"), me = doctorId(phone), kicked = doctorId(registerDoctor("王医生")), friend = doctorId(registerDoctor("赵医生"));
        JSONObject g = group("骨科组", me, kicked);
        // Installed before signing in, so the invite share below is recorded.
        List<BaseReq> sent = wechat();
        MainActivity main = as(phone);
        // The friend must exist before SelectUserActivity lists the doctor's friends.
        befriend(friend);
        GroupDetailsActivity hub = hub(main);
        click(hub, R.id.ll_count);
        GroupUserActivity users = next(hub, GroupUserActivity.class);

        // doing_two opens the invite dialog. tv_wx shares an invitation link.
        click(users, R.id.doing_two);
        inDialog(R.id.tv_wx);
        waitFor(() -> sent.size() == 1);
        // The app first records an invitation row for this doctor, and the shared link ends with
        // that row's id.
        JSONObject invitation = server.rows("invitations").stream().filter(i -> me.equals(i.getString("DOCTOR_ID"))).findFirst().get();
        assertEquals(List.of(me, "2", g.getString("MDG_ID")),
                List.of(invitation.getString("DOCTOR_ID"), invitation.getString("TYPE"), invitation.getString("MDG_ID")));
        assertEquals("医天天小组邀请", ((SendMessageToWX.Req) sent.get(0)).message.title);
        assertTrue(webpage(sent.get(0)).endsWith("/site/app/login/" + invitation.getString("id")));

        ListView list = users.findViewById(R.id.listview);
        // `doing` is clicked once before picking rows and once after, when it asks for the
        // confirmation tapped below.
        click(users, R.id.doing);
        // Picking the leader is refused with a toast. Picking `kicked` on the next line is
        // accepted.
        clickItem(list, position(users, me));
        assertEquals("不能删除组长", ShadowToast.getTextOfLatestToast());
        clickItem(list, position(users, kicked));
        click(users, R.id.doing);
        inDialog(R.id.tv_sure);
        waitForToast("删除成功");
        assertEquals(Set.of(me), members(g));
        back(hub, users);
        // After `back`, the hub's member count drops from 2 to 1.
        waitFor(() -> "1".contentEquals(((TextView) hub.findViewById(R.id.tv_count)).getText()));

        click(hub, R.id.ll_count);
        GroupUserActivity again = next(hub, GroupUserActivity.class);
        click(again, R.id.doing_two);
        inDialog(R.id.tv_friend);
        SelectUserActivity select = next(again, SelectUserActivity.class);
        // Confirming with nobody picked is refused with a toast before any request.
        click(select, R.id.doing);
        assertEquals("请先选择好友", ShadowToast.getTextOfLatestToast());
        // The friend's row is found by id, because its position in the friends list is not fixed
        // here.
        clickItem(select.findViewById(R.id.listview), position(select, friend));
        click(select, R.id.doing);
        waitForToast("添加成功");
        assertEquals(Set.of(me, friend), members(g));
        back(again, select);
        // The member screen, having received SelectUserActivity's result, reports 1001 to the hub
        // and closes itself.
        assertEquals(1001, shadowOf(again).getResultCode());
        assertTrue(again.isFinishing());
    }

    /** D6: the creator accepts one application and refuses another. */
    @Test
    public void creatorAcceptsOneApplicationAndRefusesAnother() {
        String phone = registerDoctor("李主任"), me = doctorId(phone), accepted = doctorId(registerDoctor("王医生")), refused = doctorId(registerDoctor("赵医生"));
        JSONObject g = group("骨科组", me);
        // Two pending applications, both with APPLY_STATUS "0".
        JSONObject yes = apply(g, accepted), no = apply(g, refused);
        GroupDetailsActivity hub = hub(as(phone));
        click(hub, R.id.rl_apply);
        GroupApplyActivity screen = next(hub, GroupApplyActivity.class);
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        // Rows are located by applicant id, because the list order is not assumed. Each action
        // removes one row, so the count steps 2, 1, 0.
        tap(rowView(list, applicant(screen, accepted)).findViewById(R.id.tv_agree));
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        tap(rowView(list, applicant(screen, refused)).findViewById(R.id.tv_refuse));
        waitFor(() -> list.getAdapter().getItemCount() == 0);
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
        // Agreeing sets status "1" and refusing sets "2". Only the accepted doctor joins MEMBERS.
        assertEquals("1", yes.getString("APPLY_STATUS"));
        assertEquals("2", no.getString("APPLY_STATUS"));
        assertEquals(Set.of(me, accepted), members(g));
        // Result code 1001 tells the hub that membership changed.
        assertEquals(1001, shadowOf(screen).getResultCode());
        // tv_yes switches to handled applications, which show the accepted applicant only, with
        // the agreed label.
        click(screen, R.id.tv_yes);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        String row = texts(rowView(list, 0));
        assertTrue(row, row.contains("王医生") && row.contains("已同意"));
    }

    private static JSONObject apply(JSONObject g, String doctorId) {
        // A pending application row for the doctor, returned after insert so its status can be
        // read later.
        return server.insert("applies", new JSONObject(true).fluentPut("MDG_ID", g.getString("MDG_ID")).fluentPut("DOCTOR_ID", doctorId).fluentPut("APPLY_STATUS", "0"));
    }

    @SuppressWarnings("unchecked")
    private static int applicant(GroupApplyActivity screen, String doctorId) {
        // Matches on the applicant's nested doctor detail. An applicant not listed fails the test
        // with the id as its message.
        List<GroupApplyBean> list = (List<GroupApplyBean>) field(screen, "list");
        for (int i = 0; i < list.size(); i++) {
            if (doctorId.equals(list.get(i).getDOCTOR_DETAIL().getDOCTOR_ID())) return i;
        }
        throw new AssertionError(doctorId);
    }

    /** D7: a member leaves; the creator dismisses the group after two confirmations (the first try called off). */
    @Test
    public void memberLeavesAndCreatorDismisses() {
        String creatorPhone = registerDoctor("李主任"), creator = doctorId(creatorPhone), memberPhone = registerDoctor("王医生");
        JSONObject g = group("骨科组", creator, doctorId(memberPhone));
        // The member signs in first and leaves. The creator signs in afterwards, which ends the
        // member's chat session.
        MainActivity main = as(memberPhone);
        GroupDetailsActivity hub = hub(main);
        assertEquals("退出小组", text(hub, R.id.tv_out));
        click(hub, R.id.tv_out);
        inDialog(R.id.tv_sure);
        waitForToast("退出成功");
        assertTrue(hub.isFinishing());
        assertEquals(Set.of(creator), members(g));
        // The member's groups tab, still on main, refreshes to zero rows after leaving.
        RecyclerView tab = ((GroupListFragment) field(main, "groupListFragment")).getView().findViewById(R.id.recyclerView);
        waitFor(() -> tab.getAdapter().getItemCount() == 0);

        GroupDetailsActivity own = hub(as(creatorPhone));
        // Two passes through the two-step dismissal: the first ends with cancel and the second
        // with sure.
        for (int confirm : new int[]{R.id.tv_cancel, R.id.tv_sure}) {
            click(own, R.id.tv_out);
            inDialog(R.id.tv_sure);
            // The second confirmation dialog comes up after a delay, so the looper is advanced 300
            // ms before reading it.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            assertEquals("解散小组后小组信息将全部删除,是否确认继续解散",
                    ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_again)).getText().toString());
            inDialog(confirm);
            if (confirm == R.id.tv_cancel) {
                waitForNetwork();
                // Cancelling at the second step must leave the group on the server.
                assertTrue(server.rows("groups").contains(g));
            }
        }
        waitForToast("解散成功");
        assertFalse(server.rows("groups").contains(g));
        assertTrue(own.isFinishing());
    }

    /** D8: a group made from the tab with two friends: the result screen, the server's MEMBERS, the tab showing it. */
    @Test
    public void createGroupWithTwoFriends() {
        String phone = registerDoctor("李主任"), me = doctorId(phone), b = doctorId(registerDoctor("王医生")), c = doctorId(registerDoctor("赵医生"));
        MainActivity main = as(phone);
        befriend(b);
        befriend(c);
        View tab = groupsTab(main, 0).getView();
        tap(tab.findViewById(R.id.img_add));
        edit(main, "骨科小组");
        SelectFriendsActivity select = next(main, SelectFriendsActivity.class);
        ListView friends = select.findViewById(R.id.listview);
        // Rows 0 and 1 are the two friends just added, since the friends table gained exactly
        // these two.
        clickItem(friends, 0);
        clickItem(friends, 1);
        // The confirm button's label counts the picked friends, here 2.
        assertEquals("确定 （2）", text(select, R.id.tv_sure));
        click(select, R.id.tv_sure);
        // Group creation answers asynchronously, so the result screen is started only after the
        // reply.
        waitFor(() -> shadowOf(select).peekNextStartedActivity() != null);
        CreateGroupResultActivity result = next(select, CreateGroupResultActivity.class);
        // The new group is found as the first server row created by this doctor.
        JSONObject g = server.rows("groups").stream().filter(r -> me.equals(r.getString("DOCTOR_ID"))).findFirst().get();
        assertEquals("骨科小组", g.getString("NAME"));
        // MEMBERS holds the creator plus both picked friends.
        assertEquals(Set.of(me, b, c), members(g));

        click(result, R.id.tv_finish);
        assertTrue(result.isFinishing());
        // Results travel back one screen at a time: the result screen to the picker, then the
        // picker to main, which reloads the tab.
        back(select, result);
        assertTrue(select.isFinishing());
        back(main, select);
        RecyclerView list = tab.findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        String row = texts(rowView(list, 0));
        // The row counts the creator too, so two friends show as 3 members.
        assertTrue(row, row.contains("骨科小组") && row.contains("3人"));
    }

    /** D9: cases shared to the group: search, details, save one to my cases, delete the share (the by-level list is C10's path). */
    @Test
    public void groupSharedCases() {
        String phone = registerDoctor("李主任"), me = doctorId(phone), other = doctorId(registerDoctor("王医生"));
        JSONObject g = group("骨科组", me, other);
        // Two cases shared into the group by `other`, at levels "2" and "1". Only the first is
        // kept to check saving and deleting.
        JSONObject shared = sharedCase(g, other, "李四", "2");
        sharedCase(g, other, "王五", "1");
        GroupDetailsActivity hub = hub(as(phone));
        click(hub, R.id.ll_case);
        GroupCaseActivity cases = next(hub, GroupCaseActivity.class);
        waitFor(() -> size(cases) == 2);
        waitForNetwork(); // the unread counts' reloads with an empty search, which could land after the search's answer
        EditText search = cases.findViewById(R.id.et_search);
        search.setText("李四");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The name search leaves one of the two cases.
        waitFor(() -> size(cases) == 1);

        clickRow(cases.findViewById(R.id.recyclerView), 0);
        GroupCaseDetailsActivity details = next(cases, GroupCaseDetailsActivity.class);
        TextView creator = details.findViewById(R.id.tv_creater);
        waitFor(() -> "王医生".contentEquals(creator.getText()));
        click(details, R.id.img_more);
        inDialog(R.id.tv_save);
        waitForToast("保存成功");
        // Saving copies the case into this doctor's own cases, linked to the shared case through
        // ORIGIN_ID.
        assertTrue(server.rows("cases").stream().anyMatch(c -> me.equals(c.getString("DOCTOR_ID")) && shared.getString("CASES_ID").equals(c.getString("ORIGIN_ID"))));
        click(details, R.id.img_more);
        inDialog(R.id.tv_delete);
        inDialog(R.id.tv_sure);
        waitForToast("删除成功");
        assertFalse(server.rows("cases").contains(shared));
        // Result code 1002 tells the list that the case was deleted.
        assertEquals(1002, shadowOf(details).getResultCode());
        back(cases, details);
        // The search still applies, so the other shared case stays out and the list reaches zero.
        waitFor(() -> size(cases) == 0);
        assertEquals("暂无数据，请从病历模块分享到小组", ((TextView) cases.findViewById(R.id.tv_nodate)).getHint().toString());
    }

    private static JSONObject sharedCase(JSONObject g, String doctorId, String name, String level) {
        // A case shared to a group: SHAREMAN_ID carries the group id, DOCTOR_ID is left empty and
        // CREATE_DOCTOR_ID names the sharer.
        return server.insert("cases", new JSONObject(true).fluentPut("NAME", name).fluentPut("SOURCE", "2").fluentPut("SHAREMAN_ID", g.getString("MDG_ID"))
                .fluentPut("DOCTOR_ID", "").fluentPut("CREATE_DOCTOR_ID", doctorId).fluentPut("RISK_LEVEL", level).fluentPut("RECYCLE", "0"));
    }

    /** D10: the group's columns listed and read; only the shareable one offers sharing, which goes to WeChat. */
    @Test
    public void groupColumnsReadAndShared() {
        String phone = registerDoctor("李主任"), me = doctorId(phone);
        JSONObject g = group("骨科组", me);
        for (String title : new String[]{"术前讨论规范", "院感防控要点"}) {
            // Each URL ends with the title's length, for example a 6-character title gives
            // "/column/6". Only the title starting with 院感 is marked shareable with "1".
            server.insert("columns", new JSONObject(true).fluentPut("MDG_ID", g.getString("MDG_ID")).fluentPut("title", title)
                    .fluentPut("url", "http://127.0.0.1/column/" + title.length()).fluentPut("content", "").fluentPut("doctor_id", me)
                    .fluentPut("doctor_name", "李主任").fluentPut("create_time", System.currentTimeMillis()).fluentPut("share_able", title.startsWith("院感") ? "1" : "0"));
        }
        List<BaseReq> sent = wechat();
        GroupDetailsActivity hub = hub(as(phone));
        click(hub, R.id.rl_column);
        ColmunActivity columns = next(hub, ColmunActivity.class);
        RecyclerView list = columns.findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        // Each row is opened in turn. Whether a page is shareable is decided from its intent's
        // title, not from the row order.
        for (int i = 0; i < 2; i++) {
            clickRow(list, i);
            ColmunWebViewActivity page = next(columns, ColmunWebViewActivity.class);
            boolean shareable = "院感防控要点".equals(page.getIntent().getStringExtra("title"));
            assertEquals(shareable ? View.VISIBLE : View.GONE, page.getDoingView().getVisibility());
            if (shareable) {
                click(page, R.id.doing);
                // Taps the first entry of the share dialog's item row, which sends to WeChat.
                tap(((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.ll_items)).getChildAt(0).findViewById(R.id.tv_name));
            }
        }
        // Exactly one request was sent, so the other page offered no sharing.
        assertEquals(1, sent.size());
        assertEquals("院感防控要点", ((SendMessageToWX.Req) sent.get(0)).message.title);
        assertEquals("http://127.0.0.1/column/6", webpage(sent.get(0)));
    }

    /** D11: the group chat sends to the group (an empty message refused and two sends are E5's path). */
    @Test
    public void groupChat() {
        String phone = registerDoctor("李主任");
        JSONObject g = group("骨科组", doctorId(phone));
        GroupDetailsActivity hub = hub(as(phone));
        click(hub, R.id.ll_chat);
        ChatActivity chat = next(hub, ChatActivity.class);
        ListView list = chat.findViewById(R.id.listview);
        type(chat, R.id.et_content, "今晚查房");
        click(chat, R.id.tv_send);
        // The sent message shows in the list at once, without waiting on the chat server.
        assertEquals(1, list.getAdapter().getCount());
        EMMessage sent = (EMMessage) list.getAdapter().getItem(0);
        // The message goes to the group's chat id built in `group`, as a group chat.
        assertEquals(g.getString("MDG_HX_ID"), sent.getTo());
        assertEquals(EMMessage.ChatType.GroupChat, sent.getChatType());
    }

    /** D12: the group's risk points, and the items of one of them (the app logs the items studied). */
    @Test
    public void groupRiskPointsAndItems() {
        String phone = registerDoctor("李主任");
        String mdg = group("骨科组", doctorId(phone)).getString("MDG_ID");
        // Two top-level points under the group's id, then two items under the first point, each
        // with its if-not and may text.
        String point = risk(mdg, "院感防控", "", "");
        risk(mdg, "用药安全", "", "");
        String hands = risk(point, "手卫生", "执行手卫生", "交叉感染"), tools = risk(point, "器械消毒", "消毒器械", "术后感染");
        GroupDetailsActivity hub = hub(as(phone));
        click(hub, R.id.ll_risk);
        RiskPointOneActivity points = next(hub, RiskPointOneActivity.class);
        assertEquals("骨科组", text(points, R.id.title));
        RecyclerView list = points.findViewById(R.id.recyclerView);
        // Both points of this group are listed.
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        // Row 0 is expected to be the first point, since its items are checked next.
        clickRow(list, 0);
        RiskItemActivity items = next(points, RiskItemActivity.class);
        RecyclerView rows = items.findViewById(R.id.recyclerView);
        waitFor(() -> rows.getAdapter().getItemCount() == 2);
        String row = texts(rowView(rows, 0));
        // Each item row shows its title and both texts after their fixed prefixes.
        assertTrue(row, row.contains("手卫生") && row.contains("如果不：执行手卫生") && row.contains("可能会：交叉感染"));
        // browsing only: a tap on an item opens no form
        clickRow(rows, 0);
        assertNull(shadowOf(items).getNextStartedActivity());
        // The log's INTERFACE_PARA holds the listed item ids joined by a comma, in list order.
        waitFor(() -> server.rows("logs").stream().anyMatch(l -> (hands + "," + tools).equals(l.getString("INTERFACE_PARA"))));
    }

    private static String risk(String parent, String title, String ifNot, String may) {
        // PARENT_ID and DEPARTMENT_ID both get `parent`, and each text goes into both its content
        // and its detail field. The RISK_TYPE_ID that the insert fills is returned for use as a
        // later parent or in the log check.
        return server.insert("risktypes", new JSONObject(true).fluentPut("PARENT_ID", parent).fluentPut("DEPARTMENT_ID", parent).fluentPut("HOSPITAL_ID", "")
                .fluentPut("TITLE", title).fluentPut("AFCONTENT", ifNot).fluentPut("AFDETAIL", ifNot).fluentPut("BECONTENT", may).fluentPut("BEDETAIL", may))
                .getString("RISK_TYPE_ID");
    }
}
