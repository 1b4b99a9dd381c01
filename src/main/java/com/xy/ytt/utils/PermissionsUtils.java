/*
 * Checks a fixed list of runtime permissions against the activity. It then requests, in one system
 * dialog, only those not yet granted. The answer goes to the activity's onRequestPermissionsResult
 * with this request code.
 */
package com.xy.ytt.utils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks once for the runtime permissions the app needs (storage for pictures and downloads,
 * camera, microphone, location and Bluetooth for the device) that are not granted yet.
 */
public class PermissionsUtils {
    /**
     * The code returned with the result, so the activity can recognise the answer to this request.
     */
    private static final int REQUEST_CODE = 100;

    public static void initPermission(Activity activity) {
        List<String> wanted = new ArrayList<>();
        wanted.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        wanted.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        wanted.add(Manifest.permission.CAMERA);
        wanted.add(Manifest.permission.RECORD_AUDIO);
        wanted.add(Manifest.permission.ACCESS_FINE_LOCATION);
        wanted.add(Manifest.permission.ACCESS_COARSE_LOCATION);
        // API 31 is Android 12, where Bluetooth scanning and connecting became runtime
        // permissions. The names are plain strings, so the code compiles without those constants.
        if (Build.VERSION.SDK_INT >= 31) {
            wanted.add("android.permission.BLUETOOTH_SCAN");
            wanted.add("android.permission.BLUETOOTH_CONNECT");
        }
        List<String> missing = new ArrayList<>();
        for (String permission : wanted) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        // When everything is already granted, no dialog is shown.
        if (!missing.isEmpty()) {
            ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), REQUEST_CODE);
        }
    }
}
