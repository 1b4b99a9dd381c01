/*
 * Screen for writing a consultation conclusion and attaching up to nine images, sent through
 * MeetingResultPresenter. The presenter owns uploading and hands back the current image URLs and
 * their parallel file ids through setList, which this activity copies into the lists its adapter
 * displays. Typing toggles the submit button's background and the can_result flag. A submit click
 * builds the request map from the text, the consultation id and the joined image ids.
 */
package com.xy.ytt.mvp.meetingresult;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.xy.ytt.R;
import com.xy.ytt.base.BaseActivity;
import com.xy.ytt.ui.adapter.AddImageAdapter;
import com.xy.ytt.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*会诊结论*/
public class MeetingResultActivity extends BaseActivity<MeetingResultPresenter> implements MeetingResultView {

    @BindView(R.id.et_result)
    EditText etResult;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_result)
    TextView tvResult;
    @BindView(R.id.tv_no)
    TextView tvNo;
    private List<String> list = new ArrayList<>();
    private List<String> ids = new ArrayList<>();
    private AddImageAdapter adapter;
    private String id;
    private String cid;
    private String can_result = "1";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_meetingresult, "会诊结论");
        ButterKnife.bind(this);
    }

    @Override
    protected MeetingResultPresenter createPresenter() {
        return new MeetingResultPresenter(this, this);
    }

    @Override
    protected void initView() {
        // The presenter needs the consultation id as well, because its sync step reads its own id
        // field.
        id = getIntent().getStringExtra("id");
        cid = getIntent().getStringExtra("cid");
        presenter.id = id;
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(gridLayoutManager);
        // The adapter shares the presenter's handler, so its image actions arrive there as
        // messages. It holds this.list, so setList must refill that same list rather than replace
        // it.
        adapter = new AddImageAdapter(context, list, presenter.handler, 9);
        recyclerView.setAdapter(adapter);
        etResult.addTextChangedListener(textWatcher);
    }

    @Override
    public void startLoading(String text) {
        loadingDialog.setTitle(text);
        loadingDialog.show();
    }

    @Override
    public void stopLoading() {
        loadingDialog.dismiss();
    }

    @Override
    public void setList(List<String> list, List<String> ids) {
        // Clearing and refilling in place keeps the adapter's reference valid, and ids stays
        // index-aligned with list.
        this.list.clear();
        this.list.addAll(list);
        this.ids.clear();
        this.ids.addAll(ids);
        adapter.notifyDataSetChanged();
    }

    @OnClick({R.id.tv_result, R.id.tv_no})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_result:
                // can_result is "0" only after the watcher has seen non-empty text, so a click
                // with an empty field does nothing.
                if (can_result.equals("0")) {
                    Map<String, String> map = new HashMap<>();
                    map.put("RESULT_CONTENT", etResult.getText().toString());
                    map.put("CONSULTATION_ID", id);
                    if (ids.size() > 0) {
                        // Appends each id with a trailing comma, then drops the last character:
                        // ids [a, b] build "a,b," and send "a,b". With no images the IMAGES key is
                        // left out entirely.
                        String FILES_ID = "";
                        for (int i = 0; i < ids.size(); i++) {
                            FILES_ID = FILES_ID + ids.get(i) + ",";
                        }
                        map.put("IMAGES", FILES_ID.substring(0, FILES_ID.length() - 1));
                    }
                    presenter.consultationResult(map);
                }
                break;
            case R.id.tv_no:
                finish();
                break;
        }
    }

    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Runs after every edit. When Utils.isEmpty reports the field empty, the button gets
            // the login_no background and submitting is blocked; otherwise it gets login_yes and
            // submitting is allowed.
            if (Utils.isEmpty(etResult)) {
                tvResult.setBackground(getResources().getDrawable(R.drawable.login_no));
                can_result = "1";
            } else {
                tvResult.setBackground(getResources().getDrawable(R.drawable.login_yes));
                can_result = "0";
            }
        }
    };
}
