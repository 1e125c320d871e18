/*
 * Shared static string fields that any code in the process can read or reassign.
 */
package com.alipay.android.network;

public class Config {

    public static String primaryValue = "";

    public static String secondaryValue = "";

    public static String tertiaryValue = "";

}
