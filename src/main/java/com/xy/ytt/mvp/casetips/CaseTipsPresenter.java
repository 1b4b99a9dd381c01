/*
 * Presenter for the case tag screen. flagsFindByCasesId fetches the tags bound to the case in id
 * and passes them to the view, and flagsBindDel removes one binding and then fetches again.
 */
package com.xy.ytt.mvp.casetips;

import android.app.Activity;

import com.xy.ytt.base.BaseBean;
import com.xy.ytt.base.BasePresenter;
import com.xy.ytt.mvp.mytips.MyTipsView;
import com.xy.ytt.mvp.mytips.TipsBean;
import com.xy.ytt.network.ApiCallBack;
import com.xy.ytt.utils.LogUtils;
import com.xy.ytt.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

public class CaseTipsPresenter extends BasePresenter<MyTipsView> {
    /**
     * The activity must set this before calling flagsFindByCasesId, because it is sent as
     * CASES_ID.
     */
    public String id;
    private Activity activity;

    public CaseTipsPresenter(Activity activity, MyTipsView view) {
        attachView(view);
        this.activity = activity;
    }

    public void flagsFindByCasesId() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("CASES_ID", id);
        params.put("currentPage", "1");
        // One page of up to 9999 entries is requested, so the whole tag list arrives in one call.
        params.put("showCount", "9999");
        subscribe(apiService.flagsFindByCasesId(params), new ApiCallBack<TipsBean>() {
            @Override
            public void onSuccess(TipsBean o) {
                view.setTips(o.getData().getResult_list());
            }

            @Override
            public void onFail(String msg) {
                ToastUtils.toast(msg);
                LogUtils.e(msg);
            }
        });
    }

    public void flagsBindDel(String id) {
        subscribe(apiService.flagsBindDel(id), new ApiCallBack<BaseBean>() {
            @Override
            public void onSuccess(BaseBean baseBean) {
                // Result 1001 is set so the calling screen learns of a change even when only a
                // delete happened.
                activity.setResult(1001);
                ToastUtils.toast("删除成功");
                flagsFindByCasesId();
            }

            @Override
            public void onFail(String msg) {
                ToastUtils.toast(msg);
                view.stopLoading();
            }
        });
    }

}
