/*
 * Loads, shows and edits a user's warning settings: a range summary and two on/off toggles.
 * initView asks the presenter to load the status, and the presenter returns it through setData,
 * which fills the flags and ids and sets each icon's selected state. Tapping a toggle flips its
 * flag and sends both flags to the presenter to save. A successful save triggers a reload, so the
 * icons change only when setData runs again. Picking ranges opens another screen for a result.
 */
package com.xy.ytt.mvp.warningsetting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.xy.ytt.R;
import com.xy.ytt.base.BaseActivity;
import com.xy.ytt.base.MyApplication;
import com.xy.ytt.ui.activity.SelectRangesActivity;
import com.xy.ytt.ui.activity.WebViewActivity;
import com.xy.ytt.utils.Utils;

import java.util.HashMap;
import java.util.Map;

/**
 * @任务描述: 预警设置
 */
public class WarningSettingActivity extends BaseActivity<WarningSettingPresenter> implements WarningSettingView {

    @BindView(R.id.tv_ranges)
    TextView tvRanges;
    @BindView(R.id.ll_ranges)
    LinearLayout llRanges;
    @BindView(R.id.img_auto)
    ImageView imgAuto;
    @BindView(R.id.ll_auto)
    LinearLayout llAuto;
    @BindView(R.id.img_notify)
    ImageView imgNotify;
    @BindView(R.id.ll_notify)
    LinearLayout llNotify;
    @BindView(R.id.rl_question)
    RelativeLayout rlQuestion;

    /**
     * Both flags stay null until the first setData call, so the click handlers ignore toggle taps
     * made before loading finishes; after a load each holds "0" or "1".
     */
    private String IF_AUTO_REPLY, IF_PUSH; //预警是否自动回复
    //是否推送预警
    private String ids;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_warningsetting, "预警设置");
        ButterKnife.bind(this);

    }

    @Override
    protected WarningSettingPresenter createPresenter() {
        return new WarningSettingPresenter(this, this);
    }

    @Override
    protected void initView() {
        presenter.getUserAlertStatus();
    }


    @OnClick({R.id.ll_ranges, R.id.img_auto, R.id.img_notify,R.id.rl_question})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_ranges:
                Intent intent = new Intent(context, SelectRangesActivity.class);
                intent.putExtra("ids", ids);
                startActivityForResult(intent, 1001);
                break;
            case R.id.img_auto:
                if (IF_AUTO_REPLY == null || IF_PUSH == null) {
                    break;
                }
                // Any value other than "0" becomes "0", so the flag alternates between the two
                // strings. The other flag is sent unchanged because the save always takes both.
                if (IF_AUTO_REPLY.equals("0")) {
                    IF_AUTO_REPLY = "1";

                } else {
                    IF_AUTO_REPLY = "0";

                }
                Map<String, String> map = new HashMap<>();
                map.put("IF_PUSH", IF_PUSH);
                map.put("IF_AUTO_REPLY", IF_AUTO_REPLY);
                presenter.alertSetSave(map);
                break;
            case R.id.img_notify:
                if (IF_AUTO_REPLY == null || IF_PUSH == null) {
                    break;
                }
                if (IF_PUSH.equals("0")) {
                    IF_PUSH = "1";

                } else {
                    IF_PUSH = "0";

                }
                Map<String, String> map1 = new HashMap<>();
                map1.put("IF_PUSH", IF_PUSH);
                map1.put("IF_AUTO_REPLY", IF_AUTO_REPLY);
                presenter.alertSetSave(map1);
                break;
            case R.id.rl_question:
                Intent i=new Intent(context, WebViewActivity.class);
                i.putExtra("link","http://admin.app.example/base/login/web/yj");
                startActivity(i);
                break;
        }
    }

    /**
     * The bean getters return "" for missing values, so a missing or unexpected flag falls to the
     * else branch and becomes "1" with its icon unselected. Only "0" selects the icon. For
     * example, IF_PUSH "0" gives a selected imgNotify.
     */
    @Override
    public void setData(WarningSettingBean bean) {
        ids = bean.getMDG_IDS();
        if (Utils.isEmpty(ids)) {
            tvRanges.setText("");
        } else {
            tvRanges.setText("已设置");
        }
        MyApplication.getInstance().setStringValue("ranges", bean.getALERT_RANGE_ID());
        imgNotify.setImageResource(R.drawable.warning_set);
        imgAuto.setImageResource(R.drawable.warning_set);

        if (bean.getIF_PUSH().equals("0")) {
            IF_PUSH = "0";
            imgNotify.setSelected(true);
        } else {
            IF_PUSH = "1";
            imgNotify.setSelected(false);
        }
        if (bean.getIF_AUTO_REPLY().equals("0")) {
            IF_AUTO_REPLY = "0";
            imgAuto.setSelected(true);
        } else {
            IF_AUTO_REPLY = "1";
            imgAuto.setSelected(false);
        }

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads only when the range screen finishes with result code 1001; any other result,
        // including a back press, leaves the shown values as they are.
        if (requestCode == 1001 && resultCode == 1001) {
            presenter.getUserAlertStatus();
        }
    }

    @Override
    public void startLoading(String msg) {

    }

    @Override
    public void stopLoading() {

    }
}
