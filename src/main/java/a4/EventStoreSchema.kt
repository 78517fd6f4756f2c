/*
 * Holds the SQL that lays out an empty event store: transport contexts, events, per-event
 * metadata, and payload chunks keyed by sequence number and event. create runs each statement in
 * list order on the given database. The statements are plain CREATE TABLE with no IF NOT EXISTS,
 * so running create on a database that already has these tables makes execSQL throw.
 */
package a4

import android.database.sqlite.SQLiteDatabase

/** The event store's tables in their plainest form; [create] makes them in an empty database. */
object EventStoreSchema {

    /**
     * No foreign keys tie events.context_id, event_metadata.event_id or event_payloads.event_id to
     * their parent rows, so removing a parent row leaves its child rows in place unless the caller
     * deletes them too.
     */
    @JvmField
    val STATEMENTS: List<String> = listOf(
        "CREATE TABLE transport_contexts (_id INTEGER PRIMARY KEY, backend_name TEXT NOT NULL, " +
            "priority INTEGER NOT NULL, next_request_ms INTEGER NOT NULL, extras TEXT)",
        "CREATE TABLE events (_id INTEGER PRIMARY KEY, context_id INTEGER NOT NULL, " +
            "transport_name TEXT NOT NULL, timestamp_ms INTEGER NOT NULL, uptime_ms INTEGER NOT NULL, " +
            "payload_encoding TEXT, payload BLOB NOT NULL, code INTEGER, num_attempts INTEGER NOT NULL, " +
            "inline BOOLEAN NOT NULL DEFAULT 1)",
        "CREATE TABLE event_metadata (_id INTEGER PRIMARY KEY, event_id INTEGER NOT NULL, " +
            "name TEXT NOT NULL, value TEXT NOT NULL)",
        "CREATE TABLE event_payloads (sequence_num INTEGER NOT NULL, event_id INTEGER NOT NULL, " +
            "bytes BLOB NOT NULL, PRIMARY KEY (sequence_num, event_id))"
    )

    @JvmStatic
    fun create(db: SQLiteDatabase) {
        // The statements run one at a time with no transaction here, so a failure part-way through
        // leaves the tables created before it in place.
        for (statement in STATEMENTS) {
            db.execSQL(statement)
        }
    }
}
