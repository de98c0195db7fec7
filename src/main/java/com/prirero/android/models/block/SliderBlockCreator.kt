/*
 * Builds a slider block whose pages are nested blocks, listed either inline in the block's data
 * source or fetched from a remote endpoint. setupBlockView binds a reused pager adapter and page
 * indicator right away, then launches a coroutine that resolves the page list, turns it into
 * nested block creators, sizes the indicator and starts or stops auto-scrolling. For remote
 * sources a failed request falls back to a response stored in the local database under the same
 * url, body hash and event key. The view holder must be set before setupBlockView runs, because it
 * is dereferenced with !! both before and after the asynchronous load.
 */
package com.prirero.android.models.block

import o.Logger
import android.view.View
import android.view.ViewGroup
import com.fasterxml.jackson.core.type.TypeReference
import com.grainger.nssm2020.R
import com.prirero.android.adapters.listviews.SliderBlockAdapter
import com.prirero.android.helpers.CouchTyper
import com.prirero.android.helpers.Themer
import com.prirero.android.models.DataSource
import com.prirero.android.models.ds.SourceLoader
import o._writeCustomStringSegment2 as AutoScrollViewPager
import com.prirero.android.utils.ObjectMapperFactory
import com.prirero.android.utils.UrlHelper
import o.AppComponents
import com.viewpagerindicator.CirclePageIndicator
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch

class SliderBlockCreator : ContainerBlockCreator<SliderContent, SliderBlockCreator.SliderBlockViewHolder>() {

    /**
     * The cast throws ClassCastException if this creator was given block data of any other type.
     */
    override fun getBlockData(): SliderBlockData =
        super.getBlockData() as SliderBlockData

    /**
     * Read from the block data on each access, so it follows whatever data the creator currently
     * holds.
     */
    val pageBlocksSourceLoader: SourceLoader?
        get() = getBlockData().sourceLoader

    val sliderConfig: SliderConfig?
        get() = getBlockData().sliderConfig

    /**
     * Kept across setupBlockView calls so that a rebound view reuses one adapter instead of
     * creating a new one each time.
     */
    private var sliderBlockAdapter: SliderBlockAdapter? = null

    override fun setupBlockView(): SliderBlockCreator {
        super.setupBlockView()

        if (sliderBlockAdapter == null) {
            sliderBlockAdapter = SliderBlockAdapter()
        } else {
            // Clearing the old page creators means a rebound view shows no stale pages while the
            // new list loads.
            sliderBlockAdapter!!.setBlockCreators(emptyList())
        }

        viewHolder!!.apply {
            viewPager.adapter = sliderBlockAdapter
            pageIndicator.setViewPager(viewPager)
        }

        // Runs after setupBlockView has returned, so the pages and auto-scroll state appear later.
        AppComponents.scope.launch {
            // With no loader the adapter stays empty and nothing else in this coroutine runs.
            val pageBlocksSource = pageBlocksSourceLoader ?: return@launch
            // The anonymous subclass keeps the generic element type so that Jackson can build a
            // list of BlockInfo.
            val typeRef = object : TypeReference<List<BlockInfo<*, *>>>() {}
            // Lazy, so the source type is inspected and the request flow built only when it is
            // first read, at the firstOrNull call below.
            val flow: Flow<List<BlockInfo<*, *>>?> by lazy {
                when (pageBlocksSource.dataSource.sourceType) {
                    // The page list sits in the data source itself and is only converted, on the
                    // loader's dispatcher.
                    DataSource.Type.Enum -> {
                        flow<List<BlockInfo<*, *>>?> {
                            emit(
                                    ObjectMapperFactory.getMapper().convertValue(pageBlocksSource.dataSource.source,
                                                                                   typeRef)
                            )
                        }.flowOn(pageBlocksSource.dispatcher)
                    }

                    else -> {
                        // Without an active event the flow is empty, firstOrNull yields null and
                        // the slider is left empty.
                        if (pageBlocksSource.repository.hasActiveEvent) {
                            val repository = pageBlocksSource.repository
                            val evt = repository.activeEvent
                            val headers = pageBlocksSource.renderedHeaders

                            val method: String
                            val url: String
                            val params: Map<String, Any?>?
                            when (pageBlocksSource.dataSource.sourceType) {
                                // A script source is always called with POST, sending the rendered
                                // params to the event's app-script url.
                                DataSource.Type.JavaScript -> {
                                    url = UrlHelper.getNodeApiAppScriptUrl(
                                            evt.nodeUrl,
                                            evt.eid,
                                            pageBlocksSource.getRenderedString(pageBlocksSource.dataSource.jsPath)
                                    )
                                    params = pageBlocksSource.renderedParams
                                    method = "POST"
                                }
                                DataSource.Type.URL -> {
                                    // A missing method becomes an empty string, which matches
                                    // neither GET nor POST and reaches the unknown-method error;
                                    // that error is raised while the lazy flow is built, before
                                    // the catch at the firstOrNull call applies.
                                    method = (pageBlocksSource.dataSource.method ?: "").uppercase()
                                    url = UrlHelper.getNodeApiUrl(evt.nodeUrl, evt.eid) +
                                            pageBlocksSource.getRenderedString(pageBlocksSource.dataSource.sourceUrl)
                                    params = null
                                }
                                else -> error("Unknown ds type for: ${pageBlocksSource.docId} - ${pageBlocksSource.dataSource.sourceType}")
                            }

                            when (method) {
                                "GET" -> {
                                    // The request skips the cache; on any failure the catch emits
                                    // the first stored json for this url with hash 0, or null when
                                    // nothing is stored.
                                    flow<List<BlockInfo<*, *>>?> {
                                        emit(
                                                ObjectMapperFactory.getMapper().convertValue(
                                                        repository.request("GET", url, headers = headers,
                                                                           useCache = false),
                                                        typeRef)
                                        )
                                    }.catch {
                                        // Falls back to the cached response of this request
                                        val eidPid = if (repository.hasActiveEvent) repository.activeEvent.appEIDPID
                                        else ""
                                        emit(
                                                repository.database.prireRoDao()
                                                        .getResponse(url, 0, eidPid)
                                                        .distinctUntilChanged()
                                                        .mapNotNull { it?.rawJson }
                                                        .map { ObjectMapperFactory.getMapper().readValue(it, typeRef) }
                                                        .flowOn(repository.dispatcher)
                                                        .firstOrNull()
                                        )
                                    }.flowOn(repository.dispatcher)
                                }
                                "POST" -> {
                                    // The body is built once, outside the flow, so the fallback
                                    // can hash the very body that was sent and look up its cached
                                    // response by that hash.
                                    val body = repository.buildRequestParams(params ?: emptyMap<String, Any>())
                                    flow<List<BlockInfo<*, *>>?> {
                                        emit(
                                                ObjectMapperFactory.getMapper().convertValue(
                                                        repository.request("POST", url, body, headers, false),
                                                        typeRef)
                                        )
                                    }.catch {
                                        // Falls back to the cached response of this request
                                        val bodyHash = body.hashCode()
                                        val eidPid = if (repository.hasActiveEvent) repository.activeEvent.appEIDPID
                                        else ""
                                        // Emits null when no cached row has raw json, so the
                                        // slider stays empty rather than failing.
                                        emit(
                                                repository.database.prireRoDao()
                                                        .getResponse(url, bodyHash, eidPid)
                                                        .distinctUntilChanged()
                                                        .mapNotNull { it?.rawJson }
                                                        .map { ObjectMapperFactory.getMapper().readValue(it, typeRef) }
                                                        .flowOn(repository.dispatcher)
                                                        .firstOrNull()
                                        )
                                    }
                                }
                                else -> error("Unknown method type for: ${pageBlocksSource.docId}")
                            }

                        } else {
                            emptyFlow()
                        }
                    }
                }
            }

            // Any error, including one thrown by a fallback, is reported and ends the flow without
            // a value, giving null; only the first emission is used.
            val blockInfos = flow.catch { Logger.report(it) }
                .firstOrNull()
            if (blockInfos != null) {
                val nestedBlockCreators = buildNestedBlockCreators(blockInfos, viewHolder!!.viewPager)
                // One less than the page count keeps every page alive off screen, e.g. 4 pages
                // give a limit of 3.
                viewHolder!!.viewPager.offscreenPageLimit = nestedBlockCreators.size - 1

                // An indicator already GONE stays hidden; otherwise it is shown only when there
                // are two or more pages.
                if (viewHolder!!.pageIndicator.visibility == View.GONE || nestedBlockCreators.size <= 1) {
                    viewHolder!!.pageIndicator.visibility = View.GONE
                } else if (viewHolder!!.pageIndicator.visibility != View.VISIBLE) {
                    viewHolder!!.pageIndicator.visibility = View.VISIBLE
                }

                // Width is pages × radius × 3 plus horizontal padding, e.g. 4 pages, radius 5 and
                // padding 10 on each side give 4×5×3+20 = 80.
                viewHolder!!.pageIndicator.layoutParams.width = CouchTyper.toInt(
                    nestedBlockCreators.size.toFloat() * viewHolder!!.pageIndicator.radius * 3 + viewHolder!!
                        .pageIndicator
                        .paddingRight + viewHolder!!.pageIndicator.paddingLeft, 0)
                // The creators are replaced first, then the pager is notified, so it reads the new
                // page count.
                sliderBlockAdapter!!.setBlockCreators(nestedBlockCreators)
                sliderBlockAdapter!!.notifyDataSetChanged()

                // Auto-scroll runs only when the config gives an interval; otherwise it is
                // stopped, so a rebound view does not keep a previous interval's scrolling.
                if (sliderConfig != null && sliderConfig!!.autoSlidingMillis != null) {
                    val sliderAutoSlidingMillis = sliderConfig!!.autoSlidingMillis
                    viewHolder!!.viewPager.setInterval(sliderAutoSlidingMillis!!)
                    viewHolder!!.viewPager.startAutoScroll()
                } else {
                    viewHolder!!.viewPager.stopAutoScroll()
                }
            }
        }
        return this
    }


    /**
     * Applies the block background and indicator colors from the block directives, using
     * "page_control" as the indicator key.
     */
    override fun themeBlockView(): SliderBlockCreator {
        val directives = getBlockDirectives()
        Themer.applyBackground(viewHolder!!.blockView, directives, null)
        Themer.applyIndicatorColors("page_control", viewHolder!!.pageIndicator, directives)
        return this
    }

    /**
     * Looks up the pager and indicator by id; the casts fail if the layout lacks these ids or
     * holds other view types there.
     */
    class SliderBlockViewHolder(blockView: ViewGroup) : BlockViewHolder(blockView!!) {
        val viewPager: AutoScrollViewPager
        val pageIndicator: CirclePageIndicator

        init {
            viewPager = blockView.findViewById<View>(R.id.block_pager) as AutoScrollViewPager
            pageIndicator = blockView.findViewById<View>(R.id.block_page_indicator) as CirclePageIndicator
        }
    }
}
