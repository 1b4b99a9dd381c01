package com.xy.ytt;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.xy.ytt.base.MyApplication;
import com.xy.ytt.mvp.caselist.CaseLiseFragment;
import com.xy.ytt.mvp.main.MainActivity;

import cn.jpush.android.api.JPushInterface;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** C1: the cases tab searches by name and pages through all of a doctor's cases. */
public class CaseListTest extends AppTest {

    @Test
    public void searchAndLoadMoreReachTheLastPage() {
        JSONObject doctor = JSONObject.parseObject("{\"PHONE\":\"13700000001\",\"NAME\":\"王医生\",\"ACCOUNT_STATUS\":\"1\"}");
        // signed in on this device, as a login leaves it
        doctor.put("DEVICE_TOKEN", JPushInterface.getRegistrationID(RuntimeEnvironment.getApplication()));
        String id = server.insert("doctors", doctor).getString("DOCTOR_ID");
        for (int i = 0; i < 22; i++) {
            server.insert("cases", JSONObject.parseObject("{\"DOCTOR_ID\":\"" + id + "\",\"NAME\":\"李四" + i + "\",\"SOURCE\":\"0\",\"RECYCLE\":\"0\"}"));
        }
        MyApplication.getInstance().setStringValue("userId", id);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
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
        waitFor(() -> list.getAdapter().getItemCount() == 22);
        assertEquals(id, userId());
    }
}
