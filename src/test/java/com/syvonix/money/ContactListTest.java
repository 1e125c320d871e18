package com.syvonix.money;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.ContactsContract;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.elvishew.xlog.LogLevel;
import com.elvishew.xlog.XLog;
import com.syvonix.base.context.ContextProvider;
import com.syvonix.send_money.R;
import com.syvonix.send_money.page.ContractFragment;
import com.syvonix.send_money.utils.ContactsHelper;
import com.syvonix.send_money.view.IndexBar;
import com.syvonix.send_money.vm.SendMoneyViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowContentResolver;
import com.syvonix.testsupport.ShadowClassPathDexFile;
import com.syvonix.testsupport.ShadowMMKV;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** The send-money contacts tab: device contacts sorted under letter headers, the index bar jumping to a letter,
 *  under the device's language (Arabic at first start). */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowMMKV.class, ShadowClassPathDexFile.class})
public class ContactListTest {
    private static final String ALEF = "\u0623", BA = "\u0628", ZAIN = "\u0632";
    private static final String AHMED = "\u0623\u062d\u0645\u062f", BASIM = "\u0628\u0627\u0633\u0645", ZAID = "\u0632\u064a\u062f";

    /** The device's address book (the contacts provider Android hosts). */
    public static class Phones extends ContentProvider {
        static final List<Object[]> rows = new ArrayList<>();

        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor c = new MatrixCursor(projection);
            for (Object[] r : rows) c.addRow(r);
            return c;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    private static Object[] phone(int id, String name, String number) {
        return new Object[]{id, id, name, number, null, 0L};
    }

    @Test
    public void contactsShowUnderLettersAndTheIndexBarJumps() throws Exception {
        SignedIn.rpc();
        Robolectric.setupContentProvider(ContextProvider.Installer.class); // Android installs the manifest's providers
        new SignedIn("135790").signIn();
        Phones.rows.addAll(Arrays.asList(phone(1, BASIM, "+9647701112233"), phone(2, AHMED, "+9647701112244"), phone(3, ZAID, "+9647701112255")));
        ShadowContentResolver.registerProviderInternal(ContactsContract.AUTHORITY, new Phones());

        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ContractFragment fragment = new ContractFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        new ViewModelProvider(activity).get(SendMoneyViewModel.class).grantContactPermission();

        RecyclerView list = fragment.requireView().findViewById(R.id.recycler_view);
        SignedIn.until(() -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 480, 2000);
            return rowTexts(list).size() >= 6;
        });
        // the app starts in Arabic: Arabic names are grouped under their first letter, in the alphabet's order
        assertEquals(Arrays.asList(ALEF, AHMED, BA, BASIM, ZAIN, ZAID), rowTexts(list).subList(0, 6));

        IndexBar bar = fragment.requireView().findViewById(R.id.side_bar);
        bar.layout(0, 0, 40, bar.getLetters().length * 20);
        int z = Arrays.asList(bar.getLetters()).indexOf(ZAIN);
        long t = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, z * 20 + 10, 0));
        assertEquals(ZAIN, ((TextView) fragment.requireView().findViewById(R.id.initials)).getText().toString());
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 20, z * 20 + 10, 0));

    }

    @Test
    public void aContactTheProviderListsTwiceIsReadOnce() {
        XLog.init(LogLevel.ALL); // the start's InitLogTask does this
        // two data rows of one contact with the same name and number (a number saved twice)
        Phones.rows.clear();
        Phones.rows.addAll(Arrays.asList(phone(1, BASIM, "+9647701112233"), phone(2, AHMED, "+9647701112244"),
                phone(3, ZAID, "+9647701112255"), new Object[]{4, 1, BASIM, "+9647701112233", null, 0L}));
        try {
            ShadowContentResolver.registerProviderInternal(ContactsContract.AUTHORITY, new Phones());
            assertEquals(3, ContactsHelper.Companion.getAllContacts(RuntimeEnvironment.getApplication()).size());
        } finally {
            Phones.rows.clear();
        }
    }

    private static List<String> rowTexts(RecyclerView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView letter = row.findViewById(R.id.letter), name = row.findViewById(R.id.tv_name);
            if (letter != null) out.add(letter.getText().toString());
            if (name != null) out.add(name.getText().toString());
        }
        return out;
    }
}
