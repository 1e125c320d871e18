/*
 * Describes one notification setting and its chosen delivery options, treating LETTER and PUSH
 * together as one switch that is on only when both are present.
 */
package com.syvonix.notification.bean

data class NotificationSettingsItem(
    val itemKey: NotificationSettingsKey,
    val title: String,
    val description: String,
    val optionList: List<NotificationSettingsItemOptionKey> = emptyList()
) {
    val isSelected
        get() = optionList.contains(NotificationSettingsItemOptionKey.LETTER)
                && optionList.contains(NotificationSettingsItemOptionKey.PUSH)

    /**
     * Returns a new list and leaves this item unchanged; e.g. [SMS, LETTER] becomes [SMS, LETTER,
     * LETTER, PUSH], while [SMS, LETTER, PUSH] becomes [SMS].
     */
    fun toggle(): List<NotificationSettingsItemOptionKey> {
        return if (isSelected) {
            optionList.filterNot {
                it == NotificationSettingsItemOptionKey.LETTER
                        || it == NotificationSettingsItemOptionKey.PUSH
            }
        } else {
            optionList + listOf(
                NotificationSettingsItemOptionKey.LETTER,
                NotificationSettingsItemOptionKey.PUSH
            )
        }
    }
}
