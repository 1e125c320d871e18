/*
 * Empty final class with no fields or methods to call.
 */
package com.syvonix.lib.jsapi.map;

public final class MapStubOne {
}
