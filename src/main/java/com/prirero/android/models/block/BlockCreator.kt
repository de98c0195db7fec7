/*
 * Base class for a screen block that joins a BlockInfo description to a view holder and drives its
 * setup. A caller first gives it info through initInfo, then creates or attaches a view holder,
 * then calls setupBlockView, themeBlockView and registerReloadTriggers, most of which return the
 * creator for chaining. Block data is either embedded in the info or fetched by loadLazyBlockData,
 * which stores the result and notifies a listener; getBlockData serves whichever is present. A
 * reload broadcast starts the lazy load again and re-runs setup and theming once it ends.
 */
package com.prirero.android.models.block

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.core.view.AccessibilityDelegateCompat
import androidx.recyclerview.widget.RecyclerView
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.node.MissingNode
import com.grainger.nssm2020.R
import com.prirero.android.appreload.AppReloadFilter
import com.prirero.android.appreload.BaseAppReloadReceiver
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.helpers.Themer
import com.prirero.android.utils.DoNotRenderValues
import com.prirero.android.utils.ReloadTriggers
import com.prirero.android.utils.RenderValues
import java.util.Arrays
import java.util.concurrent.CountDownLatch
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import o.IconCompatParcelizer
import o.TemplateRenderer
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import com.prirero.android.appreload.receivers.SimpleAppReloadReceiver
import o.RemoteActionCompatParcelizer
import o.BlockBackgroundColors
import o.AppComponents
import o.write
import o.App
import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import o.PrireRoRepository
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch

// Fetches the lazy block data from the endpoint and emits the first parsed result.
private suspend fun FlowCollector<Any?>.emitLazyBlockData(endpoint: String, client: PrireRoRepository) {
    // The event id is part of the response lookup; with no active event, or a null id, the empty
    // fallback is passed.
    val appEventId =
        if (client.hasActiveEvent) client.activeEvent.appEIDPID.orEmpty() else ""
    // The anonymous TypeReference subclass keeps the Map<String, Any?> type arguments at runtime
    // so Jackson builds a map of that shape.
    val typeRef = object : TypeReference<Map<String, Any?>>() {}
    // first() suspends until the DAO flow gives a row with non-null raw JSON, skipping rows
    // without it, and parsing runs on the client dispatcher; only that single map is emitted.
    emit(
        client
            .database
            .prireRoDao()
            .getResponse(endpoint, 0, appEventId)
            .map { it?.rawJson }
            .filterNotNull()
            .map {
                PrireRoRepository.objectMapper
                    .readValue(it, typeRef)
            }
            .flowOn(client.dispatcher)
            .first()
    )
}

/**
 * C is the content type read by blockContent, A the actions type, H the view holder type the
 * creator builds or is given.
 */
abstract class BlockCreator<C : BlockContent, A, H : BlockCreator.BlockViewHolder> {

    /**
     * Set by initInfo, withUpdatedBlockInfo or setBlockInfoForUnitTest; most members read it with
     * !!, so it must be set before them.
     */
    private var blockInfo: BlockInfo<C, A>? = null
    /**
     * Being lateinit, it must be set by createNewBlockView or withViewHolder before any setup,
     * theming or input read.
     */
    open lateinit var viewHolder: H
    /**
     * Replaced by newRv at the start of each setupBlockView, so render values never carry over
     * from one setup to the next.
     */
    var renderValues: RenderValues = RenderValues()
        private set
    @JvmField
    protected var navThemeDirectives: JsonNode? = null
    @JvmField
    protected var elevated = false
    /*
     * Specific blocks may have delayed loading: loading isn't started until data is actually needed.
     * CountDownLatch is used here to prevent double loading
     */
    private var lazyDataLoadingLatch: CountDownLatch? = null
    /**
     * Result of the last successful lazy load; read only through the lazyBlockData getter.
     */
    private var lazyblockData: BlockData<C, A>? = null
    /**
     * Kept so unregisterFromChanges removes the same receiver that registerReloadTriggers
     * registered.
     */
    private var updateReceiver: BaseAppReloadReceiver? = null
    val themeHelper: ThemeHelper
        get() = Companion.themeHelper

    /*
     Will start loading or return if loading already in progress.
     When loading is done, will call `listener.onBlockDataLoaded()`
     */
    fun loadLazyBlockData(blockDataLoadedListener: BlockDataLoadedListener) {
        // The latch count stays at 1 from the start of a load until that load ends, so a
        // count of 1 means a load is still running and this call would double it.
        if (lazyDataLoadingLatch != null && lazyDataLoadingLatch!!.count == 1L) {
            // existing call is already in loading, so just return
            return
        }
        // A latch with count MAX_SIMULTANEOUS_DATA_LOADING (1) marks a load as running;
        // lazyBlockData also treats any latch as proof a load was started.
        lazyDataLoadingLatch = CountDownLatch(MAX_SIMULTANEOUS_DATA_LOADING)

        // On this path the latch is counted down at once, as no load runs.
        if (blockInfo!!.embeddedBlockData != null) {
            // Embedded data is used instead of loading it again
            lazyDataLoadingLatch!!.countDown()
            blockDataLoadedListener.onBlockDataLoaded()
            return
        }

        // The load runs in a coroutine on AppComponents.scope, so this method returns at once and
        // the listener is called later from that coroutine.
        AppComponents.scope.launch {
            // One value is taken from the source loader and turned into BlockData by
            // readBlockData; a missing blockInfo or loader also gives null.
            val blockData = blockInfo?.sourceLoader
                    ?.load<Any>()
                    // A failed load emits nothing
                    ?.catch { }
                    ?.firstOrNull()?.let { blockInfo!!.readBlockData(it) }

            // When the load yields null, the listener is not called, but the latch is still
            // counted down so a later load can run.
            lazyDataLoadingLatch!!.countDown()
            if (blockData != null) {
                // The null check above means initBlockData never reaches its throw from here.
                initBlockData(blockData)

                blockDataLoadedListener.onBlockDataLoaded()
            }
        }
    }


    fun initInfo(blockInfo: BlockInfo<C, A>): BlockCreator<C, A, H> {
        this.blockInfo = blockInfo
        return this
    }

    private fun initBlockData(blockData: BlockData<C, A>?): BlockCreator<*, *, *> {
        if (blockData == null) {
            throw RuntimeException("Null lazy block data for id: " + id)
        }
        this.lazyblockData = blockData
        return this
    }

    fun withNavThemeDirectives(navThemeDirectives: JsonNode?): BlockCreator<*, *, *> {
        this.navThemeDirectives = navThemeDirectives
        return this
    }

    /**
     * Embedded data wins over loaded data. If no lazy load was ever started, lazyBlockData throws
     * first; if one ran but stored nothing, the !! throws.
     */
    open fun getBlockData(): BlockData<C, A> {
        return if (blockInfo!!.embeddedBlockData != null) {
            blockInfo!!.embeddedBlockData!!
        } else {
            lazyBlockData
        }!!
    }

    private val lazyBlockData: BlockData<C, A>?
        get() {
            if (lazyDataLoadingLatch == null) {
                throw RuntimeException("Lazy data loading was never started")
            }
            return this.lazyblockData
        }

    /**
     * Throws under the same conditions as getBlockData.
     */
    val blockContent: C
        get() = getBlockData().content

    fun getBlockInfo(): BlockInfo<*, *>? {
        return blockInfo
    }

    val id: String
        get() = blockInfo!!.id

    val uiInfo: BlockInfo.UiInfo?
        get() = blockInfo?.uiInfo

    private val blockType: BlockType
        get() = blockInfo!!.blockType

    open val reloadTriggers: ReloadTriggers
        get() = if (blockInfo!!.dataSource != null) blockInfo!!.dataSource!!.reloadTriggers else ReloadTriggers()

    val blockInputKey: String?
        get() = blockInfo!!.blockInputKey

    fun interface BlockDataLoadedListener {
        fun onBlockDataLoaded()
    }

    /**
     * Wraps the block's root view; the title view is optional and found by blockTitleId, so
     * titleView is null in layouts without that id.
     */
    open class BlockViewHolder : RecyclerView.ViewHolder {

        var blockCreator: BlockCreator<*, *, *>? = null
        @JvmField
        val titleView: TextView?
        private var inputValue: Any? = null

        constructor(blockView: ViewGroup) : super(blockView) {
            titleView = blockView.findViewById(blockTitleId)
        }

        /**
         * Subclasses override this to expose the user's input; blockInputValue reads it.
         */
        open fun getInputValue(): Any? = inputValue

        private fun setBlockViewId(viewId: Int) {
            blockView.id = viewId
        }

        val blockView: ViewGroup
            get() = itemView as ViewGroup

        protected open val blockTitleId: Int
            @IdRes
            get() = R.id.block_title

        fun onViewRecycled() {
        }
    }

    @JvmOverloads
    fun createNewBlockView(blocksContainer: ViewGroup, viewId: Int, forceElevate: Boolean? = null): BlockCreator<C, A, H> {
        // Elevation order: forceElevate wins; otherwise the type's default applies, replaced by a
        // boolean "card" entry in the embedded theme. With no embedded data the !! throws inside
        // the try and the default is kept. Example: forceElevate null, type default true, theme
        // {"card": false} gives false.
        val viewType: Int = blockInfo!!.blockType.viewType
        if (forceElevate != null) {
            elevated = forceElevate
        } else {
            elevated = blockInfo!!.blockType.isDefaultElevation
            try {
                if (blockInfo!!.embeddedBlockData!!.blockTheme.has("card")) {
                    elevated = blockInfo!!.embeddedBlockData!!.blockTheme["card"].asBoolean()
                }
            } catch (ex: Exception) {
                //Do nothing
            }
        }

        // The holder comes from the type's factory and is cast unchecked to H.
        val blockViewHolder = BlockType.fromViewType(viewType).createBlockViewHolder(blocksContainer, elevated)
        viewHolder = blockViewHolder as H
        viewHolder.blockView.id = viewId
        return this
    }

    open fun adjustViewHeight(): BlockCreator<C, A, H> {
        // The layout params must be MarginLayoutParams, or this cast throws.
        val params = viewHolder.blockView.layoutParams as (ViewGroup.MarginLayoutParams)

        val paddingBase = viewHolder.blockView.context.resources.getDimension(R.dimen.block_margin).toInt()
        // Banner images only change the bottom margin to half the base; other blocks get the full
        // base on the sides and half above and below.
        if (blockType === BlockType.BANNER_IMAGE) {
            params.bottomMargin = paddingBase / 2
        } else {
            params.setMargins(paddingBase, paddingBase / 2, paddingBase, paddingBase / 2)
        }

        if (viewHeight != BlockInfo.UiInfo.Height.SINGLE) { // no need for changes when single height
            // Each extra height multiple adds one gap of two half margins. With a base of 16px, a
            // height of 100px and a multiplier of 2: 100 * 2 = 200, plus 8 * 2 * 1 = 16, giving
            // 216px.
            val multiplier = viewHeight.heightMultiplier
            params.height = params.height * multiplier
            params.height = params.height + (paddingBase / 2) * 2 * (multiplier - 1)
        }

        return this
    }

    protected val viewHeight: BlockInfo.UiInfo.Height
        get() = blockInfo?.uiInfo?.height ?: BlockInfo.UiInfo.Height.SINGLE

    protected fun optionalRender(templateToRenderWithDsResult: String): String {
        // Rendering is skipped only when a data source exists and says not to render; without a
        // data source the template is rendered.
        return if (blockInfo!!.dataSource?.shouldRenderResponse() == false) {
            templateToRenderWithDsResult
        } else {
            obligatoryRender(templateToRenderWithDsResult)
        }
    }

    private fun obligatoryRender(templateToRenderWithDsResult: String): String {
        return TemplateRenderer.render(templateToRenderWithDsResult, renderValues)
    }

    fun reSetupBlockView(): BlockCreator<C, A, H> {
        return setupBlockView()
    }

    /**
     * newRv must run first so the title render uses values matching the current data source;
     * setupActions runs after the title is set.
     */
    open fun setupBlockView(): BlockCreator<C, A, H> {
        newRv()
        val titleView = viewHolder.titleView
        if (titleView != null) {
            titleView.text = optionalRender(blockContent.titleText)
        }
        setupActions()
        return this
    }

    protected abstract fun setupActions(): BlockCreator<C, A, H>

    /**
     * The title is styled only when the holder has a title view; both calls use the type's
     * fallback colors from BlockBackgroundColors.
     */
    open fun themeBlockView(): BlockCreator<C, A, H> {
        val directives = getBlockDirectives()
        viewHolder.titleView?.let { Themer.applyTextStyle(
                "title",
                it,
                directives,
                BlockBackgroundColors.backgroundColorsFor(blockType)["title"]) }

        Themer.applyBackground(
                viewHolder.blockView,
                directives,
                BlockBackgroundColors.backgroundColorsFor(blockType)["background"])

        return this
    }

    open fun reThemeBlockView(): BlockCreator<C, A, H> {
        themeBlockView()
        return this
    }

    val blockInputValue: Any?
        get() = viewHolder.getInputValue()

    fun registerReloadTriggers(): BlockCreator<C, A, H> {
        // The receiver's filter is built from reloadTriggers, so it only reacts to the triggers of
        // this block's data source.
        updateReceiver = blockReloadReceiver
        LocalBroadcastManager.getInstance(App.get())
                .registerReceiver(updateReceiver!!, AppReloadFilter(reloadTriggers))
        return this
    }

    protected open val blockReloadReceiver: BaseAppReloadReceiver
        get() = object : SimpleAppReloadReceiver() {
            override fun onReloadTriggered() {
                this@BlockCreator.onReloadTriggered()
            }
        }

    fun withViewHolder(viewHolder: H): BlockCreator<C, A, H> {
        this.viewHolder = viewHolder
        return this
    }

    open fun unregisterFromChanges() {
        val updateReceiver = this.updateReceiver
        if (updateReceiver != null) {
            LocalBroadcastManager.getInstance(App.get())
                    .unregisterReceiver(updateReceiver)
        }
    }

    open fun onReloadTriggered() {
        // With embedded data the listener runs at once; otherwise setup and theming re-run only
        // after a successful load.
        loadLazyBlockData(object : BlockDataLoadedListener {
            override fun onBlockDataLoaded() {
                reSetupBlockView()
                themeBlockView()
            }
        })
    }

    protected fun getBlockDirectives(): JsonNode {
        // Combines the type's theme with the nav directives and the block's own theme overrides.
        return themeHelper.theme.getBlock(blockType, navThemeDirectives, blockThemeOverrideDirectives)
    }

    fun isFromBlockInfo(blockInfo: BlockInfo<*, *>): Boolean {
        // Compares with equals, not identity, so an equal but separate BlockInfo also matches.
        return this.blockInfo == blockInfo
    }

    fun withUpdatedBlockInfo(blockInfo: BlockInfo<C, A>): BlockCreator<C, A, H> {
        return initInfo(blockInfo)
    }

    fun withNewViewId(@IdRes viewId: Int): BlockCreator<C, A, H> {
        viewHolder.blockView.id = viewId
        return this
    }

    fun newRv() {
        // Only an explicit "do not render" from the data source switches to DoNotRenderValues; no
        // data source means fresh RenderValues.
        if (blockInfo!!.dataSource?.shouldRenderResponse() == false) {
            renderValues = DoNotRenderValues.values
        } else {
            renderValues = RenderValues()
        }
    }

    fun validate() {
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Equality needs the same runtime class plus equal info, content and actions; content and
        // actions call getBlockData, so comparing blocks whose data isn't ready throws.
        if (other == null || javaClass != other.javaClass) return false
        val that = other as BlockCreator<*, *, *>

        return blockInfo == that.blockInfo &&
                this.blockContent == that.blockContent &&
                this.actions == that.actions
    }

    override fun hashCode(): Int {
        // Hashes the same three values that equals compares, keeping the two consistent.
        return Arrays.hashCode(arrayOf(blockInfo, this.blockContent, this.actions))
    }

    val actions: A
        get() = getBlockData().actions

    private val blockThemeOverrideDirectives: JsonNode
        get() {
            // Without a block theme a MissingNode is returned, so the lookup always gets a
            // non-null node.
            return if (getBlockData().blockTheme != null)
                getBlockData().blockTheme
            else
                MissingNode.getInstance()
        }

    open fun onBlockHidden() {
    }

    open fun onBlockVisible() {
    }

    // Default implementation is intentionally empty
    open fun removeBlockClickFeedback() {
    }

    protected open val isSingleHeightBlock: Boolean
        get() {
            // Compares the measured height exactly with the single-height dimension; before layout
            // the height is 0 and this is false.
            val singleHeightFloat = viewHolder.blockView.context.resources.getDimension(R.dimen.block_single_height)
            return viewHolder.blockView.height.toFloat() == singleHeightFloat
        }


    fun setBlockInfoForUnitTest(blockInfo: BlockInfo<C, A>) {
        this.blockInfo = blockInfo
    }

    open fun getBundleToRestore(): Bundle? = null

    open fun restoreFromBundle(bundle: Bundle) {
    }

    companion object {

        @JvmField
        protected val TAG = "BlockCreator"

        /**
         * Matches the count == 1 check in loadLazyBlockData that detects a running load.
         */
        private const val MAX_SIMULTANEOUS_DATA_LOADING = 1

        // Adds a click action to the accessibility node of a block
        @JvmField
        protected var accessibilityClickDelegate: AccessibilityDelegateCompat = object : AccessibilityDelegateCompat() {
            override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
                super.onInitializeAccessibilityNodeInfo(host, info)
                info.addAction(AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_CLICK)
            }
        }

        /**
         * One helper is shared by every creator through the themeHelper property.
         */
        protected val themeHelper = ThemeHelper.obtainInstance()
    }
}
