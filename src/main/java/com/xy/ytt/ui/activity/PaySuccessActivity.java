/*
 * Static screen with two buttons and no data: tv_finish simply closes it, while tv_order opens the
 * order list and then closes it. It has no presenter and its load callbacks do nothing.
 */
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
import com.xy.ytt.mvp.orderlist.OrderListActivity;

/**
 * 付款成功
 */
public class PaySuccessActivity extends BaseActivity<EmptyPresenter> implements EmptyView {

    @BindView(R.id.tv_order)
    TextView tvOrder;
    @BindView(R.id.tv_finish)
    TextView tvFinish;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paysuccess, "");
        ButterKnife.bind(this);
    }

    @Override
    protected EmptyPresenter createPresenter() {
        // Returns no presenter; this screen makes no requests.
        return null;
    }

    @Override
    protected void initView() {

    }

    @Override
    public void startLoading(String msg) {

    }

    @Override
    public void stopLoading() {

    }


    @OnClick({R.id.tv_finish, R.id.tv_order})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_finish:
                finish();
                break;
            case R.id.tv_order:
                // finish follows the start, so going back from the order list does not return
                // here.
                startActivity(new Intent(context, OrderListActivity.class));
                finish();
                break;
        }
    }
}
