package com.xy.ytt.mvp.pay;

import com.xy.ytt.base.MyApplication;
import com.xy.ytt.ui.activity.OrderDetailsActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Pays a new order from GoodDetailsActivity (extras fare, all, total, select, type, ctype, p, c).
 * The first tap saves the order (product/productOrderSave, receiver from the order* prefs of
 * OrderAddressActivity) and then asks pay/aliPay for it; later taps pay the saved order again.
 * Once saved, the order is in My orders, so 1001 closes the goods screen behind this one.
 */
public class PayActivity extends PayOrderActivity {

    @Override
    protected void pay() {
        if (presenter.orderId != null) {
            presenter.aliPay();
            return;
        }
        MyApplication app = MyApplication.getInstance();
        Map<String, Object> params = new HashMap<>();
        params.put("NAME", app.getStringValue("ordername"));
        params.put("PHONE", app.getStringValue("orderphone"));
        params.put("ADDRESS", app.getStringValue("orderaddress") + app.getStringValue("orderdetails"));
        params.put("ORDER_AMOUNT", amount(total));
        params.put("EXPRESS_PRICE", amount(fare));
        params.put("ORDER_STATUS", "0");
        // The order lines: the chosen spec and, when included, the add-on (csv, same order).
        String types = getIntent().getStringExtra("type"), nums = p.get("num");
        if ("0".equals(select) && c != null) {
            types += "," + getIntent().getStringExtra("ctype");
            nums += "," + c.get("num");
        }
        params.put("PRODUCT_TYPE_ID", types);
        params.put("QUANITY", nums);
        presenter.productOrderSave(params);
    }

    // GoodDetailsActivity's "all" is the amount to pay; the goods amount is that less the fare.
    @Override
    protected void initView() {
        super.initView();
        tvAllmoney.setText("¥ " + OrderDetailsActivity.subtract(Double.valueOf(amount(total)), Double.valueOf(amount(fare))));
    }

    // A saved order (orderId set) is in My orders now, paid or not.
    @Override
    public void finish() {
        if (presenter != null && presenter.orderId != null) {
            setResult(1001);
        }
        super.finish();
    }
}
