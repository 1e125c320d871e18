/*
 * Source-retained string constraint for button appearance. Its fifteen constants combine three
 * styles (filled, outlined, text) with five states (default, enabled, pressed, disabled, loading).
 * @StringDef lets lint flag String values outside this set wherever the annotation is applied.
 */
package com.syvonix.ui.widget.bean;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * SOURCE retention keeps the annotation only for compile-time and lint checks; it is absent from
 * the class files and at runtime.
 */
@Retention(RetentionPolicy.SOURCE)
@StringDef({AdwButtonType.FILLED_DEFAULT, AdwButtonType.FILLED_ENABLED, AdwButtonType.FILLED_PRESSED,
        AdwButtonType.FILLED_DISABLED, AdwButtonType.FILLED_LOADING, AdwButtonType.OUTLINED_DEFAULT, AdwButtonType.OUTLINED_ENABLED
        , AdwButtonType.OUTLINED_PRESSED, AdwButtonType.OUTLINED_DISABLED, AdwButtonType.OUTLINED_LOADING
        , AdwButtonType.TEXT_DEFAULT, AdwButtonType.TEXT_ENABLED, AdwButtonType.TEXT_PRESSED, AdwButtonType.TEXT_DISABLED, AdwButtonType.TEXT_LOADING})
public @interface AdwButtonType {
    // Each value is the lowercase style and state joined by an underscore.
    String FILLED_DEFAULT = "filled_default";
    String FILLED_ENABLED = "filled_enabled";
    String FILLED_PRESSED = "filled_pressed";
    String FILLED_DISABLED = "filled_disabled";
    String FILLED_LOADING = "filled_loading";
    String OUTLINED_DEFAULT = "outlined_default";
    String OUTLINED_ENABLED = "outlined_enabled";
    String OUTLINED_PRESSED = "outlined_pressed";
    String OUTLINED_DISABLED = "outlined_disabled";
    String OUTLINED_LOADING = "outlined_loading";
    String TEXT_DEFAULT = "text_default";
    String TEXT_ENABLED = "text_enabled";
    String TEXT_PRESSED = "text_pressed";
    String TEXT_DISABLED = "text_disabled";
    String TEXT_LOADING = "text_loading";
}
