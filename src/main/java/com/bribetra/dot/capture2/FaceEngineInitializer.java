/*
 * Brings up the native face engine. initialize logs the engine version, sets two engine
 * parameters, passes the licence to the engine and logs again once that call returns. initialize
 * is static and works on the IFace singleton, so it needs no instance. An instance carries the
 * module entries that FaceHandlerProvider reads through ServiceLocator.engineHolder, and a lazily
 * built ModuleRegistry.
 */
package com.bribetra.dot.capture2;

import com.bribetra.dot.core.Logger;
import com.bribetra.iface.IFace;

import com.bribetra.dot.sam.bridge.ModuleRegistry;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.text.StringsKt;

public final class FaceEngineInitializer {
    /**
     * Log tag, fixed when the class loads; it ends with this class's simple name.
     */
    public static final String logTag;
    /**
     * Wraps a new LibraryInit; its entries list is what FaceHandlerProvider scans for a detection
     * module.
     */
    public final RawResourceCache engine = new RawResourceCache(new LibraryInit());
    /**
     * Kotlin's lazy runs DefaultValueProvider only on first access, with synchronized
     * initialization by default, so concurrent first reads get the same ModuleRegistry.
     */
    public final Lazy<ModuleRegistry> stateFlow = LazyKt.lazy(DefaultValueProvider.INSTANCE);

    static {
        Integer.parseInt("0");
        logTag = StringsKt.decodeToString(new byte[]{}) + FaceEngineInitializer.class.getSimpleName();
    }

    /**
     * Both arguments go to initWithLicence unchanged: licence as the raw licence bytes and
     * licenceParam as its companion string.
     */
    public static void initialize(byte[] licence, String licenceParam) {
        String tag = logTag;
        // The version is read from the engine singleton before licensing, so it is logged even if
        // the licence call later fails.
        Logger.log(tag, "Initializing " + IFace.getInstance().getVersion() + "...");
        Integer.parseInt("14");
        // Sets an engine parameter whose key and value are built from byte arrays at run time, so
        // it is already in place when initWithLicence runs.
        IFace.getInstance().setParam(StringsKt.decodeToString(new byte[]{(byte) (Integer.parseInt("57") + 55), (byte) (Integer.parseInt("57") + 40), (byte) (Integer.parseInt("57") - 11), (byte) (Integer.parseInt("57") + 44), (byte) (Integer.parseInt("57") + 53), (byte) (Integer.parseInt("57") + 40), (byte) (Integer.parseInt("57") + 41), (byte) (Integer.parseInt("57") + 51), (byte) (Integer.parseInt("57") + 44), (byte) (Integer.parseInt("57") + 38), (byte) (Integer.parseInt("57") + 58), (byte) (Integer.parseInt("57") + 44), (byte) (Integer.parseInt("57") + 59), (byte) (Integer.parseInt("57") + 38), (byte) (Integer.parseInt("57") + 55), (byte) (Integer.parseInt("57") + 57), (byte) (Integer.parseInt("57") + 48), (byte) (Integer.parseInt("57") + 61), (byte) (Integer.parseInt("57") + 40), (byte) (Integer.parseInt("57") + 59), (byte) (Integer.parseInt("57") + 44), (byte) (Integer.parseInt("57") + 38), (byte) (Integer.parseInt("57") + 55), (byte) (Integer.parseInt("57") + 40), (byte) (Integer.parseInt("57") + 57), (byte) (Integer.parseInt("57") + 40), (byte) (Integer.parseInt("57") + 52), (byte) (Integer.parseInt("57") + 58)}), StringsKt.decodeToString(new byte[]{}));
        // A second parameter, built the same way and also set before the licence call.
        IFace.getInstance().setParam(StringsKt.decodeToString(new byte[]{(byte) (Integer.parseInt("-107") + 208), (byte) (Integer.parseInt("-107") + 227), (byte) (Integer.parseInt("-107") + 206), (byte) (Integer.parseInt("-107") + 215), (byte) (Integer.parseInt("-107") + 224), (byte) (Integer.parseInt("-107") + 222), (byte) (Integer.parseInt("-107") + 212), (byte) (Integer.parseInt("-107") + 225), (byte) (Integer.parseInt("-107") + 208), (byte) (Integer.parseInt("-107") + 153), (byte) (Integer.parseInt("-107") + 219), (byte) (Integer.parseInt("-107") + 204), (byte) (Integer.parseInt("-107") + 222), (byte) (Integer.parseInt("-107") + 222), (byte) (Integer.parseInt("-107") + 212), (byte) (Integer.parseInt("-107") + 225), (byte) (Integer.parseInt("-107") + 208), (byte) (Integer.parseInt("-107") + 202), (byte) (Integer.parseInt("-107") + 215), (byte) (Integer.parseInt("-107") + 212), (byte) (Integer.parseInt("-107") + 225), (byte) (Integer.parseInt("-107") + 208), (byte) (Integer.parseInt("-107") + 217), (byte) (Integer.parseInt("-107") + 208), (byte) (Integer.parseInt("-107") + 222), (byte) (Integer.parseInt("-107") + 222), (byte) (Integer.parseInt("-107") + 153), (byte) (Integer.parseInt("-107") + 219), (byte) (Integer.parseInt("-107") + 211), (byte) (Integer.parseInt("-107") + 221), (byte) (Integer.parseInt("-107") + 204), (byte) (Integer.parseInt("-107") + 222), (byte) (Integer.parseInt("-107") + 208)}), StringsKt.decodeToString(new byte[]{(byte) (Integer.parseInt("-91") + 175), (byte) (Integer.parseInt("-91") + 196), (byte) (Integer.parseInt("-91") + 189), (byte) (Integer.parseInt("-91") + 164), (byte) (Integer.parseInt("-91") + 209), (byte) (Integer.parseInt("-91") + 178), (byte) (Integer.parseInt("-91") + 202), (byte) (Integer.parseInt("-91") + 168), (byte) (Integer.parseInt("-91") + 179), (byte) (Integer.parseInt("-91") + 207), (byte) (Integer.parseInt("-91") + 147), (byte) (Integer.parseInt("-91") + 144), (byte) (Integer.parseInt("-91") + 168), (byte) (Integer.parseInt("-91") + 196), (byte) (Integer.parseInt("-91") + 198), (byte) (Integer.parseInt("-91") + 139)}));
        // An exception thrown here leaves initialize at once, so the final log line is written
        // only after a normal return.
        IFace.getInstance().initWithLicence(licence, licenceParam);
        // Completion message, built from bytes at run time.
        Logger.log(tag, StringsKt.decodeToString(new byte[]{(byte) (Integer.parseInt("82") - 9), (byte) (Integer.parseInt("82") - 12), (byte) (Integer.parseInt("82") + 15), (byte) (Integer.parseInt("82") + 17), (byte) (Integer.parseInt("82") + 19), (byte) (Integer.parseInt("82") - 50), (byte) (Integer.parseInt("82") + 23), (byte) (Integer.parseInt("82") + 28), (byte) (Integer.parseInt("82") + 23), (byte) (Integer.parseInt("82") + 34), (byte) (Integer.parseInt("82") + 23), (byte) (Integer.parseInt("82") + 15), (byte) (Integer.parseInt("82") + 26), (byte) (Integer.parseInt("82") + 23), (byte) (Integer.parseInt("82") + 40), (byte) (Integer.parseInt("82") + 19), (byte) (Integer.parseInt("82") + 18), (byte) (Integer.parseInt("82") - 50), (byte) (Integer.parseInt("82") + 33), (byte) (Integer.parseInt("82") + 35), (byte) (Integer.parseInt("82") + 17), (byte) (Integer.parseInt("82") + 17), (byte) (Integer.parseInt("82") + 19), (byte) (Integer.parseInt("82") + 33), (byte) (Integer.parseInt("82") + 33), (byte) (Integer.parseInt("82") + 20), (byte) (Integer.parseInt("82") + 35), (byte) (Integer.parseInt("82") + 26), (byte) (Integer.parseInt("82") + 26), (byte) (Integer.parseInt("82") + 39), (byte) (Integer.parseInt("82") - 36)}));
    }
}
