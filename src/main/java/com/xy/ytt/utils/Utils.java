package com.xy.ytt.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.core.hardware.fingerprint.FingerprintManagerCompat;

import com.xy.ytt.base.AppConfig;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Static helpers used across the app: empty checks, dates and times, masking of patients' data,
 * files and folders, network state, keyboard, and a few device facts.
 */
public class Utils {

    public static boolean isEmpty(String s) {
        return s == null || s.trim().length() == 0;
    }

    public static boolean isEmpty(TextView textView) {
        return textView == null || isEmpty(textView.getText().toString());
    }

    public static int getNowYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    /** "yyyy-MM-dd" of today. */
    public static String getYMD() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
    }

    /** Drops the seconds: "2020-05-01 08:30:00" gives "2020-05-01 08:30". */
    public static String noSS(String time) {
        if (time == null) {
            return "";
        }
        if (time.length() >= 19 && time.charAt(16) == ':') {
            return time.substring(0, 16);
        }
        return time;
    }

    /** Hour and minute of a "yyyy-MM-dd HH:mm[:ss]" time; other texts come back unchanged. */
    public static String gethhmm(String time) {
        if (time == null) {
            return "";
        }
        String[] patterns = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm"};
        for (String pattern : patterns) {
            try {
                Date date = new SimpleDateFormat(pattern, Locale.CHINA).parse(time);
                return new SimpleDateFormat("HH:mm", Locale.CHINA).format(date);
            } catch (ParseException ignored) {
            }
        }
        return time;
    }

    /** "yyyy-MM-dd HH:mm" of a time stamp (milliseconds; a stamp in seconds is also accepted). */
    public static String getLongTime(long time) {
        if (time > 0 && time < 100000000000L) {
            time = time * 1000;
        }
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(time));
    }

    /** Whole years from the birthday to today. */
    public static String getAgeByBirth(Date birthday) {
        Calendar now = Calendar.getInstance();
        Calendar birth = Calendar.getInstance();
        birth.setTime(birthday);
        int age = now.get(Calendar.YEAR) - birth.get(Calendar.YEAR);
        if (now.get(Calendar.MONTH) < birth.get(Calendar.MONTH)
                || now.get(Calendar.MONTH) == birth.get(Calendar.MONTH)
                && now.get(Calendar.DAY_OF_MONTH) < birth.get(Calendar.DAY_OF_MONTH)) {
            age--;
        }
        return String.valueOf(Math.max(age, 0));
    }

    /** Patient name masked for display: "张三" gives "张*", "张三丰" gives "张*丰". */
    public static String getCaseName(String name) {
        if (name == null || name.length() < 2) {
            return name == null ? "" : name;
        }
        if (name.length() == 2) {
            return name.charAt(0) + "*";
        }
        return name.charAt(0) + stars(name.length() - 2) + name.charAt(name.length() - 1);
    }

    /** ID card number masked: the first 6 and last 4 characters stay. */
    public static String getCaseId(String id) {
        if (id == null || id.length() <= 10) {
            return id == null ? "" : id;
        }
        return id.substring(0, 6) + stars(id.length() - 10) + id.substring(id.length() - 4);
    }

    /** Phone number masked: "13812345678" gives "138****5678". */
    public static String getPhoneRule(String phone) {
        if (phone == null || phone.length() < 7) {
            return phone == null ? "" : phone;
        }
        return phone.substring(0, 3) + stars(phone.length() - 7) + phone.substring(phone.length() - 4);
    }

    private static String stars(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) {
            sb.append('*');
        }
        return sb.toString();
    }

    /** Removes line breaks, so the text travels as one line in a query. */
    public static String replaceN(String s) {
        if (s == null) {
            return "";
        }
        return s.replace("\r", "").replace("\n", "");
    }

    /** File size as B, KB, MB or GB with two decimals. */
    public static String formetFileSize(long size) {
        DecimalFormat df = new DecimalFormat("0.00");
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024 * 1024) {
            return df.format(size / 1024.0) + "KB";
        } else if (size < 1024L * 1024 * 1024) {
            return df.format(size / (1024.0 * 1024)) + "MB";
        }
        return df.format(size / (1024.0 * 1024 * 1024)) + "GB";
    }

    /**
     * Input filter for search fields: lets through Chinese, letters, digits and spaces, and drops
     * everything else (emoji, punctuation).
     */
    public static InputFilter[] editLimt() {
        InputFilter filter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                StringBuilder sb = new StringBuilder();
                boolean changed = false;
                for (int i = start; i < end; i++) {
                    char c = source.charAt(i);
                    if (Character.isLetterOrDigit(c) && !Character.isSurrogate(c) || c == ' ') {
                        sb.append(c);
                    } else {
                        changed = true;
                    }
                }
                return changed ? sb.toString() : null;
            }
        };
        return new InputFilter[]{filter};
    }

    private static final int[] GB_BOUNDS = {1601, 1637, 1833, 2078, 2274, 2302, 2433, 2594, 2787, 3106, 3212,
            3472, 3635, 3722, 3730, 3858, 4027, 4086, 4390, 4558, 4684, 4925, 5249, 5590};
    private static final char[] GB_LETTERS = {'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'J', 'K', 'L', 'M', 'N',
            'O', 'P', 'Q', 'R', 'S', 'T', 'W', 'X', 'Y', 'Z'};

    /**
     * Sort key of a name: the code of the upper-case first letter of its first character (for a
     * Chinese character the initial of its pinyin, found from its GB2312 position); '[' (after
     * 'Z') when there is no letter, so such names sort last.
     */
    public static int getPX(String name) {
        if (isEmpty(name)) {
            return '[';
        }
        char c = name.trim().charAt(0);
        if (c < 128) {
            c = Character.toUpperCase(c);
            return c >= 'A' && c <= 'Z' ? c : '[';
        }
        try {
            byte[] bytes = String.valueOf(c).getBytes("GB2312");
            if (bytes.length == 2) {
                int code = ((bytes[0] & 0xff) - 160) * 100 + ((bytes[1] & 0xff) - 160);
                for (int i = 0; i < GB_LETTERS.length; i++) {
                    if (code >= GB_BOUNDS[i] && code < GB_BOUNDS[i + 1]) {
                        return GB_LETTERS[i];
                    }
                }
            }
        } catch (Exception e) {
            LogUtils.e("getPX: " + e);
        }
        return '[';
    }

    public static String getSystemModel() {
        return Build.MODEL;
    }

    public static String getVersionName(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName == null ? "" : info.versionName;
        } catch (Exception e) {
            return "";
        }
    }

    /** -1 no network, 0 mobile data, 1 Wi-Fi, 2 another connection. */
    public static int getNetWorkState(Context context) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
            if (info == null || !info.isConnected()) {
                return -1;
            }
            if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                return 1;
            }
            return info.getType() == ConnectivityManager.TYPE_MOBILE ? 0 : 2;
        } catch (SecurityException e) {
            return -1;
        }
    }

    /** True when the device has a fingerprint reader with at least one enrolled finger. */
    public static boolean supportFingerprint(Context context) {
        try {
            FingerprintManagerCompat manager = FingerprintManagerCompat.from(context);
            return manager.isHardwareDetected() && manager.hasEnrolledFingerprints();
        } catch (Exception e) {
            return false;
        }
    }

    /** Compresses a bitmap for a share thumbnail (at most 32 KB, as WeChat wants). */
    public static byte[] bmpToByteArray(Bitmap bmp, boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        Bitmap scaled = bmp;
        if (bmp.getWidth() > 150 || bmp.getHeight() > 150) {
            float ratio = 150f / Math.max(bmp.getWidth(), bmp.getHeight());
            scaled = Bitmap.createScaledBitmap(bmp, Math.max(1, (int) (bmp.getWidth() * ratio)),
                    Math.max(1, (int) (bmp.getHeight() * ratio)), true);
        }
        int quality = 100;
        scaled.compress(Bitmap.CompressFormat.JPEG, quality, output);
        while (output.size() > 32 * 1024 && quality > 10) {
            output.reset();
            quality -= 10;
            scaled.compress(Bitmap.CompressFormat.JPEG, quality, output);
        }
        if (scaled != bmp) {
            scaled.recycle();
        }
        if (needRecycle) {
            bmp.recycle();
        }
        return output.toByteArray();
    }

    /** The app's cache folder, on external storage when it is mounted. */
    public static File getDiskCachePath(Context context) {
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                && context.getExternalCacheDir() != null) {
            return context.getExternalCacheDir();
        }
        return context.getCacheDir();
    }

    /** The app's own files folder, on external storage when available. */
    public static File getExternalFilesDir(Context context) {
        File dir = context.getExternalFilesDir(null);
        return dir != null ? dir : context.getFilesDir();
    }

    /** Content uri of a file through the app's FileProvider (a file uri before Android 7). */
    public static Uri getUriByFile(Context context, File file) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return FileProvider.getUriForFile(context, AppConfig.PROVIDER, file);
        }
        return Uri.fromFile(file);
    }

    public static void openKeybord(EditText editText, Context context) {
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static void closeKeybord(EditText editText, Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }
}
