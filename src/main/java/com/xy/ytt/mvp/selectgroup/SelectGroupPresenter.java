/*
 * Runs the two network calls for the group picker: loading the doctor's groups and sharing a case
 * to one of them. Both go through subscribe with an ApiCallBack and report to the attached
 * SelectGroupView. The activity is kept as context so a successful share can close it.
 */
package com.xy.ytt.mvp.selectgroup;

import android.app.Activity;

import com.xy.ytt.base.BaseBean;
import com.xy.ytt.base.BasePresenter;
import com.xy.ytt.db.GroupTable;
import com.xy.ytt.mvp.grouplist.GroupListBean;
import com.xy.ytt.network.ApiCallBack;
import com.xy.ytt.utils.LogUtils;
import com.xy.ytt.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

public class SelectGroupPresenter  extends BasePresenter<SelectGroupView> {
    private Activity context;

    public SelectGroupPresenter(SelectGroupView view, Activity context) {
        attachView(view);
        this.context = context;
    }

    public void mdgMy(String name){
        Map<String,String>map=new HashMap<>();
        // Page 1 with showCount 9999 asks for the whole list in one page.
        map.put("currentPage","1");
        map.put("showCount","9999");
        map.put("NAME",name);
        map.put("DOCTOR_ID",userId);
        subscribe(apiService.mdgMy(map),new ApiCallBack<GroupListBean>(){
            @Override
            public void onSuccess(GroupListBean result) {
                // The local group table is wiped and refilled with the fresh list before the view
                // receives it.
                GroupTable.getInstance().deleteAllPost();
                GroupTable.getInstance().insertAll(result.getData().getMdg_List());
                // The view gets the unfiltered list; setList itself removes entries without an
                // MDG_ID.
                view.setList(result.getData().getMdg_List());
                view.stopLoading();
            }

            @Override
            public void onFail(String message) {
                ToastUtils.toast(message);
                LogUtils.e(message);
                view.stopLoading();
            }
        });
    }

    public void share(Map<String,String>map){
        subscribe(apiService.casesShare(map),new ApiCallBack<BaseBean>(){
            @Override
            public void onSuccess(BaseBean result) {
                // Success shows a toast and finishes the activity, leaving the picker.
                ToastUtils.toast("分享成功");
                context.finish();
            }

            @Override
            public void onFail(String message) {
                // On failure the activity stays open, so the user can pick again.
                LogUtils.e(message);
                ToastUtils.toast(message);
            }
        });
    }

}
