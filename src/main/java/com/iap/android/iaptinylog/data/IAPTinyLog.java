package com.iap.android.iaptinylog.data;

import java.util.Map;

/**
 * One log passed through IAPTinyLogger: its type and its parameters, to which the logger adds the
 * global parameters.
 */
public class IAPTinyLog {
    public IAPTinyLogType type;
    public Map<String, String> parameters;
}
