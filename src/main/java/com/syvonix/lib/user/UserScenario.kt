package com.syvonix.lib.user

/**
 * UserCache.getUserRole works from a cached role string, not from this enum.
 */
enum class UserScenario {
    PERSONAL, //个人模式
    BUSINESS, //企业模式
}
