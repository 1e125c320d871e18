package com.syvonix.common.utils

/**
 * Manages a queue of window tasks keyed by taskId so that they don't overlap.
 * - Tasks are enqueued with a unique taskId.
 * - Only one task is visible at a time; next shows after the current calls onTaskComplete().
 * - If a new task's taskId is less than currentTaskId, it is rejected by calling addFailed.
 */
internal object WindowQueueManager {
    /**
     * Id of the task that is due; added tasks with a smaller id are rejected.
     */
    private var currentTaskId: Int

    /**
     * Tasks to be shown.
     */
    private val taskMap: MutableMap<Int, WindowTask>
    /**
     * True from the moment a task's showFunction runs until onTaskComplete.
     */
    private var isShowing: Boolean = false

    /**
     * Add a new task to the queue.
     * @param windowTask   The task to add.
     * @param addFailed    Callback when the task is rejected because its taskId is < currentTaskId.
     */
    fun addTask(windowTask: WindowTask, addFailed: (() -> Unit)? = null) {
        println("======add:" + windowTask.taskId + " currentTaskId:" + currentTaskId)
        // A smaller id came too late. An equal or larger id is stored, replacing any pending task
        // with the same id.
        if (windowTask.taskId < currentTaskId) {
            addFailed?.invoke()
            return
        }
        taskMap[windowTask.taskId] = windowTask
        showNextTask()
    }

    /**
     * Drops pending tasks and restarts at id 1. A window already shown is not closed.
     */
    fun reset() {
        taskMap.clear()
        currentTaskId = 1
        isShowing = false
    }

    /**
     * Call this when the currently shown window has closed to show the next one.
     */
    fun onTaskComplete() {
        println("======onComplete:" + currentTaskId)
        isShowing = false
        // The finished task leaves the map, and the due id moves up by one even if no task had
        // that id.
        if (taskMap.containsKey(currentTaskId)) {
            taskMap.remove(currentTaskId)
        }
        currentTaskId++
        showNextTask()
    }

    private fun showNextTask() {
        try {
            if (!isShowing && taskMap.containsKey(currentTaskId)) {
                val taskToShow: WindowTask? = taskMap.get(currentTaskId)
                if (taskToShow != null) {
                    isShowing = true
                    taskToShow.showFunction()
                }
            } else if (!isShowing && taskMap.keys.firstOrNull() != null) {
                // When the due id has no task but others wait, this jumps to the smallest waiting
                // id and skips the ids in between. For example, with due id 1 and
                // task 4 added, task 4 shows at once.
                currentTaskId = taskMap.keys.minOrNull() ?: return
                showNextTask()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    init {
        currentTaskId = 1
        taskMap = mutableMapOf<Int, WindowTask>()
        isShowing = false
    }
}
