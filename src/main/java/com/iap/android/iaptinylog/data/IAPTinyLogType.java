package com.iap.android.iaptinylog.data;

/**
 * The type of an IAPTinyLog; IAPTinyLogger enables types by name(). No file in the tree names a
 * type, so none is declared here.
 */
public enum IAPTinyLogType {
}
