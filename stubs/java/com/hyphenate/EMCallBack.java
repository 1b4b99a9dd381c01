// Stands in for the Hyphenate (Easemob) chat SDK's com.hyphenate.EMCallBack.
package com.hyphenate;

/** Result of an asynchronous call of the chat service. */
public interface EMCallBack {
    void onSuccess();

    void onError(int code, String error);

    void onProgress(int progress, String status);
}
