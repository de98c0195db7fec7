package o

import java.io.File

/** Empties the old database folder on external storage, once (see AppComponents.setUp). */
object DatabaseCleaner {
    fun clean(directory: File) {
        directory.listFiles()?.forEach { it.deleteRecursively() }
    }
}
