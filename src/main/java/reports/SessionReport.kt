package reports

/** A crash report enqueued for upload, named by its session. */
class SessionReport(val sessionId: String)
