package com.syvonix.ui.skin.support.app;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** Wraps the context a view is inflated with, before the skin inflaters create it. */
public interface SkinWrapper {
    Context wrapContext(Context context, View parent, AttributeSet attrs);
}
