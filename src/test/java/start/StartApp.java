package start;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.internal.AndroidSandbox;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;
import org.robolectric.internal.bytecode.Sandbox;
import org.robolectric.pluginapi.config.ConfigurationStrategy;
import org.robolectric.util.inject.Injector;
import org.robolectric.shadows.ShadowLog;
import com.syvonix.testsupport.ShadowClassPathDexFile;
import com.syvonix.testsupport.ShadowCookieStore;
import com.syvonix.testsupport.ShadowMMKV;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command: boots the app under Robolectric the way Android does. Robolectric creates the Application named
 * in the manifest; then this starts the launcher activity from its intent (or, with -Dstart.url=..., the activity
 * that takes that VIEW intent: DeeplinkActivity), lets the main looper run, prints the texts on each screen reached
 * and writes a PNG of it to target/start/. The gateway replacements (wallet and card payment) are started first;
 * wallet.gateway.url and wallet.payment.url point the app at them.
 *
 *   mvn -q test -Dtest=StartApp                                   (the launcher: splash, then where it goes)
 *   mvn -q test -Dtest=StartApp -Dstart.url='samplepay://host/deeplink.htm?action=native&pageId=notification&usecase=notificationSetting'
 */
@RunWith(StartApp.Runner.class)
@Config(shadows = {ShadowClassPathDexFile.class, ShadowMMKV.class})
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    /**
     * Boots the Application the manifest names (robolectric.properties gives the page tests a plain Application) and
     * starts the gateways before Robolectric creates it, as it reads their URLs.
     */
    public static class Runner extends RobolectricTestRunner {
        public Runner(Class<?> testClass) throws InitializationError {
            super(testClass, manifestApplication());
            startGateway();
        }

        /**
         * The configuration with no application set: Robolectric then creates the one its AndroidManifest names. The
         * cookie store reads cookie dates as a device does (ShadowCookieStore).
         */
        static Injector manifestApplication() {
            ConfigurationStrategy configs = defaultInjector().build().getInstance(ConfigurationStrategy.class);
            ConfigurationStrategy start = (testClass, method) -> {
                Map<Class<?>, Object> map = new HashMap<>(configs.getConfig(testClass, method).map());
                Config config = (Config) map.get(Config.class);
                List<Class<?>> shadows = new ArrayList<>(Arrays.asList(config.shadows()));
                shadows.add(ShadowCookieStore.class);
                map.put(Config.class, new Config.Builder(config).setApplication(Config.DEFAULT_APPLICATION)
                        .setShadows(shadows.toArray(new Class<?>[0])).build());
                return new ConfigurationStrategy.Configuration() {
                    @Override public <T> T get(Class<T> key) { return key.cast(map.get(key)); }
                    @Override public Collection<Class<?>> keySet() { return map.keySet(); }
                    @Override public Map<Class<?>, Object> map() { return map; }
                };
            };
            return defaultInjector().bind(ConfigurationStrategy.class, start).build();
        }

        /** The gateways run outside the sandbox: a test's calls to them reach the servers the app talks to. */
        @Override
        protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
            return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                    .doNotAcquirePackage("gateway").doNotAcquirePackage("paygateway").build();
        }

        /** Android creates the manifest's content providers before Application.onCreate; Robolectric does when asked. */
        @Override
        protected void beforeTest(Sandbox sandbox, FrameworkMethod method, Method bootstrappedMethod) throws Throwable {
            Object environment = ((AndroidSandbox) sandbox).getTestEnvironment();
            environment.getClass().getMethod("setInstallContentProviders", boolean.class).invoke(environment, true);
            super.beforeTest(sandbox, method, bootstrappedMethod);
        }
    }

    static void startGateway() {
        start("gateway.Gateway", "wallet.gateway.url");
        start("paygateway.PayGateway", "wallet.payment.url");
    }

    static void start(String server, String urlSetting) {
        try {
            Class.forName(server).getMethod("start").invoke(null);
        } catch (ClassNotFoundException e) {
            System.out.println("[start] no " + server + " in the build; " + urlSetting + "=" + System.getProperty(urlSetting));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void start() throws Exception {
        ShadowLog.stream = System.out;
        String url = System.getProperty("start.url", "");
        List<String> screens = run(url.isEmpty() ? null : url, Integer.getInteger("start.screens", 4));
        System.out.println("[start] screens reached: " + screens);
    }

    /** Starts the launcher (url null) or the VIEW target of url, follows each started activity; returns their names. */
    public static List<String> run(String url, int maxScreens) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("[start] application " + app.getClass().getName());
        Intent intent = url == null
                ? new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                : new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addCategory(Intent.CATEGORY_BROWSABLE);
        intent.setPackage(app.getPackageName());
        List<ResolveInfo> targets = app.getPackageManager().queryIntentActivities(intent, 0);
        if (targets.isEmpty()) throw new IllegalStateException("no activity in the manifest takes " + intent);
        intent.setClassName(app, targets.get(0).activityInfo.name);

        List<String> screens = new ArrayList<>();
        File dir = new File("target/start");
        dir.mkdirs();
        while (intent != null && screens.size() < maxScreens) {
            Class<? extends Activity> cls;
            try {
                cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            } catch (ClassNotFoundException | LinkageError e) {
                System.out.println("[start] " + intent.getComponent().getClassName() + " is not in the build yet (" + e + ")");
                break;
            }
            Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
            idle();
            screens.add(cls.getName());
            show(activity, new File(dir, screens.size() + "-" + cls.getSimpleName() + ".png"));
            intent = shadowOf(app).getNextStartedActivity();
            if (intent != null && intent.getComponent() == null) {
                List<ResolveInfo> next = app.getPackageManager().queryIntentActivities(intent, 0);
                intent = next.isEmpty() ? null : intent.setClassName(app, next.get(0).activityInfo.name);
            }
        }
        return screens;
    }

    /** Runs the main looper until nothing is due in the next seconds (posted work, short timers, RPC answers). */
    static void idle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Thread.sleep(50);
        }
    }

    static void show(Activity activity, File png) throws Exception {
        View root = activity.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        System.out.println("[start] screen " + activity.getClass().getName() + (activity.isFinishing() ? " (finishing)" : ""));
        for (String t : texts) System.out.println("    | " + t);
        int w = root.getWidth() > 0 ? root.getWidth() : 480, h = root.getHeight() > 0 ? root.getHeight() : 800;
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("[start] wrote " + png);
    }

    static void collect(View v, List<String> texts) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) texts.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), texts);
        }
    }
}
