/*
 * Order page for one product plus an optional add-on product, computing the price before payment.
 * initView takes the product from the intent, fills in the stored recipient details and asks the
 * presenter for the product's specs. setDetails preselects the first spec, setGood shows or hides
 * the add-on and setType sets its price. Every change to a spec, a quantity or the add-on toggle
 * ends in sum, which rewrites all amount views. Buying needs the agreement ticked and a recipient
 * name, and then PayActivity receives the totals and both product summaries.
 */
package com.xy.ytt.mvp.gooddetails;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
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
import com.xy.ytt.base.MyApplication;
import com.xy.ytt.mvp.choosegoods.GoodsBean;
import com.xy.ytt.mvp.pay.PayActivity;
import com.xy.ytt.ui.activity.OrderAddressActivity;
import com.xy.ytt.ui.activity.WebViewActivity;
import com.xy.ytt.utils.ToastUtils;
import com.xy.ytt.utils.Utils;
import com.xy.ytt.view.MyListView;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GoodDetailsActivity extends BaseActivity<GoodDetailsPresenter> implements GoodDetailsView {

    @BindView(R.id.tv_reduce)
    TextView tvReduce;
    @BindView(R.id.tv_add)
    TextView tvAdd;
    @BindView(R.id.et_num)
    EditText etNum;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.img_logo)
    ImageView imgLogo;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.rl_address)
    RelativeLayout rlAddress;
    @BindView(R.id.tv_fare)
    TextView tvFare;
    @BindView(R.id.tv_allmoney)
    TextView tvAllmoney;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_buy)
    TextView tvBuy;
    @BindView(R.id.tv_specs)
    TextView tvSpecs;
    @BindView(R.id.listview)
    MyListView listview;
    @BindView(R.id.tv_product)
    TextView tvProduct;
    @BindView(R.id.tv_total)
    TextView tvTotal;
    @BindView(R.id.img_select)
    ImageView imgSelect;
    @BindView(R.id.tv_select)
    TextView tvSelect;
    @BindView(R.id.ll_select)
    LinearLayout llSelect;
    @BindView(R.id.tv_choose_name)
    TextView tvChooseName;
    @BindView(R.id.img_choose)
    ImageView imgChoose;
    @BindView(R.id.tv_choose_money)
    TextView tvChooseMoney;
    @BindView(R.id.tv_choose_specs)
    TextView tvChooseSpecs;
    @BindView(R.id.tv_all)
    TextView tvAll;
    @BindView(R.id.tv_service)
    TextView tvService;
    @BindView(R.id.img_agree)
    ImageView imgAgree;
    @BindView(R.id.ll_other)
    LinearLayout llOther;
    @BindView(R.id.tv_choose_reduce)
    TextView tvChooseReduce;
    @BindView(R.id.et_choose_num)
    EditText etChooseNum;
    @BindView(R.id.tv_choose_add)
    TextView tvChooseAdd;

    private GoodsDetailsAdapter adapter;
    private GoodsBean bean;
    private List<GoodsBean> list = new ArrayList<>();
    /**
     * "0" means the add-on counts toward the total and "1" means it is left out; setGood forces
     * "1" when there is no add-on.
     */
    private String select = "0";
    /**
     * Unit price and freight of the chosen spec, unit price of the add-on, and the last computed
     * grand total, all read by sum.
     */
    private double product = 0, fare = 0, cproduct = 0, total = 0;
    /**
     * type and ctype are the spec ids of the product and the add-on passed on to payment; address
     * and details hold the recipient address in two parts.
     */
    private String address = "", type, details = "", ctype;
    /**
     * Add-on product; setGood puts an empty GoodsBean here when none is returned, so saveSuccess
     * still has an object to read.
     */
    private GoodsBean goodsBean;
    /**
     * "1" once the user has ticked the purchase agreement; buying is refused while it is "0".
     */
    private String agree = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goodsdetails, "提交订单");
        ButterKnife.bind(this);
    }

    @Override
    protected GoodDetailsPresenter createPresenter() {
        return new GoodDetailsPresenter(this, this);
    }

    @Override
    protected void initView() {
        // The intent must carry a GoodsBean under "bean", since its fields are read right away
        // here and in initData.
        bean = (GoodsBean) getIntent().getSerializableExtra("bean");
        adapter = new GoodsDetailsAdapter(context, list);
        listview.setAdapter(adapter);
        initData();
        initEvent();
        presenter.productTypeSearch(bean.getPRODUCT_ID());
    }

    private void initData() {
        tvProduct.setText(bean.getNAME());
        Glide.with(context).load(bean.getLOGO()).into(imgLogo);

        // Recipient name, phone and address come from values stored in the application, and
        // address plus details are shown joined together.
        tvName.setText(MyApplication.getInstance().getStringValue("ordername"));
        tvPhone.setText(MyApplication.getInstance().getStringValue("orderphone"));
        address = MyApplication.getInstance().getStringValue("orderaddress");
        details = MyApplication.getInstance().getStringValue("orderdetails");
        tvAddress.setText(address + details);
    }

    private void initEvent() {
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Exactly one spec is flagged at a time: all flags are reset, then the tapped one
                // is set, and its price and freight feed sum.
                for (int i = 0; i < list.size(); i++) {
                    list.get(i).setIsChoose("0");
                }
                type = list.get(position).getPRODUCT_TYPE_ID();
                list.get(position).setIsChoose("1");
                tvSpecs.setHint(list.get(position).getNAME());
                product = list.get(position).getPRICE();
                fare = list.get(position).getFREIGHT();
                adapter.notifyDataSetChanged();
                sum();
            }
        });
        etNum.addTextChangedListener(textWatcher);
        etChooseNum.addTextChangedListener(textWatcher);
    }

    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // An emptied quantity field is put back to 1, which itself triggers this watcher
            // again; this keeps Integer.parseInt in sum from failing on empty text.
            if (Utils.isEmpty(etNum)) {
                etNum.setText("1");
            }
            if (Utils.isEmpty(etChooseNum)) {
                etChooseNum.setText("1");
            }
            // Both quantity fields share this watcher, so editing either one recomputes the whole
            // order.
            sum();
        }
    };

    @Override
    public void startLoading(String waitMsg) {
        loadingDialog.setTitle(waitMsg);
        loadingDialog.show();
    }

    @Override
    public void stopLoading() {
        loadingDialog.dismiss();
    }

    @OnClick({R.id.img_agree, R.id.ll_select, R.id.rl_address, R.id.tv_buy, R.id.tv_choose_add, R.id.tv_choose_reduce, R.id.tv_add, R.id.tv_reduce, R.id.tv_service})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_agree:
                if (agree.equals("0")) {
                    agree = "1";
                    imgAgree.setImageResource(R.drawable.level_c1);
                } else {
                    agree = "0";
                    imgAgree.setImageResource(R.drawable.img_choose);
                }
                break;
            // Purchase requires the agreement first, then a non-empty recipient name as judged by
            // Utils.isEmpty.
            case R.id.tv_buy:
                if (agree.equals("0")) {
                    ToastUtils.toast("请先阅读并接受《示例团购用户协议》");
                    return;
                }
                if (Utils.isEmpty(tvName)) {
                    ToastUtils.toast("请先填写收货地址信息");
                    return;
                }
                saveSuccess();
                break;
            case R.id.ll_select:
                // Toggles whether the add-on is included; the icon and text color follow, and sum
                // drops or adds its price.
                if (select.equals("0")) {
                    select = "1";
                    imgSelect.setImageResource(R.drawable.level_nochoose);
                    tvSelect.setTextColor(getResources().getColor(R.color.color_ABADB1));
                } else {
                    select = "0";
                    imgSelect.setImageResource(R.drawable.level_c1);
                    tvSelect.setTextColor(getResources().getColor(R.color.color_theme));
                }
                sum();
                break;
            // Changing the text fires the shared watcher, which calls sum, so no explicit
            // recomputation is needed after an increment or decrement.
            case R.id.tv_add:
                int number = Integer.parseInt(etNum.getText().toString());
                etNum.setText("" + (number + 1));
                break;
            case R.id.tv_choose_add:
                int num = Integer.parseInt(etChooseNum.getText().toString());
                etChooseNum.setText("" + (num + 1));
                break;
            case R.id.tv_reduce:
                int number1 = Integer.parseInt(etNum.getText().toString());
                // Quantities never go below 1 through these buttons.
                if (number1 > 1) {
                    etNum.setText("" + (number1 - 1));
                }
                break;
            case R.id.tv_choose_reduce:
                int num1 = Integer.parseInt(etChooseNum.getText().toString());
                if (num1 > 1) {
                    etChooseNum.setText("" + (num1 - 1));
                }
                break;
            case R.id.rl_address:
                Intent intent = new Intent(context, OrderAddressActivity.class);
                intent.putExtra("name", tvName.getText().toString());
                intent.putExtra("phone", tvPhone.getText().toString());
                intent.putExtra("address", address);
                intent.putExtra("details", details);
                // Request code 1001 pairs with the address result handled in onActivityResult.
                startActivityForResult(intent, 1001);
                break;
            case R.id.tv_service:
                Intent intent2 = new Intent(context, WebViewActivity.class);
                intent2.putExtra("link", "http://admin.example/base/login/web/tgxy");
                startActivity(intent2);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The address page answers with result 1001 and the edited name, phone, address and
        // details, which replace the ones shown.
        if (requestCode == 1001 && resultCode == 1001) {
            tvName.setText(data.getStringExtra("name"));
            tvPhone.setText(data.getStringExtra("phone"));
            address = data.getStringExtra("address");
            details = data.getStringExtra("details");
            tvAddress.setText(address + details);
        }
        // A payment started with request 1002 that returns result 1001 closes this page as well.
        if (requestCode == 1002 && resultCode == 1001) {
            finish();
        }
    }

    @Override
    public void setDetails(List<GoodsBean> list) {
        this.list.clear();
        this.list.addAll(list);
        // With an empty list nothing is preselected, and type, product and fare keep their earlier
        // values.
        if (this.list.size() > 0) {
            this.list.get(0).setIsChoose("1");
            type = this.list.get(0).getPRODUCT_TYPE_ID();
            tvSpecs.setHint(this.list.get(0).getNAME());
            product = this.list.get(0).getPRICE();
            fare = this.list.get(0).getFREIGHT();
        }
        adapter.notifyDataSetChanged();
        sum();
    }

    @Override
    public void setGood(GoodsBean bean) {
        // An empty result list hides the add-on section and excludes it from the total; otherwise
        // the first result becomes the add-on.
        if (bean.getData().getResult_list().size() == 0) {
            llOther.setVisibility(View.GONE);
            select = "1";
            goodsBean = new GoodsBean();
        } else {
            select = "0";
            llOther.setVisibility(View.VISIBLE);
            goodsBean = bean.getData().getResult_list().get(0);
            tvChooseName.setText(goodsBean.getNAME());
            Glide.with(context).load(goodsBean.getLOGO()).into(imgChoose);
        }
    }

    @Override
    public void setType(GoodsBean bean) {
        // The add-on spec's price and id feed sum and saveSuccess; its quantity comes from
        // etChooseNum.
        tvChooseSpecs.setHint(bean.getNAME());
        cproduct = bean.getPRICE();
        ctype = bean.getPRODUCT_TYPE_ID();
        sum();
    }

    /**
     * Amounts go to PayActivity as the formatted strings currently shown, plus total as a plain
     * number; each product is summarized in a map of its display text, its logo and its unit
     * price.
     */
    public void saveSuccess() {
        Intent intent = new Intent(context, PayActivity.class);
        intent.putExtra("fare", tvFare.getText().toString());
        intent.putExtra("all", tvAll.getText().toString());
        intent.putExtra("total", "" + total);
        intent.putExtra("select", select);
        intent.putExtra("ctype", ctype);
        intent.putExtra("type", type);
        intent.putExtra("fare", fare);
        //商品1
        Map<String, String> map1 = new HashMap<>();
        map1.put("name", tvProduct.getText().toString());
        map1.put("logo", bean.getLOGO());
        map1.put("specs", tvSpecs.getHint().toString());
        map1.put("num", etNum.getText().toString());
        map1.put("money", tvMoney.getText().toString());
        map1.put("one", product + "");
        intent.putExtra("p", (Serializable) map1);
        //商品2
        Map<String, String> map2 = new HashMap<>();
        map2.put("name", tvChooseName.getText().toString());
        map2.put("logo", goodsBean.getLOGO());
        map2.put("specs", tvChooseSpecs.getHint().toString());
        map2.put("num", etChooseNum.getText().toString());
        map2.put("money", tvChooseMoney.getText().toString());
        map2.put("one", cproduct + "");

        intent.putExtra("c", (Serializable) map2);

        // Started for a result with code 1002, so a completed payment can finish this page.
        startActivityForResult(intent, 1002);
    }

    /**
     * Worked example: product 12.5 with quantity 2 gives 25.0, and add-on 3.1 with quantity 1
     * gives 3.1. With select "0" the goods total is 28.1, and adding freight 5.0 makes total 33.1.
     * With select "1" the add-on is still priced on screen but left out, giving 30.0.
     */
    private void sum() {
        double price = mul(product, Integer.parseInt(etNum.getText().toString()));
        double cprice = mul(cproduct, Integer.parseInt(etChooseNum.getText().toString()));
        tvMoney.setText("¥ " + price);
        tvChooseMoney.setText("¥ " + cprice);
        tvFare.setText("¥ " + fare);
        if (select.equals("0")) {
            price = add(price, cprice);
        }
        tvAllmoney.setText("¥ " + price);
        // total includes freight, while tvAllmoney shows the goods only.
        total = add(price, fare);
        tvTotal.setText("¥ " + total);
        tvAll.setText("¥ " + total);
    }

    /**
     * Multiplies through BigDecimal values built from the decimal text of each number, so 0.1
     * times 3 yields 0.3 instead of the plain double result 0.30000000000000004.
     */
    public static double mul(double v1, int v2) {
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.multiply(b2).doubleValue();
    }

    /**
     * Adds the same way, so 0.1 plus 0.2 yields 0.3; because the parameters are boxed Doubles, a
     * null argument throws when it is unboxed for Double.toString.
     */
    public static double add(Double v1, Double v2) {
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.add(b2).doubleValue();
    }
}
