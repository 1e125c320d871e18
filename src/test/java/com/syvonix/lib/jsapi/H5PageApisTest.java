package com.syvonix.lib.jsapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.griver.base.common.env.GriverEnv;
import com.alibaba.griver.core.bridge.GriverBridgeManifest;
import com.alibaba.griver.core.web.GriverWebActivity;
import com.syvonix.common.constants.KeyConstant;
import com.syvonix.lib.container.WalletH5;
import com.syvonix.lib.jsapi.contact.ContactSelectExtension;
import com.syvonix.lib.jsapi.deviceInfo.GetDeviceInfo;
import com.syvonix.lib.jsapi.file.FileExtension;
import com.syvonix.lib.jsapi.loading.NativeLoadingExtension;
import com.syvonix.lib.jsapi.pdf.CustomerFileViewerActivity;
import com.syvonix.lib.jsapi.pdf.QicardOpenDocumentExtension;
import com.syvonix.lib.jsapi.toast.NativeToastExtension;
import com.syvonix.lib.jsapi.util.DatePickerExtension;
import com.syvonix.lib.jsapi.web.WebJumpActivity;
import com.syvonix.testsupport.ShadowClassPathDexFile;
import com.syvonix.testsupport.ShadowMMKV;
import com.alibaba.android.arouter.launcher.ARouter;
import com.elvishew.xlog.LogLevel;
import com.elvishew.xlog.XLog;
import com.tencent.mmkv.MMKV;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashSet;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** JS API calls of a page opened by WalletH5, sent as the page's bridge sends them, and their answers. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowMMKV.class, ShadowClassPathDexFile.class})
public class H5PageApisTest {
    private static final String PAGE = "http://127.0.0.1:1/page.html";

    @Before
    public void register() {
        Application app = RuntimeEnvironment.getApplication();
        XLog.init(LogLevel.ALL); // the start's InitLogTask does this
        MMKV.initialize(app);
        ARouter.init(app);
        // the manifests as JsapiInit lists them, registered the way the start does
        new WalletH5.Builder(RuntimeEnvironment.getApplication()).addBridgeManifests(new HashSet<>(Arrays.asList(
                new GriverBridgeManifest(GetDeviceInfo.class, Collections.singletonList("getDeviceInfo")),
                new GriverBridgeManifest(NativeLoadingExtension.class, Collections.singletonList("showNativeLoading")),
                new GriverBridgeManifest(DatePickerExtension.class, Collections.singletonList("openDatePicker")),
                new GriverBridgeManifest(ContactSelectExtension.class, Collections.singletonList("getPhoneNumber")),
                new GriverBridgeManifest(QicardOpenDocumentExtension.class, Collections.singletonList("qicardOpenDocument")),
                new GriverBridgeManifest(NativeToastExtension.class, Collections.singletonList("showNativeToast")),
                new GriverBridgeManifest(FileExtension.class, Collections.singletonList("saveToDownloadFolder")))))
                .setAppTag(KeyConstant.INSTANCE.getEnvKey()).build2();
    }

    private GriverWebActivity openPage() {
        Application app = RuntimeEnvironment.getApplication();
        GriverEnv.init(app);
        Bundle bundle = new Bundle();
        bundle.putString("url", PAGE);
        WalletH5.getInstance().openWithBundle(bundle);
        Intent started = shadowOf(app).getNextStartedActivity();
        return Robolectric.buildActivity(GriverWebActivity.class, started).setup().get();
    }

    private static JSONObject answerTo(GriverWebActivity page, String callbackId) {
        String prefix = "__griverCallback(\"" + callbackId + "\",";
        ShadowLooper.idleMainLooper();
        android.view.ViewGroup content = page.findViewById(android.R.id.content);
        String js = shadowOf((WebView) content.getChildAt(0)).getLastEvaluatedJavascript();
        assertTrue("no answer for " + callbackId + ": " + js, js != null && js.contains(prefix));
        String body = js.substring(js.indexOf(prefix) + prefix.length());
        return JSON.parseObject(body.substring(0, body.length() - 1));
    }

    @Test
    public void getDeviceInfoAnswersTheDevice() {
        GriverWebActivity page = openPage();
        page.call("getDeviceInfo", "{}", "d1");
        JSONObject answer = answerTo(page, "d1");
        assertEquals("Android " + Build.VERSION.RELEASE, answer.getString("systemInfo"));
        assertEquals(Build.MANUFACTURER + "_" + Build.MODEL, answer.getString("hardwareInfo"));
        assertNotNull(answer.getString("language"));
    }

    @Test
    public void showNativeLoadingShowsAndHidesTheDialog() {
        GriverWebActivity page = openPage();
        page.call("showNativeLoading", "{\"show\":true,\"content\":\"Wait\"}", "l1");
        assertTrue(answerTo(page, "l1").getBooleanValue("success"));
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        page.call("showNativeLoading", "{\"show\":false}", "l2");
        assertTrue(answerTo(page, "l2").getBooleanValue("success"));
        assertFalse(loading.isShowing());
    }

    @Test
    public void openDatePickerAnswersThePickedDate() {
        GriverWebActivity page = openPage();
        Calendar start = Calendar.getInstance();
        start.set(2020, Calendar.JANUARY, 1);
        page.call("openDatePicker", "{\"event\":\"openDatePicker\",\"currentDate\":" + System.currentTimeMillis() + ",\"startDate\":" + start.getTimeInMillis()
                + ",\"endDate\":" + System.currentTimeMillis() + "}", "p1");
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(2021, Calendar.MARCH, 14);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        JSONObject answer = answerTo(page, "p1");
        assertTrue(answer.getBooleanValue("success"));
        Calendar picked = Calendar.getInstance();
        picked.setTimeInMillis(answer.getLongValue("date"));
        assertEquals(2021, picked.get(Calendar.YEAR));
        assertEquals(Calendar.MARCH, picked.get(Calendar.MONTH));
        assertEquals(14, picked.get(Calendar.DAY_OF_MONTH));
    }

    @Test
    public void openDatePickerCancelledAnswersErrorCode1001() {
        GriverWebActivity page = openPage();
        page.call("openDatePicker", "{\"event\":\"openDatePicker\",\"currentDate\":" + System.currentTimeMillis() + "}", "p2");
        ShadowDialog.getLatestDialog().cancel();
        JSONObject answer = answerTo(page, "p2");
        assertFalse(answer.getBooleanValue("success"));
        assertEquals(1001, answer.getIntValue("errorCode"));
    }

    @Test
    public void getPhoneNumberAnswersTheContactTheListHandsBack() {
        GriverWebActivity page = openPage();
        page.call("getPhoneNumber", "{\"type\":\"CONTACT\"}", "c1");
        // the contact list hands its pick to the /adw_jsapi/commonCallback provider, as it does on a tap
        new JsApiServer().callback("Contact", "{\"phoneNumber\":\"964-7701234567\",\"localName\":\"Sara\"}");
        JSONObject answer = answerTo(page, "c1");
        assertTrue(answer.getBooleanValue("success"));
        assertEquals("964-7701234567", answer.getString("phoneNumber"));
        assertEquals("Sara", answer.getString("localName"));
    }

    @Test
    public void openDocumentShowsTheFileInTheViewerWithADownloadButton() throws Exception {
        File dir = new File(RuntimeEnvironment.getApplication().getFilesDir(), "griver");
        dir.mkdirs();
        Files.write(new File(dir, "terms.txt").toPath(), "Terms of use".getBytes(StandardCharsets.UTF_8));
        GriverWebActivity page = openPage();
        page.call("qicardOpenDocument", "{\"filePath\":\"https://resource/terms.txt\",\"fileType\":\"txt\",\"apFileName\":\"terms.txt\",\"actionType\":\"downLoad\"}", "f1");
        assertTrue(answerTo(page, "f1").getBooleanValue("success"));
        Intent viewer = shadowOf(page).getNextStartedActivity();
        assertEquals(CustomerFileViewerActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals(new File(dir, "terms.txt").getAbsolutePath(), viewer.getStringExtra("filePath"));
        CustomerFileViewerActivity shown = Robolectric.buildActivity(CustomerFileViewerActivity.class, viewer).setup().get();
        com.alibaba.griver.ui.ant.AUTitleBar bar = shown.findViewById(R.id.title_bar);
        assertEquals(View.VISIBLE, bar.getRightButtonIconView().getVisibility());
    }

    @Test
    public void showNativeToastAgainAtOnceIsAnsweredToo() {
        GriverWebActivity page = openPage();
        page.call("showNativeToast", "{\"content\":\"Saved\",\"type\":\"success\"}", "n1");
        assertTrue(answerTo(page, "n1").getBooleanValue("success"));
        // within the debounce interval no toast is shown, but the page still gets its answer
        page.call("showNativeToast", "{\"content\":\"Saved\",\"type\":\"success\"}", "n2");
        assertFalse(answerTo(page, "n2").getBooleanValue("success"));
    }

    @Test
    public void saveToDownloadFolderOfAMissingFileAnswersUnsuccessful() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_MEDIA_IMAGES,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        GriverWebActivity page = openPage();
        page.call("saveToDownloadFolder", "{\"apFilePath\":\"https://resource/no-such-file.pdf\",\"apFileName\":\"statement.pdf\"}", "s1");
        for (int i = 0; i < 100; i++) {
            try {
                assertFalse(answerTo(page, "s1").getBooleanValue("success"));
                return;
            } catch (AssertionError notYet) {
                Thread.sleep(50);
            }
        }
        assertFalse(answerTo(page, "s1").getBooleanValue("success"));
    }

    @Test
    public void webJumpActivityOpensTheRoutedLink() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebJumpActivity.class).putExtra("webUrl", "https://m.wallet.example/help");
        WebJumpActivity web = Robolectric.buildActivity(WebJumpActivity.class, intent).setup().get();
        WebView view = web.findViewById(R.id.webview);
        assertEquals("https://m.wallet.example/help", shadowOf(view).getLastLoadedUrl());
    }
}
