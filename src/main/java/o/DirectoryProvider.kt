package o

import java.io.File

/** Gives a directory for files: [getOrCreateDirectory] makes it if need be, [getDirectoryPath] only names it. */
interface DirectoryProvider {
    fun getOrCreateDirectory(): File?

    fun getDirectoryPath(): String
}
