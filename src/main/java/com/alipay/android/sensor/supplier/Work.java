package com.alipay.android.sensor.supplier;

/**
 * A unit of work that returns a result and may throw any Throwable.
 */
public interface Work {
    Object doWork()throws Throwable;
}
