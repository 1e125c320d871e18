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
			if (ThreatListener.registered != null) ThreatListener.registered.onHardwareBackedKeystoreNotAvailableDetected();
			return null;
		}
	}
	
	@Override
	public void run() {
		components.configStore.loadCache(context);

		components.contentLoader.preload(context);

		components.accountManager.init(context);
		
		if (components.analyticsTracker != null) {
			components.analyticsTracker.refresh(components.analyticsTracker.state.get());
		}
		
		if (helper != null) {
			components.thirdText.update();
			
			if (components.analyticsTracker != null) {
				components.analyticsTracker.cleanup(helper);
				
				components.analyticsTracker.save(helper);
			}
		}
		
		components.deviceInfo.create(context);
		
		components.logger.getFileCount(context);

		components.preferences.prepare(context);
	}
}
