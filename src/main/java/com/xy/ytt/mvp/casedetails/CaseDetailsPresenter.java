/*
 * Runs the case-details screen: it loads a case, its course records and its tags, and carries out
 * delete and share actions. Callers set the public id, and optionally order, before calling
 * anything, because every request sends id. casesDetail starts courseSearch when it succeeds, and
 * each successful load passes its data to the attached view. Menu and dialog choices arrive as
 * messages on handler, which maps each code to a screen launch, a share request, the delete dialog
 * or the recycle call that closes the activity.
 */
package com.xy.ytt.mvp.casedetails;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.xy.ytt.base.BaseBean;
import com.xy.ytt.base.BasePresenter;
import com.xy.ytt.dialog.CaseDeleteDialog;
import com.xy.ytt.mvp.mytips.TipsBean;
import com.xy.ytt.mvp.selectgroup.SelectGroupActivity;
import com.xy.ytt.network.ApiCallBack;
import com.xy.ytt.ui.activity.SelectOneFriendActivity;
import com.xy.ytt.utils.LogUtils;
import com.xy.ytt.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

/*
 *病例详情
 */
public class CaseDetailsPresenter extends BasePresenter<CaseDetailsView> {
    /**
     * Case id sent with every request and passed to the screens that handler launches; it must be
     * set before the first call.
     */
    public String id;
    /**
     * Sort value sent as ORDER by courseSearch; it starts at "0", and changing it affects only
     * later calls.
     */
    public String order = "0";
    /**
     * Case name saved by the last successful casesDetail and shown by the delete dialog; it is
     * null until that load succeeds.
     */
    private String name;
    private Activity context;

    public CaseDetailsPresenter(CaseDetailsView view, Activity context) {
        attachView(view);
        this.context = context;
    }

    public void casesDetail() {
        subscribe(apiService.casesDetail(id), new ApiCallBack<CaseDetailsBean>() {
            @Override
            public void onSuccess(CaseDetailsBean model) {
                // Saves the name first so a later delete dialog can show it, then fills the view,
                // and only after that loads the course records.
                name = model.getData().getNAME();
                view.setDetails(model.getData());
                courseSearch();
            }

            @Override
            public void onFail(String msg) {
                ToastUtils.toast(msg);
            }
        });
    }

    public void courseSearch() {
        Map<String, String> map = new HashMap<>();
        // Page 1 with showCount 9999 asks for one page of up to 9999 records, so the whole list
        // comes back in a single response.
        map.put("currentPage", "1");
        map.put("showCount", "9999");
        map.put("ORDER", order);
        map.put("CASES_ID", id);
        subscribe(apiService.courseSearch(map), new ApiCallBack<CaseRecordBean>() {
            @Override
            public void onSuccess(CaseRecordBean model) {
                view.setList(model.getData().getCOURSE());
            }

            @Override
            public void onFail(String msg) {
                ToastUtils.toast(msg);
            }
        });
    }

    public void flagsFindByCasesId() {
        Map<String, String> map = new HashMap<>();
        map.put("CASES_ID", id);
        map.put("currentPage", "1");
        map.put("showCount", "9999");
        subscribe(apiService.flagsFindByCasesId(map), new ApiCallBack<TipsBean>() {
            @Override
            public void onSuccess(TipsBean model) {
                view.setTips(model.getData().getResult_list());
            }

            @Override
            public void onFail(String msg) {
            }
        });
    }

    public void casesToRecycle() {
        subscribe(apiService.casesToRecycle(id), new ApiCallBack<BaseBean>() {
            @Override
            public void onSuccess(BaseBean model) {
                ToastUtils.toast("删除成功");
                // Result code 1001 reaches the launching activity, and the activity closes right
                // after the case is moved.
                context.setResult(1001);
                context.finish();
            }

            @Override
            public void onFail(String msg) {
                ToastUtils.toast(msg);
            }
        });
    }

    public void share(String source) {
        Map<String, String> map = new HashMap<>();
        map.put("CASES_ID", id);
        map.put("SOURCE", source);
        map.put("SHAREMAN_ID", "");
        subscribe(apiService.casesShare(map), new ApiCallBack<BaseBean>() {
            @Override
            public void onSuccess(BaseBean model) {
                ToastUtils.toast("分享成功");
            }

            @Override
            public void onFail(String msg) {
                LogUtils.e(msg);
                ToastUtils.toast(msg);
            }
        });
    }

    /**
     * Created with the no-argument Handler constructor, so it runs on the looper of the thread
     * that builds the presenter. Codes 3002 and 2003 share one branch, as do 3003 and 2004. Code
     * 3004 opens a delete dialog that receives this handler and can post codes back to it. Code
     * 4001 calls casesToRecycle, and unknown codes do nothing.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 2001:
                    Intent intent = new Intent(context, SelectOneFriendActivity.class);
                    intent.putExtra("id", id);
                    context.startActivity(intent);
                    break;
                case 2002:
                    Intent intent2 = new Intent(context, SelectGroupActivity.class);
                    intent2.putExtra("id", id);
                    context.startActivity(intent2);
                    break;
                case 3002:
                case 2003:
                    share("3");
                    break;
                case 3003:
                case 2004:
                    share("4");
                    break;
                case 3004:
                    new CaseDeleteDialog(context, handler, name).builder().show();
                    break;
                case 4001:
                    casesToRecycle();
                    break;
            }
        }
    };
}
