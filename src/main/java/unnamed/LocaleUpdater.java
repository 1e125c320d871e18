package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.annotation.NonNull;

import java.util.Locale;

/** Keeps the SDK's locale in step with the device: it follows ACTION_LOCALE_CHANGED once started. */
public class LocaleUpdater implements ServiceController {
    @NonNull public final Context context;
    @NonNull public final BitMask prefs;
    @NonNull public final SecurityStore store;
    @NonNull public volatile Locale locale = Locale.getDefault();
    private boolean registered;

    public LocaleUpdater(@NonNull Context context, @NonNull BitMask prefs, @NonNull SecurityStore store) {
        this.context = context;
        this.prefs = prefs;
        this.store = store;
    }

    @Override
    public synchronized void start(@NonNull Context ctx) {
        locale = ctx.getResources().getConfiguration().getLocales().get(0);
        if (!registered) {
            registered = true;
            context.registerReceiver(new BroadcastReceiver() {
                @Override
                public void onReceive(Context c, Intent intent) {
                    locale = c.getResources().getConfiguration().getLocales().get(0);
                }
            }, new IntentFilter(Intent.ACTION_LOCALE_CHANGED));
        }
    }

    @Override
    public boolean isEnabled() {
        return false;
    }

    @Override
    public boolean isRunning() {
        return false;
    }
}
