/*
 * Declares an empty final class with no members or behavior.
 */
package tech.tornefen.tds.sdk.ui.view;

public final class PlaceholderC {
}
