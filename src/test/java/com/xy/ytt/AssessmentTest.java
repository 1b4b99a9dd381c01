package com.xy.ytt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.xy.ytt.mvp.createtest.CreateTestActivity;
import com.xy.ytt.mvp.groupdetails.GroupDetailsActivity;
import com.xy.ytt.mvp.main.MainActivity;
import com.xy.ytt.ui.activity.CheckManageListActivity;
import com.xy.ytt.ui.activity.CreateCheckActivity;
import com.xy.ytt.ui.activity.CreateCheckSuccessActivity;
import com.xy.ytt.ui.activity.CreateItemActivity;
import com.xy.ytt.ui.activity.EditActivity;
import com.xy.ytt.ui.activity.EditCheckActivity;
import com.xy.ytt.ui.activity.EditItemActivity;
import com.xy.ytt.ui.activity.FromRiskItemActivity;
import com.xy.ytt.ui.activity.RiskBaseActivity;
import com.xy.ytt.ui.activity.RiskDepartmentActivity;
import com.xy.ytt.ui.activity.RiskItemActivity;
import com.xy.ytt.ui.activity.RiskPointOneActivity;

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

    private static String idOf(String phone) {
        for (JSONObject d : server.rows("doctors")) {
            if (phone.equals(d.getString("PHONE"))) return d.getString("DOCTOR_ID");
        }
        throw new AssertionError(phone);
    }

    /** A group of the owner with these members (the owner included). */
    private static String group(String owner, String name, String... members) {
        return server.insert("groups", JSONObject.parseObject("{\"DOCTOR_ID\":\"" + owner + "\",\"NAME\":\"" + name
                + "\",\"MEMBERS\":\"" + owner + (members.length > 0 ? "," + String.join(",", members) : "")
                + "\",\"IS_CERTIFY\":\"0\",\"BRIEF\":\"\",\"AREA\":\"\",\"MDG_HX_ID\":\"hx" + name + "\"}")).getString("MDG_ID");
    }

    private static List<JSONObject> rows(String table, String key, String value) {
        List<JSONObject> l = new ArrayList<>();
        for (JSONObject r : server.rows(table)) if (value.equals(r.getString(key))) l.add(r);
        return l;
    }

    // ------------------------------------------------------------------ screen hops

    /** Groups tab -> the group's row -> GroupDetails -> 考核 (CheckManageList or CheckUserList). */
    private static <T extends Activity> T checksOf(MainActivity main, Class<T> cls) {
        click(main, R.id.ll_group);
        Fragment groups = (Fragment) field(main, "groupListFragment");
        press(row(groups.getView().findViewById(R.id.recyclerView), 0));
        GroupDetailsActivity details = open(main, GroupDetailsActivity.class);
        waitFor(() -> field(details, "createUser") != null);
        click(details, R.id.ll_check);
        return open(details, cls);
    }

    /** Row i of a RecyclerView once its list has arrived (laid out here, as the screen would). */
    private static View row(RecyclerView list, int i) {
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > i);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    /** Row i of a ListView, as its adapter draws it. */
    private static View item(ListView list, int i) {
        waitFor(() -> list.getAdapter().getCount() > i);
        return list.getAdapter().getView(i, null, list);
    }

    private static String rowTexts(RecyclerView list) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) sb.append(texts(row(list, i)));
        return sb.toString();
    }

    /** Waits until from has started a cls screen (its answer may still be on the way) and takes its intent. */
    private static android.content.Intent started(Activity from, Class<?> cls) {
        waitFor(() -> {
            android.content.Intent i = shadowOf(from).peekNextStartedActivity();
            return i != null && i.getComponent() != null && cls.getName().equals(i.getComponent().getClassName());
        });
        return shadowOf(from).getNextStartedActivity();
    }

    private static <T extends Activity> T open(Activity from, Class<T> cls) {
        return Robolectric.buildActivity(cls, started(from, cls)).setup().get();
    }

    /** As open, kept as a controller so that the screen can be resumed on return. */
    private static <T extends Activity> ActivityController<T> nextController(Activity from, Class<T> cls) {
        return Robolectric.buildActivity(cls, started(from, cls)).setup();
    }

    /** Hands the finished child's result back to the screen that started it. */
    private static void back(Activity child, Activity parent) {
        assertTrue(child.isFinishing());
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        waitFor(() -> true);
    }

    /** Taps a text row, types into EditActivity and confirms, as the user fills a field. */
    private static void edit(Activity screen, int row, String text) {
        click(screen, row);
        EditActivity editor = open(screen, EditActivity.class);
        type(editor, R.id.et_content, text);
        click(editor, R.id.doing);
        back(editor, screen);
    }

    private static void press(View view) {
        view.performClick();
        waitFor(() -> true);
    }

    private static Dialog dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        return d;
    }

    private static void tap(Dialog d, int id) {
        press(d.findViewById(id));
    }

    /** Opens a time picker row and picks the same day and time so many years on. */
    private static void pickYearsAhead(Activity screen, int row, int years) {
        click(screen, row);
        Dialog picker = dialog();
        NumberPicker year = picker.findViewById(R.id.base_np_year);
        year.setValue(year.getValue() + years);
        tap(picker, R.id.base_tv_sure);
    }

    private static String listTexts(ListView list) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) sb.append(texts(item(list, i)));
        return sb.toString();
    }

    // ------------------------------------------------------------------ G1

    @Test
    public void ownerComposesAndPublishesAnAssessment() {
        String phone = register("secret1");
        String mdg = group(idOf(phone), "手卫生小组");
        MainActivity main = signIn(phone);
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        CheckManageListActivity checks = checksOf(main, CheckManageListActivity.class);

        click(checks, R.id.img_pic);
        CreateCheckActivity create = open(checks, CreateCheckActivity.class);
        click(create, R.id.tv_sure);
        assertEquals("请填写考核名称", ShadowToast.getTextOfLatestToast());
        assertTrue(rows("checks", "MDG_ID", mdg).isEmpty());
        edit(create, R.id.ll_name, "手卫生考核");
        pickYearsAhead(create, R.id.ll_starttime, 1);
        pickYearsAhead(create, R.id.ll_endtime, 2);
        click(create, R.id.tv_sure);
        waitFor(() -> !rows("checks", "MDG_ID", mdg).isEmpty());
        JSONObject check = rows("checks", "MDG_ID", mdg).get(0);
        assertEquals("手卫生考核", check.getString("CHECK_TITLE"));
        assertEquals("0", check.getString("CHECK_STATUS"));
        String cid = check.getString("CHECK_ID");

        CreateCheckSuccessActivity success = open(create, CreateCheckSuccessActivity.class);
        click(success, R.id.tv_test);
        ActivityController<CreateTestActivity> testScreen = nextController(success, CreateTestActivity.class);
        CreateTestActivity test = testScreen.get();
        waitFor(() -> test.findViewById(R.id.ll_empty).getVisibility() == View.VISIBLE);
        click(test, R.id.tv_sure);
        assertEquals("请先添加题目", ShadowToast.getTextOfLatestToast());

        // a question typed by hand; an empty one is refused
        click(test, R.id.ll_empty);
        tap(dialog(), R.id.tv_new);
        CreateItemActivity item = open(test, CreateItemActivity.class);
        click(item, R.id.doing);
        assertEquals("请先填写完成题目信息", ShadowToast.getTextOfLatestToast());
        assertTrue(rows("checktitles", "CHECK_ID", cid).isEmpty());
        edit(item, R.id.ll_if, "洗手");
        edit(item, R.id.ll_will, "感染");
        click(item, R.id.doing);
        waitForToast("创建成功");
        assertTrue(item.isFinishing());

        // one imported from the risk library: 内科 -> 心血管内科 -> 用药风险 -> 抗凝药物剂量
        testScreen.pause().resume();
        click(test, R.id.ll_add);
        tap(dialog(), R.id.tv_risk);
        RiskBaseActivity base = open(test, RiskBaseActivity.class);
        click(base, R.id.tv_base);
        Fragment departments = (Fragment) field(base, "riskBaseFragment");
        press(row(departments.getView().findViewById(R.id.recyclerView), 0));
        RiskDepartmentActivity department = open(base, RiskDepartmentActivity.class);
        press(row(department.findViewById(R.id.recyclerView), 0));
        RiskPointOneActivity point = open(department, RiskPointOneActivity.class);
        press(row(point.findViewById(R.id.recyclerView), 0));
        RiskItemActivity risk = open(point, RiskItemActivity.class);
        press(row(risk.findViewById(R.id.recyclerView), 0));
        FromRiskItemActivity from = open(risk, FromRiskItemActivity.class);
        assertEquals("定期监测凝血功能", ((TextView) from.findViewById(R.id.tv_if)).getText().toString());
        click(from, R.id.doing);
        waitFor(from::isFinishing);
        assertEquals("创建成功", ShadowToast.getTextOfLatestToast());
        back(from, risk);
        back(risk, point);
        back(point, department);
        back(department, base);
        assertTrue(base.isFinishing());

        testScreen.pause().resume();
        ListView questions = test.findViewById(R.id.listview);
        waitFor(() -> questions.getAdapter().getCount() == 2);
        assertEquals("1、如果不洗手可能会(感染)\n删除\n2、如果不定期监测凝血功能可能会(出现出血并发症)\n删除\n", listTexts(questions));

        // edit the first, delete the second
        press(item(questions, 0).findViewById(R.id.tv_title));
        EditItemActivity editItem = open(test, EditItemActivity.class);
        edit(editItem, R.id.ll_will, "交叉感染");
        click(editItem, R.id.doing);
        waitFor(editItem::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        press(item(questions, 1).findViewById(R.id.tv_delete));
        waitForToast("删除成功");
        waitFor(() -> questions.getAdapter().getCount() == 1);
        List<JSONObject> titles = rows("checktitles", "CHECK_ID", cid);
        assertEquals(1, titles.size());
        assertEquals("如果不洗手可能会|==yitiantian==|", titles.get(0).getString("TITLE"));
        assertEquals("交叉感染", titles.get(0).getString("ANSWER"));

        // rename it (详情), then publish
        click(test, R.id.doing);
        EditCheckActivity rename = open(test, EditCheckActivity.class);
        edit(rename, R.id.ll_name, "手卫生月考");
        click(rename, R.id.tv_sure);
        waitFor(rename::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("手卫生月考", check.getString("CHECK_TITLE"));
        click(test, R.id.tv_sure);
        tap(dialog(), R.id.tv_sure);
        waitForToast("提交成功");
        assertTrue(test.isFinishing());
        assertEquals("1", check.getString("CHECK_STATUS"));
    }

    // ------------------------------------------------------------------ G6

    @Test
    public void riskLibraryFromTheSafetyTab() {
        MainActivity main = signIn();
        String mdg = group(userId(), "产房小组");
        // risk types of a group: no screen of the app creates them
        String fall = server.insert("risktypes", JSONObject.parseObject("{\"PARENT_ID\":\"" + mdg + "\",\"DEPARTMENT_ID\":\"" + mdg
                + "\",\"TITLE\":\"跌倒风险\",\"AFCONTENT\":\"\",\"BECONTENT\":\"\"}")).getString("RISK_TYPE_ID");
        server.insert("risktypes", JSONObject.parseObject("{\"PARENT_ID\":\"" + fall
                + "\",\"TITLE\":\"夜间如厕\",\"AFCONTENT\":\"陪护\",\"BECONTENT\":\"跌倒\",\"AFDETAIL\":\"\",\"BEDETAIL\":\"\"}"));
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        click(main, R.id.ll_safe);
        Fragment safe = (Fragment) field(main, "safeFragment");
        press(safe.getView().findViewById(R.id.ll_fxk));
        RiskBaseActivity base = open(main, RiskBaseActivity.class);

        // the group tab: my group, its risk points, their items
        Fragment groups = (Fragment) field(base, "riskGroupFragment");
        RecyclerView groupList = groups.getView().findViewById(R.id.recyclerView);
        row(groupList, 0);
        assertTrue(rowTexts(groupList).contains("产房小组"));
        press(row(groupList, 0));
        RiskPointOneActivity point = open(base, RiskPointOneActivity.class);
        RecyclerView points = point.findViewById(R.id.recyclerView);
        row(points, 0);
        assertTrue(rowTexts(points).startsWith("跌倒风险"));
        press(row(points, 0));
        RiskItemActivity items = open(point, RiskItemActivity.class);
        RecyclerView itemList = items.findViewById(R.id.recyclerView);
        row(itemList, 0);
        assertEquals("夜间如厕\n如果不：陪护\n可能会：跌倒\n", rowTexts(itemList));
        // browsing only: a tap on an item opens no form
        shadowOf(items).clearNextStartedActivities();
        press(row(itemList, 0));
        assertNull(shadowOf(items).getNextStartedActivity());

        // the department tab: 外科 -> 普通外科 -> 手术风险 -> 术前核查
        click(base, R.id.tv_base);
        Fragment departments = (Fragment) field(base, "riskBaseFragment");
        RecyclerView top = departments.getView().findViewById(R.id.recyclerView);
        row(top, 3);
        assertEquals("内科\n外科\n妇产科\n儿科\n", rowTexts(top));
        press(row(top, 1));
        RiskDepartmentActivity surgery = open(base, RiskDepartmentActivity.class);
        RecyclerView subs = surgery.findViewById(R.id.recyclerView);
        row(subs, 1);
        assertEquals("普通外科\n骨科\n", rowTexts(subs));
        press(row(subs, 0));
        RiskPointOneActivity general = open(surgery, RiskPointOneActivity.class);
        press(row(general.findViewById(R.id.recyclerView), 0));
        RiskItemActivity operation = open(general, RiskItemActivity.class);
        RecyclerView operationItems = operation.findViewById(R.id.recyclerView);
        row(operationItems, 0);
        assertEquals("术前核查\n如果不：核对部位\n可能会：错误部位手术\n", rowTexts(operationItems));
    }
}
