/*
 * Shows and hides the soft keyboard through the InputMethodManager system service. Hiding uses the
 * window token of the focused view, so hideKeyboardForActivity does nothing when no view in the
 * activity has focus. Showing makes an implicit request for one specific view, and
 * showKeyboardForEditText first moves focus to the EditText.
 */
package com.syvonix.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class KeyboardHelper {

    public static InputMethodManager getInputMethodManager(Context context) {
        return (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    public static boolean hasFocusedView(final Activity act) {
        return act.getCurrentFocus() != null;
    }

    public static void hideKeyboardForActivity(Activity activity) {
        if (activity == null) {
            return;
        }
        if (hasFocusedView(activity)) {
            hideKeyboard(activity.getWindow().getCurrentFocus());
        }
    }

    public static void hideKeyboard(View view) {
        if (view == null) {
            return;
        }
        InputMethodManager inputMethodManager = getInputMethodManager(view
                .getContext());
        // Flags of 0 put no restriction on hiding, so the keyboard is hidden however it was shown.
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void showKeyboardForEditText(Context context, EditText editText) {
        // Focus is requested even when context is null, so the EditText still ends up focused
        // without the keyboard being asked for.
        editText.requestFocus();
        if (context != null) {
            InputMethodManager inputManager = (InputMethodManager) context
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.showSoftInput(editText,
                    InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static void showKeyboardForView(View view) {
        if (view == null) {
            return;
        }
        InputMethodManager inputMethodManager = getInputMethodManager(view
                .getContext());
        inputMethodManager.showSoftInput(view,
                InputMethodManager.SHOW_IMPLICIT);
    }
}
