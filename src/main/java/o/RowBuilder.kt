package o

import android.view.ViewGroup
import com.fasterxml.jackson.databind.JsonNode
import com.prirero.android.models.navdoc.RowNavDoc

/**
 * Builds a container for each row document through its own row inflater; each container fills
 * with its row once the row's data has loaded.
 */
class RowBuilder {
    fun build(rows: List<RowNavDoc>, rowNavTheme: JsonNode?): List<ViewGroup> =
        rows.map { row -> row.inflater.AudioAttributesCompatParcelizer(rowNavTheme) }
}
