/*
 * Registers the app's Glide module while keeping Glide's default configuration unchanged.
 */
package com.syvonix.util.glidesvg;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

@GlideModule
public class SvgModule extends AppGlideModule {
}
