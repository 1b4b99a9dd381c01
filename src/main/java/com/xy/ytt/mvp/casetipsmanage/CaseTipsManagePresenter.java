/*
 * Presenter for the tag picker. flagsFindByDoctorId loads every tag for userId from BasePresenter
 * into the view, and flagsBind binds a comma-joined set of tag ids to a case and closes the
 * screen.
 */
package com.xy.ytt.mvp.casetipsmanage;

import android.app.Activity;

import com.xy.ytt.base.BaseBean;
import com.xy.ytt.base.BasePresenter;
import com.xy.ytt.mvp.mytips.TipsBean;
import com.xy.ytt.network.ApiCallBack;
import com.xy.ytt.utils.LogUtils;
import com.xy.ytt.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

public class CaseTipsManagePresenter extends BasePresenter<CaseTipsManageView> {
    private Activity activity;

    public CaseTipsManagePresenter(Activity activity, CaseTipsManageView view) {
        attachView(view);
        this.activity = activity;
    }

    public void flagsFindByDoctorId() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("DOCTOR_ID", userId);
        params.put("currentPage", "1");
        // Page 1 with 9999 rows asks for the full list in one response.
        params.put("showCount", "9999");
        subscribe(apiService.flagsFindByDoctorId(params), new ApiCallBack<TipsBean>() {
            @Override
            public void onSuccess(TipsBean o) {
                view.setTips(o.getData().getResult_list());
            }

            @Override
            public void onFail(String msg) {
                ToastUtils.toast(msg);
                view.stopLoading();
            }
        });
    }

    /**
     * FLAGS_IDS is the comma-joined string built by the activity, such as "3,7".
     */
    public void flagsBind(String id, String FLAGS_IDS) {
        subscribe(apiService.flagsBind(id, FLAGS_IDS), new ApiCallBack<BaseBean>() {
            @Override
            public void onSuccess(BaseBean baseBean) {
                ToastUtils.toast("按标签归类成功");
                // Result 1001 is set before finish. CaseTipsActivity then reloads its tags and
                // passes 1001 on to its own caller.
                activity.setResult(1001);
                activity.finish();
            }

            @Override
            public void onFail(String msg) {
                ToastUtils.toast(msg);
                LogUtils.e(msg);
            }
        });
    }

}
