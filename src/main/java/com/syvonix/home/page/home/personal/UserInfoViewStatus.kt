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
    ) : UserInfoViewStatus()

    object NormalError : UserInfoViewStatus()
}
