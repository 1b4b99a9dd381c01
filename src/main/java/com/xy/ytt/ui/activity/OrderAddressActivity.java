/*
 * The form is prefilled from the intent extras, edited on screen, checked on tv_sure and, when
 * valid, written both to preferences and to the result intent. Region selection goes through
 * ChooseAddressDialog, which reports back on the handler, so tvAddress holds only what the dialog
 * or the incoming extra put there. Checks run in a fixed order and stop at the first failure with
 * a toast, leaving preferences and the result untouched.
 */
package com.xy.ytt.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.xy.ytt.R;
import com.xy.ytt.base.BaseActivity;
import com.xy.ytt.base.EmptyPresenter;
import com.xy.ytt.base.EmptyView;
import com.xy.ytt.base.MyApplication;
import com.xy.ytt.dialog.ChooseAddressDialog;
import com.xy.ytt.utils.ToastUtils;
import com.xy.ytt.utils.Utils;

/**
 * Delivery address of an order: receiver name, phone, region (ChooseAddressDialog) and street.
 * Saving stores them in the prefs ordername/orderphone/orderaddress/orderdetails and returns them
 * under the same extras (name, phone, address, details) with 1001.
 */
public class OrderAddressActivity extends BaseActivity<EmptyPresenter> implements EmptyView {
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.ll_address)
    LinearLayout llAddress;
    @BindView(R.id.et_details)
    EditText etDetails;
    @BindView(R.id.tv_sure)
    TextView tvSure;
    /**
     * Created on the first region tap and reused afterwards, so later taps show the same dialog
     * instance.
     */
    private ChooseAddressDialog addressDialog;

    /**
     * 1001 from ChooseAddressDialog carries a Bundle with province, city and area.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            if (msg.what == 1001) {
                Bundle data = (Bundle) msg.obj;
                // The three parts are joined with no separator, e.g. province "A", city "B", area
                // "C" shows "ABC".
                tvAddress.setText(data.getString("province") + data.getString("city") + data.getString("area"));
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_orderaddress, "收货地址");
        ButterKnife.bind(this);
    }

    @Override
    protected EmptyPresenter createPresenter() {
        return new EmptyPresenter();
    }

    @Override
    protected void initView() {
        // A missing extra gives null, which a TextView shows as empty text, so a first-time order
        // starts with a blank form.
        etName.setText(getIntent().getStringExtra("name"));
        etPhone.setText(getIntent().getStringExtra("phone"));
        tvAddress.setText(getIntent().getStringExtra("address"));
        etDetails.setText(getIntent().getStringExtra("details"));
    }

    @OnClick({R.id.ll_address, R.id.tv_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_address:
                if (addressDialog == null) {
                    addressDialog = new ChooseAddressDialog(context, handler).builder();
                }
                addressDialog.show();
                break;
            case R.id.tv_sure:
                String name = etName.getText().toString().trim();
                String phone = etPhone.getText().toString().trim();
                String address = tvAddress.getText().toString();
                String details = etDetails.getText().toString().trim();
                if (Utils.isEmpty(name)) {
                    ToastUtils.toast("请填写收货人");
                    return;
                }
                // Only the length after trimming is checked, exactly 11 characters: "13800000000"
                // passes, while "138 0000 0000" with inner spaces has 13 and is rejected.
                if (phone.length() != 11) {
                    ToastUtils.toast("请填写正确的手机号");
                    return;
                }
                // Region and street are both required; either one empty shows the same address
                // message.
                if (Utils.isEmpty(address) || Utils.isEmpty(details)) {
                    ToastUtils.toast("请填写收货地址");
                    return;
                }
                // Saved before returning so the values outlive this page in preferences as well as
                // in the result.
                MyApplication.getInstance().setStringValue("ordername", name);
                MyApplication.getInstance().setStringValue("orderphone", phone);
                MyApplication.getInstance().setStringValue("orderaddress", address);
                MyApplication.getInstance().setStringValue("orderdetails", details);
                Intent intent = new Intent();
                intent.putExtra("name", name);
                intent.putExtra("phone", phone);
                intent.putExtra("address", address);
                intent.putExtra("details", details);
                setResult(1001, intent);
                finish();
                break;
        }
    }

    @Override
    public void startLoading(String msg) {

    }

    @Override
    public void stopLoading() {

    }
}
