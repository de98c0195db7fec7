/*
 * Declares a continuation with token-based resume and cancellation callbacks. It also nests write,
 * which pairs an open FileChannel with the exclusive lock held on it. write.read opens a named
 * file under the context's files directory for reading and writing, then blocks until it holds the
 * lock. If opening or locking throws IOException, Error or OverlappingFileLockException, it frees
 * whatever it obtained and returns null, so callers check for null instead of catching.
 */
package o

import kotlinx.coroutines.CoroutineDispatcher

import android.content.Context
import java.io.File
import java.io.IOException
import java.io.RandomAccessFile
import java.nio.channels.FileChannel
import java.nio.channels.FileLock
import java.nio.channels.OverlappingFileLockException
import kotlin.coroutines.Continuation

interface constructSpecializedType<T> : Continuation<T> {

    fun AudioAttributesCompatParcelizer(value: T, token: Any?): Any?

    fun IconCompatParcelizer(token: Any)

    fun RemoteActionCompatParcelizer(exception: Throwable): Boolean

    fun IconCompatParcelizer(exception: Throwable): Any?

    fun read(): Boolean

    fun write(feature: CoroutineDispatcher, value: T)

    fun AudioAttributesCompatParcelizer(value: T, onCancellation: (Throwable) -> Unit)

    fun AudioAttributesCompatParcelizer(value: T, token: Any?, onCancellation: (Throwable) -> Unit): Any?

    fun read(onCancellation: (Throwable) -> Unit)

    /**
     * Only read constructs this class, so each instance holds a live channel and the lock taken on
     * it. Nothing here releases them; that is left to the holder.
     */
    class write private constructor(
        @JvmField val read: FileChannel,
        @JvmField val IconCompatParcelizer: FileLock
    ){
        companion object {
            // Opens the named file in the app's files directory and locks it; null when that fails
            @JvmStatic
            fun read(context: Context, s: String): write? {
                // Declared outside the try so that the locking phase can close it. Opening with
                // "rw" creates the file if it does not exist.
                val channel: FileChannel
                try {
                    val file: File = File(context.filesDir, s)
                    channel = RandomAccessFile(file, "rw").channel
                } catch (e: IOException) {
                    return null
                } catch (e: Error) {
                    return null
                } catch (e: OverlappingFileLockException) {
                    return null
                }
                // Stays null unless lock() succeeded, which tells the cleanup whether there is a
                // lock to release.
                var lock: FileLock? = null
                return try {
                    // Blocks while another process holds the lock. A second lock on an overlapping
                    // region from the same JVM throws OverlappingFileLockException instead.
                    lock = channel.lock()
                    write(channel, lock)
                } catch (e: IOException) {
                    if (lock != null) {
                        try {
                            lock.release()
                        } catch (e2: IOException) {
                        }
                    }
                    try {
                        channel.close()
                    } catch (e2: IOException) {
                    }
                    null
                } catch (e: Error) {
                    if (lock != null) {
                        try {
                            lock.release()
                        } catch (e2: IOException) {
                        }
                    }
                    try {
                        channel.close()
                    } catch (e2: IOException) {
                    }
                    null
                } catch (e: OverlappingFileLockException) {
                    if (lock != null) {
                        try {
                            lock.release()
                        } catch (e2: IOException) {
                        }
                    }
                    try {
                        channel.close()
                    } catch (e2: IOException) {
                    }
                    null
                }
            }
        }
    }
}
