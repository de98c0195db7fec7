/*
 * Keeps an insertion-ordered map of camera ids to CameraInternal instances, filled by init from a
 * config and emptied by deinit. Every read or write of the map, cameraSet, completer and
 * deinitFuture happens while holding lock. deinit moves all cameras into cameraSet, registers a
 * per-camera callback built from this repository and that camera, and returns one shared future
 * whose completer attachCompleter stores. The companion holds an unrelated restart-group helper
 * for composable content.
 */
package o

import androidx.camera.core.InitializationException
import androidx.camera.core.CameraUnavailableException
import androidx.camera.core.impl.CameraInternal
import androidx.compose.runtime.ParcelableSnapshotMutableState
import androidx.concurrent.futures.CallbackToFutureAdapter
import java.util.HashSet
import java.util.LinkedHashMap
import java.util.LinkedHashSet

/** Repository for keeping track of active [CameraInternal] instances. */
class CameraRepository {
    /**
     * Because the map keeps insertion order, getCameras lists cameras in the order the config gave
     * their ids. A repeated id replaces the earlier entry at its original position.
     */
    private val cameras: MutableMap<String, CameraInternal> = LinkedHashMap()

    /**
     * Public monitor that guards all mutable fields of this class.
     */
    @JvmField
    val lock = Any()

    // cameras handed over for release when de-initialization starts
    @JvmField
    val cameraSet: MutableSet<CameraInternal> = HashSet()

    /**
     * Null until the first deinit that finds cameras. attachCompleter sets it from inside that
     * call.
     */
    @JvmField
    var completer: CallbackToFutureAdapter.write<Void>? = null

    /**
     * Reused by later deinit calls, so callers waiting on a pending de-initialization all share
     * one future.
     */
    @JvmField
    var deinitFuture: ListenableFuture<Void>? = null

    /**
     * Initializes the repository with the supplied [CameraRepositoryConfig] to get the
     * [CameraInternal] instances.
     *
     * @param initConfig The repository initialization config.
     */
    @Throws(InitializationException::class)
    fun init(initConfig: CameraRepositoryConfig) {
        synchronized(lock) {
            try {
                for (cameraId in initConfig.cameraIds) {
                    // Re-entering the monitor already held is allowed on the JVM. Entries are
                    // stored one by one, so if the config throws partway through, earlier ids stay
                    // in the map.
                    synchronized(lock) { cameras[cameraId] = initConfig.getCameraInternal(cameraId) }
                }
            } catch (e: CameraUnavailableException) {
                throw InitializationException(e)
            }
        }
    }

    /** De-initializes the repository. */
    fun deinit(): ListenableFuture<Void> {
        synchronized(lock) {
            // With no cameras left, deinit returns the pending future if there is one. Otherwise
            // it returns an already-completed future, e.g. when deinit is called before any init.
            if (cameras.isEmpty()) {
                return if (deinitFuture != null) {
                    deinitFuture!!
                } else {
                    Futures.immediateFuture<Void>(null)
                }
            } else {
                var future: ListenableFuture<Void>? = deinitFuture
                if (future == null) {
                    future = CallbackToFutureAdapter.read<Void> { completer -> attachCompleter(completer) }
                    deinitFuture = future
                }
                // Runs before the callbacks below are registered, so every camera is already in
                // cameraSet even if a callback runs inline on the direct executor.
                cameraSet.addAll(cameras.values)
                for (camera in cameras.values) {
                    camera
                        .AudioAttributesImplApi26Parcelizer()
                        .IconCompatParcelizer(
                            ParcelableSnapshotMutableState.RemoteActionCompatParcelizer(this, camera),
                            CameraXExecutors.directExecutor(),
                        )
                }
                // Emptying the map sends any later deinit to the branch above, which returns the
                // same deinitFuture.
                cameras.clear()
                return future!!
            }
        }
    }

    /** Returns a [LinkedHashSet] of [CameraInternal]. */
    fun getCameras(): LinkedHashSet<CameraInternal> {
        synchronized(lock) { return LinkedHashSet(cameras.values) }
    }

    /** Stores the completer of the de-initialization future and returns its debug tag. */
    @Throws(Exception::class)
    fun attachCompleter(completer: CallbackToFutureAdapter.write<Void>): Any {
        synchronized(lock) { this.completer = completer }
        return "CameraRepository-deinit"
    }

    companion object {
        /** Provides [values] to [content] and restarts with the same arguments on recomposition. */
        @JvmStatic
        fun updateContent(
            values: Array<ClickableGestureState<*>>,
            content: (ClickableGestureScope, Int) -> Unit,
            scope: ClickableGestureScope,
            updateScope: Int,
        ) {
            val ff = scope.startRestartGroup(-1460639761)
            ff.setValues(values)
            // Shifts the caller's change bits down one 3-bit slot. For example, 16 shr 3 = 2, and
            // 2 and 14 = 2.
            content(ff, updateScope shr 3 and 14)
            ff.endGroup()
            // On restart, the function re-runs with a copy of values and bit 0 set, which forces
            // recomposition.
            ff.endRestartGroup()?.updateScope { scope2: ClickableGestureScope, _: Int ->
                updateContent(values.copyOf(), content, scope2, updateScope or 1)
            }
        }
    }
}
