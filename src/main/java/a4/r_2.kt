/*
 * Wraps the open event-store database together with its size limits, and finds a transport context
 * row by backend, priority and extras. f builds its WHERE clause piece by piece: it matches extras
 * by their Base64 text, or by NULL when there are none. It returns the first matching _id. Limits
 * only carries the two values it was constructed with.
 */
package a4

import android.database.sqlite.SQLiteDatabase
import android.util.Base64
import com.google.android.datatransport.Encoding
import com.google.android.datatransport.runtime.TransportContext
import com.google.android.datatransport.runtime.util.PriorityMapping

/**
 * The SQLite event store that EventStoreTask kinds 1 and 2 work on: its database [b], its size
 * limits [t] and the lookup [f] of a transport context's row. The tables are those of
 * [EventStoreSchema].
 */
class r_2(private val db: SQLiteDatabase, val t: Limits) {

    /** d() is the largest payload kept inline in an events row, e() the largest database size, both in bytes. */
    class Limits(private val maxBlobByteSizePerRow: Int, private val maxStorageSizeInBytes: Long) {
        fun d(): Int = maxBlobByteSizePerRow

        fun e(): Long = maxStorageSizeInBytes
    }

    fun b(): SQLiteDatabase = db

    /** The _id of the transport_contexts row with this backend, priority and extras, or null when there is none. */
    fun f(db: SQLiteDatabase, context: TransportContext): Long? {
        // Priority is bound as the decimal text of its PriorityMapping integer because query binds
        // every argument as a string; SQLite applies the INTEGER column's affinity before
        // comparing.
        val selection = StringBuilder("backend_name = ? and priority = ?")
        val args = arrayListOf(context.backendName, PriorityMapping.toInt(context.priority).toString())
        val extras = context.extras
        // The stored text must have been encoded with the same DEFAULT flags for the equality to
        // match. Null extras need "is null" because "= ?" never matches a NULL column.
        if (extras != null) {
            selection.append(" and extras = ?")
            args.add(Base64.encodeToString(extras, Base64.DEFAULT))
        } else {
            selection.append(" and extras is null")
        }
        // Only the first row is read, so if several rows share these values the choice is left to
        // SQLite. use closes the cursor on both return paths.
        db.query("transport_contexts", arrayOf("_id"), selection.toString(), args.toTypedArray(), null, null, null)
            .use { cursor ->
                return if (cursor.moveToNext()) cursor.getLong(0) else null
            }
    }

    companion object {
        /** The encoding of a stored payload whose encoding column is empty. */
        @JvmField
        val u: Encoding = Encoding.of("proto")
    }
}
