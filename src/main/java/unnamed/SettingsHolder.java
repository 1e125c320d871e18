/*
 * Holds a single SecurityInfo reference, set once in the constructor and never replaced.
 */
package unnamed;

import androidx.annotation.NonNull;

public class SettingsHolder {

    @NonNull
    public final SecurityInfo settings;

    public SettingsHolder(@NonNull SecurityInfo settings) {
        this.settings = settings;
    }
}
