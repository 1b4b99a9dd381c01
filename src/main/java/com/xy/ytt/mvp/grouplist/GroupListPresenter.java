/*
 * Requests the doctor's groups and, on success, rewrites the local GroupTable before passing the
 * same list to the view.
 */
package com.xy.ytt.mvp.grouplist;

import com.xy.ytt.base.BasePresenter;
import com.xy.ytt.db.GroupTable;
import com.xy.ytt.network.ApiCallBack;
import com.xy.ytt.utils.LogUtils;
import com.xy.ytt.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads the doctor's groups (mdg/mdgMy) and keeps the local GroupTable equal to them.
 */
public class GroupListPresenter extends BasePresenter<GroupListView> {

    public GroupListPresenter(GroupListView view) {
        attachView(view);
    }

    public void mdgMy() {
        Map<String, String> map = new HashMap<>();
        // A single page of up to 9999 groups with an empty NAME filter, so the whole list comes in
        // one call.
        map.put("currentPage", "1");
        map.put("showCount", "9999");
        map.put("NAME", "");
        map.put("DOCTOR_ID", userId);
        subscribe(apiService.mdgMy(map), new ApiCallBack<GroupListBean>() {
            @Override
            public void onSuccess(GroupListBean bean) {
                // Clearing the table before inserting leaves it holding exactly the fetched
                // groups; getMdg_List never returns null.
                GroupTable.getInstance().deleteAllPost();
                GroupTable.getInstance().insertAll(bean.getData().getMdg_List());
                view.setList(bean.getData().getMdg_List());
            }

            @Override
            public void onFail(String msg) {
                ToastUtils.toast(msg);
                LogUtils.e(msg);
                // On failure GroupTable is left as it was and the view only ends its refresh
                // state.
                view.stopLoading();
            }
        });
    }
}
