package com.syvonix.home;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.griver.core.web.GriverWebActivity;
import com.alipay.mobile.framework.service.annotation.OperationType;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.syvonix.cscanb.pages.ScanNewActivity;
import com.syvonix.service.WalletService;
import com.syvonix.testsupport.AppPages;
import com.syvonix.testsupport.ShadowClassPathDexFile;
import com.syvonix.testsupport.ShadowMMKV;
import com.syvonix.testsupport.SignedInUser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import static com.syvonix.home.HomeJobsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The scan job, from the home's scan button, against the gateway replacement (the home tests' sign-in). */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowMMKV.class, ShadowClassPathDexFile.class})
@GraphicsMode(GraphicsMode.Mode.NATIVE) // real pixels: the scanner decodes a picked image
public class ScanJobsTest {
    private final HomeJobsTest jobs = new HomeJobsTest();
    private SignedInUser user;

    @Before
    public void signIn() {
        HomeJobsTest.initLog();
        jobs.signIn();
        user = jobs.user;
    }

    interface ReceiveCode {
        @OperationType("ap.mobile.user.generateQr") JSONObject generateQr(JSONObject r);
    }

    /** A QR code of the text as a PNG file, as a phone's gallery would hold it. */
    static Uri qrImage(String text) throws Exception {
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
        Bitmap b = Bitmap.createBitmap(m.getWidth(), m.getHeight(), Bitmap.Config.ARGB_8888);
        for (int x = 0; x < m.getWidth(); x++)
            for (int y = 0; y < m.getHeight(); y++) b.setPixel(x, y, m.get(x, y) ? Color.BLACK : Color.WHITE);
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), "qr.png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(f);
    }

    @Test
    public void scanningAReceiveCodeOpensTheTransferToItsOwner() throws Exception {
        // another user's receive code, made by the gateway while they are signed in
        SignedInUser sara = SignedInUser.register("Sara", "246801");
        String code = WalletService.getRpcProxy2(ReceiveCode.class).generateQr(new JSONObject()
                .fluentPut("bizType", "TRANSFER_CODE").fluentPut("outBizNo", sara.userId)).getString("code");
        assertEquals("SUCCESS", user.login("135790"));

        // the user has allowed the camera the scanner asks for
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().visible().get();
        AppPages.tap(home.findViewById(R.id.nav_scan_container));
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ScanNewActivity.class.getName(), next.getComponent().getClassName());
        ScanNewActivity scan = Robolectric.buildActivity(ScanNewActivity.class, next).setup().visible().get();
        // the album button, tapped at a person's pace (the app ignores a tap within 300 ms of the last one): the
        // picked image goes through the scanner view's decoder
        AppPages.tap(scan.findViewById(com.syvonix.cscanb.R.id.choose_img));
        Intent pick = shadowOf(scan).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_PICK_IMAGES, pick.getAction());
        shadowOf(scan).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(qrImage(code)));
        // the code is read by the gateway, the payee checked, and the transfer page opens in the container
        String[] url = new String[1];
        waitFor(() -> {
            Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (i != null && i.getComponent() != null && i.getComponent().getClassName().equals(GriverWebActivity.class.getName()))
                url[0] = i.getStringExtra(GriverWebActivity.EXTRA_URL);
            return url[0] != null;
        });
        assertTrue(url[0], url[0].contains("#/transfer?phoneNumber=" + sara.phone));
    }
}
