/*
 * Handles two JPush broadcasts: a tapped notification and a received message. For a tap, it parses
 * the JSON extras, posts a read event through systemRead and opens the screen chosen by the push
 * TYPE; group screens first check that the group exists in the local GroupTable. Any exception
 * during a tap sends the user to StartActivity instead. For a received message, it posts
 * GETMESSAGE and SYSTEM events on the default EventBus and, for types 140, 141 and 143, a NOTING
 * or WARNING event throttled by a timestamp that MyApplication stores.
 */
package com.xy.ytt.jpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.xy.ytt.base.MessageEvent;
import com.xy.ytt.base.MyApplication;
import com.xy.ytt.db.GroupTable;
import com.xy.ytt.mvp.friendmessage.FriendMessageActivity;
import com.xy.ytt.mvp.groupapply.GroupApplyActivity;
import com.xy.ytt.mvp.groupdetails.GroupDetailsActivity;
import com.xy.ytt.ui.activity.StartActivity;
import com.xy.ytt.ui.activity.TranslateActivity;
import com.xy.ytt.ui.activity.WarningListActivity;
import com.xy.ytt.utils.LogUtils;
import com.xy.ytt.utils.ToastUtils;

import java.util.Date;

import org.greenrobot.eventbus.EventBus;

/**
 * Holds no fields, so broadcasts share no state here except the timestamp kept in MyApplication.
 */
public class OpenReceiver extends BroadcastReceiver {

    /**
     * The two action checks are separate ifs, but an intent carries one action, so at most one
     * branch runs per broadcast.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        // The whole tap branch sits in one try, so any failure while parsing or navigating ends in
        // the catch below.
        if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
            try {
                // getExtras() returns null when the intent has no extras; this line then throws
                // and the catch opens StartActivity.
                String extras = intent.getExtras().getString("cn.jpush.android.EXTRA");
                LogUtils.e("打开状态栏提示框 extras=" + extras);
                // Tap payloads nest their fields under the "sss" object, while received messages
                // use "message extras key"; both read TYPE from that inner object.
                JSONObject jsonObject = JSONObject.parseObject(extras).getJSONObject("sss");
                // A null TYPE also ends in the catch, since a switch on a null String throws
                // NullPointerException.
                String type = jsonObject.getString("TYPE");
                // MESSAGE_ID is used only as the content of the read event posted by systemRead.
                String messageId = jsonObject.getString("MESSAGE_ID");
                LogUtils.e(MyApplication.getInstance().getFrontActivity().getLocalClassName());
                // When a screen whose class name contains ConferenceActivity is in front, the tap
                // is ignored entirely: this return comes before every systemRead call, so no read
                // event is posted and no screen opens. A null front activity would throw here
                // instead and open StartActivity.
                if (MyApplication.getInstance().getFrontActivity().getLocalClassName().contains("ConferenceActivity")) {
                    return;
                }
                // Types not listed below match no case, so the tap does nothing. The "type" extra
                // sent to GroupDetailsActivity depends on the push type: 4 and 7 give "0", 9, 11,
                // 19, 22 and 23 give "1", 16 through 18 and 21 give "2", 20 gives "3", and 25 gives
                // "4".
                switch (type) {
                    case "2": {
                        // Type 2 opens FriendMessageActivity with no extras, after posting the
                        // read event.
                        systemRead(messageId);
                        Intent intent1 = new Intent(context, FriendMessageActivity.class);
                        // NEW_TASK is needed because the receiver's Context is not an Activity;
                        // EXCLUDE_FROM_RECENTS keeps the opened screen out of the recent tasks
                        // list.
                        intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                        context.startActivity(intent1);
                    }
                    break;
                    case "4": {
                        // The read event goes out before the group lookup, so a message about an
                        // unknown group is still marked read even though nothing opens.
                        systemRead(messageId);
                        // MDG_ID is the group id that is looked up in GroupTable and passed on as
                        // the id extra.
                        final String id = jsonObject.getString("MDG_ID");
                        // Example: a type 4 push whose MDG_ID is not in GroupTable shows a toast
                        // and returns, starting no activity and skipping the catch.
                        if (GroupTable.getInstance().query(id) == null) {
                            ToastUtils.toast("小组不存在");
                            return;
                        }
                        Intent intent2 = new Intent(context, GroupDetailsActivity.class);
                        intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                        intent2.putExtra("id", id);
                        // Every GroupDetailsActivity launch in this switch passes the same three
                        // extras: id, from = "open" and a type string.
                        intent2.putExtra("from", "open");
                        intent2.putExtra("type", "0");
                        context.startActivity(intent2);
                    }
                    break;
                    case "6": {
                        systemRead(messageId);
                        // Type 6 opens GroupApplyActivity with MDG_ID as id and, unlike the
                        // GroupDetailsActivity cases, does no GroupTable check, so it opens even
                        // for a group not stored locally.
                        Intent intent2 = new Intent(context, GroupApplyActivity.class);
                        intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                        intent2.putExtra("id", jsonObject.getString("MDG_ID"));
                        context.startActivity(intent2);
                    }
                    break;
                    case "7": {
                        // Type 7 launches the same screen with the same extras as type 4; only the
                        // order of the putExtra calls differs, which has no effect on the intent.
                        systemRead(messageId);
                        final String id = jsonObject.getString("MDG_ID");
                        if (GroupTable.getInstance().query(id) == null) {
                            ToastUtils.toast("小组不存在");
                            return;
                        }
                        Intent intent3 = new Intent(context, GroupDetailsActivity.class);
                        intent3.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                        intent3.putExtra("id", id);
                        intent3.putExtra("type", "0");
                        intent3.putExtra("from", "open");
                        context.startActivity(intent3);
                    }
                    break;
                    case "9": {
                        systemRead(messageId);
                        final String id = jsonObject.getString("MDG_ID");
                        if (GroupTable.getInstance().query(id) == null) {
                            ToastUtils.toast("小组不存在");
                            return;
                        }
                        Intent intent2 = new Intent(context, GroupDetailsActivity.class);
                        intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                        intent2.putExtra("id", id);
                        intent2.putExtra("from", "open");
                        intent2.putExtra("type", "1");
                        context.startActivity(intent2);
                    }
                    break;
                    // Types 22 and 11 share this block, the first label falling through to the
                    // second.
                    case "22":
                    case "11": {
                        systemRead(messageId);
                        final String id = jsonObject.getString("MDG_ID");
                        if (GroupTable.getInstance().query(id) == null) {
                            ToastUtils.toast("小组不存在");
                            return;
                        }
                        Intent intent2 = new Intent(context, GroupDetailsActivity.class);
                        intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                        intent2.putExtra("id", id);
                        intent2.putExtra("from", "open");
                        intent2.putExtra("type", "1");
                        context.startActivity(intent2);
                    }
                    break;
                    case "13": {
                            // Type 13 opens TranslateActivity with no extras.
                            systemRead(messageId);
                            Intent intent2 = new Intent(context, TranslateActivity.class);
                            intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                            context.startActivity(intent2);
                        }
                        break;
                    case "140": {
                        // Types 140 to 143 each open WarningListActivity with no extras; the four
                        // blocks differ only in their variable names.
                        systemRead(messageId);
                        Intent intent2 = new Intent(context, WarningListActivity.class);
                        intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                        context.startActivity(intent2);
                    }
                    break;
                    case "141": {
                        systemRead(messageId);
                        Intent intent3 = new Intent(context, WarningListActivity.class);
                        intent3.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                        context.startActivity(intent3);
                    }
                    break;
                    case "142": {
                        systemRead(messageId);
                        Intent intent4 = new Intent(context, WarningListActivity.class);
                        intent4.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                        context.startActivity(intent4);
                    }
                    break;
                    case "143": {
                        systemRead(messageId);
                        Intent intent5 = new Intent(context, WarningListActivity.class);
                        intent5.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                        context.startActivity(intent5);
                    }
                    break;
                    // Labels 16, 21 and 17 fall through to one block, and type 18 below runs the
                    // same code in its own case.
                    case "16":
                    case "21":
                    case "17": {
                        systemRead(messageId);
                        final String id = jsonObject.getString("MDG_ID");
                        if (GroupTable.getInstance().query(id) == null) {
                            ToastUtils.toast("小组不存在");
                            return;
                        }
                        Intent intent2 = new Intent(context, GroupDetailsActivity.class);
                        intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                        intent2.putExtra("id", id);
                        intent2.putExtra("from", "open");
                        intent2.putExtra("type", "2");
                        context.startActivity(intent2);
                    }
                    break;
                    case "18": {
                        systemRead(messageId);
                        final String id = jsonObject.getString("MDG_ID");
                        if (GroupTable.getInstance().query(id) == null) {
                            ToastUtils.toast("小组不存在");
                            return;
                        }
                        Intent intent2 = new Intent(context, GroupDetailsActivity.class);
                        intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                        intent2.putExtra("id", id);
                        intent2.putExtra("from", "open");
                        intent2.putExtra("type", "2");
                        context.startActivity(intent2);
                    }
                    break;
                    case "19": {
                        systemRead(messageId);
                        final String id = jsonObject.getString("MDG_ID");
                        if (GroupTable.getInstance().query(id) == null) {
                            ToastUtils.toast("小组不存在");
                            return;
                        }
                        Intent intent2 = new Intent(context, GroupDetailsActivity.class);
                        intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                        intent2.putExtra("id", id);
                        intent2.putExtra("from", "open");
                        intent2.putExtra("type", "1");
                        context.startActivity(intent2);
                    }
                    break;
                    case "20": {
                        systemRead(messageId);
                        final String id = jsonObject.getString("MDG_ID");
                        if (GroupTable.getInstance().query(id) == null) {
                            ToastUtils.toast("小组不存在");
                            return;
                        }
                        Intent intent2 = new Intent(context, GroupDetailsActivity.class);
                        intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                        intent2.putExtra("id", id);
                        intent2.putExtra("from", "open");
                        intent2.putExtra("type", "3");
                        context.startActivity(intent2);
                    }
                    break;
                    case "23": {
                        systemRead(messageId);
                        final String id = jsonObject.getString("MDG_ID");
                        if (GroupTable.getInstance().query(id) == null) {
                            ToastUtils.toast("小组不存在");
                            return;
                        }
                        Intent intent2 = new Intent(context, GroupDetailsActivity.class);
                        intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                        intent2.putExtra("id", id);
                        intent2.putExtra("from", "open");
                        intent2.putExtra("type", "1");
                        context.startActivity(intent2);
                    }
                    break;
                    case "25": {
                        systemRead(messageId);
                        final String id = jsonObject.getString("MDG_ID");
                        if (GroupTable.getInstance().query(id) == null) {
                            ToastUtils.toast("小组不存在");
                            return;
                        }
                        Intent intent2 = new Intent(context, GroupDetailsActivity.class);
                        intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                        intent2.putExtra("id", id);
                        intent2.putExtra("from", "open");
                        intent2.putExtra("type", "4");
                        context.startActivity(intent2);
                    }
                    break;
                }
            } catch (Exception e) {
                // Any exception in the tap branch, including one thrown by a launch above, ends
                // here and opens StartActivity with the same flags, so a malformed tap still
                // brings up the app.
                Intent intent1 = new Intent(context, StartActivity.class);
                intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                context.startActivity(intent1);
            }
        }
        // This branch only posts EventBus events and never starts an activity.
        if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
            try {
                // GETMESSAGE is posted before any parsing, so subscribers receive it even when the
                // extras are missing or malformed.
                EventBus.getDefault().post(new MessageEvent(MessageEvent.GETMESSAGE));
                String extras = intent.getExtras().getString("cn.jpush.android.EXTRA");
                LogUtils.e("收到极光消息 extras=" + extras);
                // If this object cannot be read, the empty catch below drops the rest of the
                // broadcast, keeping whatever events were already posted.
                JSONObject jsonObject = JSONObject.parseObject(extras).getJSONObject("message extras key");
                // SYSTEM is posted for every message that gets this far, before its TYPE is
                // examined.
                MessageEvent messageEvent = new MessageEvent(MessageEvent.SYSTEM);
                EventBus.getDefault().post(messageEvent);
                String type = jsonObject.getString("TYPE");
                // Types 140, 141 and 143 share the single "recriver" timestamp, so together they
                // post at most one event per 180000 ms (3 × 60 × 1000). Example: a 141 that passes
                // the test at t = 0 posts WARNING and stores 0; a 140 at t = 100000 is dropped
                // because 100000 is not above 180000; a 143 at t = 200000 posts WARNING and stores
                // 200000. Because the test is strict, a gap of exactly 180000 ms is dropped too.
                if ("140".equals(type)) {
                    long longValue = new Date().getTime();
                    if (longValue - MyApplication.getInstance().getLongValue("recriver") > 3 * 60 * 1000) {
                        // The timestamp is stored only when an event is posted, so dropped
                        // messages do not lengthen the quiet period.
                        MyApplication.getInstance().setLongValue("recriver", longValue);
                        // Type 140 posts NOTING while 141 and 143 post WARNING; type 142 posts no
                        // event in this branch.
                        EventBus.getDefault().post(new MessageEvent(MessageEvent.NOTING));
                    }
                }
                if ("141".equals(type)) {
                    long longValue = new Date().getTime();
                    if (longValue - MyApplication.getInstance().getLongValue("recriver") > 3 * 60 * 1000) {
                        MyApplication.getInstance().setLongValue("recriver", longValue);
                        EventBus.getDefault().post(new MessageEvent(MessageEvent.WARNING));
                    }
                }
                if ("143".equals(type)) {
                    long longValue = new Date().getTime();
                    if (longValue - MyApplication.getInstance().getLongValue("recriver") > 3 * 60 * 1000) {
                        MyApplication.getInstance().setLongValue("recriver", longValue);
                        EventBus.getDefault().post(new MessageEvent(MessageEvent.WARNING));
                    }
                }
            } catch (Exception e) {

            }
        }
    }


    //接收通知
    private void receivingNotification(Context mContext, Bundle bundle) {
        // Reads the title, alert type, alert text and extras of a JPush bundle and logs each at
        // error level under the tag "tag"; it returns nothing and changes no state.
        String title = bundle.getString("cn.jpush.android.NOTIFICATION_CONTENT_TITLE");
        Log.e("tag", "title : " + title);
        String alertType = bundle.getString("cn.jpush.android.ALERT_TYPE");
        Log.e("tag", "type : " + alertType);
        String message = bundle.getString("cn.jpush.android.ALERT");
        Log.e("tag", "message : " + message);
        String extras = bundle.getString("cn.jpush.android.EXTRA");
        Log.e("tag", "extras : " + extras);

    }

    /**
     * Posts a SYSTEMREAD event whose content is the push message id on the default EventBus.
     * onReceive calls it before each navigation, so subscribers get it even when the group check
     * then stops the tap.
     */
    private void systemRead(String messageId) {
        MessageEvent messageEvent = new MessageEvent(MessageEvent.SYSTEMREAD);
        messageEvent.setContent(messageId);
        EventBus.getDefault().post(messageEvent);
    }
}
