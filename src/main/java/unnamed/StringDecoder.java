package unnamed;

import androidx.annotation.NonNull;

/** The SDK's hidden-string store over the hashed preferences. It decodes nothing: the string tables stay blank. */
public final class StringDecoder {
    private static volatile StringDecoder instance;
    @NonNull public final HashedPreferences prefs;

    public StringDecoder(@NonNull HashedPreferences prefs) {
        this.prefs = prefs;
    }

    @NonNull
    public static StringDecoder getInstance(@NonNull HashedPreferences prefs) {
        if (instance == null) {
            synchronized (StringDecoder.class) {
                if (instance == null) {
                    instance = new StringDecoder(prefs);
                }
            }
        }
        return instance;
    }
}
