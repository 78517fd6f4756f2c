/*
 * A single-method interface, so a Kotlin or Java lambda can implement it.
 */
package persistence

/** Work done inside the event store's critical section; returns its result. */
fun interface StoreOperation {
    fun perform(): Any?
}
