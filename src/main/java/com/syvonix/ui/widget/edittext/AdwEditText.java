/*
 * Builds a compound text field in which the constructor inflates a layout into this LinearLayout,
 * finds its parts by id, and then reads the AdwTextInputEditText attributes. applyAttributes
 * applies those values and also installs the text watcher, the focus listener and the end icons.
 * Later changes in look go through the same path: setState picks a named style, applyStyle reads
 * it, and applyAttributes applies every value again. Several public setters raise a matching flag,
 * and the setAttr method that styles use then keeps the caller's value. Focus changes pick a
 * filled or outlined state from boxBackgroundMode and whether the text is empty, unless
 * useLastState is on.
 */
package com.syvonix.ui.widget.edittext;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;

import com.syvonix.ui.widget.R;
import com.syvonix.ui.widget.text.AdwInlineText;
import com.syvonix.ui.widget.util.UiUtil;
import com.google.android.material.shape.CornerFamily;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.ShapeAppearanceModel;

public class AdwEditText extends LinearLayout {
    /**
     * setAttrBoxStrokeColor rebuilds this shape on each style pass, and the background setters
     * then fill the drawable and install it on rootLayout.
     */
    public ShapeAppearanceModel shapeModel;
    public MaterialShapeDrawable shapeDrawable;

    public RelativeLayout rootLayout;
    public FrameLayout startLayout;
    public FrameLayout endLayout;
    public LinearLayout inputEndLayout;
    public TextView labelView;
    public TextView outlineLabelView;
    public EditText editText;
    public View areaCodeLine;
    public View lineView;
    public TextView areaCodeText;
    public ImageView countryFlag;
    public ImageView areaCodeIcon;
    public AdwInlineText helperView;
    public TextView counterView;
    public ImageView clearIcon;
    public ImageView visibilityIcon;

    /**
     * The internal focus listener forwards to this only while the edit text is enabled.
     */
    public View.OnFocusChangeListener otherFocusListener;

    public Typeface inputTypeface;

    /**
     * When true, the inner label stays visible whatever the focus or text; when false, the focus
     * listener shows it only on focus or with text.
     */
    public boolean labelDisplay;
    /**
     * These border and background values come from the last applied style, and setState and
     * setBoxStrokeColor rebuild the shape from them.
     */
    public float borderWidth;
    public float borderRadius;
    public int borderColor;
    public int backgroundColor;
    public float backgroundOpacity;
    public float borderOpacity;
    public View areaCodeView;
    public String helperText;

    /**
     * 0 selects the filled look and any other value the outlined look.
     */
    public int boxBackgroundMode;

    public final String emptyText = "";

    public boolean filledStyle = true;
    public boolean useLastState = false;

    /**
     * 0 puts the label inside the box, 1 outside it, and any other value hides both labels.
     */
    public int labelPosition = 0;

    /**
     * Stays null until setEtHintColor runs; after that it overrides every style's placeholder
     * color.
     */
    public @ColorInt Integer etHintColor = null;
    /**
     * Field initializers run after the super constructor, so getResources is available here.
     */
    public final int defaultHintColor=getResources().getColor(R.color.adw_color_content_quaternary);
    public final int defaultTextColor=getResources().getColor(R.color.adw_color_content_secondary);
    /**
     * Each flag is raised by the matching public setter, and the style-driven setAttr path then
     * leaves that property to the caller.
     */
    public boolean helperColorSet = false;
    public boolean boxStrokeSet = false;
    public boolean backgroundSet = false;
    public boolean labelColorSet = false;
    public boolean lineColorSet = false;
    public boolean countColorSet = false;
    public boolean inputColorSet = false;
    public boolean areaCodeColorSet = false;
    public boolean areaCodeLineColorSet = false;
    private TextWatcher countWatcher;

    public AdwEditText(@NonNull Context context) {
        this(context, null);
    }

    public AdwEditText(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        labelDisplay = false;
        // The views must be found before parseAttributes, because every attribute step writes to
        // them.
        initViews();
        parseAttributes(context, attrs);
    }


    public int getLayoutId() {
        return R.layout.view_input_edit_text;
    }

    public void initViews() {
        // The layout is attached to this view, so its children become children of this
        // LinearLayout; a subclass overriding getLayoutId must still provide every id looked up
        // below.
        LayoutInflater.from(getContext()).inflate(getLayoutId(), this, true);
        rootLayout = findViewById(R.id.rl_root_et);
        startLayout = findViewById(R.id.fl_start);
        endLayout = findViewById(R.id.fl_end);
        inputEndLayout = findViewById(R.id.ll_end);
        labelView = findViewById(R.id.tv_label);
        editText = findViewById(R.id.et_input);
        lineView = findViewById(R.id.view_line);
        helperView = findViewById(R.id.tv_helper);
        counterView = findViewById(R.id.tv_input_count);
        clearIcon = findViewById(R.id.edit_text_clear);
        visibilityIcon = findViewById(R.id.edit_pwd_visibility);
        outlineLabelView = findViewById(R.id.tv_label_out_frame);
    }

    public void parseAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.AdwTextInputEditText);
        helperText = typedArray.getString(R.styleable.AdwTextInputEditText_textfield_enhance_text);
        boolean labelIsDisplay = typedArray.getBoolean(R.styleable.AdwTextInputEditText_textfield_is_label_display, false);
        // setLabelDisplay forces the inner label visible, and updateLabelVisibility right after
        // corrects that for the position just read.
        setLabelDisplay(labelIsDisplay);
        labelPosition = typedArray.getInteger(R.styleable.AdwTextInputEditText_textfield_label_position, 0);
        // 应用标签位置逻辑
        updateLabelVisibility();
        applyAttributes(context, typedArray);
    }

    public final void updateLabelVisibility() {
        // 根据标签位置切换内部标签与框外标签的显示
        if (labelPosition == 0) {
            outlineLabelView.setVisibility(View.GONE);
            labelView.setVisibility(View.VISIBLE);
        } else if (labelPosition == 1) {
            outlineLabelView.setVisibility(View.VISIBLE);
            labelView.setVisibility(View.GONE);
        } else {
            outlineLabelView.setVisibility(View.GONE);
            labelView.setVisibility(View.GONE);
        }

        // At position 0 with labelDisplay false, the inner label starts hidden and the focus
        // listener reveals it later.
        if (labelPosition == 0 && !labelDisplay) {
            // 未要求显示标签时先隐藏内部标签
            labelView.setVisibility(View.GONE);
        }
        if (labelPosition == 2) {
            labelView.setVisibility(View.GONE);
        }
    }

    public void hideTip() {
        // INVISIBLE rather than GONE keeps the helper row's space, so the layout below does not
        // shift.
        helperView.setVisibility(View.INVISIBLE);
    }

    public final void applyAttributes(Context context, TypedArray typedArray) {
        // The mode is read only while it is 0, so once the XML or a style sets a nonzero mode,
        // later styles cannot switch it back to filled.
        if (boxBackgroundMode == 0) {
            boxBackgroundMode = typedArray.getInteger(R.styleable.AdwTextInputEditText_textfield_box_background_mode, 0);
        }

        // Every value is read before the recycle below. Attributes that a style leaves out take
        // these defaults on each pass, though setters that ignore empty text or -1 keep their
        // earlier value.
        backgroundColor = typedArray.getColor(R.styleable.AdwTextInputEditText_textfield_background_color, Color.WHITE);
        backgroundOpacity = typedArray.getFloat(R.styleable.AdwTextInputEditText_textfield_background_opacity, 1f);

        String labelText = typedArray.getString(R.styleable.AdwTextInputEditText_textfield_label_text);
        // Color.WHITE equals -1, the value the color setters treat as no change, so a white
        // default here leaves the label colors untouched while opacity still applies.
        int labelTxtColor = typedArray.getColor(R.styleable.AdwTextInputEditText_textfield_label_text_color, Color.WHITE);
        float labelTxtOpacity = typedArray.getFloat(R.styleable.AdwTextInputEditText_textfield_label_text_opacity, 1f);
        int labelTypography = typedArray.getResourceId(R.styleable.AdwTextInputEditText_textfield_label_text_typography, -1);
        String placeholderText = typedArray.getString(R.styleable.AdwTextInputEditText_textfield_placeholder_text);
        int placeholderColor=typedArray.getColor(R.styleable.AdwTextInputEditText_textfield_placeholder_color,defaultHintColor);
        int inputTextColor=typedArray.getColor(R.styleable.AdwTextInputEditText_textfield_body_text_color,defaultTextColor);
        int bodyTypography = typedArray.getResourceId(R.styleable.AdwTextInputEditText_textfield_body_text_typography,
                R.style.adw_headline_medium);
        float dividerWidth = typedArray.getDimension(R.styleable.AdwTextInputEditText_textfield_divider_border_width, 0f);   // 底线高度
        int dividerColor = typedArray.getColor(R.styleable.AdwTextInputEditText_textfield_divider_color, Color.WHITE);
        float dividerOpacity = typedArray.getFloat(R.styleable.AdwTextInputEditText_textfield_divider_opacity, 1f);

        borderWidth = typedArray.getDimension(R.styleable.AdwTextInputEditText_textfield_border_width, UiUtil.dimenToPx(context.getResources(),2f));
        borderRadius = typedArray.getDimension(R.styleable.AdwTextInputEditText_textfield_border_radius, 0f);
        borderColor = typedArray.getColor(R.styleable.AdwTextInputEditText_textfield_border_color, Color.WHITE);
        borderOpacity = typedArray.getFloat(R.styleable.AdwTextInputEditText_textfield_border_opacity, 1f);

        // A positive value turns on both the n/max counter and the length cap in the text watcher;
        // 0 turns both off for this pass.
        int countText = typedArray.getInteger(R.styleable.AdwTextInputEditText_textfield_counter_text, 0);
        int countColor = typedArray.getColor(R.styleable.AdwTextInputEditText_textfield_counter_color, Color.WHITE);
        int countTypography = typedArray.getResourceId(R.styleable.AdwTextInputEditText_textfield_counter_typography, -1);
        // 1 adds the clear icon and 2 the password toggle, as handled in setEditTextType.
        int inputType = typedArray.getInteger(R.styleable.AdwTextInputEditText_textfield_body_type, 0);

        String areaCodeTxt = typedArray.getString(R.styleable.AdwTextInputEditText_textfield_area_code);
        boolean areaCodeSelect = typedArray.getBoolean(R.styleable.AdwTextInputEditText_textfield_area_code_select, false);
        float minHeight = typedArray.getDimension(R.styleable.AdwTextInputEditText_textfield_input_min_height, 0f);

        typedArray.recycle();
        // setupAreaCode has to run before the typography, color and line-height steps below, which
        // reach the area code views only once they exist.
        setupAreaCode(areaCodeTxt, areaCodeSelect);
        setLabelText(labelText);
        applyLabelColor(labelTxtColor, labelTxtOpacity);
        setLabelTypography(context, labelTypography);
        setEtInputTypography(context, bodyTypography);
        setEtHint(placeholderText);
        setAttrEtInputColor(inputTextColor);
        setAttrEtHintColor(placeholderColor);
        // This builds shapeDrawable, so it must come before setAttrBackgroundColor, which fills
        // that drawable and installs it.
        setAttrBoxStrokeColor(borderWidth, borderRadius, borderColor, borderOpacity);

        setAttrBackgroundColor(backgroundColor, backgroundOpacity);
        setAttrLineColor(dividerColor, dividerOpacity);
        setLineHeight(dividerWidth);

        setHelper(helperText);
        setCountText(countText);
        setAttrCountColor(countColor);
        setCountTypography(context, countTypography);
          setEditTextMinHeight(minHeight);

        // Each pass replaces the watcher and the focus listener, tying them to this pass's label
        // text, counter limit and mode.
        addTextWatcher(labelText, countText);
        setupFocusListener(context, labelText, boxBackgroundMode);
        // This runs on every pass, so a style with body type 1 or 2 tags the icons again, while 0
        // leaves earlier tags in place.
        setEditTextType(inputType);
    }

    public final void applyStyle(Context context, @StyleRes int styleId) {
        // The attributes are read straight from the style resource with no XML attribute set, and
        // then all of them are applied again.
        TypedArray typedArray = context.obtainStyledAttributes(styleId, R.styleable.AdwTextInputEditText);
        applyAttributes(context, typedArray);
    }

    private void setEditTextMinHeight(float minHeight) {
        // Zero or a negative value keeps the layout's own minimum height.
        if (minHeight > 0) {
            editText.setMinHeight((int) minHeight);
        }
    }

    private void setEditTextType(int type) {
        // 设置EditText类型
        if (type == 1) {  // 带清除按钮的输入框
            showClearIcon();
        } else if (type == 2) {  // 密码输入框
            showPasswordIcon();
        }
    }

    public final void setupAreaCode(String areaCode, boolean showIcon) {
        // A null or empty code leaves the start slot alone; otherwise a new area code view
        // replaces whatever was there, because addLeftView clears the slot first.
        if (TextUtils.isEmpty(areaCode)) return;

        areaCodeView = LayoutInflater.from(getContext()).inflate(R.layout.adw_view_left_area_code, null);
        areaCodeText = areaCodeView.findViewById(R.id.txt_area_code);
        areaCodeLine = areaCodeView.findViewById(R.id.view_area_code_line);
        countryFlag = areaCodeView.findViewById(R.id.img_country_flag);
        areaCodeIcon = areaCodeView.findViewById(R.id.img_area_code);
        areaCodeText.setText(areaCode);
        // The arrow icon and the divider line share one switch, so without the select flag neither
        // is shown.
        areaCodeIcon.setVisibility(showIcon ? View.VISIBLE : View.GONE);
        areaCodeLine.setVisibility(showIcon ? View.VISIBLE : View.GONE);
        addLeftView(areaCodeView);
    }

    public final void applyLabelColor(@ColorInt int color, float opacity) {
        if (labelColorSet) return;
        // -1, which is also Color.WHITE, skips the color change; the opacity is applied either
        // way.
        if (color != -1) {
            labelView.setTextColor(color);
            outlineLabelView.setTextColor(color);  // 添加标签框外部label的textcolor
        }
        labelView.setAlpha(opacity);
        outlineLabelView.setAlpha(opacity);
    }

    public void addTextWatcher(String labelText, int countText) {
        // 监听输入框字数统计
        if (countWatcher != null) {
            editText.removeTextChangedListener(countWatcher);
        }
        countWatcher = new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(@NonNull Editable s) {
                // showClearIcon sets this Boolean tag, so a field without that tag never shows the
                // clear icon.
                if (clearIcon.getTag() instanceof Boolean && (boolean) clearIcon.getTag()) {
                    clearIcon.setVisibility(!TextUtils.isEmpty(s) && editText.isFocused() ? VISIBLE : GONE);
                }

                // 弹出字数统计的时候，进行字数限制
                if (countText > 0) {
                    counterView.setText(s.length() + "/" + countText);
                    // With a maximum of 5, text abcde and the cursor at 5, typing f gives abcdef
                    // with the cursor at 6.
                    if (s.length() > countText) {
                        // 删除掉多余的字符
                        s.delete(editText.getSelectionStart() - 1, editText.getSelectionEnd());
                        int length = editText.getSelectionStart();
                        // Resetting the text runs this watcher again on the shorter text, so the
                        // counter ends as 5/5 rather than the 6/5 written above.
                        editText.setText(s);
                        editText.setSelection(length);
                    }
                }
            }
        };
        editText.addTextChangedListener(countWatcher);
    }

    public final void setupFocusListener(Context context, String labelText, int boxBackgroundMode) {
        if (!labelDisplay) {
            if (labelView.getVisibility() == View.INVISIBLE || labelView.getVisibility() == View.GONE) {
                // Filled mode keeps the hidden label INVISIBLE so its space stays reserved and the
                // box does not grow when it appears; outlined mode uses GONE.
                labelView.setVisibility(boxBackgroundMode == 0 ? View.INVISIBLE : View.GONE);
            }
        }

        editText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (visibilityIcon.getTag() instanceof Boolean && (boolean) visibilityIcon.getTag()) {
                    // The password toggle hides only when the field loses focus while empty, and
                    // the clear icon shows only with both focus and text.
                    visibilityIcon.setVisibility(!hasFocus && editText.getText().length() <= 0 ? GONE : VISIBLE);
                }
                if (clearIcon.getTag() instanceof Boolean && (boolean) clearIcon.getTag()) {
                    clearIcon.setVisibility(hasFocus && editText.getText().length() > 0 ? VISIBLE : GONE);
                }
                // The counter appears only while focused, and only once setCountText or the
                // watcher has written a count.
                if (!TextUtils.isEmpty(counterView.getText().toString())) {
                    counterView.setVisibility(hasFocus ? VISIBLE : GONE);
                }

                // The inner label shows on focus or with text and otherwise hides the same way as
                // in the initial setup above.
                if (!labelDisplay && !TextUtils.isEmpty(labelText) && labelPosition == 0) {
                    labelView.setVisibility(hasFocus || editText.getText().length() > 0 ? VISIBLE : (boxBackgroundMode == 0 ? View.INVISIBLE : GONE));
                }

                // A disabled field gets no state styling, and otherFocusListener is not notified.
                if (!editText.isEnabled()) {
                    return;
                }
                // With useLastState on, the caller drives setState, so focus changes leave the
                // style alone.
                if (!useLastState) {
                    if (hasFocus) {
                        UiUtil.showKeyboard(context, editText);
                        // Places the cursor after the last character when focus arrives.
                        editText.setSelection(editText.getText().length());
                        // filledStyle is recomputed only on focus gain, and the blur branch reuses
                        // it. Focus on an empty outlined field gives outlined_focused, or
                        // outlined_typing with text; blur gives outlined_filled or
                        // outlined_enabled.
                        filledStyle = boxBackgroundMode == 0;
                        setState(context, editText.getText().length() > 0
                                ? (filledStyle ? "filled_typing" : "outlined_typing")
                                : (filledStyle ? "filled_focused" : "outlined_focused"));
                    } else {
                        setState(context, editText.getText().length() > 0
                                ? (filledStyle ? "filled_filled" : "outlined_filled")
                                : (filledStyle ? "filled_enabled" : "outlined_enabled"));
                    }
                }

                // 检查是否有外部的 listener
                if(otherFocusListener!=null){
                    otherFocusListener.onFocusChange(v,hasFocus);
                }

            }
        });
    }

    /**
     * 添加左侧区域对应的View布局
     */
    public void addLeftView(@Nullable View view) {
        // Null is ignored, and the slot is cleared first, so it holds only one start view at a
        // time.
        if (view != null) {
            startLayout.setVisibility(VISIBLE);
            startLayout.removeAllViews();
            startLayout.addView(view);
        }
    }

    /**
     * 添加尾部的view布局
     */
    public void addEndView(@Nullable View view) {
        if (view != null) {
            // Views are appended without clearing, so repeated calls stack them side by side.
            endLayout.addView(view);
            endLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 添加输入框后面的布局
     */
    public void addInputEndView(@Nullable View view){
        if(view!=null){
            // This also appends without clearing, and it shares this slot with the clear and
            // password icons.
            inputEndLayout.addView(view);
            inputEndLayout.setVisibility(View.VISIBLE);
        }
    }

    public void changeCustomStyle(Context context, @StyleRes int styleId) {
        applyStyle(context, styleId);
    }

    public void clearText() {
        editText.getText().clear();
    }

    public @NonNull EditText getEditText() {
        return editText;
    }

    public final void showClearIcon() {
        // The tag enables the clear icon for the watcher and the focus listener, which decide
        // whether it is visible; this method itself does not show it.
        clearIcon.setTag(true);
        clearIcon.setOnClickListener(this::onClearClick);
        inputEndLayout.setVisibility(View.VISIBLE);
    }

    public final void onClearClick(View v) {
        clearText();
    }

    public final void showPasswordIcon() {
        // Add a helper tag to differentiate between initialized and uninitialized state.
        visibilityIcon.setTag(true);
        // The text starts masked.
        editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        visibilityIcon.setOnClickListener(this::onPasswordToggleClick);
        inputEndLayout.setVisibility(View.VISIBLE);
    }

    public final void onPasswordToggleClick(View v) {
        // Any non-null transformation counts as masked. A click removes the mask and marks the
        // icon selected, or restores the password mask and clears the selected state.
        boolean isPwd = editText.getTransformationMethod() != null;
        visibilityIcon.setSelected(isPwd);
        editText.setTransformationMethod(isPwd ? null : PasswordTransformationMethod.getInstance());
        // The cursor is moved to the end after the mask toggles.
        if (editText.getText() != null) {
            editText.setSelection(editText.getText().length());
        }
    }

    /**
     * 设置代码区号
     */
    public void setAreaCode(String areaCode) {
        // The area code setters do nothing until setupAreaCode has created the views.
        if (areaCodeText != null) {
            areaCodeText.setText(areaCode);
        }
    }

    /**
     * 设置代码区号字体颜色
     */
    public void setAreaCodeColor(@ColorInt int color) {
        // The flag is raised even when no area code view exists yet, so later styles also leave
        // alone one created afterwards.
        areaCodeColorSet = true;
        if (areaCodeText != null) {
            areaCodeText.setTextColor(color);
        }
    }

    /**
     * 设置区号竖线的颜色
     */
    public void setAreaCodeLineColor(@ColorInt int color) {
        areaCodeLineColorSet = true;
        if (areaCodeLine != null) {
            areaCodeLine.setBackgroundColor(color);
        }
    }

    /**
     * 设置区号的点击事件
     */
    public void setAreaCodeOnClickListener(OnClickListener areaCodeListener) {
        if (areaCodeListener != null && areaCodeView != null) {
            areaCodeView.setOnClickListener(areaCodeListener);
        }
    }

    public void setAreaCodeRightIcon(@DrawableRes int drawable) {
        if (areaCodeIcon != null) {
            areaCodeIcon.setVisibility(VISIBLE);
            areaCodeIcon.setImageResource(drawable);
        }
    }

    public void setCountryFlagIcon(@DrawableRes int drawable) {
        if (countryFlag != null) {
            countryFlag.setVisibility(VISIBLE);
            countryFlag.setImageResource(drawable);
        }
    }

    public void setAttrAreaCodeColor(@ColorInt int color) {
        // This is the style-driven version, skipped once the caller has chosen a color.
        if (areaCodeText != null && !areaCodeColorSet) {
            areaCodeText.setTextColor(color);
        }
    }

    public void setAttrAreaCodeLineColor(@ColorInt int color) {
        if (areaCodeLine != null && !areaCodeLineColorSet) {
            areaCodeLine.setBackgroundColor(color);
        }
    }

    public void setAttrBackgroundColor(int color, float opacity) {
        // With a fill chosen by the caller, only the newly built shapeDrawable is installed;
        // setAttrBoxStrokeColor already copied that fill into it.
        if (backgroundSet) {
            rootLayout.setBackground(shapeDrawable);
            return;
        }
        int rgbaColor = UiUtil.withAlpha(opacity, color);
        shapeDrawable.setFillColor(ColorStateList.valueOf(rgbaColor));
        rootLayout.setBackground(shapeDrawable);
        // In filled mode the helper row takes the same base color, with the opacity applied as
        // view alpha.
        if (boxBackgroundMode == 0) {
            helperView.setAlpha(opacity);
            helperView.setBackgroundColor(color);
        }
    }

    public void setAttrBoxStrokeColor(float strokeWidth, float cornerRadius, int color, float opacity) {
        if (boxStrokeSet) {
            return;
        }
        // Each call builds a new drawable and carries over the previous fill color, so fill and
        // stroke stay in one object. This method does not install it on rootLayout; the background
        // setters do that.
        shapeModel = ShapeAppearanceModel.builder().setAllCorners(CornerFamily.ROUNDED, cornerRadius).build();
        ColorStateList fill = shapeDrawable != null ? shapeDrawable.getFillColor() : null;
        shapeDrawable = new MaterialShapeDrawable(shapeModel);
        shapeDrawable.setFillColor(fill);

        // -1, which is also Color.WHITE and the default border color, leaves the new drawable
        // without a stroke.
        if (color != -1) {
            int rgbaColor = UiUtil.withAlpha(opacity, color);
            shapeDrawable.setStroke(strokeWidth, rgbaColor);  // 设置用户提供的边框颜色
        }

    }

    public void setAttrCountColor(@ColorInt int color) {
        if (countColorSet) {
            return;
        }
        // -1, which is also the white default, leaves the counter color as it is.
        if(color != -1){
            counterView.setTextColor(color);
        }

    }

    public void setAttrEtHintColor(@ColorInt int color) {
        // A color stored by setEtHintColor wins over the color the style supplies.
        int selectedColor = etHintColor != null ? etHintColor : color;
        editText.setHintTextColor(selectedColor);
    }

    public void setAttrEtInputColor(int color) {
        if (inputColorSet) {
            return;
        }
        editText.setTextColor(color);
        // The area code text follows the input color unless it has been given its own.
        setAttrAreaCodeColor(color);
    }

    public void setAttrLineColor(@ColorInt int color, float opacity) {
        if (lineColorSet) {
            return;
        }
        // The opacity is folded into the color before both the divider and the area code line use
        // it; -1 changes neither.
        if (color != -1) {
            color = UiUtil.withAlpha(opacity, color);
            lineView.setBackgroundColor(color);
            setAttrAreaCodeLineColor(color);
        }
    }

    public void setBackgroundColor(int color, float opacity) {
        // Marks the fill as the caller's, so later style passes reinstall it instead of replacing
        // it.
        backgroundSet = true;
        int rgbaColor = UiUtil.withAlpha(opacity, color);
        shapeDrawable.setFillColor(ColorStateList.valueOf(rgbaColor));
        rootLayout.setBackground(shapeDrawable);
        if (boxBackgroundMode == 0) {
            helperView.setAlpha(backgroundOpacity);
            helperView.setBackgroundColor(rgbaColor);
        }
    }

    public void setBoxStrokeColor(float strokeWidth, float cornerRadius, int color, float opacity) {
        // Runs with boxStrokeSet cleared so the call is not blocked by its own flag. It then
        // installs the new drawable on rootLayout, reapplying the stored background unless the
        // caller set one. Once the flag is set, styles can no longer replace the stroke.
        boxStrokeSet = false;
        setAttrBoxStrokeColor(strokeWidth, cornerRadius, color, opacity);
        if (backgroundSet) {
            rootLayout.setBackground(shapeDrawable);
        } else {
            // setBackgroundColor also raises backgroundSet, so after this call styles stop
            // changing the fill as well as the stroke.
            setBackgroundColor(backgroundColor, backgroundOpacity);
        }

        boxStrokeSet = true;
    }

    public void setClearIcon(@DrawableRes int drawable) {
        clearIcon.setImageResource(drawable);
    }

    public void setCountColor(@ColorInt int color) {
        countColorSet = true;
        counterView.setTextColor(color);
    }

    /**
     * 统计输入的字符数量
     */
    public void setCountText(int maxnumber) {
        // For example, a maximum of 20 with hello typed shows 5/20. setMaxEms only limits the
        // view's width in ems; the text watcher enforces the character cap.
        if (maxnumber > 0) {
            counterView.setTag(maxnumber);
            String countedText = (editText.getText() == null ? 0 : editText.getText().length()) + "/" + maxnumber;
            counterView.setText(countedText);
            editText.setMaxEms(maxnumber);
        } else {
            // The tag records that a counter was enabled once, so a later style without a counter
            // value does not hide it.
            if (counterView.getTag() == null) {
                counterView.setVisibility(View.GONE);
            }
        }
    }

    public void setCountTypography(Context context, int resid) {
        if (resid != -1) {
            counterView.setTextAppearance(context, resid);
        }
    }

    public void setEndViewOnClickListener(OnClickListener hintListener) {
        if (hintListener != null) {
            // The listener is attached to the whole end slot, not to any one child in it.
            endLayout.setOnClickListener(hintListener);
        }
    }

    public void setEtHint(String hint) {
        // Empty hints are ignored, so a style without placeholder text keeps the current hint.
        if (!TextUtils.isEmpty(hint)) {
            editText.setHint(hint);
        }
    }

    public void setEtHintColor(@ColorInt int color) {
        this.etHintColor = color;
        editText.setHintTextColor(color);
    }

    public void setEtInputColor(@ColorInt int color) {
        inputColorSet = true;
        editText.setTextColor(color);
    }

    public void setEtInputTypography(Context context, int resid) {
        // Once setInputTypeFace has run, styles no longer apply text appearances to the input or
        // the area code, which keeps that typeface in place.
        if (resid != -1 && inputTypeface == null) {
            editText.setTextAppearance(context, resid);
            if (areaCodeText != null) {
                areaCodeText.setTextAppearance(context, resid);
            }
        }
    }

    public void setHelper(String helper) {
        // The text is stored so that setState can restore it after a style pass.
        this.helperText = helper;
        helperView.setTextContent(helper);
        if (!TextUtils.isEmpty(helper)) {
            helperView.setVisibility(VISIBLE);
        } else {
            helperView.setVisibility(GONE);
        }
    }

    public void setHelperColor(int color, float opacity) {
        // Once this flag is raised, showErrorTip and showNormalTip only swap the icon and skip the
        // helper state that would restyle it.
        helperColorSet = true;
        if (color != -1) {
            helperView.setTextColor(color);
        }
        helperView.setAlpha(opacity);
    }

    public void setHelperTypography(int resId) {
        if (resId != -1) {
            helperView.setTextStyle(resId);
        }
    }

    public void setInputTypeFace(Typeface typeface) {
        this.inputTypeface = typeface;
        editText.setTypeface(typeface);
    }

    public void setInputVisibilityIcon(@DrawableRes int drawable) {
        visibilityIcon.setImageResource(drawable);
    }

    public void setLabelDisplay(boolean labelDisplay) {
        // The label is shown at once; parseAttributes follows this with updateLabelVisibility to
        // apply the position.
        labelView.setVisibility(VISIBLE);
        this.labelDisplay = labelDisplay;
    }

    public void setLabelText(String label) {
        // An empty label is ignored, so a style without label text keeps the current one.
        if (!TextUtils.isEmpty(label)) {
            labelView.setText(label);
            outlineLabelView.setText(label);
        }
    }

    public void setLabelTextColor(@ColorInt int color, float opacity) {
        // From now on, styles no longer change the label colors or alpha.
        labelColorSet = true;
        labelView.setTextColor(color);
        labelView.setAlpha(opacity);
        outlineLabelView.setTextColor(color);  // 添加标签框外部label的textcolor
        outlineLabelView.setAlpha(opacity);
    }

    public void setLabelTypography(Context context, int resid) {
        if (resid != -1) {
            labelView.setTextAppearance(context, resid);
            outlineLabelView.setTextAppearance(context, resid);
        }
    }

    public void setLineColor(@ColorInt int color, float opacity) {
        // Unlike setAttrLineColor, this leaves the area code line color as it is.
        lineColorSet = true;
        int rgbaColor = UiUtil.withAlpha(opacity, color);
        lineView.setBackgroundColor(rgbaColor);
    }

    public void setLineHeight(float height) {
        // A height of 0 or less hides the divider. The area code divider copies the same height
        // when visible, and the casts require lineView to sit in a RelativeLayout and areaCodeLine
        // in a LinearLayout.
        if (height > 0) {
            lineView.setVisibility(VISIBLE);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) lineView.getLayoutParams();
            params.height = (int) height;
            lineView.setLayoutParams(params);

            if (areaCodeLine != null && areaCodeLine.getVisibility() == VISIBLE) {
                LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) areaCodeLine.getLayoutParams();
                linearParams.height = params.height;
                areaCodeLine.setLayoutParams(linearParams);
            }
        } else {
            lineView.setVisibility(View.GONE);
        }
    }

    /**
     * 设置其他的焦点变化监听器
     */
    public void setOtherOnFocusChangeListener(OnFocusChangeListener listener){
        this.otherFocusListener=listener;
    }

    public void setState(Context context, String state) {
        // The field is enabled first, so only the two disabled states end up disabled.
        editText.setEnabled(true);
        // Before the style is applied, an empty inner label is hidden, INVISIBLE in filled mode or
        // GONE otherwise, and a label with text is shown.
        if (!labelDisplay && labelPosition == 0) {
            labelView.setVisibility(TextUtils.isEmpty(labelView.getText()) ? (boxBackgroundMode == 0 ? View.INVISIBLE : View.GONE) : VISIBLE);
        }

        // A name matching no case applies no style, but the helper and stroke steps below still
        // run.
        switch (state) {
            case "filled_filled":
                applyStyle(context, R.style.adw_textfield_filled_filled);
                break;
            case "outlined_disabled":
                applyStyle(context, R.style.adw_textfield_outlined_disabled);
                editText.setEnabled(false);
                break;
            case "outlined_error":
                applyStyle(context, R.style.adw_textfield_outlined_error);
                break;
            case "outlined_enabled":
                applyStyle(context, R.style.adw_textfield_outlined_enabled);
                // Outlined enabled drops the label space with GONE, while filled enabled below
                // keeps it with INVISIBLE.
                if (!labelDisplay) {
                    labelView.setVisibility(View.GONE);
                }
                break;
            case "filled_enabled":
                applyStyle(context, R.style.adw_textfield_filled_enabled);
                if (!labelDisplay) {
                    labelView.setVisibility(View.INVISIBLE);
                }
                break;
            case "outlined_default":
                applyStyle(context, R.style.adw_textfield_outlined_default);
                break;
            case "filled_default":
                applyStyle(context, R.style.adw_textfield_filled_default);
                break;
            case "outlined_typing":
                // With the label outside the box, outlined typing and focus use their
                // label_changed style variants.
                if (labelPosition == 1) {
                    applyStyle(context, R.style.adw_textfield_outlined_typing_label_changed);
                } else {
                    applyStyle(context, R.style.adw_textfield_outlined_typing);
                }
                break;
            case "filled_error":
                applyStyle(context, R.style.adw_textfield_filled_error);
                break;
            case "outlined_filled":
                applyStyle(context, R.style.adw_textfield_outlined_filled);
                break;
            case "outlined_focused":
                if (labelPosition == 1) {
                    applyStyle(context, R.style.adw_textfield_outlined_focused_label_changed);
                } else {
                    applyStyle(context, R.style.adw_textfield_outlined_focused);
                }
                break;
            case "filled_disabled":
                applyStyle(context, R.style.adw_textfield_filled_disabled);
                editText.setEnabled(false);
                break;
            case "filled_focused":
                applyStyle(context, R.style.adw_textfield_filled_focused);
                break;
            case "filled_typing":
                applyStyle(context, R.style.adw_textfield_filled_typing);
                break;
        }

        // Each style pass resets the helper from the stored text, and the border is rebuilt from
        // the values that style just stored.
        setHelper(helperText);
        setAttrBoxStrokeColor(borderWidth, borderRadius, borderColor, borderOpacity);
    }

    public void setTipViewDrawable(Drawable drawable) {
        helperView.setImgDrawable(drawable);
    }

    public void setTipViewSizedDrawable(Drawable drawable, int width, int height) {
        helperView.setSizedImgDrawable(drawable, width, height);
    }

    public void setUseLastState(boolean customFlow) {
        // When true, the focus listener no longer calls setState, and the caller picks each state.
        this.useLastState = customFlow;
    }

    public void showEndView(boolean isShow) {
        endLayout.setVisibility(isShow ? VISIBLE : GONE);
    }

    public void showErrorTip(String errorText) {
        setHelper(errorText);
        // With a helper color set by the caller, only the error icon changes; otherwise the
        // helper's own error state styles it. Both branches then set two text lines and the small
        // layout size.
        if (helperColorSet) {
            helperView.setImgDrawable(getResources().getDrawable(R.drawable.adw_ic_input_error));
            helperView.setImgLayoutType(null);
        } else {
            helperView.setState("CAUTION_ERROR");
        }
        helperView.setTextLines(2);
        helperView.setLayoutSize("small");
    }

    public void showNormalTip(String tipText) {
        setHelper(tipText);
        // This mirrors showErrorTip, using the tip icon and the normal state.
        if (helperColorSet) {
            helperView.setImgDrawable(getResources().getDrawable(R.drawable.adw_ic_input_tip));
            helperView.setImgLayoutType(null);
        } else {
            helperView.setState("CAUTION_NORMAL");
        }
        helperView.setTextLines(2);
        helperView.setLayoutSize("small");
    }

}
