package start;

import com.google.firebase.messaging.FirebaseMessaging;
import com.syvonix.testsupport.ShadowClassPathDexFile;
import com.syvonix.testsupport.ShadowMMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import gateway.Gateway;

import static org.junit.Assert.assertEquals;

/**
 * Push from the start: a new user signs up; the push service (started when the success page binds) reports this
 * device's FCM token and binds the device to the user, so the gateway holds the token Firebase gave this device.
 */
@RunWith(StartApp.Runner.class)
@Config(shadows = {ShadowClassPathDexFile.class, ShadowMMKV.class})
public class PushBindJourneyTest {

    @Test
    public void signUpBindsThisDevicesTokenToTheUser() {
        Journey j = Journey.launch();
        j.tap("Next").tap("Next").signUp("7605190021", "135790");

        String token = FirebaseMessaging.getInstance().getToken().getResult();
        j.until(() -> token.equals(Gateway.pushToken("964-7605190021")), "the device token " + token + " bound on the gateway");
    }
}
