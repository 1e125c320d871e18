/*
 * Shared single instances of RangeChecker and LinearRampFunction, created when the class loads.
 */
package com.bribetra.dot.capture2;

public abstract class ValidatorHolder {
    public static final RangeChecker rangeChecker = new RangeChecker();
    public static final LinearRampFunction unitValidator = new LinearRampFunction();
}
