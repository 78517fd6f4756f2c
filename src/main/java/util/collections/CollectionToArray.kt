package util.collections

/** Shared result for empty collections. */
@JvmField
internal val EMPTY: Array<Any?> = arrayOfNulls(0)

internal fun Collection<*>.toArray(): Array<Any?> {
    // The size is only a hint; the loop below trusts the iterator, trimming if fewer elements come
    // and growing if more come.
    val size = size
    if (size == 0) return EMPTY
    val iterator = iterator()
    if (!iterator.hasNext()) return EMPTY
    var result = arrayOfNulls<Any>(size)
    var i = 0
    while (true) {
        result[i++] = iterator.next()
        if (i >= result.size) {
            if (!iterator.hasNext()) return result
            // grow by half, capped just below Int.MAX_VALUE
            var newSize = ((i * 3) + 1) ushr 1
            // Past about 1.43 billion, i * 3 + 1 wraps beyond 2^32 and the result no longer
            // exceeds i.
            if (newSize <= i) {
                // Already at the cap, so the array cannot grow any further.
                if (i >= 2147483645) throw OutOfMemoryError()
                newSize = 2147483645
            }
            result = result.copyOf(newSize)
        } else if (!iterator.hasNext()) {
            // Fewer elements than size: trimmed to the count actually read.
            return result.copyOf(i)
        }
    }
}

/**
 * Converts this collection to an [Array] using the provided [array] as the target array type.
 *
 * If the collection fits into the specified array, it is returned. In this case, the element
 * at the index [Collection.size], if any, is set to `null`.
 *
 * Otherwise, a new array is allocated.
 */
@Suppress("UNCHECKED_CAST")
internal fun Collection<*>.toTypedArray(array: Array<Any?>?): Array<Any?> {
    if (array == null) throw NullPointerException()
    val size = size
    if (size == 0) {
        // An empty collection marks the end by nulling the first slot, if there is one.
        if (array.size > 0) array[0] = null
        return array
    }
    val iterator = iterator()
    if (iterator.hasNext()) {
        var dstArray: Array<Any?> =
            if (size <= array.size) array
            else java.lang.reflect.Array.newInstance(array.javaClass.componentType, size) as Array<Any?>
        var i = 0
        while (true) {
            dstArray[i++] = iterator.next()
            if (i >= dstArray.size) {
                if (!iterator.hasNext()) return dstArray
                // grow by half, capped just below Int.MAX_VALUE
                var newSize = ((i * 3) + 1) ushr 1
                if (newSize <= i) {
                    if (i >= 2147483645) throw OutOfMemoryError()
                    newSize = 2147483645
                }
                dstArray = dstArray.copyOf(newSize)
            } else if (!iterator.hasNext()) {
                if (dstArray === array) {
                    // The caller's array is larger than the element count, so a null marks where
                    // the elements end.
                    array[i] = null
                    return array
                }
                return dstArray.copyOf(i)
            }
        }
    }
    // Size was positive but the iterator was empty; treated like an empty collection.
    if (array.size > 0) array[0] = null
    return array
}
