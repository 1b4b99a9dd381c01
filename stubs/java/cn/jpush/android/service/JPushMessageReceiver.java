// Stands in for JPush's cn.jpush.android.service.JPushMessageReceiver, the receiver the SDK feeds
// its own events. The stand-in push service has no events of its own (pushes arrive as the
// broadcasts jpush/OpenReceiver listens for), so it receives nothing.
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class JPushMessageReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
