/*
 * Plain data holder for one list row's texts and icons; startIconType takes an AdwListIconType
 * value.
 */
package com.syvonix.ui.widget.bean;

import android.graphics.drawable.Drawable;

public class AdwListData {
    public String desc;

    public Drawable startIcon;
    @AdwListIconType
    public int startIconType;
    public Drawable primaryEndIcon;
    public Drawable secondlyEndIcon;
    public String label;
    public String subDesc;
}
