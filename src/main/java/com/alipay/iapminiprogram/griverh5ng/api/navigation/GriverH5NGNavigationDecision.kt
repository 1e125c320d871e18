package com.alipay.iapminiprogram.griverh5ng.api.navigation

/**
 * Not instantiable; allow() and cancel() return a new state object on every call.
 */
class GriverH5NGNavigationDecision private constructor() {
    /**
     * Open so the success and cancel states can extend it.
     */
    open class GriverH5NGNavigationDecisionState
    class GriverH5NGNavigationDecisionStateSuccess : GriverH5NGNavigationDecisionState()
    class GriverH5NGNavigationDecisionStateCancel : GriverH5NGNavigationDecisionState()
    companion object {
        fun allow(): GriverH5NGNavigationDecisionStateSuccess {
            return GriverH5NGNavigationDecisionStateSuccess()
        }

        fun cancel(): GriverH5NGNavigationDecisionStateCancel {
            return GriverH5NGNavigationDecisionStateCancel()
        }
    }
}
