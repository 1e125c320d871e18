/*
 * Source-retained string constraint for text input appearance. Its fourteen constants pair two
 * styles, filled and outlined, with seven states (default, enabled, disabled, filled, focused,
 * error, typing).
 */
package com.syvonix.ui.widget.bean;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@StringDef({AdwTextInputType.FILLED_DEFAULT, AdwTextInputType.FILLED_ENABLED, AdwTextInputType.FILLED_DISABLED,
        AdwTextInputType.FILLED_FILLED, AdwTextInputType.FILLED_FOCUSED, AdwTextInputType.FILLED_ERROR
        , AdwTextInputType.FILLED_TYPING, AdwTextInputType.OUTLINED_DEFAULT, AdwTextInputType.OUTLINED_ENABLED
        , AdwTextInputType.OUTLINED_DISABLED, AdwTextInputType.OUTLINED_FILLED, AdwTextInputType.OUTLINED_FOCUSED
        , AdwTextInputType.OUTLINED_ERROR, AdwTextInputType.OUTLINED_TYPING})
public @interface AdwTextInputType {
    // Some values, such as filled_default, equal AdwButtonType strings, so only the annotation at
    // the use site tells the two sets apart.
    String FILLED_DEFAULT = "filled_default";
    String FILLED_ENABLED = "filled_enabled";
    String FILLED_DISABLED = "filled_disabled";
    String FILLED_FILLED = "filled_filled";
    String FILLED_FOCUSED = "filled_focused";
    String FILLED_ERROR = "filled_error";
    String FILLED_TYPING = "filled_typing";

    // The outlined values mirror the filled states one for one, with the outlined prefix.
    String OUTLINED_DEFAULT = "outlined_default";
    String OUTLINED_ENABLED = "outlined_enabled";
    String OUTLINED_DISABLED = "outlined_disabled";
    String OUTLINED_FILLED = "outlined_filled";
    String OUTLINED_FOCUSED = "outlined_focused";
    String OUTLINED_ERROR = "outlined_error";
    String OUTLINED_TYPING = "outlined_typing";
}
