/*
 * Runs a feedback form screen. The title and content are edited in EditActivity and come back
 * through onActivityResult. Images are picked and uploaded by the presenter, which returns
 * parallel lists of image URLs and file ids through setList. The publish button calls doing, which
 * checks the title, joins the ids with commas and asks the presenter to save. The grid adapter
 * receives the presenter's handler, so events from the grid can reach the presenter.
 */
package com.xy.ytt.mvp.feedback;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.xy.ytt.R;
import com.xy.ytt.base.AppConfig;
import com.xy.ytt.base.BaseActivity;
import com.xy.ytt.ui.activity.EditActivity;
import com.xy.ytt.ui.adapter.AddImageAdapter;
import com.xy.ytt.utils.ToastUtils;
import com.xy.ytt.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FeedBackActivity extends BaseActivity<FeedBackPresenter> implements FeedBackView {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.rl_content)
    RelativeLayout rlContent;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private AddImageAdapter adapter;
    /**
     * Holds the image URLs shown in the grid. This same list instance is given to the adapter, so
     * setList refills it in place instead of replacing it.
     */
    private List<String> list = new ArrayList<>();
    /**
     * Holds the uploaded file ids, at the same indexes as list. They are sent when the form is
     * published.
     */
    private List<String> ids=new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback, "意见反馈");
        ButterKnife.bind(this);
        // The base activity's action view is relabeled as the publish button and made visible.
        getDoingView().setText("发布");
        getDoingView().setVisibility(View.VISIBLE);
    }

    @Override
    protected FeedBackPresenter createPresenter() {
        return new FeedBackPresenter(this, this);
    }

    @Override
    public void doing() {
        // Only the title is required. The content may be empty.
        if (Utils.isEmpty(tvTitle.getText().toString())) {
            ToastUtils.toast("请输入标题");
            return;
        }
        Map<String, String> item = new HashMap<>();
        item.put("DOCTOR_ID", userId);
        item.put("TITLE", tvTitle.getText().toString());
        item.put("CONTENT", tvContent.getText().toString());
        // Joins the ids and drops the trailing comma. For example, ids a and b build "a,b," and
        // then become "a,b". With no ids an empty string is sent.
        if (ids.size()> 0) {
            String s="";
            for (int i = 0; i < ids.size(); i++) {
                s += ids.get(i) + ",";
            }

            item.put("IMGAGES", s.substring(0, s.length() - 1));
        } else {
            item.put("IMGAGES", "");
        }
        presenter.feedbackSave(item);
    }

    @Override
    protected void initView() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(gridLayoutManager);
        // The grid is capped at 9 images, which matches the presenter's limit of nine.
        adapter = new AddImageAdapter(context, list, presenter.handler, 9);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void startLoading(String title) {
        loadingDialog.setTitle(title);
        loadingDialog.show();
    }

    @Override
    public void stopLoading() {
        loadingDialog.dismiss();
    }

    @OnClick({R.id.rl_title, R.id.rl_content})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_title:
                Intent intent1 = new Intent(context, EditActivity.class);
                intent1.putExtra("type", "3");
                intent1.putExtra("title", "反馈标题");
                intent1.putExtra("content", tvTitle.getText().toString());
                // Request codes 1001 and 1002 decide whether the returned text fills the title or
                // the content field.
                startActivityForResult(intent1, 1001);
                break;
            case R.id.rl_content:
                Intent intent2 = new Intent(context, EditActivity.class);
                intent2.putExtra("type", "3");
                intent2.putExtra("title", "反馈详情");
                intent2.putExtra("content", tvContent.getText().toString());
                startActivityForResult(intent2, 1002);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an EDIT_RESULT return updates the text, so backing out of the editor leaves the
        // fields unchanged. When that code does arrive, data is read without a null check.
        if (resultCode == AppConfig.EDIT_RESULT) {
            if (requestCode == 1001) {

                tvTitle.setText(data.getStringExtra("result"));
            }
            if (requestCode == 1002) {

                tvContent.setText(data.getStringExtra("result"));

            }
        }
    }

    @Override
    public void setList(List<String> list,List<String> ids) {
        this.list.clear();
        this.list.addAll(list);
        this.ids.clear();
        this.ids.addAll(ids);
        adapter.notifyDataSetChanged();
    }
}
