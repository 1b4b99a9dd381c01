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
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.xy.ytt.mvp.addeditcase.AddEditCaseActivity;
import com.xy.ytt.mvp.casedetails.CaseDetailsActivity;
import com.xy.ytt.mvp.casedetails.CaseDetailsBean;
import com.xy.ytt.mvp.caselist.CaseLiseFragment;
import com.xy.ytt.mvp.main.MainActivity;
import com.xy.ytt.ui.activity.EditActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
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

        click(add, R.id.doing);
        assertEquals("请输入患者姓名", ShadowToast.getTextOfLatestToast());
        assertTrue(myCases().isEmpty());

        edit(add, R.id.ll_name, "王五");
        click(add, R.id.ll_sex);
        tap(R.id.tv_woman);
        assertEquals("女", text(add, R.id.tv_sex));
        click(add, R.id.ll_sex);
        tap(R.id.tv_other);
        assertEquals("", text(add, R.id.tv_sex));
        click(add, R.id.ll_sex);
        tap(R.id.tv_man);
        assertEquals("男", text(add, R.id.tv_sex));

        Calendar now = Calendar.getInstance();
        pickTime(add, R.id.ll_birthday, now.get(Calendar.YEAR), 12, 31, 0, 0);
        assertEquals("生日不能晚于当前时间", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(add, R.id.tv_birthday));
        pickTime(add, R.id.ll_birthday, now.get(Calendar.YEAR) - 30, 1, 2, 0, 0);
        assertEquals((now.get(Calendar.YEAR) - 30) + "-01-02", text(add, R.id.tv_birthday));
        assertEquals("30", text(add, R.id.tv_age));

        int files = server.rows("files").size();
        addPhotos(add, 2);
        List<String> ids = server.rows("files").stream().skip(files).map(f -> f.getString("FILES_ID")).collect(Collectors.toList());
        assertEquals(2, ids.size());

        click(add, R.id.doing);
        waitForToast("保存成功");
        assertEquals(1001, shadowOf(add).getResultCode());
        JSONObject saved = myCases().get(0);
        assertEquals("王五", saved.getString("NAME"));
        assertEquals("男", saved.getString("SEX"));
        assertEquals("30", saved.getString("AGE"));
        assertEquals(String.join(",", ids), saved.getString("FILES"));
    }

    /** C3: the details show the case, its course records and its tags; the more-details part folds and unfolds. */
    @Test
    public void caseDetails() {
        MainActivity main = signIn();
        String caseId = addCase(userId(), "李雷", "0").getString("CASES_ID");
        server.insert("courses", new JSONObject().fluentPut("CASES_ID", caseId).fluentPut("TYPE", "1").fluentPut("DIAGNOSE_TIME", "2024-01-02 08:00").fluentPut("DETAIL", "初诊"));
        server.insert("courses", new JSONObject().fluentPut("CASES_ID", caseId).fluentPut("TYPE", "2").fluentPut("DIAGNOSE_TIME", "2024-02-03 09:00").fluentPut("DETAIL", "入院"));
        JSONObject flag = server.insert("flags", new JSONObject().fluentPut("DOCTOR_ID", userId()).fluentPut("FLAGS_NAME", "随访").fluentPut("IF_EDIT_DEL", "1"));
        server.insert("caseflags", new JSONObject().fluentPut("CASES_ID", caseId).fluentPut("FLAGS_ID", flag.getString("FLAGS_ID")));

        CaseDetailsActivity details = openCase(main, "李雷");
        waitFor(() -> records(details).size() == 2 && texts(details.findViewById(R.id.tips)).contains("随访"));
        assertEquals("入院", records(details).get(0).getDETAIL());
        assertEquals("李雷", text(details, R.id.tv_name));
        assertEquals("13800001234", text(details, R.id.tv_phone));
        assertEquals(View.VISIBLE, details.findViewById(R.id.img_edit).getVisibility());

        assertEquals(View.GONE, details.findViewById(R.id.ll_details).getVisibility());
        click(details, R.id.ll_control);
        assertEquals(View.VISIBLE, details.findViewById(R.id.ll_details).getVisibility());
        assertEquals("折叠", text(details, R.id.tv_control));
        click(details, R.id.ll_control);
        assertEquals(View.GONE, details.findViewById(R.id.ll_details).getVisibility());
        assertEquals("展开", text(details, R.id.tv_control));
    }

    // ------------------------------------------------------------------ helpers

    private static CaseLiseFragment cases(MainActivity main) {
        return (CaseLiseFragment) field(main, "caseLiseFragment");
    }

    private static List<JSONObject> myCases() {
        String me = userId();
        return server.rows("cases").stream().filter(c -> me.equals(c.getString("DOCTOR_ID"))).collect(Collectors.toList());
    }

    /** A case of this doctor as a screen would have stored it; source "0" is self-entered, "1" shared by a friend. */
    private static JSONObject addCase(String doctorId, String name, String source) {
        return server.insert("cases", new JSONObject().fluentPut("DOCTOR_ID", doctorId).fluentPut("CREATE_DOCTOR_ID", doctorId)
                .fluentPut("NAME", name).fluentPut("SEX", "男").fluentPut("AGE", "40").fluentPut("PHONE", "13800001234")
                .fluentPut("ID_CARD", "110101198001010011").fluentPut("SOURCE", source).fluentPut("RECYCLE", "0")
                .fluentPut("RISK_LEVEL", "4").fluentPut("SHAREMAN_ID", "").fluentPut("FILES", ""));
    }

    /** Opens the cases tab, refreshes it and taps the row of the named case. */
    private static CaseDetailsActivity openCase(MainActivity main, String name) {
        click(main, R.id.ll_case);
        CaseLiseFragment cases = cases(main);
        cases.onRefresh(null);
        @SuppressWarnings("unchecked") List<CaseDetailsBean> shown = (List<CaseDetailsBean>) field(cases, "list");
        waitFor(() -> shown.stream().anyMatch(c -> name.equals(c.getNAME())));
        int pos = shown.indexOf(shown.stream().filter(c -> name.equals(c.getNAME())).findFirst().get());
        row(cases.getView().findViewById(R.id.recyclerView), (RecyclerView.Adapter<?>) field(cases, "adapter"), pos).performClick();
        idle();
        CaseDetailsActivity details = next(main, CaseDetailsActivity.class);
        waitFor(() -> field(details, "bean") != null);
        return details;
    }

    @SuppressWarnings("unchecked")
    private static List<com.xy.ytt.mvp.casedetails.CaseRecordBean> records(CaseDetailsActivity details) {
        return (List<com.xy.ytt.mvp.casedetails.CaseRecordBean>) field(details, "record_list");
    }

    /** The row view at pos, bound by the adapter as the list would bind it on screen. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static View row(RecyclerView list, RecyclerView.Adapter adapter, int pos) {
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(pos));
        adapter.bindViewHolder(holder, pos);
        return holder.itemView;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Taps a view of the dialog shown last. */
    private static void tap(int id) {
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
        idle();
    }

    /** Taps the row of the dialog shown last that reads text. */
    private static void tapText(String text) {
        View found = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
        found.performClick();
        idle();
    }

    private static View find(View view, String text) {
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
        Intent asked = shadowOf(screen).peekNextStartedActivity();
        EditActivity edit = next(screen, EditActivity.class);
        type(edit, R.id.et_content, text);
        click(edit, R.id.doing);
        reply(screen, asked, edit);
    }

    private static void reply(Activity screen, Intent asked, Activity child) {
        assertTrue(child.isFinishing());
        shadowOf(screen).receiveResult(asked, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        idle();
    }

    /** Opens the time picker of the row, turns its wheels and confirms. */
    private static void pickTime(Activity screen, int row, int year, int month, int day, int hour, int minute) {
        click(screen, row);
        Dialog picker = ShadowDialog.getLatestDialog();
        ((NumberPicker) picker.findViewById(R.id.base_np_year)).setValue(year);
        ((NumberPicker) picker.findViewById(R.id.base_np_month)).setValue(month);
        ((NumberPicker) picker.findViewById(R.id.base_np_day)).setValue(day);
        ((NumberPicker) picker.findViewById(R.id.base_np_hour)).setValue(hour);
        ((NumberPicker) picker.findViewById(R.id.base_np_minute)).setValue(minute);
        tap(R.id.base_tv_sure);
    }

    /** Taps the add tile, picks the gallery and answers PictureSelector with count files, as the library would after a pick. */
    private static void addPhotos(Activity screen, int count) throws IOException {
        RecyclerView grid = screen.findViewById(R.id.recyclerView);
        RecyclerView.Adapter<?> adapter = grid.getAdapter();
        int before = adapter.getItemCount();
        row(grid, adapter, before - 1).findViewById(R.id.img_add).performClick();
        idle();
        tap(R.id.tv_choose);
        List<LocalMedia> picked = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            File file = new File(screen.getCacheDir(), "photo" + System.nanoTime() + ".jpg");
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
            }
            LocalMedia media = new LocalMedia();
            media.setPath(file.getPath());
            media.setCompressPath(file.getPath());
            media.setCompressed(true);
            picked.add(media);
        }
        PictureSelectionConfig.listener.onResult(picked);
        waitFor(() -> adapter.getItemCount() == before + count);
    }
}
