/*
 * Presenter contract: attach or detach an IView, and start or cancel rx subscriptions through
 * subscribe() and unSubscribe().
 */
package com.xy.ytt.base;

import rx.Observable;
import rx.Subscriber;

public interface Ipresenter<V extends IView> {

    void attachView(V iv);

    void detachView();

    void unSubscribe();

    void subscribe(Observable observable, Subscriber subscriber);
}
