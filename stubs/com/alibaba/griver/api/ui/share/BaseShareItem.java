// Stand-in for the Griver container SDK: an entry of the share panel.
package com.alibaba.griver.api.ui.share;

public class BaseShareItem {
}
