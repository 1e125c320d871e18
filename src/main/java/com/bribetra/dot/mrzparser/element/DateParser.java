/*
 * Contract that turns a date field's text into a Date.
 */
package com.bribetra.dot.mrzparser.element;

public interface DateParser {
    Date parse(String value);
}
