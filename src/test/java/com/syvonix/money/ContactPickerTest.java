package com.syvonix.money;

import android.provider.ContactsContract;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import com.syvonix.base.context.ContextProvider;
import com.syvonix.send_money.R;
import com.syvonix.send_money.page.ContactListActivity;
import com.syvonix.send_money.vm.ContactSearchVm;
import com.syvonix.testsupport.ShadowClassPathDexFile;
import com.syvonix.testsupport.ShadowMMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowContentResolver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** The contact picker: the device's contacts listed once permission is granted, and the search narrowing them by name. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowMMKV.class, ShadowClassPathDexFile.class})
public class ContactPickerTest {

    @Test
    public void searchNarrowsTheContactsByName() throws Exception {
        SignedIn.rpc();
        Robolectric.setupContentProvider(ContextProvider.Installer.class);
        new SignedIn("135790").signIn();
        ContactListTest.Phones.rows.addAll(Arrays.asList(
                new Object[]{1, 1, "Basim Ali", "+9647701112233", null, 0L},
                new Object[]{2, 2, "Zaid Omar", "+9647701112255", null, 0L}));
        ShadowContentResolver.registerProviderInternal(ContactsContract.AUTHORITY, new ContactListTest.Phones());

        ContactListActivity picker = Robolectric.buildActivity(ContactListActivity.class).setup().get();
        new ViewModelProvider(picker).get(ContactSearchVm.class).setPermissionGranted();
        RecyclerView list = picker.findViewById(R.id.recycler_view);
        SignedIn.until(() -> names(list).size() >= 2);

        ((EditText) picker.findViewById(R.id.et_search)).setText("zai");
        RecyclerView found = picker.findViewById(R.id.search_result);
        SignedIn.until(() -> found.getVisibility() == View.VISIBLE && !names(found).isEmpty());
        assertEquals(Arrays.asList("Zaid Omar"), names(found));
    }

    private static List<String> names(RecyclerView list) {
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.tv_name);
            if (name != null) out.add(name.getText().toString());
        }
        return out;
    }
}
