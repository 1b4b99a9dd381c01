package com.xy.ytt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.NumberPicker;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.hyphenate.chat.EMClient;
import com.xy.ytt.base.AppConfig;
import com.xy.ytt.chat.conference.ConferenceActivity;
import com.xy.ytt.db.LimitTable;
import com.xy.ytt.mvp.createmeating.CreateMeetingActivity;
import com.xy.ytt.mvp.getinvite.GetInviteActivity;
import com.xy.ytt.mvp.groupcase.GroupCaseActivity;
import com.xy.ytt.mvp.groupdetails.GroupDetailsActivity;
import com.xy.ytt.mvp.grouplist.GroupListFragment;
import com.xy.ytt.mvp.main.MainActivity;
import com.xy.ytt.mvp.meetingdetails.MeetingBean;
import com.xy.ytt.mvp.meetingdetails.MeetingDetailsActivity;
import com.xy.ytt.mvp.meetinglist.MeetingListActivity;
import com.xy.ytt.mvp.meetingrecord.MeetingRecordActivity;
import com.xy.ytt.mvp.meetingresult.MeetingResultActivity;
import com.xy.ytt.ui.activity.CreateMeetingSuccessActivity;
import com.xy.ytt.ui.activity.EditActivity;
import com.xy.ytt.ui.activity.MeetingCaseDetailsActivity;
import com.xy.ytt.ui.activity.SelectMeetingUserActivity;
import com.xy.ytt.utils.Utils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/** F: a group's video consultations, from the group's page to the conference and its conclusion. */
public class ConsultationTest extends AppTest {
    private static final String PAST = time(-3600_000L);
    private static final String FUTURE = time(24 * 3600_000L);

    /** The group's owner and a member (doctors registered through the app), the group and its shared case. */
    private String owner;
    /** One member for the whole class: each test still makes its own owner, group and case. */
    private static String member;
    private String gid;
    private String caseId;

    private static String time(long fromNow) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(System.currentTimeMillis() + fromNow));
    }

    private static JSONObject row(String table, String key, String value) {
        for (JSONObject r : server.rows(table)) {
            if (value.equals(r.getString(key))) return r;
        }
        return null;
    }

    /** The owner (and once the member) register; the group, its members and a case shared to it are set up on the server. */
    private void group() {
        if (member == null) {
            member = register("secret1");
            doctorRow(member).put("NAME", "李医生");
        }
        owner = register("secret1");
        doctorRow(owner).put("NAME", "张医生");
        gid = server.insert("groups", new JSONObject().fluentPut("NAME", "心内小组").fluentPut("DOCTOR_ID", doctorId(owner))
                .fluentPut("MEMBERS", doctorId(owner) + "," + doctorId(member)).fluentPut("IS_CERTIFY", "0").fluentPut("MDG_HX_ID", "hx-heart"))
                .getString("MDG_ID");
        caseId = server.insert("cases", new JSONObject().fluentPut("DOCTOR_ID", doctorId(owner)).fluentPut("NAME", "王小五")
                .fluentPut("CASES_CONTEND", "胸痛三天").fluentPut("SOURCE", "2").fluentPut("SHAREMAN_ID", gid)
                .fluentPut("RECYCLE", "0")).getString("CASES_ID");
    }

    /** A consultation of the owner on the group's case (its time given: a row no screen makes). */
    private JSONObject consultation(String title, String status, String begin, String doctors) {
        return server.insert("consultations", new JSONObject().fluentPut("CASES_ID", caseId).fluentPut("MDG_ID", gid)
                .fluentPut("DOCTOR_ID", doctorId(owner)).fluentPut("TITLE", title).fluentPut("BEGIN_TIME", begin)
                .fluentPut("STATUS", status).fluentPut("HUANXIN_VIDEO_ID", "").fluentPut("DOCTORS", doctors)
                .fluentPut("DETAILS", "请带齐检查单"));
    }

    /** The doctor logs in and opens the group's consultations: groups tab, the group, 会诊. */
    private static MeetingListActivity meetings(String phone) {
        MainActivity main = signIn(phone);
        click(main, R.id.ll_group);
        GroupListFragment groups = (GroupListFragment) field(main, "groupListFragment");
        RecyclerView rows = groups.getView().findViewById(R.id.recyclerView);
        waitFor(() -> rows.getAdapter().getItemCount() > 0);
        clickRow(rows, 0);
        waitFor(() -> EMClient.getInstance().getCurrentUser() != null);
        GroupDetailsActivity details = next(main, GroupDetailsActivity.class);
        waitFor(() -> field(details, "createUser") != null);
        click(details, R.id.ll_meeting);
        return next(details, MeetingListActivity.class);
    }

    /** The doctor's consultations of the group, all of them shown. */
    private static MeetingListActivity meetingsTab(String phone) {
        MeetingListActivity list = meetings(phone);
        click(list, R.id.tv_all);
        waitFor(() -> !((List<?>) field(list, "list")).isEmpty());
        return list;
    }

    /**
     * The list once the reloads that the unread counts bring (MESSAGENOTIFY) have come back, so that
     * no late reload drops a page loaded after it.
     */
    private static MeetingListActivity loaded(MeetingListActivity screen) {
        waitForNetwork();
        return screen;
    }

    /** A tab of the list, waited for until it shows n rows; returns their titles. */
    @SuppressWarnings("unchecked")
    private static String tab(MeetingListActivity screen, int tab, int n) {
        List<MeetingBean> list = (List<MeetingBean>) field(screen, "list");
        list.clear(); // so that the wait below sees this tab's answer
        click(screen, tab);
        waitFor(() -> list.size() == n);
        StringBuilder titles = new StringBuilder();
        for (MeetingBean m : list) titles.append(m.getTITLE()).append(',');
        return titles.toString();
    }

    /** A row of a ListView as its adapter draws it (its click listener included). */
    private static View item(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    /** The screen's texts, its lists laid out. */
    private static String shown(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, 1080, view.getMeasuredHeight());
        return texts(view);
    }

    private static String shown(Activity screen) {
        return shown(screen.getWindow().getDecorView());
    }

    /** The consultation in that row of the list's first tab, its details loaded. */
    private static MeetingDetailsActivity open(MeetingListActivity list, int position) {
        ListView rows = list.findViewById(R.id.listview);
        tap(item(rows, position));
        MeetingDetailsActivity details = next(list, MeetingDetailsActivity.class);
        waitFor(() -> field(details, "caseBean") != null);
        return details;
    }

    private static String button(Activity screen) {
        return text(screen, R.id.tv_btn);
    }

    /** Taps the details' button (start or enter) and follows it into the conference. */
    private static ConferenceActivity enter(MeetingDetailsActivity details, String button) {
        assertEquals(button, button(details));
        click(details, R.id.tv_btn);
        waitFor(details::isFinishing);
        return next(details, ConferenceActivity.class);
    }

    /**
     * The chat stand-in serves one process, so another doctor's phone is played by letting go of the
     * chat user without leaving his conference (a logout would leave it); the next login takes over.
     */
    private static void otherPhone() {
        setField(EMClient.getInstance(), "currentUser", null);
    }

    /** Whether the screen started last is of this class (Robolectric hands out the latest first). */
    private static boolean started(Activity from, Class<?> cls) {
        Intent last = shadowOf(from).peekNextStartedActivity();
        return last != null && last.getComponent() != null && cls.getName().equals(last.getComponent().getClassName());
    }

    private static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** F1: the tabs filter by state, load more reaches the last page, a member sees only his. */
    @Test
    public void listFiltersPagesAndShowsAMemberOnlyHis() {
        group();
        String both = doctorId(owner) + "," + doctorId(member);
        for (int i = 0; i < 20; i++) {
            consultation("例会" + i, "0", FUTURE, both);
        }
        consultation("已结束的会诊", "2", PAST, both);
        consultation("已取消的会诊", "3", FUTURE, both);
        consultation("未邀请他的会诊", "0", FUTURE, doctorId(owner));

        MeetingListActivity mine = loaded(meetings(owner));
        tab(mine, R.id.tv_all, 20);
        mine.onLoadMore(null);
        waitFor(() -> ((List<?>) field(mine, "list")).size() == 23);
        assertEquals("已结束的会诊,", tab(mine, R.id.tv_ending, 1));
        assertEquals("已取消的会诊,", tab(mine, R.id.tv_cancel, 1));
        assertTrue(tab(mine, R.id.tv_notstart, 20).startsWith("未邀请他的会诊,"));
        ListView rows = mine.findViewById(R.id.listview);
        assertTrue(texts(item(rows, 0)).contains("未邀请他的会诊"));

        MeetingListActivity his = loaded(meetings(member));
        tab(his, R.id.tv_all, 20);
        his.onLoadMore(null);
        waitFor(() -> ((List<?>) field(his, "list")).size() == 22);
        assertEquals("例会19,", tab(his, R.id.tv_notstart, 20).substring(0, 5));
    }

    /** F2: header + -> a shared case -> members -> time and name -> success -> the details. */
    @Test
    public void createConsultationStepByStep() {
        group();
        MeetingListActivity list = meetings(owner);
        list.getImg_pic().performClick();
        Dialog sheet = dialog();
        tap(sheet.findViewById(R.id.tv_create));
        assertTrue(sheet.isShowing());
        tap(sheet.findViewById(R.id.ll_choose));
        tap(sheet.findViewById(R.id.tv_create));
        GroupCaseActivity cases = next(list, GroupCaseActivity.class);
        RecyclerView caseRows = cases.findViewById(R.id.recyclerView);
        waitFor(() -> caseRows.getAdapter().getItemCount() == 1);
        clickRow(caseRows, 0);

        SelectMeetingUserActivity users = next(cases, SelectMeetingUserActivity.class);
        users.doing();
        assertEquals("请先选择成员", ShadowToast.getTextOfLatestToast());
        assertFalse(started(users, CreateMeetingActivity.class));
        ListView people = users.findViewById(R.id.listview);
        assertEquals(1, people.getAdapter().getCount());
        people.performItemClick(null, 0, 0);
        users.doing();

        CreateMeetingActivity create = next(users, CreateMeetingActivity.class);
        click(create, R.id.tv_sure);
        assertEquals("请选择会诊时间", ShadowToast.getTextOfLatestToast());
        click(create, R.id.ll_time);
        Dialog picker = dialog();
        NumberPicker year = picker.findViewById(R.id.base_np_year);
        year.setValue(year.getValue() + 1);
        tap(picker.findViewById(R.id.base_tv_sure));
        click(create, R.id.tv_sure);
        assertEquals("请输入会诊名称", ShadowToast.getTextOfLatestToast());
        waitForNetwork();
        assertNull(row("consultations", "MDG_ID", gid));

        click(create, R.id.ll_name);
        Intent ask = shadowOf(create).getNextStartedActivity();
        EditActivity edit = Robolectric.buildActivity(EditActivity.class, ask).setup().get();
        type(edit, R.id.et_content, "胸痛会诊");
        edit.doing();
        shadowOf(create).receiveResult(ask, AppConfig.EDIT_RESULT, shadowOf(edit).getResultIntent());
        click(create, R.id.tv_sure);
        waitFor(() -> started(create, CreateMeetingSuccessActivity.class));
        JSONObject saved = row("consultations", "MDG_ID", gid);
        assertEquals("胸痛会诊", saved.getString("TITLE"));
        assertEquals(caseId, saved.getString("CASES_ID"));
        assertEquals(doctorId(member) + "," + doctorId(owner), saved.getString("DOCTORS"));
        assertTrue(saved.getString("BEGIN_TIME").compareTo(FUTURE) > 0);

        CreateMeetingSuccessActivity success = next(create, CreateMeetingSuccessActivity.class);
        click(success, R.id.tv_test);
        MeetingDetailsActivity details = next(success, MeetingDetailsActivity.class);
        waitFor(() -> field(details, "caseBean") != null);
        String shown = texts(details.getWindow().getDecorView());
        assertTrue(shown, shown.contains("胸痛会诊") && shown.contains("王*五") && shown.contains("取消视频会诊"));
    }

    /** F3: a member opens an ended consultation (people, remark, records, conclusion), then its case. */
    @Test
    public void detailsShowTheConsultationAndItsCase() {
        group();
        JSONObject c = consultation("术前讨论", "2", PAST, doctorId(owner) + "," + doctorId(member));
        c.put("RESULT_CONTENT", "建议手术治疗");
        server.insert("consultationrecords", new JSONObject().fluentPut("CONSULTATION_ID", c.getString("CONSULTATION_ID"))
                .fluentPut("DOCTOR_ID", doctorId(owner)).fluentPut("DETAILS", "心电图ST段抬高").fluentPut("CREATE_TIME", PAST));
        server.insert("courses", new JSONObject().fluentPut("CASES_ID", caseId).fluentPut("TYPE", "1")
                .fluentPut("DETAIL", "入院记录：胸痛").fluentPut("DIAGNOSE_TIME", PAST.substring(0, 16)).fluentPut("CREATE_TIME", PAST));
        MeetingListActivity list = meetings(member);
        tab(list, R.id.tv_all, 1);
        MeetingDetailsActivity details = open(list, 0);
        waitFor(() -> !((List<?>) field(details, "recordList")).isEmpty());
        String text = shown(details);
        for (String part : new String[]{"术前讨论", "王*五", "胸痛三天", "请带齐检查单", "心电图ST段抬高", "建议手术治疗"}) {
            assertTrue(part + " in " + text, text.contains(part));
        }
        assertEquals(2, ((RecyclerView) details.findViewById(R.id.recyclerView)).getAdapter().getItemCount());

        click(details, R.id.tv_case);
        MeetingCaseDetailsActivity record = next(details, MeetingCaseDetailsActivity.class);
        waitFor(() -> !((List<?>) field(record, "record_list")).isEmpty());
        text = shown(record);
        assertTrue(text, text.contains("王*五") && text.contains("入院记录：胸痛"));
    }

    /** F4: the creator starts the conference (details, members, end in its menu); today's hour used up, he may not start another. */
    @Test
    public void startConferenceUseItsMenuThenTheDailyHourRefuses() {
        group();
        String both = doctorId(owner) + "," + doctorId(member);
        JSONObject first = consultation("晨间会诊", "0", PAST, both);
        JSONObject second = consultation("午间会诊", "0", PAST, both);
        MeetingListActivity list = meetings(owner);
        assertEquals("午间会诊,晨间会诊,", tab(list, R.id.tv_starting, 2));
        ConferenceActivity room = enter(open(list, 1), "开始视频会诊");
        assertEquals("1", first.getString("STATUS"));
        assertEquals(first.getString("HUANXIN_VIDEO_ID"), room.getIntent().getStringExtra("group_id"));
        assertTrue(shown(room).contains("参会人数：1"));

        room.doing();
        tapInDialog(R.id.tv_details);
        String text = shown(dialog().getWindow().getDecorView());
        assertTrue(text, text.contains("晨间会诊") && text.contains("胸痛三天"));
        room.doing();
        tapInDialog(R.id.tv_users);
        text = shown(dialog().getWindow().getDecorView());
        assertTrue(text, text.contains("张医生") && text.contains("李医生"));
        room.doing();
        assertTrue(shown(dialog().getWindow().getDecorView()).contains("结束会诊"));
        tapInDialog(R.id.tv_out);
        waitForToast("会诊已结束");
        assertEquals("2", first.getString("STATUS"));
        assertTrue(room.isFinishing());

        // The app's stored time of today is moved to the full hour.
        LimitTable.getInstance().update(doctorId(owner), Utils.getYMD(), 3600);
        tab(list, R.id.tv_starting, 1);
        MeetingDetailsActivity details = open(list, 0);
        assertEquals("开始视频会诊", button(details));
        click(details, R.id.tv_btn);
        assertEquals("今日会诊时间已经用完", ShadowToast.getTextOfLatestToast());
        assertFalse(started(details, ConferenceActivity.class));
        assertEquals("", second.getString("HUANXIN_VIDEO_ID"));
    }

    /** F5: the member gets the creator's invite and joins; the creator re-entering invites nobody again. */
    @Test
    public void memberAnswersTheInviteWhichComesOnce() {
        group();
        consultation("夜间会诊", "0", PAST, doctorId(owner) + "," + doctorId(member));
        ConferenceActivity created = enter(open(meetingsTab(owner), 0), "开始视频会诊");

        otherPhone();
        MainActivity his = signIn(member);
        waitFor(() -> started(his, GetInviteActivity.class));
        GetInviteActivity invite = next(his, GetInviteActivity.class);
        waitFor(() -> field(invite, "caseBean") != null);
        assertEquals("张医生", text(invite, R.id.tv_name));
        click(invite, R.id.img_open);
        ConferenceActivity joined = next(invite, ConferenceActivity.class);
        assertTrue(shown(joined).contains("参会人数：2"));
        joined.doing();
        assertTrue(shown(dialog().getWindow().getDecorView()).contains("退出会诊"));
        dialog().dismiss();

        // The creator's phone: he leaves the room and comes back into it.
        otherPhone();
        MeetingListActivity again = meetingsTab(owner);
        created.back();
        ConferenceActivity back = enter(open(again, 0), "进入视频会诊");
        assertTrue(shown(back).contains("参会人数：2"));
        // The member's phone again: no second invite reaches him.
        otherPhone();
        EMClient.getInstance().login(doctorId(member), "<IM_PASSWORD>", null);
        waitFor(() -> true);
        assertFalse(started(back, GetInviteActivity.class));
        joined.back();
        back.back();
    }

    /** F6: the creator cancels a consultation not started (再想想 keeps it), then deletes it. */
    @Test
    public void cancelThenDelete() {
        group();
        JSONObject c = consultation("周末会诊", "0", FUTURE, doctorId(owner) + "," + doctorId(member));
        MeetingListActivity list = meetingsTab(owner);
        MeetingDetailsActivity details = open(list, 0);
        assertEquals("取消视频会诊", button(details));
        click(details, R.id.tv_btn);
        tapInDialog(R.id.tv_cancel);
        waitForNetwork();
        assertEquals("0", c.getString("STATUS"));
        assertFalse(details.isFinishing());
        click(details, R.id.tv_btn);
        tapInDialog(R.id.tv_sure);
        waitForToast("取消成功");
        assertEquals("3", c.getString("STATUS"));
        assertTrue(details.isFinishing());
        assertEquals(1001, shadowOf(details).getResultCode());

        details = open(list, 0);
        assertEquals("删除", details.getDoingView().getText().toString());
        details.doing();
        tapInDialog(R.id.tv_sure);
        waitForToast("删除成功");
        assertNull(row("consultations", "CONSULTATION_ID", c.getString("CONSULTATION_ID")));
        assertTrue(details.isFinishing());
    }

    /** F7: a member adds two records to a running consultation; an empty one is refused. */
    @Test
    public void addRecords() {
        group();
        String cid = consultation("病例讨论", "0", PAST, doctorId(owner) + "," + doctorId(member)).getString("CONSULTATION_ID");
        MeetingDetailsActivity details = open(meetingsTab(member), 0);
        click(details, R.id.img_add);
        MeetingRecordActivity records = next(details, MeetingRecordActivity.class);
        click(records, R.id.tv_send);
        assertEquals("请输入记录内容", ShadowToast.getTextOfLatestToast());
        waitForNetwork();
        assertNull(row("consultationrecords", "CONSULTATION_ID", cid));
        type(records, R.id.et_record, "血压150/90");
        click(records, R.id.tv_send);
        waitFor(() -> ((List<?>) field(records, "list")).size() == 1);
        type(records, R.id.et_record, "建议加用硝酸酯类");
        click(records, R.id.tv_send);
        waitFor(() -> ((List<?>) field(records, "list")).size() == 2);
        List<JSONObject> rows = server.rows("consultationrecords");
        rows.removeIf(r -> !cid.equals(r.getString("CONSULTATION_ID")));
        assertEquals("血压150/90", rows.get(0).getString("DETAILS"));
        assertEquals("建议加用硝酸酯类", rows.get(1).getString("DETAILS"));
        assertEquals(cid, rows.get(1).getString("CONSULTATION_ID"));
        assertEquals(doctorId(member), rows.get(1).getString("DOCTOR_ID"));
        String text = texts(item(records.findViewById(R.id.listview), 1));
        assertTrue(text, text.contains("李医生") && text.contains("建议加用硝酸酯类"));
        assertEquals(1001, shadowOf(records).getResultCode());
    }

    /** F8: the creator writes the conclusion of an ended consultation and syncs it to the case as a course record. */
    @Test
    public void conclusionSyncedToTheCase() {
        group();
        JSONObject c = consultation("出院前会诊", "2", PAST, doctorId(owner) + "," + doctorId(member));
        MeetingDetailsActivity details = open(meetingsTab(owner), 0);
        assertEquals("会诊结论", button(details));
        click(details, R.id.tv_btn);
        Intent ask = shadowOf(details).getNextStartedActivity();
        MeetingResultActivity result = Robolectric.buildActivity(MeetingResultActivity.class, ask).setup().get();
        Dialog before = dialog();
        click(result, R.id.tv_result);
        waitForNetwork();
        assertSame(before, dialog());
        assertNull(c.getString("RESULT_CONTENT"));

        type(result, R.id.et_result, "建议出院，门诊随访");
        click(result, R.id.tv_result);
        waitFor(() -> dialog() != before);
        assertEquals("建议出院，门诊随访", c.getString("RESULT_CONTENT"));
        tapInDialog(R.id.tv_sure);
        waitForToast("同步成功");
        JSONObject course = row("courses", "CASES_ID", caseId);
        assertEquals("6", course.getString("TYPE"));
        assertEquals("建议出院，门诊随访", course.getString("DETAIL"));
        assertEquals(1001, shadowOf(result).getResultCode());

        shadowOf(details).receiveResult(ask, 1001, null);
        waitFor(() -> shown(details).contains("建议出院，门诊随访"));
        assertEquals(View.GONE, details.findViewById(R.id.tv_btn).getVisibility());
    }
}
