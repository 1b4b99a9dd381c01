package com.xy.ytt.mvp.pay;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.xy.ytt.R;
import com.xy.ytt.base.BaseActivity;
import com.xy.ytt.ui.activity.PaySuccessActivity;
import com.xy.ytt.utils.ToastUtils;
import com.xy.ytt.utils.Utils;

import java.util.Map;

/**
 * Pays an existing unpaid order (extras id/orderId, fare, all, total, p and c product maps,
 * select "0" when the add-on c is part of the order). tv_buy asks pay/aliPay for the order; the
 * payment provider behind it is a billing service, and the screen shows what it answers: the order
 * stays unpaid until the provider reports it paid.
 */
public class PayOrderActivity extends BaseActivity<PayPresenter> implements PayView {
    @BindView(R.id.img_logo)
    ImageView imgLogo;
    @BindView(R.id.tv_product)
    TextView tvProduct;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_one)
    TextView tvOne;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_specs)
    TextView tvSpecs;
    @BindView(R.id.img_chooselogo)
    ImageView imgChooselogo;
    @BindView(R.id.tv_choose_name)
    TextView tvChooseName;
    @BindView(R.id.tv_choose_money)
    TextView tvChooseMoney;
    @BindView(R.id.tv_choose_one)
    TextView tvChooseOne;
    @BindView(R.id.tv_choose_num)
    TextView tvChooseNum;
    @BindView(R.id.tv_choose_specs)
    TextView tvChooseSpecs;
    @BindView(R.id.tv_allmoney)
    TextView tvAllmoney;
    @BindView(R.id.tv_fare)
    TextView tvFare;
    @BindView(R.id.tv_total)
    TextView tvTotal;
    @BindView(R.id.ll_other)
    LinearLayout llOther;
    @BindView(R.id.ll_top)
    LinearLayout llTop;
    @BindView(R.id.img_wx)
    ImageView imgWx;
    @BindView(R.id.ll_wx)
    LinearLayout llWx;
    @BindView(R.id.img_ali)
    ImageView imgAli;
    @BindView(R.id.ll_ali)
    LinearLayout llAli;
    @BindView(R.id.tv_all)
    TextView tvAll;
    @BindView(R.id.tv_buy)
    TextView tvBuy;

    protected Map<String, String> p, c;
    protected String select, fare, total;
    /**
     * "ali" or "wx". Only Alipay has a payment path (pay/aliPay).
     */
    private String payType = "ali";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payorder, "支付订单");
        ButterKnife.bind(this);
    }

    @Override
    protected PayPresenter createPresenter() {
        return new PayPresenter(this, this);
    }

    @Override
    protected void initView() {
        p = (Map<String, String>) getIntent().getSerializableExtra("p");
        c = (Map<String, String>) getIntent().getSerializableExtra("c");
        select = getIntent().getStringExtra("select");
        // GoodDetailsActivity sends fare as a double, the order screens as a String.
        Object f = getIntent().getExtras() == null ? null : getIntent().getExtras().get("fare");
        fare = f == null ? "0" : f.toString();
        total = getIntent().getStringExtra("total");
        if (p != null) {
            setProduct(p, imgLogo, tvProduct, tvSpecs, tvOne, tvNum, tvMoney);
        } else {
            llTop.setVisibility(View.GONE);
        }
        if (c != null && "0".equals(select)) {
            llOther.setVisibility(View.VISIBLE);
            setProduct(c, imgChooselogo, tvChooseName, tvChooseSpecs, tvChooseOne, tvChooseNum, tvChooseMoney);
        } else {
            llOther.setVisibility(View.GONE);
        }
        tvAllmoney.setText(money(getIntent().getStringExtra("all")));
        tvFare.setText(money(fare));
        tvTotal.setText(money(total));
        tvAll.setText(money(total));
        setPayType("ali");
    }

    private void setProduct(Map<String, String> m, ImageView logo, TextView name, TextView specs,
                            TextView one, TextView num, TextView money) {
        Glide.with(context).load(m.get("logo")).into(logo);
        name.setText(m.get("name"));
        specs.setText(m.get("specs"));
        one.setText(money(m.get("one")));
        num.setText("x" + m.get("num"));
        money.setText(money(m.get("money")));
    }

    // Amounts arrive either as numbers ("34.3") or already shown ("¥ 34.3").
    protected static String amount(String s) {
        return s == null ? "0" : s.replace("¥", "").trim();
    }

    private static String money(String s) {
        return "¥ " + amount(s);
    }

    private void setPayType(String type) {
        payType = type;
        imgAli.setImageResource("ali".equals(type) ? R.drawable.level_c1 : R.drawable.level_nochoose);
        imgWx.setImageResource("wx".equals(type) ? R.drawable.level_c1 : R.drawable.level_nochoose);
    }

    @OnClick({R.id.ll_wx, R.id.ll_ali, R.id.tv_buy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_wx:
                setPayType("wx");
                break;
            case R.id.ll_ali:
                setPayType("ali");
                break;
            case R.id.tv_buy:
                if (!"ali".equals(payType)) {
                    ToastUtils.toast("暂不支持微信支付，请选择支付宝支付");
                    return;
                }
                presenter.ammount = amount(total);
                startLoading("支付中");
                pay();
                break;
        }
    }

    /**
     * Asks pay/aliPay for the existing order.
     */
    protected void pay() {
        String orderId = getIntent().getStringExtra("orderId");
        presenter.orderId = Utils.isEmpty(orderId) ? getIntent().getStringExtra("id") : orderId;
        presenter.aliPay();
    }

    /**
     * The billing service's answer for the order ("...&trade_status=..."). Only TRADE_SUCCESS
     * counts as paid; anything else leaves the order unpaid (未支付), to be paid again later.
     */
    @Override
    public void aliSuccess(String callback) {
        stopLoading();
        if (callback != null && callback.contains("trade_status=TRADE_SUCCESS")) {
            setResult(1001);
            startActivity(new Intent(context, PaySuccessActivity.class));
            finish();
            return;
        }
        tvBuy.setText("重新支付");
        ToastUtils.toast("订单未支付");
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
}
