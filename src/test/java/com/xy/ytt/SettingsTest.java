/*
 * Robolectric tests that drive the settings, profile, feedback, about, field-editor and
 * picture-viewer screens, then check the rows that server holds. Each test signs in through the
 * shared base class, builds every next screen by hand from the intent its caller started, and
 * replays results with receiveResult, so start, build and receiveResult calls follow the order the
 * framework would use. Helpers cover the steps the framework does not run here: edit and pick walk
 * child screens that return results, picked answers the picture-selection listener, and weChat
 * replaces the static IWXAPI in MyApplication with a recording proxy.
 */
package com.xy.ytt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONObject;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.xy.ytt.base.MyApplication;
import com.xy.ytt.mvp.addeditcase.AddEditCaseActivity;
import com.xy.ytt.mvp.casedetails.CaseDetailsActivity;
import com.xy.ytt.mvp.caselist.CaseLiseFragment;
import com.xy.ytt.mvp.changepassword.ChangePasswordActivity;
import com.xy.ytt.mvp.doctordetails.DoctorDetailsActivity;
import com.xy.ytt.mvp.feedback.FeedBackActivity;
import com.xy.ytt.mvp.main.MainActivity;
import com.xy.ytt.mvp.setting.SettingActivity;
import com.xy.ytt.ui.activity.AboutUsActivity;
import com.xy.ytt.ui.activity.DepartmentActivity;
import com.xy.ytt.ui.activity.EditActivity;
import com.xy.ytt.ui.activity.HospitalDepartmentJobActivity;
import com.xy.ytt.ui.activity.PowerSettingActivity;
import com.xy.ytt.ui.activity.ShowPictureActivity;
import com.xy.ytt.ui.activity.WebViewActivity;
import com.xy.ytt.wxapi.WXEntryActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** Section J: settings, profile, feedback, about, field editor and picture viewer. */
public class SettingsTest extends AppTest {

    /**
     * Finds the doctor row whose DOCTOR_ID equals id by a linear scan; a missing row fails the
     * test with an AssertionError carrying the id instead of returning null.
     */
    private static JSONObject doctor(String id) {
        for (JSONObject d : server.rows("doctors")) {
            if (id.equals(d.getString("DOCTOR_ID"))) return d;
        }
        throw new AssertionError(id);
    }

    /** Signs in a fresh doctor; the main screen's own start-up requests are left behind. */
    private static MainActivity main() {
        MainActivity main = signIn();
        while (shadowOf(main).getNextStartedActivity() != null) ;
        return main;
    }

    private static SettingActivity settings(MainActivity main) {
        click(main, R.id.ll_set);
        // ll_set starts its screen for a result, so the intent is read from the for-result list;
        // setup() takes the settings screen through create, start and resume with that intent.
        return Robolectric.buildActivity(SettingActivity.class, shadowOf(main).getNextStartedActivityForResult().intent).setup().get();
    }

    /** Taps a row that opens EditActivity, types the text and confirms; returns the text the editor kept. */
    private static String edit(Activity screen, int row, String text) {
        click(screen, row);
        // The for-result entry keeps the exact request intent, which receiveResult below needs to
        // route the answer back to the screen.
        ShadowActivity.IntentForResult open = shadowOf(screen).getNextStartedActivityForResult();
        EditActivity edit = Robolectric.buildActivity(EditActivity.class, open.intent).setup().get();
        type(edit, R.id.et_content, text);
        click(edit, R.id.doing);
        // The editor's result code and intent are replayed into the caller so it applies the text;
        // the string returned is the editor's result extra, which can differ from what was typed,
        // e.g. a phone number cut to 11 digits.
        shadowOf(screen).receiveResult(open.intent, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        return shadowOf(edit).getResultIntent().getStringExtra("result");
    }

    /** Taps a picker row of HospitalDepartmentJobActivity and picks the entry at pos (a department then its first sub-department). */
    private static void pick(Activity screen, int row, int pos) {
        click(screen, row);
        ShadowActivity.IntentForResult open = shadowOf(screen).getNextStartedActivityForResult();
        HospitalDepartmentJobActivity picker = Robolectric.buildActivity(HospitalDepartmentJobActivity.class, open.intent).setup().get();
        RecyclerView list = picker.findViewById(R.id.recyclerView);
        // Entries arrive asynchronously, so the list must hold more than pos rows before row pos
        // can be clicked.
        waitFor(() -> list.getAdapter().getItemCount() > pos);
        clickRow(list, pos);
        // A picker that finished on the first tap already holds its result; one still open has
        // started DepartmentActivity, whose first entry is chosen and whose result is replayed
        // into the picker before the picker's own result goes to the screen.
        if (!picker.isFinishing()) {
            ShadowActivity.IntentForResult sub = shadowOf(picker).getNextStartedActivityForResult();
            DepartmentActivity department = Robolectric.buildActivity(DepartmentActivity.class, sub.intent).setup().get();
            RecyclerView subList = department.findViewById(R.id.recyclerView);
            waitFor(() -> subList.getAdapter().getItemCount() > 0);
            clickRow(subList, 0);
            shadowOf(picker).receiveResult(sub.intent, shadowOf(department).getResultCode(), shadowOf(department).getResultIntent());
        }
        shadowOf(screen).receiveResult(open.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /** PictureSelector's answer after a pick: photos the test writes, handed to the listener the app gave it. */
    private static void picked(String... names) {
        List<LocalMedia> media = new ArrayList<>();
        try {
            for (String name : names) {
                File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
                // Each file gets small distinct bytes so it exists on disk for any upload; the
                // content is not an image.
                Files.write(file.toPath(), ("photo " + name).getBytes());
                LocalMedia m = new LocalMedia();
                m.setPath(file.getPath());
                // Path, compressed path and cropped path all name the same file, so whichever one
                // the app reads leads to the written photo.
                m.setCompressPath(file.getPath());
                m.setCutPath(file.getPath());
                media.add(m);
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        // The static listener is the one the app set when it opened the selector, so picked has to
        // follow the tap that opens it.
        PictureSelectionConfig.listener.onResult(media);
    }

    /** A stand-in for the WeChat app: installed; it records the requests it is sent and answers WXEntryActivity's intent. */
    private static List<BaseReq> weChat() {
        List<BaseReq> sent = new ArrayList<>();
        // The proxy replaces the static API object that screens read, so it must be installed
        // before the tap that should find WeChat installed; the returned list is the one the
        // handler fills.
        MyApplication.mWxApi = (IWXAPI) Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class<?>[]{IWXAPI.class}, (proxy, m, args) -> {
            switch (m.getName()) {
                case "isWXAppInstalled":
                    return true;
                case "sendReq":
                    sent.add((BaseReq) args[0]);
                    return true;
                // handleIntent rebuilds a SendAuth.Resp from the intent extras and passes it to
                // the handler given as the second argument, so a WXEntryActivity started with a
                // bundle from Resp.toBundle delivers that code as a login answer.
                case "handleIntent":
                    ((IWXAPIEventHandler) args[1]).onResp(new SendAuth.Resp(((Intent) args[0]).getExtras()));
                    return true;
                default:
                    // Other methods answer false for boolean and 0 for int returns so unboxing
                    // succeeds, and null otherwise.
                    return m.getReturnType() == boolean.class ? false : m.getReturnType() == int.class ? 0 : null;
            }
        });
        return sent;
    }

    @Test
    public void settingsBindAndUnbindWeChatAndOpenTheirScreens() {
        MainActivity main = main();
        String me = userId();
        SettingActivity settings = settings(main);
        TextView wx = settings.findViewById(R.id.tv_wx);
        // The label is set once the profile loads, so the test waits for the unbound text before
        // tapping.
        waitFor(() -> "绑定微信".contentEquals(wx.getText()));

        // No proxy is installed yet, so the tap only shows the not-installed toast and WEIXIN_ID
        // stays empty.
        click(settings, R.id.ll_wx);
        assertEquals("您还未安装微信客户端", ShadowToast.getTextOfLatestToast());
        assertEquals("", doctor(me).getString("WEIXIN_ID"));

        List<BaseReq> sent = weChat();
        click(settings, R.id.ll_wx);
        assertEquals("snsapi_userinfo", ((SendAuth.Req) sent.get(0)).scope);
        // The answer is built as the WeChat app would send it: a unique code from nanoTime and
        // errCode 0, packed into a bundle; WXEntryActivity started with it lets the proxy replay
        // it, and the doctor's WEIXIN_ID then equals that code.
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = "wx" + System.nanoTime();
        resp.errCode = 0;
        android.os.Bundle answer = new android.os.Bundle();
        resp.toBundle(answer);
        Robolectric.buildActivity(WXEntryActivity.class, new Intent().putExtras(answer)).setup();
        waitFor(() -> "解绑微信".contentEquals(wx.getText()));
        assertEquals(resp.code, doctor(me).getString("WEIXIN_ID"));
        // A second tap on the bound row unbinds, clearing WEIXIN_ID back to empty.
        click(settings, R.id.ll_wx);
        waitFor(() -> "绑定微信".contentEquals(wx.getText()));
        assertEquals("", doctor(me).getString("WEIXIN_ID"));

        // Feature flag, detected hardware and one enrolled fingerprint are all set before the
        // taps; the two taps then flip the boolean stored under the doctor's id from true to
        // false.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_FINGERPRINT, true);
        ShadowFingerprintManager fingerprints = Shadow.extract(RuntimeEnvironment.getApplication().getSystemService(FingerprintManager.class));
        fingerprints.setIsHardwareDetected(true);
        fingerprints.setDefaultFingerprints(1);
        click(settings, R.id.img_sign);
        assertTrue(MyApplication.getInstance().getBoolValue(me));
        click(settings, R.id.img_sign);
        assertFalse(MyApplication.getInstance().getBoolValue(me));

        // entries[i] must open screens[i], so both arrays keep equal length; ll_question and
        // ll_service both open WebViewActivity.
        int[] entries = {R.id.ll_password, R.id.ll_power, R.id.ll_question, R.id.ll_service, R.id.ll_feedback};
        Class<?>[] screens = {ChangePasswordActivity.class, PowerSettingActivity.class, WebViewActivity.class, WebViewActivity.class, FeedBackActivity.class};
        for (int i = 0; i < entries.length; i++) {
            click(settings, entries[i]);
            assertEquals(screens[i].getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void profileEditSavesFieldsAndPickersAndRefusesTheProductName() {
        MainActivity main = main();
        String me = userId();
        // The profile row shows the user bean, so the test waits until the bean for this doctor is
        // loaded before opening the detail screen.
        waitFor(() -> MyApplication.getInstance().getUserBean() != null && me.equals(MyApplication.getInstance().getUserBean().getDOCTOR_ID()));
        click(main, R.id.rl_details);
        Intent open = shadowOf(main).getNextStartedActivityForResult().intent;
        // The starting intent is kept so the detail screen's result can be replayed into the main
        // screen at the end.
        DoctorDetailsActivity details = Robolectric.buildActivity(DoctorDetailsActivity.class, open).setup().get();

        // A name containing 医天天 passes the editor but is refused on save: the toast appears and
        // the screen stays open.
        edit(details, R.id.ll_name, "医天天张三");
        click(details, R.id.doing);
        assertEquals("姓名不可包含医天天", ShadowToast.getTextOfLatestToast());
        assertFalse(details.isFinishing());

        edit(details, R.id.ll_name, "张三");
        edit(details, R.id.rl_remake, "心内科医生");
        // Sex goes to tv_man, then tv_other, which leaves the label empty, then tv_man again, so
        // the saved value is the one asserted below.
        click(details, R.id.ll_sex);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_man).performClick();
        click(details, R.id.ll_sex);
        tapInDialog(R.id.tv_other);
        assertEquals("", text(details, R.id.tv_sex));
        click(details, R.id.ll_sex);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_man).performClick();
        // The head photo is chosen through a dialog that opens the selector; picked answers it,
        // and a saved HEAD under the base URL shows the file was uploaded.
        click(details, R.id.ll_head);
        tapInDialog(R.id.tv_choose);
        picked("head.jpg");
        // Department index 0 with its first sub-department gives d11, job index 2 gives t3 and
        // post index 0 gives p1, as the row checks below expect.
        pick(details, R.id.ll_department, 0);
        pick(details, R.id.ll_job, 2);
        pick(details, R.id.ll_post, 0);
        click(details, R.id.doing);
        waitFor(details::isFinishing);
        // 1001 is the result code of a successful save; the main screen is handed the same code
        // with no data and reloads the name.
        assertEquals(1001, shadowOf(details).getResultCode());

        JSONObject row = doctor(me);
        assertEquals("张三", row.getString("NAME"));
        assertEquals("男", row.getString("SEX"));
        assertEquals("心内科医生", row.getString("BRIEFLY"));
        assertTrue(row.getString("HEAD"), row.getString("HEAD").startsWith(server.baseUrl()));
        assertEquals("d11", row.getString("FIRST_DEPARTMENT_ID"));
        assertEquals("心血管内科", row.getString("DEPARTMENT_NAME"));
        assertEquals("t3", row.getString("PROFESSIONAL_ID"));
        assertEquals("主治医师", row.getString("PROFESSIONAL_NAME"));
        assertEquals("p1", row.getString("POST_ID"));
        assertEquals("科主任", row.getString("POST"));

        shadowOf(main).receiveResult(open, 1001, null);
        TextView name = main.findViewById(R.id.tv_name);
        waitFor(() -> "张三".contentEquals(name.getText()));
    }

    @Test
    public void feedbackWithPhotosNeedsATitle() {
        MainActivity main = main();
        String me = userId();
        SettingActivity settings = settings(main);
        click(settings, R.id.ll_feedback);
        FeedBackActivity feedback = next(settings, FeedBackActivity.class);

        click(feedback, R.id.doing);
        assertEquals("请输入标题", ShadowToast.getTextOfLatestToast());
        waitForNetwork();
        // After the network settles no feedback row exists for this doctor, so the missing title
        // stopped the request.
        assertTrue(server.rows("feedback").stream().noneMatch(f -> me.equals(f.getString("DOCTOR_ID"))));

        RecyclerView photos = feedback.findViewById(R.id.recyclerView);
        // Row 0 holds the add button; after two photos are picked the adapter counts 3 rows.
        tap(rowView(photos, 0).findViewById(R.id.img_add));
        tapInDialog(R.id.tv_choose);
        picked("a.jpg", "b.jpg");
        waitFor(() -> photos.getAdapter().getItemCount() == 3);
        edit(feedback, R.id.rl_title, "闪退");
        edit(feedback, R.id.rl_content, "打开病历时闪退");
        click(feedback, R.id.doing);
        waitForToast("发布成功");
        assertEquals(1001, shadowOf(feedback).getResultCode());

        JSONObject row = server.rows("feedback").stream().filter(f -> me.equals(f.getString("DOCTOR_ID"))).findFirst().get();
        assertEquals("闪退", row.getString("TITLE"));
        assertEquals("打开病历时闪退", row.getString("CONTENT"));
        // Image ids are stored comma-joined, so "x,y" splits into 2 ids, one per picked photo,
        // each needing a matching row in files.
        String[] ids = row.getString("IMGAGES").split(",");
        assertEquals(2, ids.length);
        for (String id : ids) {
            assertTrue(id, server.rows("files").stream().anyMatch(f -> id.equals(f.getString("FILES_ID"))));
        }
    }

    @Test
    public void aboutShowsThePackageVersion() {
        MainActivity main = main();
        click(main, R.id.ll_about);
        AboutUsActivity about = next(main, AboutUsActivity.class);
        // The label is the app name followed by " V1.0.0".
        assertEquals(about.getString(R.string.app_name) + " V1.0.0", text(about, R.id.tv_version));
    }

    @Test
    public void fieldEditorRulesAndPictureViewerPaging() {
        String phone = register("secret1");
        String me = doctorId(phone);
        // FILES holds three comma-separated URLs; the detail grid shows one cell per URL, which is
        // why it later waits for 3.
        String photos = server.baseUrl() + "files/p1," + server.baseUrl() + "files/p2," + server.baseUrl() + "files/p3";
        server.insert("cases", new JSONObject().fluentPut("DOCTOR_ID", me).fluentPut("NAME", "李四").fluentPut("SOURCE", "0")
                .fluentPut("RECYCLE", "0").fluentPut("FILES", photos));
        // Signing in after the row is inserted lets the case list load it; the loop after it
        // drains the start-up activity starts as main() does.
        MainActivity main = signIn(phone);
        while (shadowOf(main).getNextStartedActivity() != null) ;
        click(main, R.id.ll_case);
        // The case list is a fragment inside the main screen, reached through its field since the
        // tab starts no activity.
        CaseLiseFragment cases = (CaseLiseFragment) field(main, "caseLiseFragment");

        // The field editor: text refuses emoji, a phone number stops at 11 digits.
        cases.getView().findViewById(R.id.img_add).performClick();
        AddEditCaseActivity add = next(main, AddEditCaseActivity.class);
        click(add, R.id.ll_name);
        EditActivity name = next(add, EditActivity.class);
        EditText text = name.findViewById(R.id.et_content);
        text.setText("张三");
        // The escape is one emoji written as a surrogate pair; appending it brings the refusal
        // toast and the text stays as it was.
        text.append("\ud83d\ude00");
        assertEquals("不支持输入表情", ShadowToast.getTextOfLatestToast());
        assertEquals("张三", text.getText().toString());
        // Fifteen digits are typed and the editor keeps the first 11, so 138001380001234 becomes
        // 13800138000, which the case form then shows.
        assertEquals("13800138000", edit(add, R.id.ll_phone, "138001380001234"));
        assertEquals("13800138000", text(add, R.id.tv_phone));

        // The picture viewer pages through a case's photos.
        RecyclerView list = cases.getView().findViewById(R.id.recyclerView);
        // The list holds only the inserted case, so row 0 is that case.
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        clickRow(list, 0);
        CaseDetailsActivity details = next(main, CaseDetailsActivity.class);
        RecyclerView grid = details.findViewById(R.id.recyclerView);
        waitFor(() -> grid.getAdapter().getItemCount() == 3);
        // Tapping grid index 1 opens the viewer on that photo; the counter is 1-based over 3
        // photos, so 2/3, and paging to item 2 shows 3/3.
        tap(rowView(grid, 1).findViewById(R.id.img_image));
        ShowPictureActivity viewer = next(details, ShowPictureActivity.class);
        TextView num = viewer.findViewById(R.id.tv_num);
        assertEquals("2/3", num.getText().toString());
        ((ViewPager) viewer.findViewById(R.id.viewPager)).setCurrentItem(2);
        assertEquals("3/3", num.getText().toString());
    }
}
