/*
 * Walks the case screens end to end against the test server: each test signs in, seeds rows with
 * server.insert, then taps through Robolectric activities. It checks both what the screens show
 * and what the server stored. A screen started for a result is followed by peeking its started
 * intent before opening the child. Later, reply passes the child's result code and intent back and
 * idles the main looper. Waits such as waitFor, waitForToast and waitForNetwork sit between an
 * action and its check because answers land later. ShadowToast.reset clears the last toast so an
 * identical one can be awaited again.
 */
package com.xy.ytt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONObject;
import com.xy.ytt.mvp.addeditcase.AddEditCaseActivity;
import com.xy.ytt.mvp.casedetails.CaseDetailsActivity;
import com.xy.ytt.mvp.casedetails.CaseDetailsBean;
import com.xy.ytt.mvp.caserecord.CaseRecordActivity;
import com.xy.ytt.mvp.casetips.CaseTipsActivity;
import com.xy.ytt.mvp.casetipsmanage.CaseTipsManageActivity;
import com.xy.ytt.mvp.mytips.MyTipsActivity;
import com.xy.ytt.mvp.mytips.TipsBean;
import com.xy.ytt.ui.activity.AddEditTipActivity;
import com.xy.ytt.ui.activity.CaseSafeDetailsActivity;
import com.xy.ytt.ui.activity.CaseSafeResultActivity;
import com.xy.ytt.ui.activity.CaseSelfActivity;
import com.xy.ytt.ui.activity.ChooseLevelActivity;
import com.xy.ytt.ui.activity.ChooseSafeActivity;
import com.xy.ytt.ui.activity.SafeOverviewActivity;
import com.xy.ytt.ui.activity.SelectOneFriendActivity;
import com.xy.ytt.mvp.groupcaselevel.GroupCaseLevelActivity;
import com.xy.ytt.mvp.mycase.MyCaseActivity;
import com.xy.ytt.mvp.selectgroup.SelectGroupActivity;
import com.xy.ytt.base.MessageEvent;
import com.xy.ytt.db.FriendsTable;
import com.xy.ytt.db.GroupTable;
import com.hyphenate.chat.EMClient;
import com.xy.ytt.mvp.caselist.CaseLiseFragment;
import com.xy.ytt.mvp.main.MainActivity;
import com.xy.ytt.ui.activity.EditActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.Calendar;
import java.util.List;
import java.util.stream.Collectors;

/** Section C: adding, viewing, editing, binning, recording, tagging, sharing and risk-rating a case. */
public class CasesTest extends AppTest {

    /** C2: two photos go up through common/fileUp and the case is saved with their ids; each sex choice, an empty name and a future birthday. */
    @Test
    public void addCaseWithPhotos() throws IOException {
        MainActivity main = signIn();
        click(main, R.id.ll_case);
        cases(main).getView().findViewById(R.id.img_add).performClick();
        AddEditCaseActivity add = next(main, AddEditCaseActivity.class);

        // Saving with no name only toasts. The network wait after it makes the empty case list
        // prove that no request wrote a row.
        click(add, R.id.doing);
        assertEquals("请输入患者姓名", ShadowToast.getTextOfLatestToast());
        waitForNetwork();
        assertTrue(myCases().isEmpty());

        edit(add, R.id.ll_name, "王五");
        // Cycles through all three sex choices. The other choice leaves the field empty before
        // male is picked last.
        click(add, R.id.ll_sex);
        tapInDialog(R.id.tv_woman);
        assertEquals("女", text(add, R.id.tv_sex));
        click(add, R.id.ll_sex);
        tapInDialog(R.id.tv_other);
        assertEquals("", text(add, R.id.tv_sex));
        click(add, R.id.ll_sex);
        tapInDialog(R.id.tv_man);
        assertEquals("男", text(add, R.id.tv_sex));

        Calendar now = Calendar.getInstance();
        // The last day of the current year is still ahead, so the pick is refused and the birthday
        // stays empty.
        pickTime(add, R.id.ll_birthday, now.get(Calendar.YEAR), 12, 31, 0, 0);
        assertEquals("生日不能晚于当前时间", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(add, R.id.tv_birthday));
        // January 2, thirty years back, fills in the date and an age of 30.
        pickTime(add, R.id.ll_birthday, now.get(Calendar.YEAR) - 30, 1, 2, 0, 0);
        assertEquals((now.get(Calendar.YEAR) - 30) + "-01-02", text(add, R.id.tv_birthday));
        assertEquals("30", text(add, R.id.tv_age));

        // Counts the file rows beforehand, so only the rows the two uploads add are taken as their
        // ids.
        int files = server.rows("files").size();
        addPhotos(add, 2);
        List<String> ids = server.rows("files").stream().skip(files).map(f -> f.getString("FILES_ID")).collect(Collectors.toList());
        assertEquals(2, ids.size());

        click(add, R.id.doing);
        waitForToast("保存成功");
        // 1001 is the result code a screen returns after changing a case. The same value is
        // expected after binning a case and after setting a level by hand.
        assertEquals(1001, shadowOf(add).getResultCode());
        JSONObject saved = myCases().get(0);
        assertEquals("王五", saved.getString("NAME"));
        assertEquals("男", saved.getString("SEX"));
        assertEquals("30", saved.getString("AGE"));
        // The case stores the upload ids joined by commas, in the order the file rows were added.
        assertEquals(String.join(",", ids), saved.getString("FILES"));
    }

    /** C3: the details show the case, its course records and its tags; the more-details part folds and unfolds. */
    @Test
    public void caseDetails() {
        MainActivity main = signIn();
        String caseId = addCase(userId(), "李雷", "0").getString("CASES_ID");
        // Two course records of types 1 and 2. The test expects the second one, which has the
        // later time, first in the loaded list.
        server.insert("courses", new JSONObject().fluentPut("CASES_ID", caseId).fluentPut("TYPE", "1").fluentPut("DIAGNOSE_TIME", "2024-01-02 08:00").fluentPut("DETAIL", "初诊"));
        server.insert("courses", new JSONObject().fluentPut("CASES_ID", caseId).fluentPut("TYPE", "2").fluentPut("DIAGNOSE_TIME", "2024-02-03 09:00").fluentPut("DETAIL", "入院"));
        JSONObject flag = server.insert("flags", new JSONObject().fluentPut("DOCTOR_ID", userId()).fluentPut("FLAGS_NAME", "随访").fluentPut("IF_EDIT_DEL", "1"));
        server.insert("caseflags", new JSONObject().fluentPut("CASES_ID", caseId).fluentPut("FLAGS_ID", flag.getString("FLAGS_ID")));

        CaseDetailsActivity details = openCase(main, "李雷");
        // The records and the tag chips load separately, so the wait covers both.
        waitFor(() -> records(details).size() == 2 && texts(details.findViewById(R.id.tips)).contains("随访"));
        assertEquals("入院", records(details).get(0).getDETAIL());
        assertEquals("李雷", text(details, R.id.tv_name));
        assertEquals("13800001234", text(details, R.id.tv_phone));
        // The edit button shows for this self-entered case, source 0. C4 checks that a shared case
        // hides it.
        assertEquals(View.VISIBLE, details.findViewById(R.id.img_edit).getVisibility());

        // Each tap on the control row toggles the extra details and flips the row's label between
        // fold and unfold.
        click(details, R.id.ll_control);
        assertEquals(View.VISIBLE, details.findViewById(R.id.ll_details).getVisibility());
        assertEquals("折叠", text(details, R.id.tv_control));
        click(details, R.id.ll_control);
        assertEquals(View.GONE, details.findViewById(R.id.ll_details).getVisibility());
        assertEquals("展开", text(details, R.id.tv_control));
    }

    /** C4: my own case opens prefilled for editing, loses a photo and is saved on the same CASES_ID; a case a friend shared offers no edit. */
    @Test
    public void editMyCase() {
        MainActivity main = signIn();
        // Two file rows whose URLs point back at the test server. The case lists them in FILES, so
        // the editor shows them as photos.
        JSONObject one = server.insert("files", new JSONObject().fluentPut("FILES_URL", server.baseUrl() + "files/a.jpg"));
        JSONObject two = server.insert("files", new JSONObject().fluentPut("FILES_URL", server.baseUrl() + "files/b.jpg"));
        JSONObject mine = addCase(userId(), "韩梅", "0").fluentPut("FILES", one.getString("FILES_ID") + "," + two.getString("FILES_ID"));
        // A second case with source 1, shared by a friend, used at the end of the test.
        addCase(userId(), "王刚", "1");

        CaseDetailsActivity details = openCase(main, "韩梅");
        click(details, R.id.img_edit);
        // Peeked before the editor opens, so its result can later be handed back against this
        // request.
        Intent asked = shadowOf(details).peekNextStartedActivity();
        AddEditCaseActivity edit = next(details, AddEditCaseActivity.class);
        assertEquals("韩梅", text(edit, R.id.tv_name));
        assertEquals("13800001234", text(edit, R.id.tv_phone));
        RecyclerView grid = edit.findViewById(R.id.recyclerView);
        // Two photos plus the trailing add tile.
        assertEquals(3, grid.getAdapter().getItemCount());
        // Deleting the first photo leaves the second photo and the tile.
        tap(boundRow(grid, 0).findViewById(R.id.tv_delete));
        assertEquals(2, grid.getAdapter().getItemCount());
        edit(edit, R.id.ll_phone, "13900002222");
        click(edit, R.id.doing);
        waitForToast("保存成功");
        // Still two cases, so saving updated the existing row instead of adding another.
        assertEquals(2, myCases().size());
        // mine is the row that insert returned. These checks read it again after the save,
        // expecting the server's updated phone and the single remaining file id.
        assertEquals("13900002222", mine.getString("PHONE"));
        assertEquals(two.getString("FILES_ID"), mine.getString("FILES"));
        // Handing the editor's result back makes the details reload and show the new phone.
        reply(details, asked, edit);
        waitFor(() -> "13900002222".equals(text(details, R.id.tv_phone)));

        CaseDetailsActivity shared = openCase(main, "王刚");
        assertEquals(View.GONE, shared.findViewById(R.id.img_edit).getVisibility());
        // A case shared by a friend has no edit button and shows the name masked after its first
        // character.
        assertEquals("王*", text(shared, R.id.tv_name));
    }

    /** C5: a case goes to the recycle bin (a cancel keeps it), is restored from there, and another is purged. */
    @Test
    public void recycleRestoreAndPurge() {
        MainActivity main = signIn();
        JSONObject kept = addCase(userId(), "周一", "0");
        JSONObject purged = addCase(userId(), "吴二", "0");

        CaseDetailsActivity details = openCase(main, "周一");
        click(details, R.id.img_delete);
        // The confirmation dialog names the case being deleted.
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("确定删除病历“周一”？"));
        tapInDialog(R.id.tv_cancel);
        // Cancel sends nothing. Waiting on the network first makes the unchanged RECYCLE flag a
        // real check.
        waitForNetwork();
        assertEquals("0", kept.getString("RECYCLE"));
        assertFalse(details.isFinishing());
        click(details, R.id.img_delete);
        tapInDialog(R.id.tv_sure);
        waitForToast("删除成功");
        // Confirming only flags the row with RECYCLE 1, so it stays on the server. The details
        // then return 1001 and close.
        assertEquals("1", kept.getString("RECYCLE"));
        assertEquals(1001, shadowOf(details).getResultCode());
        assertTrue(details.isFinishing());
        details = openCase(main, "吴二");
        click(details, R.id.img_delete);
        tapInDialog(R.id.tv_sure);
        // Here the server row is polled, not a toast.
        waitFor(() -> "1".equals(purged.getString("RECYCLE")));

        click(main, R.id.ll_mine);
        ((androidx.fragment.app.Fragment) field(main, "mineFragment")).getView().findViewById(R.id.ll_recycle).performClick();
        com.xy.ytt.mvp.caserecycle.CaseRecycleActivity bin = next(main, com.xy.ytt.mvp.caserecycle.CaseRecycleActivity.class);
        @SuppressWarnings("unchecked") List<Object> binned = (List<Object>) field(bin, "list");
        // Both binned cases load into the bin's list.
        waitFor(() -> binned.size() == 2);
        RecyclerView list = bin.findViewById(R.id.recyclerView);
        // The bin's order is not fixed by the seeded rows, so the row for 周一 is found by name.
        int at = ((com.xy.ytt.mvp.caserecycle.CaseRecycleBean) binned.get(0)).getNAME().equals("周一") ? 0 : 1;
        tap(boundRow(list, at));
        // Tapping a row opens an action dialog whose entries are matched by their text.
        tapText("还原病历");
        waitForToast("还原成功");
        assertEquals("0", kept.getString("RECYCLE"));
        waitFor(() -> binned.size() == 1);
        // After the restore only 吴二 remains, at row 0, and it is then deleted for good.
        tap(boundRow(list, 0));
        tapText("彻底删除");
        waitFor(() -> binned.isEmpty());
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // myCases filters only on DOCTOR_ID and so counts binned rows too. One row left means the
        // purge removed 吴二's row outright.
        assertEquals(1, myCases().size());
        // An empty bin shows the empty view.
        assertEquals(View.VISIBLE, bin.findViewById(R.id.ll_empty).getVisibility());
    }

    /** C6: a course record is added with photos (no type and a future time refused), edited and deleted. */
    @Test
    public void courseRecords() throws IOException {
        MainActivity main = signIn();
        String caseId = addCase(userId(), "郑三", "0").getString("CASES_ID");
        CaseDetailsActivity details = openCase(main, "郑三");
        click(details, R.id.tv_record);
        Intent asked = shadowOf(details).peekNextStartedActivity();
        CaseRecordActivity record = next(details, CaseRecordActivity.class);
        // The time field starts filled in, and the stored DIAGNOSE_TIME is later compared with
        // this text.
        String now = text(record, R.id.tv_time);

        click(record, R.id.ll_type);
        // Choosing 无 leaves no type, and saving is refused with a toast.
        tapText("无");
        click(record, R.id.doing);
        assertEquals("请选择病程分类", ShadowToast.getTextOfLatestToast());
        click(record, R.id.ll_type);
        tapText("住院");
        // 23:59 on the last day of the current year is still ahead, so the pick is refused and the
        // shown time stays as before.
        pickTime(record, R.id.ll_time, Calendar.getInstance().get(Calendar.YEAR), 12, 31, 23, 59);
        assertEquals("就诊不能晚于当前时间", ShadowToast.getTextOfLatestToast());
        assertEquals(now, text(record, R.id.tv_time));
        // Neither refusal stored a course for this case.
        assertTrue(server.rows("courses").stream().noneMatch(c -> caseId.equals(c.getString("CASES_ID"))));
        addPhotos(record, 2);
        edit(record, R.id.rl_remake, "入院观察");
        click(record, R.id.doing);
        waitForToast("保存成功");
        JSONObject course = server.rows("courses").stream().filter(c -> caseId.equals(c.getString("CASES_ID"))).findFirst().get();
        // 住院 is stored as type 2. The untouched initial time becomes DIAGNOSE_TIME.
        assertEquals("2", course.getString("TYPE"));
        assertEquals(now, course.getString("DIAGNOSE_TIME"));
        assertEquals(2, course.getString("FILES").split(",").length);
        // The details reload their records once the result is handed back.
        reply(details, asked, record);
        waitFor(() -> records(details).size() == 1);

        record = openRecord(details);
        // Reopening the single row shows the stored type.
        assertEquals("住院", text(record, R.id.tv_type));
        click(record, R.id.ll_type);
        tapText("检查");
        // Clears the first save's toast, so the wait below sees the new one.
        ShadowToast.reset();
        click(record, R.id.doing);
        waitForToast("保存成功");
        // 检查 is stored as type 4 on the same row. The count of one shows that no second row was
        // added.
        assertEquals("4", course.getString("TYPE"));
        assertEquals(1, server.rows("courses").stream().filter(c -> caseId.equals(c.getString("CASES_ID"))).count());

        record = openRecord(details);
        // The second action button deletes, after confirmation.
        click(record, R.id.doing_two);
        tapInDialog(R.id.tv_sure);
        waitForToast("删除成功");
        assertTrue(server.rows("courses").stream().noneMatch(c -> caseId.equals(c.getString("CASES_ID"))));
    }

    /** C7: my tags are added (an empty name refused), renamed and deleted; two are bound to a case (none chosen refused) and one unbound. */
    @Test
    public void tags() {
        MainActivity main = signIn();
        String caseId = addCase(userId(), "冯四", "0").getString("CASES_ID");
        click(main, R.id.ll_case);
        // My tags are reached from the manage entry of the cases tab's filter sheet.
        cases(main).getView().findViewById(R.id.img_screen).performClick();
        tapInDialog(R.id.tv_manage);
        MyTipsActivity tips = next(main, MyTipsActivity.class);
        @SuppressWarnings("unchecked") List<TipsBean> mine = (List<TipsBean>) field(tips, "list");
        AddEditTipActivity add = newTip(tips);
        // An empty name is refused. After the network settles, no tag row exists.
        click(add, R.id.doing);
        assertEquals("请输入标签名称", ShadowToast.getTextOfLatestToast());
        waitForNetwork();
        assertTrue(myTags().isEmpty());
        for (String name : new String[]{"随访", "术后", "复诊"}) {
            // Each save hands its result back and waits before the next tag is added.
            saveTip(tips, newTip(tips), name);
        }
        waitFor(() -> mine.size() == 3);
        RecyclerView list = tips.findViewById(R.id.recyclerView);
        tap(boundRow(list, 0).findViewById(R.id.tv_tip));
        // Row 0's FLAGS_ID is taken from the screen's list, so the renamed tag can be found on the
        // server.
        String renamed = mine.get(0).getFLAGS_ID();
        saveTip(tips, next(tips, AddEditTipActivity.class), "随访中");
        assertEquals("随访中", myTags().stream().filter(f -> renamed.equals(f.getString("FLAGS_ID"))).findFirst().get().getString("FLAGS_NAME"));
        // Deleting row 2 leaves two tags, both on screen and on the server.
        boundRow(list, 2).findViewById(R.id.tv_delete).performClick();
        waitForToast("删除成功");
        waitFor(() -> mine.size() == 2);
        assertEquals(2, myTags().size());

        CaseDetailsActivity details = openCase(main, "冯四");
        click(details, R.id.tv_addtips);
        Intent asked = shadowOf(details).peekNextStartedActivity();
        CaseTipsManageActivity bind = next(details, CaseTipsManageActivity.class);
        RecyclerView choices = bind.findViewById(R.id.recyclerView);
        // The bind screen lists my two remaining tags.
        waitFor(() -> choices.getAdapter().getItemCount() == 2);
        // Saving with nothing selected is refused.
        click(bind, R.id.doing);
        assertEquals("请先选择标签", ShadowToast.getTextOfLatestToast());
        // Selects both rows, one through performClick and one through tap.
        boundRow(choices, 0).performClick();
        tap(boundRow(choices, 1));
        click(bind, R.id.doing);
        waitForToast("按标签归类成功");
        // Two caseflags rows now link the case to both tags.
        assertEquals(2, caseTags(caseId).size());
        reply(details, asked, bind);
        // Handing back the result makes the details reload their chips, including the renamed tag.
        waitFor(() -> texts(details.findViewById(R.id.tips)).contains("随访中"));
        assertTrue(texts(details.findViewById(R.id.tips)).contains("术后"));

        click(details, R.id.tips);
        // Tapping the chip area opens the case's bound tags, where each row's delete button
        // unbinds.
        CaseTipsActivity bound = next(details, CaseTipsActivity.class);
        RecyclerView rows = bound.findViewById(R.id.recyclerView);
        waitFor(() -> rows.getAdapter().getItemCount() == 2);
        View unbind = boundRow(rows, 0).findViewById(R.id.tv_delete);
        assertEquals("解除绑定", ((TextView) unbind).getText().toString());
        unbind.performClick();
        waitForToast("删除成功");
        waitFor(() -> rows.getAdapter().getItemCount() == 1);
        // One link row remains for the case.
        assertEquals(1, caseTags(caseId).size());
    }

    /** C8: a case is shared to a friend, to a group, to the hospital and to the service. */
    @Test
    public void shareCase() throws Exception {
        // The friend's doctor id is read back from the phone that register returned.
        String friend = doctorId(register("secret1"));
        // Clears any toast from registering, so later toast checks start fresh.
        ShadowToast.reset();
        MainActivity main = signIn();
        String me = userId();
        // A group owned by the friend, with both doctors as members, so it shows among my groups.
        JSONObject group = server.insert("groups", new JSONObject().fluentPut("NAME", "心内小组").fluentPut("DOCTOR_ID", friend).fluentPut("MEMBERS", friend + "," + me));
        JSONObject mine = addCase(me, "陈五", "0");
        // The friend accepted me earlier: once the app is logged in to the chat service the two are
        // contacts there, and the app reloads its friends on FRIEND as after any contact change.
        waitFor(() -> me.equals(EMClient.getInstance().getCurrentUser()));
        EMClient.getInstance().contactManager().acceptInvitation(friend);
        EventBus.getDefault().post(new MessageEvent(MessageEvent.FRIEND));
        // One locally stored friend shows that the reload picked up the new contact.
        waitFor(() -> FriendsTable.getInstance().queryAll().size() == 1);

        CaseDetailsActivity details = openCase(main, "陈五");
        click(details, R.id.img_share);
        tapInDialog(R.id.ll_friends);
        SelectOneFriendActivity friends = next(details, SelectOneFriendActivity.class);
        ((ListView) friends.findViewById(R.id.listview)).performItemClick(null, 0, 0);
        // Tapping the only friend shares at once, with no confirmation, and the picker then
        // closes.
        waitForToast("分享成功");
        assertTrue(friends.isFinishing());
        // The share made a copy of the case with SOURCE 1, belonging to the friend.
        assertEquals(friend, copies(mine, "1").get(0).getString("DOCTOR_ID"));

        // Resets the toast so the group share's identical success text can be awaited.
        ShadowToast.reset();
        click(details, R.id.img_share);
        tapInDialog(R.id.ll_group);
        SelectGroupActivity groups = next(details, SelectGroupActivity.class);
        RecyclerView rows = groups.findViewById(R.id.recyclerView);
        waitFor(() -> rows.getAdapter().getItemCount() == 1);
        tap(boundRow(rows, 0));
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("确定将病历分享到小组“心内小组”？"));
        tapInDialog(R.id.tv_sure);
        waitForToast("分享成功");
        // The group copy has SOURCE 2 and the group's MDG_ID as SHAREMAN_ID.
        assertEquals(group.getString("MDG_ID"), copies(mine, "2").get(0).getString("SHAREMAN_ID"));

        // Hospital and service shares need no picker. Each ends with the same toast, hence the
        // reset on every round.
        for (int where : new int[]{R.id.ll_hospital, R.id.ll_service}) {
            ShadowToast.reset();
            click(details, R.id.img_share);
            tapInDialog(where);
            waitForToast("分享成功");
        }
        // The two direct shares produced one copy with SOURCE 3 and one with SOURCE 4.
        assertEquals(1, copies(mine, "3").size());
        assertEquals(1, copies(mine, "4").size());
    }

    /** C9: a level set by hand, the 22-question assessment (one question gone back to) and the self evaluation. */
    @Test
    public void riskControl() {
        MainActivity main = signIn();
        JSONObject mine = addCase(userId(), "褚六", "0");
        CaseLiseFragment cases = cases(main);
        // The list row has its own risk button, which opens the level choice without going through
        // the details.
        tap(boundRow(cases.getView().findViewById(R.id.recyclerView), shown(main, "褚六"))
                .findViewById(R.id.tv_safe));
        ChooseSafeActivity safe = next(main, ChooseSafeActivity.class);
        click(safe, R.id.rl_level);
        Intent asked = shadowOf(safe).peekNextStartedActivity();
        ChooseLevelActivity level = next(safe, ChooseLevelActivity.class);
        // The test expects the fourth level row to be stored as RISK_LEVEL 3.
        click(level, R.id.rl_4);
        click(level, R.id.ll_sure);
        waitForToast("保存成功");
        assertEquals("3", mine.getString("RISK_LEVEL"));
        // Once the level screen's result is handed back, the choice screen closes with 1001 as
        // well.
        reply(safe, asked, level);
        assertTrue(safe.isFinishing());
        assertEquals(1001, shadowOf(safe).getResultCode());

        CaseDetailsActivity details = openCase(main, "褚六");
        click(details, R.id.tv_safe);
        Intent askedSafe = shadowOf(details).peekNextStartedActivity();
        safe = next(details, ChooseSafeActivity.class);
        click(safe, R.id.rl_details);
        Intent askedQuiz = shadowOf(safe).peekNextStartedActivity();
        CaseSafeDetailsActivity quiz = next(safe, CaseSafeDetailsActivity.class);
        ViewPager pager = quiz.findViewById(R.id.pager);
        // A yes moves to the next page; the top button goes back to the first.
        answer(quiz, R.id.tv_yes);
        assertEquals(1, pager.getCurrentItem());
        answer(quiz, R.id.tv_top);
        assertEquals(0, pager.getCurrentItem());
        // Question one is answered no, the next three yes, and the rest no up to the last page,
        // index 21 of 22. This mix is expected to rate low risk.
        answer(quiz, R.id.tv_no);
        for (int i = 1; i < 4; i++) answer(quiz, R.id.tv_yes);
        while (pager.getCurrentItem() < 21) answer(quiz, R.id.tv_no);
        // The next button on the last page submits the answers.
        answer(quiz, R.id.tv_next);
        // The result screen starts only after the server answers, so its intent is awaited past
        // any permission requests.
        waitFor(() -> startedScreen(quiz) != null);
        Intent askedResult = startedScreen(quiz);
        CaseSafeResultActivity result = next(quiz, CaseSafeResultActivity.class);
        assertEquals("低风险", text(result, R.id.tv_level));
        assertEquals("褚六", text(result, R.id.tv_name));
        // Low risk is stored as RISK_LEVEL 1.
        assertEquals("1", mine.getString("RISK_LEVEL"));
        click(result, R.id.tv_finish);
        // Results are handed back from the innermost screen outward, so each screen closes in turn
        // and the details reload the case.
        reply(quiz, askedResult, result);
        reply(safe, askedQuiz, quiz);
        reply(details, askedSafe, safe);
        waitFor(() -> "1".equals(((CaseDetailsBean) field(details, "bean")).getRISK_LEVEL()));

        click(details, R.id.tv_safe);
        safe = next(details, ChooseSafeActivity.class);
        click(safe, R.id.rl_self);
        CaseSelfActivity self = next(safe, CaseSelfActivity.class);
        // Items one and three of the first part are expected in ATTENTION as 0,2, and the third
        // self choice as TOTALITY 2. The level set by the quiz stays 1.
        click(self, R.id.ll_one_1);
        click(self, R.id.ll_one_3);
        click(self, R.id.ll_self_3);
        ShadowToast.reset();
        click(self, R.id.doing);
        waitForToast("保存成功");
        assertEquals("0,2", mine.getString("ATTENTION"));
        assertEquals("2", mine.getString("TOTALITY"));
        assertEquals("1", mine.getString("RISK_LEVEL"));
    }

    /** C10: with no group the overview is refused; then my counts by level and a group's, each opening that level's list. */
    @Test
    public void riskOverview() {
        String other = doctorId(register("secret1"));
        ShadowToast.reset();
        MainActivity main = signIn();
        String me = userId();
        // No group is stored locally yet. This is what makes the overview refuse below.
        waitFor(() -> GroupTable.getInstance().queryAll().isEmpty());
        click(main, R.id.ll_safe);
        View zl = ((androidx.fragment.app.Fragment) field(main, "safeFragment")).getView().findViewById(R.id.ll_zl);
        tap(zl);
        assertEquals("请先创建小组", ShadowToast.getTextOfLatestToast());
        // Refused with only a toast, and no screen was started.
        assertNull(startedScreen(main));

        // The other doctor owns the group, with me as a member.
        JSONObject group = server.insert("groups", new JSONObject().fluentPut("NAME", "外科小组").fluentPut("DOCTOR_ID", other).fluentPut("MEMBERS", other + "," + me));
        // My levels 1, 1 and 3 are expected to show as low 2 and tv_boom 1. The group's case at
        // level 2 counts as high once that group is picked.
        addCase(me, "低一", "0").put("RISK_LEVEL", "1");
        addCase(me, "低二", "0").put("RISK_LEVEL", "1");
        addCase(me, "暴三", "0").put("RISK_LEVEL", "3");
        addCase(other, "组病历", "2").fluentPut("SHAREMAN_ID", group.getString("MDG_ID")).put("RISK_LEVEL", "2");
        // The other doctor added me to the group; the app hears GROUP and the groups tab reloads.
        EventBus.getDefault().post(new MessageEvent(MessageEvent.GROUP));
        // The locally stored group appears once the GROUP event has been handled.
        waitFor(() -> GroupTable.getInstance().queryAll().size() == 1);

        tap(zl);
        SafeOverviewActivity overview = next(main, SafeOverviewActivity.class);
        waitFor(() -> "2".equals(text(overview, R.id.tv_low)));
        assertEquals("0", text(overview, R.id.tv_normal));
        assertEquals("0", text(overview, R.id.tv_high));
        assertEquals("1", text(overview, R.id.tv_boom));
        // Low opens my cases at that level, the two level-1 cases.
        click(overview, R.id.ll_low);
        MyCaseActivity low = next(overview, MyCaseActivity.class);
        @SuppressWarnings("unchecked") List<CaseDetailsBean> lows = (List<CaseDetailsBean>) field(low, "list");
        waitFor(() -> lows.size() == 2);

        ViewGroup chips = overview.findViewById(R.id.tips);
        assertEquals("外科小组", texts(chips.getChildAt(1)).trim());
        // The group's chip follows the first chip. Picking it switches the counts to the group's
        // cases.
        chips.getChildAt(1).performClick();
        waitFor(() -> "1".equals(text(overview, R.id.tv_high)));
        assertEquals("0", text(overview, R.id.tv_low));
        click(overview, R.id.ll_high);
        // From a group's counts, a level opens that group's cases at the level.
        GroupCaseLevelActivity high = next(overview, GroupCaseLevelActivity.class);
        @SuppressWarnings("unchecked") List<CaseDetailsBean> highs = (List<CaseDetailsBean>) field(high, "list");
        waitFor(() -> highs.size() == 1);
        assertEquals("组病历", highs.get(0).getNAME());
    }

    // ------------------------------------------------------------------ helpers

    /** The next screen the activity started, past the permission requests it made. */
    private static Intent startedScreen(Activity from) {
        // Consumes started intents that have no component and leaves the first with one in place
        // for next or a later peek. Returns null when nothing else was started.
        while (shadowOf(from).peekNextStartedActivity() != null && shadowOf(from).peekNextStartedActivity().getComponent() == null) {
            shadowOf(from).getNextStartedActivity();
        }
        return shadowOf(from).peekNextStartedActivity();
    }

    /** The copies that sharing made of the case, to the given SOURCE. */
    private static List<JSONObject> copies(JSONObject original, String source) {
        // ORIGIN_ID links each copy back to the case it was made from.
        return server.rows("cases").stream().filter(c -> original.getString("CASES_ID").equals(c.getString("ORIGIN_ID"))
                && source.equals(c.getString("SOURCE"))).collect(Collectors.toList());
    }

    /** Taps a button of the question on show; the pager is laid out first, as on screen, so its pages exist. */
    private static void answer(CaseSafeDetailsActivity quiz, int button) {
        View root = quiz.getWindow().getDecorView();
        // Lays out the window at a fixed 1080 by 1920 so the pager builds its current page. That
        // page is then found by a tag equal to its position.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        ViewPager pager = quiz.findViewById(R.id.pager);
        tap(pager.findViewWithTag(pager.getCurrentItem()).findViewById(button));
    }

    private static List<JSONObject> myTags() {
        String me = userId();
        // Tags of the signed-in doctor, read from the server rows.
        return server.rows("flags").stream().filter(f -> me.equals(f.getString("DOCTOR_ID"))).collect(Collectors.toList());
    }

    private static List<JSONObject> caseTags(String caseId) {
        // Link rows binding tags to the given case.
        return server.rows("caseflags").stream().filter(f -> caseId.equals(f.getString("CASES_ID"))).collect(Collectors.toList());
    }

    private static AddEditTipActivity newTip(MyTipsActivity tips) {
        // The image button on my tags opens an empty tag editor.
        click(tips, R.id.img_pic);
        return next(tips, AddEditTipActivity.class);
    }

    /** Types the tag's name, saves, and hands the result back to my tags, which reload. */
    private static void saveTip(MyTipsActivity tips, AddEditTipActivity add, String name) {
        type(add, R.id.et_content, name);
        click(add, R.id.doing);
        waitForToast("保存成功");
        // Resets the toast so the next save's identical toast is awaited afresh.
        ShadowToast.reset();
        // Hands back the editor's result code through a new intent naming AddEditTipActivity, with
        // no result data.
        shadowOf(tips).receiveResult(new Intent(tips, AddEditTipActivity.class), shadowOf(add).getResultCode(), null);
        waitForNetwork(); // my tags' reload, which could land after the next save
    }

    /** Taps the details' only course record row. */
    private static CaseRecordActivity openRecord(CaseDetailsActivity details) {
        android.widget.ListView rows = details.findViewById(R.id.listview);
        // The adapter builds row 0 directly, so the list needs no layout before the tap.
        tap(rows.getAdapter().getView(0, null, rows));
        return next(details, CaseRecordActivity.class);
    }

    private static CaseLiseFragment cases(MainActivity main) {
        // Reads the fragment from MainActivity's private field, the same one the tab shows.
        return (CaseLiseFragment) field(main, "caseLiseFragment");
    }

    private static List<JSONObject> myCases() {
        String me = userId();
        // Includes binned rows, since only DOCTOR_ID is filtered.
        return server.rows("cases").stream().filter(c -> me.equals(c.getString("DOCTOR_ID"))).collect(Collectors.toList());
    }

    /** A case of this doctor as a screen would have stored it; source "0" is self-entered, "1" shared by a friend. */
    private static JSONObject addCase(String doctorId, String name, String source) {
        // RISK_LEVEL starts at 4, and SHAREMAN_ID and FILES start empty. Callers change a field by
        // writing to the returned row.
        return server.insert("cases", new JSONObject().fluentPut("DOCTOR_ID", doctorId).fluentPut("CREATE_DOCTOR_ID", doctorId)
                .fluentPut("NAME", name).fluentPut("SEX", "男").fluentPut("AGE", "40").fluentPut("PHONE", "13800001234")
                .fluentPut("ID_CARD", "110101198001010011").fluentPut("SOURCE", source).fluentPut("RECYCLE", "0")
                .fluentPut("RISK_LEVEL", "4").fluentPut("SHAREMAN_ID", "").fluentPut("FILES", ""));
    }

    /** Opens the cases tab, refreshes it and returns the position of the named case's row. */
    private static int shown(MainActivity main, String name) {
        click(main, R.id.ll_case);
        CaseLiseFragment cases = cases(main);
        waitForNetwork(); // the tab's start-up casesSearch, which could answer empty after the refresh's answer
        // The refresh picks up rows inserted after the tab first loaded.
        cases.onRefresh(null);
        @SuppressWarnings("unchecked") List<CaseDetailsBean> shown = (List<CaseDetailsBean>) field(cases, "list");
        waitFor(() -> shown.stream().anyMatch(c -> name.equals(c.getNAME())));
        // With duplicate names, the first row carrying the name is used.
        return shown.indexOf(shown.stream().filter(c -> name.equals(c.getNAME())).findFirst().get());
    }

    /** Taps the named case's row in the cases tab. */
    private static CaseDetailsActivity openCase(MainActivity main, String name) {
        int pos = shown(main, name);
        CaseLiseFragment cases = cases(main);
        tap(boundRow(cases.getView().findViewById(R.id.recyclerView), pos));
        CaseDetailsActivity details = next(main, CaseDetailsActivity.class);
        // The details are ready once their case bean has loaded.
        waitFor(() -> field(details, "bean") != null);
        return details;
    }

    @SuppressWarnings("unchecked")
    private static List<com.xy.ytt.mvp.casedetails.CaseRecordBean> records(CaseDetailsActivity details) {
        // The course records as held by the details activity, newest checks read index 0.
        return (List<com.xy.ytt.mvp.casedetails.CaseRecordBean>) field(details, "record_list");
    }

    private static void idle() {
        // Runs every task queued on the main looper before returning.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the row of the dialog shown last that reads text. */
    private static void tapText(String text) {
        // Searches the whole window of the latest dialog, so any descendant with that exact text
        // counts.
        View found = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
        tap(found);
    }

    private static View find(View view, String text) {
        // Depth-first: a TextView that matches wins over its children, and the first match in
        // child order is returned. Returns null when nothing matches.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View v = find(((ViewGroup) view).getChildAt(i), text);
                if (v != null) return v;
            }
        }
        return null;
    }

    /** Taps the row, types text in the EditActivity it opens, confirms and hands the result back. */
    private static void edit(Activity screen, int row, String text) {
        click(screen, row);
        // Peeked, not taken, so the request intent is still available for reply.
        Intent asked = shadowOf(screen).peekNextStartedActivity();
        EditActivity edit = next(screen, EditActivity.class);
        type(edit, R.id.et_content, text);
        click(edit, R.id.doing);
        reply(screen, asked, edit);
    }

    private static void reply(Activity screen, Intent asked, Activity child) {
        // The child must have finished itself before its result is delivered.
        assertTrue(child.isFinishing());
        shadowOf(screen).receiveResult(asked, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        // Idles the looper so the parent's onActivityResult work runs before the caller's next
        // check.
        idle();
    }

    /** Opens the time picker of the row, turns its wheels and confirms. */
    private static void pickTime(Activity screen, int row, int year, int month, int day, int hour, int minute) {
        click(screen, row);
        // The latest dialog is taken to be the picker the row just opened; each wheel is set
        // directly before confirming.
        Dialog picker = ShadowDialog.getLatestDialog();
        ((NumberPicker) picker.findViewById(R.id.base_np_year)).setValue(year);
        ((NumberPicker) picker.findViewById(R.id.base_np_month)).setValue(month);
        ((NumberPicker) picker.findViewById(R.id.base_np_day)).setValue(day);
        ((NumberPicker) picker.findViewById(R.id.base_np_hour)).setValue(hour);
        ((NumberPicker) picker.findViewById(R.id.base_np_minute)).setValue(minute);
        tapInDialog(R.id.base_tv_sure);
    }

    /** Taps the add tile, picks the gallery and answers PictureSelector with count files, as the library would after a pick. */
    private static void addPhotos(Activity screen, int count) throws IOException {
        RecyclerView grid = screen.findViewById(R.id.recyclerView);
        RecyclerView.Adapter<?> adapter = grid.getAdapter();
        int before = adapter.getItemCount();
        // The last tile is the add tile, after any existing photos.
        tap(boundRow(grid, before - 1).findViewById(R.id.img_add));
        tapInDialog(R.id.tv_choose);
        pickPhotos(screen, count);
        // Waits until the grid has grown by exactly count photos.
        waitFor(() -> adapter.getItemCount() == before + count);
    }
}
