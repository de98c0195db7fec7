/*
 * Holds BaseRowInfo rows for a list and renders each one through the inflater of its nav document,
 * using theme directives from ThemeHelper. Rows arrive through addAll, which keeps the processed
 * full list in originalValues and shows all of it. Subclasses show a subset through addAllToShow
 * while originalValues stays intact for later filtering. Automatic change notification is turned
 * off at construction and again after each notifyDataSetChanged, so callers must notify explicitly
 * after changing rows.
 */
package com.prirero.android.adapters.listviews

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.node.MissingNode
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.models.navdoc.RenderableNavDoc
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo
import o.RowInflater

@Suppress("unused")
open class BaseModelAdapter<ND : RenderableNavDoc> : ArrayAdapter<BaseRowInfo> {

    @JvmField
    protected var originalValues: MutableList<BaseRowInfo> = mutableListOf()
    protected var filteringFinishedListener: FilteringFinishedListener? = null
    protected lateinit var navDocument: ND

    private constructor(context: Context, resource: Int, textViewResourceId: Int)
            : super(context, resource, textViewResourceId)

    private constructor(context: Context, resource: Int, arrayList: Array<BaseRowInfo>)
            : super(context, resource, 0, arrayList)

    private constructor(context: Context, arrayList: List<Any>)
            : super(context, 0)

    constructor(filteringFinishedListener: FilteringFinishedListener?, context: Context, navDocument: ND) : super(context, 0) {
        this.filteringFinishedListener = filteringFinishedListener
        this.navDocument = navDocument
        // Keeps add, addAll and clear from notifying the list on each call; see
        // notifyDataSetChanged.
        setNotifyOnChange(false)
    }

    constructor(context: Context, navDocument: ND) : this(null, context, navDocument)

    constructor(filteringFinishedListener: FilteringFinishedListener?, context: Context, navDocument: ND, arrayList: List<BaseRowInfo>) : this(filteringFinishedListener, context, navDocument) {
        addAll(arrayList)
    }

    constructor(context: Context, navDocument: ND, arrayList: List<BaseRowInfo>) : this(null, context, navDocument, arrayList)

    override fun addAll(collection: Collection<BaseRowInfo>) {
        // originalValues is replaced with the processed copy, while the shown list is appended to
        // with the same rows.
        originalValues = processIncomingValues(collection)
        super.addAll(originalValues)
    }

    protected open fun processIncomingValues(collection: Collection<BaseRowInfo>): MutableList<BaseRowInfo> {
        return ArrayList(collection)
    }

    protected open fun addAllToShow(filteredValues: List<BaseRowInfo>) {
        super.addAll(filteredValues)
    }

    /**
     * Ids are the row positions, so they change whenever rows are filtered or reordered.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getViewTypeCount(): Int {
        return 2
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val rowInfo = getItem(position) as BaseRowInfo
        val clonedView: View
        val holder: RowInflater.IconCompatParcelizer

        @Suppress("UNCHECKED_CAST")
        val inflater = navDocument.inflater

        val navThemeDirectives = getNavThemeDirectives()

        // Overrides are not re-applied to a recycled row when the nav doc has no row theme override
        var reusedWithoutRowThemeOverride = false

        // A new row is inflated with the theme directives already set on the inflater, and its
        // holder is kept in the view tag; a recycled view must carry such a holder, or the cast
        // below fails.
        if (convertView == null) {
            inflater.node = navThemeDirectives
            clonedView = inflater.AudioAttributesCompatParcelizer(parent)
            holder = inflater.IconCompatParcelizer(clonedView)
            clonedView.tag = holder
        } else {
            // An identity comparison with the MissingNode singleton detects a nav doc that has no
            // row theme override.
            if (getNavDoc().rowThemeOverride === MissingNode.getInstance()) {
                reusedWithoutRowThemeOverride = true
            }
            clonedView = convertView
            holder = convertView.tag as RowInflater.IconCompatParcelizer
        }

        // Init inflater
        inflater.node = navThemeDirectives
        inflater.read(holder, rowInfo)

        if (!reusedWithoutRowThemeOverride) {
            // Runs for each freshly inflated row, and for a recycled row only when the nav doc has
            // a row theme override.
            inflater.IconCompatParcelizer(holder, rowInfo)
        }

        return clonedView
    }

    protected open fun getNavThemeDirectives(): JsonNode {
        return ThemeHelper.instanceSync.theme.getNav(getNavDoc())
    }

    /**
     * Clears both the original values and the values currently shown.
     */
    open fun destroy() {
        originalValues.clear()
        clear()
    }

    override fun notifyDataSetChanged() {
        super.notifyDataSetChanged()
        // ArrayAdapter turns automatic notification back on inside notifyDataSetChanged, so it is
        // switched off again here.
        setNotifyOnChange(false)
    }

    open fun getOriginalValues(): List<BaseRowInfo> {
        // Returns the field itself, so changes the caller makes to it show up in later filtering.
        return originalValues
    }

    protected open fun getNavDoc(): ND {
        return navDocument
    }

    companion object {

        protected val TAG = "BaseModelAdapter"
    }
}
