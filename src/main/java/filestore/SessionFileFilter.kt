/*
 * Selects a session's report files by name prefix.
 */
package filestore

import java.io.File
import java.io.FilenameFilter

/** Accepts the report files of one session: their names start with its id. */
class SessionFileFilter(val sessionId: String) : FilenameFilter {
    /**
     * A plain prefix test, so id abc also accepts abcd.log.
     */
    override fun accept(dir: File, name: String): Boolean = name.startsWith(sessionId)
}
