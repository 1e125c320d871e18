package unnamed;

import androidx.annotation.NonNull;

/** The remote config the app's configuration names (its primary address, else the fallback). */
public final class AgentInfo extends ConfigSource {
    public AgentInfo(@NonNull SecurityInfo.AppInfo appInfo) {
        super(appInfo.getPrimaryConfig(), appInfo.getFallbackConfig());
    }
}
