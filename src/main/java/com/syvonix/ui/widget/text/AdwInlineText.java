/*
 * Builds a compact block of an optional icon and a text from an inflated layout, and places the
 * icon above, below, before or after the text. Construction reads the state attribute first and
 * then inflates the layout. It then applies the state's icon and color, reads the remaining
 * attributes and pushes them through the public setters, ending with setImgLayoutType. That last
 * call rebuilds both children's layout params from the current drawable, margin and size, and also
 * resets the text style. Size and margin changes, and the icon's visibility, therefore show only
 * once it runs again.
 */
package com.syvonix.ui.widget.text;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;

import com.syvonix.ui.widget.R;
import com.syvonix.ui.widget.bean.AdwInlineTextSize;
import com.syvonix.ui.widget.bean.AdwInlineTextState;
import com.syvonix.ui.widget.bean.AdwInlineTextType;
import com.syvonix.ui.widget.util.UiUtil;

public class AdwInlineText extends RelativeLayout {
  /**
   * Placement of the icon relative to the text; setImgLayoutType turns null or empty into "left".
   */
  public String imgLayoutType;
  public Drawable imgDrawable;
  public String textContent;
  public int textColor;
  public int textStyle;
  /**
   * Gap in pixels between icon and text, applied by setImgLayoutType only when a drawable is set:
   * as a margin on the icon, or for "left" as a start margin on the text.
   */
  public float imgTextMargin;
  public int textGravity;
  public int textLines = 1;
  /**
   * Only "medium" selects the larger style and icon sizes; any other value behaves as small.
   */
  public String layoutSize;
  /**
   * Read only in init and passed to setState; later setState calls do not update it.
   */
  public String lineTextState;

  public ImageView icon;
  public TextView textView;

  public AdwInlineText(Context context) {
    super(context);
    init(context, null);
  }

  public AdwInlineText(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(context, attrs);
  }

  public AdwInlineText(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init(context, attrs);
  }

  /**
   * Sizes are in pixels. The 1dp top margin is on every icon param built here; the "bottom" layout
   * overwrites it when an icon is shown.
   */
  public RelativeLayout.LayoutParams createLayoutParams(int width, int height) {
    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
    params.topMargin = UiUtil.dpToPx(1);
    return params;
  }

  public final void init(Context context, AttributeSet attrs) {

    // The state attribute is read before inflation and the rest after it, because setState needs
    // icon and textView to exist, and so that the later attribute values are applied over what the
    // state chose.
    if (attrs != null) {
      TypedArray typedArray =
          context.obtainStyledAttributes(attrs, R.styleable.AdwInlineText);
      lineTextState = typedArray.getString(R.styleable.AdwInlineText_lineTextState);
      typedArray.recycle();
    }
    LayoutInflater.from(getContext()).inflate(R.layout.adw_inline_text_layout, this, true);

    icon = findViewById(R.id.icon);
    textView = findViewById(R.id.text);
    // Null or missing state falls back to CAUTION_NORMAL, which sets the tip icon, the left
    // layout, the caption style and the tertiary color. When attrs is null, the fields keep these
    // values for the setter calls below.
    setState(lineTextState);

    //自定义属性设置
    if (attrs != null) {
      // With attributes present, textColor, textStyle, textGravity, textLines and imgTextMargin
      // always get a value, falling back to defaults. So they replace what setState set; only the
      // drawable keeps the state's choice when its attribute is absent.
      TypedArray typedArray =
          context.obtainStyledAttributes(attrs, R.styleable.AdwInlineText);
      //图文布局类型
      imgLayoutType = typedArray.getString(R.styleable.AdwInlineText_imgLayoutType);
      //文本颜色
      this.textColor = typedArray.getColor(R.styleable.AdwInlineText_inLineTextColor,
          getResources().getColor(R.color.adw_color_content_tertiary));

      //文本样式
      this.textStyle = typedArray.getResourceId(R.styleable.AdwInlineText_inLineTextStyle,
          R.style.adw_caption_regular);
      //文本对齐方式
      this.textGravity = typedArray.getInteger(R.styleable.AdwInlineText_inLineTextGravity, 0x00800003);
      //最多行数
      this.textLines = typedArray.getInteger(R.styleable.AdwInlineText_inLineTextLines, 1);

      //文本内容
      this.textContent = typedArray.getString(R.styleable.AdwInlineText_inLineTextContent);

      //图片资源
      Drawable drawable = typedArray.getDrawable(R.styleable.AdwInlineText_imgDrawable);
      // Null means the attribute is absent, so the icon chosen by setState stays.
      if (drawable != null) {
        this.imgDrawable = drawable;
      }
      //文字和图标间距
      this.imgTextMargin = typedArray.getDimension(R.styleable.AdwInlineText_imgTextMargin,
          UiUtil.dimenToPx(getResources(), 5F));
      // Stored as read; setLayoutSize below maps null to "small".
      this.layoutSize = typedArray.getString(R.styleable.AdwInlineText_layoutSize);

      typedArray.recycle();
    }

    //设置文本内容
    setTextContent(textContent);
    //设置文本颜色
    setTextColor(textColor);
    //设置文本样式
    setTextStyle(textStyle);
    //设置文本位置
    setTextGravity(textGravity);
    //设置文本最多行
    setTextLines(textLines);
    //设置图片
    setImgDrawable(imgDrawable);
    //设置布局大小
    setLayoutSize(layoutSize);
    //设置图文布局
    setImgLayoutType(imgLayoutType);
  }

  public String getImgLayoutType() {
    return imgLayoutType;
  }

  public void setImgDrawable(Drawable resId) {
    this.imgDrawable = resId;
    icon.setImageDrawable(resId);
  }
  /**
   * Rebuilds both children's params from scratch, so rules from an earlier type or from
   * setSizedImgDrawable are dropped. It overrides textStyle with the style chosen by layoutSize,
   * and decides icon visibility from imgDrawable, so setLayoutSize, setImgTextMargin and
   * setImgDrawable must run before it. A type other than the four handled ones is stored but
   * changes nothing. Example: "medium" with "top" gives a square icon of UiUtil.dimenToPx(64)
   * pixels per side, centered above the text.
   */
  public void setImgLayoutType(@Nullable @AdwInlineTextType String type) {
    if (type == null || type.isEmpty()) {
      type = "left";
    }
    this.imgLayoutType = type;
    RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(
        RelativeLayout.LayoutParams.WRAP_CONTENT,
        RelativeLayout.LayoutParams.WRAP_CONTENT);

    switch (type) {
      case "top":
        int lineTopIconX;
        int textTopICoonX;
        if ("medium".equals(layoutSize)) {
          setTextStyle(R.style.adw_callout_regular);
          lineTopIconX = UiUtil.dimenToPx(getResources(), 64F);
          textTopICoonX = UiUtil.dimenToPx(getResources(), 64F);
        } else {
          setTextStyle(R.style.adw_caption_regular);
          lineTopIconX = UiUtil.dimenToPx(getResources(), 48F);
          textTopICoonX = UiUtil.dimenToPx(getResources(), 48F);
        }
        // Both dimensions come from the same size, so the icon slot is square.
        RelativeLayout.LayoutParams topIconParams = createLayoutParams(lineTopIconX, textTopICoonX);
        topIconParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        if (this.imgDrawable != null) {
          icon.setVisibility(View.VISIBLE);
          topIconParams.bottomMargin = (int) imgTextMargin;
        } else {
          icon.setVisibility(View.GONE);
        }
        icon.setLayoutParams(topIconParams);

        // The text is anchored below the icon, and both are centered horizontally in this view.
        textParams.addRule(RelativeLayout.BELOW, icon.getId());
        textParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        textView.setLayoutParams(textParams);
        break;
      case "bottom":
        int lineBottomIconX;
        int textBottomICoonX;
        if ("medium".equals(layoutSize)) {
          setTextStyle(R.style.adw_callout_regular);
          lineBottomIconX = UiUtil.dimenToPx(getResources(), 64F);
          textBottomICoonX = UiUtil.dimenToPx(getResources(), 64F);
        } else {
          setTextStyle(R.style.adw_caption_regular);
          lineBottomIconX = UiUtil.dimenToPx(getResources(), 48F);
          textBottomICoonX = UiUtil.dimenToPx(getResources(), 48F);
        }
        RelativeLayout.LayoutParams bottomIconParams = createLayoutParams(lineBottomIconX, textBottomICoonX);
        // Reverses "top": the icon is anchored below the text, and when shown, the gap replaces
        // the 1dp top margin.
        bottomIconParams.addRule(RelativeLayout.BELOW, textView.getId());
        bottomIconParams.addRule(RelativeLayout.CENTER_HORIZONTAL);

        if (this.imgDrawable != null) {
          icon.setVisibility(View.VISIBLE);
          bottomIconParams.topMargin = (int) imgTextMargin;
        } else {
          icon.setVisibility(View.GONE);
        }
        icon.setLayoutParams(bottomIconParams);
        textParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        textView.setLayoutParams(textParams);
        break;
      case "right":
        int lineRightIconX;
        int textRightICoonX;
        if ("medium".equals(layoutSize)) {
          setTextStyle(R.style.adw_callout_regular);
          lineRightIconX = UiUtil.dimenToPx(getResources(), 16F);
          textRightICoonX = UiUtil.dimenToPx(getResources(), 16F);
        } else {
          setTextStyle(R.style.adw_caption_regular);
          lineRightIconX = UiUtil.dimenToPx(getResources(), 12F);
          textRightICoonX = UiUtil.dimenToPx(getResources(), 12F);
        }
        RelativeLayout.LayoutParams rightIconParams = createLayoutParams(lineRightIconX, textRightICoonX);

        // The icon pins to the end edge and the text is laid out on its start side, with the gap
        // as the icon's start margin.
        rightIconParams.addRule(RelativeLayout.ALIGN_PARENT_END);
        if (this.imgDrawable != null) {
          icon.setVisibility(View.VISIBLE);
          rightIconParams.setMarginStart((int) imgTextMargin);
        } else {
          icon.setVisibility(View.GONE);
        }
        icon.setLayoutParams(rightIconParams);
        textParams.addRule(RelativeLayout.START_OF, icon.getId());
        textView.setLayoutParams(textParams);
        break;
      case "left":
        int lineLeftIconX;
        int textLeftICoonX;
        if ("medium".equals(layoutSize)) {
          setTextStyle(R.style.adw_callout_regular);
          lineLeftIconX = UiUtil.dimenToPx(getResources(), 16F);
          textLeftICoonX = UiUtil.dimenToPx(getResources(), 16F);
        } else {
          setTextStyle(R.style.adw_caption_regular);
          lineLeftIconX = UiUtil.dimenToPx(getResources(), 12F);
          textLeftICoonX = UiUtil.dimenToPx(getResources(), 12F);
        }
        RelativeLayout.LayoutParams leftIconParams = createLayoutParams(lineLeftIconX, textLeftICoonX);
        leftIconParams.addRule(RelativeLayout.ALIGN_PARENT_START);
        icon.setLayoutParams(leftIconParams);

        // Unlike "right", the gap here is the text's start margin, set only when an icon is
        // present.
        if (this.imgDrawable != null) {
          icon.setVisibility(View.VISIBLE);
          textParams.setMarginStart((int) imgTextMargin);
        } else {
          icon.setVisibility(View.GONE);
        }
        textParams.addRule(RelativeLayout.END_OF, icon.getId());
        textView.setLayoutParams(textParams);
        break;
      default:
        break;
    }

    invalidate();
  }

  /**
   * Only stores the value; it is applied the next time setImgLayoutType runs.
   */
  public void setImgTextMargin(float imgTextMargin) {
    this.imgTextMargin = imgTextMargin;
  }


  /**
   * Only stores the size; the style and icon dimensions it selects take effect at the next
   * setImgLayoutType call.
   */
  public void setLayoutSize(@AdwInlineTextSize String  size) {
    if (size == null || size.isEmpty()) {
      size = "small";
    }
    this.layoutSize = size;
  }

  /**
   * Does nothing if either size is zero. The new params carry no alignment rules, so the icon
   * loses its placement from setImgLayoutType, and its visibility is not changed.
   */
  public void setSizedImgDrawable(Drawable resId,int width,int height) {
        if(width!=0&&height!=0){
          this.imgDrawable = resId;
          icon.setLayoutParams(createLayoutParams(width,height));
          icon.setImageDrawable(resId);
        }
  }

  /**
   * Null or empty falls back to CAUTION_NORMAL; an unknown value matches no case and changes
   * nothing. The CAUTION and GUIDE states reset the layout to "left" after setting the icon, so
   * visibility follows the new drawable. The FEEDBACK states only swap icon and color, so an icon
   * hidden by an earlier state stays hidden until setImgLayoutType runs.
   */
  public void setState(@AdwInlineTextState String state) {
    if (state == null || state.isEmpty()) {
      state = "CAUTION_NORMAL";
    }
    switch (state) {
      case "CAUTION_NORMAL":
        setImgDrawable(getResources().getDrawable(R.drawable.adw_ic_input_tip));
        setImgLayoutType(null);
        setTextColor(getResources().getColor(R.color.adw_color_content_tertiary));
        break;
      case "CAUTION_WARN":
        setImgDrawable(getResources().getDrawable(R.drawable.adw_ic_warn));
        setImgLayoutType(null);
        setTextColor(getResources().getColor(R.color.adw_color_feedback_warning));
        break;
      case "CAUTION_ERROR":
        setImgDrawable(getResources().getDrawable(R.drawable.adw_ic_input_error));
        setImgLayoutType(null);
        setTextColor(getResources().getColor(R.color.adw_color_feedback_error));
        break;
      case "GUIDE_STATIC":
        setImgDrawable(null);
        setImgLayoutType(null);
        setTextColor(getResources().getColor(R.color.adw_color_content_tertiary));
        break;
      case "FEEDBACK_SUCCESS" :
        setTextColor(getResources().getColor(R.color.adw_color_content_primary));
        setImgDrawable(getResources().getDrawable(R.drawable.adw_ic_pay_success));
        break;
      case "FEEDBACK_FAILURE" :
        setTextColor(getResources().getColor(R.color.adw_color_content_primary));
        setImgDrawable(getResources().getDrawable(R.drawable.adw_ic_pay_failed));
        break;
      case "FEEDBACK_PENDING" :
        setTextColor(getResources().getColor(R.color.adw_color_content_primary));
        setImgDrawable(getResources().getDrawable(R.drawable.adw_ic_pay_padding));
        break;
    }
    invalidate();
  }

  public void setTextColor(@ColorInt int color) {
    this.textColor = color;
    textView.setTextColor(color);
  }

  public void setTextContent(String textContent) {
    this.textContent = textContent;
    textView.setText(textContent);
  }

  public void setTextGravity(int gravity) {
    this.textGravity = gravity;
    textView.setGravity(gravity);
  }

  /**
   * Sets the maximum line count; init defaults it to 1.
   */
  public void setTextLines(int textContent) {
    this.textLines = textContent;
    textView.setMaxLines(textContent);
  }

  /**
   * Applied at once, but setImgLayoutType replaces it with its own style, so a style set before
   * that call does not survive it.
   */
  public void setTextStyle(@StyleRes int style) {
    this.textStyle = style;
    textView.setTextAppearance(getContext(), style);
  }
}
