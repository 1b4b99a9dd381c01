/*
 * Calls the API for the tag screen: it fetches the tag list and deletes a tag, pushing results
 * into the attached view. A successful delete sets the activity result to 1001 and then fetches
 * the list again, so both the screen and its caller see the change. Failures show the server
 * message as a toast and call stopLoading.
 */
package com.xy.ytt.mvp.mytips;

import android.app.Activity;

import com.xy.ytt.base.BaseBean;
import com.xy.ytt.base.BasePresenter;
import com.xy.ytt.network.ApiCallBack;
import com.xy.ytt.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

public class MyTipsPresenter extends BasePresenter<MyTipsView> {
    private Activity activity;

    public MyTipsPresenter(Activity activity, MyTipsView view) {
        attachView(view);
        this.activity = activity;
    }

    //获取标签列表
    public void flagsFindByDoctorId() {
        // Asks for page 1 with a page size of 9999 so the whole list arrives in a single response.
        Map<String, String> map = new HashMap<>();
        map.put("DOCTOR_ID", userId);
        map.put("currentPage", "1");
        map.put("showCount", "9999");

        subscribe(apiService.flagsFindByDoctorId(map), new ApiCallBack<TipsBean>() {
            @Override
            public void onSuccess(TipsBean tipsBean) {
                // The response wraps the rows in data.result_list; getResult_list returns an empty
                // list rather than null.
                view.setTips(tipsBean.getData().getResult_list());
            }

            @Override
            public void onFail(String msg) {
                ToastUtils.toast(msg);
                view.stopLoading();
            }
        });
    }

    //删除标签
    public void flagsDel(String flagsId) {
        subscribe(apiService.flagsDel(flagsId), new ApiCallBack<BaseBean>() {
            @Override
            public void onSuccess(BaseBean baseBean) {
                // Marks the result on the activity so its caller learns that tags changed, even
                // when the editor never ran.
                activity.setResult(1001);
                ToastUtils.toast("删除成功");
                flagsFindByDoctorId();
            }

            @Override
            public void onFail(String msg) {
                ToastUtils.toast(msg);
                view.stopLoading();
            }
        });
    }
}
