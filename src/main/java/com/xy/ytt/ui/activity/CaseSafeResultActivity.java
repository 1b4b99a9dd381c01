/*
 * Shows the patient name and the risk level returned for the questionnaire as text, colour and
 * icon, and returns result code 1001 to its caller.
 */
package com.xy.ytt.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.xy.ytt.R;
import com.xy.ytt.base.BaseActivity;
import com.xy.ytt.base.EmptyPresenter;
import com.xy.ytt.base.EmptyView;

public class CaseSafeResultActivity extends BaseActivity<EmptyPresenter> implements EmptyView{
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.img_level)
    ImageView imgLevel;
    @BindView(R.id.tv_level)
    TextView tvLevel;
    @BindView(R.id.tv_finish)
    TextView tvFinish;
    private String level;
    private String name;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_casesaferesult,"");
    }

    @Override
    protected EmptyPresenter createPresenter() {
        return new EmptyPresenter();
    }

    @Override
    protected void initView() {
        // Setting the result right away means 1001 is returned even when the user leaves with the
        // back button, so the questionnaire screen also closes.
        setResult(1001);
        name = getIntent().getStringExtra("name");
        tvName.setText(name);
        level = getIntent().getStringExtra("level");
        // "0" through "3" map to icons level_1 through level_4 with colours rising from the theme
        // colour to red. Any other value leaves the views as the layout defines them. A missing
        // "level" extra makes this switch throw a NullPointerException.
        switch (level){
            case "0":
                tvLevel.setText("正常态");
                tvLevel.setTextColor(getResources().getColor(R.color.color_theme));
                imgLevel.setImageDrawable(getResources().getDrawable(R.drawable.level_1));
                break;
            case "1":
                tvLevel.setText("低风险");
                tvLevel.setTextColor(getResources().getColor(R.color.color_yellow));
                imgLevel.setImageDrawable(getResources().getDrawable(R.drawable.level_2));
                break;
            case "2":
                tvLevel.setText("高风险");
                tvLevel.setTextColor(getResources().getColor(R.color.color_orange));
                imgLevel.setImageDrawable(getResources().getDrawable(R.drawable.level_3));
                break;
            case "3":
                tvLevel.setText("已暴");
                tvLevel.setTextColor(getResources().getColor(R.color.color_red));
                imgLevel.setImageDrawable(getResources().getDrawable(R.drawable.level_4));
                break;
        }
        tvFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sets the same result code again before closing, matching the back-button path.
                setResult(1001);
                finish();
            }
        });
    }

    @Override
    public void startLoading(String str) {

    }

    @Override
    public void stopLoading() {

    }
}
