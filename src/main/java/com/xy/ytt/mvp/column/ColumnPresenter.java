/*
 * Fetches a group's column list for a user through apiService and hands the unwrapped items to the
 * attached ColumnView. A failure shows a toast and writes a log entry.
 */
package com.xy.ytt.mvp.column;

import android.app.Activity;

import com.xy.ytt.base.BasePresenter;
import com.xy.ytt.network.ApiCallBack;
import com.xy.ytt.utils.LogUtils;
import com.xy.ytt.utils.ToastUtils;

import java.util.ArrayList;

public class ColumnPresenter extends BasePresenter<ColumnView> {
    private Activity activity;
    public ColumnPresenter(Activity activity, ColumnView view) {
        this.activity=activity;
        attachView(view);
    }

    /**
     * 小组专栏列表
     * @param user_id
     * @param group_id
     */
    public void columnList(String user_id,String group_id){
        subscribe(apiService.columnList(user_id,group_id), new ApiCallBack<ColumnBean>() {
            @Override
            public void onSuccess(ColumnBean entity) {
                // A missing data block becomes an empty list, and getColumnlist does the same for
                // a missing list. setList therefore always gets a non-null list and can show the
                // empty state.
                view.setList(entity.getData() == null ? new ArrayList<ColumnBean>() : entity.getData().getColumnlist());
            }

            @Override
            public void onFail(String message) {
                ToastUtils.toast(message);
                LogUtils.e("columnList="+message);
            }
        });
    }
}
