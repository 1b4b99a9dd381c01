package com.xy.ytt.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.xy.ytt.R;
import com.xy.ytt.base.BaseActivity;
import com.xy.ytt.base.EmptyPresenter;
import com.xy.ytt.base.EmptyView;
import com.xy.ytt.mvp.createtest.CreateTestActivity;
import com.xy.ytt.ui.bean.CheckBean;

/**
 * Shown after an assessment is created (extras id, cid, name, bean from CreateCheckActivity).
 * tv_test goes on to compose its questions; every way out reports 1001 to the caller.
 */
public class CreateCheckSuccessActivity extends BaseActivity<EmptyPresenter> implements EmptyView {
    @BindView(R.id.tv_test)
    TextView tvTest;
    @BindView(R.id.tv_finish)
    TextView tvFinish;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_createchecksuccess, "");
        ButterKnife.bind(this);
    }

    @Override
    protected EmptyPresenter createPresenter() {
        return new EmptyPresenter();
    }

    @Override
    protected void initView() {
        // The assessment exists now, so leaving with the back key also tells the form to close.
        setResult(1001);
    }

    @OnClick({R.id.tv_test, R.id.tv_finish})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_test:
                Intent intent = new Intent(context, CreateTestActivity.class);
                intent.putExtra("id", getIntent().getStringExtra("id"));
                intent.putExtra("cid", getIntent().getStringExtra("cid"));
                intent.putExtra("name", getIntent().getStringExtra("name"));
                // CreateCheckActivity passes the whole answer; the next screens read the record in its data.
                CheckBean bean = (CheckBean) getIntent().getSerializableExtra("bean");
                intent.putExtra("bean", bean == null ? null : bean.getData());
                startActivity(intent);
                finish();
                break;
            case R.id.tv_finish:
                finish();
                break;
        }
    }

    @Override
    public void startLoading(String msg) {

    }

    @Override
    public void stopLoading() {

    }
}
