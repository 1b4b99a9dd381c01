/*
 * Turns the text of an opened push notification into a screen launch. open parses the JSON, goes
 * into n_extras and then sss, reads TYPE and MESSAGE_ID, and switches on TYPE. Each known case
 * calls systemRead to post a read event for MESSAGE_ID and then starts one activity; group cases
 * first check GroupTable before they launch GroupDetailsActivity. Nothing happens while the
 * foreground activity's local class name contains ConferenceActivity, and any exception thrown
 * inside the try sends the raw text to StartActivity instead. No state is kept here, and the code
 * only reaches the MyApplication, GroupTable and EventBus singletons.
 */
package com.xy.ytt.jpush;

import android.content.Context;
import android.content.Intent;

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
import com.xy.ytt.utils.Utils;

import org.greenrobot.eventbus.EventBus;

/**
 * Static-only helper with no fields. Each call is independent, apart from the singletons it reads
 * and the events it posts.
 */
public class OpenUtils {


    /**
     * openTTWay is the raw JSON text. For example,
     * {"n_extras":{"sss":{"TYPE":"2","MESSAGE_ID":"m1"}}} posts a read event for "m1" and then
     * opens FriendMessageActivity. Any Context works for context, because every intent sets
     * FLAG_ACTIVITY_NEW_TASK.
     */
    public static void open(Context context,String openTTWay)
    {
        // Input that Utils.isEmpty rejects returns at once. It is not logged, no event is posted,
        // nothing is launched, and the StartActivity fallback is skipped.
        if(!Utils.isEmpty(openTTWay))
        {
            try {
                LogUtils.e("华为通知,前端="+openTTWay);
                // If the text is not valid JSON, or n_extras or sss is absent, this chain throws,
                // either as a parse error or as a null dereference on the missing object. Control
                // then goes straight to the catch, so no read event is posted.
                JSONObject data = JSONObject.parseObject(openTTWay).getJSONObject("n_extras").getJSONObject("sss");
                // TYPE is read as a string and is null when absent. A switch on a null String
                // throws NullPointerException, which also lands in the catch and its StartActivity
                // fallback.
                String type = data.getString("TYPE");
                // MESSAGE_ID is used only by systemRead. When it is missing, null is still posted
                // as the event content.
                String systemReadID = data.getString("MESSAGE_ID");
                LogUtils.e(MyApplication.getInstance().getFrontActivity().getLocalClassName());
                // Substring match on the foreground activity's local class name. While it contains
                // ConferenceActivity, the notification is dropped silently: there is no read
                // event, no launch and no fallback. If getFrontActivity() throws here, the catch
                // handles it like a bad payload.
                if (MyApplication.getInstance().getFrontActivity().getLocalClassName().contains("ConferenceActivity")) {
                    return;
                }
                // Case strings are compared exactly, so "02" or " 2" fall to default. Unknown
                // types do nothing, not even the read event or the fallback.
                switch (type) {
                    case "2":
                        // The read event is posted first in every case. The message is therefore
                        // marked read even when the group check below rejects the launch or
                        // startActivity throws.
                        systemRead(systemReadID);
                        // TYPE 2 needs no field besides MESSAGE_ID, and FriendMessageActivity gets
                        // no extras.
                        Intent intent1 = new Intent(context, FriendMessageActivity.class);
                        // FLAG_ACTIVITY_NEW_TASK lets startActivity work from a non-Activity
                        // context, and FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS keeps the started task
                        // out of the recent-apps list. Every launch in this method uses the same
                        // pair of flags.
                        intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                        context.startActivity(intent1);
                        break;
                    case "4":
                        systemRead(systemReadID);
                        String groupId = data.getString("MDG_ID");
                        // Group launches require the group to be present in the local GroupTable.
                        // A null result shows a toast and returns, which skips the activity but
                        // not the read event already posted.
                        if (GroupTable.getInstance().query(groupId) == null) {
                            ToastUtils.toast("小组不存在");
                            return;
                        }
                        Intent intent2 = new Intent(context, GroupDetailsActivity.class);
                        intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                        // GroupDetailsActivity receives id, from set to "open", and type. Type "0"
                        // is used only by TYPE 4 and 7, which send no msgId. The other group cases
                        // add a msgId taken from a field that depends on TYPE.
                        intent2.putExtra("id", groupId);
                        intent2.putExtra("from", "open");
                        intent2.putExtra("type", "0");
                        context.startActivity(intent2);
                        break;
                    case "6":
                        systemRead(systemReadID);
                        //入群申请
                        Intent intent3 = new Intent(context, GroupApplyActivity.class);
                        intent3.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                        // Unlike the other MDG_ID cases, this one opens GroupApplyActivity without
                        // checking GroupTable. A group unknown to the device is still passed on as
                        // id.
                        String id = data.getString("MDG_ID");
                        intent3.putExtra("id", id);
                        context.startActivity(intent3);
                        break;
                    case "7":
                        systemRead(systemReadID);
                        String groupId7 = data.getString("MDG_ID");
                        if (GroupTable.getInstance().query(groupId7) == null) {
                            ToastUtils.toast("小组不存在");
                            return;
                        }
                        Intent intent4 = new Intent(context, GroupDetailsActivity.class);
                        intent4.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                        intent4.putExtra("id", groupId7);
                        intent4.putExtra("type", "0");
                        intent4.putExtra("from", "open");
                        context.startActivity(intent4);
                        break;
                    case "9":
                        systemRead(systemReadID);
                        //二次确认
                        String groupId9 = data.getString("MDG_ID");
                        // TYPE 9, 22, 11, 19 and 23 all send type "1" with CHECK_ID as msgId.
                        // Their blocks differ only in variable names, so a change to one usually
                        // needs the same change in all of them.
                        String check_id = data.getString("CHECK_ID");
                        if (GroupTable.getInstance().query(groupId9) == null) {
                            ToastUtils.toast("小组不存在");
                            return;
                        }
                        Intent intent5 = new Intent(context, GroupDetailsActivity.class);
                        intent5.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                        intent5.putExtra("id", groupId9);
                        intent5.putExtra("from", "open");
                        intent5.putExtra("type", "1");
                        intent5.putExtra("msgId",check_id);
                        context.startActivity(intent5);
                        break;
                    case "22":
                        // Same launch as TYPE 9: the group check, then type "1" with CHECK_ID as
                        // msgId.
                        systemRead(systemReadID);
                        //二次确认
                        String groupId22 = data.getString("MDG_ID");
                        String checkID = data.getString("CHECK_ID");
                        if (GroupTable.getInstance().query(groupId22) == null) {
                            ToastUtils.toast("小组不存在");
                            return;
                        }
                        Intent intent6 = new Intent(context, GroupDetailsActivity.class);
                        intent6.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                        intent6.putExtra("id", groupId22);
                        intent6.putExtra("from", "open");
                        intent6.putExtra("type", "1");
                        intent6.putExtra("msgId",checkID);
                        context.startActivity(intent6);
                        break;
                    case "11":
                        systemRead(systemReadID);
                        String groupId11 = data.getString("MDG_ID");
                        String checkId11 = data.getString("CHECK_ID");
                        if (GroupTable.getInstance().query(groupId11) == null) {
                            ToastUtils.toast("小组不存在");
                            return;
                        }
                        Intent intent7 = new Intent(context, GroupDetailsActivity.class);
                        intent7.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                        intent7.putExtra("id", groupId11);
                        intent7.putExtra("from", "open");
                        intent7.putExtra("type", "1");
                        intent7.putExtra("msgId",checkId11);
                        context.startActivity(intent7);
                        break;
                    case "13":
                        systemRead(systemReadID);
                        // TYPE 13 opens TranslateActivity with no extras and no group check.
                        Intent intent8 = new Intent(context, TranslateActivity.class);
                        intent8.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                        context.startActivity(intent8);
                        break;
                    // TYPE 140 to 143 all open WarningListActivity with no extras, so that screen
                    // cannot tell which of the four codes opened it.
                    case "140":
                        systemRead(systemReadID);
                        Intent intent9 = new Intent(context, WarningListActivity.class);
                        intent9.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                        context.startActivity(intent9);
                        break;
                    case "141":
                        systemRead(systemReadID);
                        Intent intent10 = new Intent(context, WarningListActivity.class);
                        intent10.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                        context.startActivity(intent10);
                        break;
                    case "142":
                        systemRead(systemReadID);
                        Intent intent11 = new Intent(context, WarningListActivity.class);
                        intent11.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                        context.startActivity(intent11);
                        break;
                    case "143":
                        systemRead(systemReadID);
                        Intent intent12 = new Intent(context, WarningListActivity.class);
                        intent12.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                        context.startActivity(intent12);
                        break;
                    case "16":
                        systemRead(systemReadID);
                        String groupId16 = data.getString("MDG_ID");
                        // TYPE 16, 17, 21 and 18 share one shape: type "2" with CONSULTATION_ID as
                        // msgId. If CONSULTATION_ID is absent, putExtra stores null and the launch
                        // still happens.
                        String consult_id = data.getString("CONSULTATION_ID");
                        if (GroupTable.getInstance().query(groupId16) == null) {
                            ToastUtils.toast("小组不存在");
                            return;
                        }
                        Intent intent13 = new Intent(context, GroupDetailsActivity.class);
                        intent13.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                        intent13.putExtra("id", groupId16);
                        intent13.putExtra("from", "open");
                        intent13.putExtra("type", "2");
                        intent13.putExtra("msgId", consult_id);
                        context.startActivity(intent13);
                        break;
                    case "17":
                        systemRead(systemReadID);
                        String groupId17 = data.getString("MDG_ID");
                        String consult_id17 = data.getString("CONSULTATION_ID");
                        if (GroupTable.getInstance().query(groupId17) == null) {
                            ToastUtils.toast("小组不存在");
                            return;
                        }
                        Intent intent21 = new Intent(context, GroupDetailsActivity.class);
                        intent21.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                        intent21.putExtra("id", groupId17);
                        intent21.putExtra("from", "open");
                        intent21.putExtra("type", "2");
                        intent21.putExtra("msgId", consult_id17);
                        context.startActivity(intent21);
                        break;
                    case "21":
                        systemRead(systemReadID);
                        String groupId21 = data.getString("MDG_ID");
                        String consult_id21 = data.getString("CONSULTATION_ID");
                        if (GroupTable.getInstance().query(groupId21) == null) {
                            ToastUtils.toast("小组不存在");
                            return;
                        }
                        Intent intent22 = new Intent(context, GroupDetailsActivity.class);
                        intent22.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                        intent22.putExtra("id", groupId21);
                        intent22.putExtra("from", "open");
                        intent22.putExtra("type", "2");
                        intent22.putExtra("msgId", consult_id21);
                        context.startActivity(intent22);
                        break;
                    case "18":
                        systemRead(systemReadID);
                        String groupId18 = data.getString("MDG_ID");
                        String consult_id18 = data.getString("CONSULTATION_ID");
                        if (GroupTable.getInstance().query(groupId18) == null) {
                            ToastUtils.toast("小组不存在");
                            return;
                        }
                        Intent intent18 = new Intent(context, GroupDetailsActivity.class);
                        intent18.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                        intent18.putExtra("id", groupId18);
                        intent18.putExtra("from", "open");
                        intent18.putExtra("type", "2");
                        intent18.putExtra("msgId", consult_id18);
                        context.startActivity(intent18);
                        break;
                    case "19":
                        systemRead(systemReadID);
                        String groupId19 = data.getString("MDG_ID");
                        String check_id19 = data.getString("CHECK_ID");
                        if (GroupTable.getInstance().query(groupId19) == null) {
                            ToastUtils.toast("小组不存在");
                            return;
                        }
                        Intent intent19 = new Intent(context, GroupDetailsActivity.class);
                        intent19.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                        intent19.putExtra("id", groupId19);
                        intent19.putExtra("from", "open");
                        intent19.putExtra("type", "1");
                        intent19.putExtra("msgId", check_id19);
                        context.startActivity(intent19);
                        break;
                    case "20":
                        systemRead(systemReadID);
                        String groupId20 = data.getString("MDG_ID");
                        // TYPE 20 is the only case that sends type "3", using CASES_ID as msgId.
                        // Example: sss
                        // {"TYPE":"20","MDG_ID":"g1","CASES_ID":"c9","MESSAGE_ID":"m3"} posts a
                        // read event for "m3". Then, if g1 is in GroupTable, it opens details with
                        // id "g1", type "3" and msgId "c9".
                        String casesId20 = data.getString("CASES_ID");
                        if (GroupTable.getInstance().query(groupId20) == null) {
                            ToastUtils.toast("小组不存在");
                            return;
                        }
                        Intent intent31 = new Intent(context, GroupDetailsActivity.class);
                        intent31.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                        intent31.putExtra("id", groupId20);
                        intent31.putExtra("from", "open");
                        intent31.putExtra("type", "3");
                        intent31.putExtra("msgId", casesId20);
                        context.startActivity(intent31);
                        break;
                    case "23":
                        systemRead(systemReadID);
                        String groupId23 = data.getString("MDG_ID");
                        String check_id23 = data.getString("CHECK_ID");
                        if (GroupTable.getInstance().query(groupId23) == null) {
                            ToastUtils.toast("小组不存在");
                            return;
                        }
                        Intent open23 = new Intent(context, GroupDetailsActivity.class);
                        open23.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                        open23.putExtra("id", groupId23);
                        open23.putExtra("from", "open");
                        open23.putExtra("type", "1");
                        open23.putExtra("msgId", check_id23);
                        context.startActivity(open23);
                        break;
                    case "25":
                        systemRead(systemReadID);
                        String groupId25 = data.getString("MDG_ID");
                        // TYPE 25 is the only case that sends type "4", using COLUMN_ID as msgId.
                        String columnId25 = data.getString("COLUMN_ID");
                        if (GroupTable.getInstance().query(groupId25) == null) {
                            ToastUtils.toast("小组不存在");
                            return;
                        }
                        Intent intent41 = new Intent(context, GroupDetailsActivity.class);
                        intent41.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                        intent41.putExtra("id", groupId25);
                        intent41.putExtra("from", "open");
                        intent41.putExtra("type", "4");
                        intent41.putExtra("msgId", columnId25);
                        context.startActivity(intent41);
                        break;
                    // Unrecognised types are neither logged nor sent to the fallback, so the tap
                    // has no visible effect.
                    default:
                        break;
                }
            }catch (Exception e)
            {
                // Reached for any exception in the try, including one thrown by GroupTable or
                // startActivity after systemRead has already run. A read event may therefore have
                // been posted before this fallback.
                LogUtils.e("华为通知，后端="+openTTWay+"        "+e.toString());
                // The fallback hands the unparsed text to StartActivity under "data", with "open"
                // set to "open", and leaves any further handling to that screen.
                Intent intent = new Intent(context,StartActivity.class);
                intent.putExtra("open","open");
                intent.putExtra("data",openTTWay);
                // Uses the same flag pair as the normal launches, so the fallback also works from
                // a non-Activity context.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                context.startActivity(intent);
            }
        }
    }

    /**
     * Posts to the default EventBus and does not wait for or check any subscriber. Read state
     * changes only if something subscribes to SYSTEMREAD events, and the id passed in may be null.
     */
    private static void systemRead(String systemReadID)
    {
        // The SYSTEMREAD code passed to the constructor marks the kind of event, and the message
        // id travels as its content string.
        MessageEvent messageEvent = new MessageEvent(MessageEvent.SYSTEMREAD);
        messageEvent.setContent(systemReadID);
        EventBus.getDefault().post(messageEvent);
    }
}
