/*
 * Shared bounds for RangeChecker: percentages 0..100, areas 0..10000, coordinates -10000..10000
 * and angles -180..180.
 */
package com.bribetra.dot.capture2;

public abstract class RangeConstants {
    public static final DoubleRange percentRange = new DoubleRange(0.0d, 100.0d);
    public static final DoubleRange areaRange = new DoubleRange(0.0d, 10000.0d);
    public static final DoubleRange coordRange = new DoubleRange(-10000.0d, 10000.0d);
    public static final DoubleRange angleRange = new DoubleRange(-180.0d, 180.0d);
}
