/*
 * Loads the user's orders page by page through apiService.productOrderSearch, keeps every loaded
 * order in its own list, and pushes that list to OrderListView. handler is shared with
 * OrderListAdapter and the confirmation dialog. Message 1000 stores an order id and opens the
 * dialog, and 9999 sends the return request for that id and then reloads page 1. Message 1001
 * opens payment and 1003 opens order details, both with request code 1001, and 1002 opens a chat.
 * Message positions index this list, which setList copies into the activity's list.
 */
package com.xy.ytt.mvp.orderlist;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.xy.ytt.base.AppConfig;
import com.xy.ytt.base.BaseBean;
import com.xy.ytt.base.BasePresenter;
import com.xy.ytt.chat.ui.ChatActivity;
import com.xy.ytt.dialog.AllDialog;
import com.xy.ytt.mvp.pay.PayOrderActivity;
import com.xy.ytt.network.ApiCallBack;
import com.xy.ytt.ui.activity.OrderDetailsActivity;
import com.xy.ytt.utils.LogUtils;
import com.xy.ytt.utils.ToastUtils;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderListPresenter extends BasePresenter<OrderListView> {

    /**
     * Next page that load-more will request; a successful refresh sets it to 2.
     */
    private int currentPage=1;
    /**
     * All orders loaded since the last refresh; handler messages index it by row position.
     */
    private List<OrderListBean> list = new ArrayList<>();
    /**
     * Set by message 1000 and read by orderReturn on 9999, so a 9999 acts on the order chosen by
     * the last 1000.
     */
    private String orderId;//请求退货需要订单id

    private Activity activity;//跳转用


    public OrderListPresenter(Activity activity, OrderListView view) {
        attachView(view);
        this.activity=activity;
    }


    /**
     * 订单查询
     * @param type "onRefresh" 刷新 或 "onLoadMore" 加载更多
     */
    public void productOrderSearch(final String type){

        // A refresh always asks for page 1, whatever currentPage holds. For example, after a
        // refresh currentPage is 2, so load-more requests page 2 and moves to 3 on success.
        int page=currentPage;
        if (type.equals("onRefresh")){
            page=1;
        }

        Map<String, String> map = new HashMap<>();
        // Values go into the form map as strings, so the page number is concatenated with "".
        map.put("currentPage", page+"");
        map.put("showCount", AppConfig.SIZE);
        map.put("DOCTOR_ID", userId);
        map.put("HOSPITAL_ID", "");

        subscribe(apiService.productOrderSearch(map), new ApiCallBack<OrderListBean>() {
            @Override
            public void onSuccess(OrderListBean model) {
                int totalPage = model.getData().getTotalPage();
                List<OrderListBean> result_list = model.getData().getResult_list();

                // A refresh replaces every loaded order with page 1.
                if (type.equals("onRefresh")){
                    list.clear();
                    list.addAll(result_list);

                    // The next load-more must request page 2, since page 1 is now loaded.
                    currentPage=2;

                    view.setList(list);
                    view.stopLoading();
                }

                if (type.equals("onLoadMore")){
                    // The requested page is appended while it exists (currentPage <= totalPage); past the
                    // last page the footer shows that there is no more data.
                    if (currentPage <= totalPage){
                        // Example with totalPage 3: page 3 arrives with currentPage 3, is
                        // appended, and currentPage becomes 4. The next load-more still requests
                        // page 4, but 4 > 3, so that response is dropped.
                        currentPage++;
                        list.addAll(result_list);

                        view.setList(list);
                        view.stopLoading();
                    }else {
                        view.stopWithNoDate();
                    }

                }

            }
            @Override
            public void onFail(String message) {
                ToastUtils.toast(message);
                LogUtils.e("productOrderSearch="+message);
                // currentPage is left unchanged on failure, so the next load-more asks for the
                // same page again.
                view.stopLoading();
            }
        });
    }


    /**
     * 申请退货
     */
    private void orderReturn(){

        subscribe(apiService.orderReturn(orderId), new ApiCallBack<BaseBean>() {
            @Override
            public void onSuccess(BaseBean model) {
                ToastUtils.toast("提交成功");
                // Reloading page 1 shows the order's new status after the return request.
                productOrderSearch("onRefresh");
            }
            @Override
            public void onFail(String message) {
                ToastUtils.toast(message);
                LogUtils.e("orderReturn="+message);
            }
        });

    }


    /**
     * The Handler takes the Looper of the thread that constructs the presenter, and every message
     * handled here runs on that thread.
     */
    public Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (msg.what == 1000) {//申请退货

                // arg1 is the row position sent by the adapter; the id is kept in orderId for the
                // later 9999 message.
                orderId=list.get(msg.arg1).getPRODUCT_ORDER_ID();

                // The dialog gets this handler; orderId stays set until a 9999 message triggers
                // orderReturn.
                new AllDialog(activity, handler).builder("是否确认申请退款？").show();
            }

            if (msg.what == 9999) {//确认申请退货
                orderReturn();
            }

            if (msg.what == 1001) {//购买

                OrderListBean bean = list.get(msg.arg1);

                Intent intent = new Intent(activity, PayOrderActivity.class);
                intent.putExtra("id",bean.getPRODUCT_ORDER_ID());
                intent.putExtra("fare", ""+bean.getEXPRESS_PRICE());
                // "all" is the amount without shipping, for example 105.5 - 5.5 = 100.0. Every
                // amount is sent as a string made with "" + double.
                intent.putExtra("all",""+subtract(bean.getORDER_AMOUNT(),bean.getEXPRESS_PRICE()));
                intent.putExtra("total",""+bean.getORDER_AMOUNT());
                intent.putExtra("orderId",bean.getPRODUCT_ORDER_ID());

                Map map  = new HashMap();
                // Requires at least one product in the order, because get(0) is read without a
                // size check.
                map.put("name",bean.getProduct_list().get(0).getPRODUCT_NAME());
                map.put("logo",bean.getProduct_list().get(0).getLOGO());
                map.put("specs",bean.getProduct_list().get(0).getTYPE_NAME());
                map.put("num",bean.getProduct_list().get(0).getQUANITY());
                map.put("money",bean.getProduct_list().get(0).getPRICE_SUM());
                map.put("one",bean.getProduct_list().get(0).getPRICE());
                intent.putExtra("p",(Serializable) map);

                if (bean.getProduct_list().size()>1){
                    // "select" is "0" when a second product map "c" is sent and "1" when only "p"
                    // is present.
                    intent.putExtra("select","0");

                    Map map2  = new HashMap();
                    map2.put("name",bean.getProduct_list().get(1).getPRODUCT_NAME());
                    map2.put("logo",bean.getProduct_list().get(1).getLOGO());
                    map2.put("specs",bean.getProduct_list().get(1).getTYPE_NAME());
                    map2.put("num",bean.getProduct_list().get(1).getQUANITY());
                    map2.put("money",bean.getProduct_list().get(1).getPRICE_SUM());
                    map2.put("one",bean.getProduct_list().get(1).getPRICE());
                    intent.putExtra("c",(Serializable) map2);

                }else {
                    intent.putExtra("select","1");
                }
                // Request code 1001 matches the check in OrderListActivity.onActivityResult, which
                // reloads page 1.
                activity.startActivityForResult(intent,1001);

            }

            if (msg.what == 1002) {//售后服务

                Intent intent = new Intent(activity, ChatActivity.class);
                // Every order opens a chat with the same fixed contact.
                intent.putExtra("userId", "yttkefu001");
                intent.putExtra("name", "客服");
                intent.putExtra("chatType", 1);
                activity.startActivity(intent);

            }

            if (msg.what == 1003) {//item
                OrderListBean bean = list.get(msg.arg1);
                Intent intent = new Intent(activity, OrderDetailsActivity.class);
                // The whole order, including its product list, is passed to the details screen.
                intent.putExtra("bean", bean);
                activity.startActivityForResult(intent,1001);
            }
        }
    };


    /**
     * double数字相减
     */
    public static  double subtract(Double v1, Double v2) {
        // Using Double.toString instead of new BigDecimal(v1) works on the short decimal form: 0.3
        // - 0.1 gives 0.2, not 0.19999999999999998. A null argument fails on unboxing.
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.subtract(b2).doubleValue();
    }


}
