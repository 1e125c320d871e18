/*
 * Runs a fixed start-up sequence over the parts held by a ComponentFactory, starting each with the
 * Context. The key store is fetched once in the constructor; when it is null, the location tracker
 * is skipped and the toggle feature is only started, without update or createIfMissing.
 */
package unnamed;

import com.zallador.talsec_security.security.api.ThreatListener;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class StartupTask implements Runnable {
	@NonNull
	public final ComponentFactory components;
	@NonNull
	public final Context context;
	@Nullable
	public final SecureKeyStore helper;
	
	public StartupTask(@NonNull ComponentFactory components, @NonNull Context context) {
		this.components = components;
		this.context = context;
		helper = createHelper();
	}
	
	// Returns null when the key store cannot be obtained
	@Nullable
	public final SecureKeyStore createHelper() {
		try {
			return KeyStoreProvider.getSecondText();
		} catch (ErrorCodeException ignored) {
			// The registered ThreatListener, if any, is told that a hardware-backed keystore is
			// unavailable.
			if (ThreatListener.registered != null) ThreatListener.registered.onHardwareBackedKeystoreNotAvailableDetected();
			return null;
		}
	}
	
	@Override
	public void run() {
		components.configStore.start(context);

		components.contentLoader.start(context);

		components.accountManager.start(context);
		
		// toggleFeature may be null; when present it starts before the helper-dependent steps that
		// use it.
		if (components.toggleFeature != null) {
			components.toggleFeature.start(context);
		}
		
		if (helper != null) {
			components.locationTracker.start(context);
			
			if (components.toggleFeature != null) {
				components.toggleFeature.update(helper);
				
				components.toggleFeature.createIfMissing(helper);
			}
		}
		
		components.deviceInfo.start(context);
		
		components.logger.start(context);

		components.preferences.start(context);
	}
}
