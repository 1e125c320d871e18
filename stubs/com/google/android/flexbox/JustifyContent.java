// Stand-in for flexbox-layout's JustifyContent (com.google.android.flexbox, served only by Google's Maven).
package com.google.android.flexbox;

public final class JustifyContent {
    public static final int FLEX_START = 0;
    public static final int SPACE_AROUND = 4;

    private JustifyContent() {
    }
}
