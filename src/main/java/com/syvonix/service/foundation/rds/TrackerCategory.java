package com.syvonix.service.foundation.rds;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Description : 自建事件分类
 */
@Retention(RetentionPolicy.SOURCE)
public @interface TrackerCategory {

    /**
     * 键盘事件
     */
    String RDS_ON_KEY_DOWN = "rds_on_key_down";

    /**
     * 触摸事件
     */
    String RDS_ON_TOUCH_SCREEN = "rds_on_touch_screen";

    /**
     * 控件点击事件
     */
    String RDS_ON_CONTROL_CLICK = "rds_on_control_click";

    /**
     * lost_focus事件
     */
    String RDS_ON_LOST_FOCUS = "rds_on_lost_focus";
}
