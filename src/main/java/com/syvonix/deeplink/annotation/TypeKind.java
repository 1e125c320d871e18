package com.syvonix.deeplink.annotation;

/**
 * Kind of field's value.
 */
public enum TypeKind {
    // Base type
    BOOLEAN,
    BYTE,
    SHORT,
    INT,
    LONG,
    CHAR,
    FLOAT,
    DOUBLE,


    // Other type
    STRING,
    /**
     * Kinds from here on are reference types; the eight above are the Java primitives.
     */
    SERIALIZABLE,
    PARCELABLE,
    OBJECT
}
