package start;

import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.griver.core.web.GriverWebActivity;
import com.syvonix.lib.jsapi.R;
import com.syvonix.lib.jsapi.map.KybMapEditNewActivity;
import com.syvonix.testsupport.ShadowClassPathDexFile;
import com.syvonix.testsupport.ShadowMMKV;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import gateway.Gateway;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * A merchant's KYB mini program asks where the business stands: kybCallMap opens the map page, and a drag of the map
 * asks the gateway's geocode for the point under the pin. Near a known place the search box shows its address; where
 * no place is near, the box is left empty and the page says that no address was found; a place outside Iraq is
 * refused. Back tells the page so.
 */
@RunWith(StartApp.Runner.class)
@Config(shadows = {ShadowClassPathDexFile.class, ShadowMMKV.class})
public class KybMapJourneyTest {

    @BeforeClass
    public static void publish() throws Exception {
        Gateway.publishMiniApp("3000000000000602", "Business location", null, WebPage.serve("Business location"));
        // one known place, in central Baghdad (the gateway's default radius: 10 km)
        Gateway.config("geocode", new JSONArray().fluentAdd(new JSONObject().fluentPut("latitude", 33.3128).fluentPut("longitude", 44.3615)
                .fluentPut("street", "Abu Nuwas Street").fluentPut("city", "Baghdad").fluentPut("province", "Baghdad Governorate")
                .fluentPut("country", "Iraq").fluentPut("countryShortName", "IQ"))
                // and one over the border, in Kuwait
                .fluentAdd(new JSONObject().fluentPut("latitude", 29.3375).fluentPut("longitude", 47.6581).fluentPut("city", "Al Jahra")
                        .fluentPut("country", "Kuwait").fluentPut("countryShortName", "KW")));
    }

    @Test
    public void aDragOfTheMapShowsTheAddressOfItsPoint() throws Exception {
        Journey j = Journey.launch().signUp("7605240201", "135790");
        Gateway.makeMerchant("964-7605240201", "Tigris Bakery");
        WebPage page = new WebPage(j.tap(com.syvonix.home.R.id.nav_apps_container).tap("Business location"));
        String call = page.send("kybCallMap", new JSONObject().fluentPut("isEdit", true).fluentPut("isNewApply", true)
                .fluentPut("latitude", 33.3128).fluentPut("longitude", 44.3615));
        j.waitFor(KybMapEditNewActivity.class);

        // a short drag stays near the place
        j.drag(R.id.map, -20, 0).waitFor("Abu Nuwas Street, Baghdad, Baghdad Governorate, Iraq");
        // a long one goes far east of it: no address
        j.drag(R.id.map, -300, 0);
        j.until(() -> toasts().contains("No address was found for this place."), "the page's refusal, toasts " + toasts());
        assertEquals(j.texts().toString(), -1, j.texts().indexOf("Abu Nuwas Street, Baghdad, Baghdad Governorate, Iraq"));
        // on to Al Jahra, which the gateway names in Kuwait: the page says so and stays
        j.drag(R.id.map, -880, -1695);
        j.until(() -> toasts().contains("The location should be within Iraq"), "the page's refusal, toasts " + toasts());
        j.waitFor(KybMapEditNewActivity.class);

        j.back().waitFor(GriverWebActivity.class);
        assertEquals("back", page.answer(call).getString("actionType"));
    }

    private static List<String> toasts() {
        List<String> texts = new ArrayList<>();
        for (Toast shown : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts()) StartApp.collect(shown.getView(), texts);
        return texts;
    }
}
