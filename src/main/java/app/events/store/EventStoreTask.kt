/*
 * One class bundles five unrelated callbacks, and the constructor used sets `kind` to choose which
 * one the instance serves. Each callback casts the three untyped fields back to the types its
 * constructor took. Kind 1 `apply` writes an event, its context, its chunked payload and its
 * metadata into SQLite. Any other kind reaching `apply` reads cursor rows back into
 * `PersistedEvent`s. `execute` persists and then schedules, `onChanged` builds animated letter
 * tiles for a picture, and `then` decides whether a fetched result is stored after comparing it
 * with an activated one.
 */
package app.events.store

import a4.r_2
import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.graphics.drawable.Drawable
import android.util.Base64
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import app.pictures.ArrangeTilesAction
import app.pictures.CheckAnswerAction
import app.pictures.PictureInfo
import app.pictures.ShowTutorialOnceAction
import app.pictures.TouchDragListener
import app.tasks.DeferredAction
import com.quavetix.abc.learning.R
import com.quavetix.abc.learning.fragments.games.pictures.PicturesGameFragment
import java.util.Collections
import kotlin.jvm.internal.Ref
import kotlin.math.ceil
import kotlin.math.min
import com.google.android.datatransport.Encoding
import com.google.android.datatransport.runtime.EncodedPayload
import com.google.android.datatransport.runtime.EventInternal
import com.google.android.datatransport.runtime.TransportContext
import com.google.android.datatransport.runtime.scheduling.persistence.PersistedEvent
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.android.datatransport.runtime.util.PriorityMapping
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import persistence.EventStore
import app.events.store.c_2

/**
 * The fields mean different things for each kind, so calling a method on an instance built for
 * another kind fails at the first `as` cast with a ClassCastException.
 */
class EventStoreTask private constructor(
    val kind: Int,
    val first: Any,
    val second: Any,
    val third: Any
) : SynchronizationGuard.CriticalSection<Any?>, EventStore.Query, Continuation<Any?, Any?>, Observer<Any?> {

    /**
     * The events list goes into `third` and the context into `second`, which is the order the
     * cursor branch of `apply` casts them back in.
     */
    constructor(store: r_2, events: List<*>, context: TransportContext) : this(2, store, context, events)

    constructor(store: r_2, context: TransportContext, event: EventInternal) : this(1, store, context, event)

    constructor(
        fragment: PicturesGameFragment,
        distance: TypedValue,
        firstLetterId: Ref.IntRef
    ) : this(4, fragment, distance, firstLetterId)

    constructor(
        remoteConfig: r9.c_2,
        fetchedTask: Task<*>,
        activatedTask: Task<*>
    ) : this(3, remoteConfig, fetchedTask, activatedTask)

    constructor(scheduler: c_2, context: TransportContext, event: EventInternal) : this(0, scheduler, context, event)

    /**
     * For kind 1 the argument must be an SQLiteDatabase, and the result is the new event row id,
     * or -1 when nothing was written. Every other kind treats the argument as a Cursor, appends to
     * the shared list and returns null.
     */
    override fun apply(o: Any?): Any? {
        when (kind) {
            1 -> {
                val store = first as r_2
                val context = second as TransportContext
                val event = third as EventInternal
                var eventId: Long? = null
                val db = o as SQLiteDatabase
                // the database has reached its size limit
                if (store.b().compileStatement("PRAGMA page_count").simpleQueryForLong() * store.b()
                        .compileStatement("PRAGMA page_size").simpleQueryForLong() >= store.t.e()
                ) {
                    // The size check runs before any insert, so a full database gets no partial
                    // rows. For example, 1000 pages of 4096 bytes gives 4,096,000, which is
                    // compared with `store.t.e()`.
                    eventId = -1L
                } else {
                    // When `store.f` returns null, a new `transport_contexts` row is inserted and
                    // its id is used. Otherwise the returned id is reused.
                    val existingContextId = store.f(db, context)
                    var res1 = existingContextId
                    if (res1 == null) {
                        val contentValues = ContentValues()
                        contentValues.put("backend_name", context.backendName)
                        contentValues.put("priority", PriorityMapping.toInt(context.priority))
                        contentValues.put("next_request_ms", 0)
                        // `extras` is written only when non-null, as Base64 text, because the
                        // column holds a string.
                        context.extras?.let {
                            contentValues.put(
                                "extras",
                                Base64.encodeToString(it, Base64.DEFAULT)
                            )
                        }
                        res1 = db.insert("transport_contexts", null, contentValues)
                    }
                    val transportContextId = res1

                    // Payloads of at most `limit` bytes stay in the events row. Larger ones keep
                    // an empty blob there and are split into `event_payloads`.
                    val limit = store.t.d()
                    val rawBytes = event.encodedPayload.bytes
                    val inline = rawBytes.size <= limit
                    val res = db.insert("events", null, ContentValues().apply {
                        put("context_id", transportContextId)
                        put("transport_name", event.transportName)
                        put("timestamp_ms", event.eventMillis)
                        put("uptime_ms", event.uptimeMillis)
                        put("payload_encoding", event.encodedPayload.encoding.name)
                        put("code", event.code)
                        put("num_attempts", 0)
                        put("inline", inline)
                        put("payload", if (inline) rawBytes else ByteArray(0))
                    })
                    // payloads too large to inline are stored in numbered chunks
                    if (!inline) {
                        // Example: 2500 bytes with a limit of 1000 gives ceil(2.5) = 3 chunks,
                        // covering [0,1000), [1000,2000) and [2000,2500), with `sequence_num` 1 to
                        // 3. `min` trims the last chunk.
                        for (i in 1..ceil(rawBytes.size.toDouble() / limit).toInt()) {
                            val start = (i - 1) * limit
                            val end = min(i * limit, rawBytes.size)
                            db.insert("event_payloads", null, ContentValues().apply {
                                put("event_id", res)
                                put("sequence_num", i)
                                put("bytes", rawBytes.copyOfRange(start, end))
                            })
                        }
                    }
                    // Each metadata entry becomes its own row keyed by the new event id.
                    val metadata = Collections.unmodifiableMap(event.metadata)
                    for (entry in metadata.entries) {
                        db.insert("event_metadata", null, ContentValues().apply {
                            put("event_id", res)
                            put("name", entry.key)
                            put("value", entry.value)
                        })
                    }
                    eventId = res
                }
                return eventId
            }
            else -> {
                // The cursor columns must be in this order: 0 id, 1 transport name, 2 timestamp, 3
                // uptime, 4 encoding name, 5 inline payload, 6 code, 7 inline flag.
                val store = first as r_2
                val list = third as MutableList<PersistedEvent>
                val context = second as TransportContext
                val cursor = o as Cursor
                while (cursor.moveToNext()) {
                    val id = cursor.getLong(0)
                    val inline =
                        cursor.getInt(7) != 0 // 0 is false, 1 is true
                    val builder = EventInternal.builder()
                    builder.setTransportName(cursor.getString(1))
                    builder.setEventMillis(cursor.getLong(2))
                    builder.setUptimeMillis(cursor.getLong(3))
                    if (inline) {
                        val string = cursor.getString(4)
                        // A null encoding column falls back to `r_2.u`.
                        val encoding = if (string == null) r_2.u else Encoding.of(string)
                        builder.setEncodedPayload(EncodedPayload(encoding, cursor.getBlob(5)))
                    } else {
                        val string = cursor.getString(4)
                        val encoding = if (string == null) r_2.u else Encoding.of(string)
                        val rowID = id.toString()
                        // Ordering by `sequence_num` returns the chunks in the order they were
                        // numbered on write, so concatenating them rebuilds the original bytes.
                        val from = store.b().query(
                            "event_payloads",
                            arrayOf("bytes"),
                            "event_id = ?",
                            arrayOf(rowID), null, null, "sequence_num"
                        )
                        // The first pass collects the chunks and sums their sizes, so the result
                        // is allocated once. The `finally` block closes the chunk cursor even if
                        // reading throws.
                        val byteArray = try {
                            val bytesList = mutableListOf<ByteArray>()
                            var length = 0
                            while (from.moveToNext()) {
                                val blob = from.getBlob(0)
                                bytesList.add(blob)
                                length += blob.size
                            }
                            val combined = ByteArray(length)
                            var position = 0
                            for (chunk in bytesList) {
                                System.arraycopy(chunk, 0, combined, position, chunk.size)
                                position += chunk.size
                            }
                            combined
                        } finally {
                            from.close()
                        }
                        builder.setEncodedPayload(EncodedPayload(encoding, byteArray))
                    }
                    // `code` is nullable, so the builder is only given a value when the column
                    // holds one.
                    if (!cursor.isNull(6)) {
                        builder.setCode(cursor.getInt(6))
                    }
                    val finalEventData = builder.build()
                    // The caller's list is changed in place, and the same context object is
                    // attached to every event.
                    list.add(PersistedEvent.create(id, context, finalEventData))
                }
                return null
            }
        }
    }

    /**
     * The event is persisted first, and then `schedule` is called for the same context with 1.
     */
    override fun execute(): Any? {
        val scheduler = first as c_2
        val context = second as TransportContext
        val event = third as EventInternal
        scheduler.d.persist(context, event)
        scheduler.a.schedule(context, 1)
        return null
    }

    /**
     * Receives the next PictureInfo. It resets the fragment's tile state, slides the picture in
     * from `distance.float` to 0 over 500 ms and runs ShowTutorialOnceAction when that slide ends.
     */
    override fun onChanged(o: Any?) {
        val fragment = first as PicturesGameFragment
        val distance = second as TypedValue
        val firstLetterId = third as Ref.IntRef
        val info = o as PictureInfo

        fragment.dimensionScale = 0.0f
        // Only the list is cleared here. New tiles are added to it below.
        fragment.wordViews.clear()
        fragment.binding.picture.translationX = distance.float
        fragment.binding.picture.setImageDrawable(info.image)
        fragment.binding.picture.animate().translationX(0.0f).setDuration(500L)
            .setInterpolator(DecelerateInterpolator())
            .withEndAction(ShowTutorialOnceAction(fragment))
        val letters = info.letters

        var index = 0

        while (index < letters.size) {

            val entry = letters[index]
            val inflater: LayoutInflater = fragment.layoutInflater
            // The view is inflated without a root, so its layout params are set explicitly further
            // down.
            val symbolView = inflater.inflate(R.layout.symbol, null, false) as ImageView
            val targetY = fragment.binding.decorView.y
            val drawable: Drawable? = entry.second
            symbolView.setImageDrawable(drawable)
            symbolView.alpha = 0.0f
            symbolView.tag = entry.first

            // Each tile gets a generated id before it is passed to `flow.addView`, and the first
            // tile's id is recorded from it.
            symbolView.id = View.generateViewId()
            val boxesDisplayedSize = info.word.length

            // The height bucket depends on the word's length, not on `letters.size`, so every tile
            // of one word gets the same height. Examples: 4 gives large, 5 gives standard, 9 gives
            // small, 10 gives super small.
            val symb_height_id = when {
                boxesDisplayedSize <= 4 -> R.dimen.game_pictures_large_height
                boxesDisplayedSize <= 6 -> R.dimen.game_pictures_standard_height
                boxesDisplayedSize <= 9 -> R.dimen.game_pictures_small_height
                else -> R.dimen.game_pictures_super_small_height
            }

            // -2 is WRAP_CONTENT for the width, and the height comes from the chosen dimension
            // resource in pixels.
            symbolView.setLayoutParams(
                ConstraintLayout.LayoutParams(
                    -2,
                    symbolView.getResources().getDimensionPixelSize(symb_height_id)
                )
            )

            // The listener gets the top inset and the y of `decorView`, read once per tile before
            // the view is added, plus one callback for arranging tiles and one for checking the
            // answer.
            symbolView.setOnTouchListener(
                TouchDragListener(
                    fragment.topInset, targetY,
                    ArrangeTilesAction(fragment) as () -> Unit,
                    CheckAnswerAction(
                        fragment,
                        distance
                    ) as () -> Unit
                )
            )

            // The tile starts at alpha 0 and fades in over the same 500 ms as the picture slide.
            symbolView.animate().alpha(1.0f).setDuration(500L)
            fragment.wordViews.add(symbolView)

            (fragment.binding.cslPicturesGame as ConstraintLayout).addView(symbolView)

            fragment.binding.flow.addView(symbolView)
            // The IntRef is shared with the DeferredAction posted after the loop. That action runs
            // later on the view's thread, after this id is stored.
            if (index == 0) {
                firstLetterId.element = symbolView.id
            }
            ++index
        }
        (fragment.binding.cslPicturesGame as ConstraintLayout).post(DeferredAction(fragment, firstLetterId))
    }

    /**
     * The result is always a Task. An immediate false means nothing is written. Otherwise the
     * fetched value is put into `remoteConfig.e`, and on success the chain continues with
     * `r9.a_2`.
     */
    override fun then(task: Task<Any?>): Any? {
        val remoteConfig = first as r9.c_2
        val fetchedTask = second as Task<*>
        val activatedTask = third as Task<*>
        // `isSuccessful` is checked first because reading `result` on a failed Task throws.
        if (!fetchedTask.isSuccessful || fetchedTask.result == null) return Tasks.forResult(false)
        val cameFrom = fetchedTask.result as s9.e_2
        // If activation failed, the comparison is skipped and the fetched value is stored. If both
        // `c` values are equal, false is returned and nothing is written.
        if (activatedTask.isSuccessful) {
            val wentTo = activatedTask.result as s9.e_2?
            if (wentTo != null && cameFrom.c == wentTo.c) return Tasks.forResult(
                false
            )
        }
        return remoteConfig.e.put(cameFrom).onSuccessTask(remoteConfig.c, r9.a_2(remoteConfig))
    }
}
