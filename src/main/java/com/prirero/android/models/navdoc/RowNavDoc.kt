package com.prirero.android.models.navdoc

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * One row of a row screen (a menu entry, a header, a section header): how it renders comes from
 * its render info, what it shows from its data source.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
open class RowNavDoc : RenderableNavDoc() {
    /** The row's height in dp; zero or less keeps the layout's own height. */
    var rowHeight: Int = 0
}
