/*
 * Entry screen for binding a device: the description and buy views are hidden, and tv_bind opens
 * DeviceBindActivity for result. When that screen returns 1001, this one passes 1001 on to its own
 * caller and closes, so a completed binding ends both screens.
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

public class DeviceActivity extends BaseActivity<EmptyPresenter> implements EmptyView {
    @BindView(R.id.tv_description)
    TextView tvDescription;
    @BindView(R.id.tv_no)
    TextView tvNo;
    @BindView(R.id.tv_bind)
    TextView tvBind;
    @BindView(R.id.tv_buy)
    TextView tvBuy;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device, "绑定设备");
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        // INVISIBLE rather than GONE keeps their layout space, so the other views stay where the
        // layout puts them.
        tvDescription.setVisibility(View.INVISIBLE);
        tvBuy.setVisibility(View.INVISIBLE);
    }

    @Override
    protected EmptyPresenter createPresenter() {
        return null;
    }

    @Override
    public void startLoading(String msg) {

    }

    @Override
    public void stopLoading() {

    }

    @OnClick({R.id.tv_bind, R.id.tv_buy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_bind:
                Intent intent = new Intent(context, DeviceBindActivity.class);
                startActivityForResult(intent, 1001);
                break;
            case R.id.tv_buy:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result, including backing out of DeviceBindActivity, leaves this screen open.
        if (requestCode == 1001 && resultCode == 1001) {
            setResult(1001);
            finish();
        }
    }
}
