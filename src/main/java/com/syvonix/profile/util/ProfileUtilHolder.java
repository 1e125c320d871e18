/*
 * Declares a final class with no fields, constructors or methods beyond the default ones.
 */
package com.syvonix.profile.util;

public final class ProfileUtilHolder {
}
