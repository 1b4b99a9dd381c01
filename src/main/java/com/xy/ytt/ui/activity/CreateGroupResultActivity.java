/*
 * A result page with no presenter work: initView sets the result code and posts a GROUP
 * MessageEvent on the default EventBus, and the finish button only closes the page.
 */
package com.xy.ytt.ui.activity;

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
import com.xy.ytt.base.MessageEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Shown after SelectFriendsActivity created a group. It asks the groups tab to reload (GROUP) and
 * reports 1001, so the create chain closes behind it.
 */
public class CreateGroupResultActivity extends BaseActivity<EmptyPresenter> implements EmptyView {
    @BindView(R.id.tv_finish)
    TextView tvFinish;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_creategroupresult, "创建小组");
        ButterKnife.bind(this);
    }

    @Override
    protected EmptyPresenter createPresenter() {
        return new EmptyPresenter();
    }

    @Override
    protected void initView() {
        // Set here rather than on the button, so leaving by back after this point also reports
        // 1001 to the caller.
        setResult(1001);
        EventBus.getDefault().post(new MessageEvent(MessageEvent.GROUP));
    }

    @OnClick(R.id.tv_finish)
    public void onViewClicked(View view) {
        finish();
    }

    /**
     * This page shows no loading indicator; both EmptyView callbacks are left empty.
     */
    @Override
    public void startLoading(String msg) {

    }

    @Override
    public void stopLoading() {

    }
}
