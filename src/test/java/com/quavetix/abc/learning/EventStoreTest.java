/*
 * Tests an event store on an in-memory SQLite database built from EventStoreSchema, through
 * EventStoreTask (write one event, read rows into events, run a task) and DispatchListener
 * (collect metadata, run a store operation, run WorkSetup). Each test gets a fresh database, so
 * row counts start at zero. persist and load drive the store, and count checks the row totals.
 * recorder builds proxy fakes of EventStore and WorkScheduler. The first test traces inline and
 * chunked payloads, context reuse, metadata grouping and the refused write of a full store. The
 * second logs the order of persist and schedule calls.
 */
package com.quavetix.abc.learning;

import static org.junit.Assert.*;

import a4.EventStoreSchema;
import a4.r_2;
import android.app.Application;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import app.dispatch.DispatchListener;
import app.events.store.EventStoreTask;
import app.events.store.c_2;
import com.google.android.datatransport.Encoding;
import com.google.android.datatransport.Priority;
import com.google.android.datatransport.runtime.EncodedPayload;
import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.scheduling.persistence.PersistedEvent;
import java.lang.reflect.Proxy;
import java.util.*;
import java.util.function.BiFunction;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import persistence.StoreOperation;

/** L2: the event store (EventStoreTask kinds 0-2, DispatchListener kinds 1, 2, 5) on a real SQLite database. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EventStoreTest {
    /**
     * Columns load() asks for, in this order, before the cursor goes to the row-reading
     * EventStoreTask.
     */
    private static final String[] EVENT_COLUMNS =
            {"_id", "transport_name", "timestamp_ms", "uptime_ms", "payload_encoding", "payload", "code", "inline"};
    private SQLiteDatabase db;
    private r_2 store;
    /**
     * The default context has null extras; any other extras, such as {9}, get a separate
     * transport_contexts row.
     */
    private final TransportContext cct = context(null);

    /**
     * Runs before each test: a new in-memory database and store, so no rows carry over between
     * tests.
     */
    @Before
    public void openDb() {
        db = SQLiteDatabase.create(null);
        EventStoreSchema.create(db);
        // With a first limit of 10, the assertions below expect a 10-byte payload to stay inline
        // and a 25-byte one to be cut into 10, 10 and 5 bytes; the second limit is high enough
        // that no write here is refused.
        store = new r_2(db, new r_2.Limits(10, 10_000_000L));
    }

    private static TransportContext context(byte[] extras) {
        return TransportContext.builder().setBackendName("cct").setPriority(Priority.VERY_LOW).setExtras(extras).build();
    }

    /**
     * Every field comes from size, so two calls with the same size build equal events; for size
     * 25: name "t25", event time 125, uptime 225, code 25, payload bytes 1..25. metadata holds
     * name, value pairs, and an odd count fails on metadata[i + 1].
     */
    private static EventInternal event(int size, String... metadata) {
        byte[] bytes = new byte[size];
        for (int i = 0; i < size; i++) {
            bytes[i] = (byte) (i + 1);
        }
        EventInternal.Builder builder = EventInternal.builder().setTransportName("t" + size).setEventMillis(100 + size)
                .setUptimeMillis(200 + size).setCode(size).setEncodedPayload(new EncodedPayload(Encoding.of("json"), bytes));
        for (int i = 0; i < metadata.length; i += 2) {
            builder.addMetadata(metadata[i], metadata[i + 1]);
        }
        return builder.build();
    }

    /**
     * The three-argument task writes one event and returns its row id as a Long, or -1 when the
     * store refuses the write, as the full-store check expects.
     */
    private long persist(r_2 target, TransportContext context, EventInternal event) {
        return (Long) new EventStoreTask(target, context, event).apply(db);
    }

    private long count(String table) {
        return DatabaseUtils.queryNumEntries(db, table);
    }

    /**
     * Loads only the given context's rows in _id order, so results line up with insertion order;
     * the try block closes the cursor even if the reader throws.
     */
    private List<PersistedEvent> load(TransportContext context) {
        List<PersistedEvent> events = new ArrayList<>();
        String contextId = String.valueOf(store.f(db, context));
        try (Cursor cursor = db.query("events", EVENT_COLUMNS, "context_id = ?", new String[] {contextId}, null, null, "_id")) {
            new EventStoreTask(store, events, context).apply(cursor);
        }
        return events;
    }

    /**
     * Every interface call on the proxy goes to body with the method name and arguments, and
     * body's return value becomes the call's result, so it must match that method's return type.
     */
    @SuppressWarnings("unchecked")
    private static <T> T recorder(Class<T> type, BiFunction<String, Object[], Object> body) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type},
                (proxy, method, args) -> body.apply(method.getName(), args));
    }

    @Test
    public void inlineAndChunkedPayloadsMetadataContextsAndFullStore() {
        // 10 bytes equals the first limit, so no chunk rows are expected for this event.
        long small = persist(store, cct, event(10, "a", "1"));
        long big = persist(store, cct, event(25, "a", "1", "b", "2"));
        // Both events share cct, so the second write reuses the first one's context row.
        assertEquals(1, count("transport_contexts"));
        // No metadata, so event_metadata stays at 1 + 2 = 3 rows.
        persist(store, context(new byte[] {9}), event(3));
        assertEquals("other extras, new context row", 2, count("transport_contexts"));

        // Chunk numbering starts at 1: 25 bytes at 10 per chunk gives 1:10, 2:10, 3:5.
        try (Cursor chunks = db.rawQuery("SELECT sequence_num, length(bytes) FROM event_payloads WHERE event_id = ?",
                new String[] {String.valueOf(big)})) {
            List<String> rows = new ArrayList<>();
            while (chunks.moveToNext()) {
                rows.add(chunks.getInt(0) + ":" + chunks.getInt(1));
            }
            assertEquals(Arrays.asList("1:10", "2:10", "3:5"), rows);
        }
        assertEquals(0, DatabaseUtils.longForQuery(db, "SELECT count(*) FROM event_payloads WHERE event_id = ?",
                new String[] {String.valueOf(small)}));
        assertEquals(3, count("event_metadata"));

        // Chunks written in any order are read back in sequence order.
        db.execSQL("CREATE TEMP TABLE t AS SELECT * FROM event_payloads ORDER BY sequence_num DESC");
        // The copy kept in t is put back in descending sequence order, so a reader that follows
        // insertion order would rebuild the payload backwards.
        db.execSQL("DELETE FROM event_payloads");
        db.execSQL("INSERT INTO event_payloads SELECT * FROM t");
        // The 3-byte event sits under the {9} context, so only the two cct events come back.
        List<PersistedEvent> loaded = load(cct);
        assertEquals(2, loaded.size());
        for (int i = 0; i < 2; i++) {
            // A fresh event of the same size gives the expected values, because event() is
            // deterministic.
            EventInternal want = event(i == 0 ? 10 : 25);
            EventInternal got = loaded.get(i).getEvent();
            assertEquals(i == 0 ? small : big, loaded.get(i).getId());
            assertEquals(cct, loaded.get(i).getTransportContext());
            assertArrayEquals(want.getEncodedPayload().getBytes(), got.getEncodedPayload().getBytes());
            assertEquals(want.getEncodedPayload().getEncoding(), got.getEncodedPayload().getEncoding());
            assertEquals(Arrays.asList(want.getTransportName(), want.getEventMillis(), want.getUptimeMillis(), want.getCode()),
                    Arrays.asList(got.getTransportName(), got.getEventMillis(), got.getUptimeMillis(), got.getCode()));
        }

        // Metadata grouped by context: the same entry of two events in one context is kept once.
        Map<Long, Set<persistence.EventStore.Entry>> byContext = new HashMap<>();
        // Each metadata row is paired with its event's context_id, the grouping key.
        try (Cursor cursor = db.rawQuery("SELECT e.context_id, m.name, m.value FROM event_metadata m "
                + "JOIN events e ON m.event_id = e._id", null)) {
            // This DispatchListener fills the map from the cursor and returns null.
            assertNull(new DispatchListener(byContext).apply(cursor));
        }
        // a=1 is on both cct events but is kept once, because the value is a set of Entry.
        assertEquals(new HashSet<>(Arrays.asList(new persistence.EventStore.Entry("a", "1"),
                new persistence.EventStore.Entry("b", "2"))), byContext.get(store.f(db, cct)));
        // The {9} event had no metadata, so cct's key is the only one in the map.
        assertEquals(1, byContext.size());

        long events = count("events");
        // A second store on the same database, with a second limit of 1 that refuses every write.
        r_2 full = new r_2(db, new r_2.Limits(10, 1L));
        // The refused write leaves nothing behind: no event row, no row for the new {7} context
        // and no "c" metadata, as the counts below show.
        assertEquals(-1L, persist(full, context(new byte[] {7}), event(3, "c", "3")));
        assertEquals(events, count("events"));
        assertEquals(2, count("transport_contexts"));
        assertEquals(3, count("event_metadata"));
    }

    @Test
    public void schedulerPersistsThenSchedulesAndActiveContextsAreRescheduled() {
        List<String> calls = new ArrayList<>();
        // persist goes through the real store; any other call (here loadActiveContexts) returns
        // two contexts, cct first.
        EventStore eventStore = recorder(EventStore.class, (name, args) -> {
            calls.add(name);
            if (name.equals("persist")) {
                // The store's critical section (DispatchListener kind 1) runs the write.
                StoreOperation write = () -> persist(store, (TransportContext) args[0], (EventInternal) args[1]);
                // execute() hands back the operation's result, the new row id.
                long id = (Long) new DispatchListener(write).execute();
                return PersistedEvent.create(id, (TransportContext) args[0], (EventInternal) args[1]);
            }
            return Arrays.asList(cct, context(new byte[] {1}));
        });
        WorkScheduler scheduler = recorder(WorkScheduler.class, (name, args) -> {
            // Logs whether the context is cct, the second argument and the event rows at the time
            // of the call, so the log shows the event was stored before it was scheduled.
            calls.add(name + " " + args[0].equals(cct) + " " + args[1] + " stored=" + count("events"));
            return null;
        });
        // Only one event row exists when schedule runs, and it is attempt 1, so persist came
        // first.
        new EventStoreTask(new c_2(scheduler, eventStore), cct, event(4)).execute();
        assertEquals(Arrays.asList("persist", "schedule true 1 stored=1"), calls);
        assertTrue(load(cct).get(0).getEvent().getTransportName().equals("t4"));

        calls.clear();
        // WorkSetup returns null and schedules each context in the order loadActiveContexts gave
        // them; stored=1 shows no new event was written.
        assertNull(new DispatchListener(new scheduling.WorkSetup(eventStore, scheduler)).execute());
        assertEquals(Arrays.asList("loadActiveContexts", "schedule true 1 stored=1", "schedule false 1 stored=1"), calls);
    }
}
