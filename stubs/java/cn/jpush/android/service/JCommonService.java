// Stands in for JPush's cn.jpush.android.service.JCommonService, the service the real SDK keeps
// its connection in. The stand-in push service keeps no connection: nothing binds to it.
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class JCommonService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
