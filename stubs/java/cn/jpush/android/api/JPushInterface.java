// Stands in for JPush's Android SDK entry point cn.jpush.android.api.JPushInterface. The real SDK
// registers the install with JPush's servers (native code) and gets a registration id; this one
// makes a random registration id once per install and keeps it in the app's preferences. Pushes
// reach the app as the broadcasts jpush/OpenReceiver listens for (NOTIFICATION_OPENED /
// MESSAGE_RECEIVED with the extra "cn.jpush.android.EXTRA"). No network.
package cn.jpush.android.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.UUID;

public class JPushInterface {
    private static final String PREFS = "jpush_registration";
    private static final String KEY = "registration_id";
    private static boolean debug;

    public static void setDebugMode(boolean debugMode) {
        debug = debugMode;
    }

    /** Registers this install: makes its registration id when it has none yet. */
    public static synchronized void init(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        if (prefs.getString(KEY, "").isEmpty()) {
            prefs.edit().putString(KEY, UUID.randomUUID().toString().replace("-", "").substring(0, 19)).commit();
        }
        if (debug) Log.d("JPush", "registration id " + prefs.getString(KEY, ""));
    }

    /** This install's registration id, "" before init. */
    public static String getRegistrationID(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY, "");
    }
}
