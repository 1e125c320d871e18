package com.alipay.iapminiprogram.griverh5ng.api.navigation

/**
 * Not instantiable; allow() and cancel() return a new state object on every call.
 */
class PelnevanH5NGNavigationDecision private constructor() {
    /**
     * Open so the success and cancel states can extend it.
     */
    open class PelnevanH5NGNavigationDecisionState
    class PelnevanH5NGNavigationDecisionStateSuccess : PelnevanH5NGNavigationDecisionState()
    class PelnevanH5NGNavigationDecisionStateCancel : PelnevanH5NGNavigationDecisionState()
    companion object {
        fun allow(): PelnevanH5NGNavigationDecisionStateSuccess {
            return PelnevanH5NGNavigationDecisionStateSuccess()
        }

        fun cancel(): PelnevanH5NGNavigationDecisionStateCancel {
            return PelnevanH5NGNavigationDecisionStateCancel()
        }
    }
}
