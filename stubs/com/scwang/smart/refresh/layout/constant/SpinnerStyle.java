/* Stand-in for SmartRefreshLayout's SpinnerStyle (io.github.scwang90 refresh-layout-kernel): how a header moves
   while pulled; Translate moves it with the content. */
package com.scwang.smart.refresh.layout.constant;

public class SpinnerStyle {
    public static final SpinnerStyle Translate = new SpinnerStyle();
}
