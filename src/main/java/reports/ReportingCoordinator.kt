package reports

import filestore.ReportFileStore

/** Hands crash reports on for upload; its file store holds the sessions' report files. */
class ReportingCoordinator(val reportStore: ReportFileStore)
