package com.syvonix.util

/**
 * 生物识别操作类型枚举
 */
enum class BiometricOperationType {
    NO_CHANGE,    // 指纹未变化
    ADD,          // 有新指纹添加
    MODIFY,       // 数量相同但指纹已修改
    DELETE,       // 指纹被删除
    /**
     * This is also the result when the enrollment check throws anything other than
     * KeyPermanentlyInvalidatedException.
     */
    USE_PIN       // 建议用户PIN

}
