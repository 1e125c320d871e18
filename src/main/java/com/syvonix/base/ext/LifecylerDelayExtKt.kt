package com.syvonix.base.ext

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 在 ViewLifecycle 中延迟执行代码, 当 Lifecycle 变为 DESTROYED 时会自动取消所有正在运行的操作
 *
 * @param delayInMillis 延迟时间（毫秒）
 * @param block 代码块
 */
fun Fragment.launchDelayedOnViewLifecycle(
    delayInMillis: Long, block: suspend CoroutineScope.() -> Unit
) = viewLifecycleOwner.lifecycleScope.launch {
    // Cancelled with the view lifecycle, so a view destroyed before delayInMillis never runs
    // block.
    delay(delayInMillis)
    // Exceptions from block are swallowed rather than crashing the scope.
    runCatching { block() }
}
