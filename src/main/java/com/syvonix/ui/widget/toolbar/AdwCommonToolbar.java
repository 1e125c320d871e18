/*
 * A reusable title bar that inflates a layout with a back button, a title and an end icon, and
 * routes each tap to a listener the caller sets. When no start action is set, the back button is
 * debounced through the shared FastClickUtil timestamp and falls back to navigateUp on a set
 * NavController, else to onBackPressed on a FragmentActivity host. XML attributes set the title
 * and icons at construction. The setXxxView methods put a caller's view into a built-in child's
 * slot, keeping the id that the visibility setters look up.
 */
package com.syvonix.ui.widget.toolbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.NavController;

import com.syvonix.ui.widget.R;
import com.syvonix.ui.widget.util.FastClickUtil;

public class AdwCommonToolbar extends LinearLayout {

  public TextView titleView;
  public ImageView leftButton;
  public LinearLayout baseLayout;
  public ImageView rightButton;
  public Context hostContext;
  public NavController navController;
  public View fakeStatusBar;
  public View rootView;
  /**
   * Listeners are read at tap time, so setting them after construction takes effect without
   * rebinding. Null means no action, except for the back button's navigation fallback.
   */
  public OnClickListener startAction;
  public OnClickListener endAction;
  public OnClickListener centerAction;

  public AdwCommonToolbar(Context context) {
    this(context, null);
  }

  public AdwCommonToolbar(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    init(context, attrs);
  }

  public AdwCommonToolbar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init(context, attrs);
  }

  public final void init(Context context, AttributeSet attrs) {
    hostContext = context;
    // Inflated with attachToRoot false so the root can be added explicitly once the listeners are
    // bound, making it this toolbar's single child.
    rootView = LayoutInflater.from(context).inflate(R.layout.adw_common_toolbar, this, false);
    baseLayout = rootView.findViewById(R.id.rl_base_layout);
    titleView = rootView.findViewById(R.id.tv_base_title);
    leftButton = rootView.findViewById(R.id.iv_base_back);
    rightButton = rootView.findViewById(R.id.iv_base_end_icon);
    fakeStatusBar = rootView.findViewById(R.id.fake_status_bar);

    leftButton.setId(R.id.iv_base_back);
    rightButton.setId(R.id.iv_base_end_icon);
    fakeStatusBar.setId(R.id.fake_status_bar);

    leftButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Taps that come within 500 ms of the previous FastClickUtil check anywhere in the app are
        // dropped, and this check also resets the shared timestamp.
        if (!FastClickUtil.isFastClick(500)) {
          if (startAction != null) {
            startAction.onClick(v);
          } else {
            if (hostContext == null) {
              return;
            }
            // The NavController goes up first, then the activity handles back; with neither, the
            // tap does nothing.
            if (navController != null) {
              navController.navigateUp();
            } else if (hostContext instanceof FragmentActivity) {
              ((FragmentActivity) hostContext).onBackPressed();
            }
          }
        }
      }
    });

    rightButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (endAction != null) {
          endAction.onClick(v);
        }
      }
    });

    titleView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (centerAction != null) {
          centerAction.onClick(v);
        }
      }
    });

    addView(rootView);
    if (attrs != null) {
      TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.CommonToolbar);
      // getIndexCount covers only attributes actually given in XML, so unset ones leave the
      // layout's own defaults in place.
      for (int i = 0; i < attributes.getIndexCount(); i++) {
        int attributeIndex = attributes.getIndex(i);
        if (attributeIndex == R.styleable.CommonToolbar_title) {
          String title = attributes.getString(attributeIndex);
          titleView.setText(title);
        }
        if (attributeIndex == R.styleable.CommonToolbar_leftIcon) {
          // The fallback drawable applies only when the attribute holds no resource reference; a
          // null drawable is ignored by setLeftBtnDrawable.
          int resourceId = attributes.getResourceId(R.styleable.CommonToolbar_leftIcon, R.drawable.adw_ic_back);
          Drawable drawable = context.getDrawable(resourceId);
          setLeftBtnDrawable(drawable);
        }
        if (attributeIndex == R.styleable.CommonToolbar_rightIcon) {
          int resourceId = attributes.getResourceId(R.styleable.CommonToolbar_rightIcon, R.drawable.adw_ic_back);
          Drawable drawable = context.getDrawable(resourceId);
          setRightBtnDrawable(drawable);
        }
      }
      // Returns the TypedArray to the pool, so it must not be read after this.
      attributes.recycle();
    }
  }

  @Override
  public void setBackgroundColor(int color) {
    // Colors the inflated root rather than this LinearLayout itself.
    rootView.setBackgroundColor(color);
  }

  public void setCenterAction(OnClickListener center_action) {
    centerAction = center_action;
  }

  public void setCenterView(View view) {
    if (view == null) {
      return;
    }
    // The title's current parent supplies the slot, so the title view must still be attached.
    // Removing the view first is a no-op unless it is already a child there. For example, with the
    // title at index 1, the view goes in at 1, the title shifts to 2 and is then removed.
    ViewGroup parent = (ViewGroup) titleView.getParent();
    int titleViewIndex = parent.indexOfChild(titleView);
    parent.removeView(view);
    view.setLayoutParams(titleView.getLayoutParams());
    parent.addView(view, titleViewIndex);
    // If the view contains a child with the title id, that child gets the tap listener; otherwise
    // the view itself takes the id and the listener, so later lookups by that id find it.
    View findView = view.findViewById(R.id.tv_base_title);
    if (findView == null) {
      view.setId(R.id.tv_base_title);
      view.setOnClickListener(new OnClickListener() {
        @Override
        public void onClick(View v) {
          if (centerAction != null) {
            centerAction.onClick(v);
          }
        }
      });
    } else {
      findView.setOnClickListener(new OnClickListener() {
        @Override
        public void onClick(View v) {
          if (centerAction != null) {
            centerAction.onClick(v);
          }
        }
      });
    }
    parent.removeView(titleView);
  }

  public void setEndAction(OnClickListener end_action) {
    endAction = end_action;
  }

  public void setLeftBtnDrawable(Drawable icon) {
    if (icon != null) {
      leftButton.setImageDrawable(icon);
    }
  }

  public void setLeftBtnView(View view) {
    if (view == null) {
      return;
    }
    ViewGroup parent = (ViewGroup) leftButton.getParent();
    int leftButtonIndex = parent.indexOfChild(leftButton);
    parent.removeView(view);
    view.setLayoutParams(leftButton.getLayoutParams());
    parent.addView(view, leftButtonIndex);
    View findView = view.findViewById(R.id.iv_base_back);
    // Unlike the default back button, the replacement only calls startAction: there is no debounce
    // and no navigation fallback when startAction is null.
    if (findView == null) {
      view.setId(R.id.iv_base_back);
      view.setOnClickListener(new OnClickListener() {
        @Override
        public void onClick(View v) {
          if (startAction != null) {
            startAction.onClick(v);
          }
        }
      });
    } else {
      findView.setOnClickListener(new OnClickListener() {
        @Override
        public void onClick(View v) {
          if (startAction != null) {
            startAction.onClick(v);
          }
        }
      });
    }
    parent.removeView(leftButton);
  }

  public void setLeftVisible(int visible) {
    // Looking up by id in the root also reaches a replacement from setLeftBtnView that took or
    // contains this id; null means no view under the root has it.
    View find_view = rootView.findViewById(R.id.iv_base_back);
    if (find_view == null) {
      return;
    }
    find_view.setVisibility(visible);
  }

  public void setNavController(NavController navController) {
    this.navController = navController;
  }

  public void setRightBtnDrawable(Drawable icon) {
    if (icon != null) {
      rightButton.setImageDrawable(icon);
    }
  }

  public void setRightBtnView(View view) {
    if (view == null) {
      return;
    }
    // Same swap as setLeftBtnView, using the end-icon id and endAction.
    ViewGroup parent = (ViewGroup) rightButton.getParent();
    int rightButtonIndex = parent.indexOfChild(rightButton);
    parent.removeView(view);
    view.setLayoutParams(rightButton.getLayoutParams());
    parent.addView(view, rightButtonIndex);
    View findView = view.findViewById(R.id.iv_base_end_icon);
    if (findView == null) {
      view.setId(R.id.iv_base_end_icon);
      view.setOnClickListener(new OnClickListener() {
        @Override
        public void onClick(View v) {
          if (endAction != null) {
            endAction.onClick(v);
          }
        }
      });
    } else {
      findView.setOnClickListener(new OnClickListener() {
        @Override
        public void onClick(View v) {
          if (endAction != null) {
            endAction.onClick(v);
          }
        }
      });
    }
    parent.removeView(rightButton);
  }

  public void setRightVisible(int visible) {
    View find_view = rootView.findViewById(R.id.iv_base_end_icon);
    if (find_view == null) {
      return;
    }
    find_view.setVisibility(visible);
  }

  public void setStartAction(OnClickListener start_action) {
    startAction = start_action;
  }

  public void setTitle(String title) {
    // Acts on the built-in title view even after setCenterView has taken it out of the layout.
    titleView.setText(title);
  }

  public void setTitleColor(@ColorInt int color) {
    titleView.setTextColor(color);
  }

  public void setTitleGravity(int gravity) {
    titleView.setGravity(gravity);
  }

  public void setTitleSize(float size) {
    // The size is read in sp, the TextView default unit.
    titleView.setTextSize(size);
  }
}
