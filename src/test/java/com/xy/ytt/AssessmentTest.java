/*
 * Tests a group's assessments and the risk library by driving the app's screens in Robolectric
 * against the test server. The helpers at the top seed server rows directly: groups, assessments
 * with their questions, and answer records. A second set of helpers moves between screens by
 * waiting for an intent, building the activity it names, and handing results back to the parent.
 * Each test signs in a freshly registered doctor and reaches the assessment list through the
 * groups tab. Tests then check both on-screen text and the server rows returned by insert and
 * rows. They use those rows as live records, editing them to change what the app loads and
 * rereading them to see what the app wrote.
 */
package com.xy.ytt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.xy.ytt.mvp.checkanswerlist.CheckAnswerListActivity;
import com.xy.ytt.mvp.createtest.CreateTestActivity;
import com.xy.ytt.mvp.groupdetails.GroupDetailsActivity;
import com.xy.ytt.mvp.main.MainActivity;
import com.xy.ytt.mvp.mytestdetails.MyTestDetailsActivity;
import com.xy.ytt.mvp.testdetails.TestDetailsActivity;
import com.xy.ytt.mvp.testmarking.TestMarkingActivity;
import com.xy.ytt.ui.activity.CheckFinishActivity;
import com.xy.ytt.ui.activity.CheckManageDetailsActivity;
import com.xy.ytt.ui.activity.CheckManageListActivity;
import com.xy.ytt.ui.activity.CheckUserListActivity;
import com.xy.ytt.ui.activity.CreateCheckActivity;
import com.xy.ytt.ui.activity.CreateCheckSuccessActivity;
import com.xy.ytt.ui.activity.CreateItemActivity;
import com.xy.ytt.ui.activity.EditActivity;
import com.xy.ytt.ui.activity.EditCheckActivity;
import com.xy.ytt.ui.activity.EditItemActivity;
import com.xy.ytt.ui.activity.FromRiskItemActivity;
import com.xy.ytt.ui.activity.ItemOverviewActivity;
import com.xy.ytt.ui.activity.RiskBaseActivity;
import com.xy.ytt.ui.activity.RiskDepartmentActivity;
import com.xy.ytt.ui.activity.RiskItemActivity;
import com.xy.ytt.ui.activity.RiskPointOneActivity;
import com.xy.ytt.ui.activity.TestOverviewActivity;
import com.xy.ytt.ui.bean.CheckBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/** G: assessments of a group (owner and member) and the risk library they draw on. */
public class AssessmentTest extends AppTest {

    // ------------------------------------------------------------------ set-up on the server

    /** A fresh doctor registered through the app (its toast cleared, so that the next one is waited for). */
    private static String doctor() {
        // Two doctors registered back to back would otherwise have the second wait satisfied by
        // the first one's toast, returning before that account exists.
        ShadowToast.reset();
        return register("secret1");
    }

    /** A group of the owner with these members (the owner included). */
    private static String group(String owner, String name, String... members) {
        // The owner always comes first in MEMBERS; for example, owner d1 with members d2 and d3
        // gives "d1,d2,d3", and with no members just "d1".
        String all = owner + (members.length > 0 ? "," + String.join(",", members) : "");
        // The id is read from the row the server returns, so callers get whatever MDG_ID the
        // server assigned.
        return server.insert("groups", obj("DOCTOR_ID", owner, "NAME", name, "MEMBERS", all, "IS_CERTIFY", "0",
                "BRIEF", "", "AREA", "", "MDG_HX_ID", "hx" + name)).getString("MDG_ID");
    }

    private static JSONObject obj(Object... kv) {
        // The ordered flag keeps keys in insertion order, so a DETAILS string built here lists
        // question ids in the order they were given.
        JSONObject o = new JSONObject(true);
        // Arguments alternate key, value; an odd count fails on kv[i + 1], and a non-String key
        // fails the cast.
        for (int i = 0; i < kv.length; i += 2) o.put((String) kv[i], kv[i + 1]);
        return o;
    }

    /** Now moved by so many days, as the server writes times. */
    private static String day(int days) {
        // Calendar carries over month and year ends, so day(-1) on the first of a month gives the
        // last day of the previous month at the same clock time.
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, days);
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(c.getTime());
    }

    /**
     * A published assessment of the group (G1 makes one through its screens) running from begin to
     * end (days from now), with its questions "如果不<condition>可能会<answer>" given as pairs.
     */
    private static String check(String mdg, String owner, String title, int begin, int end, String... pairs) {
        // The seeded assessment is already published (CHECK_STATUS "1") and open (CLOSED "0"); one
        // made through the screens in G1 starts at "0" until it is published.
        String cid = server.insert("checks", obj("MDG_ID", mdg, "DOCTOR_ID", owner, "CHECK_TITLE", title, "CHECK_STATUS", "1",
                "CLOSED", "0", "BEGIN_DATE", day(begin), "END_DATE", day(end))).getString("CHECK_ID");
        // Pairs are condition then answer; for example, ("洗手", "感染") stores TITLE 如果不洗手可能会 plus
        // the marker, with ANSWER 感染. The lists then show this as "1、如果不洗手可能会(感染)". An odd count
        // fails on pairs[i + 1].
        for (int i = 0; i < pairs.length; i += 2) {
            server.insert("checktitles", obj("CHECK_ID", cid, "TITLE", "如果不" + pairs[i] + "可能会|==yitiantian==|",
                    "ANSWER", pairs[i + 1], "TYPE", "1", "DOCTOR_ID", owner));
        }
        return cid;
    }

    /** The ids of an assessment's questions, in order. */
    private static List<String> questionIds(String cid) {
        List<String> l = new ArrayList<>();
        // The order is the order of server.rows filtered by CHECK_ID; the answer helpers and
        // assertions rely on it matching the order of the pairs given to check().
        for (JSONObject q : rows("checktitles", "CHECK_ID", cid)) l.add(q.getString("CHECK_TITLE_ID"));
        return l;
    }

    /** A doctor's answers to an assessment (G3 makes them through its screens), as JSON by question id. */
    private static JSONObject answered(String cid, String doctor, String... answers) {
        JSONObject details = new JSONObject(true);
        // The i-th answer goes to the i-th question id; passing more answers than the assessment
        // has questions fails with an index error.
        for (int i = 0; i < answers.length; i++) details.put(questionIds(cid).get(i), answers[i]);
        // The new record is returned so that callers can add marking fields (G4) or read the marks
        // the app writes later (G5). The blank MANUAL_MARK and AUTO_MARK leave it waiting to be
        // marked.
        return server.insert("checkrecords", obj("CHECK_ID", cid, "DOCTOR_ID", doctor, "DETAILS", details.toJSONString(),
                "IF_RECHECK", "1", "RECHECK_STATUS", "0", "MANUAL_MARK", "", "AUTO_MARK", ""));
    }

    private static JSONObject row(String table, String key, String value) {
        List<JSONObject> l = rows(table, key, value);
        // Zero matches or duplicates both fail the test here, rather than picking one silently.
        assertEquals(1, l.size());
        return l.get(0);
    }

    private static List<JSONObject> rows(String table, String key, String value) {
        List<JSONObject> l = new ArrayList<>();
        // Values are compared as strings through getString, and value must not be null.
        for (JSONObject r : server.rows(table)) if (value.equals(r.getString(key))) l.add(r);
        return l;
    }

    // ------------------------------------------------------------------ screen hops

    /** Groups tab -> the group's row -> GroupDetails -> 考核 (CheckManageList or CheckUserList). */
    private static <T extends Activity> T checksOf(MainActivity main, Class<T> cls) {
        click(main, R.id.ll_group);
        // The fragment is read by field name once the tab click has created it; its list is filled
        // by a request, which row() waits for.
        Fragment groups = (Fragment) field(main, "groupListFragment");
        // Row 0 is the first group of the signed-in doctor; each test seeds just one.
        tap(row(groups.getView().findViewById(R.id.recyclerView), 0));
        GroupDetailsActivity details = open(main, GroupDetailsActivity.class);
        // createUser is filled in by the screen's own load; the 考核 tap is held back until then.
        // Owners' tests ask for CheckManageListActivity and members' tests for
        // CheckUserListActivity.
        waitFor(() -> field(details, "createUser") != null);
        click(details, R.id.ll_check);
        return open(details, cls);
    }

    /** Row i of a RecyclerView once its list has arrived (laid out here, as the screen would). */
    private static View row(RecyclerView list, int i) {
        // An index the list never reaches ends in the ten-second time-out of waitFor.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > i);
        // AT_MOST lets the list take the height of its content, up to 8000 px; laying it out to
        // that height creates view holders for the rows that fit. A row below that limit would
        // have no holder.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    /** Row i of a ListView, as its adapter draws it. */
    private static View item(ListView list, int i) {
        waitFor(() -> list.getAdapter().getCount() > i);
        // Passing null as the recycled view makes the adapter build a fresh row on each call, with
        // its listeners bound. It is not the view inside the ListView, so repeated calls return
        // different views.
        return list.getAdapter().getView(i, null, list);
    }

    private static String rowTexts(RecyclerView list) {
        StringBuilder sb = new StringBuilder();
        // row() waits for and lays out the list each time; texts() leaves out views that are not
        // visible.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) sb.append(texts(row(list, i)));
        return sb.toString();
    }

    /** Waits until from has started a cls screen (its answer may still be on the way) and takes its intent. */
    private static android.content.Intent started(Activity from, Class<?> cls) {
        // peek leaves the intent in place, so the wait goes on while it is missing, has no
        // component (such as permission requests), or names another screen.
        waitFor(() -> {
            android.content.Intent i = shadowOf(from).peekNextStartedActivity();
            return i != null && i.getComponent() != null && cls.getName().equals(i.getComponent().getClassName());
        });
        // Takes the same intent that the wait just peeked.
        return shadowOf(from).getNextStartedActivity();
    }

    private static <T extends Activity> T open(Activity from, Class<T> cls) {
        // setup() runs the screen through create, start and resume with the started intent.
        return Robolectric.buildActivity(cls, started(from, cls)).setup().get();
    }

    /** As open, kept as a controller so that the screen can be resumed on return. */
    private static <T extends Activity> ActivityController<T> openKept(Activity from, Class<T> cls) {
        // G1 calls pause().resume() on the kept controller so that the screen runs onResume again
        // after a child screen finishes.
        return Robolectric.buildActivity(cls, started(from, cls)).setup();
    }

    /** Hands the finished child's result back to the screen that started it. */
    private static void back(Activity child, Activity parent) {
        // Only a finished child has a result worth handing back; an unfinished one fails here.
        assertTrue(child.isFinishing());
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        // waitFor idles the main looper once before checking its condition, so this lets the
        // parent's onActivityResult work run.
        waitFor(() -> true);
    }

    /** Taps a text row, types into EditActivity and confirms, as the user fills a field. */
    private static void edit(Activity screen, int row, String text) {
        // The row tap starts EditActivity; its confirmed text comes back to the screen as an
        // activity result through back().
        click(screen, row);
        EditActivity editor = open(screen, EditActivity.class);
        type(editor, R.id.et_content, text);
        click(editor, R.id.doing);
        back(editor, screen);
    }

    private static Dialog dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        // A dialog already dismissed fails here, so a step that should have opened a new dialog
        // cannot silently reuse an old one.
        assertTrue(d.isShowing());
        return d;
    }

    /** Opens a time picker row and picks the same day and time so many years on. */
    private static void pickYearsAhead(Activity screen, int row, int years) {
        click(screen, row);
        Dialog picker = dialog();
        NumberPicker year = picker.findViewById(R.id.base_np_year);
        // Only the year is moved, and it moves relative to what the picker shows when it opens.
        // With 0, the picker's opening values are confirmed; G1 expects this to give today's date.
        year.setValue(year.getValue() + years);
        tap(picker.findViewById(R.id.base_tv_sure));
    }

    /** The page of a ViewPager for position i, once it is built. */
    private static View page(ViewPager pager, int i) {
        View[] found = new View[1];
        // The lambda cannot assign a local, so the match goes into a one-slot array. Pages are
        // matched by a tag equal to their position, and pages the pager has not built yet keep the
        // wait going.
        waitFor(() -> {
            for (int c = 0; c < pager.getChildCount(); c++) {
                View v = pager.getChildAt(c);
                if (Integer.valueOf(i).equals(v.getTag())) found[0] = v;
            }
            return found[0] != null;
        });
        return found[0];
    }

    private static String toast() {
        // This is the text of the latest toast of the run so far, which may belong to an earlier
        // step, or null if none was shown.
        return ShadowToast.getTextOfLatestToast();
    }

    private static String listTexts(ListView list) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) sb.append(texts(item(list, i)));
        return sb.toString();
    }

    // ------------------------------------------------------------------ G1

    @Test
    public void ownerComposesAndPublishesAnAssessment() {
        String phone = doctor();
        // The group holds only the owner, seeded before sign-in so that the groups tab lists it.
        String mdg = group(doctorId(phone), "手卫生小组");
        MainActivity main = signIn(phone);
        // only screens the manifest declares may be started, as on a device
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        CheckManageListActivity checks = checksOf(main, CheckManageListActivity.class);

        // The plus image on the owner's list opens the screen that creates an assessment.
        click(checks, R.id.img_pic);
        CreateCheckActivity create = open(checks, CreateCheckActivity.class);
        click(create, R.id.tv_sure);
        assertEquals("请填写考核名称", toast());
        // Letting any request finish before reading the server shows that the refused tap created
        // nothing.
        waitForNetwork();
        assertTrue(rows("checks", "MDG_ID", mdg).isEmpty());
        edit(create, R.id.ll_name, "手卫生考核");
        // The start is one year ahead and the end two years ahead, so the end falls after the
        // start.
        pickYearsAhead(create, R.id.ll_starttime, 1);
        pickYearsAhead(create, R.id.ll_endtime, 2);
        click(create, R.id.tv_sure);
        waitFor(() -> !rows("checks", "MDG_ID", mdg).isEmpty());
        JSONObject check = rows("checks", "MDG_ID", mdg).get(0);
        assertEquals("手卫生考核", check.getString("CHECK_TITLE"));
        // An assessment created through the screens stays unpublished ("0") until the publish step
        // later in this test.
        assertEquals("0", check.getString("CHECK_STATUS"));
        String cid = check.getString("CHECK_ID");

        CreateCheckSuccessActivity success = open(create, CreateCheckSuccessActivity.class);
        click(success, R.id.tv_test);
        // Kept as a controller so that the question list can be resumed after each child screen
        // adds or changes a question.
        ActivityController<CreateTestActivity> testScreen = openKept(success, CreateTestActivity.class);
        CreateTestActivity test = testScreen.get();
        // The empty view only appears once the question load has answered with nothing.
        waitFor(() -> test.findViewById(R.id.ll_empty).getVisibility() == View.VISIBLE);
        click(test, R.id.tv_sure);
        assertEquals("请先添加题目", toast());

        // a question typed by hand; an empty one is refused
        click(test, R.id.ll_empty);
        // The add dialog offers tv_new for a question typed by hand and tv_risk for one imported
        // from the library.
        tap(dialog().findViewById(R.id.tv_new));
        CreateItemActivity item = open(test, CreateItemActivity.class);
        click(item, R.id.doing);
        assertEquals("请先填写完成题目信息", toast());
        // As with the unnamed assessment, waiting out any request before the server check proves
        // that the refused question wrote nothing.
        waitForNetwork();
        assertTrue(rows("checktitles", "CHECK_ID", cid).isEmpty());
        // ll_if holds the condition and ll_will the consequence; they fill the two blanks of
        // 如果不…可能会….
        edit(item, R.id.ll_if, "洗手");
        edit(item, R.id.ll_will, "感染");
        click(item, R.id.doing);
        waitForToast("创建成功");
        assertTrue(item.isFinishing());

        // one imported from the risk library: 内科 -> 心血管内科 -> 用药风险 -> 抗凝药物剂量
        testScreen.pause().resume();
        // With questions present, the add action is ll_add rather than the empty view tapped
        // before.
        click(test, R.id.ll_add);
        tap(dialog().findViewById(R.id.tv_risk));
        RiskBaseActivity base = open(test, RiskBaseActivity.class);
        click(base, R.id.tv_base);
        // The department tab was just selected, so its fragment is read by field name; row 0 is
        // taken at every level of the library.
        Fragment departments = (Fragment) field(base, "riskBaseFragment");
        tap(row(departments.getView().findViewById(R.id.recyclerView), 0));
        RiskDepartmentActivity department = open(base, RiskDepartmentActivity.class);
        tap(row(department.findViewById(R.id.recyclerView), 0));
        RiskPointOneActivity point = open(department, RiskPointOneActivity.class);
        tap(row(point.findViewById(R.id.recyclerView), 0));
        RiskItemActivity risk = open(point, RiskItemActivity.class);
        tap(row(risk.findViewById(R.id.recyclerView), 0));
        FromRiskItemActivity from = open(risk, FromRiskItemActivity.class);
        // The condition comes from the risk item in the server's library and is shown before
        // saving.
        assertEquals("定期监测凝血功能", text(from, R.id.tv_if));
        click(from, R.id.doing);
        // The import screen finishes by itself once the server has saved the question.
        waitFor(from::isFinishing);
        assertEquals("创建成功", toast());
        // Results are handed back up the chain one screen at a time; the library's first screen is
        // finishing once the department screen returns, so the whole chain closes after one
        // import.
        back(from, risk);
        back(risk, point);
        back(point, department);
        back(department, base);
        assertTrue(base.isFinishing());

        testScreen.pause().resume();
        ListView questions = test.findViewById(R.id.listview);
        waitFor(() -> questions.getAdapter().getCount() == 2);
        // Each row ends with its 删除 button text, and the stored marker is shown as the answer in
        // parentheses.
        assertEquals("1、如果不洗手可能会(感染)\n删除\n2、如果不定期监测凝血功能可能会(出现出血并发症)\n删除\n", listTexts(questions));

        // edit the first, delete the second
        tap(item(questions, 0).findViewById(R.id.tv_title));
        EditItemActivity editItem = open(test, EditItemActivity.class);
        edit(editItem, R.id.ll_will, "交叉感染");
        click(editItem, R.id.doing);
        waitFor(editItem::isFinishing);
        assertEquals("修改成功", toast());
        // Only the second row's delete button is tapped; the first keeps the edit just made.
        tap(item(questions, 1).findViewById(R.id.tv_delete));
        waitForToast("删除成功");
        waitFor(() -> questions.getAdapter().getCount() == 1);
        List<JSONObject> titles = rows("checktitles", "CHECK_ID", cid);
        assertEquals(1, titles.size());
        // The server keeps the title with its marker and holds the answer separately.
        assertEquals("如果不洗手可能会|==yitiantian==|", titles.get(0).getString("TITLE"));
        assertEquals("交叉感染", titles.get(0).getString("ANSWER"));

        // rename it and move its start to today (详情; the end shown stays), then publish
        click(test, R.id.doing);
        EditCheckActivity rename = open(test, EditCheckActivity.class);
        edit(rename, R.id.ll_name, "手卫生月考");
        // Zero years confirms the picker's opening values, moving the start from next year to
        // today.
        pickYearsAhead(rename, R.id.ll_starttime, 0);
        click(rename, R.id.tv_sure);
        waitFor(rename::isFinishing);
        assertEquals("修改成功", toast());
        // check is the row read at the top of this test, so this reads the server's updated copy
        // of the same object.
        assertEquals("手卫生月考", check.getString("CHECK_TITLE"));
        assertTrue(check.getString("BEGIN_DATE").startsWith(new SimpleDateFormat("yyyy-MM-dd").format(new Date())));
        // Publishing asks for confirmation in a dialog first.
        click(test, R.id.tv_sure);
        tap(dialog().findViewById(R.id.tv_sure));
        waitForToast("提交成功");
        assertTrue(test.isFinishing());
        // The publish step sets CHECK_STATUS to "1" on the same server row.
        assertEquals("1", check.getString("CHECK_STATUS"));
        back(success, create);
        back(create, checks);
        ListView list = checks.findViewById(R.id.listview);
        // Both the count and the title are awaited, since an answer from an earlier load could
        // still show the old name.
        waitFor(() -> list.getAdapter().getCount() == 1 && text(item(list, 0), R.id.tv_title).equals("手卫生月考"));
    }

    // ------------------------------------------------------------------ G2

    @Test
    public void ownerClosesARunningAssessmentAndDeletesOneNotStarted() {
        String phone = doctor();
        String owner = doctorId(phone);
        String mdg = group(owner, "质控小组");
        // The first assessment runs from yesterday to thirty days on; the second starts in thirty
        // days, so each falls on a different tab.
        String running = check(mdg, owner, "手卫生考核", -1, 30, "洗手", "感染", "核对", "差错");
        String later = check(mdg, owner, "用药考核", 30, 60, "皮试", "过敏");
        CheckManageListActivity checks = checksOf(signIn(phone), CheckManageListActivity.class);
        ListView list = checks.findViewById(R.id.listview);
        // The first tab shows all of the group's assessments, both of them here.
        waitFor(() -> list.getAdapter().getCount() == 2);

        // the running one: its questions, one in detail, then closed
        waitForNetwork(); // the "All" tab's reloads (MESSAGENOTIFY), which could land after this tab's answer
        // The running tab should list only the assessment that has started and not ended.
        click(checks, R.id.tv_starting);
        waitFor(() -> list.getAdapter().getCount() == 1);
        assertEquals("手卫生考核", text(item(list, 0), R.id.tv_title));
        tap(item(list, 0));
        TestOverviewActivity overview = open(checks, TestOverviewActivity.class);
        ListView questions = overview.findViewById(R.id.listview);
        waitFor(() -> questions.getAdapter().getCount() == 2);
        assertEquals("1、如果不洗手可能会(感染)\n删除\n2、如果不核对可能会(差错)\n删除\n", listTexts(questions));
        // The title of the second question opens its read-only view, which splits it into
        // condition and consequence.
        tap(item(questions, 1).findViewById(R.id.tv_title));
        ItemOverviewActivity question = open(overview, ItemOverviewActivity.class);
        assertEquals("核对", text(question, R.id.tv_if));
        assertEquals("差错", text(question, R.id.tv_will));
        click(overview, R.id.doing);
        CheckManageDetailsActivity details = open(overview, CheckManageDetailsActivity.class);
        // The action depends on the assessment's state: a running one offers 关闭考核, one not started
        // offers 删除考核 (checked below).
        assertEquals("关闭考核", text(details, R.id.tv_sure));
        click(details, R.id.tv_sure);
        tap(dialog().findViewById(R.id.tv_sure));
        waitFor(details::isFinishing);
        assertEquals("关闭成功", toast());
        assertEquals("1", row("checks", "CHECK_ID", running).getString("CLOSED"));
        back(details, overview);
        back(overview, checks);
        // Once closed, the assessment leaves the running tab and shows under the ended tab.
        waitFor(() -> list.getAdapter().getCount() == 0);
        waitForNetwork(); // the running tab's reloads, which could land after this tab's answer
        click(checks, R.id.tv_ending);
        waitFor(() -> list.getAdapter().getCount() == 1);
        assertEquals("手卫生考核", text(item(list, 0), R.id.tv_title));

        // the one not started: 取消 keeps it, 确定 deletes it with its questions
        waitForNetwork(); // the ended tab's reloads, which could land after this tab's answer
        click(checks, R.id.tv_notstart);
        // The title is checked as well as the count, because a late answer for the ended tab would
        // also hold one row.
        waitFor(() -> list.getAdapter().getCount() == 1 && text(item(list, 0), R.id.tv_title).equals("用药考核"));
        tap(item(list, 0));
        TestOverviewActivity overview2 = open(checks, TestOverviewActivity.class);
        click(overview2, R.id.doing);
        CheckManageDetailsActivity details2 = open(overview2, CheckManageDetailsActivity.class);
        assertEquals("删除考核", text(details2, R.id.tv_sure));
        click(details2, R.id.tv_sure);
        tap(dialog().findViewById(R.id.tv_cancel));
        // Letting requests finish before reading the server shows that 取消 sent no delete.
        waitForNetwork();
        assertEquals(1, rows("checks", "CHECK_ID", later).size());
        click(details2, R.id.tv_sure);
        tap(dialog().findViewById(R.id.tv_sure));
        waitFor(details2::isFinishing);
        assertEquals("删除成功", toast());
        assertTrue(rows("checks", "CHECK_ID", later).isEmpty());
        // Deleting the assessment also removes its questions on the server.
        assertTrue(rows("checktitles", "CHECK_ID", later).isEmpty());
        back(details2, overview2);
        back(overview2, checks);
        // This tab now holds nothing, so the list's empty view is shown.
        waitFor(() -> checks.findViewById(R.id.ll_empty).getVisibility() == View.VISIBLE);
    }

    // ------------------------------------------------------------------ G3

    /** Types an answer on each page of TestDetails and submits on the last. */
    private static void answer(TestDetailsActivity test, String... answers) {
        ViewPager pager = test.findViewById(R.id.pager);
        // The pager must show one page per answer given; a mismatch times out here.
        waitFor(() -> pager.getAdapter().getCount() == answers.length);
        for (int i = 0; i < answers.length; i++) {
            View page = page(pager, i);
            type(page, R.id.et_answer, answers[i]);
            // tv_next moves to the next page, and on the last page it submits all the answers.
            tap(page.findViewById(R.id.tv_next));
        }
        waitFor(test::isFinishing);
        assertEquals("答题成功", toast());
    }

    private static void type(View page, int id, String text) {
        ((TextView) page.findViewById(id)).setText(text);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void memberTakesAndRetakesAnAssessment() {
        String ownerPhone = doctor();
        String memberPhone = doctor();
        String owner = doctorId(ownerPhone);
        String member = doctorId(memberPhone);
        // A running assessment in a group of owner and member, with two questions.
        String cid = check(group(owner, "护理小组", member), owner, "手卫生考核", -1, 30, "洗手", "感染", "核对", "差错");
        CheckUserListActivity checks = checksOf(signIn(memberPhone), CheckUserListActivity.class);
        ListView list = checks.findViewById(R.id.listview);
        // The row tap opens a confirmation dialog first rather than the test.
        tap(item(list, 0));
        Dialog start = dialog();
        // The dialog's text is read through its decor view, since the helper takes a View.
        assertEquals("确定开始考核？", text(start.getWindow().getDecorView(), R.id.tv_content));
        tap(start.findViewById(R.id.tv_sure));
        TestDetailsActivity test = open(checks, TestDetailsActivity.class);
        ViewPager pager = test.findViewById(R.id.pager);
        waitFor(() -> pager.getAdapter().getCount() == 2);
        tap(page(pager, 0).findViewById(R.id.tv_next));
        assertEquals("请先填写答案", toast());
        // The refused tap leaves the pager on the first page.
        assertEquals(0, pager.getCurrentItem());
        // The second answer is wrong on purpose; this test only checks how answers are stored, not
        // marked.
        answer(test, "感染", "遗漏");
        JSONObject record = row("checkrecords", "CHECK_ID", cid);
        assertEquals(member, record.getString("DOCTOR_ID"));
        List<String> ids = questionIds(cid);
        // DETAILS is stored as JSON keyed by question id, in question order.
        assertEquals(obj(ids.get(0), "感染", ids.get(1), "遗漏"), JSON.parseObject(record.getString("DETAILS")));
        // Submitting opens a finish screen, which is passed back along with the test screen.
        CheckFinishActivity finish = open(test, CheckFinishActivity.class);
        click(finish, R.id.tv_finish);
        back(finish, test);
        back(test, checks);
        waitForNetwork(); // the list's reload after the test, answered before the next one

        // the owner allows a retake (G5 does that through its screens)
        record.put("RECHECK_STATUS", "1");
        // Switching to the 全部 tab reloads the list. The wait reads the screen's list field until
        // the bean carries the changed RECHECK_STATUS, since the earlier load still shows "0".
        click(checks, R.id.tv_all);
        waitFor(() -> {
            List<CheckBean> shown = (List<CheckBean>) field(checks, "list");
            return !shown.isEmpty() && !shown.get(0).getDOCTOR_RECORD().isEmpty()
                    && "1".equals(shown.get(0).getDOCTOR_RECORD().get(0).getRECHECK_STATUS());
        });
        tap(item(list, 0));
        // With a retake allowed, the same row tap asks 确定重新考核 instead of 确定开始考核.
        Dialog again = dialog();
        assertEquals("确定重新考核？", text(again.getWindow().getDecorView(), R.id.tv_content));
        tap(again.findViewById(R.id.tv_sure));
        answer(open(checks, TestDetailsActivity.class), "感染", "差错");
        assertEquals(obj(ids.get(0), "感染", ids.get(1), "差错"), JSON.parseObject(record.getString("DETAILS")));
        // The retake overwrites the member's single record rather than adding one, and IF_RECHECK
        // turns to "0".
        assertEquals("0", record.getString("IF_RECHECK"));
        assertEquals(1, rows("checkrecords", "CHECK_ID", cid).size());
    }

    // ------------------------------------------------------------------ G4

    @Test
    public void memberSeesHisMarkedResult() {
        String ownerPhone = doctor();
        String memberPhone = doctor();
        String owner = doctorId(ownerPhone);
        String member = doctorId(memberPhone);
        String cid = check(group(owner, "护理小组", member), owner, "手卫生考核", -1, 30, "洗手", "感染", "核对", "差错");
        // his answers, marked by the owner by hand: the first right, the second wrong
        List<String> ids = questionIds(cid);
        // In this data, "0" marks a right answer and "1" a wrong one, as the 正确 and 错误 on the
        // pages below expect. fluentPut returns the row so that put can follow.
        answered(cid, member, "感染", "遗漏").fluentPut("MANUAL_MARK_DETAILS", obj(ids.get(0), "0", ids.get(1), "1").toJSONString())
                .put("MANUAL_MARK", "{\"RIGHT_COUNTS\":\"1\",\"ALL_COUNTS\":\"2\",\"MARK\":\"0.5\"}");
        CheckUserListActivity checks = checksOf(signIn(memberPhone), CheckUserListActivity.class);
        ListView list = checks.findViewById(R.id.listview);
        View mine = item(list, 0);
        // The list row shows the right and wrong counts from MANUAL_MARK: one of each.
        assertEquals("1", text(mine, R.id.tv_right));
        assertEquals("1", text(mine, R.id.tv_error));
        tap(mine);
        MyTestDetailsActivity result = open(checks, MyTestDetailsActivity.class);
        assertEquals("1", text(result, R.id.tv_right));
        assertEquals("1", text(result, R.id.tv_error));
        ViewPager pager = result.findViewById(R.id.pager);
        waitFor(() -> pager.getAdapter().getCount() == 2);
        View first = page(pager, 0);
        // Each page shows the member's answer, then the right answer, then the verdict.
        assertEquals("感染 感染 正确", text(first, R.id.tv_answer) + " " + text(first, R.id.tv_rightanswer) + " " + text(first, R.id.tv_status));
        tap(first.findViewById(R.id.tv_next));
        View second = page(pager, 1);
        assertEquals(1, pager.getCurrentItem());
        assertEquals("遗漏 差错 错误", text(second, R.id.tv_answer) + " " + text(second, R.id.tv_rightanswer) + " " + text(second, R.id.tv_status));
    }

    // ------------------------------------------------------------------ G5

    @Test
    public void ownerMarksAutoMarksAndAllowsARetake() {
        String ownerPhone = doctor();
        String owner = doctorId(ownerPhone);
        // Members are registered through the app as well; only their ids are kept.
        String a = doctorId(doctor());
        String b = doctorId(doctor());
        // names, as the members' profile screens would store them
        row("doctors", "DOCTOR_ID", a).put("NAME", "王医生");
        row("doctors", "DOCTOR_ID", b).put("NAME", "赵医生");
        String cid = check(group(owner, "护理小组", a, b), owner, "手卫生考核", -1, 30, "洗手", "感染", "核对", "差错");
        // 王 gets the second question wrong, while 赵 gets both right.
        JSONObject byA = answered(cid, a, "感染", "遗漏");
        JSONObject byB = answered(cid, b, "感染", "差错");
        CheckManageListActivity checks = checksOf(signIn(ownerPhone), CheckManageListActivity.class);
        // ll_users on an assessment row opens the sheets its members handed in.
        tap(item(checks.findViewById(R.id.listview), 0).findViewById(R.id.ll_users));
        CheckAnswerListActivity answerList = open(checks, CheckAnswerListActivity.class);
        RecyclerView sheets = answerList.findViewById(R.id.recyclerView);
        // Waiting for row 1 makes sure both sheets have loaded before they are read.
        row(sheets, 1);
        // the newest first: 赵 then 王, both waiting to be marked
        assertEquals("赵医生 阅卷|王医生 阅卷", text(row(sheets, 0), R.id.tv_name) + " " + text(row(sheets, 0), R.id.tv_action)
                + "|" + text(row(sheets, 1), R.id.tv_name) + " " + text(row(sheets, 1), R.id.tv_action));

        // 王 by hand: the first right; submitting with the second unmarked is refused; then wrong
        tap(row(sheets, 1).findViewById(R.id.tv_action));
        TestMarkingActivity marking = open(answerList, TestMarkingActivity.class);
        ViewPager pager = marking.findViewById(R.id.pager);
        waitFor(() -> pager.getAdapter().getCount() == 2);
        assertEquals("遗漏", text(page(pager, 1), R.id.tv_answer));
        // Marks of pages not yet shown can be set directly, since page() waits until the pager has
        // built each page.
        tap(page(pager, 0).findViewById(R.id.tv_right));
        tap(page(pager, 1).findViewById(R.id.tv_next));
        assertEquals("请先完成全部问题", toast());
        // The refused submit wrote no mark to the server.
        assertEquals("", byA.getString("MANUAL_MARK"));
        tap(page(pager, 1).findViewById(R.id.tv_error));
        tap(page(pager, 1).findViewById(R.id.tv_next));
        waitFor(marking::isFinishing);
        assertEquals("提交成功", toast());
        assertEquals("1", JSON.parseObject(byA.getString("MANUAL_MARK")).getString("RIGHT_COUNTS"));
        back(marking, answerList);
        // One right answer out of two is shown as 正确率50.00%.
        waitFor(() -> text(row(sheets, 1), R.id.tv_action).equals("正确率50.00%"));

        // 赵 auto-marked against the answers
        tap(row(sheets, 0).findViewById(R.id.tv_auto));
        // Auto-marking asks for confirmation first and then compares each answer with the stored
        // one.
        tap(dialog().findViewById(R.id.tv_sure));
        waitFor(() -> text(row(sheets, 0), R.id.tv_action).equals("正确率100.00%"));
        // Both of 赵's answers match the stored answers, so AUTO_MARK counts 2 right.
        assertEquals("2", JSON.parseObject(byB.getString("AUTO_MARK")).getString("RIGHT_COUNTS"));

        // 王 may take it again
        View retake = row(sheets, 1).findViewById(R.id.tv_recheck);
        // The retake button is visible on 王's sheet now that it has been marked.
        assertEquals(View.VISIBLE, retake.getVisibility());
        tap(retake);
        tap(dialog().findViewById(R.id.tv_sure));
        // Once a retake is allowed, the sheet hides the button and the server record has
        // RECHECK_STATUS "1".
        waitFor(() -> row(sheets, 1).findViewById(R.id.tv_recheck).getVisibility() == View.GONE);
        assertEquals("1", byA.getString("RECHECK_STATUS"));
    }

    // ------------------------------------------------------------------ G6

    @Test
    public void riskLibraryFromTheSafetyTab() {
        MainActivity main = signIn();
        // The group is seeded after sign-in; the risk library loads its group tab only when it
        // opens, so the group is listed there.
        group(userId(), "产房小组");
        // only screens the manifest declares may be started, as on a device
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        click(main, R.id.ll_safe);
        Fragment safe = (Fragment) field(main, "safeFragment");
        // ll_fxk on the safety tab opens the same risk library that G1 reaches from the question
        // dialog.
        tap(safe.getView().findViewById(R.id.ll_fxk));
        RiskBaseActivity base = open(main, RiskBaseActivity.class);

        // the group tab: my group, which opens its risk points (D12 lists them and their items)
        Fragment groups = (Fragment) field(base, "riskGroupFragment");
        RecyclerView groupList = groups.getView().findViewById(R.id.recyclerView);
        // Waits for the group list's first row before reading all rows.
        row(groupList, 0);
        assertTrue(rowTexts(groupList).contains("产房小组"));
        tap(row(groupList, 0));
        // The risk point screen is titled with the group's name.
        assertEquals("产房小组", text(open(base, RiskPointOneActivity.class), R.id.title));

        // the department tab (G1 follows a department down to its items)
        click(base, R.id.tv_base);
        Fragment departments = (Fragment) field(base, "riskBaseFragment");
        RecyclerView top = departments.getView().findViewById(R.id.recyclerView);
        // Waiting for row 3 makes sure all four departments are in before the texts are read.
        row(top, 3);
        // The exact list, in order, is the server's set of departments.
        assertEquals("内科\n外科\n妇产科\n儿科\n", rowTexts(top));
    }
}
