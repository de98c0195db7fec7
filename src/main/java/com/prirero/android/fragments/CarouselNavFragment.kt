/*
 * Shows a paged carousel of slides, each slide a string-keyed map, loaded through the nav
 * document's source loader. onCreateView inflates the pager layout and wraps it in
 * CarouselFragmentView. It then either redisplays slides already held in mData or builds a flow
 * for them: an Enum source is converted in memory, while JavaScript and URL sources read a cached
 * GET or POST response from the local DAO and fire a network request when collection starts.
 * Results reach displaySlides through LiveData bound to the view lifecycle. displaySlides stores
 * them, refreshes the adapter and opens mPagerPosition, which survives recreation through the
 * saved-state bundle.
 */
package com.prirero.android.fragments

import kotlinx.coroutines.flow.flow

import kotlinx.coroutines.flow.Flow

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.ExpandableListView
import com.grainger.nssm2020.R
import com.prirero.android.models.DataSource
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.utils.ObjectMapperFactory
import java.util.Locale
import kotlinx.coroutines.flow.*
import androidx.lifecycle.asLiveData
import o.Logger
import o.CarouselFragmentView
import com.prirero.android.models.ds.LoadTokenFlow
import o.OnEachFlow
import o.nextLongValue

class CarouselNavFragment : NavFragment<NavDoc, CarouselFragmentView>() {
    /**
     * Slides last given to displaySlides; while non-null, onCreateView shows them again instead of
     * building a new load.
     */
    protected var mData: List<Map<String, Any>>? = null
    /**
     * Page that displaySlides opens; changed only by setPosition and by restoring saved state.
     */
    protected var mPagerPosition: Int = 0

    override fun onSaveInstanceState(outState: Bundle) {
        // The "pager_position" key must match the one read back in onCreate.
        outState.putInt("pager_position", mPagerPosition)
        super.onSaveInstanceState(outState)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (savedInstanceState != null) {
            // Restored before onCreateView runs, so the first displaySlides opens on the saved
            // page; getInt gives 0 when the key is absent.
            mPagerPosition = savedInstanceState.getInt("pager_position")
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start; view!! throws if onCreateView returned no view.
        view!!.tag = WITH_PAGER_TAG
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val inflatedView = inflateFragmentView(inflater, container, R.layout.fragment_nav_type_pager)
        // navView is set before any loading so displaySlides and the flow callbacks below can
        // reach it.
        navView = CarouselFragmentView(this, navDoc, inflatedView)
        val data = mData
        if (data == null) {
            // Invoked only when no slides are held, before a load is built.
            navView!!.AudioAttributesCompatParcelizer()

            // Without a source loader nothing is loaded and the inflated view is returned without
            // slides.
            val loader = navDoc!!.sourceLoader ?: return navView!!.`MediaSessionCompat$ResultReceiverWrapper`()
            // Every branch below yields a flow or throws: Enum sources decode the loader's inline
            // source, and other types need an active event.
            val responseFlow: Flow<List<Map<String, Any>>>? =
                if (DataSource.Type.Enum == loader.dataSource.sourceType) {
                    flowOn(
                        flow<List<Map<String, Any>>> {
                            // Maps the already-parsed inline source into slide maps via the type
                            // token, with no request, on the loader's dispatcher.
                            emit(ObjectMapperFactory.getMapper().convertValue(loader.dataSource.source, CarouselNavFragmentSlidesTypeReference()))
                        },
                        loader.dispatcher
                    )
                } else with(loader) {
                    val event = repository.activeEventOrNull
                    if (event == null) {
                        // With no active event nothing is emitted, so no slides are shown.
                        emptyFlow()
                    } else {
                        val headers = renderedHeaders
                        val method: String
                        val url: String
                        val params: Map<String, Any>?
                        when (dataSource.sourceType) {
                            DataSource.Type.JavaScript -> {
                                val nodeUrl = event.nodeUrl
                                val eid = event.eid
                                val jsPath = getRenderedString(dataSource.jsPath)
                                // script URL on the event's node, resolved through reflection
                                url = try {
                                    (nextLongValue.write((ViewConfiguration.getLongPressTimeout() shr 16) + 32,
                                        Gravity.getAbsoluteGravity(0, 0),
                                        TextUtils.indexOf("", "", 0).toChar()) as Class<*>)
                                        .getMethod("write", String::class.java, String::class.java, String::class.java)
                                        .invoke(null, nodeUrl, eid, jsPath) as String
                                } catch (e: Throwable) {
                                    // Method.invoke wraps failures in InvocationTargetException;
                                    // rethrowing the cause surfaces the invoked method's own
                                    // exception.
                                    throw e.cause ?: e
                                }
                                params = renderedParams
                                // JavaScript sources are always POSTed with the loader's rendered
                                // params.
                                method = "POST"
                            }
                            DataSource.Type.URL -> {
                                // For example "get" becomes "GET"; a null method becomes "" and
                                // hits the unknown-method throw below.
                                method = dataSource.method.orEmpty().uppercase(Locale.getDefault())
                                val nodeUrl = event.nodeUrl
                                val eid = event.eid
                                // base URL on the event's node, resolved through reflection
                                val baseUrl = try {
                                    (nextLongValue.write(32 - TextUtils.getCapsMode("", 0, 0),
                                        ExpandableListView.getPackedPositionGroup(0L),
                                        Color.alpha(0).toChar()) as Class<*>)
                                        .getMethod("read", String::class.java, String::class.java)
                                        .invoke(null, nodeUrl, eid) as String?
                                } catch (e: Throwable) {
                                    throw e.cause ?: e
                                }
                                // The request URL is the returned base followed by the rendered
                                // source path.
                                url = baseUrl + getRenderedString(dataSource.sourceUrl)
                                // URL sources send no params, so a POST among them builds its body
                                // from an empty map.
                                params = null
                            }
                            else -> throw IllegalStateException("Unknown ds type for: ${docId} - ${dataSource.sourceType}")
                        }
                        when (method) {
                            "GET" -> {
                                // Re-reads the active event and uses "" as the cache key part if
                                // it is gone by now.
                                val appEIDPID = repository.activeEventOrNull?.appEIDPID ?: ""
                                // GET responses are cached under hash 0; distinctUntilChanged
                                // stops an identical cached string from being parsed and shown
                                // twice.
                                val cachedResponse = (
                                    repository.database.prireRoDao()
                                        .getResponse(url, 0, appEIDPID)).distinctUntilChanged()
                                val slidesFlow = flowOn(
                                    CarouselNavFragmentGetResponseFlow(LoadTokenFlow(cachedResponse),
                                        CarouselNavFragmentSlidesTypeReference()),
                                    repository.dispatcher
                                )
                                // The request starts each time the flow is collected, before
                                // cached rows are read; a failure is only reported, and the cache
                                // is still collected.
                                slidesFlow.onStart<List<Map<String, Any>>> {
                                    try {
                                        repository.request("GET", url, headers = headers, useCache = true)
                                    } catch (e: Exception) {
                                        Logger.report(e)
                                    }
                                }
                            }
                            "POST" -> {
                                // The hash of the built body sits in the cache key next to the
                                // URL, where GET uses 0.
                                val postData = repository.buildRequestParams(params ?: emptyMap<String, Any>())
                                val postDataHash = postData.hashCode()
                                val appEIDPID = repository.activeEventOrNull?.appEIDPID ?: ""
                                val cachedResponse = (
                                    repository.database.prireRoDao()
                                        .getResponse(url, postDataHash, appEIDPID)).distinctUntilChanged()
                                val slidesFlow = flowOn(
                                    CarouselNavFragmentPostResponseFlow(LoadTokenFlow(cachedResponse),
                                        CarouselNavFragmentSlidesTypeReference()),
                                    repository.dispatcher
                                )
                                slidesFlow.onStart<List<Map<String, Any>>> {
                                    try {
                                        // Passes the built body, the rendered headers and true for
                                        // useCache, in that order.
                                        repository.request("POST", url, postData, headers, true)
                                    } catch (e: Exception) {
                                        Logger.report(e)
                                    }
                                }
                            }
                            else -> throw IllegalStateException("Unknown method type for: ${docId}")
                        }
                    }
                }

            if (responseFlow != null) {
                // Every emitted list also sets navView's RatingCompat view to GONE; a null
                // anywhere in that chain skips it.
                val shownFlow = OnEachFlow(responseFlow) { _: List<Map<String, Any>> ->
                    navView?.`MediaBrowserCompat$MediaItem`()?.RatingCompat?.visibility = View.GONE
                }
                // Load or parse errors are reported and end the flow, so slides already shown stay
                // in place.
                val safeFlow = shownFlow.catch { error: Throwable ->
                    Logger.report(error)
                }
                // Bound to viewLifecycleOwner, so delivery stops once this view is destroyed, and
                // each new view registers its own observer.
                safeFlow.asLiveData().observe(viewLifecycleOwner) { slides ->
                    displaySlides(slides)
                }
            }

        } else {
            // Slides already held are shown with no new load.
            displaySlides(data)
        }

        return navView!!.`MediaSessionCompat$ResultReceiverWrapper`()
    }

    override fun onReloadTriggered() {
        // Does nothing when the document has no source loader.
        navDoc!!.sourceLoader?.reload()
    }

    /**
     * Stores the slides, null included, hands them to the adapter, and opens mPagerPosition rather
     * than the page currently visible.
     */
    protected fun displaySlides(slidesData: List<Map<String, Any>>?) {
        mData = slidesData
        val pagerView = navView!!
        val position = mPagerPosition
        val adapter = pagerView.adapter
        adapter.pages = slidesData
        adapter.notifyDataSetChanged()
        // Unless setPosition ran, each new data set opens at the restored index, for example page
        // 2 after rotation.
        pagerView.showPage(position)
    }

    /**
     * Only records the index; the pager moves on the next displaySlides, and the index is saved
     * with the instance state.
     */
    fun setPosition(position: Int) {
        mPagerPosition = position
    }

    companion object {
        const val WITH_PAGER_TAG = "with_pager"
    }
}

/**
 * Runs the given flow's upstream on the dispatcher, so decoding and cache reads stay off the
 * collector's thread.
 */
private fun <T> flowOn(flow: Flow<T>, dispatcher: kotlinx.coroutines.CoroutineDispatcher): Flow<T> = flow.flowOn(dispatcher)
