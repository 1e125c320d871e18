package unnamed;

import androidx.annotation.NonNull;

import com.zallador.talsec_security.security.api.ThreatListener;

/** A device-state check: it keeps its state in the checks' flags and tells the app's listener when it changes. */
public abstract class FlagStore implements ServiceController {
    @NonNull public final BitMask mask;
    @NonNull public final SecurityStore store;

    public FlagStore(@NonNull BitMask mask, @NonNull SecurityStore store) {
        this.mask = mask;
        this.store = store;
    }

    /** Records whether the device has a screen lock; without one the app hears onDeviceUnlocked. */
    public void saveFlagOff(boolean secure) {
        mask.applyFlag(SettingName.DEVICE_SECURE, secure);
        if (!secure && ThreatListener.registeredState != null) ThreatListener.registeredState.onDeviceUnlocked();
    }

    /** Records whether the device-bound key had to be made again; when it had, the app hears onDeviceBindingChanged. */
    public void saveFlagOn(boolean keyReplaced) {
        mask.applyFlag(SettingName.BINDING_CHANGED, keyReplaced);
        if (keyReplaced && ThreatListener.registeredState != null) ThreatListener.registeredState.onDeviceBindingChanged();
    }
}
