// Stand-in for lifecycle-livedata-ktx's LiveData.asFlow (served only by Google's Maven, not Maven Central):
// a flow that observes the LiveData on the main thread while it is collected, starting with the current value.
@file:JvmName("FlowLiveDataConversions")

package androidx.lifecycle

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withContext

fun <T> LiveData<T>.asFlow(): Flow<T> = callbackFlow {
    val observer = Observer<T> { trySend(it) }
    withContext(Dispatchers.Main.immediate) { observeForever(observer) }
    awaitClose { Dispatchers.Main.immediate.dispatch(kotlin.coroutines.EmptyCoroutineContext) { removeObserver(observer) } }
}.flowOn(Dispatchers.Main.immediate)
