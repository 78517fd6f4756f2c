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
import androidx.lifecycle.z_2
import app.pictures.ArrangeTilesAction
import app.pictures.CheckAnswerAction
import app.pictures.PictureInfo
import app.pictures.TouchDragListener
import app.tasks.DeferredAction
import com.quavetix.abc.learning.R
import com.quavetix.abc.learning.fragments.games.pictures.PicturesGameFragment
import java.util.Collections
import kotlin.jvm.internal.Ref
import kotlin.math.ceil
import kotlin.math.min
import v3.f_2
import v3.i_2
import app.events.store.c_2

/**
 * Holds one of four roles chosen by kind, which each constructor fixes; first, second and third
 * are cast back to that role's types in the matching method.
 */
class EventStoreTask private constructor(
    val kind: Int,
    val first: Any,
    val second: Any,
    val third: Any
) : b4.b_2.a_2<Any?>, r_2.b_2<Any?, Any?>, c6.a_2<Any?, Any?>, z_2<Any?> {

    constructor(store: r_2, events: List<*>, context: i_2) : this(2, store, context, events)

    constructor(store: r_2, context: i_2, event: f_2) : this(1, store, context, event)

    constructor(
        fragment: PicturesGameFragment,
        distance: TypedValue,
        firstLetterId: Ref.IntRef
    ) : this(4, fragment, distance, firstLetterId)

    constructor(
        remoteConfig: r9.c_2,
        fetchedTask: c6.i_2<*>,
        activatedTask: c6.i_2<*>
    ) : this(3, remoteConfig, fetchedTask, activatedTask)

    constructor(scheduler: c_2, context: i_2, event: f_2) : this(0, scheduler, context, event)

    override fun a(o: Any?): Any? {
        when (kind) {
            1 -> {
                val store = first as r_2
                val context = second as i_2
                val event = third as f_2
                var eventId: Long? = null
                val db = o as SQLiteDatabase
                // the database has reached its size limit
                if (store.b().compileStatement("PRAGMA page_count").simpleQueryForLong() * store.b()
                        .compileStatement("PRAGMA page_size").simpleQueryForLong() >= store.t.e()
                ) {
                    // -1 means nothing was written because the size limit was reached.
                    eventId = -1L
                } else {
                    // An existing transport context row is reused; a new one starts with
                    // next_request_ms 0 and extras only when present.
                    val existingContextId = store.f(db, context)
                    var res1 = existingContextId
                    if (res1 == null) {
                        val contentValues = ContentValues()
                        contentValues.put("backend_name", context.b())
                        contentValues.put("priority", d4.a_2.a(context.d()))
                        contentValues.put("next_request_ms", 0)
                        context.c()?.let {
                            contentValues.put(
                                "extras",
                                Base64.encodeToString(it, Base64.DEFAULT)
                            )
                        }
                        res1 = db.insert("transport_contexts", null, contentValues)
                    }
                    val transportContextId = res1

                    val limit = store.t.d()
                    val rawBytes = event.d().b
                    // A payload exactly at the limit is still inline; otherwise the events row
                    // keeps an empty payload and the bytes go to event_payloads.
                    val inline = rawBytes.size <= limit
                    val res = db.insert("events", null, ContentValues().apply {
                        put("context_id", transportContextId)
                        put("transport_name", event.g())
                        put("timestamp_ms", event.e())
                        put("uptime_ms", event.h())
                        put("payload_encoding", event.d().a.a)
                        put("code", event.c())
                        put("num_attempts", 0)
                        put("inline", inline)
                        put("payload", if (inline) rawBytes else ByteArray(0))
                    })
                    // payloads too large to inline are stored in numbered chunks
                    if (!inline) {
                        // Non-inline payloads are split into chunks numbered from 1; e.g. 2500
                        // bytes with a limit of 1000 gives chunks [0,1000), [1000,2000) and
                        // [2000,2500) as sequence_num 1 to 3.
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
                    // One event_metadata row per entry, all keyed to the new event id.
                    val metadata = Collections.unmodifiableMap(event.b())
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
                val store = first as r_2
                val list = third as MutableList<a4.b_2>
                val context = second as i_2
                val cursor = o as Cursor
                while (cursor.moveToNext()) {
                    val id = cursor.getLong(0)
                    val inline =
                        cursor.getInt(7) != 0 // 0 is false, 1 is true
                    val builder = v3.a_2.b_2()
                    builder.f = HashMap()
                    builder.f(cursor.getString(1))
                    builder.e(cursor.getLong(2))
                    builder.g(cursor.getLong(3))
                    if (inline) {
                        val string = cursor.getString(4)
                        // A null encoding column falls back to r_2.u.
                        val encoding = if (string == null) r_2.u else s3.b_2(string)
                        builder.d(v3.e_2(encoding, cursor.getBlob(5)))
                    } else {
                        val string = cursor.getString(4)
                        val encoding = if (string == null) r_2.u else s3.b_2(string)
                        val rowID = id.toString()
                        // Ordering by sequence_num makes concatenation restore the bytes in the
                        // order they were chunked on insert.
                        val from = store.b().query(
                            "event_payloads",
                            arrayOf("bytes"),
                            "event_id = ?",
                            arrayOf(rowID), null, null, "sequence_num"
                        )
                        // Chunk sizes are summed first so the combined array is allocated once;
                        // finally closes the chunk cursor even if reading fails.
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
                        builder.d(v3.e_2(encoding, byteArray))
                    }
                    // Column 6 is applied only when not null, so the builder's own default stays
                    // otherwise.
                    if (!cursor.isNull(6)) {
                        builder.b = cursor.getInt(6)
                    }
                    val finalEventData = builder.b()
                    list.add(a4.b_2(id, context, finalEventData))
                }
                return null
            }
        }
    }

    override fun c(): Any? {
        val scheduler = first as c_2
        val context = second as i_2
        val event = third as f_2
        scheduler.d.g(context, event)
        scheduler.a.b(context, 1)
        return null
    }

    override fun d(o: Any?) {
        val fragment = first as PicturesGameFragment
        val distance = second as TypedValue
        val firstLetterId = third as Ref.IntRef
        val info = o as PictureInfo

        // Clears state from the previous word before new letter views are added.
        fragment.currentOffset = 0.0f
        fragment.wordViews.clear()
        // The picture starts shifted by distance and slides back to 0 over 500 ms.
        fragment.binding.picture.translationX = distance.float
        fragment.binding.picture.setImageDrawable(info.picture)
        fragment.binding.picture.animate().translationX(0.0f).setDuration(500L)
            .setInterpolator(DecelerateInterpolator())
            .withEndAction(androidx.activity.d_2(fragment))
        val letters = info.letters

        var index = 0

        while (index < letters.size) {

            val entry = letters[index]
            val inflater: LayoutInflater = fragment.layoutInflater
            val symbolView = inflater.inflate(R.layout.symbol, null, false) as ImageView
            val targetY = fragment.binding.dropTarget.y
            val drawable: Drawable? = entry.second
            symbolView.setImageDrawable(drawable)
            symbolView.alpha = 0.0f
            symbolView.tag = entry.first

            // A generated id lets the Flow reference this view and lets the first letter's id be
            // recorded.
            symbolView.id = View.generateViewId()
            val boxesDisplayedSize = info.word.length

            // Height tier follows word length: 4 or fewer letters large, 5–6 standard, 7–9 small,
            // 10 or more super small; e.g. a 5-letter word gets standard height.
            val symb_height_id = when {
                boxesDisplayedSize <= 4 -> R.dimen.game_pictures_large_height
                boxesDisplayedSize <= 6 -> R.dimen.game_pictures_standard_height
                boxesDisplayedSize <= 9 -> R.dimen.game_pictures_small_height
                else -> R.dimen.game_pictures_super_small_height
            }

            // -2 is WRAP_CONTENT, so width follows the drawable at the fixed height.
            symbolView.setLayoutParams(
                ConstraintLayout.LayoutParams(
                    -2,
                    symbolView.getResources().getDimensionPixelSize(symb_height_id)
                )
            )

            symbolView.setOnTouchListener(
                TouchDragListener(
                    fragment.dragState, targetY,
                    ArrangeTilesAction(fragment),
                    CheckAnswerAction(
                        fragment,
                        distance
                    )
                )
            )

            symbolView.animate().alpha(1.0f).setDuration(500L)
            fragment.wordViews.add(symbolView)

            (fragment.binding.lettersLayout as ConstraintLayout).addView(symbolView)

            // The view is added to the ConstraintLayout first, because the Flow only references
            // views inside that same layout.
            fragment.binding.lettersFlow.addView(symbolView)
            if (index == 0) {
                // Only the first letter's id is kept for the deferred action posted after the
                // loop.
                firstLetterId.element = symbolView.id
            }
            ++index
        }
        (fragment.binding.lettersLayout as ConstraintLayout).post(DeferredAction(fragment, firstLetterId))
    }

    override fun e(task: c6.i_2<Any?>): Any? {
        val remoteConfig = first as r9.c_2
        val fetchedTask = second as c6.i_2<*>
        val activatedTask = third as c6.i_2<*>
        // Resolves to false when the fetch failed or returned nothing, so nothing is activated.
        if (!fetchedTask.o() || fetchedTask.k() == null) return c6.l_2.e(false)
        val cameFrom = fetchedTask.k() as s9.e_2
        // Resolves to false when the activated result has the same c as the fetched one, since
        // there is nothing new to apply.
        if (activatedTask.o()) {
            val wentTo = activatedTask.k() as s9.e_2?
            if (wentTo != null && cameFrom.c == wentTo.c) return c6.l_2.e(
                false
            )
        }
        return remoteConfig.e.c(cameFrom).g(remoteConfig.c, r9.a_2(remoteConfig, 1))
    }
}
