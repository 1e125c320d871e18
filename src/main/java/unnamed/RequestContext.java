package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** The app session a report is made for (AppSession): its ids, device id source, parsed app data and state. */
public interface RequestContext {
    @Nullable
    String getToken();

    @NonNull
    TextSource getChannel();

    @NonNull
    String getAppId();

    @NonNull
    ParsedResult getResult();

    @NonNull
    StateMap getConfig();

    @NonNull
    String getLocale();

    @Nullable
    String getDeviceId();
}
