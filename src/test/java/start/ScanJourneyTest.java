package start;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;

import com.alibaba.griver.core.web.GriverWebActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.syvonix.cscanb.pages.ScanNewActivity;
import com.syvonix.home.HomeActivity;
import com.syvonix.home.R;
import com.syvonix.testsupport.ShadowClassPathDexFile;
import com.syvonix.testsupport.ShadowMMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import gateway.Gateway;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The scan job from the start command: a new user scans a friend's receive code from the album, then a code that is no wallet code. */
@RunWith(StartApp.Runner.class)
@Config(shadows = {ShadowClassPathDexFile.class, ShadowMMKV.class})
@GraphicsMode(GraphicsMode.Mode.NATIVE) // real pixels: the scanner decodes the picked image
public class ScanJourneyTest {

    @Test
    public void aPickedReceiveCodeOpensTheTransferAndAnUnknownCodeGetsTheMessage() throws Exception {
        Journey.registered("7602008101", "246801");
        String code = Gateway.receiveCode("964-7602008101");
        // the user has allowed the camera the scanner asks for
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Journey j = Journey.launch().signUp("7602008102", "135790").waitFor(HomeActivity.class);
        j.tap(R.id.nav_scan_container).waitFor(ScanNewActivity.class);

        // the album button opens the system's photo picker, which gives back the friend's code as an image
        pick(j, qrImage(code));
        j.waitFor(GriverWebActivity.class);
        String url = j.current().getIntent().getStringExtra(GriverWebActivity.EXTRA_URL);
        assertTrue(url, url.contains("#/transfer?phoneNumber=964-7602008101"));

        // the scanner closed once the code was routed: from home again, a code that is no wallet code gets the gateway's message
        j.back().waitFor(HomeActivity.class).tap(R.id.nav_scan_container).waitFor(ScanNewActivity.class);
        pick(j, qrImage("COUPON-2024-XYZ"));
        j.waitFor("This code is not a wallet code.");
    }

    static void pick(Journey j, Uri image) {
        j.tap(com.syvonix.cscanb.R.id.choose_img);
        shadowOf(j.current()).receiveResult(new Intent(MediaStore.ACTION_PICK_IMAGES), Activity.RESULT_OK, new Intent().setData(image));
    }

    /** A QR code of the text as a PNG file, as a phone's gallery holds it. */
    static Uri qrImage(String text) throws Exception {
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
        Bitmap b = Bitmap.createBitmap(m.getWidth(), m.getHeight(), Bitmap.Config.ARGB_8888);
        for (int x = 0; x < m.getWidth(); x++)
            for (int y = 0; y < m.getHeight(); y++) b.setPixel(x, y, m.get(x, y) ? Color.BLACK : Color.WHITE);
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), "qr-" + text.hashCode() + ".png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(f);
    }
}
