/*
 * Builds a horizontal row of tappable text filters, one per FilterType, and keeps one of them in
 * the selected state. Every constructor calls setup. setup creates the views, each tagged with its
 * FilterType, hides the TESTING view and selects ALL. One shared click listener reads the tapped
 * view's tag and stores it in selectedFilter. updateSelection then restyles the views through
 * their state-based colors and backgrounds, and the registered OnFilterSelectedListener is told.
 * The nested SynchronizedWrapper is a separate breadcrumb source that queues handlers on a shared
 * state object.
 */
package com.prirero.android.eventlist.view

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.StateListDrawable
import android.util.AttributeSet
import android.util.StateSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.grainger.nssm2020.R
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.models.EventTheme
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbHandler
import com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbSource
import com.google.firebase.crashlytics.internal.breadcrumbs.DisabledBreadcrumbSource
import o.DeferredAnalyticsState
import o.AppComponents

class EventListFilterLayout : LinearLayout {

    /**
     * Holds the filter views in insertion order. It is null until addFilters runs, and both
     * addFilterView and updateSelection dereference it with !!, so addFilters must run first.
     */
    private var filterViews: ArrayList<TextView>? = null
    /**
     * A single listener instance is shared by all filter views; only the view's tag tells it which
     * filter was tapped.
     */
    private var clickListener: View.OnClickListener = FilterClickListener()
    private var listener: OnFilterSelectedListener? = null

    /**
     * Null until setup assigns ALL. While it is null no view is selected, because no tag is
     * identical to null.
     */
    private var selectedFilter: FilterType? = null

    constructor(context: Context) : super(context) {
        setup()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        setup()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        setup()
    }

    /**
     * Called only when a tap changes the selection to a different type, never for the initial ALL
     * selection made in setup.
     */
    interface OnFilterSelectedListener {

        fun onFilterSelected(type: FilterType)
    }

    fun setListener(listener: OnFilterSelectedListener?) {
        this.listener = listener
    }

    /**
     * Order matters: the views must exist before the tag lookup and updateSelection. The TESTING
     * view is still added and kept in filterViews, only set GONE. Left padding is 16dp scaled by
     * the system density, e.g. 16 * 2.0 = 32 px.
     */
    private fun setup() {
        clickListener = FilterClickListener()
        addFilters(ThemeHelper.obtainInstance().theme)
        val testingFilterView = findViewWithTag<View>(FilterType.TESTING)
        testingFilterView?.visibility = View.GONE
        updateSelection()

        gravity = Gravity.CENTER_VERTICAL
        setPadding((16 * Resources.getSystem().displayMetrics.density).toInt(), 0, 0, 0)
        selectedFilter = FilterType.ALL
        updateSelection()
    }

    private fun addFilters(theme: EventTheme) {
        filterViews = ArrayList()
        addFilterView(FilterType.ALL, "eventslist.filters.all", theme)
        addFilterView(FilterType.TESTING, "eventslist.filters.testing", theme)
        addFilterView(FilterType.ONGOING, "eventslist.filters.ongoing", theme)
        addFilterView(FilterType.FUTURE, "eventslist.filters.future", theme)
        addFilterView(FilterType.PAST, "eventslist.filters.past", theme)
    }

    /**
     * The view's tag is its only link to its filter; the click listener, updateSelection and
     * findViewWithTag all rely on it.
     */
    private fun addFilterView(type: FilterType, localizedTextKey: String, theme: EventTheme) {
        val textView = TextView(context)
        textView.isAllCaps = false
        val text: CharSequence = AppComponents.translator.translate(localizedTextKey)
        textView.text = text
        textView.contentDescription = text
        textView.tag = type
        textView.setOnClickListener(clickListener)

        // Text color comes from the theme's button title font_color, with white as the default
        // passed to colorOrDefault.
        val buttonFontColor = ThemeHelper.obtainInstance().colorOrDefault(
            theme.activationScreens.path("button").path("title").path("font_color").asText(),
            Color.WHITE
        )

        // Selected views use the theme font color and all others use white_87. The empty state
        // array matches any state, so it must come after state_selected.
        val singleColorStateList = ColorStateList(
            arrayOf(
                intArrayOf(android.R.attr.state_selected),
                intArrayOf()
            ),
            intArrayOf(
                buttonFontColor,
                ContextCompat.getColor(context, R.color.white_87)
            )
        )
        textView.setTextColor(singleColorStateList)

        @Suppress("DEPRECATION")
        val drawable = StateListDrawable()
        // The theme's selectableItemBackground becomes the unselected background; the TypedArray
        // is recycled once the drawable is read.
        val attrs = intArrayOf(android.R.attr.selectableItemBackground)
        val ta = context.obtainStyledAttributes(attrs)
        val normalDrawable = ta.getDrawable(0)
        ta.recycle()

        val buttonBackgroundColor = ThemeHelper.obtainInstance().colorOrDefault(
            theme.activationScreens.path("button").path("background_color").asText(),
            ContextCompat.getColor(context, R.color.colorPrimaryDateEvent)
        )

        val d =
            context.resources.getDrawable(R.drawable.background_event_list_filter_button_selected)
        // SRC_ATOP paints the theme button background color (default colorPrimaryDateEvent) over
        // the drawable's own pixels, keeping its shape.
        d.setColorFilter(buttonBackgroundColor, PorterDuff.Mode.SRC_ATOP)
        drawable.addState(intArrayOf(android.R.attr.state_selected), d)

        // StateListDrawable uses the first matching entry, so the selected entry must be added
        // before this WILD_CARD fallback, or the fallback would always win.
        drawable.addState(StateSet.WILD_CARD, normalDrawable)
        drawable.setExitFadeDuration(200)

        textView.background = drawable
        textView.elevation = 0f
        ViewCompat.setElevation(textView, 0f)
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
        val lp = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        // Right margin of 10dp in pixels, e.g. 10 * 3.0 = 30 px at density 3.
        lp.rightMargin = (10 * Resources.getSystem().displayMetrics.density).toInt()
        textView.layoutParams = lp

        addView(textView)
        filterViews!!.add(textView)
    }

    private fun updateSelection() {
        for (button in filterViews!!) {
            // Identity comparison works because enum constants are single instances, so a tag
            // matches only its own FilterType.
            button.isSelected = button.tag === selectedFilter
        }
    }

    enum class FilterType {
        ALL,
        TESTING,
        ONGOING,
        FUTURE,
        PAST
    }

    private inner class FilterClickListener : View.OnClickListener {
        override fun onClick(v: View) {
            val type = v.tag as FilterType
            // Tapping the filter that is already selected returns here, so the listener is not
            // called again.
            if (selectedFilter == type) return
            selectedFilter = type
            updateSelection()
            if (listener != null) listener!!.onFilterSelected(selectedFilter!!)
        }
    }

    /**
     * Adapts a DeferredAnalyticsState into a BreadcrumbSource. Locking on the wrapped object makes
     * the source check, the queue update and the forward happen as one step.
     */
    class SynchronizedWrapper(private val wrapped: DeferredAnalyticsState) : BreadcrumbSource {

        override fun registerBreadcrumbHandler(id: BreadcrumbHandler?) {
            // Records the handler while the delegate is the disabled source, then forwards it
            synchronized(wrapped) {
                if (wrapped.breadcrumbSource is DisabledBreadcrumbSource) {
                    wrapped.pendingHandlers.add(id)
                }
                wrapped.breadcrumbSource.registerBreadcrumbHandler(id)
            }
        }
    }
}
