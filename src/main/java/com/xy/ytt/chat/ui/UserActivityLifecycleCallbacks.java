package com.xy.ytt.chat.ui;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.xy.ytt.base.MessageEvent;
import com.xy.ytt.base.MyApplication;

import org.greenrobot.eventbus.EventBus;

/**
 * Feeds MainActivity's fingerprint lock (enabled per user in SettingActivity, pref key = userId).
 * Every activity pause posts LOCKSCREEN, so MainActivity's time stamp is the moment a screen was
 * last left, and MainActivity locks in onStart when that is over 30 s ago. With the lock off, every
 * start posts LOCKSCREEN again, so that MainActivity does not lock.
 */
public class UserActivityLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {

    private void postLock() {
        EventBus.getDefault().post(new MessageEvent(MessageEvent.LOCKSCREEN));
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Runs inside the activity's super.onStart(), so before MainActivity's own check.
        String userId = MyApplication.getInstance().getStringValue("userId");
        if (userId.isEmpty() || !MyApplication.getInstance().getBoolValue(userId)) {
            postLock();
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        postLock();
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
