/*
 * Groups the three report folders and gives two helpers for listing and joining their files.
 */
package filestore

import java.io.File
import java.io.FilenameFilter

/** The three folders crash report files are kept in. */
class ReportFileStore(val reportsDir: File, val priorityReportsDir: File, val nativeReportsDir: File) {

    /**
     * File.listFiles also gives null on an I/O error, which becomes an empty list too. combine
     * keeps duplicates, so [x] and [x, y] give [x, x, y].
     */
    companion object {
        /** Files of [dir] that [filter] accepts; empty when the folder is missing. */
        fun listFiles(dir: File, filter: FilenameFilter): List<File> =
            dir.listFiles(filter)?.toList() ?: emptyList()

        /** All the lists joined in order. */
        fun combine(vararg lists: List<File>): List<File> = lists.flatMap { it }
    }
}
