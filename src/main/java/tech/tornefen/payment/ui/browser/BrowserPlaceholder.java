/*
 * Declares an empty final class with no members and no behavior.
 */
package tech.tornefen.payment.ui.browser;

public final class BrowserPlaceholder {}
