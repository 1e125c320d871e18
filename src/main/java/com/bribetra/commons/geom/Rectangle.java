/*
 * Declares an empty rectangle type with no fields or methods.
 */
package com.bribetra.commons.geom;

public class Rectangle {
}
