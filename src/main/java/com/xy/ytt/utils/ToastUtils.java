package com.xy.ytt.utils;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.xy.ytt.base.MyApplication;

/**
 * Short toast with the application context. It may be called from any thread (Bluetooth and
 * network callbacks): the toast is always shown on the main thread. Empty texts show nothing.
 */
public class ToastUtils {
    public static void toast(final String msg) {
        if (msg == null || msg.isEmpty() || MyApplication.context == null) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(MyApplication.context, msg, Toast.LENGTH_SHORT).show();
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(MyApplication.context, msg, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
}
