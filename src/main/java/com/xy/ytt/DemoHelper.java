package com.xy.ytt;

import android.content.Context;
import android.content.Intent;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMConferenceListener;
import com.hyphenate.EMContactListener;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMCmdMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMOptions;
import com.xy.ytt.base.MessageEvent;
import com.xy.ytt.mvp.getinvite.GetInviteActivity;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * Sets up the chat service for the app and turns its events into the app's: a contact added or
 * deleted posts FRIEND (the friend list is synced again), the consultation-record command
 * "action1" posts MEETINGRECORD, and a conference invitation opens GetInviteActivity.
 */
public class DemoHelper {
    private static DemoHelper instance;
    private Context appContext;

    public static synchronized DemoHelper getInstance() {
        if (instance == null) {
            instance = new DemoHelper();
        }
        return instance;
    }

    public void init(Context context) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        EMOptions options = new EMOptions();
        // Friend requests wait for the user's answer in FriendMessageActivity.
        options.setAcceptInvitationAlways(false);
        EMClient.getInstance().init(appContext, options);
        EMClient.getInstance().contactManager().setContactListener(new EMContactListener() {
            @Override
            public void onContactAdded(String username) {
                EventBus.getDefault().post(new MessageEvent(MessageEvent.FRIEND));
            }

            @Override
            public void onContactDeleted(String username) {
                EventBus.getDefault().post(new MessageEvent(MessageEvent.FRIEND));
            }
        });
        EMClient.getInstance().chatManager().addMessageListener(new EMMessageListener() {
            @Override
            public void onCmdMessageReceived(List<EMMessage> messages) {
                for (EMMessage message : messages) {
                    if ("action1".equals(((EMCmdMessageBody) message.getBody()).action())) {
                        EventBus.getDefault().post(new MessageEvent(MessageEvent.MEETINGRECORD));
                    }
                }
            }
        });
        EMClient.getInstance().conferenceManager().addConferenceListener(new EMConferenceListener() {
            @Override
            public void onReceiveInvite(String confId, String password, String extension) {
                Intent intent = new Intent(appContext, GetInviteActivity.class);
                intent.putExtra("confId", confId);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                appContext.startActivity(intent);
            }
        });
    }

    /** Logs out of the chat service and tells callback. */
    public void logout(boolean unbindDeviceToken, final EMCallBack callback) {
        EMClient.getInstance().logout(unbindDeviceToken, callback);
    }
}
