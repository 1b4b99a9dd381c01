/*
 * Lets the user pick one of four risk levels for an item whose id comes from the intent, and saves
 * it to the server. `initView` preselects the level passed in. Each choice goes through `setType`,
 * which redraws the four icons and stores the matching level string. The confirm button sends the
 * id and stored level, then finishes with result code 1001 on success.
 */
package com.xy.ytt.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.xy.ytt.R;
import com.xy.ytt.base.BaseActivity;
import com.xy.ytt.base.BaseBean;
import com.xy.ytt.base.BasePresenter;
import com.xy.ytt.base.EmptyView;
import com.xy.ytt.network.ApiCallBack;
import com.xy.ytt.utils.LogUtils;
import com.xy.ytt.utils.ToastUtils;

public class ChooseLevelActivity extends BaseActivity<ChooseLevelActivity.ChooseLevelPresenter> implements EmptyView {

    @BindView(R.id.img_1)
    ImageView img1;
    @BindView(R.id.img_2)
    ImageView img2;
    @BindView(R.id.img_3)
    ImageView img3;
    @BindView(R.id.img_4)
    ImageView img4;
    private String id;
    /**
     * Holds "0" to "3" after any `setType` call. This value is what `casesRiskLevel` sends.
     */
    private String level;
    @BindView(R.id.rl_1)
    RelativeLayout rl1;
    @BindView(R.id.rl_2)
    RelativeLayout rl2;
    @BindView(R.id.rl_3)
    RelativeLayout rl3;
    @BindView(R.id.rl_4)
    RelativeLayout rl4;
    @BindView(R.id.ll_sure)
    LinearLayout llSure;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chooselevel, "病历风控");
        ButterKnife.bind(this);

    }

    @Override
    protected ChooseLevelPresenter createPresenter() {
        return new ChooseLevelPresenter(this);
    }

    @Override
    protected void initView() {
        id = getIntent().getStringExtra("id");
        level = getIntent().getStringExtra("level");
        // "1", "2" and "3" preselect their own level. Any other string falls to level 0.
        switch (level) {
            case "1":
                setType(1);
                break;
            case "2":
                setType(2);
                break;
            case "3":
                setType(3);
                break;
            default:
                setType(0);
                break;
        }
    }

    @Override
    public void startLoading(String message) {

    }

    @Override
    public void stopLoading() {

    }

    /**
     * Each row maps to one less than its number, so `rl_1` gives level 0 and `rl_4` gives level 3.
     */
    @OnClick({R.id.rl_1, R.id.rl_2, R.id.rl_3, R.id.rl_4,R.id.ll_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_1://0
                setType(0);
                break;
            case R.id.rl_2://1
                setType(1);
                break;
            case R.id.rl_3://2
                setType(2);
                break;
            case R.id.rl_4://3
                setType(3);
                break;
            case R.id.ll_sure:
                presenter.casesRiskLevel();
                break;
        }
    }

    /**
     * Shows the confirm button, resets all four icons to the unselected image, then highlights
     * only the chosen one. For example, `setType(2)` sets `level` to "2" and gives `img3` its
     * selected drawable. A value outside 0 to 3 clears every icon but leaves `level` unchanged.
     */
    private void setType(int type) {
        if (llSure.getVisibility() == View.GONE) {
            llSure.setVisibility(View.VISIBLE);
        }
        img1.setImageDrawable(getResources().getDrawable(R.drawable.level_nochoose));
        img2.setImageDrawable(getResources().getDrawable(R.drawable.level_nochoose));
        img3.setImageDrawable(getResources().getDrawable(R.drawable.level_nochoose));
        img4.setImageDrawable(getResources().getDrawable(R.drawable.level_nochoose));
        switch (type) {
            case 0:
                level = "0";
                img1.setImageDrawable(getResources().getDrawable(R.drawable.level_c1));
                break;
            case 1:
                level = "1";
                img2.setImageDrawable(getResources().getDrawable(R.drawable.level_c2));
                break;
            case 2:
                level = "2";
                img3.setImageDrawable(getResources().getDrawable(R.drawable.level_c3));
                break;
            case 3:
                level = "3";
                img4.setImageDrawable(getResources().getDrawable(R.drawable.level_c4));
                break;
        }
    }

    class ChooseLevelPresenter extends BasePresenter<EmptyView> {
        public ChooseLevelPresenter(EmptyView view) {
            attachView(view);
        }

        /**
         * Sends the item id with the currently stored level string. On success it shows a toast,
         * sets result code 1001 and closes the screen. On failure it stays open with a toast and a
         * log entry.
         */
        public void casesRiskLevel() {
            subscribe(apiService.casesRiskLevel(id, level), new ApiCallBack<BaseBean>() {
                @Override
                public void onSuccess(BaseBean result) {
                    ToastUtils.toast("保存成功");
                    setResult(1001);
                    finish();
                }

                @Override
                public void onFail(String message) {
                    ToastUtils.toast(message);
                    LogUtils.e(message);
                    view.stopLoading();
                }
            });
        }
    }
}
