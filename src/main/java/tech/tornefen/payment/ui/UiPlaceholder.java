/*
 * Declares an empty final class with no fields, methods or behavior.
 */
package tech.tornefen.payment.ui;

public final class UiPlaceholder {}
