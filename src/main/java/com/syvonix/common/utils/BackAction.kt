/*
 * Declares three constants, told apart only by name; the enum itself has no behaviour.
 */
package com.syvonix.common.utils

enum class BackAction {
    FINISH,

    FINISH_AND_BACK_TO_HOME,

    FINISH_AND_BACK_TO_WELCOME
}
