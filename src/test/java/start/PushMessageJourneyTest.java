package start;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.syvonix.home.HomeActivity;
import com.syvonix.notification.ui.center.NotificationMainActivity;
import com.syvonix.testsupport.ShadowClassPathDexFile;
import com.syvonix.testsupport.ShadowMMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

import gateway.Gateway;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * A push message from the start: FCM hands a signed-in user's device a message whose click action is the app's
 * deeplink to the notification centre; the app shows it, the user taps it and the centre opens with their messages.
 * A message without a click action opens the home page.
 */
@RunWith(StartApp.Runner.class)
@Config(shadows = {ShadowClassPathDexFile.class, ShadowMMKV.class})
public class PushMessageJourneyTest {

    @Test
    public void tappingThePushOpensItsRedirectPage() throws Exception {
        Journey j = Journey.launch();
        j.tap("Next").tap("Next").signUp("7605190022", "135790");
        Gateway.deposit("964-7605190022", "5000");

        // FCM starts the service that takes the app's messaging events (the first one the package manager resolves),
        // the message in the intent's extras; collapse_key is the package, as FCM sets it for a notification message
        Application app = RuntimeEnvironment.getApplication();
        Intent message = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.getPackageName())
                .putExtra("from", "1234567890").putExtra("collapse_key", app.getPackageName())
                .putExtra("gcm.notification.title", "Cash in").putExtra("gcm.notification.body", "You received IQD 5,000 at an agent.")
                .putExtra("gcm.notification.click_action", "samplepay://host/deeplink.htm?action=native&pageId=notification&usecase=list");
        ResolveInfo target = app.getPackageManager().resolveService(message, 0);
        message.setClassName(app, target.serviceInfo.name);
        Robolectric.buildService(Class.forName(target.serviceInfo.name).asSubclass(Service.class), message).create().startCommand(0, 1);

        List<Notification> shown = shadowOf((NotificationManager) app.getSystemService(Application.NOTIFICATION_SERVICE)).getAllNotifications();
        assertEquals(1, shown.size());
        assertEquals("Cash in", shown.get(0).extras.getString(Notification.EXTRA_TITLE));
        j.tap(shown.get(0)).waitFor(NotificationMainActivity.class).waitFor("You received IQD 5,000 at an agent.");

        // a message without a click action opens the home page
        message.removeExtra("gcm.notification.click_action");
        message.putExtra("gcm.notification.title", "Balance").putExtra("gcm.notification.body", "See your balance on the home page.");
        Robolectric.buildService(Class.forName(target.serviceInfo.name).asSubclass(Service.class), message).create().startCommand(0, 2);
        Notification plain = shadowOf((NotificationManager) app.getSystemService(Application.NOTIFICATION_SERVICE)).getAllNotifications().stream()
                .filter(n -> "Balance".equals(n.extras.getString(Notification.EXTRA_TITLE))).findFirst().get();
        j.tap(plain).waitFor(HomeActivity.class);
    }
}
