/*
 * Shows whether the system exempts the app from battery optimization and offers a button that
 * opens the system request to grant that exemption. init runs on every onResume, so the notice and
 * button text update after the user returns from the system dialog. The click handler reads the
 * PowerManager that init stores, and it acts only on API 23 and above.
 */
package com.xy.ytt.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.xy.ytt.R;
import com.xy.ytt.base.BaseActivity;
import com.xy.ytt.base.EmptyPresenter;
import com.xy.ytt.base.EmptyView;

/**
 * 描述：电池优化设置
 */
public class PowerSettingActivity extends BaseActivity<EmptyPresenter> implements EmptyView {


    @BindView(R.id.tv_notice)
    TextView tv_notice;
    @BindView(R.id.tv_btn)
    TextView tv_btn;
    /**
     * Set in init on each resume and read by the click handler, so it is null until onResume has
     * run once.
     */
    private PowerManager pm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_power,"电池设置");
    }

    @Override
    protected EmptyPresenter createPresenter() {
        // This screen sends no requests, so it creates no presenter.
        return null;
    }

    @Override
    protected void initView() {
        tv_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Acts only when the check exists (API 23+) and the app is not yet exempt; once
                // exempt, taps do nothing.
                if (Build.VERSION.SDK_INT >= 23 && !pm.isIgnoringBatteryOptimizations(getPackageName())) {
                    Intent intent = new Intent();
                    String packageName = getPackageName();
                    intent.setAction(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
                    // The request needs a package: URI naming this app so the system knows which
                    // app to exempt.
                    intent.setData(Uri.parse("package:" + packageName));
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-checks each time the screen comes to the front, for example after the user answers
        // the system dialog.
        init();
    }

    @Override
    public void startLoading(String title) {

    }

    @Override
    public void stopLoading() {

    }

    private void init() {
        pm = (PowerManager) this.getSystemService(Context.POWER_SERVICE);
        // Below API 23 the exemption check does not exist, so the layout's default notice and
        // button text are left as they are.
        if (Build.VERSION.SDK_INT >= 23) {
            if (!pm.isIgnoringBatteryOptimizations(this.getPackageName())) {
                tv_notice.setVisibility(View.VISIBLE);
                tv_btn.setText("关闭电池优化");
            } else {
                tv_notice.setVisibility(View.GONE);
                tv_btn.setText("电池优化已关闭");
            }
        }
    }
}
