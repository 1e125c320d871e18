package start;

import android.Manifest;
import android.app.DatePickerDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.griver.core.web.GriverWebActivity;
import com.syvonix.send_money.page.ContactListActivity;
import com.syvonix.testsupport.ShadowClassPathDexFile;
import com.syvonix.testsupport.ShadowMMKV;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

import gateway.Gateway;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A mini program's page asks the user for a date (the native date picker) and for a phone number from the contacts
 * (the app's contact list, and back to the page); each pick comes back to the page.
 */
@RunWith(StartApp.Runner.class)
@Config(shadows = {ShadowClassPathDexFile.class, ShadowMMKV.class})
public class H5PickersJourneyTest {

    /** The phone's contacts: one, in the columns the contact list asks for. */
    public static class Contacts extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor c = new MatrixCursor(projection);
            c.addRow(new Object[]{1, 1, "Basim Ali", "+9647701112233", null, 0L});
            return c;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @BeforeClass
    public static void publish() throws Exception {
        Gateway.publishMiniApp("3000000000000502", "Top-up", null, WebPage.serve("Top-up"));
    }

    @Test
    public void thePagesPickersAnswerWhatTheUserPicked() throws Exception {
        // the phone's contacts, and the user's yes to the app reading them
        ShadowContentResolver.registerProviderInternal(ContactsContract.AUTHORITY, new Contacts());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        Journey j = Journey.launch().tap("Next").tap("Next").signUp("7605150102", "258036");

        WebPage page = new WebPage(j.tap(com.syvonix.home.R.id.nav_apps_container).tap("Top-up"));

        String d1 = page.send("openDatePicker", new JSONObject().fluentPut("event", "openDatePicker").fluentPut("currentDate", System.currentTimeMillis()));
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).updateDate(2021, Calendar.MARCH, 14);
        // the dialog in the app's language: its OK as the page shows it
        j.tap(j.current().getString(android.R.string.ok));
        JSONObject date = page.answer(d1);
        assertTrue(date.getBooleanValue("success"));
        Calendar picked = Calendar.getInstance();
        picked.setTimeInMillis(date.getLongValue("date"));
        assertEquals(14, picked.get(Calendar.DAY_OF_MONTH));

        String p1 = page.send("getPhoneNumber", new JSONObject().fluentPut("type", "CONTACT"));
        j.waitFor(ContactListActivity.class).tap("Basim Ali").waitFor(GriverWebActivity.class);
        JSONObject phone = page.answer(p1);
        assertEquals("964-7701112233", phone.getString("phoneNumber"));
        assertEquals("Basim Ali", phone.getString("localName"));
    }
}
