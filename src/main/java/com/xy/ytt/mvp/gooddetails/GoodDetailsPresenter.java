/*
 * Loads one product's detail data through three chained requests. productTypeSearch(id) passes its
 * result list to setDetails and then calls productSearch(id), whose result goes to setGood. If
 * that list is not empty, productType is called with the first item's PRODUCT_ID, and its first
 * result goes to setType. Each request starts only after the previous one succeeds, so a failure
 * at any step shows a toast, logs the message and ends the chain.
 */
package com.xy.ytt.mvp.gooddetails;

import android.app.Activity;

import com.xy.ytt.base.BasePresenter;
import com.xy.ytt.mvp.choosegoods.GoodsBean;
import com.xy.ytt.network.ApiCallBack;
import com.xy.ytt.utils.LogUtils;
import com.xy.ytt.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

public class GoodDetailsPresenter extends BasePresenter<GoodDetailsView> {
    private Activity activity;

    /**
     * The view is attached before any request is made, because every callback below reports
     * through the inherited view field.
     */
    public GoodDetailsPresenter(Activity activity, GoodDetailsView view) {
        attachView(view);
        this.activity = activity;
    }

    public void productTypeSearch(String id) {
        Map<String, String> maps = new HashMap<>();
        maps.put("PRODUCT_ID", id);
        // Page 1 with a page size of 9999 asks for the entries in a single page.
        maps.put("currentPage", "1");
        maps.put("showCount", "9999");
        subscribe(apiService.productTypeSearch(maps), new ApiCallBack<GoodsBean>() {
            @Override
            public void onSuccess(GoodsBean bean) {
                view.setDetails(bean.getData().getResult_list());
                productSearch(id);
            }

            @Override
            public void onFail(String msg) {
                ToastUtils.toast(msg);
                LogUtils.e("productTypeSearch=" + msg);
            }
        });
    }


    public void productSearch(String id) {
        Map<String, String> maps = new HashMap<>();
        maps.put("FID", id);
        maps.put("CLASSIFY", "");
        maps.put("currentPage", "1");
        maps.put("showCount", "9999");
        subscribe(apiService.productSearch(maps), new ApiCallBack<GoodsBean>() {
            @Override
            public void onSuccess(GoodsBean bean) {
                view.setGood(bean);
                // An empty product list ends the chain here, so setType is not called.
                if (bean.getData().getResult_list().size() > 0) {
                    productType(bean.getData().getResult_list().get(0).getPRODUCT_ID());
                }

            }

            @Override
            public void onFail(String msg) {
                ToastUtils.toast(msg);
                LogUtils.e("productSearch=" + msg);
            }
        });
    }

    public void productType(String id) {
        Map<String, String> maps = new HashMap<>();
        maps.put("PRODUCT_ID", id);
        maps.put("currentPage", "1");
        maps.put("showCount", "9999");
        // Calls the same endpoint with the same parameters as productTypeSearch, but passes only
        // the first result to the view.
        subscribe(apiService.productTypeSearch(maps), new ApiCallBack<GoodsBean>() {
            @Override
            public void onSuccess(GoodsBean bean) {
                if (bean.getData().getResult_list().size() > 0) {
                    view.setType(bean.getData().getResult_list().get(0));
                }

            }

            @Override
            public void onFail(String msg) {
                ToastUtils.toast(msg);
                LogUtils.e("productType=" + msg);
            }
        });
    }
}
