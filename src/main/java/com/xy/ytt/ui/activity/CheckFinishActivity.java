/*
 * Shows a completion screen whose only control, tvFinish, closes it. Result code 1001 is set as
 * soon as the view is initialized, so the caller receives it whether the user taps tvFinish or
 * leaves another way.
 */
package com.xy.ytt.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.xy.ytt.R;
import com.xy.ytt.base.BaseActivity;
import com.xy.ytt.base.EmptyPresenter;
import com.xy.ytt.base.EmptyView;

public class CheckFinishActivity extends BaseActivity<EmptyPresenter> implements EmptyView {

    @BindView(R.id.tv_finish)
    TextView tvFinish;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_checkfinish, "考核");
        ButterKnife.bind(this);
    }


    @Override
    protected void initView() {
        setResult(1001);
        tvFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }


    /**
     * No presenter is created; this screen makes no requests.
     */
    @Override
    protected EmptyPresenter createPresenter() {
        return null;
    }

    @Override
    public void startLoading(String tip) {

    }

    @Override
    public void stopLoading() {

    }

}
