package scheduling

import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore

/** The store whose active contexts are scheduled again at start-up, and the scheduler used. */
class WorkSetup(val eventStore: EventStore, val scheduler: WorkScheduler)
