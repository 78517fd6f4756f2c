package kotlinx.coroutines.flow

import kotlinx.coroutines.flow.internal.NULL

private class DistinctFlowImpl<T>(
        private val upstream: Flow<T>,
        private val keySelector: (T) -> Any?,
        private val areEquivalent: (Any?, Any?) -> Boolean
) : Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>) {
        // fresh on each collect call; NULL means nothing was emitted yet
        var previousKey: Any? = NULL
        upstream.collect { value ->
            val key = keySelector(value)
            // The first value is always emitted, and a null key is compared normally because NULL
            // is not null. For keys 1, 1, 2, 1, the first, third and fourth values are emitted.
            if (previousKey === NULL || !areEquivalent(previousKey, key)) {
                previousKey = key
                collector.emit(value)
            }
        }
    }
}
