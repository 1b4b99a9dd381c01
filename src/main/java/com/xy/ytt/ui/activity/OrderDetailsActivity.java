/*
 * Shows one order passed in the launching intent under "bean": recipient, status, amounts,
 * shipping data and up to two product rows, then acts on it. onCreate sets up the window and binds
 * views, initView fills them from the bean, and onViewClicked routes taps to payment, customer
 * chat, clipboard copy or a return-confirmation dialog. The dialog is given handler, which on
 * message 9999 calls the inner presenter's orderReturn. A payment screen that returns 1001 and a
 * successful return request both end this screen with result 1001, so the opener sees one code for
 * a changed order.
 */
package com.xy.ytt.ui.activity;

import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.xy.ytt.R;
import com.xy.ytt.base.BaseActivity;
import com.xy.ytt.base.BaseBean;
import com.xy.ytt.base.BasePresenter;
import com.xy.ytt.base.EmptyView;
import com.xy.ytt.chat.ui.ChatActivity;
import com.xy.ytt.dialog.AllDialog;
import com.xy.ytt.mvp.orderlist.OrderListBean;
import com.xy.ytt.mvp.pay.PayOrderActivity;
import com.xy.ytt.network.ApiCallBack;
import com.xy.ytt.utils.LogUtils;
import com.xy.ytt.utils.ToastUtils;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

/**
 * 订单详情
 */
public class OrderDetailsActivity extends BaseActivity<OrderDetailsActivity.OrderDetailsPresenter> implements EmptyView {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;
    @BindView(R.id.img_address)
    ImageView imgAddress;
    @BindView(R.id.viewlines)
    View viewlines;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.rl_address)
    RelativeLayout rlAddress;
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
    @BindView(R.id.ll_other)
    LinearLayout llOther;
    @BindView(R.id.tv_allmoney)
    TextView tvAllmoney;
    @BindView(R.id.tv_fare)
    TextView tvFare;
    @BindView(R.id.tv_total)
    TextView tvTotal;
    @BindView(R.id.ll_top)
    LinearLayout llTop;
    @BindView(R.id.ll_btn)
    LinearLayout llBtn;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_buy)
    TextView tvBuy;
    @BindView(R.id.tv_service)
    TextView tvService;
    @BindView(R.id.tv_ordernum)
    TextView tvOrdernum;
    @BindView(R.id.tv_ordertime)
    TextView tvOrdertime;
    @BindView(R.id.tv_orderexpress)
    TextView tvOrderexpress;
    @BindView(R.id.tv_copy)
    TextView tvCopy;
    @BindView(R.id.tv_ordercompany)
    TextView tvOrdercompany;
    @BindView(R.id.tv_return)
    TextView tvReturn;

    /**
     * Order shown on this screen; read once in initView and reused by the click handlers and the
     * presenter.
     */
    private OrderListBean bean;
    /**
     * Keys name, logo, specs, num, money and one of the first product; filled in initView and
     * refilled before being sent to the payment screen as extra "p".
     */
    private Map<String, String> firstProductInfo = new HashMap<>();
    /**
     * Same keys for the second product; filled only when the order has more than one product, then
     * sent as extra "c".
     */
    private Map<String, String> secondProductInfo = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Colours the status bar and asks for a stable layout before the content view is set.
        window.setStatusBarColor(Color.parseColor("#00D9C7"));
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        setContentView(R.layout.activity_orderdetails);
        // Must follow setContentView, since binding looks up the view ids in the inflated layout;
        // initView reads these fields afterwards.
        ButterKnife.bind(this);
    }

    @Override
    protected OrderDetailsPresenter createPresenter() {
        return new OrderDetailsPresenter(this);
    }

    @Override
    protected void initView() {
        // The bean must be present in the intent, as every later line dereferences it.
        bean = (OrderListBean) getIntent().getSerializableExtra("bean");
        tvName.setText(bean.getNAME());
        tvPhone.setText(bean.getPHONE());
        tvAddress.setText(bean.getADDRESS());
        // Maps status codes "0" to "7" to a status label; an unlisted code leaves the label as the
        // layout set it. Only "0" (unpaid) reveals the pay button.
        switch (bean.getORDER_STATUS()) {
            case "0":
                tvBuy.setVisibility(View.VISIBLE);
                tvStatus.setText("未支付");
                break;
            case "1":
                tvStatus.setText("待发货");
                break;
            case "2":
                tvStatus.setText("已发货");
                break;
            case "3":
                tvStatus.setText("已完成");
                break;
            case "4":
                tvStatus.setText("已取消");
                break;
            case "5":
                tvStatus.setText("已关闭");
                break;
            case "6":
                tvStatus.setText("用户申请退货");
                break;
            case "7":
                tvStatus.setText("已退货");
                break;
        }


        tvFare.setText(bean.getEXPRESS_PRICE() + "");
        // Goods subtotal is the order amount minus freight; for example, amount 0.3 and freight
        // 0.1 give 0.2 through subtract rather than the 0.19999999999999998 of plain double
        // subtraction.
        tvAllmoney.setText(subtract(Double.valueOf(bean.getORDER_AMOUNT()), Double.valueOf(bean.getEXPRESS_PRICE())) + "");
        tvTotal.setText(bean.getORDER_AMOUNT() + "");

        tvOrdernum.setText(bean.getORDER_NO());
        tvOrdertime.setText(bean.getCREATE_TIME());
        tvOrdercompany.setText(bean.getEXPRESS_NAME());
        tvOrderexpress.setText(bean.getEXPRESS_NO());

        // Index 0 is read without a size check, so the product list must hold at least one item.
        firstProductInfo.put("name", bean.getProduct_list().get(0).getPRODUCT_NAME());
        firstProductInfo.put("logo", bean.getProduct_list().get(0).getLOGO());
        firstProductInfo.put("specs", bean.getProduct_list().get(0).getTYPE_NAME());
        firstProductInfo.put("num", bean.getProduct_list().get(0).getQUANITY());
        firstProductInfo.put("money", bean.getProduct_list().get(0).getPRICE_SUM());
        firstProductInfo.put("one", bean.getProduct_list().get(0).getPRICE());
        tvProduct.setText(firstProductInfo.get("name"));
        Glide.with(context).load(firstProductInfo.get("logo")).into(imgLogo);
        // Unit price, specs and quantity are set as hints, not text, so they take the hint styling
        // of the layout.
        tvOne.setHint("¥ " + firstProductInfo.get("one"));
        tvSpecs.setHint(firstProductInfo.get("specs"));
        tvNum.setHint("x" + firstProductInfo.get("num"));
        tvMoney.setText(firstProductInfo.get("money"));
        // Only the first two products are shown; a third or later item gets no row.
        if (bean.getProduct_list().size() > 1) {
            llOther.setVisibility(View.VISIBLE);
            secondProductInfo.put("name", bean.getProduct_list().get(1).getPRODUCT_NAME());
            secondProductInfo.put("logo", bean.getProduct_list().get(1).getLOGO());
            secondProductInfo.put("specs", bean.getProduct_list().get(1).getTYPE_NAME());
            secondProductInfo.put("num", bean.getProduct_list().get(1).getQUANITY());
            secondProductInfo.put("money", bean.getProduct_list().get(1).getPRICE_SUM());
            secondProductInfo.put("one", bean.getProduct_list().get(1).getPRICE());
            tvChooseName.setText(secondProductInfo.get("name"));
            Glide.with(context).load(secondProductInfo.get("logo")).into(imgChooselogo);
            tvChooseOne.setHint("¥ " + secondProductInfo.get("one"));
            tvChooseSpecs.setHint(secondProductInfo.get("specs"));
            tvChooseNum.setHint("x" + secondProductInfo.get("num"));
            tvChooseMoney.setText(secondProductInfo.get("money"));
        } else {
            llOther.setVisibility(View.GONE);
        }
    }

    /**
     * Subtracts through BigDecimal values built from each double's shortest decimal string, so the
     * result matches decimal arithmetic before it is turned back into a double. Both arguments
     * must be non-null, since unboxing them throws otherwise.
     */
    public static double subtract(Double value1, Double value2) {
        BigDecimal b1 = new BigDecimal(Double.toString(value1));
        BigDecimal b2 = new BigDecimal(Double.toString(value2));
        return b1.subtract(b2).doubleValue();
    }

    @Override
    public void startLoading(String msg) {

    }

    @Override
    public void stopLoading() {

    }

    @OnClick({R.id.back, R.id.tv_buy, R.id.tv_service, R.id.tv_copy, R.id.tv_return})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_buy:
                // Hands the payment screen the order id twice (as "id" and "orderId"), the
                // freight, the subtotal computed as in initView and the total.
                Intent intent = new Intent(context, PayOrderActivity.class);
                intent.putExtra("id", bean.getPRODUCT_ORDER_ID());
                intent.putExtra("fare", bean.getEXPRESS_PRICE() + "");
                intent.putExtra("all", subtract(Double.valueOf(bean.getORDER_AMOUNT()), Double.valueOf(bean.getEXPRESS_PRICE())) + "");
                intent.putExtra("total", bean.getORDER_AMOUNT() + "");
                intent.putExtra("orderId", bean.getPRODUCT_ORDER_ID());

                firstProductInfo.put("name", bean.getProduct_list().get(0).getPRODUCT_NAME());
                firstProductInfo.put("logo", bean.getProduct_list().get(0).getLOGO());
                firstProductInfo.put("specs", bean.getProduct_list().get(0).getTYPE_NAME());
                firstProductInfo.put("num", bean.getProduct_list().get(0).getQUANITY());
                firstProductInfo.put("money", bean.getProduct_list().get(0).getPRICE_SUM());
                firstProductInfo.put("one", bean.getProduct_list().get(0).getPRICE());
                // HashMap is Serializable, so the cast lets the whole map travel as one extra.
                intent.putExtra("p", (Serializable) firstProductInfo);

                // "select" tells the payment screen whether a second product map is attached: "0"
                // with "c", "1" without it.
                if (bean.getProduct_list().size() > 1) {
                    intent.putExtra("select", "0");
                    secondProductInfo.put("name", bean.getProduct_list().get(1).getPRODUCT_NAME());
                    secondProductInfo.put("logo", bean.getProduct_list().get(1).getLOGO());
                    secondProductInfo.put("specs", bean.getProduct_list().get(1).getTYPE_NAME());
                    secondProductInfo.put("num", bean.getProduct_list().get(1).getQUANITY());
                    secondProductInfo.put("money", bean.getProduct_list().get(1).getPRICE_SUM());
                    secondProductInfo.put("one", bean.getProduct_list().get(1).getPRICE());
                    intent.putExtra("c", (Serializable) secondProductInfo);
                } else {
                    intent.putExtra("select", "1");
                }


                // Request code 1001 is matched in onActivityResult.
                startActivityForResult(intent, 1001);
                break;
            case R.id.tv_service:
                intent = new Intent(context, ChatActivity.class);
                intent.putExtra("userId", "yttkefu001");
                intent.putExtra("name", "客服");
                intent.putExtra("chatType", 1);
                startActivity(intent);
                break;
            case R.id.tv_copy:
                // Copies whatever the express-number view shows, which is the value initView wrote
                // there.
                ClipboardManager cmb = (ClipboardManager) context.getSystemService(CLIPBOARD_SERVICE);
                cmb.setText(tvOrderexpress.getText());
                ToastUtils.toast("复制成功");
                break;
            case R.id.tv_return:
                // Nothing is sent here; the request starts only when a message with code 9999
                // reaches handler.
                AllDialog dialog = new AllDialog(context, handler);
                dialog.builder("是否确认申请退款？").show();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must be 1001, so a payment screen that ends with any other result leaves this
        // screen open.
        if (resultCode == 1001 && requestCode == 1001) {
            setResult(1001);
            finish();
        }
    }

    /**
     * Created with the default constructor while the activity is built on the main thread, so it
     * uses that thread's looper and handleMessage runs there.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Any other message code is ignored.
            if (msg.what == 9999) {
                presenter.orderReturn();
            }
        }
    };

    /**
     * A non-static inner class so it can read the activity's bean and finish the activity from its
     * callbacks.
     */
    class OrderDetailsPresenter extends BasePresenter {

        public OrderDetailsPresenter(EmptyView emptyView) {
            // Registers this activity as the presenter's view.
            attachView(emptyView);
        }

        /**
         * 申请退货
         */
        private void orderReturn() {
            // Sends the order id to the return endpoint; on success it reports result 1001 and
            // closes the screen, on failure it toasts and logs the message and keeps the screen
            // open.
            subscribe(apiService.orderReturn(OrderDetailsActivity.this.bean.getPRODUCT_ORDER_ID()), new ApiCallBack<BaseBean>() {
                @Override
                public void onSuccess(BaseBean model) {
                    ToastUtils.toast("提交成功");
                    OrderDetailsActivity.this.setResult(1001);
                    OrderDetailsActivity.this.finish();
                }

                @Override
                public void onFail(String msg) {
                    ToastUtils.toast(msg);
                    LogUtils.e("orderReturn=" + msg);
                }
            });
        }
    }
}
