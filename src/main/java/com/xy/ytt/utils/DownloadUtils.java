/*
 * Downloads a URL into a given file with one shared OkHttp client and reports back through an
 * Android Handler. download builds the request and queues the call. The response callback runs on
 * an OkHttp worker thread, and save streams the body to disk there. send posts every result as a
 * Message, so the caller's Handler receives it on its own looper thread and can update views.
 * openApk is separate: it hands the downloaded installer file to the system package installer.
 */
package com.xy.ytt.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import com.xy.ytt.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads a file with OkHttp on a background thread and reports to the caller's handler:
 * 9001 progress (obj = whole percent, sent when it changes), 9000 done (obj = the saved file),
 * 9002 failed (a partly written file is deleted).
 */
public class DownloadUtils {
    private static final int SUCCESS = 9000;
    private static final int PROGRESS = 9001;
    private static final int FAIL = 9002;

    /**
     * Created on first use and then shared by every download, so all of them reuse one connection
     * pool.
     */
    private static OkHttpClient client;

    /**
     * Synchronized so that two downloads starting at once on different threads cannot create two
     * clients.
     */
    private static synchronized OkHttpClient client() {
        if (client == null) {
            client = new OkHttpClient();
        }
        return client;
    }

    public static void download(String url, final File file, final Handler handler) {
        Request request;
        // A malformed URL makes the request builder throw a RuntimeException. That is caught and
        // reported as a failure, so no exception reaches the caller.
        try {
            request = new Request.Builder().url(url).build();
        } catch (RuntimeException e) {
            LogUtils.e("download bad url=" + url);
            send(handler, FAIL, null);
            return;
        }
        // enqueue returns at once; this method never blocks, and results arrive later only as
        // handler messages.
        client().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtils.e("download failed: " + e);
                send(handler, FAIL, null);
            }

            @Override
            public void onResponse(Call call, Response response) {
                ResponseBody body = response.body();
                try {
                    // Error statuses such as 404 are turned into an IOException, so they take the
                    // same cleanup path as a broken stream.
                    if (!response.isSuccessful() || body == null) {
                        throw new IOException("http " + response.code());
                    }
                    save(body, file, handler);
                    send(handler, SUCCESS, file);
                } catch (IOException e) {
                    LogUtils.e("download failed: " + e);
                    // Runs for failures both before and during writing, so no half-written file is
                    // left that could later pass the exists() check in openApk.
                    file.delete();
                    send(handler, FAIL, null);
                } finally {
                    // Closing the response in finally releases the connection whether the save
                    // succeeded or threw.
                    response.close();
                }
            }
        });
    }

    private static void save(ResponseBody body, File file, Handler handler) throws IOException {
        File parent = file.getParentFile();
        // If mkdirs fails, opening the FileOutputStream throws an IOException, and that is
        // reported as a failure.
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        // contentLength is -1 when the server does not send a length; the total > 0 check below
        // then sends no progress messages at all.
        long total = body.contentLength();
        long done = 0;
        int lastPercent = -1;
        byte[] buf = new byte[8192];
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
            int len;
            while ((len = in.read(buf)) != -1) {
                out.write(buf, 0, len);
                done += len;
                if (total > 0) {
                    // Example: with total 20000 and reads that fill the 8192-byte buffer, done
                    // goes 8192, 16384, 20000, which gives 40, 81 and 100. The long multiplication
                    // avoids int overflow on large files.
                    int percent = (int) (done * 100 / total);
                    // Sending only when the whole percent changes keeps a large file from flooding
                    // the handler with thousands of identical messages.
                    if (percent != lastPercent) {
                        lastPercent = percent;
                        send(handler, PROGRESS, percent);
                    }
                }
            }
            out.flush();
        }
    }

    private static void send(Handler handler, int what, Object obj) {
        if (handler != null) {
            Message message = handler.obtainMessage(what, obj);
            handler.sendMessage(message);
        }
    }

    /**
     * Opens the installer for the update that MainActivity downloaded into the app's own files
     * folder under the app's name with ".apk".
     */
    public static void openApk(Context context) {
        // The name and folder must match the path MainActivity gave to download, or the file will
        // not be found.
        File apk = new File(Utils.getExternalFilesDir(context), context.getString(R.string.app_name) + ".apk");
        if (!apk.exists()) {
            ToastUtils.toast("安装包不存在");
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK lets a non-activity context start the installer; the read grant lets the
        // installer open the content uri from the FileProvider.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Uri uri = Utils.getUriByFile(context, apk);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        context.startActivity(intent);
    }
}
