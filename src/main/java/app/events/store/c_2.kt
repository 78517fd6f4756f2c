package app.events.store

import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore

/** The event scheduler's parts used by EventStoreTask kind 0: the work scheduler [a] and the store [d]. */
class c_2(val a: WorkScheduler, val d: EventStore)
