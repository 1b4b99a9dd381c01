// Stands in for the Hyphenate (Easemob) chat SDK's com.hyphenate.EMValueCallBack.
package com.hyphenate;

/** Result of a chat service call that hands back a value. */
public interface EMValueCallBack<T> {
    void onSuccess(T value);

    void onError(int error, String errorMsg);
}
