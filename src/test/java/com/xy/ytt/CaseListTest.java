package com.xy.ytt;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.xy.ytt.mvp.caselist.CaseLiseFragment;
import com.xy.ytt.mvp.main.MainActivity;

import org.junit.Test;

/** C1: the cases tab searches by name and pages through all of a doctor's cases. */
public class CaseListTest extends AppTest {

    private static void addCase(String doctorId, String name) {
        server.insert("cases", JSONObject.parseObject("{\"DOCTOR_ID\":\"" + doctorId + "\",\"NAME\":\"" + name + "\",\"SOURCE\":\"0\",\"RECYCLE\":\"0\"}"));
    }

    @Test
    public void searchAndLoadMoreReachTheLastPage() {
        MainActivity main = signIn();
        String id = userId();
        for (int i = 0; i < 22; i++) {
            addCase(id, "李四" + i);
        }
        addCase("another doctor", "李四1");
        click(main, R.id.ll_case);
        CaseLiseFragment cases = (CaseLiseFragment) field(main, "caseLiseFragment");
        View view = cases.getView();
        RecyclerView list = view.findViewById(R.id.recyclerView);
        EditText search = view.findViewById(R.id.et_search);

        search.setText("李四1");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 11);

        search.setText("");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> list.getAdapter().getItemCount() == 20);
        cases.onLoadMore(null);
        waitFor(() -> list.getAdapter().getItemCount() >= 22);
        assertEquals(22, list.getAdapter().getItemCount());
    }
}
