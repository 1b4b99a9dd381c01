package com.xy.ytt.chat.ui;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.xy.ytt.base.MessageEvent;
import com.xy.ytt.base.MyApplication;
import com.xy.ytt.mvp.main.MainActivity;
import com.xy.ytt.ui.activity.LockScreenActivity;

import org.greenrobot.eventbus.EventBus;

import java.util.Date;

/**
 * Tracks whether the app is in the foreground and drives the fingerprint lock (enabled per user,
 * pref key = userId). Every activity pause posts LOCKSCREEN, so MainActivity's time stamp is the
 * moment the app was last left; MainActivity locks itself in onStart when that is over 30 s ago.
 * Coming back to another screen after over 30 s opens LockScreenActivity from here. With the lock
 * off, a return re-posts LOCKSCREEN so that MainActivity does not lock.
 */
public class UserActivityLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
    private static final long LOCK_TIME = 30 * 1000;
    private int started;
    private long backgroundTime;

    public boolean isForeground() {
        return started > 0;
    }

    private boolean lockEnabled() {
        String userId = MyApplication.getInstance().getStringValue("userId");
        return userId != null && !userId.isEmpty() && MyApplication.getInstance().getBoolValue(userId);
    }

    private void postLock() {
        EventBus.getDefault().post(new MessageEvent(MessageEvent.LOCKSCREEN));
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (started++ > 0 || backgroundTime == 0) {
            return;
        }
        // Runs inside the activity's super.onStart(), so before MainActivity's own check.
        if (!lockEnabled()) {
            postLock();
        } else if (new Date().getTime() - backgroundTime > LOCK_TIME
                && !(activity instanceof MainActivity) && !(activity instanceof LockScreenActivity)
                && !MyApplication.getInstance().getBoolValue("isLocking")) {
            MyApplication.getInstance().setBooleanValue("lock", true);
            activity.startActivity(new Intent(activity, LockScreenActivity.class));
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        postLock();
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (started > 0 && --started == 0) {
            backgroundTime = new Date().getTime();
        }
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
