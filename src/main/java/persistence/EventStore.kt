/*
 * Groups a single-method step type, usable as a lambda, and an immutable key-value row with value
 * equality.
 */
package persistence

/** Callback and row types of the SQLite event store. */
object EventStore {

    /** A step run on the database or on a cursor of it; the result depends on the step. */
    fun interface Query {
        fun apply(input: Any?): Any?
    }

    /** One metadata row (name, value) of an event. */
    data class Entry(val key: String, val value: String)
}
