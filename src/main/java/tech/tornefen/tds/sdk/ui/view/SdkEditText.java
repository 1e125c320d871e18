/*
 * An edit text whose getText returns the real content only on the main thread and an empty
 * editable on any other thread. It can also recolor its text cursor on API 29 and later.
 */
package tech.tornefen.tds.sdk.ui.view;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Looper;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.appcompat.widget.AppCompatEditText;

import tech.tornefen.tds.sdk.R;

public final class SdkEditText extends androidx.appcompat.widget.AppCompatEditText {

    public SdkEditText(Context context) {
        super(context);
    }

    public SdkEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SdkEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Nullable
    @Override
    public Editable getText() {
        // A call from another thread gets a new empty SpannableStringBuilder rather than null, so
        // callers there see empty text instead of the field's contents.
        if (Looper.myLooper() == Looper.getMainLooper())
            return super.getText();

        return new SpannableStringBuilder();
    }

    @RequiresApi(api = Build.VERSION_CODES.Q)
    public void setCursorColor(@ColorInt int color) {

        // The cursor drawable is set first, then mutated, so the SRC filter paints it in the given
        // color without affecting other users of that drawable.
        this.setTextCursorDrawable(R.drawable.cursor);
        Drawable drawable = this.getTextCursorDrawable();
        drawable.mutate().setColorFilter(color, PorterDuff.Mode.SRC);
    }

}
