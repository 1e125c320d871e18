// Stands in for skin-support-appcompat's SkinAppCompatDelegateImpl (the skin library is not served by the registry
// here): the AppCompat delegate of a skinnable activity. Its view factory lets the skin manager's layout inflaters
// create each view first (so it can be reskinned later), and falls back to AppCompat's own views.
package androidx.appcompat.app;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.syvonix.ui.skin.support.SkinCompatManager;
import com.syvonix.ui.skin.support.app.SkinLayoutInflater;
import com.syvonix.ui.skin.support.app.SkinWrapper;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.WeakHashMap;

public class SkinAppCompatDelegateImpl extends AppCompatDelegateImpl {
    private static final Map<Activity, WeakReference<AppCompatDelegate>> DELEGATES = new WeakHashMap<>();

    /** One delegate per activity, made on the first call. */
    public static AppCompatDelegate get(Activity activity, AppCompatCallback callback) {
        WeakReference<AppCompatDelegate> ref = DELEGATES.get(activity);
        AppCompatDelegate delegate = ref != null ? ref.get() : null;
        if (delegate == null) {
            delegate = new SkinAppCompatDelegateImpl(activity, callback);
            DELEGATES.put(activity, new WeakReference<>(delegate));
        }
        return delegate;
    }

    private SkinAppCompatDelegateImpl(Activity activity, AppCompatCallback callback) {
        super(activity, callback);
    }

    @Override
    public View createView(View parent, String name, Context context, AttributeSet attrs) {
        SkinCompatManager manager = SkinCompatManager.getInstance();
        if (manager != null && manager.isSkinEnabled()) {
            for (SkinWrapper wrapper : manager.getWrappers()) {
                context = wrapper.wrapContext(context, parent, attrs);
            }
            for (SkinLayoutInflater inflater : manager.getInflaters()) {
                View view = inflater.createView(context, name, attrs);
                if (view != null) {
                    return view;
                }
            }
        }
        return super.createView(parent, name, context, attrs);
    }
}
