package com.alipay.android.deviceinfo;

import android.content.Context;
import com.alipay.android.sensor.supplier.Work;

/**
 Provides a flag that {@link DeviceInfoCollector} reads from a context.
 */
final class FlagProvider implements Work {

    /**
     A current context.
     */
    private final Context context;

    /**
     Create provider for the flag.

     @param context The current context.
     */
    private FlagProvider(Context context) {
        super();
        this.context = context;
    }

    /**
     Create new provider for the flag.

     @param context The current context.
     @return a new provider instance, never null.
     */
    public static FlagProvider create(Context context) {
        return new FlagProvider(context);
    }

    @Override
    public Object doWork() throws Throwable {
        return getFlag();
    }

    /**
     * Returns the collector's Boolean for the stored context, which doWork passes on as Object. It
     * is read anew on each doWork, so the flag is never cached here.
     */
    public Boolean getFlag() {
        return DeviceInfoCollector.isFeatureEnabled(this.context);
    }
}
