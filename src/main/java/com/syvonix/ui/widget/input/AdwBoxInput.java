/*
 * Code entry made of a row of boxes that mirror a hidden EditText. realInput holds the text, and
 * its watcher calls updateBoxes to draw each character, or a dot when masking is on, and to
 * highlight the next empty box. readAttributes loads backgrounds, box count, size and flags, then
 * calls bindViews. bindViews inflates the layout, builds one box per position and caps realInput
 * at boxCount characters. onLayout spreads the boxes across the width and aligns the tip text with
 * them, while clicks focus realInput and raise a keyboard.
 */
package com.syvonix.ui.widget.input;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvonix.ui.widget.R;
import com.syvonix.ui.widget.text.AdwInlineText;
import com.syvonix.ui.widget.util.UiUtil;

import java.util.ArrayList;
import java.util.List;

public class AdwBoxInput extends RelativeLayout implements View.OnClickListener {

    public final Context context;
    public AdwInlineText tipText;

    public interface OnEnteredListener {

        void onFull(CharSequence text);

        void onInputChanged(CharSequence sequence);
    }

    public EditText realInput;
    /**
     * Holds one box per position, with the index matching the character index in text; it is
     * rebuilt on every bindViews.
     */
    public List<RelativeLayout> boxViews;
    public LinearLayout boxWrapper;

    public Drawable highlightBg;
    public Drawable normalBg;
    public Drawable errorBg;

    public int boxCount;

    /**
     * -1 means not set, in which case bindViews takes a size from computeBoxSize.
     */
    public int boxWidth = -1;

    public int boxHeight = -1;

    public OnEnteredListener enteredListener = null;

    public TextWatcher textWatcher;
    public int textColor;

    /**
     * When true, entered characters are masked with dots unless showInput has revealed them.
     */
    public boolean useDot = false;
    public final Handler handler = new Handler();
    public Runnable hideDotRunnable;
    /**
     * Text length seen by the previous updateBoxes, used to tell a newly typed character from a
     * deletion.
     */
    public int lastLength = 0;

    /**
     * Last text copied from realInput; hideInput and showInput redraw from it.
     */
    public String text = "";

    // Set to skip the next afterTextChanged callback after a programmatic clear
    public boolean suppressChange = false;

    /**
     * Set by showInput and cleared by hideInput; while it is set, masking is skipped.
     */
    public boolean inputShown = false;
    public boolean rtl = false;
    public boolean useAdwKeyboard = false;

    /**
     * -1 means onLayout picks a default spacing and a centring margin.
     */
    public int boxSpacing = -1;
    public int firstBoxMarginStart = -1;

    public AdwBoxInput(Context context) {
        // With no attributes, readAttributes returns before bindViews, so realInput and the boxes
        // stay null until setBoxCount is called.
        super(context);
        this.context = context;
        readAttributes(context, null);
    }

    public AdwBoxInput(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        readAttributes(context, attrs);
    }

    public AdwBoxInput(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        readAttributes(context, attrs);
    }

    public void bindViews() {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated once: a later call (setBoxCount) rebuilds the boxes in the same wrapper, so the tip stays below them.
        if (findViewById(R.id.box_input_wrapper) == null) inflater.inflate(R.layout.view_box_input, this);
        realInput = findViewById(R.id.box_input_real_input);
        // A masked (PIN) input keeps what is typed out of the saved state, so it never leaves the process.
        realInput.setSaveEnabled(!useDot);
        tipText = findViewById(R.id.tip_text);

        boxWrapper = findViewById(R.id.box_input_wrapper);
        // Old boxes are cleared so rebuilding does not add to them. Blocking descendant focus
        // keeps focus off the boxes and on realInput.
        boxWrapper.removeAllViews();
        boxWrapper.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);

        boxViews = new ArrayList<>(boxCount);
        // The size is computed only if width or height is still -1, so an explicit size wins;
        // computing overwrites both values.
        if (boxWidth == -1 || boxHeight == -1) {
            computeBoxSize();
        }
        for (int i = 0; i < boxCount; i++) {
            RelativeLayout boxView = (RelativeLayout) inflater.inflate(R.layout.view_pin, boxWrapper, false);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)boxView.getLayoutParams();
            params.height = boxHeight;
            params.width = boxWidth;
            boxView.setLayoutParams(params);
            TextView textView = boxView.findViewById(R.id.text);
            // A color of 0 keeps the box layout's own text color.
            if (textColor != 0) {
                textView.setTextColor(textColor);
            }
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 24);
            boxViews.add(boxView);
            boxWrapper.addView(boxView);
        }

        boxWrapper.setLayoutDirection(rtl ? View.LAYOUT_DIRECTION_RTL : View.LAYOUT_DIRECTION_LTR);

        // The previous watcher is removed first, so repeated bindViews calls never register two.
        if (textWatcher != null) {
            realInput.removeTextChangedListener(textWatcher);
        }
        textWatcher = new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (enteredListener != null) {
                    enteredListener.onInputChanged(s);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // A set suppressChange swallows exactly one afterTextChanged, the one caused by
                // clear.
                if (!suppressChange) {
                    updateBoxes(s);
                } else {
                    suppressChange = false;
                }

            }
        };
        realInput.addTextChangedListener(textWatcher);
        // The length filter limits only new edits, so text left over from before and longer than
        // boxCount is cut here by hand.
        realInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(boxCount)});
        if (realInput.length() > boxCount) {
            realInput.getText().delete(boxCount, realInput.length());
        }
        updateBoxes(realInput.getText());
        setOnClickListener(this);
        setWillNotDraw(false);
    }

    public void clear() {
        // Resets text and every box directly, highlights the first box and cancels a pending mask.
        // suppressChange makes the watcher skip its own redraw for the setText below, while
        // onInputChanged still receives the empty text.
        focusInput();
        suppressChange = true;
        text = "";
        realInput.setText("");
        handler.removeCallbacks(hideDotRunnable);
        for (int i = 0; i < boxViews.size(); i++) {
            RelativeLayout layout = boxViews.get(i);
            TextView textView = layout.findViewById(R.id.text);
            ImageView dotView = layout.findViewById(R.id.dot);
            textView.setText("");
            dotView.setVisibility(View.INVISIBLE);
            layout.setBackgroundDrawable(i == 0 ? highlightBg : normalBg);
        }
    }

    public final void updateBoxes(Editable s) {
        // A null s keeps the previously stored text.
        if (s != null) {
            text = s.toString();
        }

        int textCount = text.length();
        int doneCount = textCount;
        int totalCount = boxViews.size();
        for (int i = 0; i < doneCount; i++) {
            RelativeLayout layout = boxViews.get(i);
            TextView textView = layout.findViewById(R.id.text);
            ImageView dotView = layout.findViewById(R.id.dot);
            layout.setBackgroundDrawable(normalBg);
            // When masking, only the last character may appear as plain text. Example: going from
            // 12 to 123, boxes 0 and 1 show dots and box 2 shows 3, which a runnable turns into a
            // dot after 1000 ms. Going from 123 back to 12, lastLength 3 is not below 2, so box 1
            // gets its dot at once.
            if (useDot && !inputShown) {
                if (i == textCount - 1) {
                    if (lastLength < textCount) {
                        // Briefly show the newly typed character before masking it
                        textView.setText(String.valueOf(text.charAt(i)));
                        dotView.setVisibility(View.INVISIBLE);
                        hideDotRunnable = new Runnable() {
                            @Override
                            public void run() {
                                // Masking is skipped if showInput ran in the meantime or the box
                                // was emptied.
                                if (!inputShown && !TextUtils.isEmpty(textView.getText())) {
                                    textView.setText("");
                                    dotView.setVisibility(View.VISIBLE);
                                }
                            }
                        };
                        handler.postDelayed(hideDotRunnable, 1000);
                    } else {
                        textView.setText("");
                        dotView.setVisibility(View.VISIBLE);
                    }
                } else {
                    dotView.setVisibility(View.VISIBLE);
                    textView.setText("");
                    // This runs for earlier boxes before the last one is reached, so a pending
                    // reveal from the previous character is cancelled and that box stays a dot.
                    handler.removeCallbacks(hideDotRunnable);
                }
            } else {
                textView.setText(String.valueOf(text.charAt(i)));
                dotView.setVisibility(View.INVISIBLE);
            }
            layout.invalidate();
        }
        // Stored after the first loop, so the next call compares against this length.
        lastLength = textCount;
        for (int i = doneCount; i < totalCount; i++) {
            RelativeLayout layout = boxViews.get(i);
            TextView textView = layout.findViewById(R.id.text);
            ImageView dotView = layout.findViewById(R.id.dot);
            dotView.setVisibility(View.INVISIBLE);
            textView.setText("");
            layout.setBackgroundDrawable(normalBg);
            layout.invalidate();
        }

        // The box at the current length is the next to fill and gets the highlight; when every box
        // is filled, none does.
        int start = text.length();
        if (start < totalCount) {
            boxViews.get(start).setBackgroundDrawable(highlightBg);
        }

        // onFull fires on every update while the length equals the box count, not only on the
        // change that filled the last box.
        if (isFull()) {
            if (enteredListener != null) {
                enteredListener.onFull(s);
            }
        }
    }

    public final void focusInput() {
        if (realInput == null) {
            return;
        }
        realInput.requestFocus();
        // With the custom keyboard flag, a click on realInput is simulated and its click handling
        // takes over. Otherwise the system soft keyboard is requested 200 ms later.
        if (useAdwKeyboard) {
            realInput.performClick();
        } else {
            realInput.postDelayed(new Runnable() {
                @Override
                public void run() {
                    InputMethodManager imm = (InputMethodManager)realInput.getContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.showSoftInput(realInput, InputMethodManager.SHOW_IMPLICIT);
                }
            }, 200);
        }
    }

    public EditText getRealInput() {
        return realInput;
    }

    public Editable getText() {
        return realInput == null ? null : realInput.getText();
    }

    public final void readAttributes(Context context, AttributeSet attrs) {
        // Without attributes nothing is read and bindViews is not called. Missing drawables fall
        // back to the library's pin line drawables, the box count to 6, and sizes and spacing to
        // the -1 not-set marker.
        if (attrs == null) {
            return;
        }
        TypedArray edittextAttrs = context.obtainStyledAttributes(attrs, R.styleable.AdwBoxInput);
        highlightBg = edittextAttrs.getDrawable(R.styleable.AdwBoxInput_highlightBg);
        if (highlightBg == null) {
            highlightBg = getResources().getDrawable(R.drawable.adw_ic_line_pin_highlight);
        }

        normalBg = edittextAttrs.getDrawable(R.styleable.AdwBoxInput_normalBg);
        if (normalBg == null) {
            normalBg = getResources().getDrawable(R.drawable.adw_ic_line_pin_normal);
        }

        errorBg = edittextAttrs.getDrawable(R.styleable.AdwBoxInput_errorBg);
        if (errorBg == null) {
            errorBg = getResources().getDrawable(R.drawable.adw_ic_line_pin_error);
        }

        boxCount = edittextAttrs.getInt(R.styleable.AdwBoxInput_boxCount, 6);
        boxHeight = edittextAttrs.getDimensionPixelSize(R.styleable.AdwBoxInput_boxHeight, -1);
        boxWidth = edittextAttrs.getDimensionPixelSize(R.styleable.AdwBoxInput_boxWidth, -1);
        textColor = edittextAttrs.getColor(R.styleable.AdwBoxInput_textColor, getResources().getColor(R.color.adw_color_content_secondary));
        useDot = edittextAttrs.getBoolean(R.styleable.AdwBoxInput_useDot, false);
        rtl = edittextAttrs.getBoolean(R.styleable.AdwBoxInput_inputDirectionRTL, false);
        useAdwKeyboard = edittextAttrs.getBoolean(R.styleable.AdwBoxInput_useAdwKeyboard, false);
        boxSpacing = edittextAttrs.getDimensionPixelSize(R.styleable.AdwBoxInput_boxSpacing, -1);
        firstBoxMarginStart
            = edittextAttrs.getDimensionPixelSize(R.styleable.AdwBoxInput_firstBoxMarginStart, -1);
        // bindViews uses the values just read, so it runs after them and before recycle.
        bindViews();
        edittextAttrs.recycle();
    }

    public void hideInput() {
        // When useDot is set, every entered character is masked again; without it only the flag
        // changes.
        inputShown = false;
        if (TextUtils.isEmpty(text)) {
            return;
        }
        int textCount = text.length();
        for (int i = 0; i < textCount; i++) {
            RelativeLayout layout = boxViews.get(i);
            TextView textView = layout.findViewById(R.id.text);
            ImageView dotView = layout.findViewById(R.id.dot);
            if (useDot) {
                textView.setText("");
                dotView.setVisibility(View.VISIBLE);
            }
            layout.invalidate();
        }
    }

    public void hideTip() {
        tipText.setVisibility(GONE);
    }

    public final void computeBoxSize() {
        // Five or six boxes get 44 wide by 48 high, and any other count 48 by 48, converted by
        // UiUtil.dimenToPx.
        if (boxCount != 6 && boxCount != 5) {
            boxHeight = UiUtil.dimenToPx(getResources(), 48);
            boxWidth = UiUtil.dimenToPx(getResources(), 48);
        } else {
            boxWidth = UiUtil.dimenToPx(getResources(), 44);
            boxHeight = UiUtil.dimenToPx(getResources(), 48);
        }
    }

    public boolean isFull() {
        CharSequence temp = getText();
        // Compares realInput's text length with the number of boxes, so it is false before
        // bindViews.
        return temp != null && boxViews != null && temp.length() == boxViews.size();
    }

    @Override
    public void onClick(View view) {
        focusInput();
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (boxViews != null) {
            // All boxes are taken to be the size of the first one as measured.
            int width = boxViews.get(0).getMeasuredWidth();
            int height = boxViews.get(0).getMeasuredHeight();
            int realWidth = right - left;
            int size = boxViews.size();
            int availableSpace = realWidth - (width * size);
            int singleSpace = availableSpace / (size - 1);

            // Default spacing depends on the number of boxes
            int space = boxSpacing;
            // Example at 3 px per dp with six 132 px boxes in 1080 px: 12 dp spacing is 36 px, the
            // row is 36 × 5 + 132 × 6 = 972 px, and the centred margin is (1080 − 972) / 2 = 54.
            if (space <= -1) {
                switch (size) {
                    case 4:
                        space = UiUtil.dpToPx(24);
                        break;
                    case 5:
                        space = UiUtil.dpToPx(16);
                        break;
                    default:
                        space = UiUtil.dpToPx(12);
                        break;
                }
            }
            int margin = firstBoxMarginStart > -1 ? firstBoxMarginStart : (realWidth - ((space * (size - 1)) + (width * size))) / 2;

            // Not enough room: fall back to a fixed margin and shrink the spacing
            if (realWidth - UiUtil.dpToPx(32) - ((space * (size - 1)) + (width * size)) < 0) {
                margin = UiUtil.dpToPx(16);
                space = (realWidth - UiUtil.dpToPx(32) - (width * size)) / (size - 1);
            }

            // The first box gets the margin and each later box the spacing, on the right in RTL
            // mode and on the left otherwise.
            for (int i = 0; i < boxViews.size(); i++) {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)boxViews.get(i).getLayoutParams();
                if (i == 0) {
                    if (rtl) {
                        params.rightMargin = margin;
                    } else {
                        params.leftMargin = margin;
                    }
                    boxViews.get(i).setLayoutParams(params);
                } else {
                    if (rtl) {
                        params.rightMargin = space;
                    } else {
                        params.leftMargin = space;
                    }
                    boxViews.get(i).setLayoutParams(params);
                }
            }
            // The tip text gets the same margin on both sides, so it lines up with the row of
            // boxes.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)tipText.getLayoutParams();
            params.leftMargin = margin;
            params.rightMargin = margin;
            tipText.setLayoutParams(params);
        }
        super.onLayout(changed, left, top, right, bottom);
    }

    public void setBoxCount(int number) {
        boxCount = number;
        // Rebuilds every box for the new count, keeping the existing text only up to the new
        // length.
        bindViews();
    }

    public void setBoxHeight(int height) {
        // The value is stored only; it takes effect when bindViews next runs, as on setBoxCount.
        boxHeight = height;
    }

    public void setBoxSpacing(int boxSpacing) {
        this.boxSpacing = boxSpacing;
        requestLayout();
    }

    public void setBoxWidth(int width) {
        // The value is stored only; it takes effect when bindViews next runs.
        boxWidth = width;

    }

    public void setErrorBg(Drawable drawable) {
        // Used from the next showError or showTipError call.
        this.errorBg = drawable;
    }

    public void setFirstBoxMarginStart(int size) {
        this.firstBoxMarginStart = size;
        requestLayout();
    }

    public void setHighlightBg(Drawable drawable) {
        // Used from the next updateBoxes or clear call.
        this.highlightBg = drawable;
    }

    public void setNormalBg(Drawable drawable) {
        this.normalBg = drawable;
    }

    public void setOnEnteredListener(OnEnteredListener enteredListener) {
        if (textWatcher != null) {
            realInput.removeTextChangedListener(textWatcher);
            realInput.addTextChangedListener(textWatcher);
        }
        // The listener is read when each callback fires, so it applies from the next change
        // onward.
        this.enteredListener = enteredListener;
    }

    /**
     * Goes through realInput, so the watcher redraws the boxes and may call onFull. Text beyond
     * boxCount is cut by the length filter, and null is ignored.
     */
    public void setText(String text) {
        if (text != null) {
            if (realInput != null) {
                realInput.setText(text);
                realInput.requestFocus();
            }
        }
    }

    public void setTextViewColor(int color) {
        // The value is stored only; box text views pick it up when bindViews next runs.
        textColor = color;
    }

    public void setTipViewDrawable(Drawable drawable) {
        tipText.setImgDrawable(drawable);
    }

    public void setTipViewSizedDrawable(Drawable drawable, int vw, int vh) {
        tipText.setSizedImgDrawable(drawable, vw, vh);
    }

    public void setTipViewStyle(int type) {
        if (type != -1) {
            tipText.setTextStyle(type);
        }
    }

    public void showError() {
        // Hides the tip and gives every box the error background, which stays until the next
        // updateBoxes or clear resets backgrounds.
        tipText.setVisibility(GONE);
        for (int i = 0; i < boxViews.size(); i++) {
            RelativeLayout layout = boxViews.get(i);
            layout.setBackgroundDrawable(errorBg);
        }
    }

    public void showInput() {
        // Cancels a pending mask and shows each entered character as text; without useDot only the
        // flag changes.
        handler.removeCallbacks(hideDotRunnable);
        inputShown = true;
        if (TextUtils.isEmpty(text)) {
            return;
        }
        int textCount = text.length();

        for (int i = 0; i < textCount; i++) {
            RelativeLayout layout = boxViews.get(i);
            TextView textView = layout.findViewById(R.id.text);
            ImageView dotView = layout.findViewById(R.id.dot);
            if (useDot) {
                textView.setText(String.valueOf(text.charAt(i)));
                dotView.setVisibility(View.INVISIBLE);
            }
            layout.invalidate();
        }
    }

    public void showTip(String value) {
        // Shows the tip as a two-line caution and leaves the box backgrounds as they are.
        tipText.setVisibility(VISIBLE);
        tipText.setTextLines(2);
        tipText.setLayoutSize("small");
        tipText.setState("CAUTION_NORMAL");
        tipText.setTextContent(value);
    }

    public void showTipError(String value) {
        // Every box is marked with the error background before the tip switches to its error
        // state.
        for (int i = 0; i < boxViews.size(); i++) {
            RelativeLayout layout = boxViews.get(i);
            layout.setBackgroundDrawable(errorBg);
        }
        tipText.setLayoutSize("small");
        tipText.setTextLines(2);
        tipText.setVisibility(VISIBLE);
        tipText.setState("CAUTION_ERROR");
        tipText.setTextContent(value);
    }
}
