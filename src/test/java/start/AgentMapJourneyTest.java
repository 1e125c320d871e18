package start;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.griver.core.web.GriverWebActivity;
import com.syvonix.lib.jsapi.map.AgentMapActivity;
import com.syvonix.lib.jsapi.map.QiAgentMapActivity;
import com.syvonix.testsupport.ShadowClassPathDexFile;
import com.syvonix.testsupport.ShadowMMKV;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import gateway.Gateway;

import static org.junit.Assert.assertTrue;

/**
 * A mini program's page opens the agent maps: openAgentMap on the agent the call names (its card, from the gateway),
 * openNewAgentMap on the gateway's agents, nearest the map's point first; back returns to the page each time.
 */
@RunWith(StartApp.Runner.class)
@Config(shadows = {ShadowClassPathDexFile.class, ShadowMMKV.class})
public class AgentMapJourneyTest {

    @BeforeClass
    public static void publish() throws Exception {
        Gateway.publishMiniApp("3000000000000504", "Find an agent", null, WebPage.serve("Find an agent"));
    }

    @Test
    public void thePageOpensTheMapsOfTheAgents() throws Exception {
        Journey j = Journey.launch().tap("Next").tap("Next");
        // two agents on the gateway's map: one near the map's default point (33.21, 44.22), one far away
        Journey.registered("7605150314", "246810");
        Gateway.makeMerchant("964-7605150314", "Karada Cash Point");
        String karada = Gateway.placeShop("964-7605150314", 33.22, 44.23);
        Journey.registered("7605150315", "246810");
        Gateway.makeMerchant("964-7605150315", "Basra Exchange");
        Gateway.placeShop("964-7605150315", 30.51, 47.78);

        j.signUp("7605150313", "258036");
        WebPage page = new WebPage(j.tap(com.syvonix.home.R.id.nav_apps_container).tap("Find an agent"));

        page.send("openAgentMap", new JSONObject().fluentPut("merchantId", karada).fluentPut("latitude", 33.22).fluentPut("longitude", 44.23));
        j.waitFor(AgentMapActivity.class).waitFor("Karada Cash Point");
        j.back().waitFor(GriverWebActivity.class);

        page.send("openNewAgentMap", new JSONObject().fluentPut("sceneId", "CASH_IN"));
        j.waitFor(QiAgentMapActivity.class).waitFor("Karada Cash Point");
        // the list holds the gateway's agents, nearest the map's point first
        java.util.List<String> texts = j.texts();
        assertTrue(texts.toString(), texts.indexOf("Karada Cash Point") >= 0 && texts.indexOf("Karada Cash Point") < texts.indexOf("Basra Exchange"));
        j.back().waitFor(GriverWebActivity.class);
    }
}
