/*
 * Runs the main screen: five fragment pages in a pager switched by bottom tabs, plus a slide-out
 * device menu, and links app-wide EventBus messages, a bound BluetoothService and the presenter. A
 * BIND message makes initData bind the service, which then searches for the named device. Later
 * messages pass commands to that service while it is connected, and report connect and alert
 * results to the presenter. A Bluetooth state receiver registered in initView posts BIND again
 * when the adapter turns on and a known, unfrozen device has no stored name. A Handler takes codes
 * from the dialogs and the download helper to drive update download and navigation. onStart
 * reopens the lock screen after a LOCKSCREEN message once more than 30 seconds have passed, and
 * onDestroy undoes the service binding, bus registration and receiver set up earlier.
 */
package com.xy.ytt.mvp.main;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.PowerManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hyphenate.chat.EMClient;
import com.xy.ytt.R;
import com.xy.ytt.base.BaseActivity;
import com.xy.ytt.base.MessageEvent;
import com.xy.ytt.base.MyApplication;
import com.xy.ytt.bluetooth.BluetoothService;
import com.xy.ytt.db.FriendsTable;
import com.xy.ytt.dialog.AllDialog;
import com.xy.ytt.dialog.PowerDialog;
import com.xy.ytt.dialog.UpdataDialog;
import com.xy.ytt.jpush.OpenUtils;
import com.xy.ytt.mvp.caselist.CaseLiseFragment;
import com.xy.ytt.mvp.grouplist.GroupListFragment;
import com.xy.ytt.mvp.message.MessageFragment;
import com.xy.ytt.mvp.warningsetting.WarningSettingActivity;
import com.xy.ytt.ui.activity.DeviceBindActivity;
import com.xy.ytt.ui.activity.LockScreenActivity;
import com.xy.ytt.ui.activity.MyDeviceActivity;
import com.xy.ytt.ui.activity.PowerSettingActivity;
import com.xy.ytt.ui.adapter.ViewPagerAdapter;
import com.xy.ytt.ui.fragment.MineFragment;
import com.xy.ytt.ui.fragment.SafeFragment;
import com.xy.ytt.utils.DownloadUtils;
import com.xy.ytt.utils.LogUtils;
import com.xy.ytt.utils.PermissionsUtils;
import com.xy.ytt.utils.ToastUtils;
import com.xy.ytt.utils.Utils;
import com.xy.ytt.view.MyViewPager;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements MainView so the presenter made in createPresenter can call back into showPop,
 * showPower, startLoading and stopLoading.
 */
public class MainActivity extends BaseActivity<MainPresenter> implements MainView {
    @BindView(R.id.ll_case)
    LinearLayout llCase;
    @BindView(R.id.ll_message)
    LinearLayout llMessage;
    @BindView(R.id.ll_group)
    LinearLayout llGroup;
    @BindView(R.id.ll_safe)
    LinearLayout llSafe;
    @BindView(R.id.ll_mine)
    LinearLayout llMine;
    @BindView(R.id.pager)
    MyViewPager pager;
    @BindView(R.id.img_red)
    ImageView imgRed;
    @BindView(R.id.img_safe)
    ImageView imgSafe;//设备管理
    @BindView(R.id.img_message)
    ImageView imgMessage;
    @BindView(R.id.img_group)
    ImageView imgGroup;
    @BindView(R.id.tv_case)
    TextView tvCase;
    @BindView(R.id.tv_message)
    TextView tvMessage;
    @BindView(R.id.tv_group)
    TextView tvGroup;
    @BindView(R.id.tv_safe)
    TextView tvSafe;
    @BindView(R.id.tv_mine)
    TextView tvMine;
    @BindView(R.id.img_case)
    ImageView imgCase;
    @BindView(R.id.img_mine)
    ImageView imgMine;
    @BindView(R.id.img_redgroup)
    ImageView imgRedgroup;
    @BindView(R.id.img_redsafe)
    ImageView imgRedsafe;
    @BindView(R.id.device_warn)
    LinearLayout deviceWarn;//预警
    @BindView(R.id.device_notify)
    LinearLayout deviceNotify;//通知
    @BindView(R.id.device_device)
    LinearLayout deviceDevice;//设备绑定
    @BindView(R.id.device_message)
    LinearLayout deviceMessage;//消息
    @BindView(R.id.device_menu)
    ImageView deviceMenu;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.ll_right)
    LinearLayout llRight;
    @BindView(R.id.device_menus)
    LinearLayout deviceMenus;



    /**
     * Pages in pager order: index 0 caseLiseFragment, 1 groupListFragment, 2 safeFragment, 3
     * messageFragment, 4 mineFragment; setPager and the tab click cases depend on this order.
     */
    private List<Fragment> list = new ArrayList<>();
    private CaseLiseFragment caseLiseFragment;
    private MessageFragment messageFragment;
    private GroupListFragment groupListFragment;
    private SafeFragment safeFragment;//设备列表页面
    private MineFragment mineFragment;//我的页面
    /**
     * Null until showPop stores a download address; the handler's 1001 branch reads it.
     */
    private String url;
    /**
     * Stays 0 until the first LOCKSCREEN message, and onStart skips the lock check while it is 0.
     */
    private long timer = 0;//时间戳
    /**
     * Assigned only in onServiceConnected and set back to null in onServiceDisconnected, so it is
     * null before the first bind finishes.
     */
    private BluetoothService bluetoothService;
    private BluetoothStateBroadcastReceive mReceive;
    private ViewPagerAdapter adapter;
    /**
     * Non-null once initData has run; each BIND message builds and binds a new connection and
     * replaces this reference, and onDestroy unbinds only the latest one.
     */
    private ServiceConnection conn;
    /**
     * Starts as "0"; the first DEVUCEVERSION message sets it to "1", so the presenter's device
     * version check runs at most once per activity instance.
     */
    private String checkDevice = "0";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);


        // This EventBus registration is undone in onDestroy; getEventMessag receives posts only
        // while the activity is registered.
        PermissionsUtils.initPermission(this);
        EventBus.getDefault().register(this);
    }

    @Override
    protected MainPresenter createPresenter() {
        return new MainPresenter(this, this);
    }

    @Override
    protected void initView() {
        //注册蓝牙监听
        registerBluetoothReceiver();
        // Writes the "agree" preference as true each time the views are built.
        MyApplication.getInstance().setBooleanValue("agree", true);

        // onStart sets "lock" when it opens the lock screen, so a flag still set at startup shows
        // the lock screen again.
        if (MyApplication.getInstance().getBoolValue("lock")) {
            startActivity(new Intent(context, LockScreenActivity.class));
        }

        // A limit of five with five pages keeps every fragment alive, so switching tabs does not
        // rebuild any page.
        pager.setOffscreenPageLimit(5);//设置Viewpager保存界面的数目
        //创建Fragment
        caseLiseFragment = new CaseLiseFragment();
        groupListFragment = new GroupListFragment();
        messageFragment = new MessageFragment();
        safeFragment = new SafeFragment();
        mineFragment = new MineFragment();

        list.add(caseLiseFragment);
        list.add(groupListFragment);
        list.add(safeFragment);
        list.add(messageFragment);
        list.add(mineFragment);

        adapter = new ViewPagerAdapter(getSupportFragmentManager(), list);
        pager.setAdapter(adapter);
        // Index 2 is safeFragment; setPager also marks its tab text and icon as selected.
        setPager(2);//默认显示第三个页面
        //检查咨询列表数据是否需要更新
        presenter.updateRecordSearch();

        // The notification check only warns with a toast, and any exception is swallowed so
        // startup goes on.
        try {
            boolean notification = NotificationManagerCompat.from(context).areNotificationsEnabled();
            if (!notification) {
                ToastUtils.toast("请打开消息推送");
            }
        } catch (Exception e) {
        }

        LogUtils.e("手机型号=" + Utils.getSystemModel());
        // Both extras come from the launching intent; when open is non-empty, data is handed to
        // OpenUtils.open, which the log line calls a push jump.
        open = getIntent().getStringExtra("open");//打开intent
        data = getIntent().getStringExtra("data");//具体内容
        if (!Utils.isEmpty(open)) {
            LogUtils.e("推送跳转");
            OpenUtils.open(context, data);
        }
    }


    //锁屏
    @Override
    protected void onStart() {
        super.onStart();
        if (timer != 0) {//第一次进入app不在锁屏
            long current = new Date().getTime();
            // Example: LOCKSCREEN sets timer at t and the activity starts again at t+45000 ms;
            // 45000 > 30000, so the lock screen opens. At t+20000 it does not. The isLocking check
            // stops a second lock screen from opening on top of one already showing.
            if (current - timer > 30 * 1000) {
                if (!MyApplication.getInstance().getBoolValue("isLocking")) {//如果不是正在锁屏
                    MyApplication.getInstance().setBooleanValue("lock", true);
                    startActivity(new Intent(context, LockScreenActivity.class));
                }
            }
        }
    }

    /**
     * BIND_AUTO_CREATE creates the service if it is not running. The device search can only start
     * in onServiceConnected, because the binder and so the service instance exist only from then.
     */
    private void initData(final String deviceName) {
        conn = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                // The binder must be a BluetoothService.BluetoothBinder, or this cast throws
                // ClassCastException.
                bluetoothService = ((BluetoothService.BluetoothBinder) service).getService();
                //开启服务，搜索蓝牙
                bluetoothService.searchDevice(MainActivity.this,deviceName);
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                bluetoothService = null;
            }
        };
        bindService(new Intent(this, BluetoothService.class), conn, Context.BIND_AUTO_CREATE);
    }


    /**
     * Runs on the main thread for every posted MessageEvent. Each branch is a separate if
     * comparing the message string with one constant, so the order of the checks does not affect
     * the outcome.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEventMessag(MessageEvent messageEvent) {
        if (MessageEvent.FRIEND.equals(messageEvent.getMsg())) {//修改好友列表
            // getFriends fetches contacts from the Hyphenate server, so it runs on a new thread
            // instead of the main thread this subscriber is called on.
            new Thread() {
                @Override
                public void run() {
                    getFriends();
                }
            }.start();
        }
        if (MessageEvent.LAYOUT.equals(messageEvent.getMsg())) {//退出登录
            //环信退出
            EMClient.getInstance().logout(true);
            // The user and the "is_login" flag are cleared before all activities are closed and
            // exitLogin runs, so whatever opens next sees the logged-out state.
            MyApplication.getInstance().setUser(null);
            MyApplication.getInstance().setBooleanValue("is_login", false);
            ToastUtils.toast("请重新登录");
            MyApplication.getInstance().removeAllActivity();
            MyApplication.getInstance().exitLogin();
        }
        if (MessageEvent.HTTPERROR.equals(messageEvent.getMsg())) {//记录日志
            // The event's own map is modified in place: the inherited userId is added as DOCTOR_ID
            // before the map goes to presenter.logSave.
            Map<String, Object> map = messageEvent.getMap();
            map.put("DOCTOR_ID", userId);
            presenter.logSave(map);
        }
        if (MessageEvent.BIND.equals(messageEvent.getMsg())) {//绑定设备重连
            // The event content holds the device name that initData hands to the service search.
            initData(messageEvent.getContent());
        }
        if (MessageEvent.GETVERSION.equals(messageEvent.getMsg())) {//获取设备版本号
            bluetoothService.getVersion();
        }
        if (MessageEvent.GETPOWER.equals(messageEvent.getMsg())) {//获取设备电量
            bluetoothService.getPower();
        }
        if (MessageEvent.BINDSUCCESS.equals(messageEvent.getMsg())) {//绑定成功
            // Shows llRight if it is hidden; closeDialog hides it again.
            if (llRight.getVisibility() == View.GONE){
                llRight.setVisibility(View.VISIBLE);
            }
            ToastUtils.toast("设备已连接");
            // deviceOnline receives "1" here and "0" in the DISCONNECTED branch.
            presenter.deviceOnline("1");//设备上线
        }

        if (MessageEvent.LOCKSCREEN.equals(messageEvent.getMsg())) {//锁屏
            timer = new Date().getTime();
        }
        if (MessageEvent.WARNING.equals(messageEvent.getMsg())) {//设备预警
            if (null != bluetoothService) {
                bluetoothService.warning();
            }
        }
        if (MessageEvent.NOTING.equals(messageEvent.getMsg())) {//设备通知
            if (null != bluetoothService) {
                bluetoothService.noting();
            }
        }
        if (MessageEvent.STOPSCAN.equals(messageEvent.getMsg())) {//停止扫描
            if (null != bluetoothService) {
                bluetoothService.stopScan();
            }
        }
        if (MessageEvent.TOWARNING.equals(messageEvent.getMsg())) {//预警获取地址，上传到服务器
            // alertSave receives a code string: "141" here and "140" for TONOTING, the same codes
            // the device_warn and device_notify menu actions send.
            presenter.alertSave("141");
        }
        if (MessageEvent.TONOTING.equals(messageEvent.getMsg())) {//通知获取地址，上传到服务器
            presenter.alertSave("140");
        }
        if (MessageEvent.RESPONSE.equals(messageEvent.getMsg())) {//消息提醒
            if (null != bluetoothService) {
                bluetoothService.response();
            }
        }
        if (MessageEvent.DISCONNECT.equals(messageEvent.getMsg())) {//断开设备
            if (null != bluetoothService) {
                // Calls the service's onDestroy directly; conn stays bound until the activity's
                // own onDestroy unbinds it.
                bluetoothService.onDestroy();
            }
        }
        if (MessageEvent.DISCONNECTED.equals(messageEvent.getMsg())) {//设备已断开
            ToastUtils.toast("设备已断开连接");
            presenter.deviceOnline("0");//设备离线
        }
        if (MessageEvent.DEVUCEVERSION.equals(messageEvent.getMsg()) ) {//检查设备新版本，只查一次
            if (checkDevice.equals("0")){
                checkDevice="1";
                // The event content is passed to the presenter's device version check; checkDevice
                // keeps this to one call.
                presenter.deviceNewVersion(messageEvent.getContent());
            }
        }
    }



    /**
     * Shows or hides the red dot on the message tab; visibility takes a View constant such as
     * View.VISIBLE or View.GONE.
     */
    public void setPoint(int visibility) {
        imgRed.setVisibility(visibility);
    }

    public void setGroup(int visibility) {
        imgRedgroup.setVisibility(visibility);
    }

    /**
     * Also passes the visibility to safeFragment, so the tab dot and the page state match.
     */
    public void setSafe(int visibility) {
        imgRedsafe.setVisibility(visibility);
        safeFragment.setSafe(visibility);
    }

    /**
     * Hides llRight, which the BINDSUCCESS branch makes visible.
     */
    public void closeDialog() {
        llRight.setVisibility(View.GONE);
    }

    /**
     * Both are filled from the launching intent in initView.
     */
    private String data;
    private String open;


    /**
     * Builds a comma-separated list of contact usernames and sends it to
     * presenter.doctorSearchByIDs. With no contacts, or on any exception from the server call, the
     * local friends table is emptied instead.
     */
    private void getFriends() {
        try {
            List<String> usernames = EMClient.getInstance().contactManager().getAllContactsFromServer();
            if (usernames.size() > 0) {
                String request = "";
                for (int i = 0; i < usernames.size(); i++) {
                    request += usernames.get(i) + ",";
                }
                // Example: usernames [a, b, c] build "a,b,c,", and the substring drops the last
                // character to give "a,b,c". This is reached only when the list has at least one
                // entry, so the string is never empty here.
                request = request.substring(0, request.length() - 1);
                presenter.doctorSearchByIDs(request);
            } else {
                LogUtils.e("好友列表为空");
                FriendsTable.getInstance().deleteAllPost();
            }

        } catch (Exception e) {
            LogUtils.e("获取好友列表报错" + e.toString());
            FriendsTable.getInstance().deleteAllPost();
        }
    }

    @Override
    public void showPop(String url) {
        // The url is stored before the dialog opens because the handler, which the dialog
        // receives, reads it later in the 1001 branch.
        this.url = url;
        new UpdataDialog(context, handler)
                .builder()
                .show();
    }

    /**
     * isIgnoringBatteryOptimizations exists only from API 23. Below that nothing is shown.
     * Otherwise the dialog opens only when the app is not exempt from battery optimization and the
     * "powerdialog" preference is empty.
     */
    @Override
    public void showPower() {
        PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);//省电模式
        if (Build.VERSION.SDK_INT >= 23) {
            if (!powerManager.isIgnoringBatteryOptimizations(getPackageName())) {//如果是关闭的
                if (Utils.isEmpty(MyApplication.getInstance().getStringValue("powerdialog"))) {
                    new PowerDialog(context, handler)
                            .builder()
                            .show();
                }
            }
        }
    }

    @Override
    public void startLoading(String msg) {
        // loadingDialog is inherited. It is made non-cancelable, so it stays up until stopLoading
        // dismisses it.
        loadingDialog.setTitle(msg);
        loadingDialog.setCancelable(false);
        loadingDialog.show();
    }

    @Override
    public void stopLoading() {
        loadingDialog.dismiss();
    }

    /**
     * Dispatches on msg.what: 1001 starts the download, 1002 finishes the activity, 9000, 9001 and
     * 9002 handle download success, progress and failure, 6001 opens PowerSettingActivity and 9999
     * opens WarningSettingActivity. It is passed to the dialogs and to DownloadUtils.download.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // This downloads the update from the url that showPop stored into the app's own files
            // folder, named after the app with ".apk".
            if (msg.what == 1001) {
                //下载版本
                startLoading("下载中");
                File destFile = new File(Utils.getExternalFilesDir(context), getString(R.string.app_name) + ".apk");
                // This same handler goes to DownloadUtils, so the progress, success and failure
                // messages come back through the branches below.
                DownloadUtils.download(url, destFile, handler);
            }
            if (msg.what == 1002) {
                finish();
            }
            if (msg.what == 9000) {
                stopLoading();
                ToastUtils.toast("下载成功");
                // The loading dialog is dismissed before the install screen opens.
                DownloadUtils.openApk(context);
            }
            if (msg.what == 9001) {
                // msg.obj is shown as a percentage; for example obj 42 sets the title to "下载中
                // 42%".
                loadingDialog.setTitle("下载中 " + msg.obj + "%");
            }
            if (msg.what == 9002) {
                stopLoading();
                ToastUtils.toast("下载失败");
            }
            if (msg.what == 6001) {
                Intent intent = new Intent(context, PowerSettingActivity.class);
                startActivity(intent);
            }
            if (msg.what == 9999) {
                Intent intent = new Intent(context, WarningSettingActivity.class);
                startActivity(intent);
            }
        }
    };

    /**
     * Tab ids 0 to 4 follow the pager order built in initView. Each device menu item first calls
     * setMenus, which hides the slide-out menu if it is open.
     */
    @OnClick({R.id.ll_case, R.id.ll_group, R.id.ll_safe, R.id.ll_mine, R.id.ll_message,
            R.id.device_warn, R.id.device_notify, R.id.device_device, R.id.device_message,
            R.id.device_menu})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_case:
                setPager(0);
                break;
            case R.id.ll_group:
                setPager(1);
                break;
            case R.id.ll_safe:
                setPager(2);
                break;

            case R.id.ll_message:
                setPager(3);
                break;
            case R.id.ll_mine:
                setPager(4);
                break;
            case R.id.device_message://消息
                setMenus();
                if (null != bluetoothService) {
                    bluetoothService.response();
                }
                break;
            case R.id.device_menu://下拉菜单
                setMenus();
                break;
            case R.id.device_warn://预警
                setMenus();
                // An empty "ranges" preference means no warning range is set, so AllDialog asks
                // the user to set one instead of sending; otherwise the alert goes straight to
                // presenter.alertSave.
                if (Utils.isEmpty(MyApplication.getInstance().getStringValue("ranges"))) {//还未设置预警范围
                    new AllDialog(context, handler)
                            .builder("请先设置预警范围")
                            .show();
                } else {//直接上传数据
                    presenter.alertSave("141");
                }

                break;
            case R.id.device_notify://通知
                setMenus();
                if (Utils.isEmpty(MyApplication.getInstance().getStringValue("ranges"))) {//还未设置预警范围
                    new AllDialog(context, handler)
                            .builder("请先设置预警范围")
                            .show();
                } else {//直接上传数据
                    presenter.alertSave("140");
                }
                break;
            case R.id.device_device://设备连接
                setMenus();
                // A stored deviceName counts as connected. With a known device, no stored name and
                // frozen "0", a BIND event is posted first to reconnect, and then MyDeviceActivity
                // opens with the frozen state. With no device, DeviceBindActivity opens. Both use
                // request code 1001.
                String deviceName = MyApplication.getInstance().getStringValue("deviceName");
                if (safeFragment.haveDevice) {
                    if (Utils.isEmpty(deviceName)) {//未连接且设备未冻结时重新连接
                        if (safeFragment.frozen.equals("0")) {
                            MessageEvent messageEvents = new MessageEvent(MessageEvent.BIND);
                            messageEvents.setContent(safeFragment.deviceName);
                            EventBus.getDefault().post(messageEvents);
                        }
                    }
                    Intent intent = new Intent(context, MyDeviceActivity.class);
                    intent.putExtra("frozen", safeFragment.frozen);//设备状态
                    startActivityForResult(intent, 1001);
                } else {
                    Intent intent = new Intent(context, DeviceBindActivity.class);
                    startActivityForResult(intent, 1001);
                }
                break;
        }
    }

    /**
     * Toggles the slide-out menu. The icon shows device_open while the menu is hidden and
     * device_close while it is shown, and each change plays a slide animation from the right.
     */
    private void setMenus() {
        if (deviceMenus.getVisibility() == View.VISIBLE) {
            deviceMenu.setImageResource(R.drawable.device_open);
            Animation animations = AnimationUtils.loadAnimation(context, R.anim.slide_out_to_right);
            deviceMenus.startAnimation(animations);
            deviceMenus.setVisibility(View.GONE);
        } else {
            deviceMenu.setImageResource(R.drawable.device_close);
            Animation animations = AnimationUtils.loadAnimation(context, R.anim.slide_in_from_right);
            deviceMenus.startAnimation(animations);
            deviceMenus.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Clears the selected state on all five tab texts and icons before selecting one, so only one
     * tab is marked. A page outside 0 to 4 leaves every tab unselected but is still passed to
     * setCurrentItem.
     */
    private void setPager(int page) {
        tvCase.setSelected(false);
        tvGroup.setSelected(false);
        tvMessage.setSelected(false);
        tvSafe.setSelected(false);
        tvMine.setSelected(false);

        imgCase.setSelected(false);
        imgGroup.setSelected(false);
        imgMessage.setSelected(false);
        imgSafe.setSelected(false);
        imgMine.setSelected(false);
        switch (page) {
            case 0:
                tvCase.setSelected(true);
                imgCase.setSelected(true);
                break;
            case 1:
                tvGroup.setSelected(true);
                imgGroup.setSelected(true);
                break;
            case 2:
                tvSafe.setSelected(true);
                imgSafe.setSelected(true);
                break;
            case 3:
                tvMessage.setSelected(true);
                imgMessage.setSelected(true);
                break;
            case 4:
                tvMine.setSelected(true);
                imgMine.setSelected(true);
                break;
        }
        pager.setCurrentItem(page);
    }

    @Override
    protected void onDestroy() {
        // bindService runs only from initData, so unbinding is tied to conn being set. The
        // service's onDestroy is also called directly while it is connected.
        if (conn != null) {
            unbindService(conn);//销毁时候解绑服务
            if (bluetoothService != null) {
                bluetoothService.onDestroy();
            }
        }
        EventBus.getDefault().unregister(this);
        // Pairs with registerBluetoothReceiver, which initView calls.
        unregisterReceiver(mReceive);
        super.onDestroy();

    }

    private long exitTime = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first closes an open device menu, using the same steps as the hide branch of
        // setMenus. Only with the menu closed does it go to exit. super.onKeyDown is not called
        // for the back key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (deviceMenus.getVisibility() == View.VISIBLE) {
                deviceMenu.setImageResource(R.drawable.device_open);
                Animation animations = AnimationUtils.loadAnimation(context, R.anim.slide_out_to_right);
                deviceMenus.startAnimation(animations);
                deviceMenus.setVisibility(View.GONE);
            } else {
                exit();
            }
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void exit() {
        // Press back twice to quit. Example: presses at 10000 and 11500 ms are 1500 apart, which
        // is not more than 2000, so the second press finishes the activity. A gap over 2000 ms
        // only shows the toast again and resets exitTime. Since exitTime starts at 0, the first
        // press shows the toast.
        if ((System.currentTimeMillis() - exitTime) > 2000) {
            Toast.makeText(MainActivity.this, "再按一次退出应用", Toast.LENGTH_LONG).show();
            exitTime = System.currentTimeMillis();
        } else {
            finish();
        }
    }


    /**
     * Reuses one receiver instance. The filter also lists ACL connect and disconnect and two
     * custom action strings, but onReceive acts only on ACTION_STATE_CHANGED.
     */
    private void registerBluetoothReceiver() {
        if (mReceive == null) {
            mReceive = new BluetoothStateBroadcastReceive();
        }

        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        filter.addAction(BluetoothDevice.ACTION_ACL_CONNECTED);
        filter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
        filter.addAction("android.bluetooth.BluetoothAdapter.STATE_OFF");
        filter.addAction("android.bluetooth.BluetoothAdapter.STATE_ON");

        registerReceiver(mReceive, filter);
    }


    class BluetoothStateBroadcastReceive extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
            switch (action) {
                case BluetoothAdapter.ACTION_STATE_CHANGED:
                    // The default 0 matches neither STATE_ON nor STATE_OFF, so a missing extra
                    // does nothing.
                    int blueState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
                    switch (blueState) {
                        case BluetoothAdapter.STATE_ON:
                            LogUtils.e("蓝牙已开启");
                            // Same reconnect rule as the device menu: a known device, no stored
                            // deviceName and frozen "0" posts BIND, which getEventMessag passes to
                            // initData to bind the service and search again.
                            String deviceName = MyApplication.getInstance().getStringValue("deviceName");
                            if (safeFragment.haveDevice) {//有记录，重新连接服务
                                if (Utils.isEmpty(deviceName)) {
                                    if (safeFragment.frozen.equals("0")) {
                                        MessageEvent messageEvents = new MessageEvent(MessageEvent.BIND);
                                        messageEvents.setContent(safeFragment.deviceName);
                                        EventBus.getDefault().post(messageEvents);
                                    }
                                }
                            }

                            break;
                        case BluetoothAdapter.STATE_OFF:
                            LogUtils.e("蓝牙已关闭");
                            break;
                    }
                    break;
            }
        }
    }

}
