package com.xy.ytt.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.xy.ytt.R;
import com.xy.ytt.base.BaseActivity;
import com.xy.ytt.base.BaseBean;
import com.xy.ytt.base.BasePresenter;
import com.xy.ytt.base.EmptyView;
import com.xy.ytt.network.ApiCallBack;
import com.xy.ytt.utils.LogUtils;
import com.xy.ytt.utils.ToastUtils;
import com.xy.ytt.utils.Utils;

import java.util.HashMap;
import java.util.Map;

/**
 * Adds a tag (empty id) or renames one (id and content given) through cases/flagsSave, then
 * reports 1001 to MyTipsActivity. Extras: content, id, title.
 */
public class AddEditTipActivity extends BaseActivity<AddEditTipActivity.AddEditTipPresenter> implements EmptyView {
    @BindView(R.id.et_content)
    EditText etContent;
    private String id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addedittip, getIntent().getStringExtra("title"));
        getDoingView().setText("保存");
        getDoingView().setVisibility(View.VISIBLE);
        ButterKnife.bind(this);
    }

    @Override
    protected AddEditTipPresenter createPresenter() {
        return new AddEditTipPresenter(this);
    }

    @Override
    protected void initView() {
        id = getIntent().getStringExtra("id");
        etContent.setText(getIntent().getStringExtra("content"));
        etContent.setSelection(etContent.getText().length());
    }

    @Override
    public void doing() {
        String name = etContent.getText().toString().trim();
        if (Utils.isEmpty(name)) {
            ToastUtils.toast("请输入标签名称");
            return;
        }
        presenter.flagsSave(id, name);
    }

    @Override
    public void startLoading(String msg) {
        loadingDialog.setTitle(msg);
        loadingDialog.show();
    }

    @Override
    public void stopLoading() {
        loadingDialog.dismiss();
    }

    class AddEditTipPresenter extends BasePresenter<EmptyView> {
        public AddEditTipPresenter(EmptyView view) {
            attachView(view);
        }

        public void flagsSave(String flagsId, String name) {
            view.startLoading("保存中");
            Map<String, String> map = new HashMap<>();
            map.put("FLAGS_ID", flagsId);
            map.put("FLAGS_NAME", name);
            map.put("DOCTOR_ID", userId);
            map.put("IF_EDIT_DEL", "1");
            subscribe(apiService.flagsSave(map), new ApiCallBack<BaseBean>() {
                @Override
                public void onSuccess(BaseBean bean) {
                    view.stopLoading();
                    ToastUtils.toast("保存成功");
                    setResult(1001);
                    finish();
                }

                @Override
                public void onFail(String msg) {
                    view.stopLoading();
                    LogUtils.e(msg);
                    ToastUtils.toast(msg);
                }
            });
        }
    }
}
