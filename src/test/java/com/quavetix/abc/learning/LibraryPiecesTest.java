/*
 * Checks library classes that no screen reaches, each built directly with the arguments its caller
 * would pass and driven with hand-made inputs: fake collections and pool slots, completed tasks,
 * temporary files, parcels and bundles, and flows. The Enclosed runner runs two groups, Plain as
 * ordinary JUnit and OnAndroid under Robolectric with a bare Application, so Android-free pieces
 * need no emulated framework. Every test checks only observable results: returned values, fields,
 * files on disk, recorded calls and log entries.
 */
package com.quavetix.abc.learning;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.app.job.JobParameters;
import android.content.*;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.*;
import android.view.*;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import androidx.appcompat.widget.ActionMenuView;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.strictmode.FragmentReuseViolation;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.window.layout.*;
import app.analytics.AnalyticsMeasurementClient;
import app.bits.BitArray;
import app.config.DataCollectionConfig;
import app.dispatch.DispatchListener;
import app.events.store.EventStoreTask;
import app.folding.*;
import app.messaging.*;
import app.music.*;
import app.pool.*;
import app.ranges.*;
import app.tasks.DeferredAction;
import app.ui.delegate.*;
import barcode.MultiFormatWriter;
import bottombar.*;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.events.*;
import com.google.firebase.messaging.RemoteMessage;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;
import com.google.zxing.BarcodeFormat;
import crashlytics.*;
import dynamic.*;
import extractor.ExtractorSettings;
import filestore.ReportFileStore;
import i8.t_2;
import java.io.File;
import java.util.*;
import java.util.concurrent.CountDownLatch;
import kotlin.Unit;
import kotlin.coroutines.*;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.FlowKt;
import measurement.AnalyticsService;
import org.junit.*;
import org.junit.experimental.runners.Enclosed;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowJobService;
import org.robolectric.shadows.ShadowLog;
import reports.*;
import review.*;
import util.collections.CollectionToArrayKt;

/** L3-L11: library pieces no screen reaches, each called as its caller would call it. */
@RunWith(Enclosed.class)
public class LibraryPiecesTest {

    /** Pieces that need no Android. */
    public static class Plain {
        /**
         * Bits are appended most significant first, and toString shows a set bit as X and a clear
         * one as a dot after a leading space.
         */
        @Test
        public void bitArrayAppendsReadsClonesAndCompares() {
            BitArray bits = new BitArray();
            // 6 is binary 110 over 3 bits, giving " XX.".
            bits.appendBits(6, 3);
            assertEquals(" XX.", bits.toString());
            // 0x80000001 over 32 bits sets only the first and last of them, array bits 3 and 34;
            // 35 bits take two int words and five bytes.
            bits.appendBits(0x80000001, 32);
            assertTrue(bits.size == 35 && bits.bits.length == 2 && bits.getSizeInBytes() == 5);
            assertTrue(bits.getBit(3) && !bits.getBit(4) && bits.getBit(34));
            BitArray copy = (BitArray) bits.clone();
            assertTrue(bits.equals(copy) && bits.hashCode() == copy.hashCode());
            copy.appendBit(true);
            assertNotEquals(bits, copy);
            BitArray joined = new BitArray();
            // Appending a whole array onto an empty one reproduces the same bit string.
            joined.appendBitArray(bits);
            assertEquals(bits.toString(), joined.toString());
            // Counts are limited to 32, the width of an int value, so 33 is rejected.
            assertThrows(IllegalArgumentException.class, () -> bits.appendBits(1, 33));
        }

        @Test
        public void multiFormatWriterEncodesSupportedFormatsAndRejectsOthers() throws Exception {
            MultiFormatWriter writer = new MultiFormatWriter();
            // The QR output takes the requested 120 × 120 size.
            assertEquals(120, writer.encode("hello", BarcodeFormat.QR_CODE, 120, 120, null).getWidth());
            // A 13-digit EAN-13 code gives output of the requested height, 50.
            assertEquals(50, writer.encode("5901234123457", BarcodeFormat.EAN_13, 200, 50, null).getHeight());
            // Both of these formats make encode throw IllegalArgumentException.
            for (BarcodeFormat format : new BarcodeFormat[] {BarcodeFormat.MAXICODE, BarcodeFormat.RSS_14}) {
                assertThrows(IllegalArgumentException.class, () -> writer.encode("1", format, 10, 10, null));
            }
        }

        @Test
        public void rangesIterateAndCompare() {
            // toString is first..last, and hashCode is 31 × first + last, so 31 × 2 + 5 = 67.
            IntRange range = new IntRange(2, 5);
            assertEquals("2..5 67", range + " " + range.hashCode());
            assertEquals(new IntRange(2, 5), range);
            assertNotEquals(new IntRange(2, 6), range);
            // A range whose first is above its last equals EMPTY, whatever its bounds, and hashes
            // to -1.
            assertEquals(IntRange.EMPTY, new IntRange(9, 3));
            assertEquals(-1, new IntRange(9, 3).hashCode());
            assertTrue(IntRange.EMPTY.isEmpty() && !range.isEmpty());
            List<Integer> seen = new ArrayList<>();
            // Step 3 from 1 to 7 yields 1, 4, 7, and step -1 from 3 to 1 yields 3, 2, 1.
            IntProgressionIterator up = new IntProgressionIterator(1, 7, 3);
            for (IntProgressionIterator it : new IntProgressionIterator[] {up, new IntProgressionIterator(3, 1, -1)}) {
                while (it.hasNext()) {
                    seen.add(it.nextInt());
                }
            }
            assertEquals(Arrays.asList(1, 4, 7, 3, 2, 1), seen);
            // Once the iterator is used up, nextInt throws NoSuchElementException.
            assertThrows(NoSuchElementException.class, up::nextInt);
            // A positive step with first above last yields nothing at all.
            assertFalse(new IntProgressionIterator(5, 1, 1).hasNext());
        }

        /** A collection whose size() claims size while it iterates items. */
        private static Collection<Object> claiming(int size, Object... items) {
            // Only iterator and size are defined, so toArray can be caught trusting size over the
            // elements it actually gets.
            return new AbstractCollection<Object>() {
                public Iterator<Object> iterator() { return Arrays.asList(items).iterator(); }
                public int size() { return size; }
            };
        }

        @Test
        public void collectionToArrayTrimsGrowsAndMarksTheEnd() {
            // An empty collection yields the shared EMPTY array, not a new one.
            assertSame(CollectionToArrayKt.EMPTY, CollectionToArrayKt.toArray(Collections.emptyList()));
            // Claims 5 but yields two items, so the result is trimmed to 2.
            assertArrayEquals(new Object[] {"a", "b"}, CollectionToArrayKt.toArray(claiming(5, "a", "b")));
            // Claims 1 but yields three items, so the array grows to hold all of them.
            assertArrayEquals(new Object[] {"a", "b", "c"}, CollectionToArrayKt.toArray(claiming(1, "a", "b", "c")));
            Object[] roomy = {"x", "x", "x", "x"};
            // A target with room is filled in place and returned, and the slot right after the
            // last element is set to null; later slots keep their values.
            assertSame(roomy, CollectionToArrayKt.toTypedArray(Arrays.asList("a", "b"), roomy));
            assertArrayEquals(new Object[] {"a", "b", null, "x"}, roomy);
            // A target that is too small is replaced by a new array of its component type, here
            // String[].
            Object[] grown = CollectionToArrayKt.toTypedArray(Arrays.asList("a", "b", "c"), new String[1]);
            assertArrayEquals(new String[] {"a", "b", "c"}, grown);
            assertEquals(String[].class, grown.getClass());
            // Claims 0 and yields nothing, so the target comes back with only index 0 nulled.
            assertArrayEquals(new Object[] {null, "x"}, CollectionToArrayKt.toTypedArray(claiming(0), new Object[] {"x", "x"}));
            assertThrows(NullPointerException.class, () -> CollectionToArrayKt.toTypedArray(claiming(1, "a"), null));
        }

        /**
         * A slot that can be acquired only while it is not held, and whose release returns the
         * waiters stored on it and clears them.
         */
        static final class Slot extends PoolSlot<Object> {
            boolean held;
            /**
             * Starts with the shared empty array; the test replaces it so that release has waiters
             * to resume.
             */
            Continuation[] waiters = EmptyWaiters.EMPTY;

            /**
             * Marks the slot held either way and reports whether it was free before.
             */
            public boolean tryAcquire(Object pool) {
                boolean free = !held;
                held = true;
                return free;
            }
            public Continuation[] releaseWaiters(Object pool) {
                Continuation[] resumed = waiters;
                waiters = EmptyWaiters.EMPTY;
                held = false;
                return resumed;
            }
        }

        @Test
        public void poolAcquiresRoundRobinGrowsAndResumesWaitersOnRelease() {
            // allocate makes slots and newSlots makes the backing array, which the pool grows when
            // it runs out.
            ObjectPool<Slot> pool = new ObjectPool<Slot>() {
                public Slot allocate() { return new Slot(); }
                public Slot[] newSlots(int size) { return new Slot[size]; }
            };
            // Two acquires fill an array of 2, and the third doubles it to 4 and takes index 2.
            Slot a = pool.acquire();
            Slot b = pool.acquire();
            assertEquals(2, pool.slots.length);
            Slot c = pool.acquire();
            assertEquals(4, pool.slots.length);
            assertTrue(a != b && pool.slots[2] == c && pool.count == 3);
            List<Object> resumed = new ArrayList<>();
            // b carries a null waiter and one real continuation; on release only the real one is
            // resumed, with Unit.
            b.waiters = new Continuation[] {null, new Continuation<Object>() {
                public CoroutineContext getContext() { return EmptyCoroutineContext.INSTANCE; }
                public void resumeWith(Object result) { resumed.add(result); }
            }};
            pool.release(b);
            assertEquals(Collections.singletonList(Unit.INSTANCE), resumed);
            // After b at index 1 is released, the next acquire takes index 3: the scan resumes
            // after the last slot taken rather than at the freed one.
            Slot d = pool.acquire();
            assertSame("the scan goes on after the last slot taken", pool.slots[3], d);
            // Once every slot is released, nextIndex is back at 0, so the next acquire gets a
            // again.
            for (Slot slot : new Slot[] {a, c, d}) {
                pool.release(slot);
            }
            assertEquals(0, pool.nextIndex);
            assertSame(a, pool.acquire());

            List<Object> emitted = new ArrayList<>();
            FlowCollector<Object> collector = (value, continuation) -> emitted.add(value);
            // EMIT passes the value to the collector; the lambda finishes at once, so a no-op
            // continuation is enough.
            EmitKt.EMIT.invoke(collector, "v", NoOpContinuation.INSTANCE);
            assertEquals(Collections.singletonList("v"), emitted);
            Failure failure = new Failure(new IllegalStateException());
            // A Failure added to the empty context is found again under its KEY.
            assertSame(failure, EmptyCoroutineContext.INSTANCE.plus(failure).get(Failure.KEY));
        }

        @Test
        public void registrarSettingsAndSourceDoWhatTheySay() {
            core.AppComponent app = new core.AppComponent();
            // Constructing a registrar adds it to the component's listeners.
            app.init.ModuleRegistrar registrar = new app.init.ModuleRegistrar(null, app, null, null);
            assertEquals(Collections.singletonList(registrar), app.listeners);
            app.deleted = true;
            // Once the component is deleted, construction throws IllegalStateException and the
            // listener list stays at one.
            assertThrows(IllegalStateException.class, () -> new app.init.ModuleRegistrar(null, app, null, null));
            assertEquals(1, app.listeners.size());

            ExtractorSettings settings = new ExtractorSettings();
            assertFalse(settings.isUsingExtractorStream());
            // Only a Boolean true turns the flag on; the string "true" reads false, as does a
            // missing key.
            settings.values.put("usingExtractorStream", "true");
            assertFalse(settings.isUsingExtractorStream());
            settings.values.put("usingExtractorStream", true);
            assertTrue(settings.isUsingExtractorStream());

            app.reader.Reader reader = new app.reader.Reader() { };
            app.source.Cache cache = new app.source.Cache() { };
            // The source hands back the very reader and cache objects passed to it.
            app.source.SourceSet source = new app.source.SourceImpl(1L, new app.source.Metadata() { }, reader, cache, 0, 0);
            assertSame(reader, source.getReader());
            assertSame(cache, source.getCache());
        }
    }

    /** Pieces that need Android (Robolectric). */
    @RunWith(RobolectricTestRunner.class)
    @Config(application = Application.class)
    public static class OnAndroid {
        /**
         * Each test gets fresh folders for its report files.
         */
        @Rule
        public TemporaryFolder folder = new TemporaryFolder();

        private final Context app = RuntimeEnvironment.getApplication();

        @Test
        public void crashReportFilesGoOnlyAfterASuccessfulEnqueueAndTheLatchCountsDownEitherWay() throws Exception {
            // Three report folders, each with a file for session s1 named s1_ plus the folder
            // name, and one file for session s2 in the first folder.
            File[] dirs = {folder.newFolder("reports"), folder.newFolder("priority"), folder.newFolder("native")};
            List<File> session = new ArrayList<>();
            for (File dir : dirs) {
                session.add(new File(dir, "s1_" + dir.getName()));
            }
            File other = new File(dirs[0], "s2_a");
            for (File f : new File[] {session.get(0), session.get(1), session.get(2), other}) {
                assertTrue(f.createNewFile());
            }
            // With a coordinator, the listener returns false for a failed task and deletes
            // nothing.
            DispatchListener listener = new DispatchListener(new ReportingCoordinator(new ReportFileStore(dirs[0], dirs[1], dirs[2])));
            Task<Object> failed = Tasks.forException(new Exception("transport down"));
            assertEquals(false, listener.then(failed));
            for (File f : session) {
                assertTrue(f.exists());
            }
            Task<Object> sent = Tasks.forResult(new SessionReport("s1"));
            // For a successful SessionReport of s1 it returns true and deletes s1's file in all
            // three folders, while s2's file stays.
            assertEquals(true, listener.then(sent));
            for (File f : session) {
                assertFalse(f.exists());
            }
            assertTrue(other.exists());

            // With a latch, the listener returns null and counts down for failed and successful
            // tasks alike, so two calls bring 2 to 0.
            CountDownLatch latch = new CountDownLatch(2);
            assertNull(new DispatchListener(latch).then(failed));
            assertNull(new DispatchListener(latch).then(sent));
            assertEquals(0, latch.getCount());
        }

        @Test
        public void nativeComponentIsSetOnceAndGetsTheDeferredCalls() {
            List<String> calls = new ArrayList<>();
            SessionFileSource files = new SessionFileSource() { };
            NativeSessionHandler component = new NativeSessionHandler() {
                public void deferOpenSession(String id, String label, long time, p8.c0_2 data) {
                    calls.add("open " + id + " " + label + " " + time);
                }
                public void finishSession(String id) { calls.add("finish " + id); }
                public SessionFileSource getSessionFile(String id) { return files; }
                public boolean hasCrashDataForSession(String id) { return id.equals("s1"); }
                public boolean hasCrashDataForCurrentSession() { return true; }
            };
            t_2<NativeSessionHandler> deferred = new t_2<>();
            NativeSessionManager manager = new NativeSessionManager(deferred);
            // Before a component is provided, the manager records the open call and answers with
            // defaults: the EMPTY file source and no crash data.
            manager.deferOpenSession("s1", "gen", 5L, new p8.c0_2());
            assertSame(NativeSessionManager.EMPTY, manager.getSessionFile("s1"));
            assertFalse(manager.hasCrashDataForSession("s1") || manager.hasCrashDataForCurrentSession());
            assertTrue(calls.isEmpty());

            // Providing the component replays the recorded open, and later calls such as
            // finishSession go straight to it, so the calls come in call order.
            new DeferredAction(deferred, () -> component).run();
            assertSame(component, manager.delegate.get());
            manager.finishSession("s1");
            assertEquals(Arrays.asList("open s1 gen 5", "finish s1"), calls);
            assertSame(files, manager.getSessionFile("s1"));
            assertTrue(manager.hasCrashDataForSession("s1") && !manager.hasCrashDataForSession("s2"));
            // A second provide fails with this message and leaves the first component in place.
            IllegalStateException twice = assertThrows(IllegalStateException.class,
                    () -> new DeferredAction(deferred, () -> null).run());
            assertEquals("provide() can be called only once.", twice.getMessage());
            assertSame(component, deferred.get());
        }

        @Test
        public void remoteConfigActivationFalseCasesAndFetchResponseTask() {
            // Runnable::run runs callbacks inline, so every task result is ready at once.
            r9.c_2 remoteConfig = new r9.c_2(new s9.ConfigCacheClient(), Runnable::run);
            s9.e_2 fetched = new s9.e_2(new Date(2000));
            Task<Object> failed = Tasks.forException(new Exception("offline"));
            // Each row gives the fetched task, the active task and the expected result: false when
            // the fetch failed or gave null, or when both configs have the same fetch time of
            // 2000; true when the active one is older, at 1000, or could not be read.
            Object[][] cases = {
                    {failed, Tasks.forResult(null), false},
                    {Tasks.forResult(null), Tasks.forResult(null), false},
                    {Tasks.forResult(fetched), Tasks.forResult(new s9.e_2(new Date(2000))), false},
                    {Tasks.forResult(fetched), Tasks.forResult(new s9.e_2(new Date(1000))), true},
                    {Tasks.forResult(fetched), failed, true},
            };
            for (Object[] c : cases) {
                // Resetting the container shows whether this row alone stored the fetched config.
                remoteConfig.e.container = null;
                Object task = new EventStoreTask(remoteConfig, (Task<?>) c[0], (Task<?>) c[1]).then(Tasks.forResult(null));
                assertEquals(c[2], ((Task<?>) task).getResult());
                // The fetched config is stored only when activation returns true.
                assertSame(c[2].equals(true) ? fetched : null, remoteConfig.e.container);
            }
            ConfigFetchHandler.FetchResponse response = new ConfigFetchHandler.FetchResponse(fetched);
            // Built with a FetchResponse, the listener ignores its argument and returns a task
            // holding that same response.
            assertSame(response, new DispatchListener(response).then("ignored").getResult());
        }

        @Test
        public void deferredActionsLogAndRethrowFinishTheJobAndDeliverTheEvent() {
            // With a violation, the action logs it under FragmentStrictMode, naming the fragment,
            // and then rethrows the same object.
            FragmentReuseViolation violation = new FragmentReuseViolation(new Fragment(), "f0");
            assertSame(violation, assertThrows(FragmentReuseViolation.class,
                    () -> new DeferredAction("MyFragment", violation).run()));
            ShadowLog.LogItem logged = ShadowLog.getLogsForTag("FragmentStrictMode").get(0);
            assertEquals("Policy violation with PENALTY_DEATH in MyFragment", logged.msg);
            assertSame(violation, logged.throwable);

            // With a job service and parameters read from an empty parcel, the action finishes the
            // job without asking for a reschedule.
            JobInfoSchedulerService service = Robolectric.setupService(JobInfoSchedulerService.class);
            new DeferredAction(service, JobParameters.CREATOR.createFromParcel(Parcel.obtain())).run();
            ShadowJobService job = Shadow.extract(service);
            assertTrue(job.getIsJobFinished() && !job.getIsRescheduleNeeded());

            // With a subscriber paired with a second value in an entry, the action hands the
            // event's payload to the subscriber.
            List<Object> delivered = new ArrayList<>();
            EventHandler<Object> subscriber = event -> delivered.add(event.getPayload());
            new DeferredAction(new AbstractMap.SimpleEntry<>(subscriber, "executor"), new Event<>(String.class, "payload")).run();
            assertEquals(Collections.singletonList("payload"), delivered);
        }

        @Test
        public void analyticsClientForwardsReadsAndQueuesWritesOnTheExecutor() {
            // The queue stands in for the executor: writes wait there, while reads answer from the
            // service directly.
            List<Runnable> queue = new ArrayList<>();
            AnalyticsService service = new AnalyticsService(queue::add);
            service.gmpAppId = "1:app";
            AnalyticsMeasurementClient client = new AnalyticsMeasurementClient(service);
            Bundle defaults = new Bundle();
            defaults.putString("d", "1");
            client.setDefaultEventParameters(defaults);
            client.setUserId("u7");
            // logEventWithDefaults records at once and logEvent is queued, so only one event
            // exists before the queue runs.
            client.logEventWithDefaults("app", "direct", null);
            client.logEvent("app", "queued", null);
            assertEquals(1, service.events.size());
            // The user id is not visible yet because setting it is queued.
            assertTrue(client.getUserProperties("app", null, true).isEmpty());
            // Running the queue adds the queued event with the default parameters merged in and
            // makes the user id appear under _id.
            queue.forEach(Runnable::run);
            assertEquals("queued", service.events.get(1).name);
            assertEquals("1", service.events.get(1).params.getString("d"));
            assertEquals("u7", client.getUserProperties("app", null, true).get("_id"));
            // The clear is queued as the fourth task, index 3, behind the three already run; until
            // it runs, the property is still listed.
            client.clearUserProperty("_id");
            assertEquals(1, client.getConditionalUserProperties("app", "_id").size());
            queue.get(3).run();
            assertTrue(client.getUserProperties("app", null, true).isEmpty());
            // The client reports 25 as the limit and takes the instance id and app id from the
            // service.
            assertEquals(Arrays.asList(25, service.appInstanceId, "1:app"),
                    Arrays.asList(client.getMaxUserProperties("app"), client.getAppInstanceId(), client.getGmpAppId()));
        }

        @Test
        public void dataCollectionReadsStoredValueElseManifestElseEnabled() {
            String key = "firebase_data_collection_default_enabled";
            // With no stored value and no manifest entry, collection is enabled.
            assertTrue(new DataCollectionConfig(app, "A", null).dataCollectionEnabled);
            Bundle meta = new Bundle();
            meta.putBoolean(key, false);
            // Manifest meta-data is set to false through the shadow package manager.
            shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData = meta;
            assertFalse(new DataCollectionConfig(app, "A", null).dataCollectionEnabled);
            // The stored preference lives in device-protected storage in a file per app name and
            // wins over the manifest; app B has no file and falls back to the manifest's false.
            ContextCompat.createDeviceProtectedStorageContext(app).getSharedPreferences(
                    "com.google.firebase.common.prefs:A", Context.MODE_PRIVATE).edit().putBoolean(key, true).commit();
            assertTrue(new DataCollectionConfig(app, "A", null).dataCollectionEnabled);
            assertFalse(new DataCollectionConfig(app, "B", null).dataCollectionEnabled);
        }

        @Test
        public void messagingReadsParcelField2AndTheTopicQueue() {
            Bundle data = new Bundle();
            data.putString("from", "sender");
            data.putString("k", "v");
            Parcel parcel = Parcel.obtain();
            // Writes a safe-parcel object with field 1 as an int, field 2 as a bundle and field 3
            // as a string.
            int header = SafeParcelWriter.beginObjectHeader(parcel);
            SafeParcelWriter.writeInt(parcel, 1, 42);
            SafeParcelWriter.writeBundle(parcel, 2, data, false);
            SafeParcelWriter.writeString(parcel, 3, "skipped", false);
            SafeParcelWriter.finishObjectHeader(parcel, header);
            // Rewinds to the header so the creator reads from the start.
            parcel.setDataPosition(0);
            // The creator takes only field 2, skips the others, and must leave the parcel at its
            // end.
            RemoteMessage message = (RemoteMessage) new BundleParcelCreator().createFromParcel(parcel);
            assertEquals("sender", message.getFrom());
            // from is taken out of the bundle, so getData holds only the remaining keys.
            assertEquals(Collections.singletonMap("k", "v"), message.getData());
            assertEquals(parcel.dataSize(), parcel.dataPosition());

            SharedPreferences prefs = app.getSharedPreferences("topics", Context.MODE_PRIVATE);
            // Each row pairs a stored string with the queue it is expected to load as; the stored
            // string also serves as the failure message.
            String[][] cases = {{"a,b,", "[a, b]"}, {"a,,b,", "[a, b]"}, {"a", "[]"}, {"", "[]"}};
            for (String[] c : cases) {
                prefs.edit().putString("topic_operation_queue", c[0]).commit();
                assertEquals(c[0], c[1], TopicOperationQueue.load(prefs, "other_key", Runnable::run).queue.toString());
            }
        }

        @Test
        public void objectWrapperAndReviewPiecesConvertBinders() {
            // A null binder gives null, a stub's own binder gives the stub itself, and any other
            // Binder is wrapped in a proxy over it.
            assertNull(ObjectWrapper.ObjectWrapperStub.asInterface(null));
            ObjectWrapper local = new ObjectWrapper.ObjectWrapperStub() { };
            assertSame(local, ObjectWrapper.ObjectWrapperStub.asInterface(local.asBinder()));
            Binder remote = new Binder();
            ObjectWrapper proxy = ObjectWrapper.ObjectWrapperStub.asInterface(remote);
            assertTrue(proxy instanceof ObjectWrapperProxy && proxy.asBinder() == remote);

            // The converter gives null for null and otherwise a wrapper over the given binder.
            assertNull(ReviewServiceConverter.INSTANCE.a(null));
            assertSame(remote, ((i7.j0_2) ReviewServiceConverter.INSTANCE.a(remote)).asBinder());
            ReviewManager manager = new ReviewManager(app);
            assertEquals("com.android.vending", manager.connector.intent.getPackage());
            // The manager's connector uses the shared converter instance.
            assertSame(ReviewServiceConverter.INSTANCE, manager.connector.converter);
            PendingIntent intent = PendingIntent.getActivity(app, 1, new Intent("review"), PendingIntent.FLAG_IMMUTABLE);
            ReviewInfo info = new ReviewInfo(intent);
            ReviewInfo same = new ReviewInfo(PendingIntent.getActivity(app, 1, new Intent("review"), PendingIntent.FLAG_IMMUTABLE));
            // PendingIntents built with the same request code and intent make equal infos with
            // equal hashes, while a different code and action do not.
            assertTrue(info.equals(same) && info.hashCode() == same.hashCode());
            assertNotEquals(info, new ReviewInfo(PendingIntent.getActivity(app, 2, new Intent("x"), PendingIntent.FLAG_IMMUTABLE)));
            assertEquals("ReviewInfo{pendingIntent=" + intent + "}", info.toString());
        }

        /** The delegate state the popup and insets callbacks work on; the rest of the delegate is unused. */
        static class Delegate extends ActivityDelegateImpl {
            /**
             * When set, forcedTop replaces computeTopInset's result; every other member of the
             * delegate is a stub returning null or false.
             */
            Integer forcedTop;
            public int computeTopInset(WindowInsetsCompat insets, Rect rect) {
                return forcedTop != null ? forcedTop : super.computeTopInset(insets, rect);
            }
            public <T extends View> T findViewById(int id) { return null; }
            public androidx.appcompat.app.ActionBar getActionBar() { return null; }
            public MenuInflater getMenuInflater() { return null; }
            public boolean requestWindowFeature(int id) { return false; }
            public void onConfigurationChanged(Configuration c) { }
            public void onCreate(Bundle b) { } public void onDestroy() { } public void onPause() { } public void onStop() { }
            public void onPostCreate(Bundle b) { } public void onPostResume() { } public void onResume() { } public void onStart() { }
            public void onSaveInstanceState(Bundle b) { } public void setContentViewResource(int id) { }
            public void setContentView(View v, ViewGroup.LayoutParams p) { } public void setContentViewView(View v) { }
            public void setContentViewWithParams(View v, ViewGroup.LayoutParams p) { } public void setTitle(CharSequence t) { }
        }

        @Test
        public void popupShowsFadingInOnlyWhenLaidOutAndInsetsTakeTheOwnersTop() {
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            FrameLayout root = new FrameLayout(activity);
            activity.setContentView(root);
            Delegate host = new Delegate();
            host.popupView = new View(activity);
            // The popup view starts GONE so the test can see the runnable make it visible.
            host.popupView.setVisibility(View.GONE);
            host.popupWindow = new PopupWindow(host.popupView, 10, 10);
            host.contentRoot = new FrameLayout(activity);
            // With contentRoot a detached, never laid-out layout, the popup is shown at once at
            // full alpha with no animator.
            new PopupShowRunnable(host).run();
            assertTrue(host.popupWindow.isShowing() && host.popupView.isShown());
            assertEquals(1f, host.popupView.getAlpha(), 0f);
            assertNull(host.popupAnimator);

            host.popupWindow.dismiss();
            // Second round: the popup is dismissed, contentRoot becomes the activity's root, and
            // an idle lets it be laid out; now showing starts at alpha 0 with an animator.
            host.contentRoot = root;
            shadowOf(Looper.getMainLooper()).idle();
            new PopupShowRunnable(host).run();
            assertEquals(0f, host.popupView.getAlpha(), 0f);
            assertNotNull(host.popupAnimator);
            // After one second the fade has reached alpha 1 and the animator has been cleared.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
            assertEquals(1f, host.popupView.getAlpha(), 0f);
            assertNull(host.popupAnimator);

            host.popupView.setVisibility(View.GONE);
            host.popupView.setAlpha(0.5f);
            host.popupAnimator = ViewCompat.animate(host.popupView);
            // Driven by hand, the listener makes the view visible on start, and on end sets full
            // alpha and clears the animator.
            PopupShowListener listener = new PopupShowListener(host);
            listener.onAnimationStart(host.popupView);
            assertEquals(View.VISIBLE, host.popupView.getVisibility());
            listener.onAnimationEnd(host.popupView);
            assertEquals(1f, host.popupView.getAlpha(), 0f);
            assertNull(host.popupAnimator);

            WindowInsetsCompat insets = new WindowInsetsCompat.Builder().setSystemWindowInsets(Insets.of(1, 20, 3, 4)).build();
            WindowInsetsHandler handler = new WindowInsetsHandler(host);
            // By default the handler keeps the top inset of 20.
            assertEquals(20, handler.onApplyWindowInsets(root, insets).getSystemWindowInsetTop());
            host.forcedTop = 5;
            // With forcedTop 5 only the top changes, while left, right and bottom stay 1, 3 and 4.
            assertEquals(Insets.of(1, 5, 3, 4), handler.onApplyWindowInsets(root, insets).getSystemWindowInsets());
        }

        /**
         * A vertical, separating, half-opened fold with zero-width bounds at x over 100 pixels of
         * height; x tells the folds apart.
         */
        static final class Fold implements FoldingFeature {
            final int x;
            Fold(int x) { this.x = x; }
            public Rect getBounds() { return new Rect(x, 0, x, 100); }
            public boolean isSeparating() { return true; }
            public OcclusionType getOcclusionType() { return OcclusionType.NONE; }
            public Orientation getOrientation() { return Orientation.VERTICAL; }
            public State getState() { return State.HALF_OPENED; }
        }

        @Test
        public void foldingCollectorHandsTheFirstFoldOfEachUpdateToTheLayout() throws Exception {
            Fold second = new Fold(20);
            // Three updates: one fold, then two folds with second first, then none.
            List<WindowLayoutInfo> updates = Arrays.asList(new WindowLayoutInfo(Collections.singletonList(new Fold(10))),
                    new WindowLayoutInfo(Arrays.asList(second, new Fold(30))), new WindowLayoutInfo(Collections.emptyList()));
            FoldingFeatureObserver observer = new FoldingFeatureObserver(() -> FlowKt.asFlow(updates));
            // The first collect runs before any listener is set; the test needs only that it
            // completes.
            BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> new FoldingLayoutCollector(observer).collect(cont));
            SlidingPaneLayout layout = new SlidingPaneLayout(app);
            observer.setOnFoldingFeatureChangeListener(new SlidingPaneLayout.FoldingFeatureChangeListener(layout));
            // Once the listener is set, a second collect over the same updates leaves second, the
            // first fold of the last update that had any; the final empty update leaves it in
            // place and the fold at 30 is never taken.
            BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> new FoldingLayoutCollector(observer).collect(cont));
            assertSame(second, layout.getFoldingFeature());
            assertTrue(layout.isLayoutRequested());
        }

        @Test
        public void bottomBarTranslatorSetsTheBarsMenuOffset() {
            // A MaterialComponents theme is needed before the bar can be constructed.
            Context themed = new ContextThemeWrapper(app, com.google.android.material.R.style.Theme_MaterialComponents_Light);
            MenuBottomAppBar bar = new MenuBottomAppBar(themed, null);
            ActionMenuView menu = new ActionMenuView(themed);
            // The menu spans 300 to 400 and starts with a translation of 50.
            menu.layout(300, 0, 400, 10);
            menu.setTranslationX(50f);
            int end = MenuBottomAppBar.FAB_ALIGNMENT_MODE_END;
            // With the FAB at the end and the flag true, the translation becomes -300, which puts
            // the menu's left edge at 0.
            new BottomBarMenuTranslator(bar, menu, end, true).run();
            assertEquals(-300f, menu.getTranslationX(), 0f);
            // With the flag false, the translation goes back to 0.
            new BottomBarMenuTranslator(bar, menu, end, false).run();
            assertEquals(0f, menu.getTranslationX(), 0f);
        }

        @Test
        public void childListenerObservesOnlyTheFirstAwaitedTag() {
            FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            List<String> observed = new ArrayList<>();
            // The controller records every lifecycle event of the fragments it observes, and its
            // tag set lists which tags are still awaited.
            MusicController owner = new MusicController((LifecycleEventObserver) (source, event) ->
                    observed.add(((Fragment) source).getTag() + " " + event));
            owner.getTags().add("a");
            activity.getSupportFragmentManager().addFragmentOnAttachListener(new ChildFragmentListener(owner));
            // Three fragments attach, a twice and then b: only the first a is observed, and its
            // tag is removed, so the second a and b find nothing awaited and add no events.
            for (String tag : new String[] {"a", "a", "b"}) {
                activity.getSupportFragmentManager().beginTransaction().add(new Fragment(), tag).commitNow();
            }
            assertTrue(owner.getTags().isEmpty());
            // commitNow on a resumed activity takes the observed fragment through create, start
            // and resume.
            assertEquals(Arrays.asList("a ON_CREATE", "a ON_START", "a ON_RESUME"), observed);
        }
    }
}
