/*
 * Marks scene values with a source-only annotation and supplies the two scene string constants
 * through its companion object.
 */
package com.syvonix.kyc.etb.bean.request

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

/**
 * Scene for request query kyc info.
 */
@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.TYPE_PARAMETER, AnnotationTarget.CLASS,
    AnnotationTarget.PROPERTY, AnnotationTarget.VALUE_PARAMETER)
annotation class QueryKycInfoScene{
    /**
     * Compile-time constants, usable wherever a constant expression is required.
     */
    companion object{
        /** Before login/register. */
        const val BEFORE_REGISTER = "BEFORE_REGISTER"
        /** After logged/registered. */
        const val AFTER_REGISTER = "AFTER_REGISTER"
    }
}
