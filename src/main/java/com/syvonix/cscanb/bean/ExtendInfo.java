/*
 * An empty type with no fields or methods, so its instances carry no data.
 */
package com.syvonix.cscanb.bean;

public class ExtendInfo {
}
