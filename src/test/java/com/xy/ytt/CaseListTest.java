/*
 * Drives the signed-in doctor's cases tab through its fragment. Each test first seeds the test
 * server's cases, flags and caseflags tables, then watches the RecyclerView's adapter count. One
 * test covers name search, a search with no match and paging to the last row. The other covers the
 * tag filter sheet, clearing the filter and refresh. Every check after an action waits on the list
 * instead of asserting at once, because the server's answers land later than the tap.
 */
package com.xy.ytt;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.xy.ytt.mvp.caselist.CaseLiseFragment;
import com.xy.ytt.mvp.main.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** C1: the cases tab searches by name, filters by tag and refreshes, and pages through all of a doctor's cases. */
public class CaseListTest extends AppTest {

    /**
     * Inserts a self-entered, non-binned case row. The name is spliced into JSON text as it is, so
     * callers pass names without quotes or backslashes.
     */
    private static JSONObject addCase(String doctorId, String name) {
        return server.insert("cases", JSONObject.parseObject("{\"DOCTOR_ID\":\"" + doctorId + "\",\"NAME\":\"" + name + "\",\"SOURCE\":\"0\",\"RECYCLE\":\"0\"}"));
    }

    @Test
    public void searchAndLoadMoreReachTheLastPage() {
        MainActivity main = signIn();
        String id = userId();
        // Twenty-two names, 李四0 to 李四21. A search for 李四1 then matches 李四1 and 李四10 to 李四19,
        // eleven rows, and the full list needs a second page.
        for (int i = 0; i < 22; i++) {
            addCase(id, "李四" + i);
        }
        // The same name under another doctor. The count of 11 below holds only if the search is
        // limited to the signed-in doctor's cases.
        addCase("another doctor", "李四1");
        click(main, R.id.ll_case);
        CaseLiseFragment cases = (CaseLiseFragment) field(main, "caseLiseFragment");
        View view = cases.getView();
        RecyclerView list = view.findViewById(R.id.recyclerView);
        EditText search = view.findViewById(R.id.et_search);

        search.setText("李四1");
        // The search runs through the editor action, as the keyboard's search key would trigger
        // it.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The adapter is null until the first answer arrives, hence the null check before
        // counting.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 11);

        search.setText("王五");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // A name with no match shows the empty view, and the list itself is hidden.
        waitFor(() -> view.findViewById(R.id.ll_empty).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, list.getVisibility());

        // An empty query brings back the unfiltered list, whose first page holds 20 of the 22
        // rows.
        search.setText("");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> list.getAdapter().getItemCount() == 20);
        cases.onLoadMore(null);
        // Waits for at least 22 and then asserts exactly 22. A page appended twice therefore fails
        // the assertion instead of leaving the wait to time out.
        waitFor(() -> list.getAdapter().getItemCount() >= 22);
        assertEquals(22, list.getAdapter().getItemCount());
    }

    @Test
    public void tagFilterAllAndRefresh() {
        // The doctor's cases and tags are there before the first login, as after an earlier session.
        String phone = register("secret1");
        // register returns only the phone, so the new doctor's id is read back from the doctors
        // table.
        String id = server.rows("doctors").stream().filter(d -> phone.equals(d.getString("PHONE"))).findFirst().get().getString("DOCTOR_ID");
        // The hospital number is put on the row returned by insert. The list row later shows it,
        // so the test expects that object to be the stored row.
        JSONObject tagged = addCase(id, "张三").fluentPut("HOSPITALIZATION_NO", "Z1024");
        addCase(id, "赵六");
        // Two tags exist, but only 随访 is bound to 张三, so filtering by it leaves one case.
        JSONObject flag = server.insert("flags", new JSONObject().fluentPut("DOCTOR_ID", id).fluentPut("FLAGS_NAME", "随访").fluentPut("IF_EDIT_DEL", "1"));
        server.insert("flags", new JSONObject().fluentPut("DOCTOR_ID", id).fluentPut("FLAGS_NAME", "术后").fluentPut("IF_EDIT_DEL", "1"));
        server.insert("caseflags", new JSONObject().fluentPut("CASES_ID", tagged.getString("CASES_ID")).fluentPut("FLAGS_ID", flag.getString("FLAGS_ID")));
        MainActivity main = signIn(phone);
        click(main, R.id.ll_case);
        CaseLiseFragment cases = (CaseLiseFragment) field(main, "caseLiseFragment");
        View view = cases.getView();
        RecyclerView list = view.findViewById(R.id.recyclerView);
        // Waits for both the two cases and the fragment's two tags, since the filter sheet is
        // filled from that tag list.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2 && ((java.util.List<?>) field(cases, "tips")).size() == 2);

        view.findViewById(R.id.img_screen).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        GridView grid = sheet.findViewById(R.id.gridview);
        assertEquals(2, grid.getAdapter().getCount());
        // Position 0 is the first tag inserted, 随访. The filter label then shows its name.
        grid.performItemClick(null, 0, 0);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("张三", ((java.util.List<com.xy.ytt.mvp.casedetails.CaseDetailsBean>) field(cases, "list")).get(0).getNAME());
        assertEquals("随访", ((TextView) view.findViewById(R.id.tv_srceen)).getText().toString());
        // The row's number field shows the hospital number with its label prefix when the case has
        // one.
        TextView number = boundRow(list, 0).findViewById(R.id.tv_num);
        assertEquals(View.VISIBLE, number.getVisibility());
        assertEquals("住院号 Z1024", number.getText().toString());

        view.findViewById(R.id.img_screen).performClick();
        // The sheet's all entry clears the filter, bringing both cases back and emptying the
        // label.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_all).performClick();
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("", ((TextView) view.findViewById(R.id.tv_srceen)).getText().toString());

        // A row added on the server appears only after the refresh reloads the list.
        addCase(id, "孙七");
        cases.onRefresh(null);
        waitFor(() -> list.getAdapter().getItemCount() == 3);
    }
}
