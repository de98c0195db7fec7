/*
 * Constrains the element's start edge to the end edge of the given icon.
 */
package com.prirero.android.spotmanmenu

import o.ConstrainScope
import o.IconRef

internal class ProfileRowConstraintEight(
    private val icon: IconRef,
) : (ConstrainScope) -> Unit {

    override fun invoke(p1: ConstrainScope) {
        p1.start.linkTo(icon.end)
    }
}
