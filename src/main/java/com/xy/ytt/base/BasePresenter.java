package com.xy.ytt.base;

import com.alibaba.fastjson.support.retrofit.Retrofit2ConverterFactory;
import com.xy.ytt.network.ApiService;
import com.xy.ytt.network.LoggingInterceptor;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Base presenter. All presenters share one OkHttp client and one Retrofit ApiService, built on
 * first use. The server address is the system property "ytt.server" when it is set (the stand-in
 * server), otherwise ApiService.SERVER_ADDRESS. Requests run on the io scheduler and answer on
 * the main thread; detachView drops the view and cancels what is still running.
 */
public class BasePresenter<V extends IView> implements Ipresenter<V> {

    private static ApiService service;
    private static String serviceAddress;

    protected V view;
    protected ApiService apiService;
    /** Read once when the presenter is built; "" when nobody is logged in. */
    protected String userId;
    private CompositeSubscription compositeSubscription;

    public BasePresenter() {
        apiService = getApiService();
        MyApplication app = MyApplication.getInstance();
        userId = app == null ? "" : app.getStringValue("userId");
    }

    private static synchronized ApiService getApiService() {
        String address = System.getProperty("ytt.server");
        if (address == null || address.trim().isEmpty()) {
            address = ApiService.SERVER_ADDRESS;
        }
        if (!address.endsWith("/")) {
            address = address + "/";
        }
        // Built again only when the address changed (a test may start its server on a new port).
        if (service == null || !address.equals(serviceAddress)) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(new LoggingInterceptor())
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .build();
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(address)
                    .client(client)
                    .addConverterFactory(Retrofit2ConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build();
            service = retrofit.create(ApiService.class);
            serviceAddress = address;
        }
        return service;
    }

    @Override
    public void attachView(V iv) {
        this.view = iv;
    }

    @Override
    public void detachView() {
        this.view = null;
        unSubscribe();
    }

    @Override
    public void unSubscribe() {
        if (compositeSubscription != null) {
            compositeSubscription.unsubscribe();
            compositeSubscription = null;
        }
    }

    @Override
    public void subscribe(Observable observable, Subscriber subscriber) {
        if (compositeSubscription == null) {
            compositeSubscription = new CompositeSubscription();
        }
        compositeSubscription.add(observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber));
    }
}
