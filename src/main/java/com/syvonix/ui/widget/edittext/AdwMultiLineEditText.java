/*
 * Multi-line variant of AdwEditText that sets its maximum line count from an attribute and shows
 * or hides an end container as the field's state changes.
 */
package com.syvonix.ui.widget.edittext;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import com.syvonix.ui.widget.R;

public class AdwMultiLineEditText extends AdwEditText {

    public View endContainer;

    public AdwMultiLineEditText(Context context) {
        super(context);
    }

    public AdwMultiLineEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_muti_input_edit_text;
    }

    @Override
    public void parseAttributes(Context context, AttributeSet attrs) {
        super.parseAttributes(context, attrs);
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.AdwMultiLineEditText);
        // Defaults to four lines when the attribute is absent.
        int maxLine = attributes.getInteger(R.styleable.AdwMultiLineEditText_max_line, 4);
        editText.setMaxLines(maxLine);
        attributes.recycle();
    }

    @Override
    public void initViews() {
        super.initViews();
        endContainer = findViewById(R.id.ll_edit_end_container);

    }

    @Override
    public void setState(Context context, String state) {
        super.setState(context, state);
        // The base class applies the state first. The end container is then shown only in the
        // focused and typing filled states and hidden in the enabled and filled ones; any other
        // state leaves its visibility as it was.
        switch (state) {
            case "filled_focused":
            case "filled_typing":
                endContainer.setVisibility(View.VISIBLE);
                break;
            case "filled_enabled":
            case "filled_filled":
                endContainer.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }
}
