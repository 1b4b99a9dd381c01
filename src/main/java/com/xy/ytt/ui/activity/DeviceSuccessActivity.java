/*
 * Shows the screen after a device operation succeeds, offering two actions. Details opens
 * WarningSettingActivity with request code 1001. Finish returns result 1001 right away. When that
 * child returns, onActivityResult also sets 1001 and finishes, so the caller receives 1001 on
 * either path.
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
import com.xy.ytt.mvp.warningsetting.WarningSettingActivity;

/**
 * description ：设备操作成功
 */
public class DeviceSuccessActivity extends BaseActivity<EmptyPresenter> implements EmptyView {

    @BindView(R.id.tv_details)
    TextView tvDetails;
    @BindView(R.id.tv_finish)
    TextView tvFinish;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_devicesuccess, "");
        ButterKnife.bind(this);
    }

    @Override
    protected EmptyPresenter createPresenter() {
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

    @OnClick({R.id.tv_details, R.id.tv_finish})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_details:
                // Request code 1001 is matched in onActivityResult below.
                startActivityForResult(new Intent(context, WarningSettingActivity.class), 1001);
                break;
            case R.id.tv_finish:
                setResult(1001);
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request code is checked, so a cancelled or any other result from the warning
        // settings screen still finishes this one with 1001.
        if(requestCode == 1001) {
            setResult(1001);
            finish();
        }
    }
}
