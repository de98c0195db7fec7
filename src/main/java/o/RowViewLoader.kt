/*
 * Reuses inflated row containers between build calls. Each RowNavDoc with an inflater gets a
 * ViewGroup that is kept in viewsByDoc; on the next build it is detached from its parent and
 * refilled from the new JSON node instead of being inflated again. Docs left out of a build are
 * dropped from the cache at its end.
 */
package o

import android.text.TextUtils
import android.view.ViewGroup
import com.fasterxml.jackson.databind.JsonNode
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.models.navdoc.RowNavDoc

class RowBuilder {
    private val viewsByDoc: MutableMap<NavDoc, ViewGroup> = HashMap()
    private val usedDocs: MutableSet<NavDoc> = HashSet()

    fun build(rowDocuments: Collection<RowNavDoc>, node: JsonNode?): ArrayList<ViewGroup> {
        val viewGroups = ArrayList<ViewGroup>(rowDocuments.size)

        for (doc in rowDocuments) {
            try {
                doc.inflater?.let { inflater ->
                    if (viewsByDoc.containsKey(doc) && !TextUtils.isEmpty(doc.dataSource?.show)) {
                        viewsByDoc.remove(doc)
                    }

                    val container = if (viewsByDoc.containsKey(doc)) {
                        val group = viewsByDoc[doc]
                        (group!!.parent as ViewGroup).removeView(group)
                        inflater.AudioAttributesCompatParcelizer(node, group)
                        group
                    } else {
                        val newC = inflater.AudioAttributesCompatParcelizer(node)
                        viewsByDoc[doc] = newC
                        newC
                    }
                    usedDocs.add(doc)

                    viewGroups.add(
                        container
                    )
                }

            } catch (e: Exception) {
                // A failing doc is logged and skipped, as is one with no inflater, so the result
                // can be shorter than rowDocuments.
                Logger.report(e, "Unable to load row's view data or inflate it, navDoc: $doc")
            }
        }

        // Remove the views that are not used anymore and clear the data structures
        viewsByDoc.keys.retainAll(usedDocs)
        usedDocs.clear()

        return viewGroups
    }
}
