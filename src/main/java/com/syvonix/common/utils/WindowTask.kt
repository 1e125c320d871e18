package com.syvonix.common.utils

/**
 * A pending window task.
 * @param taskId Unique identifier of the task
 * @param showFunction Function to show the UI
 */
class WindowTask(
    val taskId: Int,
    val showFunction: () -> Unit
)
