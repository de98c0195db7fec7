package com.prirero.android.models.navdoc

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo

/**
 * One row of a row screen (a menu entry, a header, a section header): how it renders comes from
 * its render info, what it shows from its data source. Rows are read as the class their list
 * declares, not by a navtype as screens are (a row's navtype names no screen class).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(use = JsonTypeInfo.Id.NONE)
open class RowNavDoc : RenderableNavDoc() {
    /** The row's height in dp; zero or less keeps the layout's own height. */
    var rowHeight: Int = 0
}
