package start;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.griver.base.common.utils.MD5Util;
import com.iap.ac.android.common.utils.security.RSAHelper;
import com.syvonix.onboarding.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import gateway.Gateway;

import java.io.File;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/**
 * A user's way through the app from the start command (test classes run with StartApp.Runner): starts the launcher,
 * then taps what a user taps and types what a user types. Each activity the app starts is created as Android would
 * (its intent), finished ones go and hand their result back to the page that asked for it.
 */
public final class Journey {
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private final List<ShadowActivity.IntentForResult> requests = new ArrayList<>();
    private String caller;

    private Journey() {
    }

    /** The launcher, as a tap on the app's icon starts it; returns once the first pages have settled. */
    public static Journey launch() {
        Journey j = new Journey();
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(j.app.getPackageName());
        j.open(intent, -1);
        j.settle();
        return j;
    }

    /** The page on top. */
    public Activity current() {
        return stack.get(stack.size() - 1).get();
    }

    /** Taps the view showing text (exactly, else containing it), or its nearest clickable parent. */
    public Journey tap(String text) {
        View v = waitForView(() -> find(text));
        return click(v);
    }

    /** Taps the view with the id. */
    public Journey tap(int id) {
        return click(waitForView(() -> byId(id)));
    }

    /** Taps the view (one of several alike that the test picked), or its nearest clickable parent. */
    public Journey tap(View v) {
        return click(v);
    }

    /** Taps a notification the app posted: its content intent starts its page as a new start, not for a result. */
    public Journey tap(android.app.Notification n) throws android.app.PendingIntent.CanceledException {
        n.contentIntent.send();
        ShadowActivity.IntentForResult started = shadowOf(current()).getNextStartedActivityForResult();
        shadowOf(app).getNextStartedActivity();
        if (started != null) open(started.intent, -1);
        settle();
        return this;
    }

    /** Another app on the device starts one of this app's pages for a result (a merchant app's pay button): Android
     *  tells the page the caller's package. */
    public Journey startedBy(String callingPackage, Intent intent) {
        caller = callingPackage;
        open(intent, -1);
        caller = null;
        settle();
        return this;
    }

    /** Types into the field with the id (or the first field under it). */
    public Journey type(int id, String text) {
        View v = waitForView(() -> byId(id));
        EditText field = v instanceof EditText ? (EditText) v : firstField(v);
        field.requestFocus();
        field.setText(text);
        idle();
        return this;
    }

    /** Waits until a shown text contains text. */
    public Journey waitFor(String text) {
        until(() -> find(text) != null, "\"" + text + "\" on " + current().getClass().getSimpleName() + " " + texts());
        return shot();
    }

    /** Waits until the page on top is of cls. */
    public Journey waitFor(Class<? extends Activity> cls) {
        until(() -> cls.isInstance(current()), cls.getSimpleName() + ", at " + current().getClass().getSimpleName() + " " + texts());
        return shot();
    }

    private static int shots;

    /** With -Dstart.shots=true (and -Drobolectric.graphicsMode=NATIVE for pixels), the page waited for goes to target/start/. */
    private Journey shot() {
        if (!Boolean.getBoolean("start.shots")) return this;
        try {
            new File("target/start").mkdirs();
            String test = java.util.Arrays.stream(new Throwable().getStackTrace()).map(StackTraceElement::getClassName).filter(n -> n.endsWith("Test")).findFirst().orElse("journey");
            StartApp.show(current(), new File("target/start", test.substring(test.lastIndexOf('.') + 1) + "-" + ++shots + "-" + current().getClass().getSimpleName() + ".png"));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return this;
    }

    /** Drags the view with the id by dx, dy pixels from its middle, as a finger does (a map pans so). */
    public Journey drag(int id, float dx, float dy) {
        View v = waitForView(() -> byId(id));
        float x = v.getWidth() / 2f, y = v.getHeight() / 2f;
        long t = android.os.SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x + dx, y + dy, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
        settle();
        return this;
    }

    /** The back key. */
    public Journey back() {
        current().onBackPressed();
        settle();
        return this;
    }

    /** The texts shown, top window first. */
    public List<String> texts() {
        List<String> out = new ArrayList<>();
        for (View root : roots()) StartApp.collect(root, out);
        return out;
    }

    /**
     * A new user from the guide: its slides, the start page's sign-up, the phone number with the terms ticked, the SMS code the gateway sent,
     * the PIN twice, no to biometric login, then the success page's button to home.
     */
    public Journey signUp(String number, String pin) {
        // the guide's slides up to the last one, wherever the caller left it
        until(() -> find("Next") != null || find("Get started") != null, "the guide");
        while (find("Get started") == null) tap("Next");
        tap("Get started");
        tap(R.id.sign_up);
        type(R.id.edit_text_phone, number);
        tap(R.id.radioButtonClickArea);
        tap(R.id.next_button);
        until(() -> Gateway.lastOtp("964-" + number) != null, "the SMS code for " + number);
        type(R.id.otp_input, Gateway.lastOtp("964-" + number));
        tap(R.id.next_button);
        type(R.id.input_pin, pin);
        type(R.id.input_pin, pin);
        tap(R.id.btnNext);
        // the offer of biometric login, then the success page's way to home
        tap("No");
        return tap("Later");
    }

    /**
     * A wallet for number already on the gateway, signed up from another phone (the SMS code, then the PIN as the app
     * sends it: MD5, then RSA with the gateway's key); this device has not seen it.
     */
    public static void registered(String number, String pin) {
        String phone = "964-" + number;
        JSONObject otp = new JSONObject().fluentPut("phoneNumber", phone).fluentPut("sendStrategy", "REGISTER");
        gateway("ap.mobile.user.sendOtp", otp);
        gateway("ap.mobile.user.verifyOtp", otp.fluentPut("otpValue", Gateway.lastOtp(phone)));
        String key = gateway("ap.mobile.security.getPublickey", new JSONObject().fluentPut("publicKeyScene", "LOGIN")).getString("publicKey");
        gateway("ap.mobile.user.register", new JSONObject().fluentPut("phoneNumber", phone)
                .fluentPut("pin", RSAHelper.encrypt(MD5Util.getMD5String(pin), key)).fluentPut("firstName", "Ali"));
    }

    private static JSONObject gateway(String op, JSONObject request) {
        HttpRequest r = HttpRequest.newBuilder(URI.create(System.getProperty("wallet.gateway.url"))).header("Operation-Type", op)
                .POST(HttpRequest.BodyPublishers.ofString(new JSONArray().fluentAdd(request).toJSONString())).build();
        try {
            JSONObject result = JSON.parseObject(HttpClient.newHttpClient().send(r, HttpResponse.BodyHandlers.ofString()).body()).getJSONObject("result");
            if (!"SUCCESS".equals(result.getString("resultCode"))) throw new IllegalStateException(op + ": " + result);
            return result;
        } catch (java.io.IOException | InterruptedException e) {
            throw new IllegalStateException(op, e);
        }
    }

    // ---- driving ----

    private Journey click(View v) {
        // the pages ignore a tap within 600 ms of the last one (FastClickUtils)
        sleep(650);
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
        settle();
        return this;
    }

    /** Runs the main looper a while, creating each page the app starts and dropping the finished ones. */
    private void settle() {
        for (int i = 0; i < 6; i++) idle();
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        sleep(30);
        follow();
    }

    private void follow() {
        boolean changed = true;
        while (changed) {
            changed = false;
            // each start is listed twice, with and without its request code: take it once
            ShadowActivity.IntentForResult forResult = stack.isEmpty() ? null : shadowOf(current()).getNextStartedActivityForResult();
            if (forResult != null) {
                shadowOf(app).getNextStartedActivity();
                open(forResult.intent, forResult.requestCode);
                changed = true;
            }
            for (int i = stack.size() - 1; i >= 0 && stack.size() > 1; i--) {
                ActivityController<? extends Activity> c = stack.get(i);
                if (!c.get().isFinishing()) continue;
                stack.remove(i);
                ShadowActivity.IntentForResult request = requests.remove(i);
                ShadowActivity finished = shadowOf(c.get());
                if (request.requestCode >= 0 && i > 0) {
                    shadowOf(stack.get(i - 1).get()).receiveResult(request.intent, finished.getResultCode(), finished.getResultIntent());
                }
                c.pause().stop().destroy();
                if (i == stack.size() && !stack.isEmpty()) stack.get(stack.size() - 1).resume();
                changed = true;
            }
        }
    }

    private void open(Intent intent, int requestCode) {
        if (intent.getComponent() == null) {
            List<ResolveInfo> targets = app.getPackageManager().queryIntentActivities(intent, 0);
            if (targets.isEmpty()) return; // outside the app (browser, camera, settings): nothing opens here
            intent.setClassName(app, targets.get(0).activityInfo.name);
        }
        if (!intent.getComponent().getPackageName().equals(app.getPackageName())) return;
        Class<? extends Activity> cls;
        try {
            cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new AssertionError("the app started " + intent + ", which is not in the build", e);
        }
        int flags = intent.getFlags();
        if (launchMode(intent) == android.content.pm.ActivityInfo.LAUNCH_SINGLE_TASK) {
            // Android brings the task's instance to the front with the new intent and finishes the pages above it
            for (int i = stack.size() - 1; i >= 0; i--) {
                if (stack.get(i).get().getClass() != cls) continue;
                while (stack.size() > i + 1) { stack.remove(stack.size() - 1).pause().stop().destroy(); requests.remove(requests.size() - 1); }
                stack.get(i).newIntent(intent).resume();
                return;
            }
        }
        for (int i = stack.size() - 1; i >= 0; i--) {
            boolean clearTop = (flags & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0 && stack.subList(0, i + 1).stream().anyMatch(c -> c.get().getClass() == cls);
            if ((flags & Intent.FLAG_ACTIVITY_CLEAR_TASK) == 0 && !clearTop) break;
            stack.remove(i).pause().stop().destroy();
            requests.remove(i);
        }
        if (!stack.isEmpty()) stack.get(stack.size() - 1).pause();
        ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent);
        if (caller != null) shadowOf(c.get()).setCallingPackage(caller);
        c.setup().visible();
        stack.add(c);
        requests.add(new ShadowActivity.IntentForResult(intent, requestCode, null));
    }

    private int launchMode(Intent intent) {
        try {
            return app.getPackageManager().getActivityInfo(intent.getComponent(), 0).launchMode;
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            return android.content.pm.ActivityInfo.LAUNCH_MULTIPLE;
        }
    }

    // ---- looking ----

    /** The window roots, top first: dialogs and popups over the activity. */
    private List<View> roots() {
        List<View> views = new ArrayList<>(ReflectionHelpers.<List<View>>getField(
                ReflectionHelpers.callStaticMethod(ReflectionHelpers.loadClass(getClass().getClassLoader(), "android.view.WindowManagerGlobal"), "getInstance"), "mViews"));
        List<View> out = new ArrayList<>();
        for (int i = views.size() - 1; i >= 0; i--) if (views.get(i).isShown()) out.add(views.get(i));
        return out;
    }

    private View find(String text) {
        for (View root : roots()) {
            View v = find(root, text, true);
            if (v == null) v = find(root, text, false);
            if (v != null) return v;
        }
        return null;
    }

    private static View find(View v, String text, boolean exact) {
        if (!v.isShown()) return null;
        if (v instanceof TextView) {
            String t = ((TextView) v).getText().toString();
            if (exact ? t.equals(text) : t.contains(text)) return v;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = find(g.getChildAt(i), text, exact);
                if (found != null) return found;
            }
        }
        return null;
    }

    private View byId(int id) {
        for (View root : roots()) {
            View v = root.findViewById(id);
            if (v != null && v.isShown()) return v;
        }
        return null;
    }

    private static EditText firstField(View v) {
        if (v instanceof EditText) return (EditText) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                EditText f = firstField(((ViewGroup) v).getChildAt(i));
                if (f != null) return f;
            }
        }
        return null;
    }

    private interface Lookup {
        View get();
    }

    private View waitForView(Lookup lookup) {
        View[] found = new View[1];
        until(() -> (found[0] = lookup.get()) != null, "a view on " + current().getClass().getSimpleName() + " " + texts());
        return found[0];
    }

    /** Runs the app until done holds: the pages' RPC answers come from IO threads. */
    public void until(BooleanSupplier done, String what) {
        long end = System.currentTimeMillis() + 30_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("not shown in time: " + what);
            idle();
        }
    }

    private static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }
}
