/*
 * Loads a list of block descriptions for this fragment's NavDoc and hands it to a
 * BlocksFragmentView, which lays the blocks out and shows them. The list comes either inline from
 * the data source or from a database cache that is refreshed by a GET or POST request started
 * before the cache is read. The loaded list is kept in `blocks`, so a recreated view reuses it
 * instead of loading again. Registered block creators add their inputs to "send_data" navigation,
 * save and restore Bundle state, and are told when the fragment is resumed or paused; gallery and
 * camera access go through result launchers that store a callback before launching.
 */
package com.prirero.android.fragments

import android.Manifest
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.asLiveData
import com.fasterxml.jackson.core.type.TypeReference
import com.grainger.nssm2020.R
import com.prirero.android.helpers.PermissionHelper
import com.prirero.android.helpers.Themer
import com.prirero.android.models.DataSource
import com.prirero.android.models.block.BlockCreator
import com.prirero.android.models.block.BlockInfo
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.ui.views.BlocksFragmentView
import o.Logger
import com.prirero.android.utils.ObjectMapperFactory
import com.prirero.android.utils.ReloadTriggers
import com.prirero.android.utils.UrlHelper
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onStart

class BlocksNavFragment : NavFragment<NavDoc, BlocksFragmentView>() {

    /**
     * Null until a load emits, and empty after a failed load; onCreateView checks it to skip
     * loading when only the view is recreated.
     */
    private var blocks: List<BlockInfo<*, *>>? = null
    /**
     * Each creator with a non-empty blockInputKey contributes to "send_data" params and to the
     * saved instance state.
     */
    @JvmField
    var blockCreators: MutableList<BlockCreator<*, *, *>> = mutableListOf()

    /**
     * Set by requestImageFromGallery and cleared once the picker returns, so one pick invokes it
     * at most once.
     */
    private var imageCallback: ((uri: Uri?) -> Unit)? = null
    /**
     * Set by requestCameraPermission and never cleared here, so it stays until the next request
     * replaces it.
     */
    private var cameraCallback: (() -> Unit)? = null

    /**
     * Written to the saved state and read back in onCreate, both under URI_KEY.
     */
    private var pendingImageUri = ""

    /**
     * The launchers are created during property initialisation, before the fragment reaches
     * CREATED, because registerForActivityResult must be called by then.
     */
    private val storagePermissionRequest =
            registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
                if (isGranted) {
                    // pickImageRequest is declared below, but it is only read when a permission
                    // result arrives, after all properties are initialised.
                    pickImageRequest.launch("image/*")
                } else {
                    // On denial a dialog offers the app settings screen, and no callback is
                    // invoked.
                    AlertDialog.Builder(requireContext())
                            .setTitle("Grant permissions")
                            .setPositiveButton("Settings") { _, _ -> openAppSettings() }
                            .setNegativeButton("Cancel", null)
                            .setMessage("You have to grant access to the storage in order to select a photo")
                            .create()
                            .show()
                }
            }

    private val pickImageRequest = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        imageCallback?.let { it(uri) }
        imageCallback = null
    }

    private val cameraPermissionRequest = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { isGranted ->
        if (isGranted.size == isGranted.filterValues { it }.size) {
            cameraCallback?.let { it() }
        } else {
            AlertDialog.Builder(requireContext())
                    .setTitle("Grant permissions")
                    .setPositiveButton("Settings") { _, _ -> openAppSettings() }
                    .setNegativeButton("Cancel", null)
                    .setMessage("You have to grant permissions in order to take a photo")
                    .create()
                    .show()
        }
    }

    private fun openAppSettings() {
        PermissionHelper.openAppSettings(requireActivity())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) {
            // Falls back to an empty string when the key was never saved.
            pendingImageUri = savedInstanceState.getString(URI_KEY, "")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflateFragmentView(inflater, container, R.layout.blocks_fragment) as ViewGroup
        navView = BlocksFragmentView(this, navDoc, root)
        // Set when the view is recreated after an earlier load, so the stored list is reused
        // without a new request.
        if (blocks != null) {
            setupView(blocks!!, savedInstanceState)
        } else {
            val sourceLoader = navDoc!!.sourceLoader
            if (sourceLoader != null) {
                // Picks one of three sources: an inline list for Enum, nothing when there is no
                // active event, or a cached network response otherwise.
                val subscription: Flow<List<BlockInfo<*, *>>> = when {
                    DataSource.Type.Enum == sourceLoader.dataSource.sourceType -> {
                        val type = object : TypeReference<List<BlockInfo<*, *>>>() {}
                        flow {
                            // convertValue turns the already-parsed source object into typed
                            // BlockInfo objects, running on the loader's dispatcher.
                            emit(ObjectMapperFactory.getMapper().convertValue(sourceLoader.dataSource.source, type))
                        }.flowOn(sourceLoader.dispatcher)
                    }
                    !sourceLoader.repository.hasActiveEvent -> {
                        // emptyFlow completes without emitting, so setupView never runs and
                        // `blocks` stays null.
                        emptyFlow()
                    }
                    else -> {
                        val event = sourceLoader.repository.activeEvent
                        val headers = sourceLoader.renderedHeaders
                        val method: String
                        val url: String
                        val params: Map<String, Any>?

                        when (sourceLoader.dataSource.sourceType) {
                            // JavaScript sources always POST the rendered params to the app-script
                            // URL. URL sources use their declared method, and a null method
                            // becomes "", which no method branch below matches.
                            DataSource.Type.JavaScript -> {
                                method = "POST"
                                url = UrlHelper.getNodeApiAppScriptUrl(event.nodeUrl, event.eid,
                                        sourceLoader.getRenderedString(sourceLoader.dataSource.jsPath))
                                params = sourceLoader.renderedParams
                            }
                            DataSource.Type.URL -> {
                                // For example, "get" becomes "GET".
                                method = (sourceLoader.dataSource.method ?: "").uppercase()
                                url = UrlHelper.getNodeApiUrl(event.nodeUrl, event.eid) +
                                        sourceLoader.getRenderedString(sourceLoader.dataSource.sourceUrl)
                                params = null
                            }

                            else -> {
                                throw IllegalStateException("Unknown ds type for: ${sourceLoader.docId} - ${sourceLoader.dataSource.sourceType}")
                            }
                        }
                        val repository = sourceLoader.repository
                        when (method) {
                            "GET" -> {
                                // Cache rows are looked up by URL, a request key and the active
                                // event's appEIDPID. GET always uses key 0.
                                val appEidPid = if (repository.hasActiveEvent) repository.activeEvent.appEIDPID else ""
                                val dbBlockType = object : TypeReference<List<BlockInfo<*, *>>>() {}
                                // Emits the cached response while a fresh one is requested
                                repository.database.prireRoDao().getResponse(url, 0, appEidPid)
                                        .filterNotNull()
                                        .mapNotNull { it.rawJson }
                                        .map { ObjectMapperFactory.getMapper().readValue(it, dbBlockType) }
                                        .flowOn(repository.dispatcher)
                                        .onStart {
                                            // onStart runs the request before the cache query is
                                            // collected. A failed request is only reported, so any
                                            // cached row is still emitted.
                                            try {
                                                repository.request("GET", url, headers = headers, useCache = true)
                                            } catch (e: Exception) {
                                                Logger.report(e)
                                            }
                                        }
                            }
                            "POST" -> {
                                val models = repository.buildRequestParams(params ?: emptyMap<String, Any>())
                                // Identical params give the same hash and share one cache row,
                                // while different params usually map to separate rows.
                                val cacheKey = models.hashCode()
                                val appEidPid = if (repository.hasActiveEvent) repository.activeEvent.appEIDPID else ""
                                val dbBlockType = object : TypeReference<List<BlockInfo<*, *>>>() {}
                                repository.database.prireRoDao().getResponse(url, cacheKey, appEidPid)
                                        .filterNotNull()
                                        .mapNotNull { it.rawJson }
                                        .map { ObjectMapperFactory.getMapper().readValue(it, dbBlockType) }
                                        .flowOn(repository.dispatcher)
                                        .onStart {
                                            try {
                                                repository.request("POST", url, models, headers, useCache = true)
                                            } catch (e: Exception) {
                                                Logger.report(e)
                                            }
                                        }
                            }
                            else -> {
                                throw IllegalStateException("Unknown method type for: ${sourceLoader.docId}")
                            }
                        }
                    }
                }

                // catch covers errors raised while the flow runs, such as the query, parsing or
                // mapping. It replaces them with an empty list, so the view still shows, with no
                // blocks.
                subscription
                        .catch { e: Throwable ->
                            blocks = emptyList()
                            Logger.report(e)
                            emit(emptyList())
                        }
                        .asLiveData()
                        .observe(viewLifecycleOwner) { blocks: List<BlockInfo<*, *>> ->
                            this.blocks = blocks
                            setupView(blocks, savedInstanceState)
                        }
            }
        }
        return navView!!.`MediaSessionCompat$ResultReceiverWrapper`()
    }

    private fun setupView(it: List<BlockInfo<*, *>>, savedInstanceState: Bundle?) {
        // The list must be assigned before relayout and show, since both act on blockInfos.
        navView!!.blockInfos = it
        navView!!.relayoutBlocks()
        navView!!.showBlocks()
        // Creators restore from the same saved Bundle on every setupView call that has one,
        // including later emissions.
        if (savedInstanceState != null) {
            val creators: List<BlockCreator<*, *, *>> =
                    if (navView!!.navFragment != null) (navView!!.navFragment as BlocksNavFragment).blockCreators else listOf()
            for (creator in creators) {
                creator.restoreFromBundle(savedInstanceState)
            }
        }
        // Toolbar colour is applied after the blocks are shown, and only when a toolbar exists.
        toolbar?.let { setupToolbarColor(it) }
    }

    override fun addParamsToNavigationAction(actionKey: String, params: MutableMap<String, Any>) {
        super.addParamsToNavigationAction(actionKey, params)
        // Only the "send_data" action receives block inputs. A creator with a usable key must also
        // have a non-null value, or `!!` throws.
        if ("send_data" == actionKey) {
            for (creator in blockCreators) {
                val blockInputKey = creator.blockInputKey
                if (blockInputKey != null && !TextUtils.isEmpty(blockInputKey)) {
                    // When two creators share a key, the later one in the list overwrites the
                    // earlier value.
                    params[blockInputKey] = creator.blockInputValue!!
                }
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(URI_KEY, pendingImageUri)
        for (creator in blockCreators) {
            // Each creator's Bundle goes under "blocks_nav_" plus its key; for example, key
            // "email" is stored as "blocks_nav_email".
            if (TextUtils.isEmpty(creator.blockInputKey).not()) {
                outState.putBundle("blocks_nav_" + creator.blockInputKey, creator.getBundleToRestore())
            }
        }
    }

    override fun onDestroyView() {
        if (navView != null) {
            // Runs before super.onDestroyView, while the view still exists.
            navView!!.u_()
        }
        super.onDestroyView()
    }

    override fun unregisterFromChanges() {
        super.unregisterFromChanges()
        if (navView != null) {
            // Creators are only told to unregister when a view was created.
            val creators: List<BlockCreator<*, *, *>> = if (navView!!.navFragment != null) (navView!!.navFragment as BlocksNavFragment).blockCreators else listOf()
            for (creator in creators) {
                creator.unregisterFromChanges()
            }
        }
    }

    /**
     * Returns the superclass triggers unchanged.
     */
    override fun getReloadTriggers(): ReloadTriggers = super.getReloadTriggers()

    /**
     * Delegates to the NavDoc's source loader; if there is no loader, nothing happens.
     */
    override fun onReloadTriggered() = reloadBlockInfo()

    override fun onResume() {
        super.onResume()
        // Assumes onCreateView has already set navView, or the `!!` throws.
        val creators: List<BlockCreator<*, *, *>> = if (navView!!.navFragment != null) (navView!!.navFragment as BlocksNavFragment).blockCreators else listOf()
        for (creator in creators) {
            creator.onBlockVisible()
        }
    }

    override fun onPause() {
        super.onPause()
        val creators: List<BlockCreator<*, *, *>> = if (navView!!.navFragment != null) (navView!!.navFragment as BlocksNavFragment).blockCreators else listOf()
        for (creator in creators) {
            creator.onBlockHidden()
        }
    }

    private fun reloadBlockInfo() {
        navDoc!!.sourceLoader?.reload()
    }

    fun requestImageFromGallery(callback: (uri: Uri?) -> Unit) {
        imageCallback = callback
        // The permission result chains into the gallery picker, which delivers the Uri to the
        // stored callback.
        storagePermissionRequest.launch(Manifest.permission.READ_EXTERNAL_STORAGE)
    }

    fun requestCameraPermission(callback: () -> Unit) {
        cameraCallback = callback
        // The callback runs only if both CAMERA and RECORD_AUDIO are granted.
        cameraPermissionRequest.launch(
                arrayOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering the launchers stops any later results from reaching callbacks of a
        // destroyed fragment.
        storagePermissionRequest.unregister()
        pickImageRequest.unregister()
        cameraPermissionRequest.unregister()
    }

    companion object {
        /**
         * Bundle key under which pendingImageUri is saved and restored.
         */
        private const val URI_KEY = "BlocksNavFragment.pendingUri"
        val TAG = "BlocksNavFragment"
    }
}
