/*
 * Amount entry field built on AdwEditText that rewrites its text with comma thousands separators
 * while the user types, and allows at most two digits after the decimal point. parseAttributes
 * reads the alignment flag and installs the decimal filter, and initViews picks up the currency
 * label. addTextWatcher installs a single watcher that strips commas, reformats through format and
 * addThousandsSeparators, and writes the result back. The watcher is created at most once per
 * view, so later calls keep the first maxCount.
 */
package com.syvonix.ui.widget.edittext;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvonix.ui.widget.R;
import com.syvonix.ui.widget.util.UiUtil;

public class AdwAmountEditText extends AdwEditText {
    public TextView currencyText;
    public TextWatcher amountWatcher;
    public boolean midAlignment = true;

    public interface AdwAmountEditTextInputListener {

    }

    public AdwAmountEditText(Context context) {
        super(context);
    }

    public AdwAmountEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_amount_input_edit_text;
    }

    @Override
    public void parseAttributes(Context context, AttributeSet attrs) {
        super.parseAttributes(context, attrs);
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.AdwAmountEditText);
        // When the attribute is absent this yields false, replacing the field's initial value.
        midAlignment = attributes.getBoolean(R.styleable.AdwAmountEditText_mid_alignment, false);
        attributes.recycle();
        // This replaces any filters set before, so the two-decimal limit is the only filter on
        // editText.
        editText.setFilters(new InputFilter[]{new LengthFilter(2)});
        // Centred mode centres the label, the outline label and the content row. Otherwise, in
        // left-to-right layouts only, the edit text takes weight 1 so it fills the remaining width
        // of its row; right-to-left keeps the layout from XML.
        if (midAlignment) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)labelView.getLayoutParams();
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            labelView.setLayoutParams(layoutParams);

            LinearLayout.LayoutParams outlineParams = (LinearLayout.LayoutParams)outlineLabelView.getLayoutParams();
            outlineParams.gravity = Gravity.CENTER_HORIZONTAL;

            LinearLayout contentLayout = findViewById(R.id.ll_content);
            contentLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        } else if (!UiUtil.isRtl(getResources().getConfiguration())) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, 1);
            editText.setLayoutParams(layoutParams);
        }


    }

    @Override
    public void initViews() {
        super.initViews();
        currencyText = findViewById(R.id.tv_currency);
    }

    @Override
    public void addTextWatcher(String inputLabel, int maxCount) {
        if (amountWatcher == null) {
            amountWatcher = new TextWatcher() {

                // Guards against re-entering while the text is being rewritten
                private boolean formatting = false;

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // setText and s.delete below call back into this watcher synchronously. The
                    // flag makes those nested calls return at once instead of reformatting again.
                    if (!formatting) {
                        formatting = true;
                        // The clear icon is toggled only when its tag holds Boolean true. It shows
                        // while there is text and the field has focus.
                        if ((clearIcon.getTag() instanceof Boolean) && (boolean) clearIcon.getTag()) {
                            clearIcon.setVisibility(!TextUtils.isEmpty(s) && editText.isFocused() ? View.VISIBLE : View.GONE);
                        }
                        String str = editText.getText().toString().trim();
                        // Old separators are removed first, so the new grouping is always computed
                        // from the bare digits.
                        str = str.replaceAll(",", "");
                        String formattedStr = format(AdwAmountEditText.this, str);

                        // maxCount counts the formatted string, separators included. Example with
                        // maxCount 9: 1234567 becomes 1,234,567 (9 chars) and is kept. Typing an
                        // eighth digit gives 12,345,678 (10 chars), so the character before the
                        // cursor is deleted; when typing at the end, that is the one just typed.
                        if (formattedStr.length() > maxCount) {
                            s.delete(Math.max(editText.getSelectionStart() - 1, 0), editText.getSelectionEnd());
                            // The selection is read after the delete, so the cursor returns to
                            // where the removed character was.
                            int selectIndex = editText.getSelectionStart();

                            editText.setText(s);
                            editText.setSelection(selectIndex);

                        } else {
                            editText.setText(formattedStr);
                            // The cursor always goes to the end, since inserted or removed commas
                            // shift earlier positions.
                            editText.setSelection(formattedStr.length());

                        }

                        getInputListener(AdwAmountEditText.this);

                        formatting = false;
                    }

                }
            };
            editText.addTextChangedListener(amountWatcher);
        }

    }

    public void setAdwAmountEditTextInputListener(AdwAmountEditTextInputListener listener) {
    }

    public static AdwAmountEditTextInputListener getInputListener(AdwAmountEditText amountEditText) {
        return null;
    }

    public static String format(AdwAmountEditText amountEditText, String s) {
        return amountEditText.addThousandsSeparators(s);
    }

    /**
     * An empty string leaves the current currency text unchanged; currency must not be null.
     */
    public void setCurrency(String currency) {
        if (!currency.isEmpty()) {
            currencyText.setText(currency);
        }
    }

    /**
     * Limits the number of digits allowed after the decimal point.
     */
    public class LengthFilter implements InputFilter {

        public int decimalLimit;

        public LengthFilter(int decimalLimit) {
            this.decimalLimit = decimalLimit;
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // An empty source is a deletion, which is always allowed.
            if ("".equals(source.toString())) {
                return null;
            }
            // The limit applies only when dest already has a point and the edit starts after the
            // integer part.
            String[] pointer = dest.toString().split("\\.");
            if (pointer.length > 1 && dstart > pointer[0].length()) {
                // edit is the digit count after the point once this edit is applied: inserted
                // length plus existing fraction minus replaced length. Example with limit 2: dest
                // 12.3, pasting 45 at the end gives edit 2 + 1 - 0 = 3 and tips 1. Only 4 is kept
                // and the text becomes 12.34.
                int edit = end - start + pointer[1].length() - (dend - dstart);
                int tips = edit - decimalLimit;
                if (tips > 0) {
                    // If every source character is excess, nothing is inserted; otherwise the
                    // source's tail is cut by tips characters.
                    return tips >= end - start ? "" : source.subSequence(start, end - tips);
                }
            }
            return null;
        }
    }


    /**
     * Groups the integer part in threes, leaving a leading minus sign and everything from the
     * first point onward untouched; it expects input without commas. Example: -1234567.89 splits
     * into 1234567 and .89. Reversed to 7654321, the loop inserts at 3 and 7, giving 765,432,1.
     * Reversed back this is 1,234,567, and adding the sign and fraction gives -1,234,567.89.
     */
    public final String addThousandsSeparators(String raw) {
        String result = raw;
        boolean isNegtive = raw.startsWith("-");
        if (isNegtive) {
            result = raw.substring(1);
        }
        String endStr = null;
        if (result.indexOf('.') != -1) {
            endStr = result.substring(result.indexOf('.'));
            result = result.substring(0, result.indexOf('.'));
        }
        StringBuilder builder = new StringBuilder(result);
        builder.reverse();
        // Every fourth position of the reversed digits receives a separator
        for (int i = 3; i < builder.length(); i += 4) {
            builder.insert(i, ',');
        }
        builder.reverse();
        if (isNegtive) {
            builder.insert(0, '-');
        }
        if (endStr != null) {
            builder.append(endStr);
        }
        return builder.toString();
    }
}
