package com.xy.ytt.mvp.choosegoods;

import android.app.Activity;

import com.xy.ytt.base.BasePresenter;
import com.xy.ytt.network.ApiCallBack;
import com.xy.ytt.utils.LogUtils;
import com.xy.ytt.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Runs the product search and passes the result list to the view.
 */
public class ChooseGoodsPresenter extends BasePresenter<ChooseGoodsView> {

    private Activity activity;

    public ChooseGoodsPresenter(Activity activity, ChooseGoodsView view) {
        attachView(view);
        this.activity = activity;
    }

    public void productSearch() {
        Map<String, String> map = new HashMap<>();
        map.put("FID", "0");
        map.put("CLASSIFY", "");
        map.put("currentPage", "1");
        // Asks for page 1 with up to 9999 entries, so all matches come back in one response.
        map.put("showCount", "9999");
        subscribe(apiService.productSearch(map), new ApiCallBack<GoodsBean>() {
            @Override
            public void onSuccess(GoodsBean bean) {
                // getResult_list never returns null, so the view gets an empty list when the
                // response has none; it also gets an empty list when the data wrapper is absent.
                if (bean.getData() == null) {
                    view.setList(new ArrayList<>());
                    return;
                }
                view.setList(bean.getData().getResult_list());
            }

            @Override
            public void onFail(String err) {
                // On failure the view is not called and keeps whatever it showed before.
                ToastUtils.toast(err);
                LogUtils.e("productSearch=" + err);
            }
        });
    }

}
