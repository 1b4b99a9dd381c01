/*
 * Application entry point that publishes a static context and instance, then starts crash
 * reporting, the WeChat API, global pull-to-refresh styling and JPush. It keeps an ordered list of
 * open activities, fed by BaseActivity's onCreate and onDestroy, from which the front activity is
 * read and every open activity can be finished. Preference helpers keep each key in a
 * SharedPreferences file named after the key itself, and the logged-in UserBean is stored as JSON
 * in the "userbean" file.
 */
package com.xy.ytt.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshFooterCreator;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshHeaderCreator;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.xy.ytt.DemoHelper;
import com.xy.ytt.R;
import com.xy.ytt.chat.ui.UserActivityLifecycleCallbacks;
import com.xy.ytt.mvp.login.LoginActivity;
import com.xy.ytt.ui.bean.UserBean;

import java.util.ArrayList;
import java.util.List;

public class MyApplication extends Application {
    /**
     * Set first in onCreate; AppConfig's computed fields and every preference helper read it, so
     * using them before onCreate fails on a null context.
     */
    public static Context context;
    /**
     * Ordered by registration, so the last element is the front activity; stays null until the
     * first addActivity.
     */
    public List<Activity> activies;
    private static MyApplication instance;
    public static IWXAPI mWxApi;
    private UserActivityLifecycleCallbacks mLifecycleCallbacks = new UserActivityLifecycleCallbacks();

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before the init calls below so anything they trigger can already use context
        // and getInstance().
        context = getApplicationContext();
        instance = this;
        registerActivityLifecycleCallbacks();
        DemoHelper.getInstance().init(this);
        CrashReport.initCrashReport(getApplicationContext(), "BUGLY_APP_ID_PLACEHOLDER", false);
        registToWX();
        // Installs static header and footer factories, so it must run before any
        // SmartRefreshLayout is inflated.
        setLoading();
        //初始化极光推送
        JPushInterface.setDebugMode(true); // 设置开启日志, 发布时请关闭日志
        JPushInterface.init(this); // 初始化 JPush
    }

    /**
     * 注册生命周期监听
     */
    private void registerActivityLifecycleCallbacks() {
        registerActivityLifecycleCallbacks(mLifecycleCallbacks);
    }

    public UserActivityLifecycleCallbacks getLifecycleCallbacks() {
        return mLifecycleCallbacks;
    }

    private void registToWX() {
        //应用在微信开放平台上的AppID
        mWxApi = WXAPIFactory.createWXAPI(this, "WX_APP_ID_PLACEHOLDER", true);
        // 将该app注册到微信
        mWxApi.registerApp("WX_APP_ID_PLACEHOLDER");
    }

    /**
     * Returns null until onCreate has run.
     */
    public static synchronized MyApplication getInstance() {
        return instance;
    }

    public static void setLoading() {

        //设置全局的Header构建器
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                // Header background uses R.color.white, and the classic header hides its
                // last-refresh time.
                layout.setPrimaryColorsId(R.color.white);//全局设置主题颜色
                return new ClassicsHeader(context).setEnableLastTime(false);//指定为经典Header，默认是 贝塞尔雷达Header
            }
        });

        //设置全局的Footer构建器
        SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {
            @Override
            public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
                //指定为经典Footer，默认是 BallPulseFooter
                return new ClassicsFooter(context).setDrawableSize(20);
            }
        });
    }

    public void setStringValue(String key, String value) {
        // Each key gets its own file named after it, e.g. setStringValue("userId", id) writes key
        // userId in file userId; commit() writes synchronously before returning.
        SharedPreferences sp = context.getSharedPreferences(key, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(key, value);
        editor.commit();
    }

    public String getStringValue(String key) {
        SharedPreferences sp = context.getSharedPreferences(key, Context.MODE_PRIVATE);
        // A missing key reads as "", which is also how userId looks after exitLogin.
        return sp.getString(key, "");
    }

    public void setBooleanValue(String key, boolean value) {
        SharedPreferences sp = context.getSharedPreferences(key, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    public Boolean getBoolValue(String key) {
        SharedPreferences sp = context.getSharedPreferences(key, Context.MODE_PRIVATE);
        // Defaults to false when the key was never written, as getLongValue defaults to 0.
        return sp.getBoolean(key, false);

    }
    public void setLongValue(String key, long value) {
        SharedPreferences sp = context.getSharedPreferences(key, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putLong(key, value);
        editor.commit();
    }

    public long getLongValue(String key) {
        SharedPreferences sp = context.getSharedPreferences(key, Context.MODE_PRIVATE);
        return sp.getLong(key, 0l);
    }
    public void setUser(UserBean value) {
        // Serialised with fastjson under both the file name and the key "userbean"; getUserBean
        // reads the same pair back.
        String userstr = JSON.toJSONString(value);
        SharedPreferences sp = context.getSharedPreferences("userbean", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("userbean", userstr);
        editor.commit();
    }

    public UserBean getUserBean() {
        SharedPreferences sp = context.getSharedPreferences("userbean", Context.MODE_PRIVATE);
        String userstr = sp.getString("userbean", "");
        return JSONObject.parseObject(userstr, UserBean.class);
    }

    public void addActivity(Activity o) {
        // List is created lazily on the first registration.
        if (activies == null)
            activies = new ArrayList<Activity>();
        activies.add(o);
    }

    // 移除指定activity
    public void removeActivity(Activity o) {
        // No-op when the list was never created or the activity is not in it.
        if (activies != null)
            activies.remove(o);
    }

    public void removeAllActivity() {
        if (activies == null || activies.isEmpty())
            return;
        // Pops newest first and removes each entry before finishing it, so the later
        // removeActivity from BaseActivity.onDestroy finds nothing to remove; activities already
        // finishing are just dropped, and an exception from finish() is caught so the loop still
        // empties the list.
        while (activies.size() > 0) {
            Activity temp = activies.get(activies.size() - 1);
            activies.remove(temp);
            if (temp == null) {
                continue;
            }
            try {
                if (temp.isFinishing()) {
                    continue;
                }
                temp.finish();
            } catch (Exception e) {
                continue;
            }
        }

    }

    /**
     * Last registered activity, or null when none is registered.
     */
    public Activity getFrontActivity(){
        if(activies != null && activies.size() > 0)
            return activies.get(activies.size()-1);
        return null;
    }

    /**
     * 登出操作
     */
    public void exitLogin(){
        // Only userId is cleared here; the "userbean" preference and any open activities are left
        // as they are.
        getInstance().setStringValue("userId","");
        Intent intent = new Intent(this, LoginActivity.class);
        intent.setAction(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        // NEW_TASK is required because the login screen is started from the Application context
        // rather than from an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }
}
