package com.syvonix.home.page.home.personal

sealed class UserInfoViewStatus {
    /**
     * nofaceAccountBindCardPopupFlag is the only var, so it can change after this state is built.
     */
    class Success(
        val name: String,
        val avatar: String,
        val balance: String?,
        val accountLevel: Int,
        val kybPrompt: Boolean,
        val bindCardPrompt: Boolean,
        val migrationPrompt:String,
        val canCloseMigratePrompt: Boolean, // 是否可以关闭提示
        val migratePromptMessage:String,//迁移提示文案消息
        val kycCertified: Boolean,//是否KYC
        var nofaceAccountBindCardPopupFlag:Boolean, //是否显示bind card弹窗
        val accountStatus: String, // card account status: CLOSE, OPEN, PROCESS, NOT_REACH_SPECIFIED_AGE
    ) : UserInfoViewStatus() {
        // The names the home page reads these by
        val userStatusText get() = accountStatus
        val migrationStatus get() = migrationPrompt
        val closeVisible get() = canCloseMigratePrompt
        val showBalance get() = balance != null
        /** 0: KYC not done, 1: KYC done. */
        val kycStatus get() = if (kycCertified) 1 else 0
        val showKybTip get() = kybPrompt
        val isNoFace get() = nofaceAccountBindCardPopupFlag
    }

    object NormalError : UserInfoViewStatus()
}
