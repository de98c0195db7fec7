/*
 * Turns a nav doc's data source into list rows: it loads one map of row data, turns it into a
 * BaseRowInfo with RowInfoReader, and binds it into child views of a container. The data comes
 * from fixed values for the "eventslist" id, from the data source params of an Enum source, or
 * from a GET or POST request for the active event. Rows are inflated or reused by position; each
 * gets text, a badge, an image and a click listener that broadcasts the nav doc's events, and is
 * then styled from the theme. read(nav, rowRenderType) must run first, because layout inflation,
 * theming and click handling read the nav doc and render type it stores.
 */
package o

import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper

import kotlinx.coroutines.flow.Flow

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.RecyclerView
import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.node.MissingNode
import com.prirero.android.PrireRoActivity
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.helpers.CouchTyper
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.helpers.Themer
import com.prirero.android.models.DataSource
import com.prirero.android.models.NavEvent
import com.prirero.android.models.navdoc.RenderableNavDoc
import com.prirero.android.models.navdoc.RowRenderType
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo
import com.prirero.android.ui.inflaters.rowinfo.RowInfo
import com.prirero.android.utils.RenderValues
import java.util.Locale
import com.grainger.nssm2020.R

/**
 * Subclasses pick the holder type H and the row info type I; both public constructors end in the
 * private one with the helper from AppComponents.
 */
abstract class RowInflater<H : RowInflater.IconCompatParcelizer, I : BaseRowInfo> private constructor(contrastModeHelper: ContrastModeHelper) {

    /**
     * Set only by read(nav, rowRenderType) and null until then; inflating a row from it and the
     * theme lookup both depend on it.
     */
    protected var rowRenderType: RowRenderType? = null
        private set
    /**
     * Backing value for navDoc, stored by read(nav, rowRenderType); without it both load entry
     * points return without data.
     */
    private var renderableNavDoc: RenderableNavDoc? = null
    /**
     * The row's JSON, replaced by each load entry point; write() hands it to the theme lookup,
     * using a missing node when it is null.
     */
    @JvmField
    var node: JsonNode? = null
    /**
     * Starts false and is set true by both load entry points; read(holder, rowInfo) adds a click
     * listener only while it is true.
     */
    private var clickable: Boolean = false
    open val navDoc: RenderableNavDoc?
        get() = renderableNavDoc

    @Suppress("CONFLICTING_OVERLOADS")
    open class IconCompatParcelizer(rowView: View) : RecyclerView.ViewHolder(rowView) {
        @JvmField var AudioAttributesImplApi21Parcelizer: TextView? = null
        @JvmField var AudioAttributesImplApi26Parcelizer: ImageView? = null
        @JvmField var AudioAttributesImplBaseParcelizer: TextView? = null
        @JvmField var AudioAttributesCompatParcelizer: TextView? = null
        @JvmField var RemoteActionCompatParcelizer: View? = null
        @JvmField var IconCompatParcelizer: ImageView? = null
        @JvmField var write: View? = null
        @JvmField var read: ImageView? = null

        init {
            this.AudioAttributesImplBaseParcelizer = rowView.findViewById(R.id.title)
            this.AudioAttributesImplApi21Parcelizer = rowView.findViewById(R.id.subtitle)
            this.AudioAttributesImplApi26Parcelizer = rowView.findViewById(R.id.image)
            this.AudioAttributesCompatParcelizer = rowView.findViewById(R.id.badge)
            this.read = rowView.findViewById(R.id.image_arrow)
            this.IconCompatParcelizer = rowView.findViewById(R.id.backgroundImage)
            this.RemoteActionCompatParcelizer = rowView.findViewById(R.id.backgroundOverlay)
            this.write = rowView.findViewById(R.id.horizontalDivider)
        }
    }

    constructor(@Suppress("UNUSED_PARAMETER") unused: Byte) : this(AppComponents.contrastModeHelper)

    /**
     * Goes through the Byte constructor, which ignores its argument.
     */
    constructor() : this(0.toByte())

    /**
     * Loads the row data in the background and renders it into the given container,
     * or into a new vertical container when none is given.
     */
    fun AudioAttributesCompatParcelizer(node: JsonNode?, viewGroup: ViewGroup? = null): ViewGroup {
        // The container is returned at once while the rows are filled in later on
        // AppComponents.scope, so the caller may first see it empty.
        var parent: ViewGroup? = viewGroup
        // Without a given container a vertical LinearLayout is built on the application context.
        parent = parent ?: createLayout(App.get() as Context)

        // Both fields are set before the coroutine starts, so rows bound from it get a click
        // listener.
        this.node = node
        this.clickable = true

        // The coroutine quits silently when there is no nav doc or no data; a null row info from
        // RowInfoReader throws inside it because of the !!.
        AppComponents.scope.launch {
            val nav = navDoc ?: return@launch
            val data = loadRowData(nav) ?: return@launch
            // A one-item list makes the companion reuse or inflate child 0, bind it and remove any
            // further children.
            RowInflater.AudioAttributesCompatParcelizer(
                this@RowInflater, parent,
                mutableListOf(RowInfoReader<BaseRowInfo>(nav).rowInfo(data)!!)
            )
        }

        return parent
    }

    /**
     * Same loading as the container variant, but suspends and returns the row info instead of
     * rendering it; null when the nav doc or its data is missing.
     */
    suspend fun IconCompatParcelizer(jsonNode: JsonNode?): BaseRowInfo? {
        node = jsonNode
        clickable = true

        val nav = navDoc ?: return null

        val data = loadRowData(nav) ?: return null
        return RowInfoReader<BaseRowInfo>(nav).rowInfo(data)
    }

    /**
     * Loads the raw row data of the nav doc from its data source.
     */
    private suspend fun loadRowData(nav: RenderableNavDoc): Map<String, Any>? {
        // This id needs no data source and gets fixed title and img values.
        if ("eventslist" == nav.id) {
            val data = HashMap<String, String>()
            data["title"] = "section_title.other_events"
            data["img"] = "icon.spotman.all-events"
            return data
        }

        val sourceLoader = nav.sourceLoader ?: return null

        val dataSource = sourceLoader.dataSource

        // An Enum source converts its params to a map on the loader's dispatcher; without an
        // active event the flow is empty, so firstOrNull below yields null; otherwise a request is
        // built.
        val dataFlow: Flow<Map<String, Any>?>? =
            if (DataSource.Type.Enum == dataSource.sourceType) {
                val reference = object : TypeReference<Map<String, Any>>() {}
                flow<Map<String, Any>?> { emit(jacksonObjectMapper().convertValue(dataSource.params, reference)) }
                    .flowOn(sourceLoader.dispatcher)
            } else if (sourceLoader.repository.activeEventOrNull === null) {
                emptyFlow()
            } else {
                val event = sourceLoader.repository.activeEventOrNull
                        ?: throw UninitializedPropertyAccessException("lateinit property activeEvent has not been initialized")
                // Headers are rendered once and shared by both request kinds.
                val headers = sourceLoader.renderedHeaders
                val url: String

                val params: Map<String, Any>?
                val httpMethod: String =
                    when (dataSource.sourceType) {
                        DataSource.Type.URL -> {
                            // The method is uppercased, so "get" becomes "GET"; a null method
                            // becomes an empty string and reaches the "Unknown method type"
                            // exception below.
                            val method = (dataSource.method ?: "").uppercase(Locale.getDefault())
                            // base node API URL of the event, resolved reflectively
                            val apiUrl = try {
                                (nextLongValue.write(32, 0, 0.toChar()) as Class<*>)
                                    .getMethod("read", String::class.java, String::class.java)
                                    .invoke(null, event.nodeUrl, event.eid) as String?
                            } catch (e: Throwable) {
                                // Method.invoke wraps exceptions thrown by the target in
                                // InvocationTargetException; rethrowing its cause surfaces the
                                // original exception.
                                throw e.cause ?: e
                            }
                            url = apiUrl + sourceLoader.getRenderedString(dataSource.sourceUrl)
                            // URL sources send no params.
                            params = null
                            method
                        }
                        // JavaScript sources always use POST with the loader's rendered params.
                        DataSource.Type.JavaScript -> {
                            val jsPath =
                                sourceLoader.getRenderedString(dataSource.jsPath)
                            // node API script URL for the js path, resolved reflectively
                            url = try {
                                (nextLongValue.write(32, 0, 0.toChar()) as Class<*>)
                                    .getMethod("write", String::class.java, String::class.java, String::class.java)
                                    .invoke(null, event.nodeUrl, event.eid, jsPath) as String
                            } catch (e: Throwable) {
                                throw e.cause ?: e
                            }
                            params = sourceLoader.renderedParams

                            "POST"
                        }
                        else -> throw IllegalStateException(
                            "Unknown ds type for: " +
                                    sourceLoader.docId + " - " + dataSource.sourceType
                        )
                    }

                // Any method other than GET or POST throws here, before a flow exists.
                when (httpMethod) {
                    "GET" -> {
                        val repository = sourceLoader.repository
                        val reference = object : TypeReference<Map<String, Any>>() {}
                        // A null response body emits null; request or parse errors are reported by
                        // catch, which ends the flow without emitting.
                        flow<Map<String, Any>?> { emit(repository.request("GET", url, null, headers, false)?.let { jacksonObjectMapper().readValue(it, reference) }) }
                            .catch { Logger.report(it) }
                            .flowOn(repository.dispatcher)
                    }
                    "POST" -> {
                        val repository = sourceLoader.repository
                        val prireRoRequestPayload =
                            repository.buildRequestParams(params ?: emptyMap<String, Any>())
                        val reference = object : TypeReference<Map<String, Any>>() {}
                            flow<Map<String, Any>?> {
                                emit(repository.request("POST", url, prireRoRequestPayload, headers, false)?.let { jacksonObjectMapper().readValue(it, reference) })
                            }
                        .catch { Logger.report(it) }
                    }
                    else -> throw IllegalStateException("Unknown method type for: " + sourceLoader.docId)
                }
            }

        if (dataFlow == null) return null

        // catch with an empty body drops any error left in the flow, such as a failing Enum
        // conversion, and firstOrNull returns the first emission or null when nothing was emitted.
        return dataFlow.catch { }.firstOrNull()
    }

    protected open fun IconCompatParcelizer(i: Int, parent: ViewGroup): View {
        // The view is inflated with the parent's layout params but not attached; the caller adds
        // it.
        return LayoutInflater.from(parent.context).inflate(i, parent, false)
    }

    fun AudioAttributesCompatParcelizer(parent: ViewGroup): View {
        // Uses the layout of the stored render type and throws if read(nav, rowRenderType) has not
        // run.
        return IconCompatParcelizer(rowRenderType!!.resourceId, parent)
    }

    fun AudioAttributesCompatParcelizer(viewGroup: ViewGroup, i: Int): View {
        return IconCompatParcelizer(i, viewGroup)
    }

    /**
     * Do extra initialization of the holder here
     */
    @Suppress("UNCHECKED_CAST", "CONFLICTING_OVERLOADS")
    open fun IconCompatParcelizer(row: View): H {
        // The cast to H is unchecked because of erasure, so a subclass whose H is a subtype gets
        // this base holder and fails only where it is used as H, unless it overrides this.
        return RowInflater.IconCompatParcelizer(row) as H
    }

    /**
     * Bind data to it and make the row visible
     */
    open fun read(holder: H?, rowInfo: I?) {
        // Both arguments are dereferenced with !!, so a null holder or row info throws.
        setTextOrHide(rowInfo!!.title, holder!!.AudioAttributesImplBaseParcelizer)
        setTextOrHide(rowInfo.subtitle, holder.AudioAttributesImplApi21Parcelizer)

        // A badge of exactly one space shows the badge view with whatever text it already has; any
        // other value must parse as a nonzero number, shown as an integer, so "3.7" shows "3"
        // while "0", blank or a value CouchTyper.toFloat gives null for hides it.
        val badge = rowInfo.badge
        holder.AudioAttributesCompatParcelizer?.let { textView ->
            if (badge != null && " " == badge) {
                textView.visibility = View.VISIBLE
            } else {
                // Trimming with it <= ' ' strips spaces and control characters from both ends.
                val b = if (badge == null) "" else badge.trim { it <= ' ' }
                val s = if (!b.isEmpty()) {
                    val n = CouchTyper.toFloat(b)
                    if (n == null || n.toFloat() == 0f) "" else n.toInt().toString()
                } else {
                    ""
                }
                if (s.isEmpty()) {
                    // INVISIBLE rather than GONE, so the badge keeps its space in the layout.
                    textView.visibility = View.INVISIBLE
                } else {
                    textView.text = s
                    textView.visibility = View.VISIBLE
                }
            }
        }

        // Empty strings become null so the image loader only sees absent or non-empty values.
        var imgUrl: String? = rowInfo.img
        if (imgUrl != null && imgUrl.isEmpty()) {
            imgUrl = null
        }
        var imgIcon: String? = rowInfo.placeHolder
        if (imgIcon != null && imgIcon.isEmpty()) {
            imgIcon = null
        }

        RemoteActionCompatParcelizer(imgUrl, holder.AudioAttributesImplApi26Parcelizer, rowInfo, imgIcon)

        if (clickable) {
            // Row data and context are captured at bind time; a click runs every nav event spec of
            // this inflater's nav doc with that data.
            val data = rowInfo.rawData
            val context = holder.itemView.context
            holder.itemView.setOnClickListener { RowInflater.IconCompatParcelizer(this, data, context) }
        }

        holder.itemView.visibility = View.VISIBLE
    }

    /**
     * Load the feature image.
     * If you want to skip the placeholder, then do:
     * ```
     * imageView.setTag(R.id.no_placeholder, true)
     * ```
     */
    open fun RemoteActionCompatParcelizer(url: String?, imageView: ImageView?, rowInfo: I?, imgIcon: String?) {

        // With neither a URL nor a placeholder the image is cleared and its visibility left as it
        // was.
        if (TextUtils.isEmpty(url) && TextUtils.isEmpty(imgIcon)) {
            imageView?.setImageBitmap(null)
            return
        }

        if (imageView != null) {
            imageView.visibility = View.VISIBLE
            // Any non-null no_placeholder tag clears the image and returns before loading, even
            // when a URL is given.
            if (imageView.getTag(R.id.no_placeholder) != null) {
                imageView.setImageBitmap(null)
                return
            }
            GlideImageLoader.RemoteActionCompatParcelizer(url, imageView, null, null, imgIcon, false, false)
        }
    }


    /**
     * Return the data in the json node, or a missing node when none is set.
     */
    protected fun write(): JsonNode {
        // A MissingNode lets callers read paths from the row without null checks.
        return if (node == null) MissingNode.getInstance() else node!!
    }

    /**
     * get a themed row
     */
    protected open fun read(): JsonNode {
        // Combines the render type, the row node and the nav doc's override; navDoc!! throws if
        // read(nav, rowRenderType) has not run.
        val theme = themeHelper.theme
        val rowTheme = theme.getRow(rowRenderType, write(), navDoc!!.rowThemeOverride)
        return rowTheme
    }

    /**
     * Add any additional styling here
     */
    open fun IconCompatParcelizer(holder: H?, rowInfo: I?) {
        val rowTheme = read()

        // Without a render type the color map is empty, so every color argument below is null.
        val colors = if (rowRenderType == null)
            HashMap()
        else
            RowColorMapper.colorsFor(rowRenderType!!)

        Themer.applyBackground(holder!!.itemView, rowTheme, colors["background"])
        // Each optional view is styled only when the layout supplied it.
        holder.AudioAttributesImplBaseParcelizer?.let { Themer.applyTextStyle("title", it, rowTheme, colors["title"]) }
        holder.AudioAttributesImplApi21Parcelizer?.let { Themer.applyTextStyle("subtitle", it, rowTheme, colors["subtitle"]) }
        holder.AudioAttributesCompatParcelizer?.let { Themer.applyTextStyle("badge", it, rowTheme, colors["badge"]) }
        holder.read?.let { Themer.applyDisclosure("list_row", it, rowTheme) }
        holder.AudioAttributesImplApi26Parcelizer?.let { Themer.applyImageStyle("image_view", it, rowTheme) }
        holder.write?.let { Themer.applyBackground("title", it, rowTheme, colors["divider"]) }

    }

    /**
     * Get ready to render the renderable nav doc.
     */
    fun read(nav: RenderableNavDoc?, rowRenderType: RowRenderType) {
        // Stored first because navDoc, read just below, returns this field.
        renderableNavDoc = nav

        // Grid nav docs take the cell layout of the render type, others the row layout.
        if (navDoc!!.useGridLayout()) {
            rowRenderType.renderCellLayout()
        } else {
            rowRenderType.renderRowLayout()
        }
        this.rowRenderType = rowRenderType
    }

    companion object {

        /**
         * Full width, height wrapping its content, and no parent attached.
         */
        private fun createLayout(context: Context): ViewGroup {
            val list = LinearLayout(context)
            val layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
            list.orientation = LinearLayout.VERTICAL
            list.layoutParams = layoutParams
            return list
        }

        /**
         * Shows the text, capped at 150 characters per allowed line, or hides the view when empty.
         */
        private fun setTextOrHide(text: String, textView: TextView?) {
            if (textView != null) {
                var s = text
                // Empty text or a maxLines of zero or less hides the view with INVISIBLE, keeping
                // its space.
                if (!TextUtils.isEmpty(s) && textView.maxLines > 0) {
                    // maxLines 2 caps at 300 characters, so a 320-character title keeps its first
                    // 300 and ends with an ellipsis; a very large maxLines such as Int.MAX_VALUE
                    // overflows to -150, and the check below then skips truncation.
                    val maxLength = textView.maxLines * 150
                    if (maxLength > 0 && s.length > maxLength) {
                        s = s.substring(0, maxLength)
                        textView.ellipsize = TextUtils.TruncateAt.END
                    }
                    textView.text = s
                    textView.visibility = View.VISIBLE
                } else {
                    textView.visibility = View.INVISIBLE
                }
                // The content description is set even when the view is hidden, to the text after
                // any truncation.
                textView.contentDescription = s
            }
        }

        @JvmStatic
        fun IconCompatParcelizer(feature: RowInflater<*, *>, renderValues: RenderValues?, context: Context?) {
            // Runs every nav event spec of the feature's nav doc with no type filter; a missing
            // nav doc throws.
            val navDocs = feature.navDoc!!.navEventSpecs
            read(navDocs, null, renderValues, context)
        }

        /**
         * Runs the nav events as CoreFragment.executeEvents does, from a row that has no fragment
         * at hand: each is handed to the activity, which runs it on its current screen.
         */
        @JvmStatic
        fun read(navEvents: List<NavEvent>?, limitToType: NavEvent.NavEventType?, renderValues: RenderValues?, context: Context?) {
            // Falls back to the app instance when no context is given.
            val broadcaster = LocalBroadcastManager.getInstance(context ?: App.instance)
            // A null list or null entries are skipped.
            for (event in navEvents.orEmpty().filterNotNull()) {
                if (limitToType != null && event.type != limitToType) continue
                try {
                    // Each event is rendered and sent on its own; a failure is reported and the
                    // remaining events still run.
                    val target = TemplateRenderer.render(event.target, renderValues)
                    val intent = Intent(PrireRoActivity.FUNCTION_INTENT)
                    // A target that is no URI is a navigation action, taken from the values.
                    if (Uri.parse(target).scheme != null) intent.putExtra("target", target)
                    else intent.putExtra("target_object", HashMap(renderValues!!["action"] as Map<*, *>))
                    // Local broadcasts reach only receivers registered in this process.
                    broadcaster.sendBroadcast(intent)
                } catch (e: Exception) {
                    Logger.report(e, "Unable to execute nav event: ${event.target}")
                }
            }
        }

        @JvmStatic
        fun AudioAttributesCompatParcelizer(feature: RowInflater<*, *>, viewGroup: ViewGroup, featureRowInfos: List<BaseRowInfo?>) {
            // The unchecked cast lets the loop call the typed methods with base holders and row
            // infos.
            @Suppress("UNCHECKED_CAST")
            val inflater = feature as RowInflater<IconCompatParcelizer, BaseRowInfo>
            if (!featureRowInfos.isEmpty()) {
                // hide the container if the first row is not visible
                val rowInfo: RowInfo? = featureRowInfos[0]
                val paramsMap = rowInfo?.rawData
                val hidden = paramsMap != null && paramsMap["visible"] == false
                viewGroup.visibility = if (hidden) View.GONE else View.VISIBLE
            } else {
                viewGroup.visibility = View.GONE
            }

            // Row i reuses child i when it exists; otherwise a view is inflated from the render
            // type's layout and appended.
            for (i in featureRowInfos.indices) {
                val item = featureRowInfos[i]
                val child = viewGroup.getChildAt(i)

                // check for holder
                val h: IconCompatParcelizer
                if (child == null) {
                    // we need a view
                    val view = inflater.AudioAttributesCompatParcelizer(viewGroup)
                    viewGroup.addView(view)
                    h = inflater.IconCompatParcelizer(view)
                } else {
                    h = inflater.IconCompatParcelizer(child)
                    inflater.IconCompatParcelizer(h, item)
                }

                // Binding runs before styling for every row, new or reused.
                inflater.read(h, item)
                inflater.IconCompatParcelizer(h, item)
            }

            // This equals childCount minus the row count; with 5 children and 3 rows it is 2, and
            // the loop removes indices 4 and then 3, going downward so the remaining indices stay
            // valid.
            val diff = viewGroup.childCount - 1 - (featureRowInfos.size - 1)
            if (diff > 0) {
                for (i in viewGroup.childCount - 1 downTo featureRowInfos.size) {
                    viewGroup.removeViewAt(i)
                }
            }
        }

        /**
         * One theme helper is obtained when the companion is first used and shared by all
         * inflaters.
         */
        private val themeHelper = ThemeHelper.obtainInstance()

        protected const val TAG = "BaseRowInflater"
    }
}
