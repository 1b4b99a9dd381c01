/*
 * Shows a page from the "link" intent extra in a WebView with JavaScript and zoom enabled, and
 * when it opens, marks the related stored message as read on the server. If the "share" extra is
 * "1", the base activity's action button is shown; tapping it opens ColmunShareDialog, which is
 * given this activity's Handler. A handler message with what equal to 9999 then sends the same
 * link as a web-page share through the app-wide WeChat API object. The inner presenter reads the
 * activity's id and userId directly, so initView must have stored id before noReadEdit runs.
 */
package com.xy.ytt.ui.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.xy.ytt.R;
import com.xy.ytt.base.BaseActivity;
import com.xy.ytt.base.BaseBean;
import com.xy.ytt.base.BasePresenter;
import com.xy.ytt.base.EmptyView;
import com.xy.ytt.base.MessageEvent;
import com.xy.ytt.base.MyApplication;
import com.xy.ytt.db.MessageTable;
import com.xy.ytt.dialog.ColmunShareDialog;
import com.xy.ytt.network.ApiCallBack;
import com.xy.ytt.ui.bean.MyMessageBean;
import com.xy.ytt.utils.ToastUtils;
import com.xy.ytt.utils.Utils;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class ColmunWebViewActivity extends BaseActivity<ColmunWebViewActivity.ColmunWebViewPresenter> implements EmptyView {

    @BindView(R.id.webView)
    WebView webView;

    private String id;

    private String link;

    private String share;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview, "");
        ButterKnife.bind(this);
    }

    @Override
    protected ColmunWebViewPresenter createPresenter() {
        return new ColmunWebViewPresenter(this);
    }

    @Override
    public void startLoading(String loadingText) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void doing() {
        new ColmunShareDialog(context,handler).builder().show();
    }

    /**
     * Only messages with what == 9999 are handled; any other message is ignored.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if (msg.what==9999){
                WXWebpageObject webpage = new WXWebpageObject();
                webpage.webpageUrl = link;
                WXMediaMessage msg1 = new WXMediaMessage(webpage);
                // The share title comes from the "title" extra, not from the loaded page.
                msg1.title = getIntent().getStringExtra("title");
                Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.drawable.logo);
                // The app logo is compressed to bytes to serve as the thumbnail; the true argument
                // is passed to the helper along with the bitmap.
                msg1.thumbData = Utils.bmpToByteArray(thumb, true);
                SendMessageToWX.Req req = new SendMessageToWX.Req();
                // Gives each request a distinct transaction string so replies can be told apart.
                req.transaction = buildTransaction("webpage");
                req.message = msg1;
                // Targets a chat session rather than another sharing scene.
                req.scene = SendMessageToWX.Req.WXSceneSession;
                MyApplication.mWxApi.sendReq(req);
            }
        }
    };

    private String buildTransaction(final String type) {
        // A type of "webpage" yields "webpage" followed by the current millisecond count; a null
        // type yields only the digits.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    @Override
    protected void initView() {
        id = getIntent().getStringExtra("id");
        share = getIntent().getStringExtra("share");
        link = getIntent().getStringExtra("link");
        // Comparing from the literal side makes a missing "share" extra leave the button hidden
        // instead of throwing.
        if ("1".equals(share)){
            getDoingView().setText("分享");
            getDoingView().setVisibility(View.VISIBLE);
        }
        webView.getSettings().setJavaScriptEnabled(true);
        //设置允许js访问
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(false);
        //缩放
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        webView.loadUrl(link);
        // Runs after id is read above, because the presenter looks the message up by that id.
        presenter.noReadEdit();
    }

    /**
     * Non-static inner class, so it reads the activity's id and userId fields directly.
     */
    class ColmunWebViewPresenter extends BasePresenter<EmptyView>{

        public ColmunWebViewPresenter(EmptyView view) {
            attachView(view);
        }

        public void noReadEdit(){
            // Looks up the locally stored message by the id this screen was opened with.
            MyMessageBean bean = MessageTable.getInstance().queryById(id);
            // With no local record, no request is sent and nothing is marked read.
            if (bean==null)
                return;
            Map<String,String> map = new HashMap<>();
            map.put("DOCTOR_ID",userId);
            map.put("TYPE",bean.getTYPE());
            map.put("RELATE_ID",bean.getRELATE_ID());
            map.put("MDG_ID",bean.getMDG_ID());
            subscribe(apiService.noReadEdit(map),new ApiCallBack<BaseBean>() {
                @Override
                public void onSuccess(BaseBean bean) {
                    // Posts a GETMESSAGE event so subscribers can refresh their message data after
                    // the read status changes.
                    EventBus.getDefault().post(new MessageEvent(MessageEvent.GETMESSAGE));
                }

                @Override
                public void onFail(String msg) {
                    ToastUtils.toast(msg);
                }
            });
        }
    }
}
