/*
 * String constraint for inline text states in three groups: caution (error, normal, warn),
 * feedback (failure, pending, success) and guide (action, dynamic, emphasis, static). Each value
 * equals its constant name. It declares no @Retention, so the annotation takes Java's default
 * CLASS retention.
 */
package com.syvonix.ui.widget.bean;

import androidx.annotation.StringDef;

@StringDef({AdwInlineTextState.CAUTION_ERROR, AdwInlineTextState.CAUTION_NORMAL
        , AdwInlineTextState.CAUTION_WARN, AdwInlineTextState.FEEDBACK_FAILURE, AdwInlineTextState.FEEDBACK_PENDING
        , AdwInlineTextState.FEEDBACK_SUCCESS, AdwInlineTextState.GUIDE_ACTION, AdwInlineTextState.GUIDE_DYNAMIC
        , AdwInlineTextState.GUIDE_EMPHASIS, AdwInlineTextState.GUIDE_STATIC})
public @interface AdwInlineTextState {
    /**
     * 谨慎提示内联文本的错误状态
     */
    String CAUTION_ERROR = "CAUTION_ERROR";
    /**
     * 谨慎提示内联文本的正常状态
     */
    String CAUTION_NORMAL = "CAUTION_NORMAL";
    /**
     * 谨慎提示内联文本的警告状态
     */
    String CAUTION_WARN = "CAUTION_WARN";
    /**
     * 反馈内联文本的失败状态
     */
    String FEEDBACK_FAILURE = "FEEDBACK_FAILURE";
    /**
     * 反馈内联文本的待定状态
     */
    String FEEDBACK_PENDING = "FEEDBACK_PENDING";
    /**
     * 反馈内联文本的成功状态
     */
    String FEEDBACK_SUCCESS = "FEEDBACK_SUCCESS";
    /**
     * 引导内联文本的动作状态
     */
    String GUIDE_ACTION = "GUIDE_ACTION";
    /**
     * 引导内联文本的动态状态
     */
    String GUIDE_DYNAMIC = "GUIDE_DYNAMIC";
    /**
     * 引导内联文本的强调状态
     */
    String GUIDE_EMPHASIS = "GUIDE_EMPHASIS";
    /**
     * 引导内联文本的静态状态
     */
    String GUIDE_STATIC = "GUIDE_STATIC";
}
