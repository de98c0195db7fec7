/*
 * Builds a themed, scrolling list of navigation rows from an EnumNavDoc. The rows are the
 * document's headers, followed by those elements that are not shown in the nav bar. When banner
 * layout is enabled, the profile row is switched to a new render type, and the nav theme gets a
 * matching entry under that type's key. Construction creates the view holder and row builder and
 * applies the background once. After that, each read() call rebuilds every row and reapplies the
 * theme.
 */
package o

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import com.fasterxml.jackson.databind.node.ObjectNode
import com.grainger.nssm2020.R
import com.prirero.android.fragments.EnumNavFragment
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.helpers.Themer
import com.prirero.android.models.SpotManRowNavDoc
import com.prirero.android.models.navdoc.EnumNavDoc
import com.prirero.android.models.navdoc.RowNavDoc
import o.BaseNavView as BaseNavParser

class EnumNavParser(frg: EnumNavFragment, navDoc: EnumNavDoc, root: View) :
    BaseNavParser<EnumNavDoc, EnumNavFragment>(frg, navDoc, root) {
    inner class ContentHolder(view: View) : BaseNavParser.IconCompatParcelizer(view) {
        val scroller: ScrollView
        val content: LinearLayout

        init {
            scroller = view.findViewById<View>(R.id.scroller) as ScrollView
            content = view.findViewById<View>(R.id.content) as LinearLayout
        }
    }

    //
    // Builds the rows and puts them into the content layout
    //
    fun buildRows() {
        val settings = ThemeHelper.instanceSync.theme
        var rowNavTheme = settings.getNav(navDoc)
        val sized: MutableList<RowNavDoc> = ArrayList()
        // navDoc must be non-null here, because the !! throws before contentRows gets a chance to
        // handle null.
        sized.addAll(navDoc!!.headers)
        val rows = EnumNavParser.Companion.contentRows(navDoc)
        if (navDoc!!.isBannerLayoutEnabled) {
            EnumNavParser.Companion.markProfileRow(rows)
            // Copies the profilerow_nav theme entry under profile_new_row_nav so the renamed row
            // can still find its styling; the cast throws if the nav theme is not an ObjectNode.
            rowNavTheme = (rowNavTheme as ObjectNode).set(
                "profile_new_row_nav",
                rowNavTheme["profilerow_nav"]
            )
        }
        sized.addAll(rows)
        val rowNavCollections: List<ViewGroup> =
            rowBuilder.build(sized, rowNavTheme)
        // Clearing first means a repeated read() replaces the rows instead of appending a second
        // copy.
        contentHolder.content.removeAllViews()
        for (collection in rowNavCollections) {
            contentHolder.content.addView(collection)
        }
    }

    /**
     * Basic method of applying themes
     */
    override fun RemoteActionCompatParcelizer() {
        super.RemoteActionCompatParcelizer()
        val settings = ThemeHelper.instanceSync.theme
        val rowNavTheme = settings.getNav(navDoc)
        Themer.applyBackground(
            "view",
            contentHolder.scroller,
            rowNavTheme,
            ContrastModeColor.Background4
        )
    }

    //
    // View holder
    //
    override fun `MediaBrowserCompat$MediaItem`(): BaseNavParser.IconCompatParcelizer = contentHolder
    /**
     * Assigned in the init block because ContentHolder needs the root view passed to the
     * constructor.
     */
    private var contentHolder: ContentHolder
    private val rowBuilder: RowBuilder

    //
    // Abstract / Public API
    //
    /**
     * Builds the rows and applies the theme.
     */
    override fun read() {
        super.read()
        buildRows()
        RemoteActionCompatParcelizer()
    }

    init {
        contentHolder = ContentHolder(root)
        rowBuilder = RowBuilder()
        // Applies the background at construction, so the scroller is themed even before read()
        // builds any rows.
        RemoteActionCompatParcelizer()
    }

    companion object {
        private fun contentRows(doc: EnumNavDoc?): List<SpotManRowNavDoc> {
            if (doc == null) {
                return emptyList()
            }
            // Unchecked cast: an element of any other type only fails with ClassCastException when
            // the loop below reaches it.
            val rows = doc.elements as List<SpotManRowNavDoc>
            val sized: MutableList<SpotManRowNavDoc> = ArrayList()
            for (row in rows) {
                // Rows flagged as living in the nav bar are dropped, so they are not listed twice.
                if (!row.isInNavBar) {
                    sized.add(row)
                }
            }
            return sized
        }

        // Switches the only profile row, if there is exactly one, to the new profile layout
        private fun markProfileRow(collection: List<SpotManRowNavDoc>) {
            // With zero matching rows, or with two or more, singleOrNull yields null and every row
            // keeps its render type.
            val item = collection.singleOrNull { row ->
                row.renderInfo.rowNavRenderType == "profilerow_nav"
            }
            val renderInfo = item?.renderInfo
            // Mutates the row's renderInfo in place, which is why the caller's list needs no
            // reassignment.
            renderInfo?.rowNavRenderType = "profile_new_row_nav"
        }
    }
}
