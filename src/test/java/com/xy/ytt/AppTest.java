package com.xy.ytt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.xy.ytt.base.MyApplication;
import com.xy.ytt.mvp.login.LoginActivity;
import com.xy.ytt.mvp.main.MainActivity;
import com.xy.ytt.mvp.register.RegisterActivity;
import com.xy.ytt.server.StubServer;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** Robolectric base for the job tests: the stand-in server, waiting, and screen hops. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static StubServer server;

    @Before
    public void startServer() {
        if (server == null) {
            server = StubServer.start();
        }
        System.setProperty("ytt.server", server.baseUrl());
        // A fresh event bus, so screens left over from an earlier test hear nothing of this one.
        try {
            java.lang.reflect.Field bus = EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
            // ButterKnife ignores clicks until its re-enable post runs on the main looper; a test
            // that ended before idling it would leave every later tap ignored.
            java.lang.reflect.Field clicks = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
            clicks.setAccessible(true);
            clicks.set(null, true);
            // FileProvider keeps the folders of the first test that used it; Robolectric gives every test new ones.
            java.lang.reflect.Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
            roots.setAccessible(true);
            ((java.util.Map<?, ?>) roots.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The app's requests answered, so that no late answer reaches the next test's screens (one main looper for the run). */
    @After
    public void answerRequests() {
        waitForNetwork();
    }

    /**
     * Waits until the app has had no request open for a few polls in a row and the main looper has
     * handled every answer (an answer may start the next request, as MESSAGENOTIFY's reloads do);
     * returns at once when the app has made no request yet.
     */
    protected static void waitForNetwork() {
        try {
            java.lang.reflect.Field service = com.xy.ytt.base.BasePresenter.class.getDeclaredField("service");
            service.setAccessible(true);
            if (service.get(null) == null) return;
            retrofit2.Retrofit retrofit = (retrofit2.Retrofit) field(java.lang.reflect.Proxy.getInvocationHandler(service.get(null)), "this$0");
            okhttp3.Dispatcher calls = ((okhttp3.OkHttpClient) retrofit.callFactory()).dispatcher();
            int[] quiet = {0};
            waitFor(() -> (quiet[0] = calls.runningCallsCount() == 0 ? quiet[0] + 1 : 0) >= 3);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static int phones = 0;

    /** A fresh phone number for each test (the server keeps its accounts for the whole run). */
    protected static String newPhone() {
        return "139" + String.format("%08d", (System.nanoTime() / 1000 + ++phones) % 100000000);
    }

    /** Asks for a code on screen and waits until the presenter holds the server's answer. */
    protected static String requestCode(Activity screen, String phone) {
        Object presenter = field(screen, "presenter");
        Object before = field(presenter, "bean");
        type(screen, R.id.et_phone, phone);
        click(screen, R.id.tv_getcode);
        waitFor(() -> field(presenter, "bean") != before);
        stopCountdown(screen);
        return server.lastCode(phone);
    }

    /** Ends the screen's 60 s resend countdown thread now, so that it posts nothing into later tests. */
    protected static void stopCountdown(Activity screen) {
        setField(screen, "countdown", 0);
        waitFor(() -> (int) field(screen, "countdown") == 60);
    }

    /** A6: a fresh doctor registers through RegisterActivity; returns the phone. */
    protected static String register(String password) {
        RegisterActivity screen = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        String phone = newPhone();
        ShadowToast.reset(); // so that the 注册成功 awaited below is this registration's
        type(screen, R.id.et_code, requestCode(screen, phone));
        type(screen, R.id.et_password, password);
        type(screen, R.id.et_repassword, password);
        click(screen, R.id.tv_register);
        waitForToast("注册成功");
        assertTrue(screen.isFinishing());
        return phone;
    }

    /** LoginActivity with consent given. */
    protected static LoginActivity login() {
        MyApplication.getInstance().setBooleanValue("agree", true);
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    /** A3: logs in with the password and returns the intent of the main screen it opens. */
    protected static Intent passwordLogin(String phone, String password) {
        LoginActivity screen = login();
        type(screen, R.id.et_account, phone);
        type(screen, R.id.et_password, password);
        click(screen, R.id.tv_login);
        waitFor(screen::isFinishing);
        Intent main = shadowOf(screen).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertFalse(userId().isEmpty());
        return main;
    }

    /** A fresh doctor registers and logs in; returns the main screen that the login opens. */
    protected static MainActivity signIn() {
        return signIn(register("secret1"));
    }

    /** The doctor with this phone logs in (password secret1); returns the main screen. */
    protected static MainActivity signIn(String phone) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, passwordLogin(phone, "secret1")).setup().get();
        waitForNetwork(); // the start's requests, the update check's power dialog among them
        return main;
    }

    /** Idles the main looper until cond holds (the app's network answers come back on it). */
    protected static void waitFor(BooleanSupplier cond) {
        ShadowPausedLooper main = (ShadowPausedLooper) shadowOf(Looper.getMainLooper());
        long end = System.currentTimeMillis() + 10000;
        main.idle();
        while (!cond.getAsBoolean()) {
            if (System.currentTimeMillis() > end) fail("timed out; last toast: " + ShadowToast.getTextOfLatestToast());
            main.poll(50);
            main.idle();
        }
    }

    protected static void waitForToast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Builds the screen that from started last, past the permission requests (no component) that
     * MainActivity makes; fails when it started none or another one.
     */
    protected static <T extends Activity> T next(Activity from, Class<T> cls) {
        Intent intent;
        do {
            intent = shadowOf(from).getNextStartedActivity();
        } while (intent != null && intent.getComponent() == null);
        if (intent == null || !cls.getName().equals(intent.getComponent().getClassName())) {
            fail("expected " + cls.getSimpleName() + ", got " + intent);
        }
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    protected static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the view and lets the main looper run (ButterKnife takes no second click before it does). */
    protected static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a view of the dialog shown last. */
    protected static void tapInDialog(int id) {
        tap(ShadowDialog.getLatestDialog().findViewById(id));
    }

    /** The text of the TextView with this id inside view. */
    protected static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** The text of the TextView with this id on the screen. */
    protected static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The row view at a position of a RecyclerView, the list laid out first (a list off screen has none yet). */
    protected static View rowView(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 6000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps the row at a position of a RecyclerView, the list laid out first. */
    protected static void clickRow(RecyclerView list, int position) {
        tap(rowView(list, position));
    }

    /** The row at a position of a RecyclerView as its adapter creates and binds it (no layout). */
    @SuppressWarnings({"unchecked", "rawtypes"})
    protected static View boundRow(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    /** The server's doctors row of this phone. */
    protected static JSONObject doctorRow(String phone) {
        return server.rows("doctors").stream().filter(d -> phone.equals(d.getString("PHONE"))).findFirst().get();
    }

    /** The DOCTOR_ID of the doctor with this phone. */
    protected static String doctorId(String phone) {
        return doctorRow(phone).getString("DOCTOR_ID");
    }

    /** A doctor registered through the app, named on the server as a profile edit would name them; returns the phone. */
    protected static String registerDoctor(String name) {
        ShadowToast.reset(); // register() waits for its own 注册成功
        String phone = register("secret1");
        doctorRow(phone).put("NAME", name);
        return phone;
    }

    /** Puts a file on the stand-in server as the app's uploads do (common/fileUp); returns its address. */
    protected static String upload(String name, byte[] content) throws IOException {
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file", name, RequestBody.create(MediaType.parse("application/octet-stream"), content)).build();
        try (Response r = new OkHttpClient().newCall(new Request.Builder().url(server.baseUrl() + "common/fileUp").post(body).build()).execute()) {
            return JSONObject.parseObject(r.body().string()).getJSONObject("data").getString("FILES_URL");
        }
    }

    /** The gallery's answer after a pick: count photos the test writes, handed to the result listener the app gave PictureSelector. */
    protected static void pickPhotos(Activity screen, int count) throws IOException {
        List<LocalMedia> picked = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            File photo = new File(screen.getCacheDir(), "photo" + System.nanoTime() + ".jpg");
            Files.write(photo.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
            LocalMedia media = new LocalMedia();
            media.setPath(photo.getPath());
            media.setCompressPath(photo.getPath());
            media.setCompressed(true);
            picked.add(media);
        }
        PictureSelectionConfig.listener.onResult(picked);
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** A field of obj or of its superclasses, read by reflection (e.g. a presenter's code session). */
    protected static Object field(Object obj, String name) {
        try {
            return declared(obj, name).get(obj);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    protected static void setField(Object obj, String name, Object value) {
        try {
            declared(obj, name).set(obj, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static java.lang.reflect.Field declared(Object obj, String name) {
        for (Class<?> c = obj.getClass(); c != null; c = c.getSuperclass()) {
            try {
                java.lang.reflect.Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f;
            } catch (NoSuchFieldException e) {
                // look further up
            }
        }
        throw new IllegalArgumentException(name);
    }

    protected static String userId() {
        return MyApplication.getInstance().getStringValue("userId");
    }

    /** Visible texts of a view tree, one per line. */
    public static String texts(View view) {
        StringBuilder sb = new StringBuilder();
        if (view.getVisibility() != View.VISIBLE) return "";
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            sb.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                sb.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return sb.toString();
    }
}
