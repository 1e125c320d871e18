package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** Turns a report's hash into the cryptogram that signs it (CryptogramProvider); null when none can be made. */
public interface StringMapper {
    @Nullable
    String transform(@NonNull String source);
}
