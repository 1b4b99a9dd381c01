/*
 * Shows one product's images in a vertical list and lets the user open its detail screen or share
 * a fixed web page to WeChat. On startup the presenter's productSearch request runs, and its
 * result reaches setList. setList keeps only the first product in bean, feeds that product's image
 * list to ChooseGoodsAdapter and shows the buy button. The buy button forwards bean to
 * GoodDetailsActivity, and the title-bar action opens ShareDialog, whose choice comes back through
 * handler as a message code. Fields bound by ButterKnife are usable only after the bind call in
 * onCreate.
 */
package com.xy.ytt.mvp.choosegoods;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.xy.ytt.R;
import com.xy.ytt.base.BaseActivity;
import com.xy.ytt.base.MyApplication;
import com.xy.ytt.dialog.ShareDialog;
import com.xy.ytt.mvp.gooddetails.GoodDetailsActivity;
import com.xy.ytt.ui.bean.FileBean;
import com.xy.ytt.utils.ToastUtils;
import com.xy.ytt.utils.Utils;

import java.util.List;

public class ChooseGoodsActivity extends BaseActivity<ChooseGoodsPresenter> implements ChooseGoodsView {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_buy)
    TextView tvBuy;

    private ChooseGoodsAdapter adapter;
    /**
     * Product shown on this screen; it stays null until setList receives a non-empty list, which
     * is why the buy button checks it.
     */
    private GoodsBean bean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choosegoods, "商品详情");
        getDoingView().setText("分享");
        getDoingView().setVisibility(View.VISIBLE);
        // Bind must follow setContentView, since it looks up recyclerView and tvBuy in the
        // inflated layout; until it runs both fields are null.
        ButterKnife.bind(this);
    }

    @Override
    public void doing() {
        // Stops with a toast when the WeChat client is missing, so the share dialog never opens in
        // that case.
        if (!MyApplication.mWxApi.isWXAppInstalled()) {
            ToastUtils.toast("您还未安装微信客户端");
            return;
        }
        // The dialog receives handler so that the option the user picks comes back as a message
        // handled below.
        new ShareDialog(context, handler).builder().show();
    }

    // 2001: share to a WeChat chat, 2002: share to WeChat moments
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Both branches build the same page link, title, description and logo thumbnail and
            // differ only in req.scene.
            if (msg.what == 2001) {
                WXWebpageObject webpage = new WXWebpageObject();
                webpage.webpageUrl = "http://admin.shop.example/base/login/websys/share";
                WXMediaMessage msg1 = new WXMediaMessage(webpage);
                msg1.title = "示例安全小天使";
                msg1.description = "邀你来，战风险！\n保安全，一起来！";
                Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.drawable.logo);
                msg1.thumbData = Utils.bmpToByteArray(thumb, true);

                SendMessageToWX.Req req = new SendMessageToWX.Req();
                req.transaction = buildTransaction("webpage");
                req.message = msg1;
                req.scene = SendMessageToWX.Req.WXSceneSession;
                MyApplication.mWxApi.sendReq(req);
            }
            if (msg.what == 2002) {
                WXWebpageObject webpage = new WXWebpageObject();
                webpage.webpageUrl = "http://admin.shop.example/base/login/websys/share";
                WXMediaMessage msg2 = new WXMediaMessage(webpage);
                msg2.title = "示例安全小天使";
                msg2.description = "邀你来，战风险！\n保安全，一起来！";
                Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.drawable.logo);
                msg2.thumbData = Utils.bmpToByteArray(thumb, true);

                SendMessageToWX.Req req = new SendMessageToWX.Req();
                req.transaction = buildTransaction("webpage");
                req.message = msg2;
                req.scene = SendMessageToWX.Req.WXSceneTimeline;
                MyApplication.mWxApi.sendReq(req);
            }
        }
    };

    /**
     * Appends the current time in milliseconds to the type so each request gets its own
     * transaction id, e.g. "webpage" at 1234 ms gives "webpage1234"; a null type yields the
     * timestamp alone.
     */
    private String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    @Override
    protected ChooseGoodsPresenter createPresenter() {
        return new ChooseGoodsPresenter(this, this);
    }

    @Override
    protected void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        // The search is asynchronous and its results arrive in setList, so a tap on the buy button
        // before then finds bean null.
        presenter.productSearch();
        tvBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bean == null) {
                    ToastUtils.toast("暂无商品信息");
                    return;
                }
                Intent intent = new Intent(context, GoodDetailsActivity.class);
                // This putExtra call compiles only because GoodsBean is Serializable or Parcelable
                // through its superclass.
                intent.putExtra("bean", bean);
                startActivity(intent);
            }
        });
    }

    @Override
    public void setList(List<GoodsBean> result_list) {
        // The presenter never passes null, so only the empty case needs handling; any products
        // after the first are ignored.
        if (result_list.size() > 0) {
            tvBuy.setVisibility(View.VISIBLE);
            bean = result_list.get(0);
            List<FileBean> fileBeans = bean.getCONSULTATION_RESULT_IMAGES();
            // getCONSULTATION_RESULT_IMAGES returns an empty list rather than null, so the adapter
            // can call size on it without a check.
            adapter = new ChooseGoodsAdapter(context, fileBeans);
            recyclerView.setAdapter(adapter);
        } else {
            tvBuy.setVisibility(View.GONE);
        }
    }

    /**
     * No loading indicator is shown while productSearch runs.
     */
    @Override
    public void startLoading(String msg) {

    }

    @Override
    public void stopLoading() {

    }

}
