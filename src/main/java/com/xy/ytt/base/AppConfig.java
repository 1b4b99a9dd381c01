/*
 * Holds app-wide constants: the request-field divider, cache and picture directories, edit-type
 * codes, refresh and load-more tags, page size and the default avatar drawable. HTTP_CACHE,
 * PCM_CACHE and HEAD are computed when the class first loads, from MyApplication's static context
 * and instance, so AppConfig must not be touched before MyApplication.onCreate has run.
 */
package com.xy.ytt.base;

import android.graphics.drawable.Drawable;
import android.os.Environment;

import com.xy.ytt.R;
import com.xy.ytt.utils.Utils;

import java.io.File;

public class AppConfig {
    // 是否测试
    public static boolean isDebug;
    //    参数分隔符
    public static final String DIVIDE = "|==divider==|";
    //http缓存路径
    public static final String HTTP_CACHE = new File(Utils.getDiskCachePath(MyApplication.context).getAbsolutePath(), "/httpCache").getAbsolutePath();
    //图片文件夹
    public static final File PIC_FILE = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "DCIM/Camera/");
    //pcm文件夹
    public static final File PCM_CACHE = new File(Utils.getExternalFilesDir(MyApplication.context).getAbsolutePath(), "/pcmCache");

    // 用户编辑数字代码
    public static final String EDIT_NUM = "1";
    //用户编辑规则代码
    public static final String EDIT_RULE = "2";
    //用户编辑数字、规则代码
    public static final String EDIT_ALL = "3";
    //用户编辑电话号码代码
    public static final String EDIT_PHONE = "4";

    public static final Integer EDIT_RESULT = 1234;
    //网页路径
    public static final String WEBADDRESS ="http://admin.app.example/base/login/";


    //刷新、加载更多标识
    public static final String onRefresh = "onRefresh";
    public static final String onLoadMore = "onLoadMore";

    //提供者
    public static final String PROVIDER = "com.xy.ytt.provider";
    //分页条数
    public static final String SIZE = "20";
    //客服用户id
    public static final String SERVICE = "support001";
    //默认头像
    public static final Drawable HEAD = MyApplication.getInstance().getResources().getDrawable(R.drawable.head);
}
