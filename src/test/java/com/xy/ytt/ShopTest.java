/*
 * Robolectric tests for the shop flow: the product page and its share sheet, the order form with
 * its amounts and checks, the pay screens, the order list with refunds, and the pay success
 * screen. Helpers chain screens the way a user reaches them, waiting for each screen's data before
 * returning it, and nextForResult keeps the started intent so results can later be replayed with
 * receiveResult. Orders are checked against the orders rows filtered by the signed-in doctor;
 * placeOrder leaves one unpaid order, which a test can mark paid by editing its row before tapping
 * pay again.
 */
package com.xy.ytt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSONObject;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.xy.ytt.base.MyApplication;
import com.xy.ytt.chat.ui.ChatActivity;
import com.xy.ytt.mvp.choosegoods.ChooseGoodsActivity;
import com.xy.ytt.mvp.choosegoods.GoodsBean;
import com.xy.ytt.mvp.gooddetails.GoodDetailsActivity;
import com.xy.ytt.mvp.main.MainActivity;
import com.xy.ytt.mvp.orderlist.OrderListActivity;
import com.xy.ytt.mvp.pay.PayActivity;
import com.xy.ytt.mvp.pay.PayOrderActivity;
import com.xy.ytt.ui.activity.OrderAddressActivity;
import com.xy.ytt.ui.activity.OrderDetailsActivity;
import com.xy.ytt.ui.activity.PaySuccessActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** Section I: the product page and its share sheet, ordering, my orders, the pay success screen. */
public class ShopTest extends AppTest {

    private static Fragment mine(MainActivity main) {
        click(main, R.id.ll_mine);
        // The fragment is read after the tab click so its view is in place for the callers.
        return (Fragment) field(main, "mineFragment");
    }

    /** Mine tab -> 购买设备: the product page, once its product has loaded. */
    private static ChooseGoodsActivity productPage(MainActivity main) {
        mine(main).getView().findViewById(R.id.ll_buy).performClick();
        ChooseGoodsActivity page = next(main, ChooseGoodsActivity.class);
        // The page counts as ready once its bean field is set, which happens when the product
        // arrives.
        waitFor(() -> field(page, "bean") != null);
        return page;
    }

    /** The product page's buy button -> the order form, once its specs and add-on have loaded. */
    private static GoodDetailsActivity orderForm(MainActivity main) {
        ChooseGoodsActivity page = productPage(main);
        click(page, R.id.tv_buy);
        GoodDetailsActivity form = next(page, GoodDetailsActivity.class);
        // The add-on price label reads ¥ 39.0 once specs and add-on have loaded, so no button is
        // pressed before the amounts exist.
        waitFor(() -> "¥ 39.0".equals(text(form, R.id.tv_choose_money)));
        return form;
    }

    /** Screen from -> the screen it started for a result (the start is taken off both of Robolectric's lists). */
    private static <T extends Activity> T nextForResult(Activity from, Class<T> cls, Intent[] opened) {
        waitFor(() -> true);
        // The intent goes into opened[0] so the caller can later pass it to receiveResult; the
        // class check fails fast if another screen was started.
        opened[0] = shadowOf(from).getNextStartedActivityForResult().intent;
        assertEquals(cls.getName(), opened[0].getComponent().getClassName());
        // Clearing the plain started list keeps a later next call from picking up this same start.
        shadowOf(from).clearNextStartedActivities();
        return Robolectric.buildActivity(cls, opened[0]).setup().get();
    }

    private static List<JSONObject> orders() {
        List<JSONObject> l = new ArrayList<>();
        for (JSONObject o : server.rows("orders")) {
            // Rows of other doctors are skipped, so counts cover only this user's orders.
            if (userId().equals(o.getString("DOCTOR_ID"))) l.add(o);
        }
        return l;
    }

    private static JSONObject order(String id) {
        for (JSONObject o : orders()) {
            if (id.equals(o.getString("PRODUCT_ORDER_ID"))) return o;
        }
        throw new AssertionError(id);
    }

    /** One device and the add-on ordered and sent to the billing stand-in (unpaid); returns the pay screen. */
    private static PayActivity placeOrder(MainActivity main) {
        // The receiver as OrderAddressActivity stores it (the order test fills it through that screen).
        for (String k : new String[]{"ordername", "orderphone", "orderaddress", "orderdetails"}) {
            // orderphone gets a phone number and the other three keys the same name text, which
            // the form accepts as a filled address.
            MyApplication.getInstance().setStringValue(k, k.equals("orderphone") ? "13900001111" : "王医生");
        }
        GoodDetailsActivity form = orderForm(main);
        click(form, R.id.img_agree);
        click(form, R.id.tv_buy);
        PayActivity pay = nextForResult(form, PayActivity.class, new Intent[1]);
        // Counting right before the pay tap shows that this tap created the order row; the button
        // label change marks the unpaid answer.
        int before = orders().size();
        click(pay, R.id.tv_buy);
        waitFor(() -> "重新支付".equals(text(pay, R.id.tv_buy)));
        assertEquals(before + 1, orders().size());
        return pay;
    }

    private static String lastOrder() {
        // Takes the last of this user's rows, which these tests treat as the order just placed.
        return orders().get(orders().size() - 1).getString("PRODUCT_ORDER_ID");
    }

    @Test
    public void productPageOpensTheOrderFormAndSharesToWeChat() {
        ChooseGoodsActivity page = productPage(signIn());

        // WeChat is not installed here: the app's own answer, no share sheet.
        page.getDoingView().performClick();
        // Without an installed IWXAPI the share tap ends in the not-installed toast; the latest
        // dialog is either absent or not the share sheet.
        waitForToast("您还未安装微信客户端");
        Dialog latest = ShadowDialog.getLatestDialog();
        assertTrue(latest == null || !texts(latest.getWindow().getDecorView()).contains("分享到"));

        List<BaseReq> sent = new ArrayList<>();
        // ContactsTest supplies the API object that records requests into sent; it must be in
        // MyApplication.mWxApi before the next tap.
        MyApplication.mWxApi = ContactsTest.weChat(sent);
        // Item 0 of the sheet sends to a chat (WXSceneSession) and item 1 to the timeline, one
        // request per pass, so sent ends with 2 in that order.
        for (int i = 0; i < 2; i++) {
            page.getDoingView().performClick();
            Dialog sheet = ShadowDialog.getLatestDialog();
            assertTrue(texts(sheet.getWindow().getDecorView()).startsWith("分享到\n微信好友\n微信朋友圈\n"));
            tap(((ViewGroup) sheet.findViewById(R.id.ll_items)).getChildAt(i).findViewById(R.id.tv_name));
        }
        assertEquals(2, sent.size());
        SendMessageToWX.Req chat = (SendMessageToWX.Req) sent.get(0), moments = (SendMessageToWX.Req) sent.get(1);
        assertEquals(SendMessageToWX.Req.WXSceneSession, chat.scene);
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, moments.scene);
        assertEquals("示例安全小天使", chat.message.title);
        assertEquals("http://admin.shop.example/base/login/websys/share", ((WXWebpageObject) moments.message.mediaObject).webpageUrl);

        click(page, R.id.tv_buy);
        GoodDetailsActivity form = next(page, GoodDetailsActivity.class);
        // The form gets the loaded product as a serialized extra; id g1 shows the page passed on
        // what it loaded.
        assertEquals("g1", ((GoodsBean) form.getIntent().getSerializableExtra("bean")).getPRODUCT_ID());
    }

    @Test
    public void orderRefusesMissingFieldsComputesAmountsAndStaysUnpaid() {
        GoodDetailsActivity form = orderForm(signIn());
        assertEquals("¥ 248.0", text(form, R.id.tv_total)); // 199 + the add-on 39 + freight 10
        // tv_add raises the quantity to 2 and item 1 picks the variant at 209: goods 2 × 209 =
        // 418, plus add-on 39 gives 457, plus freight 10 gives 467.
        click(form, R.id.tv_add);
        ((ListView) form.findViewById(R.id.listview)).performItemClick(null, 1, 1); // 蓝色 at 209
        assertEquals("¥ 418.0", text(form, R.id.tv_money));
        assertEquals("¥ 457.0", text(form, R.id.tv_allmoney));
        assertEquals("¥ 10.0", text(form, R.id.tv_fare));
        assertEquals("¥ 467.0", text(form, R.id.tv_total));

        // Checks run in order, agreement first and address second, so each toast shows only once
        // the earlier condition is met.
        click(form, R.id.tv_buy);
        waitForToast("请先阅读并接受《示例团购用户协议》");
        click(form, R.id.img_agree);
        click(form, R.id.tv_buy);
        waitForToast("请先填写收货地址信息");

        Intent[] opened = new Intent[1];
        click(form, R.id.rl_address);
        OrderAddressActivity address = nextForResult(form, OrderAddressActivity.class, opened);
        click(address, R.id.tv_sure);
        waitForToast("请填写收货人");
        type(address, R.id.et_name, "王医生");
        // Seven digits are refused as a phone number; the eleven-digit number passes and the
        // address check comes next.
        type(address, R.id.et_phone, "1390000");
        click(address, R.id.tv_sure);
        waitForToast("请填写正确的手机号");
        type(address, R.id.et_phone, "13900001111");
        click(address, R.id.tv_sure);
        waitForToast("请填写收货地址");
        click(address, R.id.ll_address);
        // Confirming the region dialog with its default selection fills the region label; the
        // detail field then completes the form and the screen finishes with its result.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        waitFor(() -> "北京市北京市东城区".equals(text(address, R.id.tv_address)));
        type(address, R.id.et_details, "长安街1号");
        click(address, R.id.tv_sure);
        assertTrue(address.isFinishing());
        // Replaying the address screen's result fills the receiver on the order form.
        shadowOf(form).receiveResult(opened[0], shadowOf(address).getResultCode(), shadowOf(address).getResultIntent());
        assertEquals("王医生", text(form, R.id.tv_name));

        click(form, R.id.tv_buy);
        PayActivity pay = nextForResult(form, PayActivity.class, opened);
        assertEquals("¥ 457.0", text(pay, R.id.tv_allmoney));
        assertEquals("¥ 10.0", text(pay, R.id.tv_fare));
        assertEquals("¥ 467.0", text(pay, R.id.tv_total));
        click(pay, R.id.tv_buy);
        waitForToast("订单未支付");
        assertEquals("重新支付", text(pay, R.id.tv_buy));
        // The single order row holds the full total, the region joined with the detail address,
        // and a product_list of two entries for the device and the add-on.
        JSONObject order = orders().get(0);
        assertEquals(1, orders().size());
        assertEquals("467.0", order.getString("ORDER_AMOUNT"));
        assertEquals("北京市北京市东城区长安街1号", order.getString("ADDRESS"));
        assertEquals(2, order.getJSONArray("product_list").size());

        pay.finish();
        // Delivering the pay screen's result code with no data makes the order form finish too.
        shadowOf(form).receiveResult(opened[0], shadowOf(pay).getResultCode(), null);
        assertTrue(form.isFinishing());
    }

    @Test
    public void myOrdersPayAnUnpaidOneRefundAPaidOneAndContactService() {
        MainActivity main = signIn();
        placeOrder(main);
        placeOrder(main);
        String paid = lastOrder();
        // The billing stand-in never takes a payment: the test marks the second order paid on the server.
        order(paid).put("ORDER_STATUS", "1");

        mine(main).getView().findViewById(R.id.ll_order).performClick();
        OrderListActivity screen = next(main, OrderListActivity.class);
        ListView list = (ListView) field(screen, "listview"); // under the loading skeleton until the list arrives
        // Both orders must arrive before rows are built; the paid order shows as row 0 and the
        // unpaid one as row 1.
        waitFor(() -> list.getAdapter().getCount() == 2);
        assertTrue(texts(list.getAdapter().getView(0, null, list)).contains("待发货"));
        // The unpaid row's view is built once and reused below for its pay and service buttons.
        View unpaidRow = list.getAdapter().getView(1, null, list);
        assertTrue(texts(unpaidRow).contains("未支付"));
        // a paid order offers a refund from the list; an unpaid one does not
        assertEquals(View.VISIBLE, list.getAdapter().getView(0, null, list).findViewById(R.id.tv_return).getVisibility());
        assertEquals(View.GONE, unpaidRow.findViewById(R.id.tv_return).getVisibility());

        Intent[] opened = new Intent[1];
        list.getAdapter().getView(0, null, list).performClick();
        OrderDetailsActivity details = nextForResult(screen, OrderDetailsActivity.class, opened);
        // Status, total 248.0 (199 + 39 + 10) and the order number from the row are shown on the
        // detail screen.
        assertEquals("待发货", text(details, R.id.tv_status));
        assertEquals("248.0", text(details, R.id.tv_total));
        assertEquals(order(paid).getString("ORDER_NO"), text(details, R.id.tv_ordernum));
        // The refund needs the confirm dialog; afterwards the row's status is 6 and the screen
        // finishes, and its result makes the list reload row 0.
        click(details, R.id.tv_return);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        waitFor(details::isFinishing);
        assertEquals("6", order(paid).getString("ORDER_STATUS"));
        shadowOf(screen).receiveResult(opened[0], shadowOf(details).getResultCode(), null);
        waitFor(() -> texts(list.getAdapter().getView(0, null, list)).contains("用户申请退货"));

        // PayOrderActivity pays an existing order; with no payment taken it shows the unpaid toast
        // again.
        unpaidRow.findViewById(R.id.tv_buy).performClick();
        PayOrderActivity pay = nextForResult(screen, PayOrderActivity.class, opened);
        assertEquals("¥ 248.0", text(pay, R.id.tv_total));
        click(pay, R.id.tv_buy);
        waitForToast("订单未支付");

        tap(unpaidRow.findViewById(R.id.tv_service));
        ChatActivity chat = next(screen, ChatActivity.class);
        // The service button opens a chat whose userId extra is a fixed service account.
        assertEquals("yttkefu001", chat.getIntent().getStringExtra("userId"));
    }

    @Test
    public void paidOrderShowsTheSuccessScreenWhichOpensMyOrders() {
        PayActivity pay = placeOrder(signIn());
        // The billing stand-in never takes a payment: the test marks the order paid on the server.
        order(lastOrder()).put("ORDER_STATUS", "1");
        // With the row marked paid, the pay tap finishes the screen with result code 1001 and
        // starts the success screen.
        click(pay, R.id.tv_buy);
        waitFor(pay::isFinishing);
        assertEquals(1001, shadowOf(pay).getResultCode());
        PaySuccessActivity done = next(pay, PaySuccessActivity.class);
        // The orders button finishes the success screen and opens the order list.
        click(done, R.id.tv_order);
        assertTrue(done.isFinishing());
        next(done, OrderListActivity.class);
    }
}
