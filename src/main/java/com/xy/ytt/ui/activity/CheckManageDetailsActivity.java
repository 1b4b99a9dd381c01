/*
 * Shows one assessment, passed as a CheckBean under the "bean" intent extra, and lets the user
 * close or delete it after a confirmation dialog. The tvSure label chosen in initView is the only
 * state that decides the action. The click handler picks the dialog text from it, and the Handler,
 * on message 9999, reads it again to call either checkClosed or checkDelete. Each request uses
 * CHECK_ID and on success sets result code 1001 and finishes.
 */
package com.xy.ytt.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.xy.ytt.R;
import com.xy.ytt.base.BaseActivity;
import com.xy.ytt.base.BaseBean;
import com.xy.ytt.base.BasePresenter;
import com.xy.ytt.base.EmptyView;
import com.xy.ytt.dialog.AllDialog;
import com.xy.ytt.network.ApiCallBack;
import com.xy.ytt.ui.bean.CheckBean;
import com.xy.ytt.utils.LogUtils;
import com.xy.ytt.utils.ToastUtils;
import com.xy.ytt.utils.Utils;

public class CheckManageDetailsActivity extends BaseActivity<CheckManageDetailsActivity.CheckManageDetailsPresenter>
        implements EmptyView {

    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.ll_name)
    LinearLayout llName;
    @BindView(R.id.tv_starttime)
    TextView tvStarttime;
    @BindView(R.id.ll_starttime)
    LinearLayout llStarttime;
    @BindView(R.id.tv_endtime)
    TextView tvEndtime;
    @BindView(R.id.ll_endtime)
    LinearLayout llEndtime;
    @BindView(R.id.tv_sure)
    TextView tvSure;
    private CheckBean checkBean;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The bean is read before setContentView because its title is used as the screen title; a
        // missing extra throws here.
        checkBean = (CheckBean) getIntent().getSerializableExtra("bean");
        setContentView(R.layout.activity_checkmanagedetails, checkBean.getCHECK_TITLE());
        ButterKnife.bind(this);

    }

    @Override
    protected CheckManageDetailsPresenter createPresenter() {
        return new CheckManageDetailsPresenter(this);
    }

    @Override
    protected void initView() {
        tvName.setText(checkBean.getCHECK_TITLE());
        tvStarttime.setText(Utils.noSS(checkBean.getBEGIN_DATE()));
        tvEndtime.setText(Utils.noSS(checkBean.getEND_DATE()));
        // CHECK_STATUS "2" gets the close label and any other status gets the delete label; a null
        // status throws on equals.
        if (checkBean.getCHECK_STATUS().equals("2"))
            tvSure.setText("关闭考核");
        else
            tvSure.setText("删除考核");
    }


    @Override
    public void startLoading(String tip) {

    }

    @Override
    public void stopLoading() {

    }


    @OnClick({R.id.tv_sure})
    public void onViewClicked(View view) {
        // Both checks compare the current label text. Renaming a label in initView without
        // changing it here and in the handler leaves the button doing nothing.
        if (view.getId() == R.id.tv_sure && tvSure.getText().equals("关闭考核")) {
            new AllDialog(context, handler).builder("关闭后不可再次开启，确定关闭考核？").show("关闭考核");
        }
        if (view.getId() == R.id.tv_sure && tvSure.getText().equals("删除考核")) {
            new AllDialog(context, handler).builder("确定删除考核？").show("删除考核");
        }
    }

    /**
     * Created during activity construction, so it uses the main thread's looper. It is passed to
     * AllDialog and acts only on messages whose what is 9999.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 9999) {
                if(tvSure.getText().equals("关闭考核"))
                    presenter.checkClosed();
                if(tvSure.getText().equals("删除考核"))
                    presenter.checkDelete();

            }
        }
    };

    class CheckManageDetailsPresenter extends BasePresenter<EmptyView> {

        public CheckManageDetailsPresenter(EmptyView baseView) {
            attachView(baseView);
        }

        public void checkClosed() {
            subscribe(apiService.checkClosed(checkBean.getCHECK_ID()), new ApiCallBack<BaseBean>() {
                @Override
                public void onSuccess(BaseBean data) {
                    ToastUtils.toast("关闭成功");
                    setResult(1001);
                    finish();
                }

                // On failure the screen stays open and the error is shown, so the user can retry
                // from the same button.
                @Override
                public void onFail(String msg) {
                    LogUtils.e(msg);
                    ToastUtils.toast(msg);
                }
            });
        }

        public void checkDelete() {
            subscribe(apiService.checkDelete(checkBean.getCHECK_ID()), new ApiCallBack<BaseBean>() {
                @Override
                public void onSuccess(BaseBean data) {
                    ToastUtils.toast("删除成功");
                    setResult(1001);
                    finish();
                }

                @Override
                public void onFail(String msg) {
                    LogUtils.e(msg);
                    ToastUtils.toast(msg);
                }
            });
        }
    }
}
