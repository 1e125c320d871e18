package unnamed;

import androidx.annotation.NonNull;

/** The checks' flags, one bit per {@link SettingName}. */
public class BitMask {
    private int bits;

    public synchronized void applyFlag(@NonNull SettingName name, boolean value) {
        int bit = 1 << name.ordinal();
        bits = value ? bits | bit : bits & ~bit;
    }
}
